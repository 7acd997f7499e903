/*
 * Sets up process-wide services when the application starts: Volley logging off, the
 * NetworkManager singleton, a static application context, an EventBus, Paper storage, the
 * environment setting and AppDynamics instrumentation. Other code reaches the context and the
 * event bus through static getters, which return null until onCreate has run.
 */
package com.seldevik.installerapplication.util;

import android.app.Application;
import android.content.Context;

import com.android.volley.VolleyLog;
import com.seldevik.installerapplication.network.NetworkManager;

import io.paperdb.Paper;

import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.Instrumentation;

import org.greenrobot.eventbus.EventBus;

public class App extends Application {
    public static Context context;

    public static Context getAppContext() {
        return App.context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        VolleyLog.DEBUG = false;
        // Creating the singleton here with the application object means later getInstance calls,
        // whatever context they pass, reuse this instance.
        NetworkManager.getInstance(this);
        context = getApplicationContext();
        mEventBus = EventBus.builder().build();
        // Paper must be initialised before any Paper book is read or written.
        Paper.init(this);
        CommonUtils.setEnvironment();

        Instrumentation.start(AgentConfiguration.builder()
                .withAppKey("YOUR_APPDYNAMICS_APP_KEY")
                .withContext(getApplicationContext())
                .withLoggingEnabled(false)
                .withScreenshotsEnabled(false)
                .withJSAgentInjectionEnabled(false)
                .withCrashCallback(new MyCrashReportCallback())
                .withCollectorURL("https://fra-col.eum-appdynamics.com")
                .build());

    }

    private static EventBus mEventBus;

    public static synchronized EventBus getEventBus() {
        return mEventBus;
    }
}
