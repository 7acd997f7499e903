/*
 * Shows the signed-in installer's completed installations in a scrolling list. onCreateView sets
 * the shared toolbar title and icon. When a network is available, it shows a progress indicator
 * and calls loadCompletedInstallations, which records the pending call type and subscribes this
 * fragment to the installer service request. onResult uses that pending type to pick a handler,
 * turns each JSON array element into a CompletedInstallations model, sorts the list newest
 * SubmittedAt first and hands it to a new adapter on the RecyclerView. Performance timing wraps
 * the screen's lifetime and call tracking wraps the request, while failures end in an error dialog
 * or a toast.
 */
package com.seldevik.installerapplication.fragments;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.CompletedInstallations;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.appdynamics.eumagent.runtime.CallTracker;

import app.api.ApiCallHelper;
import app.api.ApiResponse;

import app.installer.adapter.CompletedInstallationsAdapter;

import app.binding.CompletedInstallationsBinding;

import common.NetworkUtils;
import session.SessionManager;

public class CompletedInstallationsFragment extends BaseFragment {
    /**
     * Replaced with a fresh list for each non-empty reply, so rows from an earlier reply are never
     * mixed into the new adapter.
     */
    ArrayList<CompletedInstallations> installationsList = new ArrayList<>();
    CompletedInstallationsAdapter adapter;

    private CompletedInstallationsBinding binding;
    /**
     * Name of the ViewType constant for the request in flight. onResult upper-cases it and passes
     * it to ViewType.valueOf, which throws IllegalArgumentException for the initial empty string,
     * so a result must only arrive after loadCompletedInstallations has set it.
     */
    private String pendingCallType = "";
    /**
     * Created in loadCompletedInstallations and closed in onResult, either as ended or as ended
     * with an error message.
     */
    private CallTracker callTracker = null;
    private float density;
    private int paddingPx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated once and then reused, so when the view is recreated the same
        // view tree, with any adapter already set, is returned.
        if (binding == null) binding = CompletedInstallationsBinding.inflate(getLayoutInflater(), container, false);

