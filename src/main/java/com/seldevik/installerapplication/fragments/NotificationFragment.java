/*
 * Loads the logged-in installer's pending installations and lists them, opening a detail screen
 * when one is tapped. Each onResume calls loadPendingInstallations, which records the request
 * type, starts a tracked call and subscribes this fragment, so the response comes back through
 * onResult. onResult switches on that stored request type, parses the JSON array into
 * NotificationsPojo items and either fills the RecyclerView or shows the empty label. Parse and
 * other failures go through handleJsonError or handleException, which show the empty label, close
 * the tracked call and show an error dialog.
 */
package com.seldevik.installerapplication.fragments;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.NotificationsPojo;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.NotificationsAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.appdynamics.eumagent.runtime.CallTracker;

import app.binding.FragmentNotificationBinding;

import app.api.ApiCallHelper;
import app.api.ApiResponse;

import session.SessionManager;

/**
 * Shows the installer's pending installations.
 */
public class NotificationFragment extends BaseFragment {

    /**
     * Tracked-call handle created on each load in loadPendingInstallations; onResult and both
     * error handlers report its end, so it must be set before a response is handled.
     */
    private CallTracker callTracker = null;
    /**
     * Name of the last request sent; onResult upper-cases it and passes it to ViewType.valueOf, so
     * it must hold a constant name such as GET_PENDING_INSTALLATIONS before any result arrives.
     */
    private String requestType = "";
    private FragmentNotificationBinding binding;

    /**
     * Request kinds onResult can route; the constant names double as the requestType strings.
     */
    private enum ViewType {
        GET_PENDING_INSTALLATIONS
    }


    /**
     * Returns the key's string value, or null when the key is absent, so a missing field stays
     * null on the pojo instead of becoming empty text.
     */
    private String getStringOrNull(JSONObject json, String key) {
        return json.optString(key, null);
    }

