/*
 * Runs the login screen. It checks the typed credentials and whether the device is rooted, reads
 * the GPS position, and then chains network calls that sign the user in and pick the next screen.
 * Each request method stores its ViewType name in lastRequestType and subscribes this fragment;
 * onResult uses that name to pass a 200 body to one handler, which issues the next request. The
 * chain runs login token, user access, then installer detail or scheduler version, and finally
 * device registration. Because lastRequestType holds only one value, requests go out one after
 * another. Progress is stored in SessionManager's session, with static copies in DataLoader.
 */
package com.seldevik.installerapplication.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.appdynamics.eumagent.runtime.CallTracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.LoginPojo;
import com.seldevik.installerapplication.models.ResourcesPojo;
import com.seldevik.installerapplication.models.SchedularVersionInfo;
import com.seldevik.installerapplication.models.Session;
import com.seldevik.installerapplication.models.User;
import com.seldevik.installerapplication.models.UserAccessResourcesPojo;
import com.seldevik.installerapplication.models.UserAccessResponsePojo;
import com.seldevik.installerapplication.models.UserClaimResultPojo;
import com.seldevik.installerapplication.models.UserCountryPojo;
import com.seldevik.installerapplication.models.UserRolesPojo;
import com.seldevik.installerapplication.service.OnlineOfflineService;
import com.seldevik.installerapplication.util.App;
import com.seldevik.installerapplication.util.AppDynamicUtils;
import com.seldevik.installerapplication.util.CommonUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.GPSTracker;
import com.seldevik.installerapplication.util.GoogleTrackUtil;
import com.seldevik.installerapplication.util.Logger;
import com.seldevik.installerapplication.util.PreferenceUtil;
import com.seldevik.installerapplication.util.RootDetection;
import com.seldevik.installerapplication.util.ToastUtils;

import app.binding.LoginBinding;
import app.binding.InfoDialogBinding;
import app.api.ApiCallHelper;
import app.api.ApiResponse;
import app.api.JsonBodyBuilder;

import events.ProfileUpdatedEvent;

import session.SessionManager;

