/*
 * Checks that a boot broadcast starts OnlineOfflineService only when someone is logged in, by
 * reading the services Robolectric records as started.
 */
package com.seldevik.installerapplication.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.service.OnlineOfflineService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AutoStartTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void bootStartsTheServiceForALoggedInUserOnly() throws Exception {
        TestBackend.clearStore();
        Application app = ApplicationProvider.getApplicationContext();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestBackend.waitUntil(() -> true);
        // No login yet, so the broadcast must start nothing.
        assertNull(Shadows.shadowOf(app).getNextStartedService());

        TestBackend.login("installer1", "Install@123");
        // Login itself starts the service, so the record is cleared to see only what the second
        // broadcast starts.
        Shadows.shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestBackend.waitUntil(() -> true);
        assertEquals(OnlineOfflineService.class.getName(), Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
