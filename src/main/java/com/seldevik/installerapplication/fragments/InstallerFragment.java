/*
 * Home menu screen for an installer user. On the first view creation it asks a user-access service
 * for the user's resources, roles and claims, and the reply either stores the installer id and
 * role list in the session or logs the user out. Each menu tile goes through onClick, which checks
 * the network and, for sessions marked for both business units, asks for a unit before navigating.
 * On every resume it recounts locally stored resume and sync installations, sends the push token
 * if it has not been sent, and opens a stored pending approval. Replies to both network requests
 * share onResult, with requestType, set by replyAs, choosing the branch, and a local "logout"
 * broadcast clears the session and returns to login.
 */
package com.seldevik.installerapplication.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.BaseActivity;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.NotificationsPojo;
import com.seldevik.installerapplication.models.ResourcesPojo;
import com.seldevik.installerapplication.models.Session;
import com.seldevik.installerapplication.models.UserAccessResourcesPojo;
import com.seldevik.installerapplication.models.UserAccessResponsePojo;
import com.seldevik.installerapplication.models.UserClaimResultPojo;
import com.seldevik.installerapplication.service.OnlineOfflineService;
import com.seldevik.installerapplication.util.App;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.Logger;
import com.seldevik.installerapplication.util.PreferenceUtil;
import com.seldevik.installerapplication.util.ToastUtils;

