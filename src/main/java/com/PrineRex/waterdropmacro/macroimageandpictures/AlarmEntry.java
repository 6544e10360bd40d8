/*
 * Holds an alarm time together with the ravindra it targets.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

public class AlarmEntry {

    public long alarmTime;
    public ravindra target;
}
