// Stand-in for the AppDynamics monitoring agent (not served here): a manually reported HTTP request.
package com.appdynamics.eumagent.runtime;

public interface HttpRequestTracker {
    HttpRequestTracker withResponseCode(int responseCode);

    HttpRequestTracker withError(String error);

    void reportDone();
}
