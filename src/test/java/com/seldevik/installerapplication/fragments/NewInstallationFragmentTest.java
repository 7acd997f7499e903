/*
 * Tests the new installation screen: a smart card is searched, the customer details returned fill
 * the form, and the submitted installation is read back from the backend's installations array. A
 * fresh server with seed data backs each test, and the app store is cleared after it. Helpers open
 * the screen, search a card, pick a spinner entry or an address suggestion, and wait for a dialog
 * by its message. fillAndSubmit chains them into one full submission that ends as a broadcast or
 * goes on to the preferred-installer search.
 */
package com.seldevik.installerapplication.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.NewInstallationDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;

import backend.Backend;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class NewInstallationFragmentTest {
    /**
     * Reassigned by each restart so sent() reads the data of the current test's server.
     */
    private static Backend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = TestBackend.start();
    }

    /** Fresh seed data for each test, on the same port. */
    @Before
    public void seed() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void clear() {
        TestBackend.clearStore();
    }

    /** za\jsmith (DStv and GOtv) picks DStv and opens the new installation screen. */
    static MainActivity open() throws InterruptedException {
        MainActivity activity = TestBackend.login("za\\jsmith", "Smith@123");
        activity.findViewById(R.id.new_schedule_installation_layout).performClick();
        TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDstv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.newInstallationFragment);
        return activity;
    }

    static void search(MainActivity activity, String card) {
        ((EditText) activity.findViewById(R.id.edittext_customer_no_search)).setText(card);
        activity.findViewById(R.id.button_search_customer).performClick();
    }

    /** The dialog showing this message, once it is shown. */
    static AlertDialog dialog(String message) throws InterruptedException {
        // Unlike a wait on isShowing, this matches the latest alert by message alone and leaves it
        // open for the caller to press or inspect; String.valueOf keeps a missing message from
        // throwing.
        TestBackend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void select(MainActivity activity, int spinner, int position) throws InterruptedException {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // Idling the main looper for 100 ms lets the spinner's selection callback run before the
        // next step reads the form.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Picks the first suggestion the places stand-in gives for the text. */
    static void pickAddress(MainActivity activity, int id, String typed) throws InterruptedException {
        AutoCompleteTextView address = activity.findViewById(id);
        address.requestFocus();
        address.setText(typed);
        // Waits until the places lookup has filled the adapter; only then can the drop-down show
        // rows.
        TestBackend.waitUntil(() -> address.getAdapter().getCount() > 0);
        address.showDropDown();
        // mPopup is the AutoCompleteTextView's own popup field, read by reflection to reach the
        // suggestion list.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(address, "mPopup")).getListView();
        TestBackend.waitUntil(() -> list.getChildCount() > 0);
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().contains(typed));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The pick is complete once the resolved place location is stored in the session.
        TestBackend.waitUntil(() -> SessionManager.getPlaceLocation() != null);
    }

    /** Searches the plain card and fills the form; the installer type is the position given. */
    private MainActivity fillAndSubmit(int installerType) throws Exception {
        MainActivity activity = open();
        // Card 4000000001 belongs to the customer whose name, address and number the asserts below
        // expect.
        search(activity, "4000000001");
        TestBackend.waitUntil(() -> text(activity, R.id.last_name_value).equals("Khumalo"));
        assertEquals("N", text(activity, R.id.first_name_value));
        assertEquals("12, Jan Smuts Avenue, Rosebank, Johannesburg, Gauteng, 2196, South Africa.", text(activity, R.id.physical_address_value));
        Spinner countries = activity.findViewById(R.id.cell_number_spinner);
        // More than 50 dialling codes are offered and +27 is preselected.
        assertTrue(countries.getAdapter().getCount() > 50);
        assertEquals("+27", ((TextView) countries.getSelectedView().findViewById(R.id.tvCountryCode)).getText().toString());
        assertEquals("831234567", text(activity, R.id.cell_number_value));
        ((EditText) activity.findViewById(R.id.cell_number_value)).setText("827770011");
        ((EditText) activity.findViewById(R.id.alternate_cell_number_value)).setText("821112222");
        pickAddress(activity, R.id.installationAddressAutoComplete, "Jan Smuts");
        select(activity, R.id.installation_type_value, 1);
        select(activity, R.id.installation_payment_value, 1);
        select(activity, R.id.installation_time_value, 1);
        // The installer type position decides the flow: 1 submits as a broadcast straight away, 2
        // opens the installer company search first, as the two tests show.
        select(activity, R.id.installer_type_value, installerType);
        activity.findViewById(R.id.installation_date_value).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Three days ahead of today; the wait ends once the chosen date appears in the field.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitUntil(() -> !text(activity, R.id.installation_date_value).isEmpty());
        activity.findViewById(R.id.button_submit).performClick();
        return activity;
    }

    private JsonObject sent() throws InterruptedException {
        JsonArray installations = backend.data.getAsJsonArray("installations");
        // The seed holds seven installations at indexes 0 to 6, so index 7 is the one this test
        // submitted; since the seed is reloaded before each test, no earlier test's submission
        // takes that place.
        TestBackend.waitUntil(() -> installations.size() > 7);
        return installations.get(7).getAsJsonObject();
    }

    @Test
    public void broadcastInstallationIsSent() throws Exception {
        MainActivity activity = fillAndSubmit(1);
        JsonObject sent = sent(), customer = sent.getAsJsonObject("customer");
        assertEquals("BROADCAST", sent.get("installationMethod").getAsString());
        // A broadcast carries a single space as installer id rather than an installer.
        assertEquals(" ", sent.get("installerId").getAsString());
        assertEquals("DStv_Std", sent.get("installationTypeCode").getAsString());
        // The mobile number is sent with the dialling code's digits in front, 27 plus 827770011,
        // while the alternate number goes as typed.
        assertEquals("27827770011", customer.get("mobileNo").getAsString());
        assertEquals("821112222", customer.get("altMobileNo").getAsString());
        // The latitude comes from the picked Jan Smuts address.
        assertEquals("-26.1458", customer.getAsJsonObject("address").get("lat").getAsString());
        dialog("Installation submitted successfully");
    }

    @Test
    public void preferredInstallerIsChosenAndSent() throws Exception {
        MainActivity activity = fillAndSubmit(2);
        // Installer type 2 routes through the installer company search before anything is sent.
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.searchInstallerCompanyFragment);
        ((EditText) activity.findViewById(R.id.etInstallerName)).setText("Thabo");
        activity.findViewById(R.id.button_search_customer).performClick();
        RecyclerView results = activity.findViewById(R.id.rvResult);
        TestBackend.waitUntil(() -> results.getAdapter() != null && results.getChildCount() > 0);
        // Searching Thabo yields exactly one installer; its row is clicked twice before sending.
        assertEquals(1, results.getAdapter().getItemCount());
        results.getChildAt(0).performClick();
        results.getChildAt(0).performClick();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the send is refused: the button is enabled again and no dialog
        // stays open; then the network is restored and the send goes through as PREFERRED to
        // INS004.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btnSendToInstallerLabel).performClick();
        TestBackend.waitUntil(() -> activity.findViewById(R.id.btnSendToInstallerLabel).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Shadows.shadowOf(cm).setActiveNetworkInfo(network);
        activity.findViewById(R.id.btnSendToInstallerLabel).performClick();
        JsonObject sent = sent();
        assertEquals("PREFERRED", sent.get("installationMethod").getAsString());
        assertEquals("INS004", sent.get("installerId").getAsString());
        dialog("Installation submitted successfully").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.installerFragment);

        // With an empty NewInstallationDetails in the session and the company search opened
        // directly, a search with no name still lists companies and choosing one shows the send
        // button.
        SessionManager.setNewInstallationDetails(new NewInstallationDetails());
        NavHostFragment.findNavController(TestBackend.current(activity)).navigate(R.id.searchInstallerCompanyFragment);
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.searchInstallerCompanyFragment);
        activity.findViewById(R.id.button_search_customer).performClick();
        RecyclerView companies = activity.findViewById(R.id.rvResult);
        TestBackend.waitUntil(() -> companies.getAdapter() != null && companies.getChildCount() > 0);
        companies.getChildAt(0).performClick();
        companies.getChildAt(0).performClick();
        assertTrue(activity.findViewById(R.id.rlBtnSendToInstaller).isShown());
    }

    @Test
    public void activeUnknownAndOttCardsAreRefused() throws Exception {
        MainActivity activity = open();
        // Each card gets its own refusal: an existing active installation, an unknown card with
        // the generic error, and 4000000003 refused by toast with no customer filled in.
        search(activity, "4000000002");
        dialog("1 active installation(s) already exist for this smart card.");
        search(activity, "4999999999");
        dialog("Something went wrong.");
        search(activity, "4000000003");
        TestBackend.waitUntil(() -> "DVS devices are not allowed.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(activity, R.id.last_name_value));
        // With the server stopped the search fails, and the wait ends once the dialog shown for it
        // closes; the next test's restart brings the server back.
        backend.stop();
        search(activity, "4000000001");
        TestBackend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