        // This key must match the one passed to stopTimer in onDestroy so that the same timer is
        // stopped.
        AppDynamicUtils.startTimer("CompletedInstallationsFragment.java");
        MainActivity.binding.toolbarBinding.headerTextView.setText(R.string.completed_installations);
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_completed_installations_white), null, null, null);
        // Replaces whatever orientation request the activity had, letting this screen follow the
        // device rotation.
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        density = getResources().getDisplayMetrics().density;
        // Converts 12dp to pixels, and adding 0.5 before the int cast rounds to the nearest pixel.
        // For example, density 1.33 gives 15.96 + 0.5 = 16.46, stored as 16, and density 2.0 gives
        // 24.5, stored as 24.
        paddingPx = (int) (12 * density + 0.5f);

        // Without a connection, no request is made and no progress indicator is shown, so only the
        // error dialog appears and the list stays empty.
        if (NetworkUtils.isNetworkAvailable()) {
            showProgress(context);
            loadCompletedInstallations();
        } else {
            DataLoader.showErrorDialog(getActivity(), getString(R.string.no_internet_connection));
        }

        binding.rvInstallationData.setLayoutManager(new LinearLayoutManager(getActivity()));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppDynamicUtils.stopTimer("CompletedInstallationsFragment.java");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a visit is reported each time the screen returns to the
        // foreground, not only the first time it is shown.
        GoogleTrackUtil.screenVisit(getString(R.string.product_list_screen));
    }

    /**
     * Constants are matched by name against pendingCallType, so a new request type needs both a
     * constant here and a case in onResult.
     */
    private enum ViewType {
        GETCOMPLETEDINSTALLATIONS
    }

    private void loadCompletedInstallations() {
        // Built only to label the call tracker, while the request itself passes country and
        // installer id as arguments to getIvaInstallations.
        String fullUrl = DataLoader.INSTALLER + "iva/installations?country=" + SessionManager.getSession().getCountryISOCode() + "&installerId=" + SessionManager.getSession().getInstallerId();
        callTracker = AppDynamicUtils.getCallTracker(fullUrl, "InstallerFragment.java", "getCompletedInstallations()");
        // Set before subscribing so that onResult can dispatch on it when the reply arrives.
        pendingCallType = "GETCOMPLETEDINSTALLATIONS";
        arrayResult = apiClientFactory.getInstallerService(getActivity(), false).getIvaInstallations(SessionManager.getSession().getCountryISOCode(), SessionManager.getSession().getInstallerId());
        // Passes this fragment as the listener, and its onResult handles the reply.
        ApiCallHelper.subscribe(arrayResult, this);
    }

    @Override
    public void onResult(ApiResponse response) {
        // The body text decides the branch: non-empty text is parsed as an array of installations,
        // and empty text goes to the error branch below.
        String apiResult = response.getBody().toString();
        if (!apiResult.isEmpty()) {
            JSONArray jsonArray;
            switch (ViewType.valueOf(pendingCallType.toUpperCase())) {
                case GETCOMPLETEDINSTALLATIONS:
                    // Dismissed before parsing, so the indicator closes whether parsing succeeds
                    // or throws.
                    dismissProgress();
                    CompletedInstallations installation;
                    try {
                        // Any non-empty reply is reported as ended before parsing, and an empty
                        // array below additionally reports it ended with an exception.
                        AppDynamicUtils.reportCallEnded(callTracker);
                        jsonArray = new JSONArray(apiResult);
                        if (jsonArray.length() > 0) {
                            installationsList = new ArrayList<>();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                installation = new CompletedInstallations();

                                // has() and isNull() guard against missing keys and JSON nulls, so
                                // such fields stay unset on the model instead of throwing
                                // JSONException or holding the text "null".
                                if (jsonArray.getJSONObject(i).has("Id") && !jsonArray.getJSONObject(i).isNull("Id")) {
                                    installation.setId(jsonArray.getJSONObject(i).getString("Id"));
                                }
                                if (jsonArray.getJSONObject(i).has("username") && !jsonArray.getJSONObject(i).isNull("username")) {
                                    installation.setUsername(jsonArray.getJSONObject(i).getString("username"));
                                }
                                if (jsonArray.getJSONObject(i).has("customerName") && !jsonArray.getJSONObject(i).isNull("customerName")) {
                                    installation.setCustomerName(jsonArray.getJSONObject(i).getString("customerName"));
                                }
                                if (jsonArray.getJSONObject(i).has("Country") && !jsonArray.getJSONObject(i).isNull("Country")) {
                                    installation.setCountry(jsonArray.getJSONObject(i).getString("Country"));
                                }
                                if (jsonArray.getJSONObject(i).has("contactNumber") && !jsonArray.getJSONObject(i).isNull("contactNumber")) {
                                    installation.setContactNumber(jsonArray.getJSONObject(i).getString("contactNumber"));
                                }
                                if (jsonArray.getJSONObject(i).has("ScheduledAt") && !jsonArray.getJSONObject(i).isNull("ScheduledAt")) {
                                    installation.setScheduledAt(jsonArray.getJSONObject(i).getString("ScheduledAt"));
                                }
                                if (jsonArray.getJSONObject(i).has("SubmittedAt") && !jsonArray.getJSONObject(i).isNull("SubmittedAt")) {
                                    installation.setSubmittedAt(jsonArray.getJSONObject(i).getString("SubmittedAt"));
                                }
                                if (jsonArray.getJSONObject(i).has("Installationstatus") && !jsonArray.getJSONObject(i).isNull("Installationstatus")) {
                                    installation.setInstallationStatus(jsonArray.getJSONObject(i).getString("Installationstatus"));
                                }
                                if (jsonArray.getJSONObject(i).has("address") && !jsonArray.getJSONObject(i).isNull("address")) {
                                    installation.setAddress(jsonArray.getJSONObject(i).getString("address"));
                                }
                                if (jsonArray.getJSONObject(i).has("InstallationTypeCode") && !jsonArray.getJSONObject(i).isNull("InstallationTypeCode")) {
                                    installation.setInstallationTypeCode(jsonArray.getJSONObject(i).getString("InstallationTypeCode"));
                                }
                                if (jsonArray.getJSONObject(i).has("CompletedAt") && !jsonArray.getJSONObject(i).isNull("CompletedAt")) {
                                    installation.setCompletedAt(jsonArray.getJSONObject(i).getString("CompletedAt"));
                                }

                                installationsList.add(installation);
                            }

                            // Sorts in place before the adapter is built, so rows appear newest
                            // SubmittedAt first, with undated entries last.
                            Collections.sort(installationsList, (first, second) -> compareBySubmittedAt(first, second));
                            adapter = new CompletedInstallationsAdapter(installationsList, getActivity());
                            binding.rvInstallationData.setAdapter(adapter);
                        } else {
                            // An empty array is treated as an error: it is tracked with the
                            // no-installations message and shown in a dialog, instead of showing
                            // an empty list.
                            AppDynamicUtils.reportCallEndedWithException(callTracker, getResources().getString(R.string.no_installations));
                            DataLoader.showErrorDialog(getActivity(), getResources().getString(R.string.no_installations));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // If any element fails to parse, setAdapter is never reached, so the
                        // RecyclerView keeps whatever adapter it had and only a toast is shown.
                        ToastUtils.showToast(context, getString(R.string.something_went_wrong));
                    }
                default:
                    break;
            }
        } else {
            dismissProgress();
            try {
                JSONObject resultObjects = new JSONObject(apiResult);
                // The message is tracked and shown as a toast only when the key is present, and
                // otherwise nothing is shown.
                if (resultObjects.has("ResponseMessage") && resultObjects.get("ResponseMessage") != null) {
                    AppDynamicUtils.reportCallEndedWithException(callTracker, resultObjects.getString("ResponseMessage"));
                    ToastUtils.showToast(getActivity(), resultObjects.getString("ResponseMessage"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Closes the tracker with the generic message, so the call is still reported as
                // ended when the body cannot be read as a JSON object.
                AppDynamicUtils.reportCallEndedWithException(callTracker, getString(R.string.something_went_wrong));
                ToastUtils.showToast(getActivity(), getString(R.string.something_went_wrong));
            }
        }
    }

    /**
     * SubmittedAt values are compared as plain strings, so the order follows time only when every
     * value uses one fixed-width format with its most significant part first.
     */
    private static int compareBySubmittedAt(CompletedInstallations first, CompletedInstallations second) {
        // Entries without a date sort after all dated ones, and equal to each other, so the order
        // stays consistent for the sort.
        if (first.getSubmittedAt() == null || second.getSubmittedAt() == null) {
            // Boolean.compare puts false before true. If first is null and second is dated,
            // compare(true, false) = 1, so first sorts later, and if both are null the result is
            // 0.
            return Boolean.compare(first.getSubmittedAt() == null, second.getSubmittedAt() == null);
        }
        // Descending order of SubmittedAt
        return second.getSubmittedAt().compareTo(first.getSubmittedAt());
    }
}
