/*
 * Holds the app-wide static state that screens read and write: base URLs assigned per environment,
 * request paths joined onto those bases, fixed request values, flags for the current login, and
 * helpers that build simple AlertDialogs. The mutable fields live only as long as the process.
 * clearStaticData resets the per-login fields. clearDataOnly does the same and also deletes the
 * stored session and customer data.
 */
package com.seldevik.installerapplication.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldevik.installerapplication.fragments.PendingApprovalFragment;

import java.util.HashMap;
import java.util.Map;

import session.SessionManager;

/**
 * The app's shared static state: base URLs (filled by CommonUtils.setEnvironment), request paths,
 * flags of the current login, and the plain dialogs the screens show.
 */
public class DataLoader {

    /**
     * Base URLs, null until assigned. The request paths below have no leading slash and are joined
     * onto one of these. clearStaticData does not reset them, so they survive a logout.
     */
    public static String SMA;
    public static String INSTALLER;
    public static String STS;
    public static String MAAP;
    public static String VSC;
    public static String PLACES;

    public static final String APIKEY = "YOUR_API_KEY";
    public static final String AUTHORIZATION_MODE = "Basic YOUR_CLIENT_CREDENTIALS";
    public static final String FISCALIZE = "";
    public static final String LANGUAGE_CULTURE = "en-US";
    public static final String OPERATING_SYSTEM = "Android";
    public static final String DEMO_USERNAME = "YOUR_DEMO_USERNAME";
    public static final String PLAYSTORE_LINK = "https://play.google.com/store/apps/details?id=com.seldevik.installerapplication";

    /**
     * Relative request paths. Paths ending in "?" take query parameters appended by the caller,
     * and paths ending in "/" take a path value. GET_USER_DATA_STS ends in "UserName=", so the
     * name is appended directly.
     */
    public static final String LOGINURL = "STS/issue/oauth2/token";
    public static final String GET_USER_DATA_STS = "STSUserRegistrationWebApi/api/GetSTSData/GetUserDataFromSTS?UserName=";
    public static final String GETUSERACCESSURL = "api/Application/GetUserAccess";
    public static final String CHANGE_PASSWORD = "stswebapi/api/Users/ChangePassword";
    public static final String RESET_PASSWORD = "stswebapi/api/Users/ResetPassword";
    public static final String GET_INSTALLATIONS = "installer/installations?";
    public static final String GET_EVALUATION_QUESTIONS = "installation/evaluation-questions?";
    public static final String GET_INSTALLATION_TYPES = "installation-types?";
    public static final String FIND_ACTIVE_INSTALLATION_BY_SMART_CARD = "find-active-installations-for-smartcard/";
    public static final String GET_CUSTOMER_DETAIL_BY_DEVICE_NUMBER = "Customer/GetCustomerDetailsByDeviceNumber/?";
    public static final String GET_PRODUCTS = "Product/GetProducts";
    public static final String GET_ADDRESS = "Address/GetAddresses?";
    public static final String VALIDATE_SMARTCARD = "get-account-type/";
    public static final String SCHEDULE_OWN_INSTALLATION = "installations";
    public static final String PENDING_INSTALLATIONS = "pending-installations";
    public static final String INSTALLATION_STATUS = "installation-status";
    public static final String SEARCH_COMPANY = "search-installer-companies?";
    public static final String SEARCH_INSTALLER = "installer/search-installer?";
    public static final String GET_SHOWMAX_QUESTIONS_ANSWERS = "showmax-atb";

    /**
     * State of the current login and of how the user reached the current screen. clearStaticData
     * returns each of these to null, false or 0.
     */
    public static String PASSWORD;
    public static String LATITUDE;
    public static String LONGITUDE;
    public static String CUSTOMER_NUMBER;
    public static boolean CHECKUSERACCESS;
    public static boolean IS_SCHEDULAR_ONLY;
    public static boolean fromScheduleInstallation;
    public static boolean fromPendingInstallation;
    public static boolean fromNotification;
    public static boolean isSyncSuccess;
    public static int comingFrom;
    /**
     * On clear this is replaced with a new map rather than emptied, so a reference taken earlier
     * keeps its old entries.
     */
    public static Map<String, String> installationTypeMapping = new HashMap<>();

    /**
     * Callback for the OK button of showDialogWithMessage.
     */
    public interface DialogInterface {
        void onClickOk();
    }

    /**
     * OK has no listener, so it only dismisses. The dialog can still be cancelled by back or an
     * outside touch.
     */
    public static void showErrorDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * onOk runs only on OK. With cancelable false, back and outside touches cannot close the
     * dialog, so OK is the only way out.
     */
    public static void showUpdateDialog(Activity activity, String title, String message, boolean cancelable, Runnable onOk) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onOk.run()).show();
    }

    /**
     * Same as showUpdateDialog but without a title. The listener is called only on OK; a cancel by
     * back or touch calls nothing.
     */
    public static void showDialogWithMessage(Activity activity, String message, boolean cancelable, DialogInterface listener) {
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onClickOk()).show();
    }

    /** OK leaves the screen, back to where the user logs in again. */
    public static void showExitDialog(Activity activity, String message) {
        // Not cancelable, so the user must press OK, which sends a back press to the activity.
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.onBackPressed()).show();
    }

    /** Tells the callback how the dialog closed: false by OK, true by a touch outside or back. */
    public static void showSuccessDialogFragment(Fragment fragment, String message, PendingApprovalFragment.SuccessCallback callback) {
        // The dialog is cancelable by default, which is what lets the cancel listener fire. OK
        // dismisses the dialog without cancelling it, so only one of the two callbacks runs.
        new AlertDialog.Builder(fragment.requireContext()).setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onResult(false))
                .setOnCancelListener(dialog -> callback.onResult(true)).show();
    }

    /** Writes text with a required-marker "*" as the hint of editText, or else as the text of textView. */
    public static void setAsterisk(EditText editText, TextView textView, String text) {
        // The EditText wins when both views are given, and with both null nothing changes. For
        // example, "Name" becomes "Name *".
        if (editText != null) {
            editText.setHint(text + " *");
        } else if (textView != null) {
            textView.setText(text + " *");
        }
    }

    /**
     * Resets only the per-login fields; base URLs and constants are left as they are.
     */
    public static void clearStaticData() {
        PASSWORD = null;
        LATITUDE = null;
        LONGITUDE = null;
        CUSTOMER_NUMBER = null;
        CHECKUSERACCESS = false;
        IS_SCHEDULAR_ONLY = false;
        fromScheduleInstallation = false;
        fromPendingInstallation = false;
        fromNotification = false;
        isSyncSuccess = false;
        comingFrom = 0;
        installationTypeMapping = new HashMap<>();
    }

    /** Wipes the stored user data and the static state; closeApp also finishes the app. */
    public static void clearDataOnly(Activity activity, boolean closeApp) {
        // Static state is cleared first. Then saving null deletes the stored session and customer
        // data, so a later getSession returns a fresh, logged-out session.
        clearStaticData();
        SessionManager.saveSession(null);
        SessionManager.saveCustomerData(null);
        PreferenceUtil.clear();
        if (closeApp) {
            // finishAffinity finishes this activity and every activity below it in the same task.
            activity.finishAffinity();
        }
    }
}
