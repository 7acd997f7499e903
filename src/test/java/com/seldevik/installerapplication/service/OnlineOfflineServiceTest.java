/*
 * Drives OnlineOfflineService by hand with a ServiceController, advances the paused main looper 30
 * s at a time and counts the status posts the Backend server stores in onlineStatusPosts. It then
 * logs out through the calendar menu and checks that the service was stopped, the session and
 * saved user name are gone, and no further post arrives.
 */
package com.seldevik.installerapplication.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.util.PreferenceUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class OnlineOfflineServiceTest {
    /**
     * The server's own array: onlineStatus appends a copy of each accepted post, so its size
     * counts posts made.
     */
    private static JsonArray posts;

    @BeforeClass
    public static void backend() throws Exception {
        posts = TestBackend.start().data.getAsJsonArray("onlineStatusPosts");
    }

    /**
     * Advances 30 s of looper time, then waits for the count to grow past its value before the
     * advance.
     */
    private void idle30s() throws InterruptedException {
        int before = posts.size();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        TestBackend.waitUntil(() -> posts.size() > before);
    }

    /** Login starts the service; it posts the status every 30 s, also when started again, until the menu's logout stops it. */
    @Test
    public void postsStatusEvery30SecondsUntilLogout() throws Exception {
        TestBackend.clearStore();
        Application app = ApplicationProvider.getApplicationContext();
        MainActivity activity = TestBackend.login("installer1", "Install@123");
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(OnlineOfflineService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the service is built from the recorded intent
        // and given a start command here.
        ServiceController<OnlineOfflineService> service = Robolectric.buildService(OnlineOfflineService.class, started).create().startCommand(0, 1);
        // 1111 is the id expected on the service's foreground notification.
        assertEquals(1111, Shadows.shadowOf(service.get()).getLastForegroundNotificationId());
        idle30s();
        idle30s();
        assertEquals(2, posts.size());
        JsonObject post = posts.get(1).getAsJsonObject(); // installer, stored location, UTC time
        // Latitude -26.1 and longitude 28.05 are expected alongside installer id INS001.
        assertEquals("INS001 -26.1 28.05", post.get("installerId").getAsString() + " " + post.get("currentGPSLat").getAsString() + " " + post.get("currentGPSLng").getAsString());
        // The time must be UTC to the second with a trailing Z and no milliseconds.
        assertTrue(post.get("lastOnline").getAsString().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ"));
        service.startCommand(0, 2); // started again while it runs: still one post every 30 s
        idle30s();
        idle30s();
        assertEquals(4, posts.size());

        activity.findViewById(R.id.calendar_layout).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.calendarFragment);
        Shadows.shadowOf(activity).clickMenuItem(R.id.logout);
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.loginFragment);
        assertEquals(OnlineOfflineService.class.getName(), Shadows.shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertFalse(SessionManager.getSession().isUserLogged());
        assertFalse(PreferenceUtil.getSharePreferences().contains("UserName"));
        // Three periods of looper time after logout, plus a real second for any request already on
        // its way, must add no post.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Thread.sleep(1000);
        TestBackend.waitUntil(() -> true);
        assertEquals(4, posts.size());
    }
}