    /**
     * Sets the toolbar title and icon and the list's layout manager.
     */
    private void setupViews() {
        // The toolbar binding belongs to MainActivity, so this screen overwrites the shared header
        // title and icon each time its view is created.
        MainActivity.binding.toolbarBinding.headerTextView.setText(getResources().getString(R.string.notification_history));
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_notifications_white), null, null, null);
        binding.rvNotification.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Parses the pending installations from the JSON array; returns null if the JSON is malformed.
     */
    private ArrayList<NotificationsPojo> parsePendingInstallations(JSONArray response) {
        ArrayList<NotificationsPojo> models = new ArrayList<>();
        try {
            // Array entries that are JSON null are skipped, so the list can be shorter than the
            // array; for example [obj, null, obj] yields two items.
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.isNull(i) ? null : response.getJSONObject(i);
                NotificationsPojo pojo = new NotificationsPojo(Parcel.obtain());
                if (jsonObject != null) {
                    pojo.setNotificationBusinessUnit(getStringOrNull(jsonObject, "businessUnit"));
                    pojo.setNotificationId(getStringOrNull(jsonObject, "id"));
                    pojo.setNotificationScheduleAt(getStringOrNull(jsonObject, "scheduleAt"));
                    pojo.setCompany(getStringOrNull(jsonObject, "company"));
                    pojo.setNotificationSubmittedAt(getStringOrNull(jsonObject, "submittedAt"));
                    pojo.setNotificationInstallerId(getStringOrNull(jsonObject, "installerId"));
                    pojo.setNotificationAdditionalNotes(getStringOrNull(jsonObject, "additionalNotes"));
                    pojo.setNotificationInstallationPayment(getStringOrNull(jsonObject, "installationPayment"));
                    pojo.setNotificationInstallationTime(getStringOrNull(jsonObject, "installationTime"));
                    pojo.setNotificationAppState(getStringOrNull(jsonObject, "appState"));
                    // The server's "label" field becomes the installation type; the other fields
                    // map from keys of matching meaning.
                    pojo.setNotificationInstallationType(getStringOrNull(jsonObject, "label"));
                    pojo.setNotificationInstallationMethod(getStringOrNull(jsonObject, "installationMethod"));
                    pojo.setNotificationInstallationTypeCode(getStringOrNull(jsonObject, "installationTypeCode"));
                    pojo.setNotificationCountry(getStringOrNull(jsonObject, "country"));
                    pojo.setInstallationRequestId(getStringOrNull(jsonObject, "installationRequestId"));
                    // Customer and its nested address are optional: when either is absent, its
                    // pojo fields stay unset and the item is still added.
                    JSONObject customer = jsonObject.optJSONObject("customer");
                    if (customer != null) {
                        pojo.setNotificationCustomerFirstName(getStringOrNull(customer, "firstName"));
                        pojo.setNotificationCustomerLastName(getStringOrNull(customer, "lastName"));
                        pojo.setNotificationCustomerMobileNo(getStringOrNull(customer, "mobileNo"));
                        pojo.setNotificationCustomerAlternateMobileNo(getStringOrNull(customer, "altMobileNo"));
                        pojo.setNotificationCustomerEmail(getStringOrNull(customer, "emailAddress"));
                        JSONObject address = customer.optJSONObject("address");
                        if (address != null) {
                            pojo.setNotificationCustomerAddress(getStringOrNull(address, "address"));
                            pojo.setNotificationCustomerLatitude(getStringOrNull(address, "lat"));
                            pojo.setNotificationCustomerLongitude(getStringOrNull(address, "lon"));
                        }
                    }
                    models.add(pojo);
                }
            }
            return models;
        } catch (JSONException e) {
            // Null here means malformed JSON, which is distinct from an empty list; onResult shows
            // the empty view in both cases, and the error is shown and reported here.
            handleJsonError(e);
            return null;
        }
    }

    /**
     * Shows the empty view in place of the list, closes the tracked call with the exception, and
     * shows the error dialog only when the fragment is added.
     */
    private void handleJsonError(JSONException e) {
        binding.noPendingInstallationsLabel.setVisibility(View.VISIBLE);
        binding.rvNotification.setVisibility(View.GONE);
        AppDynamicUtils.reportCallEndedWithException(callTracker, e);
        e.printStackTrace();
        if (isAdded()) {
            DataLoader.showErrorDialog(getActivity(), getResources().getString(R.string.request_time_out_error));
        }
    }

    /**
     * Same handling as handleJsonError, used for any other exception raised while building the
     * list.
     */
    private void handleException(Exception e) {
        binding.noPendingInstallationsLabel.setVisibility(View.VISIBLE);
        binding.rvNotification.setVisibility(View.GONE);
        AppDynamicUtils.reportCallEndedWithException(callTracker, e);
        e.printStackTrace();
        if (isAdded()) {
            DataLoader.showErrorDialog(getActivity(), getResources().getString(R.string.request_time_out_error));
        }
    }

    /**
     * Removes every status-bar notification this app has posted; it runs on each view creation,
     * not on each resume.
     */
    private void cancelAllNotifications() {
        NotificationManager notificationManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = FragmentNotificationBinding.inflate(getLayoutInflater(), container, false);
        // The timer key must match the one passed to stopTimer in onDestroy, or the timing is never
        // closed.
        AppDynamicUtils.startTimer("NotificationFragment.java");
        setupViews();
        cancelAllNotifications();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the timing opened in onCreateView under the same key.
        AppDynamicUtils.stopTimer("NotificationFragment.java");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag PendingApprovalFragment sets after a server answer is cleared here; the list is
        // reloaded on every resume either way, so returning from the detail screen shows fresh
        // data.
        if (DataLoader.fromPendingInstallation) {
            DataLoader.fromPendingInstallation = false; // Reset the flag
        }
        GoogleTrackUtil.screenVisit(getString(R.string.pending_installations_screen));
        loadPendingInstallations();
    }

    @Override
    public void onResult(ApiResponse result) {
        dismissProgress();
        // An empty body returns right after dismissing progress, leaving whichever list or label
        // was shown before and the tracked call unreported.
        if (result.getBody().toString().isEmpty()) {
            return;
        }
        JSONArray arrayResponse;
        switch (ViewType.valueOf(requestType.toUpperCase())) {
            case GET_PENDING_INSTALLATIONS:
                // The call is reported as ended before parsing; a parse failure below then also
                // reports the same tracker with its exception.
                AppDynamicUtils.reportCallEnded(callTracker);
                try {
                    arrayResponse = new JSONArray(result.getBody().toString());
                    ArrayList<NotificationsPojo> models = parsePendingInstallations(arrayResponse);
                    if (models != null && !models.isEmpty()) {
                        binding.noPendingInstallationsLabel.setVisibility(View.GONE);
                        binding.rvNotification.setVisibility(View.VISIBLE);
                        // A fresh adapter is built on each successful load and replaces the
                        // previous one rather than updating it.
                        NotificationsAdapter adapter = new NotificationsAdapter(models, new NotificationsAdapter.Listener() {
                            @Override
                            public void onClickNotification(NotificationsPojo item) {
                                Fragment pendingApprovalFragment = new PendingApprovalFragment();

                                Bundle bundle = new Bundle();
                                // The tapped item travels under the "PendingInstallation" key,
                                // which PendingApprovalFragment reads back in its onCreateView;
                                // navigation uses this bundle.
                                bundle.putParcelable("PendingInstallation", item);
                                pendingApprovalFragment.setArguments(bundle);
                                navigateAndToggleNav(R.id.pendingApprovalFragment, bundle, null);
                            }
                        });
                        binding.rvNotification.setAdapter(adapter);
                    } else {
                        binding.noPendingInstallationsLabel.setVisibility(View.VISIBLE);
                        binding.rvNotification.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    handleJsonError(e);
                } catch (Exception e) {
                    handleException(e);
                }
                break;
        }
    }

    /**
     * Requests the pending installations of the logged-in installer; the response arrives in {@link #onResult}.
     */
    public void loadPendingInstallations() {
        // Progress is shown before the session check, so each branch must end it: onResult
        // dismisses it for a sent request and the else branch does so when no request is sent.
        showProgress(context);
        requestType = "GET_PENDING_INSTALLATIONS";
        // Without a logged-in user or installer id, no request is sent and the progress shown
        // above is dismissed.
        if (SessionManager.getSession() != null && SessionManager.getSession().getInstallerId() != null) {
            // The built URL string only labels the tracked call; the actual request goes through
            // getPendingInstallations with the same installer id and language code.
            callTracker = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + SessionManager.getSession().getInstallerId() + "/" + DataLoader.PENDING_INSTALLATIONS + "?lang=" + SessionManager.getSession().getLanguageCode(), "NotificationFragment.java", "getPendingInstallations()");
            arrayResult = apiClientFactory.getInstallerService(getActivity(), false).getPendingInstallations(SessionManager.getSession().getInstallerId(), SessionManager.getSession().getLanguageCode());
            // Subscribing this fragment routes the response to onResult, where the requestType set
            // above selects how it is parsed.
            ApiCallHelper.subscribe(arrayResult, this);
        } else {
            dismissProgress();
            DataLoader.showErrorDialog(getActivity(), getResources().getString(R.string.please_re_login_to_continue));
        }
    }

}
