/*
 * Parses one comma-separated settings line into six long limits and two strings that thesis and
 * viable read directly to decide whether, and how, AdManager should load an ad. The constructor is
 * the only entry point. Each numeric field is checked with isNumeric before Long.parseLong, so a
 * malformed line resets every field to zero or empty instead of throwing.
 */
package com.PrineRex.waterdropmacro.macroimageandpictures;

public class AdSettings {
    long maxCount ;
    long waitMillis;
    long maxDailyCount;
    long triggerCount;
    long interval;
    long maxAds;
    String actionType;
    String actionValue;

    public AdSettings(String data) {
        // Comma separated entry; fewer than eight fields or invalid leading fields leave everything empty
        String[] segments = data.split(",");
        if(segments.length>7) {
            // Spaces are stripped everywhere, so "1 0" reads as 10. Fields 0 to 5 must parse as
            // longs.
            if (!isNumeric(segments[0].replace(" ","")) || !isNumeric(segments[1].replace(" ","")) || !isNumeric(segments[2].replace(" ",""))
                    ||!isNumeric(segments[3].replace(" ",""))||!isNumeric(segments[4].replace(" ",""))||!isNumeric(segments[5].replace(" ",""))
            ) {
                maxCount = 0;
                waitMillis = 0;
                maxDailyCount = 0;
                triggerCount = 0;
                interval = 0;
                maxAds = 0;
                actionType = "";
                actionValue = "";
            } else {
                maxCount =Long.parseLong(segments[0].replace(" ","")) ;
                waitMillis = Long.parseLong(segments[1].replace(" ",""));
                maxDailyCount =Long.parseLong(segments[2].replace(" ","")) ;
                triggerCount = Long.parseLong(segments[3].replace(" ",""));
                interval = Long.parseLong(segments[4].replace(" ",""));
                // An interval below 1 is raised to 1, so "0" or "-5" becomes 1. A line that fails
                // validation still leaves it at 0.
                if(interval<1){
                    interval =1;
                }
                maxAds = Long.parseLong(segments[5].replace(" ",""));
                // The action type is lowercased after spaces are removed, so " Banner" becomes
                // "banner". Segments after index 7 are ignored.
                actionType = segments[6].replace(" ","").toLowerCase();
                actionValue = segments[7].replace(" ","");
            }
        }else{
            maxCount = 0;
            waitMillis = 0;
            maxDailyCount = 0;
            triggerCount = 0;
            interval = 0;
            maxAds = 0;
            actionType = "";
            actionValue = "";
        }
    }

    /**
     * Returns true only when the whole string parses as a signed long. "+5" and "-5" pass; "",
     * "1.5" and values beyond Long.MAX_VALUE return false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
