/*
 * Wraps AppDynamics Instrumentation calls for call tracking, user data, error reporting, screen
 * timers and HTTP request records. Every wrapper except getCallTracker catches any exception, so
 * instrumentation failures do not reach the caller. Each of those prints the stack trace except
 * trackHttpSuccessRequest, which drops it. A tracker from getCallTracker is finished by passing it
 * to reportCallEnded or one of the reportCallEndedWithException overloads, all of which do nothing
 * for a null tracker.
 */
package com.seldevik.installerapplication.util;

import java.net.URL;

import com.appdynamics.eumagent.runtime.CallTracker;
import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.appdynamics.eumagent.runtime.Instrumentation;

public class AppDynamicUtils {

    public static CallTracker getCallTracker(String urlString, String httpMethod, String backendName) {
        // Not wrapped in a try block, so any failure from beginCall propagates to the caller.
        return Instrumentation.beginCall(httpMethod, backendName).withArguments(urlString);
    }

    public static void onUserLoggedIn(String userName) {
        try {
            // Attaches the name under the key User ID to later AppDynamics data.
            Instrumentation.setUserData("User ID",userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportCallEnded(CallTracker callTracker) {
        try {
            if(callTracker != null) {
                callTracker.reportCallEnded();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportCallEndedWithException(CallTracker callTracker, Exception exception) {
        try {
            // A null exception is skipped, so the tracked call stays unreported rather than being
            // ended without an error.
            if(callTracker != null && exception != null) {
                callTracker.reportCallEndedWithException(exception);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportCallEndedWithException(CallTracker callTracker, String exception) {
        try {
            if(callTracker != null && exception != null) {
                // Wraps the text in CustomException so a plain message can be reported as an
                // exception; null text reports nothing.
                Exception e = new CustomException(exception);
                callTracker.reportCallEndedWithException(e);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportError(String exception) {
        try {
            if(exception != null) {
                Exception e = new CustomException(exception);
                // Reported without a tracker, as a standalone error; the second argument is the
                // severity level passed to AppDynamics.
                Instrumentation.reportError(e, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Timing for a screen name lasts until stopTimer is called with the same name.
     */
    public static void startTimer(String screenName) {
        try {
            Instrumentation.startTimer(screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopTimer(String screenName) {
        try {
            Instrumentation.stopTimer(screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackHttpSuccessRequest(String url) {
        try {
            // The request begins and ends on the spot, so the record carries no real duration; a
            // malformed URL makes new URL throw and nothing is recorded.
            HttpRequestTracker httpRequestTracker = Instrumentation.beginHttpRequest(new URL(url));
            httpRequestTracker.reportDone();
        } catch (Exception e) {
            //Do nothing
        }
    }

    public static void trackHttpFailureRequest(String url, int statusCode, String response) {
        try {
            HttpRequestTracker httpRequestTracker = Instrumentation.beginHttpRequest(new URL(url));
            // Status code and response text are attached before reportDone, which sends the
            // record.
            httpRequestTracker.withResponseCode(statusCode);
            httpRequestTracker.withError(response);
            httpRequestTracker.reportDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
