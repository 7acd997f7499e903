/*
 * Robolectric tests that drive an installation capture through the UI. capture() logs in and opens
 * the calendar so the evaluation questions are cached in SessionManager. It then navigates to the
 * capture screen with an InstallationDetail that has gone through a parcel, and presses Continue
 * to reach step one. stepOne, stepTwo and stepThree fill each step, answering camera and scanner
 * intents through take() and reaching the views through the fragments' static bindings. Results
 * are checked in the session's customer data, in CustomerDataStore's resume and sync lists, and in
 * the JSON the shared backend holds for each installation id.
 */
package com.seldevik.installerapplication.fragments;

import static com.seldevik.installerapplication.TestBackend.destination;
import static com.seldevik.installerapplication.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.TestBackend;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.models.InstallationDetail;
import com.seldevik.installerapplication.util.ConversionUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.Collections;

import app.binding.StepOneBinding;
import app.binding.StepTwoBinding;
import app.storage.CustomerDataStore;
import backend.Backend;
import session.SessionManager;

/** Capture in three steps against the backend stand-in; resume; the offline queue sent from Sync. */
@RunWith(RobolectricTestRunner.class)
public class InstallationCaptureTest {
    /**
     * Started once for the class. Only the app store is cleared between tests, so edits to
     * backend.data persist.
     */
    private static Backend backend;

    @BeforeClass
    public static void backend() throws Exception {
        backend = TestBackend.start();
    }

    @Before
    public void fresh() {
        TestBackend.clearStore();
    }

