/*
 * Searches for an installer or an installer company for the new installation held in
 * SessionManager, and then submits that installation. setupViews reads the installation details
 * and picks the installer or company search layout from the installer type. The search and submit
 * requests are sent through apiClientFactory and subscribed with this fragment as the callback.
 * Each request first sets searchMode, and onResult uses searchMode to decide how to parse the
 * reply. Choosing a row writes the installer id or company name into the installation details and
 * shows the send button. Each request also gets its own AppDynamics call tracker for timing
 * reports.
 */
package com.seldevik.installerapplication.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CompanyResultDTO;
import com.seldevik.installerapplication.models.InstallerResultDTO;
import com.seldevik.installerapplication.models.NewInstallationDetails;
import com.seldevik.installerapplication.models.SearchInstaller;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.CommonUtils;
import com.seldevik.installerapplication.util.DataLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.installer.adapter.CompanyResultAdapter;
import app.installer.adapter.InstallerResultAdapter;
import app.api.ApiCallHelper;
import app.api.ApiResponse;
import app.api.JsonBodyBuilder;
import app.binding.SearchInstallerTypeInstallationBinding;
import com.appdynamics.eumagent.runtime.CallTracker;
import common.NetworkUtils;
import session.SessionManager;

public class SearchInstallerCompanyFragment extends BaseFragment implements InstallerResultAdapter.OnInstallerSelectedListener, CompanyResultAdapter.OnCompanySelectedListener{

    /**
     * Constant names match the exact strings written to searchMode, so onResult can turn
     * searchMode back into a constant with valueOf.
     */
    private enum ViewType {
        SEARCH_INSTALLER,
        SEARCH_COMPANY,
        SCHEDULENEWINSTALLATION,

    }

    SearchInstallerTypeInstallationBinding binding;
    private NewInstallationDetails installationDetails;
    private InstallerResultAdapter installerAdapter;
    private CompanyResultAdapter companyAdapter;
    /**
     * Starts empty and is set just before each request is subscribed, so it always names the kind
     * of reply that is expected.
     */
    private String searchMode = "";
    private CallTracker installerCallTracker;
    private CallTracker companyCallTracker;
    private CallTracker scheduleCallTracker;

    /**
     * All three trackers start null; each one is assigned just before its own request is built.
     */
    public SearchInstallerCompanyFragment() {
        this.installerCallTracker = null;
        this.companyCallTracker = null;
        this.scheduleCallTracker = null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SearchInstallerTypeInstallationBinding.inflate(inflater, container, false);

        AppDynamicUtils.startTimer("SearchInstallerCompanyFragment.java");
        setupViews();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppDynamicUtils.stopTimer("SearchInstallerCompanyFragment.java");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindClickListeners();
    }


