/*
 * Robolectric tests for the Showmax survey screen, run against the Backend HTTPS server. Each test
 * logs in, reaches the survey by searching a card or through the success screen of a finished
 * installation, and answers rows built from the server's showmaxQuestions. It then checks the
 * toast, the dialog or the stored survey. The server files every posted answer id under its
 * question, so the answers asserted as JSON show which rows and options the clicks reached. The
 * @Before method starts the server again for each test, so every test has its own fresh data.
 */
package com.seldevik.installerapplication.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CustomerData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.Backend;
import session.SessionManager;

@RunWith(RobolectricTestRunner.class)
public class ShowmaxAtbFragmentTest {
    private static Backend backend;

    /**
     * Only makes sure a server runs for the class; the Backend it returns is dropped, and the
     * field is set per test below.
     */
    @BeforeClass
    public static void port() throws Exception {
        TestBackend.start();
    }

    @Before
    public void backend() throws Exception {
        backend = TestBackend.start(); // fresh data, same port
        TestBackend.clearStore();
    }

    /** Logs in and opens the survey from the home row, with a card searched. */
    private static MainActivity search(String card) throws Exception {
        MainActivity activity = TestBackend.login("installer1", "Install@123");
        SessionManager.saveCustomerData(new CustomerData()); // as a job tapped in the calendar leaves it
        activity.findViewById(R.id.new_showmaxatb_layout).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.showmaxAtbFragment);
        ((EditText) activity.findViewById(R.id.edittext_customer_no_search_atb)).setText(card);
        // Returns right after the click, so each caller waits on the outcome it expects.
        activity.findViewById(R.id.button_search_customer).performClick();
        return activity;
    }

    /**
     * Rows are the children of QuestionnairesLayout in question order; getChildAt gives null past
     * the last row, which the recreate test polls on.
     */
    private static View row(MainActivity activity, int question) {
        return ((ViewGroup) activity.findViewById(R.id.QuestionnairesLayout)).getChildAt(question);
    }

    private static void submit(MainActivity activity, String toast) throws Exception {
        // Reset first so that a toast with the same text from an earlier step cannot end the wait.
        ShadowToast.reset();
        activity.findViewById(R.id.button_submit).performClick();
        TestBackend.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The message of the dialog shown, if any. */
    private static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A hidden dialog counts as none, so a dismissed one gives null.
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    private JsonObject survey() {
        // Fails unless exactly one survey is stored, then returns that one.
        assertEquals(1, backend.data.getAsJsonArray("surveys").size());
        return backend.data.getAsJsonArray("surveys").get(0).getAsJsonObject();
    }

    @Test
    public void acceptedByCardPostsTheAnswerOfEachQuestion() throws Exception {
        MainActivity activity = search("4000000001");
        TestBackend.waitUntil(() -> activity.findViewById(R.id.button_submit).isShown());
        assertEquals("Nomsa", ((TextView) activity.findViewById(R.id.first_name_value)).getText().toString());
        // Only the first row is answered, so submitting should give the all-questions validation
        // toast.
        activity.findViewById(R.id.radio_show_max_accepted).performClick();
        ((RadioGroup) row(activity, 0).findViewById(R.id.radiogroup_yes_no)).getChildAt(1).performClick();
        submit(activity, activity.getString(R.string.showmax_validation_all));
        activity.findViewById(R.id.radio_show_max_rejected).performClick(); // back and forth: every option shown again
        activity.findViewById(R.id.radio_show_max_accepted).performClick();
        // Each row offers two options again after switching, so the clicks below pick answers by
        // position 0 and 1.
        assertEquals(2, ((RadioGroup) row(activity, 0).findViewById(R.id.radiogroup_yes_no)).getChildCount());
        assertEquals(2, ((RadioGroup) row(activity, 1).findViewById(R.id.radiogroup_yes_no)).getChildCount());
        ((RadioGroup) row(activity, 0).findViewById(R.id.radiogroup_yes_no)).getChildAt(1).performClick();
        ((RadioGroup) row(activity, 1).findViewById(R.id.radiogroup_yes_no)).getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.showmax_email_address_value)).setText("nomsa@showmax.example");
        submit(activity, "Survey submitted successfully");
        JsonObject s = survey();
        // The server keys each answer id by question id: the second option of question 1 is answer
        // 2, and the first option of question 2 is answer 3.
        assertEquals("{\"1\":[\"2\"],\"2\":[\"3\"]}", s.get("answers").toString());
        assertEquals("Accepted", s.get("questionType").getAsString());
        assertEquals("C1001", s.get("customerId").getAsString());
        assertEquals("installer1", s.get("submittedBy").getAsString());
        assertEquals("nomsa@showmax.example", s.get("showmaxEmail").getAsString());
    }

    @Test
    public void rejectedFromAFinishedInstallationPostsTheBoxesTickedPerQuestion() throws Exception {
        // Adds a second rejected question with answers 80 and 81, so the check shows answers of
        // two questions kept apart.
        backend.data.getAsJsonObject("showmaxQuestions").getAsJsonArray("rejected").add(JsonParser.parseString(
                "{QuestionId:8,Question:'Which device is missing?',Answer:[{AnswerId:80,Answer:'Smart TV'},{AnswerId:81,Answer:'Phone'}]}"));
        MainActivity activity = TestBackend.login("installer1", "Install@123");
        CustomerData finished = new CustomerData();
        // With an installation id saved, the search panel stays hidden and the server's showmax
        // lookup goes by installation instead of card.
        finished.setInstallationId("I-0990");
        finished.setBusinessUnit("DStv");
        finished.setFirstName("Nomsa");
        SessionManager.saveCustomerData(finished);
        // The success screen is reached directly through the nav controller, skipping the steps
        // that would lead to it.
        NavHostFragment.findNavController(TestBackend.current(activity)).navigate(R.id.successFragment);
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.successFragment);
        activity.findViewById(R.id.button_ok).performClick();
        TestBackend.waitUntil(() -> TestBackend.destination(activity) == R.id.showmaxAtbFragment
                && activity.findViewById(R.id.button_submit).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.search_customer_layout).getVisibility());
        // selctionLayout holds one tick box per answer. Ticking the first and third boxes of
        // question 3 and the second of question 8 gives the answers checked below.
        ViewGroup first = row(activity, 0).findViewById(R.id.selctionLayout), second = row(activity, 1).findViewById(R.id.selctionLayout);
        first.getChildAt(0).performClick();
        first.getChildAt(2).performClick();
        second.getChildAt(1).performClick();
        submit(activity, "Survey submitted successfully");
        JsonObject s = survey();
        assertEquals("{\"3\":[\"5\",\"7\"],\"8\":[\"81\"]}", s.get("answers").toString());
        assertEquals("Rejected", s.get("questionType").getAsString());
        assertEquals("I-0990", s.get("installationId").getAsString());
        // customerId comes from the customerNumber that the server reads on installation I-0990's
        // customer.
        assertEquals("C1001", s.get("customerId").getAsString());
    }

    @Test
    public void aCompletedSurveyIsRefused() throws Exception {
        // A stored survey for customer C1001 makes the server report isSurveyCompleted as Yes for
        // that card's customer.
        backend.data.getAsJsonArray("surveys").add(JsonParser.parseString("{customerId:C1001}"));
        MainActivity activity = search("4000000001");
        TestBackend.waitUntil(() -> activity.getString(R.string.survey_submitted).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.button_submit).getVisibility());
        // Still one entry, so nothing was posted.
        assertEquals(1, backend.data.getAsJsonArray("surveys").size());
    }

    @Test
    public void theSurveyIsShownAgainAfterTheScreenIsRecreated() throws Exception {
        MainActivity activity = search("4000000001");
        TestBackend.waitUntil(() -> row(activity, 0) != null);
        activity.findViewById(R.id.radio_show_max_accepted).performClick();
        // Robolectric keeps the activity's controller in a private shadow field; recreate swaps
        // the instance it holds, so the new activity is read from there.
        ActivityController<?> controller = ReflectionHelpers.getField(Shadows.shadowOf(activity), "controller");
        activity.recreate();
        TestBackend.waitUntil(() -> controller.get() != activity);
        MainActivity again = (MainActivity) controller.get();
        TestBackend.waitUntil(() -> again.findViewById(R.id.button_search_customer) != null);
        ShadowToast.reset();
        ((EditText) again.findViewById(R.id.edittext_customer_no_search_atb)).setText("4000000001");
        again.findViewById(R.id.button_search_customer).performClick();
        // Waits for either outcome, so a wrong toast fails the next assert instead of running out
        // the wait.
        TestBackend.waitUntil(() -> row(again, 0) != null || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("Nomsa", ((TextView) again.findViewById(R.id.first_name_value)).getText().toString());
    }

    @Test
    public void aFailedQuestionsRequestTakesTheSpinnerAway() throws Exception {
        // showmax loops over the surveys array, which is now missing, and handle turns the
        // resulting exception into an error reply.
        backend.data.remove("surveys"); // the stand-in answers 400
        MainActivity activity = search("4000000001");
        TestBackend.waitUntil(() -> activity.getString(R.string.something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        // The dialog shown for the request must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnknownCardIsRetriedThreeTimesThenTheServersMessageShown() throws Exception {
        // 4999999999 matches no product serial, so each lookup gets HTTP 200 with statusCode 404
        // and Customer not found.
        MainActivity activity = search("4999999999");
        long start = SystemClock.uptimeMillis();
        TestBackend.waitUntil(() -> {
            // Each poll moves the paused main looper's clock on by a second, so delayed retries
            // run and uptimeMillis measures that simulated time.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return message() != null;
        });
        // At least 15 s of that clock must pass before the message shows.
        assertTrue(SystemClock.uptimeMillis() - start >= 15000);
        assertEquals("Customer not found", message());
    }
}
