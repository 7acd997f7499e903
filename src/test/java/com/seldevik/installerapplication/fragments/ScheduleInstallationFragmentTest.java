/*
 * Robolectric tests for the screen that schedules an installation, run against the Backend HTTPS
 * server, whose JSON store the tests read and edit through backend.data. Each test logs in as
 * installer1, opens the screen from the home row and fills it through helpers of
 * NewInstallationFragmentTest. It then checks either what the server stored or what the UI shows.
 * The static backend field is set again by the per-test setup and by a test that restarts the
 * server, so code must read backend.data after the latest start.
 */
package com.seldevik.installerapplication.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ScheduleInstallationFragmentTest {
    private static Backend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = TestBackend.start();
    }

    /** Fresh seed data for each test, on the same port. */
    @Before
    public void clear() throws Exception {
        backend = TestBackend.start();
        TestBackend.clearStore();
    }

    /**
     * Returns only once the navigation destination is the scheduling screen, so callers can look
     * up its views straight away.
     */
    static MainActivity open() throws InterruptedException {
        MainActivity activity = TestBackend.login("installer1", "Install@123");
        activity.findViewById(R.id.schedule_installation_layout).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.scheduleInstallationFragment);
        return activity;
    }

    @Test
    public void ownInstallationIsSentAndShownInTheCalendar() throws Exception {
        MainActivity activity = open();
        NewInstallationFragmentTest.search(activity, "4000000001");
        Spinner types = activity.findViewById(R.id.installation_type_value);
        // More than one entry is awaited because the type is later picked at position 1, which
        // must exist.
        TestBackend.waitUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() > 1);
        assertEquals("Khumalo", NewInstallationFragmentTest.text(activity, R.id.last_name_value));
        assertEquals("831234567", NewInstallationFragmentTest.text(activity, R.id.cell_number_value));

        activity.findViewById(R.id.time_date_value).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.calendarFragment);
        activity.findViewById(R.id.imageview_select).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.scheduleInstallationFragment);
        // The expected date uses the JVM's default time zone and the yyyy-MM-dd form that the date
        // field is compared in.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        TestBackend.waitUntil(() -> NewInstallationFragmentTest.text(activity, R.id.time_date_value).equals(today));

        ((EditText) activity.findViewById(R.id.cell_number_value)).setText("827770011");
        ((EditText) activity.findViewById(R.id.alternate_cell_number_value)).setText("821112222");
        NewInstallationFragmentTest.pickAddress(activity, R.id.autoCompleteTextView, "Rosebank");
        NewInstallationFragmentTest.select(activity, R.id.installation_time_value, 1);
        NewInstallationFragmentTest.select(activity, R.id.installation_type_value, 1);
        // A submission that fails by the network, then by the server, can be sent again.
        View submit = activity.findViewById(R.id.button_submit);
        // With the server stopped, the first click fails at the network, and waiting on isEnabled
        // shows that the button is given back after that failure.
        backend.stop();
        submit.performClick();
        TestBackend.waitUntil(submit::isEnabled);
        // A new start serves fresh data. Taking the installations array out makes postInstallation
        // throw when find reads the missing list, and handle turns that into a 400, the
        // server-side failure.
        backend = TestBackend.start();
        JsonArray installations = backend.data.getAsJsonArray("installations");
        backend.data.remove("installations");
        submit.performClick();
        NewInstallationFragmentTest.dialog("Something went wrong.");
        TestBackend.waitUntil(submit::isEnabled);
        // The same array object is put back, so the third post is appended to the array this test
        // holds.
        backend.data.add("installations", installations);
        submit.performClick();

        // The new entry is read at index 7, the eighth, so the wait is on the size, which is what
        // the server stored, rather than on a dialog.
        TestBackend.waitUntil(() -> installations.size() > 7);
        JsonObject sent = installations.get(7).getAsJsonObject(), customer = sent.getAsJsonObject("customer");
        assertEquals("OWN", sent.get("installationMethod").getAsString());
        assertEquals("INS001", sent.get("installerId").getAsString());
        assertEquals("Accepted", sent.get("appState").getAsString());
        assertEquals("4000000001", customer.get("smartCardNumber").getAsString());
        // The main number is expected with 27 in front of the typed digits, and the alternate
        // number exactly as typed.
        assertEquals("27827770011", customer.get("mobileNo").getAsString());
        assertEquals("821112222", customer.get("altMobileNo").getAsString());

        // Confirming the success dialog leads to the calendar, where the new job is looked for.
        NewInstallationFragmentTest.dialog("Installation scheduled successfully.").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.calendarFragment);
        RecyclerView list = activity.findViewById(R.id.list_view_installations);
        TestBackend.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        String addresses = "";
        // Each position is scrolled to and the looper idled so that its view holder is laid out,
        // because findViewHolderForAdapterPosition gives null for rows not laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            addresses += ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.installation_address)).getText() + ";";
        }
        // The joined addresses are the failure message, so a miss shows every address listed.
        assertTrue(addresses, addresses.contains("12 Jan Smuts Avenue, Rosebank, Johannesburg, South Africa;"));
    }

    @Test
    public void alternateNumberWithItsCodeSelectsItsCountry() throws Exception {
        MainActivity activity = open();
        NewInstallationFragmentTest.search(activity, "4000000001");
        TestBackend.waitUntil(() -> NewInstallationFragmentTest.text(activity, R.id.last_name_value).equals("Khumalo"));
        ((EditText) activity.findViewById(R.id.alternate_cell_number_value)).setText("+244923123456");
        // Typing a number that starts with +244 should switch the spinner to that code and regroup
        // the digits; idling 100 ms lets the posted UI work run before the views are read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Spinner countries = activity.findViewById(R.id.alternate_cell_number_spinner);
        assertEquals("+244", ((TextView) countries.getSelectedView().findViewById(R.id.tvCountryCode)).getText().toString());
        assertEquals("+244 923 123 456", NewInstallationFragmentTest.text(activity, R.id.alternate_cell_number_value));
    }

    /** A card whose customer has no account, and one of a GOtv account, end the search with a toast. */
    @Test
    public void refusedCardsEndTheSearch() throws Exception {
        // Both customers are added before the screen opens. The server finds a customer by any
        // product SerialNumber, so these serials are the cards searched.
        JsonArray customers = backend.data.getAsJsonArray("customers");
        customers.add(JsonParser.parseString("{number: 'C1021', surname: 'Mokoena', cellNumber: '+27835550021', country: 'ZA', accounts: [],"
                + " products: [{ModelUserKey: 'HD6S', SerialNumber: '4000000021'}]}"));
        customers.add(JsonParser.parseString("{number: 'C1022', surname: 'Sithole', cellNumber: '+27835550022', country: 'ZA',"
                + " accounts: [{type: 'GOtvRes', number: 'A1022'}], products: [{ModelUserKey: 'GOTVMAX', SerialNumber: '4000000022'}]}"));
        MainActivity activity = open();
        NewInstallationFragmentTest.search(activity, "4000000021");
        TestBackend.waitUntil(() -> "Something went wrong.".equals(ShadowToast.getTextOfLatestToast()));
        // Whatever dialog was shown last must have been closed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        NewInstallationFragmentTest.search(activity, "4000000022");
        TestBackend.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("is not valid for a DStv installation"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
