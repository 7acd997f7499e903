package com.seldevik.installerapplication.util;

import java.net.URL;

import p0.c_2;
import p0.h_2;
import p0.i_2;

/**
 * Thin wrappers over the monitoring library. Most of them catch and print every exception, so
 * monitoring failures never reach the caller.
 */
public class AppDynamicUtils {

    /**
     * Not wrapped in a try block, unlike the other methods, so errors from the library reach the
     * caller.
     */
    public static c_2 getCallTracker(String urlString, String httpMethod, String backendName) {
        return i_2.f(httpMethod, backendName).a(urlString);
    }

    public static void onUserLoggedIn(String userName) {
        try {
            i_2.l("User ID",userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts null and does nothing in that case.
     */
    public static void reportCallEnded(c_2 callTracker) {
        try {
            if(callTracker != null) {
                callTracker.c();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportCallEndedWithException(c_2 callTracker, Exception exception) {
        try {
            if(callTracker != null && exception != null) {
                callTracker.b(exception);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the text in a CustomException so that a plain message can be reported as an exception.
     */
    public static void reportCallEndedWithException(c_2 callTracker, String exception) {
        try {
            if(callTracker != null && exception != null) {
                Exception e = new CustomException(exception);
                callTracker.b(e);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportError(String exception) {
        try {
            if(exception != null) {
                Exception e = new CustomException(exception);
                i_2.j(e, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startTimer(String screenName) {
        try {
            i_2.n(screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopTimer(String screenName) {
        try {
            i_2.o(screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A malformed url throws inside the try and is ignored without printing, unlike the failure
     * variant.
     */
    public static void trackHttpSuccessRequest(String url) {
        try {
            h_2 httpRequestTracker = i_2.h(new URL(url));
            httpRequestTracker.h();
        } catch (Exception e) {
            //Do nothing
        }
    }

    /**
     * Sets the status code and response text before the final call, which sends the report.
     */
    public static void trackHttpFailureRequest(String url, int statusCode, String response) {
        try {
            h_2 httpRequestTracker = i_2.h(new URL(url));
            httpRequestTracker.a(statusCode);
            httpRequestTracker.g(response);
            httpRequestTracker.h();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
