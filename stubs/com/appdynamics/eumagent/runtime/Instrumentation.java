// Stand-in for the AppDynamics monitoring agent (not served here): keeps its calls in the app, sends nothing.
package com.appdynamics.eumagent.runtime;

import android.util.Log;

import com.appdynamics.eumagent.runtime.private_.EventDispatcher;
import com.appdynamics.eumagent.runtime.private_.EventTiming;
import com.appdynamics.eumagent.runtime.private_.ManualHttpTracker;
import com.appdynamics.eumagent.runtime.private_.TimerCall;
import com.appdynamics.eumagent.runtime.private_.TimerRegistry;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import logging.AgentLog;

public final class Instrumentation {
    private static final EventDispatcher bus = new EventDispatcher();
    private static final Map<String, String> userData = new HashMap<>();

    static {
        new TimerRegistry(bus, (byte) 0);
    }

    public static void start(AgentConfiguration configuration) {
        // Only switches local logging on or off; the app key, collector URL and crash callback are
        // ignored, and nothing is ever sent.
        AgentLog.setEnabled(configuration.loggingEnabled);
    }

    public static CallTracker beginCall(String className, String methodName) {
        return new CallTracker(className, methodName);
    }

    public static synchronized void setUserData(String key, String value) {
        // Stored user data is never read or reported.
        userData.put(key, value);
    }

    public static void reportError(Throwable error, int severity) {
        if (AgentLog.isEnabled()) {
            AgentLog.log(Log.WARN, "Error (severity %d): %s", severity, error);
        }
    }

    public static void startTimer(String name) {
        bus.dispatch(new TimerCall(name, false, new EventTiming()));
    }

    public static void stopTimer(String name) {
        bus.dispatch(new TimerCall(name, true, new EventTiming()));
    }

    public static HttpRequestTracker beginHttpRequest(URL url) {
        return new ManualHttpTracker(bus, url);
    }
}