    @Override
    public void onCompanySelected(@NonNull CompanyResultDTO company) {
        // Only the company name is copied into the installation details; any other field of the
        // chosen DTO is not kept.
        installationDetails.setCompany(company.getComapnyName());
        binding.rlBtnSendToInstaller.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInstallerSelected(@NonNull InstallerResultDTO installer) {
        // Choosing an installer stores its id and shows the send button that showInstallerResults
        // hid.
        installationDetails.setInstallerId(installer.getId());
        binding.rlBtnSendToInstaller.setVisibility(View.VISIBLE);

    }

    @SuppressLint({"DefaultLocale"})
    @Override
    public void onResult(ApiResponse apiResponse) {
        // The progress dialog shown by the search or send click is dismissed before the reply is
        // parsed, whatever the outcome.
        dismissProgress();
        if (!apiResponse.getBody().toString().isEmpty()) {
            // searchMode is one of the three constant names, so valueOf picks the branch that
            // matches the request that was last sent.
            switch (ViewType.valueOf(this.searchMode.toUpperCase())) {
                case SEARCH_INSTALLER:
                    // The call is reported as ended before parsing. If parsing then finds nothing,
                    // it is reported a second time, with the no-record message.
                    AppDynamicUtils.reportCallEnded(this.installerCallTracker);
                    try {
                        ArrayList<SearchInstaller> installers = new ArrayList<>();
                        JSONArray rows = new JSONArray(apiResponse.getBody().toString());
                        for (int i = 0; i < rows.length(); i++) {
                            // Each array element is turned back into a string and read by Gson
                            // into a SearchInstaller.
                            SearchInstaller searchInstaller = new Gson().fromJson(rows.getJSONObject(i).toString(), SearchInstaller.class);
                            // A row is kept when its business unit equals the installation's
                            // vBusinessUnit, ignoring case, or equals either of the two
                            // combined-unit literals. A null business unit drops the row. Example:
                            // for installation unit "GOTV", rows with "gotv" and "DSTVGOTV" are
                            // kept and a row with "DSTV" is dropped.
                            if (searchInstaller.getBusinessUnit() != null &&
                                    (searchInstaller.getBusinessUnit().equalsIgnoreCase(installationDetails.getvBusinessUnit()) ||
                                    searchInstaller.getBusinessUnit().equalsIgnoreCase("DSTVGOTV") ||
                                    searchInstaller.getBusinessUnit().equalsIgnoreCase("GOTVDSTV"))) {
                                installers.add(searchInstaller);
                            }
                        }
                        // If every row was filtered out, this counts the same as an empty reply
                        // and shows the no-record dialog.
                        if (installers.size() > 0) {
                            showInstallerResults(installers);
                            return;
                        }
                        AppDynamicUtils.reportCallEndedWithException(this.installerCallTracker, getString(R.string.no_record_found));
                        DataLoader.showErrorDialog(getActivity(), getString(R.string.no_record_found));
                        return;
                    } catch (Exception e) {
                        AppDynamicUtils.reportCallEndedWithException(this.installerCallTracker, e);
                        handleError(e);
                        return;
                    }
                case SEARCH_COMPANY:
                    AppDynamicUtils.reportCallEnded(this.companyCallTracker);
                    try {
                        ArrayList<CompanyResultDTO> companies = new ArrayList<>();
                        JSONArray rows = new JSONArray(apiResponse.getBody().toString());
                        // Company rows are not filtered; any non-empty array is shown in full.
                        if (rows.length() > 0) {
                            for (int i = 0; i < rows.length(); i++) {
                                companies.add(new Gson().fromJson(rows.getJSONObject(i).toString(), CompanyResultDTO.class));
                            }
                            showCompanyResults(companies);
                            return;
                        }
                        AppDynamicUtils.reportCallEndedWithException(this.companyCallTracker, getString(R.string.no_record_found));
                        DataLoader.showErrorDialog(getActivity(), getString(R.string.no_record_found));
                        return;
                    } catch (Exception e) {
                        handleError(e);
                        return;
                    }
                case SCHEDULENEWINSTALLATION:
                    AppDynamicUtils.reportCallEnded(this.scheduleCallTracker);
                    dismissProgress();
                    try {
                        JSONObject json = new JSONObject(apiResponse.getBody().toString());
                        if (json.has("message")) {
                            // The pending installation is cleared whenever the reply carries a
                            // message, whether it reports success or failure.
                            SessionManager.setPendingInstallation(null);
                            // Success is recognised only by this exact text, ignoring case. On
                            // success the info dialog is shown and the send button stays disabled.
                            if (json.get("message").toString().equalsIgnoreCase("Installation submitted successfully")) {
                                showInfoDialog(getActivity(), json.get("message").toString());
                                return;
                            }
                            AppDynamicUtils.reportCallEndedWithException(this.scheduleCallTracker, json.get("message").toString());
                            DataLoader.showErrorDialog(getActivity(), json.get("message").toString());
                            // On a failure message the button is enabled again so the user can
                            // resend.
                            binding.btnSendToInstallerLabel.setEnabled(true);
                            binding.btnSendToInstallerLabel.setAlpha(1.0f);
                            return;
                        }
                        // A reply with no message key ends here and leaves the send button
                        // disabled.
                        return;
                    } catch (JSONException e) {
                        binding.btnSendToInstallerLabel.setEnabled(true);
                        binding.btnSendToInstallerLabel.setAlpha(1.0f);
                        AppDynamicUtils.reportCallEndedWithException(this.scheduleCallTracker, e);
                        handleError(e);
                        return;
                    }
                default:
                    return;
            }
        } else {
            // An empty body is reported against the tracker of the search mode, and re-enables the
            // send button for another try.
            AppDynamicUtils.reportCallEndedWithException(this.searchMode.equals("SEARCH_INSTALLER") ? this.installerCallTracker : this.searchMode.equals("SEARCH_COMPANY") ? this.companyCallTracker : this.scheduleCallTracker, getString(R.string.no_record_found));
            DataLoader.showErrorDialog(getActivity(), getString(R.string.no_record_found));
            binding.btnSendToInstallerLabel.setEnabled(true);
            binding.btnSendToInstallerLabel.setAlpha(1.0f);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // On a transport error the progress dialog is dismissed and the send button disabled in
        // onSendClicked is enabled again.
        dismissProgress();
        binding.btnSendToInstallerLabel.setEnabled(true);
        binding.btnSendToInstallerLabel.setAlpha(1.0f);
    }


    private void showCompanyResults(ArrayList<CompanyResultDTO> companies) {
        // Each result is copied into a new DTO holding only the name and the dealer number, with
        // false as the last argument. The adapter gets this new list rather than the parsed
        // objects.
        ArrayList<CompanyResultDTO> rows = new ArrayList<>();
        for (int i = 0; i < companies.size(); i++) {
            CompanyResultDTO companyResultDTO = companies.get(i);
            rows.add(new CompanyResultDTO(companyResultDTO.getComapnyName(), companyResultDTO.getDealerNo(), false));
        }
        this.companyAdapter = new CompanyResultAdapter(rows, this.installationDetails.getInstallationInstallerType(), this);
        binding.rvResult.setAdapter(this.companyAdapter);
        binding.resultLabel.setVisibility(View.GONE);
        binding.resultView.setVisibility(View.VISIBLE);
    }

    private void showInstallerResults(ArrayList<SearchInstaller> installers) {
        ArrayList<InstallerResultDTO> rows = new ArrayList<>();
        for (int i = 0; i < installers.size(); i++) {
            SearchInstaller searchInstaller = installers.get(i);
            // An installer counts as online unless its status is exactly "Offline",
            // case-sensitive; a null status counts as online. Example: "offline" in lower case
            // gives true.
            rows.add(new InstallerResultDTO(searchInstaller.getId(), searchInstaller.getOnlineStatus() == null || !searchInstaller.getOnlineStatus().equals("Offline"), false, CommonUtils.getFullName(searchInstaller.getFirstName(), searchInstaller.getLastName()), searchInstaller.getExpertise(), searchInstaller.getLocation(), searchInstaller.getDealerNo(), searchInstaller.getBusinessUnit()));
        }
        this.installerAdapter = new InstallerResultAdapter(rows, this.installationDetails.getInstallationInstallerType(), this);
        binding.rvResult.setAdapter(this.installerAdapter);
        binding.resultLabel.setVisibility(View.GONE);
        binding.resultView.setVisibility(View.VISIBLE);
        // A new installer list means no installer has been chosen yet, so the send button stays
        // hidden until onInstallerSelected shows it.
        binding.rlBtnSendToInstaller.setVisibility(View.GONE);
    }


    /**
     * The company name field is left visible; only the installer name and surname fields are
     * hidden.
     */
    private void showCompanySearchUi() {
        binding.customerDetailsLabel.setVisibility(View.VISIBLE);
        binding.customerDetailsLabel.setText(getText(R.string.search_preferred_company));
        binding.etInstallerName.setVisibility(View.GONE);
        binding.etInstallerSurname.setVisibility(View.GONE);
        binding.btnSendToInstallerLabel.setText(getText(R.string.send_to_company));
    }

    private void showInstallerSearchUi() {
        binding.customerDetailsLabel.setVisibility(View.VISIBLE);
        binding.customerDetailsLabel.setText(getText(R.string.search_preferred_installer));
        binding.etInstallerName.setVisibility(View.VISIBLE);
        binding.etInstallerSurname.setVisibility(View.VISIBLE);
        binding.etCompanyName.setVisibility(View.GONE);
        binding.btnSendToInstallerLabel.setText(getText(R.string.send_to_installer));
    }


    private void searchCompany(String companyName) {
        // The tracker label is built like a request path with query parameters, using the same
        // company name and country code that are passed to the service call.
        this.companyCallTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.SEARCH_COMPANY + "company=" + companyName + "&country=" + SessionManager.getSession().getCountryISOCode(), "SearchInstallerCompanyFragment.java", "searchCompany()");
        // Must be set before subscribing, because onResult reads it to choose the company branch.
        this.searchMode = "SEARCH_COMPANY";

        this.arrayResult = apiClientFactory.getInstallerService(getActivity(), false)
                .searchInstallerCompanies(
                        companyName,
                        SessionManager.getSession().getCountryISOCode());
        ApiCallHelper.subscribe(arrayResult, this);
    }


    private void searchInstaller(String firstName, String lastName, String companyName, String installationInstallerType, String businessUnit) {
        // The label repeats the search parameters, including the limit of 1000 that is also passed
        // as the last request argument.
        this.installerCallTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.SEARCH_INSTALLER + "firstName=" + firstName + "&lastName=" + lastName + "&company=" + companyName + "&installationType=" + installationInstallerType + "&businessUnit=" + businessUnit + "&country=" + SessionManager.getSession().getCountryISOCode() + "&limit=1000", "SearchInstallerCompanyFragment.java", "searchInstaller()");
        this.searchMode = "SEARCH_INSTALLER";

        this.arrayResult = apiClientFactory.getInstallerService(getActivity(), false)
                .searchInstallers(
                        firstName,
                        lastName,
                        companyName,
                        installationInstallerType,
                        businessUnit,
                        SessionManager.getSession().getCountryISOCode(), "1000");
        ApiCallHelper.subscribe(arrayResult, this);
    }


