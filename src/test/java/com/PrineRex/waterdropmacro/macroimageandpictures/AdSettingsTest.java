/*
 * Checks how AdSettings reads one comma-separated ad entry: spaces stripped, type lowercased,
 * interval raised to at least 1, and which inputs reset every field.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How one ad entry of the remote record is read, and what it rejects. */
public class AdSettingsTest {

    @Test
    public void readsTheEightFields() {
        // Traced: "1 0" gives 10, -5 gives interval 1, " AdMob " gives admob, "Unit X" gives
        // UnitX, and the ninth field is dropped.
        AdSettings entry = new AdSettings("5, 3000,2,1 0,-5,7, AdMob ,Unit X,extra");

        assertEquals(5, entry.maxCount);
        assertEquals(3000, entry.waitMillis);
        assertEquals(2, entry.maxDailyCount);
        assertEquals(10, entry.triggerCount);
        assertEquals(1, entry.interval);
        assertEquals(7, entry.maxAds);
        assertEquals("admob", entry.actionType);
        assertEquals("UnitX", entry.actionValue);
    }

    @Test
    public void rejectedEntriesLeaveEverythingEmpty() {
        // Covers too few fields, a letter, a decimal, a blank field and an empty field among the
        // six numeric ones.
        String[] rejected = {"", "5,0,2,1,1,7,admob", "x,0,2,1,1,7,admob,unit", "5,0,2.5,1,1,7,admob,unit",
                "5,0,2, ,1,7,admob,unit", "5,0,2,1,,7,admob,unit",
                "5,0,2,x,1,7,admob,unit", "5,0,2,1,x,7,admob,unit", "5,0,2,1,1,x,admob,unit", "5,0,2,1,1,,admob,unit"};
        for (String data : rejected) {
            AdSettings entry = new AdSettings(data);
            // The expected string ends in two spaces because both action strings are empty.
            assertEquals(data, "0 0 0 0 0 0  ", entry.maxCount + " " + entry.waitMillis + " " + entry.maxDailyCount + " "
                    + entry.triggerCount + " " + entry.interval + " " + entry.maxAds + " " + entry.actionType + " " + entry.actionValue);
        }
    }
}
