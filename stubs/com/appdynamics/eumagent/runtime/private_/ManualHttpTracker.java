// Stand-in for the AppDynamics monitoring agent (not served here): HttpRequestTracker on the agent's HttpTrackerBuilder.
package com.appdynamics.eumagent.runtime.private_;

import android.util.Log;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;

import java.net.URL;

import logging.AgentLog;

public final class ManualHttpTracker extends HttpTrackerBuilder implements HttpRequestTracker {
    private final EventDispatcher bus;
    private String error;

    public ManualHttpTracker(EventDispatcher bus, URL url) {
        this.bus = bus;
        this.url = url;
        setTargetUrl(url.toString());
        setStartTime(System.currentTimeMillis());
    }

    @Override
    public HttpRequestTracker withResponseCode(int responseCode) {
        setStatusCode(responseCode);
        return this;
    }

    @Override
    public HttpRequestTracker withError(String error) {
        this.error = error;
        return this;
    }

    @Override
    public void reportDone() {
        setEndTime(System.currentTimeMillis());
        bus.dispatch(this);
        if (AgentLog.isEnabled()) {
            AgentLog.log(Log.DEBUG, "%s %s: %s %s", trackerName, urlString, statusCode, error);
        }
    }
}
