// Stand-in for the AppDynamics monitoring agent (not served here): receives crash summaries.
package com.appdynamics.eumagent.runtime;

import java.util.Collection;

public interface CrashReportCallback {
    void onCrashesReported(Collection<CrashReportSummary> summaries);
}
