/*
 * Loads a customer's survey questions from the installer service, shows them with the customer's
 * details, and posts the chosen question and answer ids back. When the session holds customer
 * data, setupScreen starts the load at once; otherwise the user enters a card number and searches.
 * Both calls go through ApiCallHelper with this fragment as the callback, and requestType records
 * which call is in flight so that onResult and onError pass the reply to handleQuestionsResponse
 * or handleSubmitResponse. A failed load is retried up to three times, five seconds apart, and
 * retryCount is shared by fetchQuestions, scheduleRetry and both error paths.
 * installationMethodUtil is created only when questions arrive, so the radio listener and
 * validateSelection need a successful load first.
 */
package com.seldevik.installerapplication.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.BaseActivity;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.models.new_installation.Answer;
import com.seldevik.installerapplication.models.new_installation.Questionnaires;
import com.seldevik.installerapplication.models.new_installation.ShowmaxCustomer;
import com.seldevik.installerapplication.models.new_installation.SurveyRequest;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.CommonUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.InstallationMethodUtil;
import com.seldevik.installerapplication.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import com.appdynamics.eumagent.runtime.CallTracker;

import app.binding.AtbShowmaxBinding;

import app.api.ApiResponse;
import app.api.ApiCallHelper;

import common.NetworkUtils;
import session.SessionManager;

/**
 * Serves as the click listener for the search and submit buttons, and receives API replies through
 * its onResult and onError overrides.
 */
