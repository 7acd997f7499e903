/*
 * Checks that the reschedule body converts the old schedule day to UTC under a non-UTC default
 * zone, then restores the zone and clears stored data.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.models.InstallationDetail;
import com.seldevik.installerapplication.models.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class JsonBodyBuilderTest {

    /** A device outside UTC sends the old schedule day as the UTC instant of its local midnight. */
    @Test
    public void rescheduleSendsTheOldDayInUtc() {
        TimeZone zone = TimeZone.getDefault();
        // The zone stays at UTC+2 all year, so local midnight of the schedule day falls at 22:00
        // UTC on the previous day, as the expected string shows.
        TimeZone.setDefault(TimeZone.getTimeZone("Africa/Johannesburg"));
        try {
            SessionManager.saveSession(new Session());
            InstallationDetail detail = new InstallationDetail();
            detail.setInstallationScheduleAt("05-03-2024");
            JsonObject body = new JsonBodyBuilder(ApplicationProvider.getApplicationContext())
                    .buildRescheduleInstallation(detail, "2024-03-08", "", "Customer asked");
            assertEquals("2024-03-04T22:00:00.000Z", body.get("oldScheduleAt").getAsString());
        } finally {
            // Restored in finally so a failed assertion cannot leave the zone changed for later
            // tests in the same JVM.
            TimeZone.setDefault(zone);
            TestBackend.clearStore();
        }
    }
}
