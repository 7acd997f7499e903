/*
 * Shows one pending installation passed in the "PendingInstallation" argument and lets the
 * installer accept or decline it. Accept first calls checkInstallation; when the status answer is
 * true, handleCheckResponse calls validateInstallation("Accepted"), while Decline collects a
 * reason in a dialog and calls validateInstallation("Declined"). Both requests return through the
 * single onResult, which picks handleCheckResponse or handleValidateResponse from the requestType
 * that the last request set. A successful submit sets the shared
 * DataLoader.fromPendingInstallation flag and shows a dialog whose OK button navigates away.
 */
package com.seldevik.installerapplication.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.NotificationsPojo;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.CommonUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.appdynamics.eumagent.runtime.CallTracker;

import app.binding.PendingApprovalBinding;

import app.api.ApiCallHelper;
import app.api.ApiResponse;
import app.api.JsonBodyBuilder;

import session.SessionManager;

/**
 * Shows a pending installation and lets the installer accept or decline it.
 */
public class PendingApprovalFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each request keeps its own tracker, so the status check and the submit that may follow it
     * are reported separately by their own handlers.
     */
    private CallTracker checkCallTracker = null;
    private CallTracker validateCallTracker = null;
    /**
     * Set by checkInstallation or validateInstallation just before subscribing; onResult maps it
     * to a ViewType, so one of them must have run before a result arrives.
     */
    private String requestType = "";
    /**
     * Read from the arguments in onCreateView; checkInstallation, validateInstallation and the
     * installation-method check dereference it without a null test.
     */
    private NotificationsPojo notification;
    private PendingApprovalBinding binding;
    // reason entered when declining
    private String reason = " ";
    /**
     * Last state submitted, kept so handleValidateResponse can choose between the accept and
     * decline dialogs; only validateInstallation sets it.
     */
    private String appState;

    /**
     * Constant names match the requestType strings set before each request.
     */
    private enum ViewType {
        CHECK_INSTALLATION, VALIDATE_INSTALLATION
    }

    /**
     * Handles the check installation response (success or error) and performs the necessary actions based on the status.
     *
     * @param jsonResult The response result
     */
    private void handleCheckResponse(String jsonResult) {
        AppDynamicUtils.reportCallEnded(checkCallTracker);
        try {
            JSONObject response = new JSONObject(jsonResult);
            if (response.has("status")) {
                // The status is read as a string and compared ignoring case, so both a JSON
                // boolean true and the text "true" lead to the submit; any other value shows the
                // server's message instead.
                if (response.getString("status").equalsIgnoreCase("true")) {
                    validateInstallation("Accepted");

                } else {
                    DataLoader.fromPendingInstallation = true;
                    // If "message" is missing, getString throws and handleError runs instead of
                    // the dialog.
                    String message = response.getString("message");
                    // ignoreResult makes closing this dialog do nothing further, so the user stays
                    // on this screen.
                    DataLoader.showSuccessDialogFragment(this, message, PendingApprovalFragment::ignoreResult);
                }
            } else {
                // A body without "status" shows a generic error and sends no further request.
                DataLoader.showErrorDialog(getActivity(), getResources().getString(R.string.something_went_wrong));
            }

        } catch (JSONException e) {
            handleError(e);
        }
    }

    /**
     * Handles the response of a validate installation API call.
     * Depending on the app state, shows corresponding success dialogs.
     *
     * @param jsonResult The JSON response from the API
     */
    private void handleValidateResponse(String jsonResult) {
        AppDynamicUtils.reportCallEnded(validateCallTracker);
        try {
            JSONObject json = new JSONObject(jsonResult);
            if (json.has("message")) {
                String message = json.getString("message");
                // Success is recognised only by this exact message text, case ignored; any other
                // text goes to the error branch.
                if (message.equalsIgnoreCase("Installation submitted successfully")) {
                    DataLoader.fromPendingInstallation = true;
                    // appState was stored by validateInstallation when this request was sent.
                    if (appState.equalsIgnoreCase("Accepted")) {
                        showAcceptSuccessDialog();
                    } else {
                        showDeclineSuccessDialog();
                    }
                } else {
                    // A rejected submit reports the server's message on the tracker, resets the
                    // shared flag and shows that message as an error.
                    AppDynamicUtils.reportCallEndedWithException(validateCallTracker, message);
                    DataLoader.fromPendingInstallation = false;
                    DataLoader.showErrorDialog(getActivity(), message);
                }
            } else {
                DataLoader.showErrorDialog(getActivity(), getResources().getString(R.string.something_went_wrong));
            }
        } catch (JSONException e) {
            handleError(e);
        }
    }

    private void setupViews() {
        MainActivity.binding.toolbarBinding.headerTextView.setText(getResources().getString(R.string.pending_approval));
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_schedule_installation_white), null, null, null);
        // Both buttons route to onClick, which tells them apart by view id.
        binding.acceptButton.setOnClickListener(this);
        binding.declineButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = PendingApprovalBinding.inflate(inflater, container, false);
        AppDynamicUtils.startTimer("PendingApprovalFragment.java");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key matches the bundle NotificationFragment builds on tap; arguments carrying it
            // are required because the installation-method check below dereferences notification.
            notification = bundle.getParcelable("PendingInstallation");
        }
        // Clears any stored pending installation each time the view is created; onAcceptDialogOk
        // later chooses its route by whether one is stored at that point.
        SessionManager.setPendingInstallation(null);
        setupViews();
        // The installation-method branch below sets timeRemainingLabel and noteLabel again, so its
        // choice is what finally shows.
        if (DataLoader.fromNotification) {
            binding.timeRemainingLabel.setVisibility(View.GONE);
            DataLoader.fromNotification = false; // Reset the flag
        } else {
            binding.timeRemainingLabel.setVisibility(View.VISIBLE);
            binding.noteLabel.setVisibility(View.VISIBLE);
        }
        populateDetails();

        // Only PREFERRED installations (case ignored) can be declined; any other method is shown
        // as a broadcast with a half-transparent, disabled Decline button and the time and note
        // labels. The method value must be non-null here.
        if (notification.getNotificationInstallationMethod().equalsIgnoreCase("PREFERRED")) {
            binding.pendingApprovalLabel.setText(getString(R.string.preferred_installation_details));
            binding.timeRemainingLabel.setVisibility(View.GONE);
            binding.noteLabel.setVisibility(View.GONE);

            binding.declineButton.setAlpha(1f);
            binding.declineButton.setEnabled(true);

        } else {
            binding.pendingApprovalLabel.setText(getString(R.string.broadcast_installation_details));

            binding.timeRemainingLabel.setVisibility(View.VISIBLE);
            binding.noteLabel.setVisibility(View.VISIBLE);

            binding.declineButton.setAlpha(0.5f);
            binding.declineButton.setEnabled(false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppDynamicUtils.stopTimer("PendingApprovalFragment.java");
    }


    /**
     * Shows a dialog asking the reason for declining the installation
     */
    void showDeclineReasonDialog() {
        // Margins and padding are 32 raw pixels each, not density-independent units; the text size
        // is 14sp.
        final int MARGIN = 32;
        final EditText reasonEditText = new EditText(getActivity());
        LinearLayout container = new LinearLayout(getActivity());
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        reasonEditText.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.custom_edit_text));
        layoutParams.leftMargin = MARGIN;
        layoutParams.rightMargin = MARGIN;

        reasonEditText.setPadding(32, 32, 32, 32);
        reasonEditText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorBlack));
        reasonEditText.setSingleLine(true);
        reasonEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        reasonEditText.setLayoutParams(layoutParams);
        container.setLayoutParams(layoutParams);
        container.addView(reasonEditText);

        final AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).setView(container).setTitle(getResources().getString(R.string.reason_title)).setMessage(getResources().getString(R.string.reason_message)).setPositiveButton(android.R.string.ok, null).create();

        // The OK button's listener is replaced after the dialog shows, so a click with empty text
        // shows a toast and keeps the dialog open rather than closing it as the builder's default
        // button handling would.
        alertDialog.setOnShowListener(dialog -> {
            Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view -> {
                String reasonText = reasonEditText.getText().toString().trim();
                // The trimmed text is tested, so a reason made only of spaces is rejected.
                if (reasonText.equalsIgnoreCase("")) {
                    ToastUtils.showToast(context, getResources().getString(R.string.reason_error));
                } else {
                    reason = reasonEditText.getText().toString().trim();
                    // Dismiss the dialog box
                    dialog.dismiss();
                    // Submit the declined state
                    validateInstallation("Declined");

                }
            });
        });

        alertDialog.show();
    }

    /**
     * Submits the given app state for the installation together with the decline reason.
     */
    public void validateInstallation(String appState) {
        showProgress(context);
        // The tracker label is built from two constants only, so it is the same for every
        // installation.
        validateCallTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.SCHEDULE_OWN_INSTALLATION, "PendingApprovalFragment.java", "validateInstallation()");
        requestType = "VALIDATE_INSTALLATION";
        // The state is written onto the notification before the body is built so buildConfirmation
        // sends it, and the field copy lets handleValidateResponse pick the dialog.
        notification.setNotificationAppState(appState);
        this.appState = appState;
        // Build the request body from the notification and the reason
        JsonObject requestBody = JsonParser.parseString(JsonBodyBuilder.getInstance(getActivity()).buildConfirmation(notification, reason).toString()).getAsJsonObject();
        jsonResult = apiClientFactory.getInstallerService(getActivity(), false).submitInstallation(requestBody);
        ApiCallHelper.subscribe(jsonResult, this);
    }

    /**
     * Called when the accept success dialog is confirmed.
     * Navigates to the calendar, depending on whether the installation came from a push.
     *
     * @param dialog The dialog interface.
     * @param which  The button that was clicked.
     */
    private void onAcceptDialogOk(DialogInterface dialog, int which) {
        // Both branches end on the calendar; they differ only in which destination navigateTo
        // receives first and whether the stored pending installation is cleared.
        if (SessionManager.getPendingInstallation() != null) {
            navigateTo(R.id.pendingApprovalFragment);
            navigateAndToggleNav(R.id.calendarFragment, null, null);
            SessionManager.setPendingInstallation(null);
        } else {
            navigateTo(R.id.notificationFragment);
            navigateAndToggleNav(R.id.calendarFragment, null, null);

        }
    }

    /**
     * Called when the decline success dialog is closed.
     */
    private void onDeclineDialogOk(boolean out) {
        // The dialog's flag is ignored; closing it always navigates the same way.
        navigateTo(R.id.pendingApprovalFragment);
    }

    /**
     * Callback interface for handling the result of showing a success dialog fragment.
     */
    public interface SuccessCallback {
        /**
         * Callback method invoked when showing a success dialog fragment is completed.
         *
         * @param outside the flag passed back by the dialog.
         */
        void onResult(boolean outside);
    }

    /**
     * No-op SuccessCallback used when the status check does not return true.
     */
    private static void ignoreResult(boolean outside) {
    }

    /**
     * Queries the installation's status by request id and installation id; the answer goes through
     * onResult to handleCheckResponse, which decides whether to submit.
     */
    public void checkInstallation() {
        showProgress(context);
        // The tracker label mirrors the query parameters of the status request.
        checkCallTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.INSTALLATION_STATUS + "?id=" + notification.getInstallationRequestId() + "&installationId=" + notification.getNotificationId(), "PendingApprovalFragment.java", "checkInstallation()");
        requestType = "CHECK_INSTALLATION";
        jsonResult = apiClientFactory.getInstallerService(getActivity(), false).getInstallationStatus(notification.getInstallationRequestId(), notification.getNotificationId());
        ApiCallHelper.subscribe(jsonResult, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        GoogleTrackUtil.screenVisit(getString(R.string.pending_installations_screen));
    }

    @Override
    public void onResult(ApiResponse result) {
        dismissProgress();
        String jsonResults = result.getBody().toString();
        // An empty body shows a generic error and routes nowhere, leaving that request's tracker
        // unreported.
        if (jsonResults.isEmpty()) {
            dismissProgress();
            DataLoader.showErrorDialog(getActivity(), getString(R.string.something_went_wrong));
            return;
        }
        // Routing uses only the most recent request type; the accept submit is started from the
        // check's handler, after the check's result has been routed.
        switch (ViewType.valueOf(requestType.toUpperCase())) {
            case CHECK_INSTALLATION:
                handleCheckResponse(result.getBody().toString());
                break;

            case VALIDATE_INSTALLATION:
                handleValidateResponse(result.getBody().toString());
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Accept goes through the status check before any submit, while Decline asks for a reason
        // first; the lint suppression covers switching on resource ids.
        switch (v.getId()) {
            case R.id.button_accept:
                // check if installation is still available on the portal
                checkInstallation();
                break;
            case R.id.button_decline:
                // provide an input dialog to get reason
                showDeclineReasonDialog();
                break;
        }
    }

    /**
     * Populates the UI with the details of the notification.
     */
    private void populateDetails() {
        if (notification != null) {
            binding.firstNameValue.setText(CommonUtils.checkNull(notification.getNotificationCustomerFirstName()));
            binding.lastNameValue.setText(CommonUtils.checkNull(notification.getNotificationCustomerLastName()));
            binding.cellNumberValue.setText(CommonUtils.checkNull(notification.getNotificationCustomerMobileNo()));
            // checkNull runs before trim, so a null address shows as empty.
            binding.physicalAddressValue.setText(CommonUtils.checkNull(notification.getNotificationCustomerAddress()).trim());

            String createdAt = CommonUtils.checkNull(notification.getNotificationScheduleAt());
            // Only the part before the first "T" is shown: for an ISO-style timestamp that is the
            // date, a value without "T" shows whole, and a null value becomes "" which splits into
            // one empty element.
            String[] splitString = createdAt.split("T");

            binding.timeDateValue.setText(splitString[0]);

            // Each optional row (email, company, time, payment, notes) is shown only when its
            // helper finds non-blank text, and hidden otherwise.
            if (isEmailPresent(notification.getNotificationCustomerEmail())) {
                binding.emailLabel.setVisibility(View.VISIBLE);
                binding.emailView.setVisibility(View.VISIBLE);
                binding.emailValue.setText(CommonUtils.checkNull(notification.getNotificationCustomerEmail()));
            } else {
                binding.emailLabel.setVisibility(View.GONE);
                binding.emailView.setVisibility(View.GONE);
            }
            if (isCompanyPresent(notification.getCompany())) {
                binding.companyLabel.setVisibility(View.VISIBLE);
                binding.companyValue.setVisibility(View.VISIBLE);
                binding.companyView.setVisibility(View.VISIBLE);
                binding.companyValue.setText(CommonUtils.checkNull(notification.getCompany()));
            } else {
                binding.companyLabel.setVisibility(View.GONE);
                binding.companyView.setVisibility(View.GONE);
            }

            // The type code is set without checkNull, so a null value leaves the field showing
            // empty text.
            binding.requestDetailsValue.setText(notification.getNotificationInstallationTypeCode());

            if (isInstallationTimePresent(notification.getNotificationInstallationTime())) {
                binding.installationTimeLabel.setVisibility(View.VISIBLE);
                binding.installationTimeView.setVisibility(View.VISIBLE);
                binding.installationTimeValue.setText(CommonUtils.checkNull(notification.getNotificationInstallationTime()));
            } else {
                binding.installationTimeLabel.setVisibility(View.GONE);
                binding.installationTimeView.setVisibility(View.GONE);
            }

            if (isPaymentPresent(notification.getNotificationInstallationPayment())) {
                binding.installationPaymentLabel.setVisibility(View.VISIBLE);
                binding.installationPaymentView.setVisibility(View.VISIBLE);
                binding.installationPaymentValue.setText(CommonUtils.checkNull(notification.getNotificationInstallationPayment()));
            } else {
                binding.installationPaymentLabel.setVisibility(View.GONE);
                binding.installationPaymentView.setVisibility(View.GONE);
            }

            if (isAdditionalNotesPresent(notification.getNotificationAdditionalNotes())) {
                binding.additionalNotesLabel.setVisibility(View.VISIBLE);
                binding.additionalNotesView.setVisibility(View.VISIBLE);
                binding.additionalNotesValue.setText(CommonUtils.checkNull(notification.getNotificationAdditionalNotes()));
            } else {
                binding.additionalNotesLabel.setVisibility(View.GONE);
                binding.additionalNotesView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Checks whether an email is present for the notification
     */
    private boolean isEmailPresent(String email) {
        // True only for non-null text containing a non-whitespace character; for example "  "
        // trims to "" and returns false.
        return email != null && !email.trim().isEmpty() && !email.equalsIgnoreCase(" ");
    }

    /**
     * Checks whether a company is present for the notification
     */
    private boolean isCompanyPresent(String company) {
        return company != null && !company.trim().isEmpty() && !company.equalsIgnoreCase(" ");
    }

    /**
     * Checks whether an installation time is present for the notification
     */
    private boolean isInstallationTimePresent(String installationTime) {
        return installationTime != null && !installationTime.trim().isEmpty() && !installationTime.equalsIgnoreCase(" ");
    }

    /**
     * Checks whether a payment is present for the notification
     */
    private boolean isPaymentPresent(String payment) {
        return payment != null && !payment.trim().isEmpty() && !payment.equalsIgnoreCase(" ");
    }


    /**
     * Checks whether additional notes are present for the notification
     */
    private boolean isAdditionalNotesPresent(String additionalNotes) {
        // Same rule as the other presence checks, written as a length test on the trimmed text.
        return additionalNotes != null && additionalNotes.trim().length() > 0 && !additionalNotes.equalsIgnoreCase(" ");
    }

    /**
     * Show a success dialog when an installation is accepted
     */
    private void showAcceptSuccessDialog() {
        // The dialog is not cancelable, so only OK closes it and onAcceptDialogOk always runs.
        new AlertDialog.Builder(requireActivity()).setMessage(getResources().getString(R.string.accept_installation_success)).setPositiveButton(android.R.string.ok, (dialog, which) -> {
            onAcceptDialogOk(dialog, which);
        }).setIcon(android.R.drawable.ic_dialog_info).setCancelable(false).show();
    }

    /**
     * Show a success dialog when an installation is declined
     */
    private void showDeclineSuccessDialog() {
        // The dialog fragment calls onDeclineDialogOk with its flag when it closes.
        DataLoader.showSuccessDialogFragment(this, getResources().getString(R.string.decline_installation_success), this::onDeclineDialogOk);
    }


}