import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ApiCallHelper;
import app.api.ApiResponse;
import app.api.JsonBodyBuilder;
import app.api.ResultCallback;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import common.NetworkUtils;
import session.SessionManager;
import app.storage.CustomerDataStore;
import binding.FragmentInstallerBinding;
import dialogs.BusinessUnitDialog;
import events.ProfileUpdatedEvent;
import com.appdynamics.eumagent.runtime.CallTracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class InstallerFragment extends BaseFragment implements View.OnClickListener {


    /**
     * The two kinds of request whose replies onResult handles. onResult maps requestType to a
     * constant with valueOf after uppercasing, so each string passed to replyAs must match one of
     * these names.
     */
    private enum ViewType {
        SENDDEVICEDETAILS,
        GETUSERROLE
    }

    /**
     * Type of the request whose reply is being handled. It stays empty until the first reply
     * arrives through replyAs, and each later reply overwrites it.
     */
    private String requestType = "";


    /**
     * Created in sendFcmTokenToServer just before the device registration call, and reported as
     * ended when that call's reply succeeds.
     */
    private CallTracker callTracker = null;
    /**
     * Created only once, in onCreateView, and kept when the view is destroyed and built again, so
     * the same view tree is returned each time.
     */
    private FragmentInstallerBinding binding;
    /**
     * Created and registered in onCreate. It is unregistered by itself on its first logout
     * broadcast, or in onDestroy.
     */
    private LogoutReceiver logoutReceiver;

    /**
     * Requests the session user's access under the application name "MAAP". The progress indicator
     * shown here is dismissed at the start of onResult, and the GETUSERROLE tag sends the reply
     * body to handleUserAccessResponse.
     */
    private void fetchUserRoles() {
        showProgress(context);

        JsonObject body = new JsonObject();
        body.addProperty("UserName", SessionManager.getSession().getUserName());
        body.addProperty("ApplicationName", "MAAP");
        ApiCallHelper.subscribe(jsonResult = apiClientFactory.getMaapService(getActivity(), true)
                .getUserAccess(body), replyAs("GETUSERROLE"));
    }

    /**
     * Sets requestType to the type of the request that a reply answers, as the reply arrives, so
     * onResult takes that request's branch even when another request was started meanwhile.
     */
    private ResultCallback replyAs(String type) {
        return new ResultCallback() {
            @Override
            public void onResult(ApiResponse result) {
                requestType = type;
                InstallerFragment.this.onResult(result);
            }

            @Override
            public void onError(Throwable throwable) {
                InstallerFragment.this.onError(throwable);
            }
        };
    }


    /**
     * Resets the shared static flag to false before opening the calendar. Unlike most other tiles,
     * this one makes no network check.
     */
    private void openCalendar() {
        DataLoader.fromScheduleInstallation = false;
        navigateAndToggleNav(
                R.id.action_installerFragment_to_calendarFragment,
                null,
                binding.getRoot()
        );
    }

    private void openCompletedInstallations() {
        navigateAndToggleNav(
                R.id.action_installerFragment_to_completedInstallationsFragment,
                null,
                binding.getRoot()
        );
    }

    /**
     * Shows a business unit picker. Only a pick writes the unit into the saved session, navigates
     * to the given destination and dismisses the dialog, so closing the dialog without a pick
     * saves nothing and navigates nowhere.
     */
    private void selectBusinessUnitAndNavigate(int navigationFlow) {
        BusinessUnitDialog businessUnitDialog = new BusinessUnitDialog();

        businessUnitDialog.setOnBusinessUnitSelectedListener(new BusinessUnitDialog.OnBusinessUnitSelectedListener() {
            @Override
            public void onBusinessUnitSelected(String businessUnit) {
                Logger.warn(businessUnit);
                // The session is read again and saved back so the chosen unit is stored before the
                // next screen opens.
                Session session = SessionManager.getSession();
                session.setBusinessUnit(businessUnit);
                SessionManager.saveSession(session);
                navigateAndToggleNav(navigationFlow, null, binding.getRoot());
                businessUnitDialog.dismiss();
            }
        });
        businessUnitDialog.show(getChildFragmentManager(), null);
    }


    private void openNewInstallation() {
        if (NetworkUtils.isNetworkAvailable()) {
            navigateAndToggleNav(
                    R.id.action_installerFragment_to_newInstallationFragment,
                    null,
                    binding.getRoot()
            );
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.no_internet_connection));
        }
    }


    /**
     * Allows new installations only for users with a scheduler-type role. Roles come from the JSON
     * array string that handleUserAccessResponse saves, and each element is read as a string. An
     * empty roles string, or no matching role, shows the new-installation dialog instead of
     * navigating.
     */
    private void openNewScheduleInstallation() {
        if (SessionManager.getUserRoles().isEmpty()) {
            showNewInstallationDialog();
        } else {
            boolean isSchedulerApprover = false;
            Gson gson = new Gson();
            JsonArray jsonArray = gson.fromJson(SessionManager.getUserRoles(), JsonArray.class);
            for (JsonElement role : jsonArray) {
                String roleName = role.getAsString();
                // Matching is by substring, so any role containing "Installation Scheduler", such
                // as "Installation Scheduler Admin", already passes the first test. The first
                // match stops the loop.
                if (roleName.contains("Installation Scheduler") || roleName.contains("Installation Scheduler Approver") || roleName.contains("Installation Scheduler Admin")
                        || roleName.contains("Installer Certification Admin") || roleName.contains("InstallerCompanyOwnerAdmin")) {
                    isSchedulerApprover = true;
                    break;
                } else {
                    isSchedulerApprover = false;
                }
            }
            if (isSchedulerApprover) {
                if (NetworkUtils.isNetworkAvailable()) {
                    navigateAndToggleNav(
                            R.id.action_installerFragment_to_newInstallationFragment,
                            null,
                            binding.getRoot()
                    );
                } else {
                    // When offline, this path shows an error dialog instead of the toast the other
                    // tiles use.
                    DataLoader.showErrorDialog(getActivity(), getString(R.string.no_internet_connection));
                }
            } else {
                showNewInstallationDialog();
            }
        }

    }

    /**
     * Only when online, saves null customer data in SessionManager and then navigates.
     */
    private void openShowmaxAtb() {
        if (NetworkUtils.isNetworkAvailable()) {
            SessionManager.saveCustomerData(null);
            navigateAndToggleNav(
                    R.id.action_installerFragment_to_showmaxAtbFragment,
                    null,
                    binding.getRoot()
            );
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    private void openNotifications() {
        if (NetworkUtils.isNetworkAvailable()) {
            navigateAndToggleNav(
                    R.id.action_installerFragment_to_notificationFragment,
                    null,
                    binding.getRoot()
            );
        } else {
            ToastUtils.showToast(context, getString(R.string.no_internet_connection));
        }
    }

    private void openResumeInstallation() {
        navigateAndToggleNav(
                R.id.action_installerFragment_to_resumeInstallationFragment,
                null,
                binding.getRoot()
        );
    }

    /**
     * When the session marks the installer for both business units, the user picks one first;
     * otherwise the unit follows from the session flags. With no session, the tap does nothing.
     */
    private void openScheduleInstallation() {
        if (NetworkUtils.isNetworkAvailable()) {
            if (null != SessionManager.getSession()) {
                if (SessionManager.getSession().isGOtvInstaller() && SessionManager.getSession().isDStvInstaller()) {
                    selectBusinessUnitAndNavigate(R.id.action_installerFragment_to_scheduleInstallationFragment);
                } else {
                    openScheduleInstallationForBusinessUnit();
                }
            }
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.no_internet_connection));
        }
    }

    /**
     * Takes the first unit string when isDStvInstaller is true and the second otherwise, so a
     * session with neither flag set also gets the second.
     */
    private void openScheduleInstallationForBusinessUnit() {
        Session session = SessionManager.getSession();
        session.setBusinessUnit(SessionManager.getSession().isDStvInstaller() ? "DStv" : "GOtv");
        SessionManager.saveSession(session);
        navigateAndToggleNav(
                R.id.action_installerFragment_to_scheduleInstallationFragment,
                null,
                binding.getRoot()
        );
    }

    private void openSync() {
        navigateAndToggleNav(
                R.id.action_installerFragment_to_syncFragment,
                null,
                binding.getRoot()
        );
    }

    /**
     * Counts installations stored for resuming under the current installer id. It is static so it
     * can be handed to an executor as a method reference.
     */
    private static Integer countScheduledInstallations() {
        return CustomerDataStore.getResumeInstallations(SessionManager.getSession().getInstallerId()).size();
    }

    /**
     * A count of zero hides the badge with INVISIBLE, which keeps its space in the layout.
     */
    private void updateScheduledCount(int count) {
        binding.resumeCount.setText(String.valueOf(count));
        binding.resumeCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Counts installations stored for syncing under the current installer id, which is the number
     * shown on the sync badge.
     */
    private static Integer countCompletedInstallations() {
        return CustomerDataStore.getSyncInstallations(SessionManager.getSession().getInstallerId()).size();
    }

    private void updateCompletedCount(int count) {
        binding.syncCount.setText(String.valueOf(count));
        binding.syncCount.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The binding check means that coming back to this screen reuses the existing views and does
     * not fetch the roles again. The roles are requested only once per fragment instance.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstance) {
        if (null == binding) {
            binding = FragmentInstallerBinding.inflate(getLayoutInflater(), container, false);
            fetchUserRoles();
        }
        return binding.getRoot();
    }

    /**
     * Stops the timer started in onViewCreated. It also removes the logout receiver and the event
     * bus registration, which both outlive any single view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppDynamicUtils.stopTimer("InstallerFragment.java");
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(logoutReceiver);
        App.getEventBus().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Registers this device with the installer service under the session installer id, with a
     * request body that JsonBodyBuilder builds from the token. The tracker is created first so
     * onResult can report it ended. On a successful reply the token is marked as sent, and
     * onResume then stops asking for it.
     */
    void sendFcmTokenToServer(String fcmToken) {

        this.callTracker = AppDynamicUtils.getCallTracker(
                DataLoader.INSTALLER + "installer/devices/" + SessionManager.getSession().getInstallerId(),
                "InstallerFragment.java",
                "sendFreshFCMToken()"
        );

        JsonBodyBuilder builder = JsonBodyBuilder.getInstance(getActivity());
        ApiCallHelper.subscribe(jsonResult = apiClientFactory.getInstallerService(getActivity(), false)
                .updateInstallerDevice(SessionManager.getSession().getInstallerId(),
                        builder.buildDeviceRegistration(fcmToken)), replyAs("SENDDEVICEDETAILS"));
    }

    /**
     * The count runs on a new single-thread executor, but future.get() waits for it, so the
     * calling thread is blocked until the count finishes. The badge update is then posted to the
     * UI thread. On interruption or failure the badge keeps its previous value, and the executor
     * is shut down after every call.
     */
    private void loadScheduledCount() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Integer> future = executor.submit(InstallerFragment::countScheduledInstallations);
        try {
            Integer scheduledCount = future.get();
            requireActivity().runOnUiThread(() -> updateScheduledCount(scheduledCount));
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        executor.shutdown();
    }

    /**
     * Same pattern as loadScheduledCount, for the sync badge.
     */
    private void loadCompletedCount() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Integer> future = executor.submit(InstallerFragment::countCompletedInstallations);
        try {
            Integer completedCount = future.get();
            requireActivity().runOnUiThread(() -> updateCompletedCount(completedCount));
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        executor.shutdown();
    }

    /**
     * Runs on every return to this screen: both badges are refreshed first, then the action bar
     * and screen tracking are set, the push token is checked, and a stored pending approval is
     * opened last.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadCompletedCount();
        loadScheduledCount();

        ActionBar actionbar = ((BaseActivity) requireActivity()).getSupportActionBar();
        // requireNonNull throws if the activity has no action bar. The up arrow is hidden because
        // this is the menu's top screen.
        Objects.requireNonNull(actionbar).setDisplayHomeAsUpEnabled(false);

        GoogleTrackUtil.screenVisit(getString(R.string.installer_menu_screen));

        //check if new token should be sent
        if (!DataLoader.IS_SCHEDULAR_ONLY && !SessionManager.isFcmTokenSent()) {
            // The token request is asynchronous, so the rest of onResume, including the
            // pending-approval navigation, runs before this callback.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (task.isSuccessful()) {
                        String fcmToken = task.getResult();

                        Session session = SessionManager.getSession();
                        // The session may be cleared by logout before the token arrives; the
                        // token is then only kept in the new, logged-out session and not sent, as
                        // there is no installer to send it for.
                        if (null != session) {
                            session.setFcmToken(fcmToken);
                            SessionManager.saveSession(session);
                        }

                        // The token is sent only for a logged-in session. Otherwise the sent flag
                        // stays false and a later resume tries again.
                        if (null != session && session.isUserLogged()) {
                            sendFcmTokenToServer(fcmToken);
                        }
                    } else {
                        // A failed token request also leaves the sent flag unset, so the next
                        // resume retries.
                        Logger.warn("getInstanceId failed: " + task.getException());
                    }
                }
            });
        } else {
            Logger.error("FCM token already up to date with server");
        }
        //================== fetch pending installation to approve ===============================//
        NotificationsPojo notificationsPojo = SessionManager.getPendingInstallation();
        // The stored notification is passed as a parcelable under "PendingInstallation".
        // Navigation happens on every resume for as long as getPendingInstallation returns it.
        if (null != notificationsPojo) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("PendingInstallation", notificationsPojo);
            navigateAndToggleNav(R.id.pendingApprovalFragment, bundle, null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets the shared toolbar through MainActivity's static binding, chooses between the
        // scheduler-only and installer menus, and makes this fragment the click listener of every
        // tile.
        super.onViewCreated(view, savedInstanceState);

        AppDynamicUtils.startTimer("InstallerFragment.java");

        // The view can be created again while the fragment stays registered, because it is
        // unregistered only in onDestroy, and EventBus throws if the same subscriber registers
        // twice.
        if (!App.getEventBus().isRegistered(this)) {
            App.getEventBus().register(this);
        }

        MainActivity.binding.toolbarBinding.headerTextView.setText(getString(R.string.label_installer));
        MainActivity.binding.toolbarBinding.headerTextView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_installer), null, null, null);

        if (DataLoader.IS_SCHEDULAR_ONLY) {
            binding.installerOnlyMenu.setVisibility(View.GONE);
            binding.schedularOnlyMenu.setVisibility(View.VISIBLE);
            binding.installerIdContainer.setVisibility(View.GONE);
        } else {
            binding.installerOnlyMenu.setVisibility(View.VISIBLE);
            binding.schedularOnlyMenu.setVisibility(View.GONE);
            binding.installerIdContainer.setVisibility(View.VISIBLE);
            binding.installerIdLayout.installerIdValue.setText(SessionManager.getSession().getInstallerId());
            // A trailing space separates the label from the id value shown next to it.
            binding.installerIdLayout.installerIdLabel.setText(getInstallerIdLabel(false) + " ");
        }

        // The extra tile and its divider appear only when the country has the feature enabled and
        // the installer has the matching business unit flag.
        if (SessionManager.getSession().isShowmaxEnabledForCountry() && SessionManager.getSession().isDStvInstaller()) {
            binding.newShowmaxatbLayout.setVisibility(View.VISIBLE);
            binding.atbShowmaxInstallationView.setVisibility(View.VISIBLE);
        } else {
            binding.newShowmaxatbLayout.setVisibility(View.GONE);
            binding.atbShowmaxInstallationView.setVisibility(View.GONE);
        }

        binding.scheduleInstallationLayout.setOnClickListener(this);
        binding.calendarLayout.setOnClickListener(this);
        binding.notificationsLayout.setOnClickListener(this);
        binding.resumeInstallationLayout.setOnClickListener(this);
        binding.syncLayout.setOnClickListener(this);
        binding.completedInstallationsLayout.setOnClickListener(this);
        binding.newScheduleInstallationLayout.setOnClickListener(this);
        binding.newShowmaxatbLayout.setOnClickListener(this);
        binding.newScheduleInstallationLayout2.setOnClickListener(this);
    }

    /**
     * Handles successful replies to both requests. Only HTTP 200 counts as success, so other
     * success codes such as 201 also show the generic error toast.
     */
    @Override
    public void onResult(final ApiResponse result) {
        dismissProgress();

        if (result.isSuccessful() && result.getCode() == HttpURLConnection.HTTP_OK) {
            // requestType must be one of the ViewType constant names; an empty or unknown value
            // makes valueOf throw IllegalArgumentException, so every request's reply comes through
            // replyAs, which sets it first.
            switch (ViewType.valueOf(this.requestType.toUpperCase())) {
                case SENDDEVICEDETAILS:
                    // Closes the tracker opened in sendFcmTokenToServer. The sent flag set next
                    // keeps onResume from fetching and sending the token again.
                    AppDynamicUtils.reportCallEnded(this.callTracker);
                    SessionManager.setFcmTokenSent(true);
                    Logger.warn("New FCM token successfully updated");

                    break;
                case GETUSERROLE:
                    // The body is turned back into text so it can be parsed into
                    // UserAccessResponsePojo.
                    handleUserAccessResponse(result.getBody().toString());
                    break;
            }
        } else {
            dismissProgress();
            ToastUtils.showToast(context, getString(R.string.something_went_wrong));
        }
    }

    /**
     * Checks the access reply in order, and logs out at the first check that fails. The resources
     * list must contain "SMAMobileApplication", ignoring case. The roles must include
     * "SMAInstaller", matched exactly. A claim named "InstallerCode", ignoring case, must exist,
     * and the roles must also include "IdentityServerUsers". For example, roles
     * ["SMAInstaller","IdentityServerUsers"] with an InstallerCode claim of value X save both
     * roles and installer id X, while roles ["SMAInstaller"] alone log out.
     */
    private void handleUserAccessResponse(String responseData) {
        AppDynamicUtils.trackHttpSuccessRequest(DataLoader.MAAP + DataLoader.GETUSERACCESSURL);
        UserAccessResponsePojo response = new Gson().fromJson(responseData, UserAccessResponsePojo.class);
        if (response != null && response.getResources() != null) {
            UserAccessResourcesPojo userAccessResourcesPojo = response.getResources();
            if (userAccessResourcesPojo.getResourcesList() != null) {
                List<ResourcesPojo> resourcesPojos = userAccessResourcesPojo.getResourcesList();

                boolean hasSMAResource = false;
                for (ResourcesPojo resourcesPojo : resourcesPojos) {
                    if (resourcesPojo.getResource().equalsIgnoreCase("SMAMobileApplication")) {
                        hasSMAResource = true;
                        break;
                    }
                }
                if (!hasSMAResource) {
                    logout();
                    return;
                }

                // The access-checked flag is set and saved before any role check runs.
                Session session = SessionManager.getSession();
                session.setCheckUserAccess(true);
                SessionManager.saveSession(session);
                if (response.getUserRoles() != null && response.getUserRoles().size() > 0) {
                    // Role names are copied into an array for the contains checks, which are exact
                    // and case-sensitive, unlike the resource and claim name comparisons.
                    String[] roleNames = new String[response.getUserRoles().size()];
                    for (int i = 0; i < response.getUserRoles().size(); i++) {
                        roleNames[i] = response.getUserRoles().get(i).getRoleName();
                    }
                    if (Arrays.asList(roleNames).contains("SMAInstaller")) {

                        if (response.getUserClaimResult() != null && response.getUserClaimResult().size() > 0) {
                            for (UserClaimResultPojo userClaimResult
                                    : response.getUserClaimResult()) {
                                if (userClaimResult.getClaimName().equalsIgnoreCase("InstallerCode")) {
                                    Session installerSession = SessionManager.getSession();
                                    installerSession.setInstallerId(userClaimResult.getValue());
                                    // SMAInstaller is already known to be present at this point,
                                    // so the outcome depends on IdentityServerUsers.
                                    if (Arrays.asList(roleNames).contains("SMAInstaller") && Arrays.asList(roleNames).contains("IdentityServerUsers")) {
                                        JsonArray rolesJson = new JsonArray();
                                        for (String role : roleNames) {
                                            rolesJson.add(role);
                                        }

                                        // Saved as a JSON array string such as
                                        // ["SMAInstaller","IdentityServerUsers"], which is the
                                        // form openNewScheduleInstallation parses.
                                        SessionManager.saveUserRoles(rolesJson.toString());
                                        // The session with the new installer id is saved only when
                                        // both roles are present; otherwise the id set on
                                        // installerSession is discarded.
                                        SessionManager.saveSession(installerSession);
                                    } else {
                                        logout();
                                    }
                                    // Only the first InstallerCode claim is used; any later claims
                                    // are ignored.
                                    return;
                                }

                            }
                            // no installer code claim in the response
                            logout();
                        } else {
                            logout();
                        }

                    } else {
                        logout();
                    }
                } else {
                    logout();
                }
            } else {
                logout();
            }

        } else {
            logout();
        }
    }


    /**
     * An inner class, so it can reach the fragment's activity and the receiver field. It
     * unregisters itself after handling one broadcast, so later logout broadcasts reach no
     * receiver in this fragment.
     */
    class LogoutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            clearSessionAndOpenLogin(context);
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(logoutReceiver);
        }
    }

    /**
     * Clears the static data, stops the online/offline service, nulls the session and clears the
     * preferences. The language is written after PreferenceUtil.clear so the English setting
     * survives that clear.
     */
    private void clearSessionAndOpenLogin(Context context) {
        DataLoader.clearStaticData();
        context.stopService(new Intent(context, OnlineOfflineService.class));
        SessionManager.saveSession(null);
        PreferenceUtil.clear();
        saveLanguage("english", "en", Locale.ENGLISH);
        PreferenceUtil.putString("Language", "english");
        // Pops this screen and any above it, then opens login.
        navigateTo(R.id.installerFragment);
        navigateAndToggleNav(R.id.loginFragment, null, null);
    }

    /**
     * Chooses the action from the tapped view id. The completed and new-schedule tiles check the
     * network here, some open methods check it themselves, and the calendar, resume and sync tiles
     * never check it.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.completed_installations_layout:
                if (NetworkUtils.isNetworkAvailable()) {
                    openCompletedInstallations();
                } else {
                    ToastUtils.showToast(context, R.string.no_internet_connection);
                }
                break;
            case R.id.calendar_layout:
                openCalendar();
                break;
            case R.id.new_schedule_installation_layout:
                if (NetworkUtils.isNetworkAvailable()) {
                    if (SessionManager.getSession() != null) {
                        // Users with both business units go straight to new installation after
                        // picking a unit, so the role check in openNewScheduleInstallation is not
                        // applied to them.
                        if (SessionManager.getSession().isGOtvInstaller() && SessionManager.getSession().isDStvInstaller()) {
                            selectBusinessUnitAndNavigate(R.id.action_installerFragment_to_newInstallationFragment);
                        } else {
                            openNewScheduleInstallation();
                        }
                    }
                } else {
                    ToastUtils.showToast(context, R.string.no_internet_connection);
                }
                break;
            case R.id.new_schedule_installation_layout2:
                openNewInstallation();
                break;
            case R.id.notifications_layout:
                openNotifications();
                break;
            case R.id.new_showmaxatb_layout:
                openShowmaxAtb();
                break;
            case R.id.resume_installation_layout:
                openResumeInstallation();
                break;
            case R.id.schedule_installation_layout:
                openScheduleInstallation();
                break;
            case R.id.sync_layout:
                openSync();
                break;
        }
    }

    /*refresh installer label after a profile update*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateName(ProfileUpdatedEvent event) {
        // Delivered on the main thread. Any exception from refreshing the label is caught and
        // printed, so the event delivery goes on.
        if (event != null) {
            try {
                binding.installerIdLayout.installerIdLabel.setText(getInstallerIdLabel(false) + " ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the profile and logout menu items, but only once the activity has created both of
        // them.
        if (MainActivity.profileMenuItem != null && MainActivity.logoutMenuItem != null) {
            MainActivity.profileMenuItem.setVisible(false);
            MainActivity.logoutMenuItem.setVisible(false);
        }
        // Registered for the "logout" local broadcast when the fragment is created; it stays
        // registered until a logout arrives or the fragment is destroyed.
        logoutReceiver = new LogoutReceiver();
        IntentFilter intentFilter = new IntentFilter("logout");
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(logoutReceiver, intentFilter);
    }
}
