// Stand-in for the AppDynamics monitoring agent (not served here): times one call and logs it locally.
package com.appdynamics.eumagent.runtime;

import android.util.Log;

import java.util.Arrays;

import logging.AgentLog;

public final class CallTracker {
    private final String className;
    private final String methodName;
    private final long startMillis = System.currentTimeMillis();
    private Object[] arguments = new Object[0];

    CallTracker(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }

    public CallTracker withArguments(Object... arguments) {
        this.arguments = arguments;
        return this;
    }

    public void reportCallEnded() {
        report(null);
    }

    public void reportCallEndedWithException(Exception exception) {
        report(exception);
    }

    private void report(Exception exception) {
        // Does nothing when logging is off, unlike AppDynamics, which sends call timings to its
        // collector.
        if (AgentLog.isEnabled()) {
            AgentLog.log(Log.DEBUG, "%s %s%s: %d ms%s", className, methodName, Arrays.toString(arguments),
                    System.currentTimeMillis() - startMillis, exception == null ? "" : ", " + exception);
        }
    }
}
