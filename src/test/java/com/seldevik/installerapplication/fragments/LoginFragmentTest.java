/*
 * Drives the app's login screen under Robolectric against a TestBackend server started once for
 * the class. The tests edit that server's JSON seed in backend.data in place to change what it
 * answers. Small helpers type into fields, press login, and wait for a toast, an alert or a
 * navigation destination, since the app answers on its own threads. The app store is cleared
 * before each test but the backend data is not, so several tests set changed values back at their
 * end.
 */
package com.seldevik.installerapplication.fragments;

import static com.seldevik.installerapplication.TestBackend.destination;
import static com.seldevik.installerapplication.TestBackend.launch;
import static com.seldevik.installerapplication.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.Session;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.PreferenceUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import session.SessionManager;

/** Log in, language, About, and the two password screens reached from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    /**
     * Shared by every test in the class; user(i) and installer(i) read entries of its data, and
     * changing those objects changes what the server answers from then on.
     */
    private static Backend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void fresh() {
        // Clears the app's stored state only; a stored session survives a relaunch (see the
        // restart test), so without this a test could start already logged in.
        TestBackend.clearStore();
    }

    /**
     * Sets the whole text at once rather than typing it key by key.
     */
    private static void type(MainActivity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Fills both fields and presses login, then returns at once; callers wait for the outcome with
     * toast, alert or a destination check.
     */
    private static void enter(MainActivity activity, String user, String password) {
        type(activity, R.id.edittext_username, user);
        type(activity, R.id.edittext_password, password);
        activity.findViewById(R.id.button_login).performClick();
    }

    private static String text(int id) {
        // Resolves a string resource so assertions compare against the app's own text rather than
        // a copy of it.
        return ApplicationProvider.getApplicationContext().getString(id);
    }

    private static String label(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for an alert with this message and presses its OK. */
    private static void alert(String message) throws InterruptedException {
        // String.valueOf turns a missing message into the text null, so the wait keeps polling
        // instead of failing with a NullPointerException.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Pressing the positive button dismisses the alert, so a later alert() call waits for a
        // newly shown one instead of matching this one again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static void toast(int id) throws InterruptedException {
        waitUntil(() -> text(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Index 1 is the jsmith account and index 2 the account reached by the reset e-mail in the
     * forgotten-password test, as the tests below rely on.
     */
    private static JsonObject user(int i) {
        return backend.data.getAsJsonArray("users").get(i).getAsJsonObject();
    }

    /**
     * Index 0 is the installer1 account, installer id INS001, whose active flag and device token
     * the tests read and change.
     */
    private static JsonObject installer(int i) {
        return backend.data.getAsJsonArray("installers").get(i).getAsJsonObject();
    }

    @Test
    public void logsInToTheHomeScreenAndStaysLoggedInOnRestart() throws Exception {
        TestBackend.login("installer1", "Install@123");
        // The toast is asserted straight after, so TestBackend.login is expected to return only
        // once the login has finished.
        assertEquals(text(R.string.login_successfully), ShadowToast.getTextOfLatestToast());
        Session session = SessionManager.getSession();
        assertTrue(session.isUserLogged());
        assertEquals("INS001", session.getInstallerId());
        assertEquals("ZA", session.getCountryISOCode());
        // The push token in the session must equal the one the server stored as the installer's
        // device regId, which shows the token was sent at login.
        assertEquals(session.getFcmToken(), installer(0).getAsJsonObject("device").get("regId").getAsString());
        // Logging in starts a service whose class name ends in OnlineOfflineService;
        // getNextStartedService takes it off Robolectric's queue of started services.
        assertTrue(Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService()
                .getComponent().getClassName().endsWith("OnlineOfflineService"));
        // The toolbar is shown after login; on the login screen it is GONE, as the next test
        // checks.
        assertEquals(View.VISIBLE, MainActivity.binding.toolbarLayout.getVisibility());

        // A second launch with the stored session reaches home without any credentials being
        // entered.
        MainActivity again = launch();
        waitUntil(() -> destination(again) == R.id.installerFragment);
    }

    /** A login that ends before the push token is stored still reaches home, which sends the token when it comes. */
    @Test
    public void logsInBeforeThePushTokenIsStored() throws Exception {
        MainActivity activity = launch();
        Session session = SessionManager.getSession();
        // With no token stored at login time, home must send it once it arrives; the wait ends
        // when the session records the token as sent.
        session.setFcmToken(null);
        SessionManager.saveSession(session);
        enter(activity, "installer1", "Install@123");
        waitUntil(() -> destination(activity) == R.id.installerFragment);
        waitUntil(SessionManager::isFcmTokenSent);
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnTheLoginScreen() throws Exception {
        MainActivity activity = launch();
        assertEquals(View.GONE, MainActivity.binding.toolbarLayout.getVisibility());
        // An empty password is refused before any request, so no dialog at all, not even one for a
        // request, has been shown.
        enter(activity, "installer1", "");
        assertNull(ShadowDialog.getLatestDialog());
        enter(activity, "installer1", "Wrong@123");
        // The wrong password reaches the server; the refusal comes as a toast and the dialog shown
        // during the request must be closed again.
        toast(R.string.invalid_username_error);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(R.id.loginFragment, destination(activity));
        assertFalse(SessionManager.getSession().isUserLogged());
    }

    @Test
    public void accessGateSendsSchedulersOnAndRefusesOthers() throws Exception {
        // Jsmith with no roles at all, then with only IdentityServerUsers, gets the same refusal
        // alert and stays on the login screen; the ZA country choice is made before these two
        // logins.
        user(1).add("roles", new JsonArray());
        MainActivity activity = launch();
        activity.findViewById(R.id.radiobutton_za).performClick();
        enter(activity, "jsmith", "Smith@123");
        alert(text(R.string.dialog_message));
        JsonArray roles = new JsonArray();
        roles.add("IdentityServerUsers");
        user(1).add("roles", roles);
        enter(activity, "jsmith", "Smith@123");
        alert(text(R.string.dialog_message));
        assertEquals(R.id.loginFragment, destination(activity));

        // With the none choice, scheduler1 gets through and sees the success toast.
        activity.findViewById(R.id.radiobutton_none).performClick();
        enter(activity, "scheduler1", "Sched@123");
        toast(R.string.login_successfully);
    }

    @Test
    public void forcedUpdateAndDeactivatedAccountStopTheLogin() throws Exception {
        JsonObject version = backend.data.getAsJsonObject("versionInfo");
        // The server version 1.4.8 is above the app's 1.4.7 shown in the About test, so with the
        // forced flag set the login ends in the update alert; the key andriod_version is used
        // exactly as written.
        version.addProperty("andriod_version", "1.4.8");
        version.addProperty("isforceupgrade", true);
        MainActivity activity = launch();
        enter(activity, "installer1", "Install@123");
        alert(text(R.string.update_dialog_msg));
        assertFalse(SessionManager.getSession().isUserLogged());

        // Back at the app's own 1.4.7 the forced flag stays set yet no longer blocks, so the
        // deactivated installer is what stops this login.
        version.addProperty("andriod_version", "1.4.7");
        installer(0).addProperty("active", false);
        enter(activity, "installer1", "Install@123");
        alert(text(R.string.deactivate_msg));
        // Reactivated straight away because the backend data is kept for the rest of the class.
        installer(0).addProperty("active", true);
        assertFalse(SessionManager.getSession().isUserLogged());
        assertEquals(R.id.loginFragment, destination(activity));
    }

    @Test
    public void chosenLanguageRelabelsTheScreenAndIsKept() {
        // French is stored in the session before launch, so the login screen comes up with the
        // French label.
        Session stored = SessionManager.getSession();
        stored.setLanguage("french");
        stored.setLanguageCode("fr");
        SessionManager.saveSession(stored);
        MainActivity activity = launch();
        assertEquals("Connexion", label(activity, R.id.button_login));
        // Each radio button relabels the screen at once, without a relaunch.
        activity.findViewById(R.id.radiobutton_portugese).performClick();
        assertEquals("Entrar", label(activity, R.id.button_login));
        activity.findViewById(R.id.radiobutton_english).performClick();
        assertEquals("Login", label(activity, R.id.button_login));
        // Choosing English stores both the code en in the session and the name english under the
        // Language preference.
        assertEquals("en", SessionManager.getSession().getLanguageCode());
        assertEquals("english", PreferenceUtil.getString("Language", ""));
    }

    @Test
    public void logoShowsVersionAndBaseUrls() {
        launch().findViewById(R.id.imageview_logo).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The About dialog shows version name and code, the sign-in service base URL built from
        // the local backend's port, and DataLoader.INSTALLER as the installer service.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_app_version)).getText().toString().endsWith("1.4.7 (53)"));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_sts_service_used)).getText().toString().endsWith("https://localhost:" + backend.getPort() + "/"));
        assertTrue(((TextView) dialog.findViewById(R.id.tv_installer_service_used)).getText().toString().endsWith(DataLoader.INSTALLER));
    }

    @Test
    public void forgottenPasswordIsResetAfterTheAddressIsChecked() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.textview_forgot_password).performClick();
        waitUntil(() -> activity.findViewById(R.id.edit_text_email) != null);
        assertEquals(text(R.string.forgot_password_label), label(activity, R.id.header_image_text));
        // The first two addresses are refused on the device with toasts, matched by index in
        // refusals; the third passes those checks, so its refusal comes from the server as the
        // alert awaited after the loop.
        String[] bad = {"not-an-address", "me@examplecorp.com", "nobody@example.com"};
        int[] refusals = {R.string.enter_valid_email, R.string.email_error};
        for (int i = 0; i < bad.length; i++) {
            type(activity, R.id.edit_text_email, bad[i]);
            activity.findViewById(R.id.button_submit).performClick();
            if (i < refusals.length) assertEquals(text(refusals[i]), ShadowToast.getTextOfLatestToast());
        }
        alert("No user has this email address.");
        type(activity, R.id.edit_text_email, "lerato.nkosi@example.com");
        activity.findViewById(R.id.button_submit).performClick();
        alert(text(R.string.password_reset_success));
        // The server has changed this account's stored password, so it no longer equals Sched@123.
        assertNotEquals("Sched@123", user(2).get("password").getAsString());
        waitUntil(() -> destination(activity) == R.id.loginFragment);
        // Puts the password and mustReset flag back, as the backend data is shared with later
        // tests.
        user(2).addProperty("password", "Sched@123");
        user(2).addProperty("mustReset", false);
    }

    @Test
    public void forcedPasswordChangeLetsTheNewPasswordInAndNotTheOld() throws Exception {
        MainActivity activity = launch();
        // Logging in with the temporary password leads to the change-password screen instead of
        // home.
        enter(activity, "newuser", "Temp@123");
        waitUntil(() -> activity.findViewById(R.id.edit_text_old_password) != null);
        // Tries in order: the short new password abc, a mismatched confirmation, the old password
        // reused, a wrong old password, then a valid change. The first three are refused on the
        // device by toast; the fourth, at index refusals.length, reaches the server and gets the
        // failure alert; the fifth succeeds with the alert awaited after the loop.
        String[][] tries = {{"Temp@123", "abc", "abc"}, {"Temp@123", "Fresh@456", "Fresh@457"},
                {"Temp@123", "Temp@123", "Temp@123"}, {"Nope@123", "Fresh@456", "Fresh@456"}, {"Temp@123", "Fresh@456", "Fresh@456"}};
        int[] refusals = {R.string.enter_new_password, R.string.password_mismatch, R.string.password_same};
        // The username is typed once and kept for every try.
        type(activity, R.id.edit_text_username, "newuser");
        for (int i = 0; i < tries.length; i++) {
            type(activity, R.id.edit_text_old_password, tries[i][0]);
            type(activity, R.id.edit_text_new_password, tries[i][1]);
            type(activity, R.id.edit_text_confirm_new_password, tries[i][2]);
            activity.findViewById(R.id.button_submit).performClick();
            if (i < refusals.length) assertEquals(text(refusals[i]), ShadowToast.getTextOfLatestToast());
            if (i == refusals.length) alert(text(R.string.password_change_failure));
        }
        alert(text(R.string.password_change_success));
        waitUntil(() -> destination(activity) == R.id.loginFragment);

        // Afterwards the old password is refused and the new one logs in as installer INS003.
        enter(activity, "newuser", "Temp@123");
        toast(R.string.invalid_username_error);
        enter(activity, "newuser", "Fresh@456");
        waitUntil(() -> destination(activity) == R.id.installerFragment);
        assertEquals("INS003", SessionManager.getSession().getInstallerId());
    }
}
