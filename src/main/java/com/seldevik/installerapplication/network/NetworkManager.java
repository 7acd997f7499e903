/*
 * Keeps one lazily created NetworkManager per process that holds the Volley request queue obtained
 * from RequestManager. getInstance is synchronized, so concurrent first calls build only one
 * instance. Later calls ignore their context and return that first instance.
 */
package com.seldevik.installerapplication.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.seldevik.installerapplication.activities.BaseActivity;

import app.api.RequestManager;

public class NetworkManager extends BaseActivity {

    public RequestQueue requestQueue;
    private final boolean cacheEnabled = false;
    private final String encoding = "utf-8";
    private static NetworkManager instance;

    public NetworkManager(Context context) {
        this.requestQueue = RequestManager.getInstance(context).getRequestQueue();
    }

    public static synchronized NetworkManager getInstance(Context context) {
        // Runs on every call, so Volley debug logging is switched off even when the instance
        // already exists.
        VolleyLog.DEBUG = false;
        if (null == instance) {
            instance = new NetworkManager(context);
        }
        return instance;
    }
}