    private void sendScheduleOwnInstallationRequest(NewInstallationDetails newInstallationDetails) {
        // The button is disabled and dimmed to half opacity until onResult or onError enables it
        // again.
        binding.btnSendToInstallerLabel.setEnabled(false);
        binding.btnSendToInstallerLabel.setAlpha(0.5f);
        this.scheduleCallTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + DataLoader.SCHEDULE_OWN_INSTALLATION, "SearchInstallerCompanyFragment.java", "sendScheduleOwnInstallationRequest()");
        this.searchMode = "SCHEDULENEWINSTALLATION";
        showProgress(context);
        // The body from JsonBodyBuilder, which also carries the saved place location, is printed
        // to a string and parsed again as a Gson JsonObject for submitInstallation.
        JsonObject installationBody = JsonParser.parseString(JsonBodyBuilder.getInstance(getActivity()).buildNewInstallation(newInstallationDetails, SessionManager.getPlaceLocation()).toString()).getAsJsonObject();
        jsonResult = apiClientFactory.getInstallerService(getActivity(), false)
                .submitInstallation(
                        installationBody);
        ApiCallHelper.subscribe(jsonResult, this);
    }

    private boolean checkInternetConnection() {
        // When offline, an error dialog is shown and false is returned, so the caller skips the
        // progress dialog and the request.
        if (NetworkUtils.isNetworkAvailable()) {
            return true;
        }
        DataLoader.showErrorDialog(getActivity(), getString(R.string.no_internet_connection));
        return false;
    }


    private void setupViews() {
        MainActivity.binding.toolbarBinding.headerTextView.setText(getResources().getString(R.string.new_installation));
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_schedule_installation_white), null, null, null);
        // The layout manager is set here once; showCompanyResults and showInstallerResults only
        // swap in adapters.
        binding.rvResult.setLayoutManager(new LinearLayoutManager(getActivity()));

        // installationDetails is read here and nowhere else, so setupViews must run before any
        // click or selection callback uses it.
        this.installationDetails = SessionManager.getInstallationDetails();
        // "Preferred" shows installer search. "Broadcast To Company" shows company search. Any
        // other type, null included, leaves the default layout.
        if (this.installationDetails.getInstallationInstallerType() == null || !this.installationDetails.getInstallationInstallerType().equals("Preferred")) {
            if ("Broadcast To Company".equals(this.installationDetails.getInstallationInstallerType())) {
                showCompanySearchUi();
            }
        } else {
            showInstallerSearchUi();
        }

        binding.etInstallerName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The search action is consumed without starting a search; only the search button
                // calls onSearchClicked.
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        binding.etInstallerSurname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
        binding.etCompanyName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return actionId == EditorInfo.IME_ACTION_SEARCH;
            }
        });
    }


    private void onSearchClicked(View view) {


        // The keyboard is hidden before the connection check, so it closes even when the device is
        // offline.
        CommonUtils.hideKeyboard(getActivity());
        if (checkInternetConnection()) {
            showProgress(context);
            // Any type other than "Preferred", including the broadcast one and null, searches by
            // company name only.
            if ("Preferred".equals(this.installationDetails.getInstallationInstallerType())) {
                // The installer search passes getInstallationType, not the installer type, as its
                // installation type argument. The company field's text is sent as well, even
                // though the installer layout hides that field.
                searchInstaller(binding.etInstallerName.getText().toString(), binding.etInstallerSurname.getText().toString(), binding.etCompanyName.getText().toString(), this.installationDetails.getInstallationType(), this.installationDetails.getvBusinessUnit());
            } else {
                searchCompany(binding.etCompanyName.getText().toString());
            }
        }
    }

    private void onSendClicked(View view) {
        binding.btnSendToInstallerLabel.setEnabled(false);
        binding.btnSendToInstallerLabel.setAlpha(0.5f);
        // sendScheduleOwnInstallationRequest also disables the button and shows progress, so this
        // runs twice for one tap.
        showProgress(context);
        sendScheduleOwnInstallationRequest(this.installationDetails);
    }

    private void bindClickListeners() {
        // Called from onResume, so the listeners are set again on every resume; each
        // setOnClickListener replaces the old listener, so no click handlers pile up.
        binding.btnSearchCustomer.setOnClickListener(view -> onSearchClicked(view));
        binding.btnSendToInstallerLabel.setOnClickListener(view -> onSendClicked(view));
    }


}
