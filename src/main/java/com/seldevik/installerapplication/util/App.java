package com.seldevik.installerapplication.util;

import android.app.Application;
import android.content.Context;

import com.android.volley.VolleyLog;
import com.seldevik.installerapplication.network.NetworkManager;

import io.paperdb.Paper;

import p0.a_2;
import p0.i_2;

import q7.c_2;

/**
 * Application entry point that sets up shared services once per process.
 */
public class App extends Application {
    /**
     * Holds the application context, so it lives as long as the process.
     */
    public static Context context;

    public static Context getAppContext() {
        return App.context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        VolleyLog.DEBUG = false;
        // Creates the network singleton with the Application, so the queue is not tied to an
        // activity.
        NetworkManager.getInstance(this);
        context = getApplicationContext();
        // The event bus is static; getEventBus returns null until onCreate has run.
        mEventBus = c_2.b().d();
        Paper.init(this);
        CommonUtils.setEnvironment();

        i_2.m(a_2.a()
                .b("YOUR_APPDYNAMICS_APP_KEY")
                .d(getApplicationContext())
                .g(false)
                .i(false)
                .f(false)
                .e(new MyCrashReportCallback())
                .c("https://fra-col.eum-appdynamics.com")
                .a());

    }

    private static c_2 mEventBus;

    public static synchronized c_2 getEventBus() {
        return mEventBus;
    }
}
