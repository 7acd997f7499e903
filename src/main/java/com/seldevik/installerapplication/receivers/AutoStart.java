/*
 * Starts OnlineOfflineService when this receiver gets a broadcast, but only if the session reports
 * a logged-in user.
 */
package com.seldevik.installerapplication.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.seldevik.installerapplication.service.OnlineOfflineService;

import session.SessionManager;

public class AutoStart extends BroadcastReceiver {
    public AutoStart() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isUserLoggedIn = SessionManager.getSession().isUserLogged();

        if(isUserLoggedIn) {

                // From Android 8.0 (API 26) a background start must use startForegroundService,
                // and the service must then call startForeground promptly, which
                // OnlineOfflineService.onCreate does on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, OnlineOfflineService.class));
                } else {
                    context.startService(new Intent(context, OnlineOfflineService.class));

                }
         }
    }
}
