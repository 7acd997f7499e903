/*
 * Tests the pending installation offers an installer sees after login: listing them, opening one,
 * declining it with a reason, accepting it into the calendar, and the cases where an offer is gone
 * or incomplete. Each test restarts the backend for fresh seed data, clears the app store and logs
 * in as installer1 again. The tests change offers in backend.data to steer the server, then read
 * the same objects back to check what the app posted. Helpers find rows by their address text,
 * find the latest alert that has a positive button, and type a reason into the decline dialog.
 */
package com.seldevik.installerapplication.fragments;

import static com.seldevik.installerapplication.TestBackend.current;
import static com.seldevik.installerapplication.TestBackend.destination;
import static com.seldevik.installerapplication.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.NotificationsPojo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.Backend;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class PendingInstallationsTest {
    /**
     * Holds the server started for the current test; installation() reads its data.
     */
    private Backend backend;
    private MainActivity activity;

    @BeforeClass
    public static void backend() throws Exception {
        // The returned server is not kept; setUp starts its own for each test.
        TestBackend.start();
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.clearStore();
        activity = TestBackend.login("installer1", "Install@123");
    }

    private JsonObject installation(String id) {
        // Linear search by id; null when no offer has that id.
        for (JsonElement e : backend.data.getAsJsonArray("installations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rvNotification);
    }

    private void openList(int rows) throws InterruptedException {
        activity.findViewById(R.id.notifications_layout).performClick();
        // The exact row count is part of the wait, so the list must have loaded, not just
        // appeared.
        waitUntil(() -> destination(activity) == R.id.notificationFragment && list() != null && list().getChildCount() == rows);
    }

    private void openRow(String address) throws InterruptedException {
        // Clicks each row whose address text equals the given one; an empty string matches a row
        // with a blank address, as offerWithoutAddressOpens uses.
        for (int i = 0; i < list().getChildCount(); i++) {
            View row = list().getChildAt(i);
            if (((TextView) row.findViewById(R.id.installation_address)).getText().toString().equals(address)) row.performClick();
        }
        waitUntil(() -> destination(activity) == R.id.pendingApprovalFragment);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The latest alert shown (the app shows both platform and AppCompat alerts; the progress dialog has no button). */
    private Dialog dialog() {
        Dialog latest = null;
        // Keeps the last shown dialog that has a button1, so a progress dialog shown later is
        // skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(android.R.id.button1) != null) latest = d;
        return latest;
    }

    private void ok(Dialog dialog) {
        dialog.findViewById(android.R.id.button1).performClick();
    }

    /**
     * Depth-first search of the view tree for the first EditText, null if there is none; the
     * reason dialog's input is found this way without knowing its id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private Dialog decline(String reason) throws InterruptedException {
        activity.findViewById(R.id.button_decline).performClick();
        // A condition true from the start, used only for the waiting step it passes through before
        // the new dialog is looked up.
        waitUntil(() -> true);
        Dialog dialog = dialog();
        editText(dialog.getWindow().getDecorView()).setText(reason);
        ok(dialog);
        // The reason dialog is returned so callers can tell it apart from the dialog that follows,
        // or check it is still open.
        return dialog;
    }

    /** Both offers listed; the preferred one is declined with a reason and leaves the list; the broadcast one is accepted into the calendar. */
    @Test
    public void declineOneAcceptTheOther() throws Exception {
        openList(2);
        // The preferred offer is the first row.
        assertEquals("PREFERRED - DStv", text(list().getChildAt(0), R.id.installation_request));
        openRow("21 Oxford Road, Parktown");
        assertEquals("Bongani", text(activity.getWindow().getDecorView(), R.id.first_name_value));
        assertEquals("Call before arrival", text(activity.getWindow().getDecorView(), R.id.additional_notes_value));

        Dialog reason = decline("Customer away");
        // The wait ends once a dialog other than the reason one is the latest; by then the server
        // holds the declined state and reason for P-2001.
        waitUntil(() -> dialog() != reason);
        assertEquals("Declined", installation("P-2001").get("appState").getAsString());
        assertEquals("Customer away", installation("P-2001").get("declineReason").getAsString());
        ok(dialog());
        // Back on the list, the declined offer is gone and one row remains.
        waitUntil(() -> destination(activity) == R.id.notificationFragment && list().getChildCount() == 1);

        openRow("9 Rivonia Road, Sandton");
        // The broadcast offer at Rivonia Road is P-2002, and its decline button is disabled.
        assertFalse(activity.findViewById(R.id.button_decline).isEnabled());
        Dialog before = dialog();
        activity.findViewById(R.id.button_accept).performClick();
        waitUntil(() -> dialog() != before);
        assertEquals("Accepted", installation("P-2002").get("appState").getAsString());
        assertEquals("INS001", installation("P-2002").get("installerId").getAsString());
        ok(dialog());
        waitUntil(() -> destination(activity) == R.id.calendarFragment);

        Calendar day = Calendar.getInstance();
        // Day 27 of the current month holds the accepted job; onDateSelected is called again on
        // every poll, so the wait ends once a selection shows exactly one job.
        day.set(Calendar.DAY_OF_MONTH, 27);
        CalendarFragment calendar = (CalendarFragment) current(activity);
        RecyclerView jobs = activity.findViewById(R.id.list_view_installations);
        waitUntil(() -> {
            calendar.onDateSelected(null, CalendarDay.from(day), true);
            return jobs.getVisibility() == View.VISIBLE && jobs.getAdapter().getItemCount() == 1;
        });
        activity.onBackPressed();
        waitUntil(() -> destination(activity) == R.id.installerFragment);
        // No offers remain, so the empty-list label is shown.
        openList(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_pending_installations_label).getVisibility());
    }

    /** An offer taken meanwhile is not accepted again; an empty reason keeps the reason dialog open and posts nothing. */
    @Test
    public void goneOfferAndEmptyReasonPostNothing() throws Exception {
        openList(2);
        // The offer is marked Accepted on the server after the list has loaded, so the app still
        // shows it, the accept is answered with the unavailable message, and installerId stays a
        // single space.
        installation("P-2002").addProperty("appState", "Accepted");
        openRow("9 Rivonia Road, Sandton");
        Dialog before = dialog();
        activity.findViewById(R.id.button_accept).performClick();
        waitUntil(() -> dialog() != before);
        assertEquals("This installation is no longer available", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(" ", installation("P-2002").get("installerId").getAsString());
        ok(dialog());
        activity.onBackPressed();

        // On return the list reloads without P-2002.
        waitUntil(() -> destination(activity) == R.id.notificationFragment && list().getChildCount() == 1);
        openRow("21 Oxford Road, Parktown");
        // A reason of only spaces is refused with a toast; the reason dialog stays open and the
        // offer stays Pending.
        Dialog reason = decline("   ");
        assertEquals(activity.getString(R.string.reason_error), ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());
        assertEquals("Pending", installation("P-2001").get("appState").getAsString());
    }

    /** An offer without an address still opens, the address left blank. */
    @Test
    public void offerWithoutAddressOpens() throws Exception {
        // Removing the address field from P-2001's customer address leaves its row's address text
        // empty, so openRow with an empty string finds it.
        installation("P-2001").getAsJsonObject("customer").getAsJsonObject("address").remove("address");
        openList(2);
        openRow("");
        assertEquals("Bongani", text(activity.getWindow().getDecorView(), R.id.first_name_value));
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.physical_address_value));
    }

    /** The session's pending installation opens the approval screen from home once, and is cleared there. */
    @Test
    public void sessionPendingInstallationOpensOnce() throws Exception {
        // The offer put in the session carries P-2001's ids, name and address.
        NotificationsPojo offer = new NotificationsPojo();
        offer.setNotificationId("P-2001");
        offer.setInstallationRequestId("R-2001");
        offer.setNotificationInstallationMethod("PREFERRED");
        offer.setNotificationCustomerFirstName("Bongani");
        offer.setNotificationCustomerAddress("21 Oxford Road, Parktown");
        SessionManager.setPendingInstallation(offer);
        openList(2);
        // Leaving the list goes to the approval screen for the session's offer instead of home,
        // and opening it clears the session entry.
        activity.onBackPressed();
        waitUntil(() -> destination(activity) == R.id.pendingApprovalFragment);
        assertEquals("Bongani", text(activity.getWindow().getDecorView(), R.id.first_name_value));
        assertNull(SessionManager.getPendingInstallation());
        // After backing out, a second wait lets pending work run and home must still be the
        // destination, so the offer does not open again.
        activity.onBackPressed();
        waitUntil(() -> destination(activity) == R.id.installerFragment);
        waitUntil(() -> true);
        assertEquals(R.id.installerFragment, destination(activity));
    }

    /** An offer without a business unit is listed like the others. */
    @Test
    public void anOfferWithoutBusinessUnitIsListed() throws Exception {
        // Removing businessUnit from P-2002 must not stop the list from showing both rows or the
        // row from opening.
        installation("P-2002").remove("businessUnit");
        openList(2);
        openRow("9 Rivonia Road, Sandton");
    }
}
