/*
 * Robolectric tests of the installer home screen and what its rows, menu and access checks do.
 * Each test gets a newly started backend and a cleared app store. The tests log in through
 * TestBackend and follow navigation by destination id. They cover that each row opens its screen,
 * that the online-only rows refuse to work offline, and picking a business unit. They also cover
 * logout after the access re-check fails or after the activity is recreated, and a scheduler
 * user's own row. The tests that tap rows wait on the main looper because several screens load
 * data asynchronously.
 */
package com.seldevik.installerapplication.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.navigation.fragment.NavHostFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.service.OnlineOfflineService;
import com.seldevik.installerapplication.util.DataLoader;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class InstallerFragmentTest {
    /**
     * Replaced before each test by backend(), so each test sees unchanged data.
     */
    private static Backend backend;

    @BeforeClass
    public static void pointTheApp() throws Exception {
        // Starts the backend once before any test. The instance is not kept here.
        TestBackend.start();
    }

    /** A fresh stand-in and app store for each test. */
    @Before
    public void backend() throws Exception {
        backend = TestBackend.start();
        TestBackend.clearStore();
    }

    /**
     * Asserts the row is visible, opens it and waits for its screen. It then pops back to home
     * with home kept on the stack, so the next row is tapped from home.
     */
    private static void open(MainActivity activity, int row, int screen) throws InterruptedException {
        assertTrue(activity.findViewById(row).isShown());
        activity.findViewById(row).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == screen);
        NavHostFragment.findNavController(TestBackend.current(activity)).popBackStack(R.id.installerFragment, false);
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.installerFragment);
    }

    @Test
    public void installerRowsOpenTheirScreens() throws Exception {
        MainActivity activity = TestBackend.login("installer1", "Install@123");
        // An installer does not see the scheduler-only menu.
        assertFalse(activity.findViewById(R.id.schedularOnlyMenu).isShown());
        // Waits until the backend has recorded a device on the first installer, which the login
        // sends.
        TestBackend.waitUntil(() -> backend.data.getAsJsonArray("installers").get(0).getAsJsonObject().has("device"));
        // the access check's answer is not taken for the token's, which is sent meanwhile
        TestBackend.waitUntil(() -> SessionManager.getUserRoles().contains("IdentityServerUsers"));
        // Pairs of a row id and the destination it should open. The loop below steps by two.
        int[] rows = {R.id.calendar_layout, R.id.calendarFragment, R.id.completed_installations_layout, R.id.completedInstallationsFragment,
                R.id.notifications_layout, R.id.notificationFragment, R.id.resume_installation_layout, R.id.resumeInstallationFragment,
                R.id.schedule_installation_layout, R.id.scheduleInstallationFragment, R.id.new_showmaxatb_layout, R.id.showmaxAtbFragment,
                R.id.sync_layout, R.id.syncFragment};
        for (int i = 0; i < rows.length; i += 2) open(activity, rows[i], rows[i + 1]);
        // no scheduler role: the new-installation row only explains why
        activity.findViewById(R.id.new_schedule_installation_layout).performClick();
        assertEquals(activity.getString(R.string.dialog_message_new_installation),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(R.id.installerFragment, TestBackend.destination(activity));
    }

    @Test
    public void offlineRowsAreRefused() throws Exception {
        MainActivity activity = TestBackend.login("installer1", "Install@123");
        // No active network, so the app treats itself as offline.
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int row : new int[]{R.id.completed_installations_layout, R.id.notifications_layout, R.id.schedule_installation_layout,
                R.id.new_showmaxatb_layout, R.id.new_schedule_installation_layout}) {
            // Reset so the latest toast can only come from this row's click.
            ShadowToast.reset();
            activity.findViewById(row).performClick();
            TestBackend.waitUntil(() -> true);
            assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
            assertEquals(R.id.installerFragment, TestBackend.destination(activity));
        }
        // The resume row works offline.
        open(activity, R.id.resume_installation_layout, R.id.resumeInstallationFragment);
    }

    @Test
    public void userWithBothBusinessUnitsPicksOne() throws Exception {
        MainActivity activity = TestBackend.login("za\\jsmith", "Smith@123");
        activity.findViewById(R.id.schedule_installation_layout).performClick();
        TestBackend.waitUntil(() -> true);
        // The business-unit picker is the first child fragment of the current screen. requireView
        // throws if its view has not been created.
        View dialog = TestBackend.current(activity).getChildFragmentManager().getFragments().get(0).requireView();
        dialog.findViewById(R.id.tvGotv).performClick();
        dialog.findViewById(R.id.btnOk).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.scheduleInstallationFragment);
        // The chosen unit is stored in the session before the schedule screen opens.
        assertEquals("GOtv", SessionManager.getSession().getBusinessUnit());
    }

    /** Access withdrawn from a logged-in user: the home screen's re-check at the next start logs out. */
    @Test
    public void failedAccessRecheckLogsOut() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MainActivity first = TestBackend.login("installer1", "Install@123");
        // Waits until the FCM token is marked sent before the first activity is finished.
        TestBackend.waitUntil(SessionManager::isFcmTokenSent);
        first.finish();
        // Leaves the backend's first user with a single role, so the access re-check at the next
        // launch fails.
        backend.data.getAsJsonArray("users").get(0).getAsJsonObject().add("roles", new Gson().toJsonTree(new String[]{"SMAInstaller"}));
        // Clears the cached static data so the relaunch loads it again.
        DataLoader.clearStaticData();
        MainActivity activity = TestBackend.launch();
        Intent[] stopped = new Intent[1];
        // The one-element array carries the stopped service's intent out of the lambda.
        TestBackend.waitUntil(() -> (stopped[0] = Shadows.shadowOf(app).getNextStoppedService()) != null);
        assertEquals(OnlineOfflineService.class.getName(), stopped[0].getComponent().getClassName());
        assertEquals(R.id.loginFragment, TestBackend.destination(activity));
        assertFalse(SessionManager.getSession().isUserLogged());
    }

    /** The home screen made anew (as on rotation) leaves no receiver on the old one: logout still opens the login screen. */
    @Test
    public void logoutAfterTheHomeScreenIsMadeAnew() throws Exception {
        MainActivity first = TestBackend.login("installer1", "Install@123");
        first.recreate();
        // The static binding is rebound by the new activity. Its root's context then differs from
        // the old one.
        TestBackend.waitUntil(() -> MainActivity.binding.getRoot().getContext() != first);
        MainActivity activity = (MainActivity) MainActivity.binding.getRoot().getContext();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.installerFragment);
        Shadows.shadowOf(activity).clickMenuItem(R.id.logout);
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.loginFragment);
        assertFalse(SessionManager.getSession().isUserLogged());
    }

    @Test
    public void schedulerRowOpensNewInstallation() throws Exception {
        MainActivity activity = TestBackend.launch();
        ((EditText) activity.findViewById(R.id.edittext_username)).setText("scheduler1");
        ((EditText) activity.findViewById(R.id.edittext_password)).setText("Sched@123");
        activity.findViewById(R.id.button_login).performClick();
        // task by task, so the row is tapped before the home screen's access re-check answers (which logs a scheduler-only user out)
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        View row;
        // Runs the main looper one task at a time until the scheduler's row is shown, at most 5000
        // passes. It sleeps when the looper is idle so background work can post more tasks.
        for (int i = 0; (row = activity.findViewById(R.id.new_schedule_installation_layout2)) == null || !row.isShown(); i++) {
            assertTrue(i < 5000);
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
        }
        // A scheduler-only user does not see the installer menu.
        assertFalse(activity.findViewById(R.id.installerOnlyMenu).isShown());
        row.performClick();
        // Navigation happens during the click, so no wait is needed before checking the
        // destination.
        assertEquals(R.id.newInstallationFragment, TestBackend.destination(activity));
    }
}
