/*
 * Runs a started service that repeatedly reports the installer's online status to the server.
 * onCreate makes the service foreground on Android 8.0 and later, reads the installer ID and
 * coordinates from the session once, and sets up a UTC timestamp format. onStartCommand schedules
 * sendLocationUpdate after one interval; each run posts the next before sending, so reports repeat
 * until onDestroy removes the pending task. Server outcomes come back through the ResultCallback
 * methods, which only log success or failure.
 */
package com.seldevik.installerapplication.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.seldevik.installerapplication.models.Session;
import com.seldevik.installerapplication.models.UpdateStatus;
import com.seldevik.installerapplication.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.api.ApiCallHelper;
import app.api.ApiClientFactory;
import app.api.ApiResponse;
import app.api.JsonBodyBuilder;
import app.api.ResultCallback;
import session.SessionManager;

public class OnlineOfflineService extends Service implements ResultCallback {


    private Handler handler;
    private Runnable locationUpdateTask;
    private SimpleDateFormat dateFormat;
    private String lastOnlineTime;
    /**
     * Latitude and longitude are copied from the session only in onCreate, so later session
     * changes do not reach the reports.
     */
    private String latitude;
    private String longitude;
    private String installerId;
    private int intervalSeconds = 30;
    /**
     * The five-minute starting value is replaced in onCreate by intervalSeconds × millisPerSecond
     * = 30 × 1000 = 30000 ms, so reports go every 30 seconds.
     */
    private int intervalMillis = 5 * 60 * 1000;
    private int millisPerSecond = 1000;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }


    @Override
    public void onCreate(){
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Important - Location Read",
                    NotificationManager.IMPORTANCE_MIN);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("Location Read")
                    .setContentText("Location Read").build();

            // Called here because AutoStart uses startForegroundService on these versions and the
            // system requires startForeground soon after; 1111 is the notification ID passed to
            // it.
            startForeground(1111, notification);
        }

        handler = new Handler();
        intervalMillis = intervalSeconds * millisPerSecond;

        Session session = SessionManager.getSession();

        installerId = session.getInstallerId();
        latitude = session.getLatitude();
        longitude = session.getLongitude();

        // Locale.US keeps the digits ASCII, and the GMT time zone makes the literal Z suffix match
        // the formatted clock time.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

    }

    @Override
    public void onDestroy() {
        // Removes the pending post, so no further report runs after the service is destroyed.
        handler.removeCallbacks(locationUpdateTask);
        handler = null;
        locationUpdateTask = null;
        super.onDestroy();
    }


    private void sendLocationUpdate() {

        // Posts the next run first, keeping the chain alive while locationUpdateTask is set; the
        // null check stops rescheduling once onDestroy has cleared it.
        if (locationUpdateTask != null) {
            handler.postDelayed(locationUpdateTask, intervalMillis);
        }

        lastOnlineTime = dateFormat.format(new Date());

        JsonBodyBuilder jsonBodyBuilder = JsonBodyBuilder.getInstance(this);

        UpdateStatus updateStatus = new UpdateStatus();
        updateStatus.setLastOnline(lastOnlineTime);
        updateStatus.setCurrentGPSLat(latitude);
        updateStatus.setCurrentGPSLng(longitude);
        updateStatus.setInstallerId(installerId);

        // Passes this service as the callback, so the outcome arrives at onResult or onError.
        ApiCallHelper.subscribe(new ApiClientFactory()
                .getInstallerService(getApplicationContext(), true)
                .updateOnlineStatus(jsonBodyBuilder.buildStatusUpdate(updateStatus)), this);

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {

            // A new handler and task are created on every start command; the task queued on the
            // earlier handler is removed first, so only one repeating chain runs.
            handler.removeCallbacks(locationUpdateTask);
            handler = new Handler();
            locationUpdateTask = this::sendLocationUpdate;
            // The first report goes out only after a full interval, not at once.
            handler.postDelayed(locationUpdateTask, intervalMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY; // The service will be restarted if killed

    }

    @Override
    public void onResult(ApiResponse result) {
        // A successful response with a null body is still logged as Failed.
        Logger.info(result.isSuccessful() && (result.getBody() != null) ? "Success" : "Failed");
    }

    @Override
    public void onError(Throwable error) {
        Logger.info( "Failed");
    }

}