    /** Home -> calendar (caches the questions) -> the capture screen of one installation, as the calendar opens it. */
    private static MainActivity capture(String id, String type, int failed) throws Exception {
        MainActivity a = TestBackend.login("installer1", "Install@123");
        // Reports a camera on the device. The photo buttons below are expected to start an
        // activity for result, which take() then answers.
        shadowOf(a.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        a.findViewById(R.id.calendar_layout).performClick();
        // The capture steps use the evaluation questions that opening the calendar caches in the
        // session.
        waitUntil(() -> SessionManager.getDstvEvaluationQuestions() != null);
        // The tests vary the type code and the failed flag. DStv_i is paired with modem inputs,
        // and a flag of 1 is followed by a wait for the failed installation in the session.
        InstallationDetail d = new InstallationDetail();
        d.setInstallationId(id);
        d.setInstallationTypeCode(type);
        d.setIsFailed(failed);
        d.setCustomerMobileNo("27821234567");
        d.setInstallationScheduleAt("12-06-2025");
        Parcel p = Parcel.obtain(); // as the screen gets it back when Android restores it
        d.writeToParcel(p, 0);
        // Rewinds the parcel so the constructor reads from the start of what writeToParcel wrote.
        p.setDataPosition(0);
        Bundle b = new Bundle();
        b.putParcelable("CaptureInstallation", new InstallationDetail(p));
        // Starts from empty customer data, so the loop below can tell when Continue has stored
        // this id.
        SessionManager.saveCustomerData(new CustomerData());
        NavHostFragment.findNavController(TestBackend.current(a)).navigate(R.id.captureInstallationFragment, b);
        waitUntil(() -> destination(a) == R.id.captureInstallationFragment);
        a.findViewById(R.id.button_continue).performClick();
        // Continue fills the session's installation on another thread and does not wait for it
        for (int i = 0; i < 500 && !id.equals(SessionManager.getCustomerData().getInstallationId()); i++) Thread.sleep(10);
        waitUntil(() -> destination(a) == R.id.stepOneFragment);
        return a;
    }

    /** The camera or the scanner answers. */
    private static void take(MainActivity a, View button, Intent result) throws Exception {
        // Clicks, takes the intent the click started for result, and delivers it back with
        // RESULT_OK and the given data. If the button started nothing,
        // getNextStartedActivityForResult yields null and .intent throws.
        click(button);
        ShadowActivity s = shadowOf(a);
        s.receiveResult(s.getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    private static Intent photo() {
        // A small bitmap in the "data" extra, the form in which a camera capture intent returns
        // its thumbnail.
        return new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
    }

    private static Intent scan(String text) {
        // The scanned text travels in the "SCAN_RESULT" extra.
        return new Intent().putExtra("SCAN_RESULT", text);
    }

    private static void click(View v) throws Exception {
        v.performClick();
        waitUntil(() -> true);
    }

    /**
     * Sends a down event, ten moves and an up, 10 ms apart. Move i sits i/10 of the way, in
     * integer arithmetic. From (10,10) to (150,50) the fifth move lands at (10 + 140*5/10, 10 +
     * 40*5/10) = (80,30), and the up comes at t + 110.
     */
    private static void drag(View v, int x0, int y0, int x1, int y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static StepOneBinding one() {
        // The static field points at whichever step-one fragment was bound last, so it is only
        // valid while that step is current.
        return StepOneFragment.binding;
    }

    private static StepTwoBinding two() {
        return StepTwoFragment.binding;
    }

    /**
     * Builds 51 comma-separated fields, all "0" except index 7 (the decoder) and indexes 13 and 31
     * (the two values passed in). A shorter line such as "1,2,3" is refused in
     * stepsRefuseWhatTheirRulesRefuse.
     */
    private static String birthmark(String decoder, String tsQuality, String tunerQuality) {
        String[] f = Collections.nCopies(51, "0").toArray(new String[0]);
        f[7] = decoder;
        f[13] = tsQuality;
        f[31] = tunerQuality;
        return String.join(",", f);
    }

    /**
     * Fills step one, presses Next and blocks until step two is shown.
     */
    private static void stepOne(MainActivity a, boolean modem) throws Exception {
        stepOneInputs(a, modem);
        click(one().buttonLayout.nextButton);
        waitUntil(() -> destination(a) == R.id.stepTwoFragment);
    }

    private static void stepOneInputs(MainActivity a, boolean modem) throws Exception {
        // Three photos are always taken. With modem set, the IMEI scan, the MAC text and two more
        // photos are added.
        for (View b : new View[]{one().signalMeterImageButton, one().dishImageButton,
                one().multiplugImageButton}) {
            take(a, b, photo());
        }
        if (modem) {
            take(a, one().imeiBarcodeScanButton, scan("356938035643809"));
            one().modemMacAddressEdit.setText("00:1A:2B:3C:4D:5E");
            take(a, one().captureModemSignalButton, photo());
            take(a, one().captureUsageMonitoringButton, photo());
        }
    }

    private static void stepTwo(MainActivity a) throws Exception {
        // The birthmark scan is what fills the decoder, signal and GPS fields that the first test
        // checks after this step.
        take(a, two().birthmarkQrCodeButton, scan(birthmark("DEC5551", "5A", "50")));
        take(a, two().dishQrCodeButton, scan("DISH-77"));
        take(a, two().lnbQrCodeButton, scan("LNB-88"));
        take(a, two().tvImageButton, photo());
        click(two().buttonLayout.nextButton);
        waitUntil(() -> destination(a) == R.id.stepThreeFragment);
    }

    private static void stepThree(MainActivity a) throws Exception {
        // Answers yes, picks the spinner's second item and fills the free-text answer only when
        // the layout has that field.
        click(a.findViewById(R.id.radio_yes));
        ((Spinner) a.findViewById(R.id.evaluation_spinner)).setSelection(1);
        EditText free = a.findViewById(R.id.edittext_answer);
        if (free != null) free.setText("Neat cabling");
        click(a.findViewById(R.id.button_capture_signature));
        // The signature pad lives in a dialog. The drag draws a stroke on it before Done closes
        // it.
        View pad = ShadowDialog.getLatestDialog().findViewById(R.id.signature_pad);
        drag(pad, 10, 10, 150, 50);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_done));
        ((EditText) a.findViewById(R.id.edit_text_additional_comments)).setText("All good");
    }

    /**
     * Finds an installation in the backend data by id. If there is none it throws an
     * AssertionError carrying the id, which fails the test.
     */
    private static JsonObject installation(String id) {
        for (JsonElement e : backend.data.getAsJsonArray("installations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    @Test
    public void wholeCaptureCompletesTheInstallationOnTheStandIn() throws Exception {
        // A DStv_i installation with modem inputs, taken through all three steps online.
        MainActivity a = capture("I-1002", "DStv_i", 0);
        stepOne(a, true);
        stepTwo(a);
        assertEquals("80", two().signalQualityEdit.getText().toString());
        assertEquals("90", two().signalStrengthEdit.getText().toString());
        assertEquals("-26.1", SessionManager.getCustomerData().getStep2GPSLatitude());
        assertEquals("28.05", SessionManager.getCustomerData().getStep2GPSLongitude());
        stepThree(a);
        // Finish submits the capture. The assertions that follow read what the backend stored for
        // I-1002.
        click(a.findViewById(R.id.button_evaluation_finish));
        waitUntil(() -> destination(a) == R.id.successFragment);
        JsonObject i = installation("I-1002");
        assertEquals("Completed", i.get("appState").getAsString());
        JsonObject v = i.getAsJsonObject("verification"), inst = v.getAsJsonObject("installation");
        assertEquals("DEC5551", inst.get("decoderBarcodeNo").getAsString());
        assertEquals("356938035643809", inst.get("imei").getAsString());
        assertEquals("All good", inst.get("additionalComments").getAsString());
        assertEquals(2, v.getAsJsonArray("evaluationAnswers").size());
        assertEquals("-26.1", v.getAsJsonObject("address").get("lat").getAsString());
        // More than 100 characters shows that a drawn signature was sent, not an empty value.
        assertTrue(inst.get("customerSignature").getAsString().length() > 100);
        // After a completed submission, nothing is left to resume for this installer.
        assertTrue(CustomerDataStore.getResumeInstallations("INS001").isEmpty());
        click(a.findViewById(R.id.button_ok));
        waitUntil(() -> destination(a) == R.id.showmaxAtbFragment);
    }

    @Test
    public void offlineCaptureIsQueuedAndSentFromSync() throws Exception {
        MainActivity a = capture("I-1001", "DStv_Std", 0);
        stepOne(a, false);
        stepTwo(a);
        stepThree(a);
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        // Keeps the current network so it can be restored before syncing.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the app sees itself as offline, so Finish queues the capture
        // instead of sending it.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(a.findViewById(R.id.button_evaluation_finish));
        waitUntil(() -> destination(a) == R.id.successFragment && CustomerDataStore.getSyncInstallations("INS001").size() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_view_success_offline).getVisibility());
        // The backend still holds the installation's earlier state, which shows nothing was sent
        // while offline.
        assertEquals("Accepted", installation("I-1001").get("appState").getAsString());
        click(a.findViewById(R.id.button_ok));
        waitUntil(() -> destination(a) == R.id.installerFragment);
        shadowOf(cm).setActiveNetworkInfo(network);
        click(a.findViewById(R.id.sync_layout));
        RecyclerView list = a.findViewById(R.id.rvSync);
        waitUntil(() -> list.getChildCount() == 1);
        // Tapping the queued row sends it. The wait below ends once the sync list is empty.
        click(list.getChildAt(0));
        waitUntil(() -> CustomerDataStore.getSyncInstallations("INS001").isEmpty());
        assertEquals("Completed", installation("I-1001").get("appState").getAsString());
        // Three answers are stored here against two in the DStv_i test, for the same stepThree
        // input.
        assertEquals(3, installation("I-1001").getAsJsonObject("verification").getAsJsonArray("evaluationAnswers").size());
        // Confirms the dialog shown after the sync, which leads on to the Showmax screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> destination(a) == R.id.showmaxAtbFragment);
    }

    @Test
    public void resumedCaptureKeepsWhatWasEnteredAndASwipeDeletesIt() throws Exception {
        MainActivity a = capture("I-1004", "DStv_Std", 0);
        stepOne(a, false);
        // Enters a decoder barcode on step two without finishing, so there is unsaved progress to
        // resume.
        take(a, two().decoderBarcodeButton, scan("DEC-R1"));
        // Leaves the capture for home without submitting. The installation is expected to appear
        // once in the resume list.
        NavHostFragment.findNavController(TestBackend.current(a)).popBackStack(R.id.installerFragment, false);
        waitUntil(() -> destination(a) == R.id.installerFragment);
        click(a.findViewById(R.id.resume_installation_layout));
        RecyclerView list = a.findViewById(R.id.rvResumeInstallation);
        waitUntil(() -> list.getChildCount() == 1);
        click(list.getChildAt(0));
        waitUntil(() -> destination(a) == R.id.stepTwoFragment);
        // The resumed capture opens at step two with the scanned barcode and step one's state
        // restored.
        assertEquals("DEC-R1", two().decoderBarcodeEdit.getText().toString());
        assertTrue(SessionManager.getCustomerData().isStep1Completed() && SessionManager.getCustomerData().getDishImageString() != null);
        NavHostFragment.findNavController(TestBackend.current(a)).popBackStack(R.id.resumeInstallationFragment, false);
        waitUntil(() -> destination(a) == R.id.resumeInstallationFragment && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // Swipes right to left across the first row, from 5 px inside the right edge to x = 0, 5
        // px below the row's top.
        drag(list, list.getWidth() - 5, row.getTop() + 5, 0, row.getTop() + 5);
        // Each poll advances the main looper's clock by 100 ms so the swipe's animation can run to
        // the point of deleting.
        waitUntil(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); return CustomerDataStore.getResumeInstallations("INS001").isEmpty(); });
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void failedInstallationAnswersAreFetchedAndRestored() throws Exception {
        // A failed flag of 1 makes the app fetch the earlier answers. The wait ensures they are in
        // the session before step one is filled.
        MainActivity a = capture("I-1003", "DStv_Std", 1);
        waitUntil(() -> SessionManager.getFailedInstallation("I-1003") != null);
        stepOne(a, false);
        // Step two arrives pre-filled from the failed installation's stored answers.
        assertEquals("DEC1003", two().decoderBarcodeEdit.getText().toString());
        assertEquals("40", two().signalQualityEdit.getText().toString());
        // The restored quality is overwritten with values the step accepts, so Next can reach step
        // three.
        two().signalQualityEdit.setText("75");
        two().signalStrengthEdit.setText("80");
        take(a, two().tvImageButton, photo());
        click(two().buttonLayout.nextButton);
        waitUntil(() -> destination(a) == R.id.stepThreeFragment);
        // Step three restores the earlier evaluation choice and comment.
        assertTrue(a.findViewById(R.id.radio_no).isSelected());
        assertEquals("Signal too weak", ((EditText) a.findViewById(R.id.edit_text_additional_comments)).getText().toString());
    }

    @Test
    public void modemImagesRestoredFromAFailedInstallationAreSaved() throws Exception {
        // Adds modem values and images to the backend's failed installation before capture fetches
        // it, using the field names as they stand.
        JsonObject failed = installation("I-1003").getAsJsonObject("verification").getAsJsonObject("installation");
        String image = ConversionUtils.imageTOString(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        failed.addProperty("imei", "356938035643809");
        failed.addProperty("modernMacAddress", "00:1A:2B:3C:4D:5E");
        failed.addProperty("modelSignImgLoc", image);
        failed.addProperty("usageMonitorImgLoc", image);
        MainActivity a = capture("I-1003", "DStv_i", 1);
        waitUntil(() -> SessionManager.getFailedInstallation("I-1003") != null);
        // No modem photos are taken in step one, so the images checked below can only come from
        // the restored installation.
        stepOne(a, false);
        assertNotNull(SessionManager.getCustomerData().getSignalIndicatorImage());
        assertNotNull(SessionManager.getCustomerData().getUsageMonitoringImage());
    }

    @Test
    public void stepsRefuseWhatTheirRulesRefuse() throws Exception {
        MainActivity a = capture("I-1002", "DStv_i", 0);
        // Next with nothing captured is refused with the signal-meter message.
        click(one().buttonLayout.nextButton);
        assertEquals(a.getString(R.string.capture_signal_meter_reading), ShadowToast.getTextOfLatestToast());
        // An 11-digit SIM number is refused once all other inputs are present, and an empty one is
        // accepted.
        one().simCardNumberEdit.setText("89270012345");
        stepOneInputs(a, true);
        click(one().buttonLayout.nextButton);
        assertEquals(a.getString(R.string.sim_card_length_should_be), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.stepOneFragment, destination(a));
        one().simCardNumberEdit.setText("");
        click(one().buttonLayout.nextButton);
        waitUntil(() -> destination(a) == R.id.stepTwoFragment);
        // A birthmark line without enough fields is refused, and the decoder field stays empty.
        take(a, two().birthmarkQrCodeButton, scan("1,2,3"));
        assertEquals("Please scan valid Birthmark QR Code", ShadowToast.getTextOfLatestToast());
        assertEquals("", two().decoderBarcodeEdit.getText().toString());
        // Quality 49 is refused on Save, while 60 passes this check.
        two().signalQualityEdit.setText("49");
        two().signalStrengthEdit.setText("90");
        click(two().buttonLayout.saveButton);
        assertEquals(a.getString(R.string.signal_value_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.stepTwoFragment, destination(a));
        two().signalQualityEdit.setText("60");
        take(a, two().tvImageButton, photo());
        // With valid signals and a photo but no decoder barcode, Save asks for the scan and step
        // two stays incomplete.
        click(two().buttonLayout.saveButton);
        assertEquals(a.getString(R.string.scan_barcode), ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.getCustomerData().isStep2Completed());
        take(a, two().decoderBarcodeButton, scan("DEC-R2"));
        two().signalQualityEdit.setText("49");
        // Next applies the same signal check as Save.
        click(two().buttonLayout.nextButton);
        assertEquals(a.getString(R.string.signal_value_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(SessionManager.getCustomerData().isStep2Completed());
        assertEquals(R.id.stepTwoFragment, destination(a));
        two().decoderBarcodeEdit.setText("");
        two().signalQualityEdit.setText("60");
        // Going back with the barcode cleared still leaves step two marked incomplete.
        NavHostFragment.findNavController(TestBackend.current(a)).popBackStack();
        waitUntil(() -> destination(a) == R.id.stepOneFragment);
        assertFalse(SessionManager.getCustomerData().isStep2Completed());
    }
}
