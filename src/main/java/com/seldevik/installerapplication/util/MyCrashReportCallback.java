package com.seldevik.installerapplication.util;

import java.util.Collection;

import tools.CrashReport;
import tools.CrashReportCallback;

/**
 * Writes each reported crash to the info log, so output appears only when Logger is enabled.
 */
public class MyCrashReportCallback implements CrashReportCallback {

    @Override
    public void onCrashesReported(Collection<CrashReport> reports) {
        for (CrashReport report : reports) {
            Logger.info("MyApp", "Crash Detected: " + report.type + " : "
                    + report.message + " (" + report.time + ")");
        }
    }
}
