package com.seldevik.installerapplication.util;

/**
 * Records screen visits in the log; no analytics service is called.
 */
public class GoogleTrackUtil {

    /**
     * Only logs; the name is written as given, null included.
     */
    public static void screenVisit(String screenName) {
        Logger.info("Screen visit: " + screenName);
    }
}
