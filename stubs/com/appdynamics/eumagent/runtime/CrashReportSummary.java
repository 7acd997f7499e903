// Stand-in for the AppDynamics monitoring agent (not served here): one reported crash.
package com.appdynamics.eumagent.runtime;

public final class CrashReportSummary {
    public final String crashId;
    public final String exceptionClass;
    public final String exceptionMessage;

    public CrashReportSummary(String crashId, String exceptionClass, String exceptionMessage) {
        this.crashId = crashId;
        this.exceptionClass = exceptionClass;
        this.exceptionMessage = exceptionMessage;
    }
}
