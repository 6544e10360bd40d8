/*
 * Plain data holder that Gson fills from the JSON stored under "dated". The activities read its
 * sameer strings as AdSettings lines, and also read cache, lesbos and announced.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

public class ravindra {
    public String abdominal;
    public long announced;
    public String cache;
    public long hides;
    public long ignored;
    public String lesbos;
    public String puzzles;
    public String sameer11;
    public String sameer12;
    public String sameer21;
    public String sameer22;
    public String sameer31;
    public String sameer32;
    public String sameer41;
    public String sameer42;
    public long spelled;
    public long sukesh;
}