public class ShowmaxAtbFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Customer taken from the session. When it is non-empty, the screen skips the search step and
     * its ids are used when the survey is submitted.
     */
    private CustomerData customerData;
    private InstallationMethodUtil installationMethodUtil;
    private AtbShowmaxBinding binding;

    /**
     * Filled by Gson from the "accepted" and "rejected" arrays of the load reply.
     * selectedQuestionnaires is refilled by validateSelection and then read by the submit loop.
     */
    private ArrayList<Questionnaires> acceptedQuestionnaires = new ArrayList<>();
    private ArrayList<Questionnaires> rejectedQuestionnaires = new ArrayList<>();
    private ArrayList<Questionnaires> selectedQuestionnaires = new ArrayList<>();

    /**
     * Starts as an empty instance and is replaced only when the reply carries "customerDetails".
     * It supplies the ids whenever there is no session customer.
     */
    private ShowmaxCustomer showmaxCustomer = new ShowmaxCustomer();
    /**
     * "NA" marks an unknown value. While installationId is still "NA", fetchQuestions reads the
     * card number from the search field. Both values are sent as query parameters.
     */
    private String installationId = "NA", smartCardNumber = "NA";
    /**
     * Holds a ViewType constant name, written just before each subscribe. Because there is only
     * one field, a reply is always matched to the call started most recently.
     */
    private String requestType = "";
    /**
     * One tracker per call type, so each reply can report the end of its own call.
     */
    private CallTracker getCallTracker = null, postCallTracker = null;

    /**
     * Counts retries of the question load only. performSearch resets it to 0, and each scheduled
     * retry adds one when it runs.
     */
    private final int maxRetryCount = 3;
    private int retryCount = 0;

    private enum ViewType {
        GET_SHOWMAX_QUESTIONS_ANSWERS,
        POST_SHOWMAX_QUESTIONS_ANSWERS
    }

    public ShowmaxAtbFragment() {
    }

    /**
     * The timer started here is stopped in onDestroy, so it covers the fragment's whole life and
     * not only its view.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AtbShowmaxBinding.inflate(inflater, container, false);
        AppDynamicUtils.startTimer("ATB_Showmax");
        setupScreen();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppDynamicUtils.stopTimer("ATB_Showmax");
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clearing the session customer makes the next setupScreen find no data, so the screen
        // opens on the search step.
        SessionManager.saveCustomerData(null);
    }

    /**
     * Called from onResume, so the listeners are attached again each time the fragment resumes.
     */
    private void bindListeners() {
        binding.customerNoSearchEdit.setOnEditorActionListener((v, actionId, e) -> handleEditorAction(v, actionId, e));
        binding.showmaxBinding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(final RadioGroup group, int checkedId) {
                // Looks up the checked button by id in the activity's view tree and passes it to
                // the helper, which rebuilds the questionnaire views for that choice.
                AppCompatRadioButton radioButton = requireActivity().findViewById(checkedId);
                installationMethodUtil.onShowmaxRadioButtonClicked(radioButton);
            }
        });
        binding.customerNoSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks the search button's enabled state on every text change.
                updateSearchButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupScreen() {
        customerData = SessionManager.getCustomerData();
        MainActivity.binding.toolbarBinding.headerTextView.setText(getResources().getString(R.string.showmaxatb));
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_showmaxsvgwebnew_white), null, null, null);

        // Keeps the phone number on one line before the value is filled in below.
        binding.cellNumberValue.setSingleLine(true);
        // With session data, the fields are pre-filled and the search layout is hidden. The fetch
        // uses the session's installationId, so no card number is needed.
        if (customerData != null && !customerData.isEmpty()) {
            installationId = customerData.getInstallationId();
            binding.searchCustomerLayout.setVisibility(View.GONE);
            binding.customerDetailsLabel.setVisibility(View.GONE);
            binding.firstNameValue.setText(customerData.getFirstName() == null ? "" : customerData.getFirstName());
            binding.lastNameValue.setText(customerData.getLastName() == null ? "" : customerData.getLastName());
            binding.emailValue.setText(customerData.getEmail() == null ? "" : customerData.getEmail());
            binding.cellNumberValue.setText(customerData.getCellNumber() == null ? "" : customerData.getCellNumber());
            binding.physicalAddressValue.setText(customerData.getAddress() != null ? customerData.getAddress() : "");
            if (NetworkUtils.isNetworkAvailable()) {
                fetchQuestions();
            } else {
                // Offline with session data, only an error dialog is shown; the load does not
                // start until performSearch runs.
                DataLoader.showErrorDialog(getActivity(), getString(R.string.no_internet_connection));
            }
        } else {
            binding.searchCustomerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning true consumes the keyboard's search action. Any other action returns false and
     * falls through to default handling.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }
    /**
     * Both dismiss handlers clear the session customer and navigate to this screen's own
     * destination; they differ only in when the dialog is dismissed.
     */
    private void onSuccessDismissed(DialogInterface dialog, int id) {
        SessionManager.saveCustomerData(null);
        navigateTo(R.id.showmaxAtbFragment);
        dialog.dismiss();
    }

    private void onErrorDismissed(DialogInterface dialog, int id) {
        dialog.dismiss();
        SessionManager.saveCustomerData(null);
        navigateTo(R.id.showmaxAtbFragment);
    }

    /**
     * Resetting retryCount gives each new search the full retry budget, even after an earlier
     * search used it up.
     */
    public void performSearch() {
        retryCount = 0;
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress(context);
            CommonUtils.hideKeyboard(requireActivity());
            fetchQuestions();
        } else {
            DataLoader.showErrorDialog(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Expects JSON with statusCode, response.showmaxDetails.accepted and rejected, and an optional
     * response.customerDetails. Any missing required key throws JSONException, which the catch
     * reports as a generic error.
     */
    private void handleQuestionsResponse(String result) {
        try {
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                // Reads statusCode only after "response" is present and non-empty, because &&
                // stops at the first false test. Any other status takes the retry branch below.
                if (jsonObject.has("response") && !jsonObject.getString("response").isEmpty() && jsonObject.getInt("statusCode") == 200) {
                    dismissProgress();
                    binding.resultFieldsLayout.setVisibility(View.VISIBLE);
                    binding.customerDetailsLabel.setVisibility(View.VISIBLE);
                    binding.submitButton.setVisibility(View.VISIBLE);

                    JSONArray acceptedQuestions = jsonObject.getJSONObject("response").getJSONObject("showmaxDetails").getJSONArray("accepted");
                    JSONArray rejectedQuestions = jsonObject.getJSONObject("response").getJSONObject("showmaxDetails").getJSONArray("rejected");
                    JSONObject customerDetailObject = null;

                    if (jsonObject.getJSONObject("response").has("customerDetails")) {
                        customerDetailObject = jsonObject.getJSONObject("response").getJSONObject("customerDetails");
                    }

                    // element type for Gson: a list of questionnaires
                    Type questionnaireListType = new com.google.gson.reflect.TypeToken<List<Questionnaires>>() {}.getType();
                    acceptedQuestionnaires = new Gson().fromJson(acceptedQuestions.toString(), questionnaireListType);
                    rejectedQuestionnaires = new Gson().fromJson(rejectedQuestions.toString(), questionnaireListType);
                    // When customerDetails is absent, the earlier showmaxCustomer is kept, which
                    // is either the default empty instance or one from a previous load.
                    if (customerDetailObject != null)
                        showmaxCustomer = new Gson().fromJson(customerDetailObject.toString(), ShowmaxCustomer.class);
                    if (showmaxCustomer != null) {
                        // Any value other than "Yes", in any letter case, shows the survey. "Yes"
                        // hides the result fields and reports that the survey is already done.
                        if (!showmaxCustomer.getIsSurveyCompleted().equalsIgnoreCase("Yes")) {
                            binding.showmaxBinding.containerLayout.setVisibility(View.VISIBLE);
                            // The rejected option is the default selection, checked once the
                            // helper exists, since the radio-group listener uses it. The explicit
                            // click call builds the matching questionnaire views, because the
                            // listener runs only when the selection changes.
                            installationMethodUtil = new InstallationMethodUtil(binding.showmaxBinding.QuestionnairesLayout, acceptedQuestionnaires, rejectedQuestionnaires, requireContext(), binding.showmaxBinding.yesNoLayout, binding.showmaxBinding.acceptedRadioButton, binding.showmaxBinding.rejectedRadioButton, new VisibilityListener() {
                                @Override
                                public void onVisibilityChanged(boolean visible) {
                                    if (visible) {
                                        binding.showmaxLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.showmaxLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                            binding.showmaxBinding.rejectedRadioButton.setChecked(true);
                            installationMethodUtil.onShowmaxRadioButtonClicked(binding.showmaxBinding.rejectedRadioButton);
                            binding.submitButton.setVisibility(View.VISIBLE);
                            // These lines overwrite any session values set in setupScreen with the
                            // server's customer details.
                            binding.firstNameValue.setText(showmaxCustomer.getFirstName() == null ? "" : showmaxCustomer.getFirstName());
                            binding.lastNameValue.setText(showmaxCustomer.getLastName() == null ? "" : showmaxCustomer.getLastName());
                            binding.emailValue.setText(showmaxCustomer.getEmailAddress() == null ? "" : showmaxCustomer.getEmailAddress());
                            binding.cellNumberValue.setText(showmaxCustomer.getMobileNo() == null ? "" : showmaxCustomer.getMobileNo());
                            binding.physicalAddressValue.setText(showmaxCustomer.getAddress() != null ? showmaxCustomer.getAddress() : "");
                        } else {
                            // With a session customer, pressing OK clears that customer and
                            // reopens this screen on the search step. Without one, the user is
                            // already on search, so a toast is enough.
                            if (customerData != null)
                                new AlertDialog.Builder(requireActivity()).setMessage(getString(R.string.survey_submitted)).setCancelable(false).setPositiveButton("OK", (dialog, id) -> onSuccessDismissed(dialog, id)).show();
                            else
                                ToastUtils.showToast(getActivity(), getString(R.string.survey_submitted));
                            binding.resultFieldsLayout.setVisibility(View.GONE);
                            binding.customerDetailsLabel.setVisibility(View.GONE);
                            binding.submitButton.setVisibility(View.GONE);
                        }
                    } else {
                        showSomethingWentWrong();
                    }
                } else {
                    // Example: a failed reply at retryCount 2 schedules a third retry; the next
                    // failure, at 3, shows the server's errorMessage in a fatal dialog instead.
                    // The progress indicator stays up during retries.
                    if (retryCount < maxRetryCount) {
                        scheduleRetry();
                    } else {
                        showFatalErrorDialog(jsonObject.getString("errorMessage"));
                    }
                }
            } else {
                // A null body hides the result area so that no stale details stay visible.
                binding.resultFieldsLayout.setVisibility(View.GONE);
                binding.customerDetailsLabel.setVisibility(View.GONE);
                showSomethingWentWrong();
            }
        } catch (Exception e) {
            showSomethingWentWrong();
            e.printStackTrace();
        }
    }

    /**
     * Success needs a non-empty "response" and an errorMessage equal to "success" in any letter
     * case. The response text itself is what the toast shows.
     */
    private void handleSubmitResponse(String result) {
        try {
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("response") && !jsonObject.getString("response").isEmpty() && jsonObject.has("errorMessage") && !jsonObject.getString("errorMessage").isEmpty() && jsonObject.getString("errorMessage").equalsIgnoreCase("success")) {
                    ToastUtils.showToast(getActivity(), jsonObject.getString("response"));
                    // Clears the session customer before leaving, so the reopened screen starts at
                    // search. The two navigations run in this order and end on this screen's
                    // destination.
                    SessionManager.saveCustomerData(null);
                    navigateTo(R.id.calendarFragment);
                    navigateTo(R.id.showmaxAtbFragment);
                } else {
                    showServerError();
                }
            } else {
                binding.resultFieldsLayout.setVisibility(View.GONE);
                binding.customerDetailsLabel.setVisibility(View.GONE);
                showSomethingWentWrong();
            }
        } catch (Exception e) {
            showSomethingWentWrong();
            e.printStackTrace();
        }
    }

    // retries the questions request after five seconds
    private void scheduleRetry() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                retryCount++;
                fetchQuestions();
            }
        }, 5000);
    }

    private void showFatalErrorDialog(String message) {
        // Dismisses the progress indicator before the blocking dialog. Pressing OK clears the
        // session customer and reopens this screen.
        dismissProgress();
        new AlertDialog.Builder(requireActivity()).setMessage(message).setCancelable(false).setPositiveButton("OK", (dialog, id) -> onErrorDismissed(dialog, id)).show();
    }

    /**
     * Needs at least one selection. Under "accepted", every accepted question must be selected.
     * Example: 4 accepted and 3 selected gives the "all" toast and false; "rejected" with 1
     * selected passes.
     */
    private boolean validateSelection() {
        selectedQuestionnaires = installationMethodUtil.getSelectedQuestanaries();
        if (selectedQuestionnaires != null && selectedQuestionnaires.size() != 0) {
            if (binding.showmaxBinding.acceptedRadioButton.isChecked()) {
                if (selectedQuestionnaires.size() != acceptedQuestionnaires.size()) {
                    ToastUtils.showToast(getActivity(), R.string.showmax_validation_all);
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            ToastUtils.showToast(getActivity(), R.string.showmax_validation_atleast);
            return false;
        }
    }

    private void updateSearchButton() {
        // Enables search only for 9 or more characters after trimming. Example: " 12345678 " trims
        // to 8 characters, so the button stays disabled.
        binding.searchCustomerButton.setEnabled(binding.customerNoSearchEdit.getText().toString().trim().length() >= 9);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_search_customer:
                performSearch();
                break;

            case R.id.button_submit:
                // A failed validation breaks out with its own toast. Losing the network at either
                // check falls through to the error dialog at the end of this case.
                if (NetworkUtils.isNetworkAvailable()) {
                    if (!validateSelection()) {
                        break;
                    }
                    showProgress(context);
                    if (NetworkUtils.isNetworkAvailable()) {
                        SurveyRequest surveyRequest = new SurveyRequest();
                        // Without a session customer, the ids come from the loaded
                        // customerDetails. The "" + concatenation turns a numeric id into a
                        // string.
                        boolean noCustomerData = customerData == null || customerData.isEmpty();
                        surveyRequest.setCustomerId(noCustomerData ? "" + showmaxCustomer.getCustomerId() : "" + customerData.getCustomerID());
                        // Example: a session customer whose ID is 0 gives "0", which is then
                        // replaced with the id from the loaded customer details.
                        if (surveyRequest.getCustomerId().equalsIgnoreCase("0")) {
                            surveyRequest.setCustomerId(showmaxCustomer.getCustomerId());
                        }
                        surveyRequest.setInstallationId(noCustomerData ? "" + showmaxCustomer.getInstallationId() : "" + customerData.getInstallationId());
                        StringBuilder strQuestionnairesIds = new StringBuilder();
                        StringBuilder strAnswerIds = new StringBuilder();
                        // Builds comma-joined id lists. Example: question 5 with answers 11 and
                        // 12, plus question 7 with answer 20, gives "5,7" and "11,12,20".
                        for (Questionnaires questionnaires : selectedQuestionnaires) {
                            // An empty builder means this is the first id, so it is written
                            // without a leading comma.
                            if (strQuestionnairesIds.toString().equals("")) {
                                strQuestionnairesIds = new StringBuilder(questionnaires.getQuestionId().toString());
                            } else {
                                strQuestionnairesIds.append(",").append(questionnaires.getQuestionId().toString());
                            }
                            for (Answer answer : questionnaires.getAnswer()) {
                                if (strAnswerIds.toString().equals("")) {
                                    strAnswerIds = new StringBuilder(answer.getAnswerId().toString());
                                } else {
                                    strAnswerIds.append(",").append(answer.getAnswerId().toString());
                                }
                            }
                        }
                        surveyRequest.setAnswerIds(strAnswerIds.toString());
                        surveyRequest.setQuestionIds(strQuestionnairesIds.toString());
                        // The question type follows the radio choice, the same choice
                        // validateSelection checked against.
                        surveyRequest.setQuestionType(binding.showmaxBinding.rejectedRadioButton.isChecked() ? "Rejected" : "Accepted");
                        surveyRequest.setLanguage(SessionManager.getSession().getLanguageCode());
                        surveyRequest.setCountry(SessionManager.getSession().getCountryISOCode());
                        surveyRequest.setSubmittedBy(SessionManager.getSession().getUserName());
                        // An empty email field is sent as "".
                        surveyRequest.setShowmaxEmail(!TextUtils.isEmpty(binding.showmaxEmailAddressValue.getText()) ? binding.showmaxEmailAddressValue.getText().toString() : "");
                        postCallTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.GET_SHOWMAX_QUESTIONS_ANSWERS, "NewInstallationFragment.java", "PostShowmaxQuestionsAnswers()");
                        // Set before subscribe so that the reply is sent to handleSubmitResponse.
                        requestType = ViewType.POST_SHOWMAX_QUESTIONS_ANSWERS.name();
                        ApiCallHelper.subscribe(jsonResult = apiClientFactory.getInstallerService(getActivity(), true).submitShowmaxSurvey(surveyRequest), this);
                        break;
                    }
                }
                DataLoader.showErrorDialog(getActivity(), getString(R.string.no_internet_connection));
                break;
        }
    }

    private void fetchQuestions() {
        // Shows progress only on the first attempt, so retries do not open it again. Progress
        // stays up from the first attempt.
        if (retryCount == 0) {
            showProgress(context);
        }

        // With no installation id, the typed card number, trimmed, identifies the customer
        // instead.
        if (installationId.equals("NA")) {
            smartCardNumber = binding.customerNoSearchEdit.getText().toString().trim();
        }
        // The tracker's URL repeats the query parameters that the service call below sends.
        getCallTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.GET_SHOWMAX_QUESTIONS_ANSWERS + "?language=" + SessionManager.getSession().getLanguageCode() + "&smartCardNumber=" + smartCardNumber + "&countryCode=" + SessionManager.getSession().getCountryISOCode() + "&installationId=" + installationId, "NewInstallationFragment.java", "GetShowmaxQuestionsAnswers()");
        requestType = ViewType.GET_SHOWMAX_QUESTIONS_ANSWERS.name();
        ApiCallHelper.subscribe(jsonResult = apiClientFactory.getInstallerService(getActivity(), true).getShowmaxAtbDetails(SessionManager.getSession().getLanguageCode(), smartCardNumber, SessionManager.getSession().getCountryISOCode(), installationId), this);

    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        // The load branch leaves dismissing progress to handleQuestionsResponse. The submit branch
        // dismisses before parsing, since the submit handler never does.
        if (apiResponse.isSuccessful()) {
            // ViewType constant names are already upper case, so toUpperCase leaves them
            // unchanged.
            switch (ViewType.valueOf(requestType.toUpperCase())) {
                case GET_SHOWMAX_QUESTIONS_ANSWERS:
                    AppDynamicUtils.reportCallEnded(getCallTracker);
                    if (apiResponse.getBody() != null) {
                        handleQuestionsResponse(apiResponse.getBody().toString());
                        return;
                    }
                    break;
                case POST_SHOWMAX_QUESTIONS_ANSWERS:
                    dismissProgress();
                    AppDynamicUtils.reportCallEnded(postCallTracker);
                    if (apiResponse.getBody() != null) {
                        handleSubmitResponse(apiResponse.getBody().toString());
                        return;
                    }
                    break;
            }
        }
        // Reached when the call failed or returned no data. The progress indicator is dismissed
        // here too.
        dismissProgress();
        ToastUtils.showToast(context, getString(R.string.something_went_wrong));
    }

    @Override
    public void onError(Throwable throwable) {
        dismissProgress();
        // A failed load follows the same retry budget as a bad status in handleQuestionsResponse.
        // A failed submit only shows the error's message and is never retried.
        switch (ViewType.valueOf(requestType.toUpperCase())) {
            case GET_SHOWMAX_QUESTIONS_ANSWERS:
                if (retryCount < maxRetryCount) {
                    scheduleRetry();
                } else {
                    showFatalErrorDialog(throwable.getMessage());
                }
                break;
            case POST_SHOWMAX_QUESTIONS_ANSWERS:
                ToastUtils.showToast(context, throwable.getMessage());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enables submit again on every resume and attaches the listeners again.
        bindListeners();
        // attach this fragment as the buttons' click listener
        binding.searchCustomerButton.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.submitButton.setEnabled(true);
        androidx.appcompat.app.ActionBar actionBar = ((BaseActivity) requireActivity()).getSupportActionBar();
        // requireNonNull throws if the activity has no support action bar; otherwise the Up arrow
        // is shown.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Implemented in handleQuestionsResponse, where true shows showmaxLayout and false hides it.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }
}
