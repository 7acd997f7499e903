/*
 * Shows one installation job passed in through the fragment arguments and lets the installer
 * reschedule it, cancel it, open directions to the address, or continue to the first capture step.
 * onCreateView loads the arguments, wires the buttons, fills the fields from the
 * InstallationDetail, reads GPS once and attaches the time-slot listener. A new date comes back
 * from the calendar screen through the back stack saved state (read in onResume) or through
 * onActivityResult, and a new slot comes from the time spinner; each sets dateChanged or
 * timeChanged, and updateButtonState enables the update button from those two flags. Update and
 * cancel both open a reason dialog, which calls reschedule or cancelInstallation; each records
 * pendingAction before subscribing, and onResult uses it to route the reply.
 */
package com.seldevik.installerapplication.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavBackStackEntry;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.models.InstallationDetail;
import com.seldevik.installerapplication.models.Session;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GPSTracker;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.Logger;
import com.seldevik.installerapplication.util.ToastUtils;

import app.api.ApiCallHelper;
import app.api.ApiResponse;
import app.api.JsonBodyBuilder;
import app.binding.CaptureInstallationBinding;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import com.appdynamics.eumagent.runtime.CallTracker;

import app.storage.CustomerDataStore;

import session.SessionManager;

/**
 * One onClick handles every button and the calendar icon. reschedule and cancelInstallation pass
 * this fragment to ApiCallHelper.subscribe, and onResult overrides a BaseFragment method where the
 * reply is handled.
 */