import listeners.RootDetectionListener;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Holds the ViewType name of the request in flight. onResult turns it back into a ViewType
     * with valueOf, so it must hold one of the enum names whenever a response arrives, and each
     * request sets it before it subscribes.
     */
    private String lastRequestType = "";
    /**
     * domain comes from the domain radio buttons and is only ever "", "af" or "za". userName is
     * the full sign-in name built in requestLogin or requestUserData, and later requests,
     * preferences and the session reuse it.
     */
    private String domain = "", userName = "";
    /**
     * True for the af and za domains. It decides whether validateAndLogin goes straight to the
     * token request and whether a backslash joins the domain to the typed name.
     */
    private boolean adUser = false;
    /**
     * Token from the login response, kept here until finishLogin writes it into the session on the
     * installer path.
     */
    private String accessToken = "";
    /**
     * One tracker per kind of request, created just before that request, so each response handler
     * can end the tracker of its own call.
     */
    private CallTracker sendDeviceCall = null, loginCall = null, userAccessCall = null, userDataCall = null, installerDetailCall = null, schedularVersionCall = null;
    /**
     * Set in onCreateView and then used for toasts, dialogs and the service intents started on
     * success.
     */
    private Activity activity;
    /**
     * Role names from the latest user-access response, which routeByRoles then reads.
     */
    private String[] roles;
    /**
     * A new tracker is built each time a position is read, in both updateLocation and
     * validateAndLogin.
     */
    private GPSTracker gpsTracker;
    /**
     * Inflated in onCreateView. Every view access in this class goes through it, so it must exist
     * before setupView runs.
     */
    private LoginBinding binding;


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result counts as granted only when exactly one permission came back granted. Every
        // request made by this class asks for a single permission, so any other answer shows the
        // not-granted snackbar.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.i("TAG", "Permission has now been granted. Showing preview.");
        } else {
            Log.i("TAG", "Permission was NOT granted.");
            Snackbar.make(binding.getRoot(), R.string.permissions_not_granted, Snackbar.LENGTH_SHORT).show();
        }

        // request codes: 111 location, 114 storage, 115 camera
        switch (requestCode) {
            // The storage answer ends the permission chain, and the position is then read whether
            // or not storage was granted.
            case 114:
                updateLocation();
                break;

            // After the location answer, the chain moves on to the camera check. If the camera is
            // already allowed, handleCameraPermission reads the position itself.
            case 111:
                handleCameraPermission();
                break;

            // After the camera answer, the chain asks for storage only below API 33. From API 33
            // on, the chain stops here and reads no position.
            case 115:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    handleStoragePermission();
                break;
        }

    }

    /**
     * Each time the screen shows, it marks the login screen as active and fetches the push token
     * in the background. If the session is already logged in, it skips the form entirely and goes
     * to the installer screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        SessionManager.setOnLoginScreen(true);
        GoogleTrackUtil.screenVisit(getString(R.string.gt_screen_visit_login_screen));
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // A failed token fetch is only logged, and the session keeps whatever token it
                // already had.
                if (!task.isSuccessful()) {
                    Logger.warn("getInstanceId failed : " + task.getException());
                    return;
                }
                String token = task.getResult();
                Session session = SessionManager.getSession();
                // The token is stored only on the session, where sendFcmTokenIfAvailable reads it
                // after a later login.
                if (session != null) {
                    session.setFcmToken(token);
                    SessionManager.saveSession(session);
                }
            }
        });
        // DataLoader's static copies are refilled from the saved session, which holds the same
        // values finishLogin wrote when the user last logged in.
        if (SessionManager.getSession().isUserLogged()) {
            Session session = SessionManager.getSession();
            DataLoader.PASSWORD = session.getPassword();
            DataLoader.CHECKUSERACCESS = session.isCheckUserAccess();
            DataLoader.LATITUDE = session.getLatitude();
            DataLoader.LONGITUDE = session.getLongitude();
            if (!CommonUtils.isServiceRunning(activity, OnlineOfflineService.class)) {
                // From API 26 (O) the service is started as a foreground service; older releases
                // use startService. The isServiceRunning check keeps a second start from happening
                // when the service is already running.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireActivity().startForegroundService(new Intent(getActivity(), OnlineOfflineService.class));
                } else {
                    requireActivity().startService(new Intent(getActivity(), OnlineOfflineService.class));
                }
            }
            navigateAndToggleNav(R.id.installerFragment, null, null);
        } else
            DataLoader.comingFrom = 3;
    }

    /**
     * Shows a dialog that can't be cancelled and has one OK button. OK clears DataLoader's static
     * data and hides progress, which leaves the user on the login form. It is used when the access
     * response carries no resources or no role routing applies.
     */
    @Override
    public void showNewInstallationDialog() {
        dismissProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.dialog_message).setTitle(R.string.dialog_title).setCancelable(false);
        builder.setPositiveButton(R.string.ok, (dialog, id) -> onClearDataConfirmed(dialog, id));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        // Only a successful response with HTTP 200 reaches a handler, and every handler is called
        // with error set to false. For example, after requestLogin stored "LOGIN", a 200 body goes
        // to handleLoginResponse.
        if (apiResponse.isSuccessful() && apiResponse.getCode() == HttpURLConnection.HTTP_OK) {
            String response = apiResponse.getBody().toString();
            // The names stored in lastRequestType are already upper case, so toUpperCase leaves
            // them unchanged before valueOf.
            ViewType viewType = ViewType.valueOf(lastRequestType.toUpperCase());

            switch (viewType) {
                case GETUSERDATAFROMSTS:
                    handleUserDataResponse(response, false);
                    break;
                case LOGIN:
                    handleLoginResponse(response, false);
                    break;
                case GETUSERACCESS:
                    handleUserAccessResponse(response, false);
                    break;
                case GET_INSTALLER_DETAIL:
                    handleInstallerDetailResponse(response, false);
                    break;
                case GET_SCHEDULAR_VERSION:
                    handleSchedularVersionResponse(response, false);
                    break;
                // Device registration is the last step of the installer path. Its body is ignored:
                // the login-in-progress flag is set and the installer screen opens.
                case SENDDEVICEDETAILS:
                    AppDynamicUtils.reportCallEnded(sendDeviceCall);
                    SessionManager.setLoginInProgress(true);
                    navigateToInstaller();
                    break;
            }
        } else {
            // Any other outcome ends the chain here. A 400 shows the invalid-username toast, and
            // any other code, for example 401 or 500, shows the generic error.
            int httpCode = apiResponse.getCode();
            dismissProgress();

            if (httpCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                ToastUtils.showToast(getActivity(), getString(R.string.invalid_username_error));
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.something_went_wrong));
            }
        }

    }

    @Override
    public void onClick(View v) {
        // All clickable views share this listener and are told apart by view ID.
        int id = v.getId();
        if (id == R.id.button_login) {
            // The login-in-progress flag is cleared at each new attempt; the SENDDEVICEDETAILS
            // branch of onResult sets it again only when the full installer path succeeds.
            SessionManager.setLoginInProgress(false);
            // Detect if device in running on root
            checkRootAndLogin();
        } else if (id == R.id.textview_forgot_password) {
            navigateAndToggleNav(R.id.resetPasswordFragment, null, null);

        } else if (id == R.id.imageview_logo) {
            showAboutDialog();

        } else if (id == R.id.radiobutton_none) {
            // "None" means a plain user with an empty domain. af and za make a domain user whose
            // name gets that domain and a backslash as a prefix.
            setDomainSelection(false, "", R.string.user_name_hint);
        } else if (id == R.id.radiobutton_af) {
            setDomainSelection(true, "af", R.string.user_name_hint_ad_user);

        } else if (id == R.id.radiobutton_za) {
            setDomainSelection(true, "za", R.string.user_name_hint_ad_user);

        } else if (id == R.id.radiobutton_english) {
            // The language is handed to saveLanguage and its name is also stored in preferences.
            // handleLoginResponse saves the language field again once a login succeeds.
            saveLanguage("english", "en", Locale.ENGLISH);
            PreferenceUtil.putString("Language", "english");

        } else if (id == R.id.radiobutton_french) {
            saveLanguage("french", "fr", Locale.FRENCH);
            PreferenceUtil.putString("Language", "french");

        } else if (id == R.id.radiobutton_portugese) {
            saveLanguage("portuguese", "pt", new Locale("pt", "PT"));
            PreferenceUtil.putString("Language", "portuguese");

        }

        // Runs after every click, including login. It reloads each label from resources so that a
        // language change shows at once.
        setTexts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // inflate the layout
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = LoginBinding.inflate(inflater, container, false);
        setupView();
        hideMainActivityView();
        // The activity field is set only after setupView. setupView and the permission methods it
        // reaches therefore use getActivity or requireActivity, never this field.
        activity = getActivity();
        attachTextWatchers();
        setupPasswordToggle();
        binding.loginButton.setOnClickListener(this);
        binding.forgotPasswordLabel.setOnClickListener(this);
        binding.logoImage.setOnClickListener(this);
        binding.noneRadioButton.setOnClickListener(this);
        binding.afRadioButton.setOnClickListener(this);
        binding.zaRadioButton.setOnClickListener(this);
        binding.englishRadioButton.setOnClickListener(this);
        binding.portugueseRadioButton.setOnClickListener(this);
        binding.frenchRadioButton.setOnClickListener(this);

        return binding.getRoot();
    }

    /**
     * Applies only to installer logins, that is when IS_SCHEDULAR_ONLY is false. With a non-empty
     * saved token, the device is registered first and navigation follows that call's 200 in
     * onResult; otherwise the installer screen opens at once. When the flag is true, nothing
     * happens here.
     */
    private void sendFcmTokenIfAvailable() {
        if (!DataLoader.IS_SCHEDULAR_ONLY) {
            Session session = SessionManager.getSession();
            if (session != null && session.getFcmToken() != null && !session.getFcmToken().equals("")) {
                sendFcmToken(session.getFcmToken());
            } else {
                // No token yet: the home screen sends it once it arrives.
                navigateToInstaller();
            }
        }
    }

    /**
     * Starts the login chain, but only once updateLoginButton reports the form as usable. It reads
     * the position before any request, and if no location is available it shows the settings alert
     * and sends nothing.
     */
    private void validateAndLogin() {
        if (updateLoginButton()) {
            // The trimmed username is compared, ignoring case, with three reserved names. Any of
            // them stops the login with the can_change_environment toast, even though
            // updateLoginButton accepts them.
            if (!binding.usernameField.getText().toString().trim().equalsIgnoreCase("MCAQA")
                    && !binding.usernameField.getText().toString().trim().equalsIgnoreCase("MCAUAT")
                    && !binding.usernameField.getText().toString().trim().equalsIgnoreCase("MCALIVE")) {

                gpsTracker = new GPSTracker(getActivity());
                // The coordinates go to both the session and DataLoader as decimal strings; for
                // example, Double.toString(-26.2) gives "-26.2".
                if (gpsTracker.canGetLocation()) {
                    Session session = SessionManager.getSession();
                    session.setLatitude(Double.toString(gpsTracker.getLatitude()));
                    session.setLongitude(Double.toString(gpsTracker.getLongitude()));
                    SessionManager.saveSession(session);

                    DataLoader.LATITUDE = Double.toString(gpsTracker.getLatitude());
                    DataLoader.LONGITUDE = Double.toString(gpsTracker.getLongitude());
                    // Progress stays on screen until whichever handler ends the chain dismisses
                    // it.
                    showProgress(context);

                    // Domain users go straight to the token request. Plain users first fetch their
                    // account data, so that a forced password reset can stop the login.
                    if (adUser) {
                        requestLogin();
                    } else {
                        requestUserData();
                    }
                } else {
                    gpsTracker.showSettingsAlertSMA();
                }
            } else {

                ToastUtils.showToast(activity, R.string.can_change_environment);
            }

        }

    }

    /**
     * Middle step of the permission chain. If the camera is not allowed, it asks with code 115,
     * whose answer leads on to the storage check; if it is allowed, it only reads the position.
     */
    private void handleCameraPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showCameraRationale();
        } else {
            Log.i("TAG", "Read phone state permission has already been granted");
            updateLocation();
        }
    }

    /**
     * Any one of five scheduler or admin role names puts the user into scheduler-only mode;
     * otherwise the dialog is shown. handleUserAccessResponse assigns roles before every call
     * here, so it is at least an empty array, which matches nothing and ends in the dialog.
     */
    private void routeByRoles() {
        dismissProgress();
        if (Arrays.asList(roles).contains("Installation Scheduler")
                || Arrays.asList(roles).contains("Installation Scheduler Approver")
                || Arrays.asList(roles).contains("Installation Scheduler Admin")
                || Arrays.asList(roles).contains("Installer Certification Admin")
                || Arrays.asList(roles).contains("InstallerCompanyOwnerAdmin")) {
            enterSchedularOnlyMode();
        } else {
            showNewInstallationDialog();
        }
    }

    /**
     * First step of the permission chain, run from setupView. Asking with code 111 leads to the
     * camera check, and when the permission is already held only the position is read.
     */
    private void handleLocationPermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showLocationRationale();
        } else {
            Log.i("TAG", "Location permission has already been granted");
            updateLocation();
        }
    }

    /**
     * RootDetection reports back through the listener. Only a result of false continues to
     * validateAndLogin; a rooted device gets a toast and no request is made.
     */
    private void checkRootAndLogin() {
        new RootDetection(getActivity(), new RootDetectionListener() {
            @Override
            public void onResult(boolean isRoot) {
                if (!isRoot) {
                    // Continue the App normal flow
                    validateAndLogin();
                } else {
                    ToastUtils.showToast(activity, "We detected that the device is rooted");
                }
            }
        });
    }

    /**
     * Requests the installer record with the session's installer ID, which the caller has just set
     * to the same value as installerID. The installerID argument is used only for the tracker URL.
     */
    private void fetchInstallerDetail(String installerID) {
        installerDetailCall = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + "installer/" + installerID,
                "LoginActivity.java", "checkUserisActiveOrNot()");
        lastRequestType = ViewType.GET_INSTALLER_DETAIL.name();
        jsonResult = apiClientFactory.getInstallerService(getActivity(), false).getInstaller(SessionManager.getSession().getInstallerId());
        ApiCallHelper.subscribe(jsonResult, this);
    }

    /**
     * Last step of the permission chain. It asks with code 114, whose answer reads the position;
     * if the permission is already held, it reads the position directly.
     */
    private void handleStoragePermission() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            showStorageRationale();
        } else {
            Log.i("TAG", "Read phone state permission has already been granted");
            updateLocation();
        }
    }

    /**
     * Same position update as in validateAndLogin, but with no progress and no request. If no
     * location is available, the session and DataLoader keep their earlier values and no alert is
     * shown.
     */
    private void updateLocation() {
        gpsTracker = new GPSTracker(getActivity());
        if (gpsTracker.canGetLocation()) {
            Session session = SessionManager.getSession();
            session.setLatitude(Double.toString(gpsTracker.getLatitude()));
            session.setLongitude(Double.toString(gpsTracker.getLongitude()));
            SessionManager.saveSession(session);

            DataLoader.LATITUDE = Double.toString(gpsTracker.getLatitude());
            DataLoader.LONGITUDE = Double.toString(gpsTracker.getLongitude());
        }

    }

    /**
     * IS_SCHEDULAR_ONLY is a static flag, so it stays set until an installer claim resets it. The
     * installer ID is cleared so that a scheduler login carries none. On this path the session is
     * never marked as logged in.
     */
    private void enterSchedularOnlyMode() {
        DataLoader.IS_SCHEDULAR_ONLY = true;
        Session session = SessionManager.getSession();
        session.setInstallerId("");
        SessionManager.saveSession(session);
        finishLogin(true);

    }

    /**
     * Turns the installer record into session data unless a forced upgrade blocks the login. A
     * parse failure or any exception while handling the record shows the generic error dialog.
     */
    private void handleInstallerDetailResponse(String response, boolean error) {
        AppDynamicUtils.reportCallEnded(installerDetailCall);
        if (!error) {
            Gson gson = new Gson();
            try {
                User user = gson.fromJson(response, User.class);
                if (user != null) {
                    // The condition holds whenever the reported version string differs from
                    // "1.4.7" in either direction. String.compareTo compares characters, so
                    // "1.4.10" counts as lower than "1.4.7" because '1' comes before '7'.
                    if ((user.getVersionInfo() != null && user.getVersionInfo().getAndriod_version() != null) && (user.getVersionInfo().getAndriod_version().compareTo("1.4.7") > 0 || user.getVersionInfo().getAndriod_version().compareTo("1.4.7") < 0)) {
                        // For the demo account the forced upgrade is skipped. The check uses the
                        // field text as typed, without trimming and without the domain prefix.
                        if (user.getVersionInfo().isIsforceupgrade() && !binding.usernameField.getText().toString().equalsIgnoreCase(DataLoader.DEMO_USERNAME)) {
                            dismissProgress();
                            DataLoader.showUpdateDialog(getActivity(), getString(R.string.update_dialog_title),
                                    getString(R.string.update_dialog_msg), false,
                                    () -> onUpdateRequired()
                            );
                        } else {
                            saveUserSession(user);
                        }

                    } else {
                        saveUserSession(user);
                    }
                }

            } catch (Exception e) {
                dismissProgress();
                DataLoader.showErrorDialog(getActivity(), getString(R.string.something_went_wrong));
                e.printStackTrace();
            }
        } else {

            dismissProgress();
        }
    }

    /**
     * Only a version string that sorts after "1.4.7" and carries the force flag blocks a scheduler
     * login. For example, "1.5.0" with the flag shows the update dialog, while "1.4.10" does not
     * because it sorts lower. Otherwise the country flag is saved and the installer screen opens.
     */
    private void handleSchedularVersionResponse(String response, boolean error) {
        AppDynamicUtils.reportCallEnded(schedularVersionCall);
        if (!error) {
            Gson gson = new Gson();
            try {
                SchedularVersionInfo versionInfo = gson.fromJson(response, SchedularVersionInfo.class);
                if (versionInfo != null) {
                    if ((versionInfo.getVersionInfo() != null && versionInfo.getVersionInfo().getAndriod_version() != null) && (versionInfo.getVersionInfo().getAndriod_version().compareTo("1.4.7") > 0) && versionInfo.getVersionInfo().isIsforceupgrade()) {
                        DataLoader.showUpdateDialog(getActivity(), getString(R.string.update_dialog_title),
                                getString(R.string.update_dialog_msg), false,
                                () -> onSchedularUpdateRequired()
                        );
                    } else {
                        Session session = SessionManager.getSession();
                        session.setShowmaxEnabledForCountry(versionInfo.isShowmaxEnabledForCountry());
                        SessionManager.saveSession(session);
                        navigateToInstaller();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            dismissProgress();
        }
    }

    /**
     * Decides where the login goes from the access response: the default country, the role names,
     * the SMAMobileApplication resource and the InstallerCode claim. Gson returns null for an
     * empty body, which leads to the error dialog at the end.
     */
    private void handleUserAccessResponse(String response, boolean error) {
        AppDynamicUtils.reportCallEnded(userAccessCall);
        Gson gson = new Gson();
        UserAccessResponsePojo userAccessResponsePojo = gson.fromJson(response, UserAccessResponsePojo.class);
        if (userAccessResponsePojo != null) {
            if (userAccessResponsePojo.getUserCountry() != null) {
                ArrayList<UserCountryPojo> userCountryArrayList = userAccessResponsePojo.getUserCountry();
                if (!userCountryArrayList.isEmpty()) {
                    for (UserCountryPojo userCountry : userCountryArrayList) {
                        // The default marker arrives as text, so only a value equal to "true"
                        // ignoring case counts. The first such country is stored and the rest are
                        // skipped.
                        if (userCountry.getUserCountryIsDefault().equalsIgnoreCase("true")) {
                            Session session = SessionManager.getSession();
                            session.setCountry(userCountry.getUserCountryName());
                            session.setCountryISOCode(userCountry.getUserCountryIsoCode());
                            SessionManager.saveSession(session);
                            break;
                        }
                    }
                }
            }

            boolean hasSMAResource = false;
            if (userAccessResponsePojo.getResources() != null) {
                // A response with no roles leaves none, not those of an earlier attempt or null.
                roles = new String[0];
                if (userAccessResponsePojo.getUserRoles() != null) {
                    ArrayList<UserRolesPojo> userRolesArrayList = userAccessResponsePojo.getUserRoles();
                    if (!userRolesArrayList.isEmpty()) {
                        roles = new String[userRolesArrayList.size()];
                        for (int i = 0; i < userRolesArrayList.size(); i++)
                            roles[i] = userRolesArrayList.get(i).getRoleName();
                    }
                }

                UserAccessResourcesPojo userAccessResourcesPojo = userAccessResponsePojo.getResources();
                // If the resource list is null, the code skips the access checks and falls through
                // to role routing below.
                if (userAccessResourcesPojo.getResourcesList() != null) {
                    for (ResourcesPojo resources : userAccessResourcesPojo.getResourcesList()) {
                        if (resources.getResource().equalsIgnoreCase("SMAMobileApplication")) {
                            hasSMAResource = true;
                            break;
                        }
                    }

                    // Only this resource sets the user-access flag. Without it, routing by roles
                    // still follows, so scheduler roles can still lead to scheduler-only mode.
                    if (hasSMAResource) {
                        Session session = SessionManager.getSession();
                        session.setCheckUserAccess(true);
                        SessionManager.saveSession(session);
                        DataLoader.CHECKUSERACCESS = true;

                        if (userAccessResponsePojo.getUserRoles() != null) {
                            if (Arrays.asList(roles).contains("SMAInstaller")) {
                                // The installer role with no claim list goes to role routing, and
                                // the return stops routing from running a second time at the end.
                                if (userAccessResponsePojo.getUserClaimResult() == null) {
                                    routeByRoles();
                                    return;
                                }
                                ArrayList<UserClaimResultPojo> userClaimResultArrayList = userAccessResponsePojo.getUserClaimResult();
                                boolean isClaimFound = false;
                                if (!userClaimResultArrayList.isEmpty()) {
                                    for (UserClaimResultPojo userClaimResultPojo : userClaimResultArrayList) {
                                        // The first InstallerCode claim wins: its value becomes
                                        // the installer ID, and the installer-detail request
                                        // carries the chain on.
                                        if (userClaimResultPojo.getClaimName().equalsIgnoreCase("InstallerCode")) {
                                            Session eventSession = SessionManager.getSession();
                                            eventSession.setInstallerId(userClaimResultPojo.getValue());
                                            SessionManager.saveSession(eventSession);
                                            // Resetting the static flag here lets
                                            // sendFcmTokenIfAvailable register the device later,
                                            // even if an earlier scheduler login set the flag
                                            // during the same process.
                                            DataLoader.IS_SCHEDULAR_ONLY = false;
                                            fetchInstallerDetail(SessionManager.getSession().getInstallerId());
                                            AppDynamicUtils.onUserLoggedIn(SessionManager.getSession().getInstallerId());
                                            isClaimFound = true;
                                            break;
                                        }
                                    }
                                    // The return keeps routeByRoles below from also running once
                                    // the installer-detail request is on its way.
                                    if (isClaimFound) {
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                routeByRoles();
            } else {
                // Without resources the user has no access to this application.
                showNewInstallationDialog();
            }

        } else {
            AppDynamicUtils.reportCallEndedWithException(userAccessCall, getString(R.string.something_went_wrong));
            DataLoader.showErrorDialog(activity, getString(R.string.something_went_wrong));
            dismissProgress();
        }
    }

    /**
     * A MustResetPassword value of true sends the user to the change-password screen without
     * logging in. A missing, null or false value moves on to the token request; for example,
     * {"MustResetPassword":null} continues to requestLogin.
     */
    private void handleUserDataResponse(String response, boolean error) {
        AppDynamicUtils.reportCallEnded(userDataCall);
        if (!error) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                if (jsonObject.has("MustResetPassword") && !jsonObject.isNull("MustResetPassword") && jsonObject.getBoolean("MustResetPassword")) {
                    dismissProgress();
                    navigateAndToggleNav(R.id.changePasswordFragment, null, null);
                } else {
                    requestLogin();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is not valid JSON shows the timeout message dialog, and no further
                // request is made.
                DataLoader.showErrorDialog(getActivity(),
                        getResources().getString(R.string.request_time_out_error));
            }
        } else {
            dismissProgress();
            AppDynamicUtils.reportCallEndedWithException(userDataCall, getResources().getString(R.string.request_time_out_error));
            DataLoader.showErrorDialog(getActivity(),
                    getResources().getString(R.string.request_time_out_error));
        }
    }

    /**
     * A response with an access token saves the name, domain and language to preferences, puts the
     * token, name and trimmed password in the session and DataLoader, and then asks for user
     * access. In the error branch, a Message containing invalid_grant clears the password field
     * and focuses it.
     */
    private void handleLoginResponse(String response, boolean error) {
        AppDynamicUtils.reportCallEnded(loginCall);
        if (!error) {
            Gson gson = new Gson();
            LoginPojo loginPojo = gson.fromJson(response, LoginPojo.class);
            if (loginPojo != null && loginPojo.getAccessToken() != null) {
                // These preference keys hold the last successful name, domain and language.
                PreferenceUtil.putString("UserName", userName);
                PreferenceUtil.putString("SelectedDomain", domain);
                PreferenceUtil.putString("Language", language);
                Session session = SessionManager.getSession();
                session.setAccessToken(loginPojo.getAccessToken());
                session.setUserName(userName);
                session.setPassword(binding.passwordField.getText().toString().trim());
                SessionManager.saveSession(session);
                accessToken = loginPojo.getAccessToken();
                DataLoader.PASSWORD = binding.passwordField.getText().toString().trim();
                requestUserAccess();
            }
        } else {
            dismissProgress();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("Message") && jsonObject.get("Message") != null) {
                    if (jsonObject.get("Message").toString().contains("invalid_grant")) {
                        AppDynamicUtils.reportCallEndedWithException(loginCall, getResources().getString(R.string.invalid_username_error));
                        DataLoader.showErrorDialog(getActivity(),
                                getResources().getString(R.string.invalid_username_error));
                        binding.passwordField.setText("");
                        binding.passwordField.requestFocus();
                    } else {
                        AppDynamicUtils.reportCallEndedWithException(loginCall, getResources().getString(R.string.request_time_out_error));
                        DataLoader.showErrorDialog(getActivity(),
                                getResources().getString(R.string.request_time_out_error));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * MainActivity exposes its binding statically, and its toolbar stays hidden while the login
     * screen shows.
     */
    private void hideMainActivityView() {
        MainActivity.binding.toolbarLayout.setVisibility(View.GONE);
    }

    /**
     * Sets up the form and then starts the permission chain, which ends with the position being
     * read. It resets the domain state to "none" in both the session and the radio button,
     * matching the field defaults of adUser false and an empty domain.
     */
    private void setupView() {
        AppDynamicUtils.startTimer("LoginActivity.java");
        configureEditTexts();
        restoreLanguageSelection();
        setTexts();

        // fix for runtime permissions in newer api(marshmallow)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // asks for access_fine_location, or updates the location if already granted
            handleLocationPermission();
        } else {
            updateLocation();
        }

        // Returning true consumes the long press, so it produces no click and no other handling.
        binding.logoImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // consume long clicks on the logo
                return true;
            }
        });
        Session session = SessionManager.getSession();
        session.setAdUser(false);
        SessionManager.saveSession(session);
        binding.noneRadioButton.setChecked(true);
    }


    /**
     * Checks the radio button that matches the saved language name. A null session, a null name or
     * any other value leaves all three unchecked.
     */
    private void restoreLanguageSelection() {
        if (SessionManager.getSession() != null) {
            Session session = SessionManager.getSession();
            if (SessionManager.getSession().getLanguage() != null) {
                switch (session.getLanguage()) {
                    case "english":
                        binding.englishRadioButton.setChecked(true);
                        break;

                    case "french":
                        binding.frenchRadioButton.setChecked(true);
                        break;

                    case "portuguese":
                        binding.portugueseRadioButton.setChecked(true);
                        break;
                }
            }
        }
    }

    private void configureEditTexts() {
        binding.usernameField.setSingleLine(true);
        binding.passwordField.setSingleLine(true);
        // The password variation masks the input. cancel(0) removes any notification this app
        // posted with ID 0 and no tag.
        binding.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
    }


    /**
     * Both update dialogs can't be dismissed, and their only action opens the link in
     * DataLoader.PLAYSTORE_LINK.
     */
    private void onUpdateRequired() {
        openPlayStore();
    }

    private void onSchedularUpdateRequired() {
        openPlayStore();
    }

    private void onClearDataConfirmed(DialogInterface dialog, int i) {
        // Clearing the static data undoes the DataLoader values set during the failed attempt, for
        // example PASSWORD and CHECKUSERACCESS.
        DataLoader.clearStaticData();
        dialog.dismiss();
        dismissProgress();
    }


    /**
     * Each request uses the code that onRequestPermissionsResult matches: 115 for camera, 111 for
     * location and 114 for storage.
     */
    private void requestCameraPermission(View view) {
        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 115);
    }

    private void requestLocationPermission(View view) {
        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 111);
    }

    private void requestStoragePermission(View view) {
        ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 114);
    }


    private static void dismissAboutDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }


    /**
     * Keeps the session flag and the adUser and domain fields the same, since the username is
     * built from these two fields.
     */
    private void setDomainSelection(boolean isAdUser, String domain, int userNameHint) {
        Session session = SessionManager.getSession();
        session.setAdUser(isAdUser);
        SessionManager.saveSession(session);
        this.adUser = isAdUser;
        this.domain = domain;
        binding.usernameField.setHint(getResources().getString(userNameHint));
    }


    private void attachTextWatchers() {
        binding.usernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Typing only a domain prefix, such as "ZA\" or "af/" in any case, empties the
                // field, so the domain is chosen by radio button instead. The setText("") call
                // runs this listener again with empty text, which matches nothing.
                if (charSequence.toString().equalsIgnoreCase("za\\") || charSequence.toString().equalsIgnoreCase("af\\") || charSequence.toString().equalsIgnoreCase("za/") || charSequence.toString().equalsIgnoreCase("af/")) {
                    binding.usernameField.setText("");
                }
                // Checked on every keystroke in either field, so the login button becomes enabled
                // as soon as the form qualifies.
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }


        });
        binding.passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateLoginButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupPasswordToggle() {
        // Holding the eye icon shows the password: ACTION_DOWN removes the masking and ACTION_UP
        // restores it. Other actions are consumed without any change.
        binding.showHidePasswordIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        binding.passwordField.setTransformationMethod(new PasswordTransformationMethod());
                        break;

                    case MotionEvent.ACTION_DOWN:
                        binding.passwordField.setTransformationMethod(null);
                        break;

                    default:
                        return true;
                }
                // Changing the transformation method does not keep the cursor in place, so it is
                // put back at the end of the text.
                binding.passwordField.setSelection(binding.passwordField.getText().toString().length());
                return true;
            }
        });
    }


    /**
     * Last step of every successful path. It starts the online/offline service, calls navigateTo
     * for the login destination, shows the success toast and then opens the installer screen.
     */
    private void navigateToInstaller() {
        dismissProgress();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().startForegroundService(new Intent(activity, OnlineOfflineService.class));
        } else {
            requireActivity().startService(new Intent(activity, OnlineOfflineService.class));
        }
        navigateTo(R.id.loginFragment);
        ToastUtils.showToast(activity, R.string.login_successfully);
        navigateAndToggleNav(R.id.installerFragment, null, null);
    }

    private void openPlayStore() {
        // Opens DataLoader.PLAYSTORE_LINK in whatever activity handles a view intent for that
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(DataLoader.PLAYSTORE_LINK));
        startActivity(intent);
    }


    /**
     * Copies the profile fields of the installer record into the session and then posts
     * ProfileUpdatedEvent on the app's event bus. An active installer finishes the login; an
     * inactive one gets a dialog whose OK clears the data and stays here.
     */
    private void saveUserSession(User user) {
        Session session = SessionManager.getSession();
        session.setActive(user.isActive());
        session.setGOtvInstaller(user.isGOtvInstaller());
        session.setLoc1(user.getLoc1());
        session.setLoc2(user.getLoc2());
        session.setLevelCode(user.getLevelCode());
        session.setAdminFirstName(user.getFirstName());
        session.setAdminLastName(user.getLastName());
        session.setAdminemailAddress(user.getEmailAddress());
        session.setAdminmobileNo(user.getMobileNo());
        session.setShowmaxEnabledForCountry(user.isShowmaxEnabledForCountry());
        session.setGotvEnabledCountries(user.getGotvEnabledCountries());
        session.setDStvInstaller(user.isDStvInstaller());
        session.setUserName(userName);
        SessionManager.saveSession(session);
        App.getEventBus().post(new ProfileUpdatedEvent());
        if (!user.isActive()) {
            DataLoader.showDialogWithMessage(activity, getString(R.string.deactivate_msg), false, new DataLoader.DialogInterface() {
                @Override
                public void onClickOk() {
                    DataLoader.clearDataOnly(activity, false);
                    dismissProgress();
                }
            });

        } else {

            finishLogin(false);
        }
    }

    private void finishLogin(boolean schedularOnly) {
        // The scheduler path only asks for the version data. The installer path marks the session
        // as logged in with the values kept in these fields and in DataLoader, which onResume
        // later restores.
        if (schedularOnly) {
            requestSchedularVersion();
        } else {
            Session session = SessionManager.getSession();
            session.setUserLogged(true);
            session.setAccessToken(accessToken);
            session.setPassword(DataLoader.PASSWORD);
            session.setCheckUserAccess(DataLoader.CHECKUSERACCESS);
            session.setLatitude(DataLoader.LATITUDE);
            session.setLongitude(DataLoader.LONGITUDE);
            session.setUserName(userName);
            session.setSelectedDomain(domain);


            SessionManager.saveSession(session);
            // update for FCM Token Changes
            sendFcmTokenIfAvailable();
        }

    }

    private void showCameraRationale() {
        // When the system asks for a rationale, a snackbar that stays until dismissed shows it,
        // and its OK asks with code 115. Otherwise the request is made at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
            Snackbar.make(binding.getRoot(), R.string.permission_camera_rationale, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, view -> requestCameraPermission(view)).show();
        } else {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 115);
        }
    }

    private void showLocationRationale() {
        // Same pattern for location with code 111. The answer goes to onRequestPermissionsResult,
        // which moves the chain on to the camera check.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            Snackbar.make(binding.getRoot(), R.string.permission_location_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, view -> requestLocationPermission(view))
                    .show();
        } else {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 111);
        }
    }

    private void showStorageRationale() {
        // Same pattern for storage with code 114. Its answer ends the chain with a position read.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Snackbar.make(binding.getRoot(), R.string.permission_write_external_storage_rationale, Snackbar.LENGTH_INDEFINITE).setAction(android.R.string.ok, view -> requestStoragePermission(view)).show();
        } else {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 114);
        }
    }

    // region send device Details
    void sendFcmToken(String token) {
        // Registers the device under the session's installer ID, using a body built from the
        // token. The SENDDEVICEDETAILS response then finishes the login in onResult.
        sendDeviceCall = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + "installer/devices/" + SessionManager.getSession().getInstallerId(), "InstallerFragment.java", "sendFreshFCMToken()");
        lastRequestType = ViewType.SENDDEVICEDETAILS.name();
        JsonBodyBuilder jsonBodyBuilder = JsonBodyBuilder.getInstance(getActivity());
        jsonResult = apiClientFactory.getInstallerService(getActivity(), false).updateInstallerDevice(SessionManager.getSession().getInstallerId(), jsonBodyBuilder.buildDeviceRegistration(token));
        ApiCallHelper.subscribe(jsonResult, this);
    }
    // endregion

    void requestUserAccess() {
        // Uses userName as requestLogin built it, so this request must come after a successful
        // token response.
        userAccessCall = AppDynamicUtils.getCallTracker(DataLoader.MAAP + DataLoader.GETUSERACCESSURL, "LoginActivity.java", "sendGetUserAccessRequest()");
        lastRequestType = ViewType.GETUSERACCESS.name();
        JsonBodyBuilder jsonBodyBuilder = JsonBodyBuilder.getInstance(getActivity());
        jsonResult = apiClientFactory.getMaapService(getActivity(), true).getUserAccess(jsonBodyBuilder.buildApplicationUser(userName));
        ApiCallHelper.subscribe(jsonResult, this);
    }

    // region login
    void requestLogin() {

        loginCall = AppDynamicUtils.getCallTracker(DataLoader.STS + DataLoader.LOGINURL, "LoginActivity.java", "sendLoginRequest()");

        lastRequestType = ViewType.LOGIN.name();

        // A domain user becomes domain, backslash and name; a plain user's domain is "", so the
        // name stands alone. Spaces inside the name are removed; for example, "za" and " j smith "
        // give "za\jsmith".
        userName = (adUser ? (domain + "\\") : (domain)) + binding.usernameField.getText().toString().trim().replace(" ", "");
        Session session = SessionManager.getSession();
        session.setAgentIdUserName(userName);
        SessionManager.saveSession(session);

        JsonBodyBuilder jsonBodyBuilder = JsonBodyBuilder.getInstance(getActivity());
        // The password is trimmed here in the same way handleLoginResponse trims it before saving,
        // so the saved password matches the one that was sent.
        jsonResult = apiClientFactory.getStsService(getActivity(), false).requestStsToken(jsonBodyBuilder.buildAuthTokenRetry(binding.passwordField.getText().toString().trim(), userName, domain));
        ApiCallHelper.subscribe(jsonResult, this);
    }
    // endregion

    void requestSchedularVersion() {
        // Fetches the country list; handleSchedularVersionResponse reads both the version data and
        // the country flag from that body.
        schedularVersionCall = AppDynamicUtils.getCallTracker(DataLoader.INSTALLER + "installer/getgotvcountries", "LoginActivity.java", "getSchedularVersion()");
        lastRequestType = ViewType.GET_SCHEDULAR_VERSION.name();
        jsonResult = apiClientFactory.getInstallerService(getActivity(), false).getGotvCountries();
        ApiCallHelper.subscribe(jsonResult, this);
    }

    // region user data from STS
    void requestUserData() {
        lastRequestType = ViewType.GETUSERDATAFROMSTS.name();
        // Builds the name the same way as requestLogin. requestLogin rebuilds it later, so both
        // requests send the same value.
        userName = (adUser ? (domain + "\\") : (domain)) + binding.usernameField.getText().toString().trim().replace(" ", "");
        userDataCall = AppDynamicUtils.getCallTracker(DataLoader.STS + DataLoader.GET_USER_DATA_STS + userName.trim().replace(" ", ""), "LoginActivity.java", "getUserDataFromSTS()");
        jsonResult = apiClientFactory.getStsService(getActivity(), false).getStsUserData(userName.trim().replace(" ", ""));
        ApiCallHelper.subscribe(jsonResult, this);
    }
    // endregion

    @SuppressLint("SetTextI18n")
    private void showAboutDialog() {

        // The dialog shows the app name, a fixed version text and the base addresses of the STS,
        // SMA and installer services from DataLoader.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        InfoDialogBinding dialogBinding = InfoDialogBinding.inflate(LayoutInflater.from(getActivity()));
        builder.setView(dialogBinding.getRootLayout());
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, (dialog, id) -> dismissAboutDialog(dialog, id));
        AlertDialog dialog = builder.create();
        dialog.show();
        ((ViewGroup) dialogBinding.getRootLayout().getParent()).setPadding(0, 0, 0, 0);
        dialogBinding.appInfo.setText(getResources().getString(R.string.app_info) + " " + getResources().getString(R.string.app_name));
        dialogBinding.appVersion.setText(getString(R.string.app_version) + " 1.4.7 (53)");
        dialogBinding.stsServiceUsed.setText(getString(R.string.sts_service_used) + " " + DataLoader.STS);
        dialogBinding.smaServiceUsed.setText(getString(R.string.sma_service_used) + " " + DataLoader.SMA);
        dialogBinding.installerServiceUsed.setText(getResources().getString(R.string.installer_service_used) + " " + DataLoader.INSTALLER);
    }


    private void setTexts() {

        // The version text is the same "1.4.7" that the upgrade checks compare the server's
        // version against.
        binding.versionLabel.setText(getString(R.string.version) + " 1.4.7");
        binding.domainLabel.setText(getString(R.string.domain));
        binding.noneRadioButton.setText(getString(R.string.none));
        binding.noteLabel.setText(getString(R.string.note));
        binding.usernameLabel.setText(getString(R.string.user_name));
        binding.passwordLabel.setText(getString(R.string.password));
        // Every call resets the username hint to the plain-user text.
        binding.usernameField.setHint(getString(R.string.user_name_hint));
        binding.passwordField.setHint(getString(R.string.password_hint));
        binding.languageLabel.setText(getString(R.string.language));
        binding.loginButton.setText(getString(R.string.login));
        binding.forgotPasswordLabel.setText(getString(R.string.forgot_password));

    }

    /**
     * Because the domain is always "", "af" or "za", the domain clauses are always true. The
     * result therefore comes down to a reserved name (trimmed, in any case) or both fields
     * non-empty by raw length; for example, "mcaqa" with an empty password gives true, while "abc"
     * with an empty password gives false.
     */
    private boolean updateLoginButton() {
        boolean isEnabled = (domain.equalsIgnoreCase("") || domain.equalsIgnoreCase("af") || domain.equalsIgnoreCase("za")) && binding.usernameField.getText().toString().trim().equalsIgnoreCase("MCAQA") || (domain.equalsIgnoreCase("") || domain.equalsIgnoreCase("af") || domain.equalsIgnoreCase("za")) && binding.usernameField.getText().toString().trim().equalsIgnoreCase("MCAUAT") || (domain.equalsIgnoreCase("") || domain.equalsIgnoreCase("af") || domain.equalsIgnoreCase("za")) && binding.usernameField.getText().toString().trim().equalsIgnoreCase("MCALIVE") || !(binding.usernameField.getText().toString().length() == 0 || binding.passwordField.getText().toString().length() == 0);
        // The button is only switched on here; a false result leaves its enabled state unchanged.
        if (isEnabled) {
            binding.loginButton.setEnabled(true);
        }
        return isEnabled;
    }


    /**
     * The names are stored as text in lastRequestType and parsed back with valueOf in onResult, so
     * renaming a constant changes that text too.
     */
    private enum ViewType {
        GETUSERDATAFROMSTS, LOGIN, GETUSERACCESS, GET_INSTALLER_DETAIL, GET_SCHEDULAR_VERSION, SENDDEVICEDETAILS
    }
}
