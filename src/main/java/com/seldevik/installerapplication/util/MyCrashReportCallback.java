/*
 * Logs one line per crash summary from the AppDynamics agent, with exception class, message and
 * crash id; nothing appears unless Logger is enabled.
 */
package com.seldevik.installerapplication.util;

import java.util.Collection;

import com.appdynamics.eumagent.runtime.CrashReportCallback;
import com.appdynamics.eumagent.runtime.CrashReportSummary;

public class MyCrashReportCallback implements CrashReportCallback {

    @Override
    public void onCrashesReported(Collection<CrashReportSummary> reports) {
        for (CrashReportSummary report : reports) {
            Logger.info("MyApp", "Crash Detected: " + report.exceptionClass + " : "
                    + report.exceptionMessage + " (" + report.crashId + ")");
        }
    }
}
