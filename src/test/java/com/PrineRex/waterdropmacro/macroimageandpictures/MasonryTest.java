package com.PrineRex.waterdropmacro.macroimageandpictures;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How one ad entry of the remote record is read, and what it rejects. */
public class MasonryTest {

    @Test
    public void readsTheEightFields() {
        masonry entry = new masonry("5, 3000,2,1 0,-5,7, AdMob ,Unit X,extra");

        assertEquals(5, entry.maxCount);
        assertEquals(3000, entry.targetId);
        assertEquals(2, entry.maxDailyCount);
        assertEquals(10, entry.startTime);
        assertEquals(1, entry.intervalMinutes);
        assertEquals(7, entry.delay);
        assertEquals("admob", entry.actionType);
        assertEquals("UnitX", entry.actionValue);
    }

    @Test
    public void rejectedEntriesLeaveEverythingEmpty() {
        String[] rejected = {"", "5,0,2,1,1,7,admob", "x,0,2,1,1,7,admob,unit", "5,0,2.5,1,1,7,admob,unit",
                "5,0,2, ,1,7,admob,unit", "5,0,2,1,,7,admob,unit",
                "5,0,2,x,1,7,admob,unit", "5,0,2,1,x,7,admob,unit", "5,0,2,1,1,x,admob,unit", "5,0,2,1,1,,admob,unit"};
        for (String data : rejected) {
            masonry entry = new masonry(data);
            assertEquals(data, "0 0 0 0 0 0  ", entry.maxCount + " " + entry.targetId + " " + entry.maxDailyCount + " "
                    + entry.startTime + " " + entry.intervalMinutes + " " + entry.delay + " " + entry.actionType + " " + entry.actionValue);
        }
    }
}
