/*
 * Tests the main screen at launch. The navigation graph starts and stays on the login fragment,
 * and the device credential prompt shown at launch decides whether the activity keeps running.
 */
package com.seldevik.installerapplication.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;

import androidx.navigation.fragment.NavHostFragment;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.fragments.LoginFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBiometricPrompt;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /**
     * Each test starts with empty Paper books and static app data.
     */
    @Before
    public void fresh() {
        TestBackend.clearStore();
    }

    @Test
    public void startsOnTheLoginScreenOfTheNavigationGraph() {
        MainActivity activity = TestBackend.launch();
        // Both the graph's declared start and the destination actually shown must be the login
        // fragment.
        assertEquals(R.id.loginFragment, NavHostFragment.findNavController(TestBackend.current(activity)).getGraph().getStartDestination());
        assertEquals(R.id.loginFragment, TestBackend.destination(activity));
        assertEquals(LoginFragment.class, TestBackend.current(activity).getClass());
    }

    /** The device credential prompt: passing it keeps the main screen; any error ending it closes the screen. */
    @Test
    public void theMainScreenStaysOnlyAfterTheDeviceCredential() {
        MainActivity activity = TestBackend.launch();
        // Completes the prompt opened by the launch above; the idle then delivers its callback to
        // the activity.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // A second launch opens its own prompt, which is then ended with the no-credential error.
        MainActivity noCredential = TestBackend.launch();
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL, "No PIN, pattern or password set");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Finishing has been requested but not completed, so isFinishing is the state checked.
        assertTrue(noCredential.isFinishing());
    }
}
