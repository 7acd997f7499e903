/*
 * Drives the calendar screen against the local test backend. Helpers add installations straight
 * into the backend's data, log in, page the calendar, and wait out its delayed loads. They read
 * day dots and the day's list from the view tree. Each test gets a freshly seeded backend and
 * emptied Paper books.
 */
package com.seldevik.installerapplication.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.Backend;
import io.paperdb.Paper;
import session.SessionManager;

/** The calendar of installations, its date picker, and an installation's screen (CaptureInstallationFragment). */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {
    /**
     * Set anew before every test; add and stored read and change its data directly, and the app
     * sees those edits on its next request.
     */
    private static Backend backend;
    private MainActivity activity;

    /**
     * Points the app at the backend before anything starts; the per-test start below reuses the
     * same port.
     */
    @BeforeClass
    public static void pointTheApp() throws Exception {
        TestBackend.start();
    }

    @Before
    public void backend() throws Exception {
        // A new backend with its seeded data for each test, replacing the one the previous test
        // edited.
        backend = TestBackend.start();
        TestBackend.clearStore();
    }

    /** Adds to the stand-in an installation of installer1 on the given day, months from this one. */
    private static Calendar add(String id, int months, int day) {
        Calendar c = Calendar.getInstance();
        // Counting months from the first keeps the result in the target month whatever today's day
        // is: months 1 and day 3 give the third of next month, at the current time of day.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        c.set(Calendar.DAY_OF_MONTH, day);
        JsonObject i = JsonParser.parseString("{installerId:INS001,appState:Accepted,status:Scheduled,installationTypeCode:DStv_Std,"
                + "businessUnit:DStv,installationTime:'08:00 \u2013 12:00',customer:{firstName:Ann,mobileNo:'27831110000',"
                + "address:{address:'" + id + " Road'}}}").getAsJsonObject();
        i.addProperty("id", id);
        // %tF gives year-month-day, so the installation is scheduled at 09:00 UTC on the chosen
        // day.
        i.addProperty("scheduleAt", String.format("%tF", c) + "T09:00:00.000Z");
        // The last name repeats the id so the installation's screen can be matched to it.
        i.getAsJsonObject("customer").addProperty("lastName", id);
        backend.data.getAsJsonArray("installations").add(i);
        return c;
    }

    /**
     * Logs in, taps the calendar tile, and waits until the evaluation questions are stored, since
     * they follow the calendar's load.
     */
    private void openCalendar() throws Exception {
        activity = TestBackend.login("installer1", "Install@123");
        activity.findViewById(R.id.calendar_layout).performClick();
        TestBackend.waitUntil(() -> SessionManager.getDstvEvaluationQuestions() != null);
    }

    /** Opens the calendar, pages to the installation's month and taps it. */
    private void open(Calendar day) throws Exception {
        openCalendar();
        // open expects an installation of next month, so it pages once before tapping the day.
        page(R.id.iv_next_month);
        tap(day);
        openFirst();
    }

    private void openFirst() throws Exception {
        assertFalse(listed().isEmpty());
        ((RecyclerView) activity.findViewById(R.id.list_view_installations)).getChildAt(0).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.captureInstallationFragment);
    }

    private static List<View> all(View root) {
        // Pre-order walk: the view itself, then each child's subtree in order; a view that is not
        // a group yields only itself.
        List<View> out = new ArrayList<>(List.of(root));
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            out.addAll(all(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** The calendar's first view of the given day. */
    private TextView day(Calendar day) {
        for (View v : all(activity.findViewById(R.id.calendar_view))) {
            try {
                // Day cells are recognised by simple class name and matched by calling their
                // getDate method through reflection.
                if (!v.getClass().getSimpleName().equals("DayView")) continue;
                Method getDate = v.getClass().getMethod("getDate");
                getDate.setAccessible(true);
                if (CalendarDay.from(day).equals(getDate.invoke(v))) return (TextView) v;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not shown: " + day.getTime());
    }

    private boolean dotted(Calendar day) {
        CharSequence text = day(day).getText();
        // A day counts as dotted only when its text carries exactly one DotSpan.
        return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), DotSpan.class).length == 1;
    }

    private void tap(Calendar day) throws Exception {
        day(day).performClick();
        // A condition that always holds makes waitUntil idle the main looper once and return,
        // which runs the tap's posted work.
        TestBackend.waitUntil(() -> true);
    }

    /** The addresses listed for the chosen day. */
    private List<String> listed() {
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.list_view_installations);
        // Measured and laid out by hand, 5000 pixels tall, so the list binds its rows without a
        // real window; a hidden list reads as empty.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.installation_address)).getText().toString());
        return out;
    }

    /** Runs the action and, online, waits for the calendar's load that it starts (questions follow it). */
    private void loaded(Runnable action) throws Exception {
        // Removing the stored questions first makes the wait below end only once the started load
        // has stored them again.
        Paper.book().delete("dstvQuestions");
        action.run();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network nothing loads, so the wait ends at once.
        TestBackend.waitUntil(() -> cm.getActiveNetworkInfo() == null || SessionManager.getDstvEvaluationQuestions() != null);
        // Leaves time for answers still arriving on other threads, then idles once more to run
        // their posted results.
        Thread.sleep(300);
        TestBackend.waitUntil(() -> true);
    }

    /** Taps a month arrow, waits out the calendar's 700 ms pause and, online, the month's load. */
    private void page(int arrow) throws Exception {
        loaded(() -> {
            activity.findViewById(arrow).performClick();
            // Advances the paused main looper's clock by 800 ms, running the delayed load on the
            // way.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        });
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Gives the reason in the reason dialog and confirms it. */
    private static void reason(String reason) throws Exception {
        // Lets the dialog open, then writes the reason into every text field it holds.
        TestBackend.waitUntil(() -> true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (View v : all(dialog.getWindow().getDecorView())) if (v instanceof EditText) ((EditText) v).setText(reason);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Waits for the stand-in's answer, confirms the success dialog and waits for the calendar and its load. */
    private void confirm(int message) throws Exception {
        // Polls until the latest dialog shows the expected success message, since the answer
        // arrives on another thread.
        TestBackend.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && activity.getString(message).equals(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // the calendar's reload ends before the test reads it
        loaded(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.calendarFragment);
    }

    /**
     * Linear search of the backend's installations by id; returns null once an installation has
     * been removed.
     */
    private static JsonObject stored(String id) {
        for (JsonElement e : backend.data.getAsJsonArray("installations"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void showsTheMonthsInstallationsAsDotsAndAListAndPages() throws Exception {
        // a and b fall next month and c the month after; free, the day after a, has nothing
        // scheduled and must stay undotted.
        Calendar a = add("C-1", 1, 3), b = add("C-2", 1, 17), c = add("C-3", 2, 9), free = (Calendar) a.clone();
        free.add(Calendar.DAY_OF_MONTH, 1);
        openCalendar();
        // The questions loaded with the calendar are split by business unit: one set holds Q1, the
        // other holds G1 and not Q1.
        assertTrue(SessionManager.getDstvEvaluationQuestions().contains("Q1"));
        assertTrue(SessionManager.getGotvEvaluationQuestions().contains("G1") && !SessionManager.getGotvEvaluationQuestions().contains("Q1"));
        page(R.id.iv_next_month);
        // Dots appear only after the month's load answers, so they are polled.
        TestBackend.waitUntil(() -> dotted(a));
        assertFalse(dotted(free));
        tap(a);
        assertEquals(List.of("C-1 Road"), listed());
        tap(b);
        assertEquals(List.of("C-2 Road"), listed());
        page(R.id.iv_next_month);
        tap(c);
        assertEquals(List.of("C-3 Road"), listed());
        // Paging back and tapping a again must still open the right installation, whose screen
        // shows the last name set to the id.
        page(R.id.imageview_previous_month);
        tap(a);
        openFirst();
        assertEquals("C-1", text(R.id.last_name_value));
    }

    @Test
    public void offlineShowsTheCachedMonth() throws Exception {
        Calendar a = add("C-4", 1, 3), b = add("C-5", 2, 9);
        openCalendar();
        page(R.id.iv_next_month);
        // The month is cached now; removing C-4 from the backend shows that the later view comes
        // from the device.
        backend.data.getAsJsonArray("installations").remove(stored("C-4"));
        // No active network, so the calendar must work from what it stored.
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page(R.id.iv_next_month);
        tap(b);
        // The month after was never loaded, so its day lists nothing offline.
        assertTrue(listed().isEmpty());
        page(R.id.imageview_previous_month);
        tap(a);
        assertEquals(List.of("C-4 Road"), listed());
    }

    @Test
    public void aMonthPagedToWhileTheQuestionsAreAskedKeepsItsInstallations() throws Exception {
        Calendar b = add("C-7", 2, 9);
        openCalendar();
        // Pages once by hand instead of through page, so the questions' wait can be arranged
        // below.
        activity.findViewById(R.id.iv_next_month).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // Gives the next month's answer time to arrive on its thread.
        Thread.sleep(500);
        // the next month answers; the questions asked after it wait in the stand-in while the month after is asked for
        synchronized (backend) {
            // Runs the arrived result, taps the next arrow, and advances the clock past the pause
            // without idling, so the delayed month request runs only after the block releases the
            // backend.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.iv_next_month).performClick();
            ShadowSystemClock.advanceBy(Duration.ofMillis(800));
            // Removing the stored questions makes the wait below end only when they are stored
            // anew.
            Paper.book().delete("dstvQuestions");
        }
        Thread.sleep(300);
        TestBackend.waitUntil(() -> SessionManager.getDstvEvaluationQuestions() != null);
        Thread.sleep(300);
        TestBackend.waitUntil(() -> true);
        tap(b);
        assertEquals(List.of("C-7 Road"), listed());
    }

    @Test
    public void rescheduleMovesTheInstallationToThePickedDay() throws Exception {
        Calendar a = add("C-1", 1, 3), later = add("C-2", 1, 20);
        open(a);
        // The screen shows the scheduled day as year-month-day, and Update stays disabled until
        // something changes.
        assertEquals(String.format("%tF", a), text(R.id.time_date_value));
        assertFalse(activity.findViewById(R.id.button_update).isEnabled());
        // the picker's own load ends before a day is tapped
        loaded(() -> activity.findViewById(R.id.time_date_edit).performClick());
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.calendarFragment);
        // the picker opens on the installation's day, not today
        assertEquals(String.format("%tB %<tY", a), text(R.id.textview_month));
        assertTrue(((Checkable) day(a)).isChecked());
        tap(later);
        // Select returns to the installation's screen with the tapped day.
        activity.findViewById(R.id.imageview_select).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.captureInstallationFragment);
        assertEquals(String.format("%tF", later), text(R.id.time_date_value));
        assertTrue(activity.findViewById(R.id.button_update).isEnabled());
        activity.findViewById(R.id.button_update).performClick();
        reason("Customer away");
        confirm(R.string.reschedule_installation_success);
        // The backend stored the new day, and after the calendar reloads, a loses its dot.
        assertTrue(stored("C-1").get("scheduleAt").getAsString().startsWith(String.format("%tF", later)));
        TestBackend.waitUntil(() -> !dotted(a));
        tap(later);
        assertTrue(listed().contains("C-1 Road"));
    }

    @Test
    public void cancelNeedsAReasonAndTakesTheInstallationOffTheList() throws Exception {
        Calendar a = add("C-3", 1, 3);
        open(a);
        activity.findViewById(R.id.button_cancel).performClick();
        // A reason made of only a space is refused with a toast, and the dialog stays open for
        // another try.
        reason(" ");
        assertEquals(activity.getString(R.string.reason_error), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        reason("Customer moved");
        confirm(R.string.cancel_installation_success);
        assertNull(stored("C-3"));
        TestBackend.waitUntil(() -> !dotted(a));
        tap(a);
        assertTrue(listed().isEmpty());
    }

    /** A failed installation whose earlier answers the server cannot give goes from step one back to the calendar. */
    @Test
    public void failedInstallationWithoutAnswersGoesBackToTheCalendar() throws Exception {
        Calendar a = add("C-7", 1, 3);
        JsonArray installations = backend.data.getAsJsonArray("installations");
        // The installation just added is last in the array; it is marked as failed.
        installations.get(installations.size() - 1).getAsJsonObject().addProperty("isFailed", 1);
        open(a);
        activity.findViewById(R.id.button_continue).performClick();
        // Continue fills the session's installation on another thread
        for (int i = 0; i < 500 && !"C-7".equals(SessionManager.getCustomerData().getInstallationId()); i++) Thread.sleep(10);
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.calendarFragment);
        assertEquals(activity.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateIsOfferedOnlyForAnotherTime() throws Exception {
        open(add("C-6", 1, 3));
        Spinner time = activity.findViewById(R.id.installation_time_value);
        // Choosing another slot enables Update, and slot 0, the installation's own, disables it
        // again.
        time.setSelection(1);
        TestBackend.waitUntil(() -> activity.findViewById(R.id.button_update).isEnabled());
        time.setSelection(0);
        TestBackend.waitUntil(() -> !activity.findViewById(R.id.button_update).isEnabled());
    }

    @Test
    public void pickerRefusesAPastDay() throws Exception {
        Calendar a = add("C-4", 1, 3), past = (Calendar) a.clone();
        // Two months before a, which is next month, is last month, so the day lies in the past.
        past.add(Calendar.MONTH, -2);
        open(a);
        activity.findViewById(R.id.time_date_edit).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.calendarFragment);
        // The picker opens on a's month, so two pages back reach past.
        page(R.id.imageview_previous_month);
        page(R.id.imageview_previous_month);
        tap(past);
        activity.findViewById(R.id.imageview_select).performClick();
        assertEquals(activity.getString(R.string.future_date_error_scheduling), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.calendarFragment, TestBackend.destination(activity));
    }

    @Test
    public void pickerPagesOfflineToAMonthNotLoadedBefore() throws Exception {
        Calendar a = add("C-4", 1, 3), next = (Calendar) a.clone();
        next.add(Calendar.MONTH, 1);
        open(a);
        activity.findViewById(R.id.time_date_edit).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.calendarFragment);
        Shadows.shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page(R.id.iv_next_month);
        tap(next);
        activity.findViewById(R.id.imageview_select).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.captureInstallationFragment);
        assertEquals(String.format("%tF", next), text(R.id.time_date_value));
    }

    @Test
    public void directionsOpenMapsAndContinueOpensStepOne() throws Exception {
        open(add("C-5", 1, 3));
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "Maps");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("geo");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity that handles geo VIEW intents so that the directions intent
        // resolves.
        Shadows.shadowOf(activity.getPackageManager()).addActivityIfNotPresent(maps);
        Shadows.shadowOf(activity.getPackageManager()).addIntentFilterForActivity(maps, filter);
        activity.findViewById(R.id.button_get_directions).performClick();
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        // The address goes into the geo query with its space encoded, and the intent names the
        // maps package.
        assertEquals("geo:0,0?q=C-5%20Road", intent.getData().toString());
        assertEquals("com.google.android.apps.maps", intent.getPackage());
        activity.findViewById(R.id.button_continue).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.stepOneFragment);
    }
}
