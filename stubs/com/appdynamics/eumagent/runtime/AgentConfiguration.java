// Stand-in for the AppDynamics monitoring agent (not served here): its start configuration.
package com.appdynamics.eumagent.runtime;

import android.content.Context;

public final class AgentConfiguration {
    String appKey;
    Context context;
    String collectorURL;
    CrashReportCallback crashCallback;
    boolean loggingEnabled;
    boolean screenshotsEnabled;
    boolean jsAgentInjectionEnabled;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final AgentConfiguration config = new AgentConfiguration();

        public Builder withAppKey(String appKey) { config.appKey = appKey; return this; }

        public Builder withContext(Context context) { config.context = context; return this; }

        public Builder withCollectorURL(String collectorURL) { config.collectorURL = collectorURL; return this; }

        public Builder withCrashCallback(CrashReportCallback callback) { config.crashCallback = callback; return this; }

        public Builder withLoggingEnabled(boolean enabled) { config.loggingEnabled = enabled; return this; }

        public Builder withScreenshotsEnabled(boolean enabled) { config.screenshotsEnabled = enabled; return this; }

        public Builder withJSAgentInjectionEnabled(boolean enabled) { config.jsAgentInjectionEnabled = enabled; return this; }

        public AgentConfiguration build() { return config; }
    }
}
