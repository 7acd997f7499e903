/*
 * Checks that after login, a finished activity and cleared static data, a newly launched
 * MainActivity opens the installer home screen showing INS001.
 */
package session;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.util.DataLoader;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /** The session saved at login outlasts a restart: a new MainActivity opens the home screen without a login. */
    @Test
    public void sessionOutlastsARestart() throws Exception {
        TestBackend.clearStore();
        TestBackend.login("installer1", "Install@123").finish();
        // Clearing DataLoader's static data means the new activity cannot reuse what the first one
        // kept in static fields.
        DataLoader.clearStaticData();
        MainActivity activity = TestBackend.launch();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.installerFragment);
        assertEquals("INS001", ((TextView) activity.findViewById(R.id.installer_id_value)).getText().toString());
    }
}