public class CaptureInstallationFragment extends BaseFragment implements
        View.OnClickListener{

    /**
     * Holds RESCHEDULEINSTALLATION or CANCELINSTALLATION once a request has been sent, and is
     * empty before that. onResult turns it back into a ViewType, so it must match a constant name.
     */
    private String pendingAction = "";
    /**
     * Read and cleared only in handleTimeSelectionFallback, the first time that path sees a slot
     * different from the stored one.
     */
    private boolean firstTimeSelection = true;
    private CaptureInstallationBinding binding;
    private InstallationDetail installationDetail;
    private ArrayList<String> installationTypes;
    /**
     * selectedType is written by the type spinner listener. selectedTime stays empty until a slot
     * is chosen and goes into the reschedule body as it is. reason is filled by the reason dialog
     * before either request is sent.
     */
    private String selectedType, selectedTime = "", reason = "";
    /**
     * Schedule dates and picked dates arrive as dd-MM-yyyy, the screen shows yyyy-MM-dd, and the
     * third pattern is what selectedDate holds for requests. The quoted 'Z' is written as a
     * literal letter while the hours come from the device time zone, so a day parsed from a
     * day-only pattern formats as T00:00:00.000Z.
     */
    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    private final DateFormat installationDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    private final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    private final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
    private String installationMethod = "";
    /**
     * Each tracker is created when its request starts and is reported as ended in the matching
     * response handler.
     */
    private CallTracker rescheduleCallTracker = null;
    private CallTracker cancelCallTracker = null;
    /**
     * The constant names are exactly the strings that reschedule and cancelInstallation store in
     * pendingAction.
     */
    private enum ViewType {RESCHEDULEINSTALLATION,  CANCELINSTALLATION}
    /**
     * Both coordinates are read once by fetchGpsLocation when the view is created, and
     * saveCustomerData later copies them as strings.
     */
    private double longitude;
    private double latitude;
    /**
     * Starts as the scheduled day in the ISO date-time pattern and is replaced when a new day is
     * picked. It is handed to the calendar screen and sent in the reschedule body.
     */
    private String selectedDate = "";
    /**
     * Two fixed slot labels, built only when the installation already has a time.
     */
    private ArrayList<String> timeSlots;
    private ArrayAdapter<String> timeAdapter;
    private ArrayAdapter<String> typeAdapter;
    /**
     * The original scheduled day. A picked day is compared with it to decide dateChanged.
     */
    private Date scheduledDate;

    /**
     * updateButtonState enables the update button only while at least one of these is true.
     */
    private boolean dateChanged = false;
    private boolean timeChanged = false;

    public CaptureInstallationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be loaded before populateFields, which does nothing without an
        // InstallationDetail. setTimeListener comes after populateFields has given the time
        // spinner its adapter, which onTimeSlotSelected reads through timeAdapter.
        binding = CaptureInstallationBinding.inflate(inflater, container, false);
        AppDynamicUtils.startTimer("CaptureInstallationFragment.java");

        loadInstallationArguments();
        setupViews();

        // openDatePicker sets this flag to true before leaving for the calendar. It is reset here,
        // in onResume and when a picked date is applied.
        DataLoader.fromScheduleInstallation = false;
        populateFields();
        fetchGpsLocation();
        setTimeListener();
        // Marks an installation as in progress in the shared session while this screen is open.
        SessionManager.setInstallationInProgress(true);

        return binding.getRootScrollView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same name as startTimer in onCreateView, so the two calls pair up.
        AppDynamicUtils.stopTimer("CaptureInstallationFragment.java");
    }

    /**
     * Reads the parcelable stored under "CaptureInstallation". Without arguments
     * installationDetail stays null. The business unit is written into the saved session at once,
     * falling back to a fixed default when the detail has none, and saveCustomerData later reads
     * it back from the session.
     */
    private void loadInstallationArguments() {
        Bundle args = getArguments();
        if (args != null) {
            installationDetail = args.getParcelable("CaptureInstallation");

            String businessUnit = installationDetail.getBusinessUnit();
            Session updatedSession = SessionManager.getSession();
            updatedSession.setBusinessUnit(businessUnit != null ? businessUnit : "DStv");
            SessionManager.saveSession(updatedSession);

            Logger.error("CaptureInstallation Fragment called : BU: " + SessionManager.getSession().getBusinessUnit());
            installationMethod = installationDetail.getInstallationMethod();
        }
    }

    /**
     * Wires every clickable view to onClick and builds the two-line button labels. The type
     * spinner listener only records selectedType.
     */
    private void setupViews() {
        setCaptureTitle();
        binding.buttonGetDirections.setOnClickListener(this);
        binding.buttonUpdate.setOnClickListener(this);
        binding.buttonCancel.setOnClickListener(this);
        // The cancel button is made enabled and fully opaque here. The update button's state is
        // left to updateButtonState.
        binding.buttonCancel.setEnabled(true);
        binding.buttonCancel.setAlpha(1.0f);
        binding.buttonContinue.setOnClickListener(this);

        setButtonLabel(binding.buttonUpdate, R.string.update_label, R.string.customer_details_label);
        setButtonLabel(binding.buttonContinue, R.string.continue_label, R.string.installation_capture_label);
        setButtonLabel(binding.buttonCancel, R.string.cancel_installation_label, R.string.customer_details_label);

        binding.timeDateEdit.setImageResource(R.drawable.ic_calendar_grey);
        binding.timeDateEdit.setOnClickListener(this);

        binding.firstNameValue.setSingleLine(true);
        binding.lastNameValue.setSingleLine(true);
        binding.cellNumberValue.setSingleLine(true);
        binding.alternateCellNumberValue.setSingleLine(true);
        binding.timeDateValue.setSingleLine(true);
        binding.installationTypeValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedType = parent.getItemAtPosition(position).toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * An exception thrown by onTimeSlotSelected, for example when the stored time is shorter than
     * two characters and substring fails, sends the same selection through
     * handleTimeSelectionFallback instead.
     */
    private void setTimeListener() {
        binding.installationTimeValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SuppressLint({"ResourceType"})
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    onTimeSlotSelected(parent, position);
                } catch (Exception e) {
                    e.printStackTrace();
                    handleTimeSelectionFallback(parent, position);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Copies the detail into the form. The email, payment, alternate number and note history rows
     * are hidden when their value is blank, and the type and time spinners get their adapters
     * here.
     */
    private void populateFields() {
        if (installationDetail == null) return;

        binding.firstNameValue.setText(installationDetail.getCustomerFirstName());
        binding.lastNameValue.setText(installationDetail.getCustomerLastName());
        binding.cellNumberValue.setText(withPlusPrefix(installationDetail.getCustomerMobileNo()));

        if (!isBlank(installationDetail.getCustomerEmail())) {
            binding.emailLayout.setVisibility(View.VISIBLE);
            binding.emailView.setVisibility(View.VISIBLE);
            binding.emailValue.setText(installationDetail.getCustomerEmail());
        } else {
            binding.emailLayout.setVisibility(View.GONE);
            binding.emailView.setVisibility(View.GONE);
        }

        if (!isBlank(installationDetail.getInstallationPayment())) {
            binding.installationPaymentLayout.setVisibility(View.VISIBLE);
            binding.installationPaymentView.setVisibility(View.VISIBLE);
            binding.installationPaymentValue.setText(installationDetail.getInstallationPayment());
        } else {
            binding.installationPaymentLayout.setVisibility(View.GONE);
            binding.installationPaymentView.setVisibility(View.GONE);
        }

        if (!isBlank(installationDetail.getCustomerAlternateMobileNo())) {
            binding.alternateCellNumberLayout.setVisibility(View.VISIBLE);
            binding.alternateCellNumberView.setVisibility(View.VISIBLE);
            binding.alternateCellNumberValue.setText(withPlusPrefix(installationDetail.getCustomerAlternateMobileNo()));
        } else {
            binding.alternateCellNumberLayout.setVisibility(View.GONE);
            binding.alternateCellNumberView.setVisibility(View.GONE);
        }

        if (!isBlank(installationDetail.getAdditionalNotesHistory())) {
            binding.editTextNoteHistory.setText(installationDetail.getAdditionalNotesHistory());
            binding.editTextNoteHistory.setVisibility(View.VISIBLE);
        } else {
            binding.editTextNoteHistory.setVisibility(View.GONE);
        }

        binding.autoCompleteTextView.setText(installationDetail.getCustomerAddress());

        // The stored schedule is in dd-MM-yyyy and is shown as yyyy-MM-dd.
        try {
            scheduledDate = installationDateFormat.parse(installationDetail.getInstallationScheduleAt());
            binding.timeDateValue.setText(isoDateFormat.format(scheduledDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Seeds selectedDate with the original day, so a reschedule that only changes the slot
        // still sends the scheduled day.
        selectedDate = isoDateTimeFormat.format(scheduledDate);

        // The type list holds at most the current type, and the spinner is disabled, so it only
        // displays that value.
        installationTypes = new ArrayList<>();
        if (!isBlank(installationDetail.getInstallationType()))
            installationTypes.add(installationDetail.getInstallationType());

        typeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, installationTypes);
        binding.installationTypeValue.setAdapter(typeAdapter);
        binding.installationTypeValue.setEnabled(false);
        binding.installationTypeValue.setClickable(false);

        // Both slots are offered whenever a time exists. indexOf matches the trimmed stored time
        // against the labels character for character, dash included, and gives -1 when neither
        // matches.
        if (!isBlank(installationDetail.getInstallationTime())) {
            binding.installationTimeValue.setVisibility(View.VISIBLE);
            timeSlots = new ArrayList<>();
            timeSlots.add("08:00 – 12:00");
            timeSlots.add("12:00 – 18:00");

            timeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, timeSlots);
            binding.installationTimeValue.setAdapter(timeAdapter);
            int index = timeSlots.indexOf(installationDetail.getInstallationTime().trim());
            binding.installationTimeValue.setSelection(index);
        } else {
            binding.installationTimeValue.setVisibility(View.GONE);
        }
    }

    /**
     * Treats null, empty and whitespace-only values as blank.
     */
    private boolean isBlank(String value) {
        return value == null || value.trim().isEmpty() || value.equalsIgnoreCase(" ");
    }

    /**
     * Reached from onReasonConfirmed after reason is set. It posts to the same submitInstallation
     * call as reschedule, and only the body builder differs. Typed notes are copied into the
     * detail only while the notes field is visible.
     */
    public void cancelInstallation() {
        showProgress(context);
        cancelCallTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.SCHEDULE_OWN_INSTALLATION, "CaptureInstallationFragment.java", "cancelInstallation()");
        pendingAction = "CANCELINSTALLATION";

        JsonBodyBuilder jsonBodyBuilder = JsonBodyBuilder.getInstance(getContext());

        if (binding.editTextAdditionalNotes.getVisibility() == View.VISIBLE) {
            installationDetail.setInstallationAdditionalNotes(binding.editTextAdditionalNotes.getText().toString().trim());
        }

        // jsonResult and apiClientFactory are inherited fields, and the call is started by the
        // subscribe below.
        jsonResult = apiClientFactory.getInstallerService(getContext(), false)
                .submitInstallation(jsonBodyBuilder.buildCancelInstallation(installationDetail, reason));

        ApiCallHelper.subscribe(jsonResult, this);
    }

    /**
     * The customer record is filled on a new single-thread executor, shut down once that task has
     * run, so it is not on the UI thread. Coordinates are whatever fetchGpsLocation read when the
     * view was created. Any failure is only printed, so the record may be left partly updated.
     */
    public void saveCustomerData() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //background work
                try {
                    // A missing email is stored as an empty string. The other fields are copied
                    // exactly as the detail holds them.
                    String email = (installationDetail.getCustomerEmail() != null) ? installationDetail.getCustomerEmail() : "";
                    // Starts from the customer data already in the session, so any field not set
                    // below keeps its earlier value.
                    CustomerData customerData = SessionManager.getCustomerData();
                    customerData.setInstallationId(installationDetail.getInstallationId());
                    customerData.setBusinessUnit(SessionManager.getSession().getBusinessUnit());
                    customerData.setFirstName(installationDetail.getCustomerFirstName());
                    customerData.setInstallationStatus(installationDetail.getInstallationStatus());
                    customerData.setIsFailed(installationDetail.getIsFailed());
                    customerData.setLastName(installationDetail.getCustomerLastName());
                    customerData.setCellNumber(installationDetail.getCustomerMobileNo());
                    customerData.setInstallationType(installationDetail.getInstallationType());
                    customerData.setAddress(installationDetail.getCustomerAddress());
                    customerData.setAppointmentDateTime(installationDetail.getInstallationScheduleAt());
                    customerData.setInstallationType(installationDetail.getInstallationType());
                    customerData.setInstallationTypeCode(installationDetail.getInstallationTypeCode());
                    customerData.setEmail(email);
                    customerData.setInstallerId(SessionManager.getSession().getInstallerId());
                    customerData.setStep1GPSLatitude(String.valueOf(latitude));
                    customerData.setStep1GPSLongitude(String.valueOf(longitude));
                    SessionManager.saveCustomerData(customerData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        executor.shutdown();
    }

    /**
     * The calendar screen leaves its choice in the saved state of the current back stack entry,
     * and applySelectedDate reads it each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        DataLoader.fromScheduleInstallation = false;
        GoogleTrackUtil.screenVisit(getString(R.string.capture_installation_screen));
        applySelectedDate();
    }

    /**
     * Builds a single-line text field inside a vertical layout, with margins and padding given in
     * raw pixels. Passing null as the OK listener and attaching the real one in the show listener
     * replaces the default handler, which would close the dialog on every click. That lets an
     * empty reason keep the dialog open.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    void showReasonDialog(boolean isReschedule) {
        EditText editText = new EditText(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);
        editText.setBackground(getResources().getDrawable(R.drawable.custom_edit_text));
        lp.leftMargin = 32; lp.rightMargin = 32;
        editText.setPadding(32, 32, 32, 32);
        editText.setTextColor(getResources().getColor(R.color.colorBlack));
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        editText.setLayoutParams(lp);
        ll.setLayoutParams(lp);
        ll.addView(editText);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(ll)
                .setTitle(getResources().getString(R.string.reason_title))
                .setMessage(getResources().getString(R.string.reason_message))
                .setPositiveButton(android.R.string.ok, null)
                .create();
        alertDialog.setOnShowListener(dialog -> setupReasonDialogButton(editText, isReschedule, dialog));
        alertDialog.show();
    }

    /**
     * getButton is called inside the show listener, because the dialog has created its buttons by
     * then.
     */
    private void setupReasonDialogButton(EditText editText, boolean isReschedule, DialogInterface dialog) {
        Button okButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(v -> onReasonConfirmed(editText, dialog, isReschedule, v));
    }

    /**
     * An empty or whitespace-only reason is rejected with a toast and the dialog stays open.
     * Otherwise the trimmed text is kept in reason and sent with the reschedule or cancel
     * request.
     */
    private void onReasonConfirmed(EditText editText, DialogInterface dialog, boolean isReschedule, View v) {
        if (editText.getText().toString().trim().equalsIgnoreCase("")) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.reason_error));
            return;
        }

        reason = editText.getText().toString().trim();
        dialog.dismiss();
        if (isReschedule) reschedule(); else cancelInstallation();
    }

    /**
     * Coordinates are read only here, at view creation, so a later change of position is not
     * picked up unless the view is created again.
     */
    void fetchGpsLocation() {
        GPSTracker gps = new GPSTracker(getContext());
        latitude = gps.getLatitude();
        longitude = gps.getLongitude();
    }

    /**
     * The body carries selectedDate in the ISO date-time pattern, selectedTime (empty if no slot
     * was ever chosen) and the reason. Visible notes are copied into the detail first, as in
     * cancelInstallation.
     */
    public void reschedule() {
        showProgress(context);

        rescheduleCallTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.SCHEDULE_OWN_INSTALLATION, "CaptureInstallationFragment.java", "rescheduleInstallation()");
        pendingAction = "RESCHEDULEINSTALLATION";
        JsonBodyBuilder jsonBodyBuilder = JsonBodyBuilder.getInstance(getContext());

        if (binding.editTextAdditionalNotes.getVisibility() == View.VISIBLE) {
            installationDetail.setInstallationAdditionalNotes(binding.editTextAdditionalNotes.getText().toString().trim());
        }

        jsonResult = apiClientFactory.getInstallerService(getContext(), false)
                .submitInstallation(jsonBodyBuilder.buildRescheduleInstallation(installationDetail, selectedDate, selectedTime, reason));

        ApiCallHelper.subscribe(jsonResult, this);
    }

    @Override
    public void onResult(ApiResponse response) {
        // The progress shown by reschedule or cancelInstallation is dismissed before any branch.
        // An unsuccessful reply or an empty body shows the generic error.
        dismissProgress();
        if (response.isSuccessful() && response.getBody() != null) {
            // pendingAction must hold the exact name of a ViewType constant, set by reschedule()
            // or cancelInstallation() before the call is subscribed, because valueOf maps it back
            // to the branch that handles the reply.
            switch (ViewType.valueOf(pendingAction.toUpperCase())) {
                case RESCHEDULEINSTALLATION: handleRescheduleResult(response.getBody().toString()); break;
                case CANCELINSTALLATION: handleCancelResponse(response.getBody().toString()); break;
            }
        } else {
            showSomethingWentWrong();
        }
    }

    /**
     * Ends the tracker before parsing. A reply with "message" is judged by
     * handleRescheduleResponse, and one without it shows "errorMessage" or, if that is absent too,
     * the time-out text. Unparseable JSON shows the generic error and clears the calendar flag.
     */
    private void handleRescheduleResult(String response) {
        AppDynamicUtils.reportCallEnded(rescheduleCallTracker);
        try {
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.has("message")) {
                handleRescheduleResponse(responseObject);
            } else {
                showRescheduleError(responseObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showSomethingWentWrong();
            DataLoader.fromScheduleInstallation = false;
        }
    }

    /**
     * Success is only the exact text "Installation submitted successfully", compared ignoring
     * case. Any other message is reported on the tracker as an exception and shown in an error
     * dialog.
     */
    private void handleRescheduleResponse(JSONObject responseObject) throws JSONException {
        if (responseObject.get("message").toString().equalsIgnoreCase("Installation submitted successfully")) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getString(R.string.reschedule_installation_success))
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> onRescheduleConfirmed(dialog, which))
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setCancelable(false)
                    .show();
        } else {
            AppDynamicUtils.reportCallEndedWithException(rescheduleCallTracker, responseObject.get("message").toString());
            DataLoader.showErrorDialog(getContext(), responseObject.get("message").toString());
        }
    }

    private void showRescheduleError(JSONObject responseObject) throws JSONException {
        if (responseObject.has("errorMessage")) {
            DataLoader.showErrorDialog(getContext(), responseObject.get("errorMessage").toString());
        } else {
            DataLoader.showErrorDialog(getContext(),
                    getResources().getString(R.string.request_time_out_error));
        }
    }

    /**
     * Saves a new CustomerData that holds only the installation id through CustomerDataStore, then
     * navigates to the capture installation destination. The dialog cannot be cancelled, so this
     * runs only from its OK button.
     */
    private void onRescheduleConfirmed(DialogInterface dialog, int which) {
        CustomerData customerData = new CustomerData();
        customerData.setInstallationId(installationDetail.getInstallationId());
        CustomerDataStore.save(customerData);
        Bundle bundle = new Bundle();
        bundle.putString("selecteddate", selectedDate);
        navigateTo(R.id.captureInstallationFragment);
    }

    /**
     * Does the same as onRescheduleConfirmed, but for a confirmed cancellation.
     */
    private void onCancelConfirmed(DialogInterface dialog, int which) {
        CustomerData customerData = new CustomerData();
        customerData.setInstallationId(installationDetail.getInstallationId());
        CustomerDataStore.save(customerData);
        Bundle bundle = new Bundle();
        bundle.putString("selecteddate", selectedDate);
        navigateTo(R.id.captureInstallationFragment);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Update and cancel both go through the reason dialog, where true means reschedule and
        // false means cancel. The date icon opens the calendar.
        switch (v.getId()) {
            case R.id.button_update:
                showReasonDialog(true);
                break;
            case R.id.button_cancel:
                showReasonDialog(false);
                break;
            case R.id.button_get_directions:
                openDirections();
                break;
            case R.id.button_continue:
                navigateToStepOne();
                break;
            case R.id.time_date_edit:
                openDatePicker();
                break;
        }
    }

    /**
     * navigationMode is set before leaving. saveCustomerData runs on its own thread, so the
     * navigation does not wait for the customer record to be written.
     */
    private void navigateToStepOne() {
        MainActivity.navigationMode = 2;
        saveCustomerData();
        navigateAndToggleNav(R.id.stepOneFragment, null, null);
    }

    /**
     * An empty or whitespace-only address shows a toast and opens nothing.
     */
    private void openDirections() {
        String address = binding.autoCompleteTextView.getText().toString().trim();
        if (address.length() == 0) {
            ToastUtils.showToast(getContext(), getResources().getString(R.string.enter_address));
            return;
        }
        // geo:0,0 with a q parameter asks the maps app to search for the address text, encoded. The
        // intent is limited to the Google Maps package, and nothing happens when no activity can
        // handle it.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
        Intent launchMap = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        launchMap.setPackage("com.google.android.apps.maps");
        if (launchMap.resolveActivity(getContext().getPackageManager()) != null)
            startActivity(launchMap);
    }

    /**
     * The from value of 1 and the current selectedDate travel to the calendar. The chosen day
     * comes back through the saved state that applySelectedDate reads.
     */
    private void openDatePicker() {
        DataLoader.fromScheduleInstallation = true;
        Bundle bundle = new Bundle();
        bundle.putInt("from", 1);
        bundle.putString("selecteddate", selectedDate);
        navigateAndToggleNav(R.id.action_captureInstallationFragment_to_calendarFragment, bundle, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 1010 with a non-null SelectedDate extra, this runs the same dd-MM-yyyy
        // conversion as applySelectedDate. The title is reset for that request code whether or not
        // a date came back.
        if (requestCode == 1010) {
            if (data != null && data.hasExtra("SelectedDate") && data.getStringExtra("SelectedDate") != null) {
                DataLoader.fromScheduleInstallation = false;
                selectedDate = data.getStringExtra("SelectedDate");
                try {
                    Date pickedDate = installationDateFormat.parse(selectedDate);
                    selectedDate = isoDateFormat.format(pickedDate);
                    binding.timeDateValue.setText(selectedDate);
                    selectedDate = isoDateTimeFormat.format(pickedDate);
                    // Picking the scheduled day again sets dateChanged back to false, which can
                    // disable the update button once more.
                    dateChanged = scheduledDate.compareTo(pickedDate) != 0;
                    updateButtonState();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            setCaptureTitle();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes directly to the toolbar through MainActivity's static binding, setting the icon on
     * the left and the capture title.
     */
    private void setCaptureTitle() {
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_schedule_installation_white), null, null, null);
        MainActivity.binding.toolbarBinding.headerTextView.setText(getResources().getString(R.string.capture_installation));
    }

    /**
     * Reads "selectedDate", expected as dd-MM-yyyy, from the current back stack entry. The screen
     * gets yyyy-MM-dd and the field keeps the ISO date-time form. The value is read but not
     * removed, so every resume applies it again and recomputes dateChanged.
     */
    private void applySelectedDate() {
        if (navController != null && navController.getCurrentBackStackEntry().getSavedStateHandle().get("selectedDate") != null) {
            NavBackStackEntry entry = navController.getCurrentBackStackEntry();
            Objects.requireNonNull(entry);
            selectedDate = (String) entry.getSavedStateHandle().get("selectedDate");
            DataLoader.fromScheduleInstallation = false;
            if (selectedDate != null) {
                try {
                    Date pickedDate = installationDateFormat.parse(selectedDate);
                    selectedDate = isoDateFormat.format(pickedDate);
                    binding.timeDateValue.setText(selectedDate);
                    selectedDate = isoDateTimeFormat.format(pickedDate);
                    dateChanged = scheduledDate.compareTo(pickedDate) != 0;
                    updateButtonState();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Follows the same success check as handleRescheduleResponse. A reply without "message" shows
     * nothing here, since the progress is already dismissed.
     */
    private void handleCancelResponse(String response) {
        AppDynamicUtils.reportCallEnded(cancelCallTracker);
        try {
            JSONObject responseObject = new JSONObject(response);
            if (responseObject.has("message")) {
                if (responseObject.get("message").toString().equalsIgnoreCase("Installation submitted successfully")) {
                    new AlertDialog.Builder(getContext())
                            .setMessage(getActivity().getResources().getString(R.string.cancel_installation_success))
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> onCancelConfirmed(dialog, which))
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setCancelable(false)
                            .show();
                } else {
                    AppDynamicUtils.reportCallEndedWithException(cancelCallTracker, responseObject.get("message").toString());
                    DataLoader.showErrorDialog(getContext(), responseObject.get("message").toString());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showSomethingWentWrong();
            DataLoader.fromScheduleInstallation = false;
        }
    }

    /**
     * The span covers only the title's characters. For a six-letter title it covers positions 0 to
     * 6, so the first line is drawn 1.5 times larger, and the newline and subtitle keep the normal
     * size.
     */
    private void setButtonLabel(Button button, int titleId, int subtitleId) {
        String label = getResources().getString(titleId) + "\n" + getResources().getString(subtitleId);
        SpannableString spannableString = new SpannableString(label);
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, getResources().getString(titleId).length(), 0);
        button.setText(spannableString);
    }

    /**
     * A disabled update button is also drawn at half opacity.
     */
    private void updateButtonState() {
        if (!dateChanged && !timeChanged) {
            binding.buttonUpdate.setEnabled(false);
            binding.buttonUpdate.setAlpha(0.5f);
        } else {
            binding.buttonUpdate.setEnabled(true);
            binding.buttonUpdate.setAlpha(1.0f);
        }
    }

    /**
     * A '+' anywhere in the number leaves it unchanged, and otherwise one is prepended, so "123"
     * becomes "+123".
     */
    private String withPlusPrefix(String number) {
        if (number.contains("+")) {
            return number;
        } else {
            return "+" + number;
        }
    }

    /**
     * Only the first two characters, the start hour, are compared. With a stored "08:00 – 12:00",
     * picking the second slot compares "08" with "12" and sets timeChanged, and picking the first
     * slot again clears it.
     */
    private void onTimeSlotSelected(AdapterView<?> parent, int position) {
        timeChanged = !installationDetail.getInstallationTime().substring(0, 2)
                .equals(timeAdapter.getItem(position).substring(0, 2));
        selectedTime = parent.getItemAtPosition(position).toString();
        updateButtonState();
    }

    /**
     * A slot different from the stored one is recorded and enables the button. On the first such
     * call the flag is cleared and control falls through to disable the button, while later
     * differing picks return with it enabled. A pick matching the stored slot disables it.
     * getPosition gives -1 when the stored time is not a label, so every position then counts as
     * different.
     */
    private void handleTimeSelectionFallback(AdapterView<?> parent, int position) {
        if (position != timeAdapter.getPosition(installationDetail.getInstallationTime())) {
            selectedTime = parent.getItemAtPosition(position).toString();
            binding.buttonUpdate.setEnabled(true);
            binding.buttonUpdate.setAlpha(1.0f);
            if (!firstTimeSelection) {
                return;
            }
            firstTimeSelection = false;
        }
        binding.buttonUpdate.setEnabled(false);
        binding.buttonUpdate.setAlpha(0.5f);
    }

    /**
     * Only delegates to BaseFragment. All view setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
