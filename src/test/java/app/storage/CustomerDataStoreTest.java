/*
 * Checks that unsent and unfinished installations stored on the device are counted on the home
 * screen only for the logged-in installer.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CustomerData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerDataStoreTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    private static CustomerData installation(String id, String installerId) {
        CustomerData customerData = new CustomerData();
        customerData.setInstallationId(id);
        customerData.setInstallerId(installerId);
        return customerData;
    }

    /** Unsent and unfinished installations are kept per installer: the home screen counts only the user's own. */
    @Test
    public void queuedInstallationsAreListedForTheirInstallerOnly() throws Exception {
        // Paper books outlive a test, so earlier entries are removed before seeding.
        TestBackend.clearStore();
        // One unsent installation per installer plus one unfinished for INS001; the counts below
        // expect installer1's installations to be those of INS001.
        CustomerDataStore.addOfflineInstallation(installation("I-1", "INS001"));
        CustomerDataStore.addOfflineInstallation(installation("I-2", "INS002"));
        CustomerDataStore.save(installation("I-3", "INS001"));
        MainActivity activity = TestBackend.login("installer1", "Install@123");
        // The counts fill in asynchronously after login, so the sync count is polled before both
        // counts are read.
        TestBackend.waitUntil(() -> "1".contentEquals(((TextView) activity.findViewById(R.id.sync_count)).getText()));
        assertEquals("1", ((TextView) activity.findViewById(R.id.resume_count)).getText().toString());
        // The other installer's queued entry is still kept under its own installer id.
        assertEquals("I-2", CustomerDataStore.getSyncInstallations("INS002").get(0).getInstallationId());
    }
}
