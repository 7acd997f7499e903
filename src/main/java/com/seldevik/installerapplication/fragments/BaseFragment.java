/*
 * Base class for the app's fragments. It applies the session's language to resources, handles
 * navigation, keeps a single progress dialog, and turns network failures into toasts or a logout
 * broadcast. onAttach and onCreate store the context and create an ApiClientFactory, and
 * onViewCreated captures the NavController and reapplies the locale, so subclasses should call
 * these supers first. As a ResultCallback, onError goes through handleThrowable, which dismisses
 * the progress dialog before reporting, while onResult is left empty for subclasses. Session state
 * is read and written through SessionManager's static methods.
 */
package com.seldevik.installerapplication.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.seldevik.installerapplication.R;
import com.seldevik.installerapplication.activities.MainActivity;
import com.seldevik.installerapplication.models.Session;
import com.seldevik.installerapplication.util.App;
import com.seldevik.installerapplication.util.ConversionUtils;
import com.seldevik.installerapplication.util.Logger;
import com.seldevik.installerapplication.util.NoConnectivityException;
import com.seldevik.installerapplication.util.ToastUtils;

import app.api.ApiClientFactory;
import app.api.ApiResponse;
import app.api.ResultCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import session.SessionManager;

public class BaseFragment extends Fragment implements ResultCallback {
    /**
     * Holds at most one dialog. showProgress creates one only while this is null, and
     * dismissProgress resets it to null so the next showProgress builds a fresh dialog.
     */
    private Dialog progressDialog = null;
    public NavController navController;
    /**
     * Set in onAttach and again in onCreate through requireContext. logout and the HTTP 400 toast
     * in handleThrowable read it, so both need the fragment to have been attached.
     */
    public Context context;
    public ApiClientFactory apiClientFactory;
    /**
     * Display name of the chosen language, written only by saveLanguage.
     */
    public String language = "";
    public Observable<Response<JsonObject>> jsonResult;
    public Observable<Response<String>> stringResult;
    public Observable<Response<JsonArray>> arrayResult;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // navigateAndToggleNav reuses this controller, and looks one up from the activity's nav
        // host only when this is still null.
        navController = Navigation.findNavController(view);
        updateLocale();
    }

    /**
     * Maps the session language code, ignoring case, to a Locale: "pt" gives Portuguese for
     * Portugal, "en" and "fr" give the plain language locales, and any other code falls back to
     * the device default. Because toLowerCase is called on the code, a null code throws
     * NullPointerException. The fresh Configuration carries only the locale and is pushed into
     * this fragment's resources through the deprecated updateConfiguration.
     */
    private void updateLocale() {
        String languageCode = SessionManager.getSession().getLanguageCode();

        Configuration config = new Configuration();

        Locale locale;

        switch (languageCode.toLowerCase()) {
            case "pt":
                locale = new Locale("pt", "PT");
                break;
            case "en":
                locale = Locale.ENGLISH;
                break;
            case "fr":
                locale = Locale.FRENCH;
                break;
            default:
                locale = Locale.getDefault();
                break;
        }

        config.locale = locale;

        getResources().updateConfiguration(
                config,
                getResources().getDisplayMetrics()
        );
    }

    public void navigateAndToggleNav(int fragmentId, Bundle bundle, View rootView) {
        // launchSingleTop stops a destination that is already on top of the back stack from being
        // pushed a second time.
        NavOptions options = new NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setEnterAnim(R.anim.enter)
                .setExitAnim(R.anim.exit)
                .setPopEnterAnim(R.anim.pop_enter)
                .setPopExitAnim(R.anim.pop_exit).build();
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        if (navController == null) {
            navController = Navigation.findNavController(activity, R.id.myNavHostFragment);
        }
        navController.navigate(fragmentId, bundle, options);
        // Throws NullPointerException if the activity has no support action bar. The toolbar is
        // hidden only for the login destination and shown for every other one.
        Objects.requireNonNull(activity.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        if (fragmentId == R.id.loginFragment)
            MainActivity.binding.toolbarLayout.setVisibility(View.GONE);
        else
            MainActivity.binding.toolbarLayout.setVisibility(View.VISIBLE);


    }

    /**
     * Pops the current destination inclusively, so the user lands on the entry below it.
     * requireNonNull throws if the controller has no current destination.
     */
    public void popToStartDestination() {
        NavController navController = NavHostFragment.findNavController(BaseFragment.this);
        navController.popBackStack(
                Objects.requireNonNull(NavHostFragment.findNavController(BaseFragment.this)
                        .getCurrentDestination()).getId(),
                true);
    }

    public void navigateToCalendar() {
        // Pops back to the calendar entry, keeping it, so the calendar is shown again.
        NavHostFragment.findNavController(BaseFragment.this).popBackStack(R.id.calendarFragment, false);

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Fetches place details over HTTP on a background thread and stores the returned coordinates
     * in the session. Pass the place id as the first argument to execute, because only placeIds[0]
     * is read. It is an inner class so that it can call the fragment's getString for the key.
     */
    class PlaceDetailsTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected JSONObject doInBackground(String... placeIds) {
            StringBuilder stringBuilder = new StringBuilder();
            HttpURLConnection conn = null;

            try {
                String placeId = placeIds[0];
                // Restricts the lookup to the session's country ISO code. The suffix is appended
                // after the key and reference parameters.
                String querySuffix = "&components=country:" + SessionManager.getSession().getCountryISOCode() + "&sensor=true";
                URL url = new URL(com.seldevik.installerapplication.util.DataLoader.PLACES + "details/json?key=" + getString(R.string.GOOGLEAPIKEY) + "&reference=" + placeId + querySuffix);
                conn = (HttpURLConnection) url.openConnection();
                InputStreamReader inputStreamReader = new InputStreamReader(conn.getInputStream());
                int read;
                char[] buff = new char[1024];
                // Reads in chunks of 1024 chars until read returns -1. Only read chars are
                // appended, so a short final chunk does not add stale buffer contents.
                while ((read = inputStreamReader.read(buff)) != -1) {
                    stringBuilder.append(buff, 0, read);

                }

            } catch (IOException e) {
                // After an I/O failure the builder holds whatever arrived, possibly nothing.
                // Parsing then fails below and the task returns null.
                Logger.debug(e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            JSONObject res = null;
            try {
                JSONObject response = new JSONObject(stringBuilder.toString());
                // Walks result, then geometry, then location. For
                // {"result":{"geometry":{"location":{"lat":1,"lng":2}}}} it returns
                // {"lat":1,"lng":2}. A missing key at any level throws JSONException, which is
                // logged, and null is returned.
                res = response.getJSONObject("result").getJSONObject("geometry").getJSONObject("location");
            } catch (JSONException e) {
                Logger.debug(e);
            }
            return res;
        }


        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            try {

                // Runs on the main thread. A null or empty location is not stored, so the previous
                // place location stays in the session.
                if (jsonObject != null && jsonObject.length() != 0) {
                    SessionManager.setPlaceLocation(jsonObject);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    /**
     * Can be called when no dialog exists, because the null and isShowing checks skip the
     * dismissal. If dismiss throws IllegalArgumentException, the exception is printed and the
     * reset below is skipped, so the field keeps the old dialog.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            progressDialog = null;

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }

    public String getInstallerIdLabel(boolean caps) {
        String label = "Installer ID :";

        // Localize the label; on any failure keep the default
        try {
            String languageCode = SessionManager.getSession().getLanguageCode();
            // The match is exact and case-sensitive, so "PT" keeps the English label. If the
            // session lookup throws, for example on a null session, the English default also
            // stays.
            if (languageCode.equals("pt")) {
                label = "ID do instalador :";
            } else if (languageCode.equals("fr")) {
                label = "ID installateur :";
            }
        } catch (Exception ignored) {
            // Ignore and continue with default behavior
        }

        // Check if session exists and user is GOTV but not DStv
        if (
                SessionManager.getSession() != null &&
                        SessionManager.getSession().isGOtvInstaller() &&
                        !SessionManager.getSession().isDStvInstaller()
        ) {
            // Overrides the language choice only for installers who are GOtv but not DStv. For
            // example, with code "fr", caps true and an installer who is both, the result is "ID
            // INSTALLATEUR :".
            label = App.getAppContext().getString(R.string.label_fundi);
        }

        return caps
                ? label.toUpperCase()
                : label;
    }


    /**
     * Picks the DStv list when the business unit equals "Dstv" ignoring case, and the GOtv list
     * otherwise. A null stored string yields an empty array, so the method returns an empty
     * result.
     */
    public JsonArray filterInstallationsByType(String installationTypeToMatch) {
        JsonArray filteredInstallationsArray = new JsonArray();

        try {
            JsonArray jsonArray;

            // Get installations from appropriate source based on business unit
            if (SessionManager.getSession().getBusinessUnit().equalsIgnoreCase("Dstv")) {
                String installationsJson = SessionManager.getDstvEvaluationQuestions();
                jsonArray = (installationsJson == null) ? new JsonArray()
                        : new Gson().fromJson(installationsJson, JsonArray.class);
            } else {
                String installationsJson = SessionManager.getGotvEvaluationQuestions();
                jsonArray = (installationsJson == null) ? new JsonArray()
                        : new Gson().fromJson(installationsJson, JsonArray.class);
            }

            // Add an installation once for every matching installation type
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject item = jsonArray.get(i).getAsJsonObject();
                // An item without installationTypeCode throws NullPointerException here. That
                // exception is not caught, because the try only catches JsonIOException and
                // rethrows it unchecked.
                JsonArray installationTypes = item.get("installationTypeCode").getAsJsonArray();

                for (int j = 0; j < installationTypes.size(); j++) {
                    if (installationTypeToMatch.equals(installationTypes.get(j).getAsString())) {
                        // No break follows, so an item whose codes are ["A","A"] is added twice
                        // when matching "A".
                        filteredInstallationsArray.add(item);
                    }
                }
            }
        } catch (JsonIOException e) {
            throw new RuntimeException(e);
        }

        return filteredInstallationsArray;
    }

    /**
     * Removes the JPEG data-URI prefix wherever it appears, decodes the rest through
     * ConversionUtils into the view, and returns the stripped string. A null image leaves the view
     * unchanged and returns null. Prefixes for other image types are left in place.
     */
    public String setImageFromBase64(String image, ImageView profileView) {
        String finalImage = null;
        if (image != null) {
            finalImage = image.replace("data:image/jpeg;base64,", "");
            profileView.setImageBitmap(
                    ConversionUtils.stringToImage(finalImage));
        }

        return finalImage;
    }

    /**
     * Sends a local broadcast with the action "logout". The actual logging out is left to
     * whichever receiver is registered for that action.
     */
    public void logout() {
        Intent intent = new Intent("logout");
        LocalBroadcastManager
                .getInstance(context)
                .sendBroadcast(intent);
    }

    /**
     * A 401 triggers logout and a 400 shows the invalid-username toast. Any other HTTP code shows
     * nothing beyond dismissing the progress dialog. Connectivity errors and unknown throwables
     * show their own message, and timeouts show a fixed string.
     */
    public void handleThrowable(Throwable throwable) {
        dismissProgress();
        if (throwable instanceof HttpException) {
            int statusCode = ((HttpException) throwable).code();
            switch (statusCode) {

                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    logout();
                    break;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    ToastUtils.showToast(context, getString(R.string.invalid_username_error));
                    break;
            }
        } else if (throwable instanceof NoConnectivityException) {
            ToastUtils.showToast(getActivity(), throwable.getMessage());
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtils.showToast(getActivity(), getString(R.string.request_time_out_error));
        } else {
            ToastUtils.showToast(getActivity(), throwable.getMessage());
        }
    }

    /**
     * Shows the generic failure toast regardless of the exception type and prints the stack trace.
     */
    public void handleError(Exception error) {
        dismissProgress();
        ToastUtils.showToast(getActivity(), R.string.something_went_wrong);
        error.printStackTrace();
    }

    /**
     * Pops existingFragmentId inclusively, then navigates with options that also pop up to it
     * inclusively, so the new destination takes its place on the back stack. Any failure, such as
     * an unknown id, is rethrown unchecked.
     */
    public void navigateReplacing(int existingFragmentId, int fragmentId, Bundle bundle) {
        try {
            NavOptions navOptions = new NavOptions.Builder()
                    .setPopUpTo(existingFragmentId,
                            true)
                    .setEnterAnim(R.anim.enter)
                    .setExitAnim(R.anim.exit)
                    .setPopEnterAnim(R.anim.pop_enter)
                    .setPopExitAnim(R.anim.pop_exit).build();
            NavHostFragment.findNavController(BaseFragment.this).popBackStack(existingFragmentId, true);
            NavHostFragment.findNavController(BaseFragment.this).navigate(fragmentId, bundle, navOptions);

        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Does not navigate forward: it pops the back stack down to and including fragmentId, so the
     * user lands on the entry below it. If fragmentId is not on the stack, popBackStack returns
     * false and nothing changes. Exceptions are printed.
     */
    public void navigateTo(int fragmentId) {
        try {
            NavHostFragment.findNavController(BaseFragment.this).popBackStack(fragmentId, true);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Returns silently when detached from an activity. The dialog cannot be cancelled, so OK is
     * the only way out, and OK only dismisses it.
     */
    public void showNewInstallationDialog() {

        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
        builder.setMessage(R.string.dialog_message_new_installation)
                .setTitle(R.string.dialog_title)
                .setCancelable(false)
                .setPositiveButton(R.string.ok,
                        (dialog, id) -> dismissDialog(dialog, id));
        AlertDialog alert = builder.create();
        alert.show();

    }

    private static void dismissDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }



    /**
     * Both this callback and the next ignore their arguments and pop to the new-installation entry
     * through navigateTo.
     */
    private void navigateToNewInstallation(DialogInterface dialog, int id) {
        navigateTo(R.id.newInstallationFragment);
    }

    private void navigateToNewInstallationFromDialog(DialogInterface dialog, int id) {
        navigateTo(R.id.newInstallationFragment);
    }

    /**
     * Used by showAlertDialog; pops to the reset-password entry through navigateTo.
     */
    private void navigateToResetPassword(DialogInterface dialog, int id) {
        navigateTo(R.id.resetPasswordFragment);
    }

    /**
     * Tolerates a null view, as when a layout variant lacks the view.
     */
    public void setBackgroundResource(View view, int resourceId) {
        if (view != null) {
            view.setBackgroundResource(resourceId);
        }
    }

    public void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * With a null activity, the dialog is built on the application context. The window manager can
     * reject that context with BadTokenException, which the catch below logs instead of crashing.
     */
    public void showInfoDialog(Activity activity, String message) {
        try {
            AlertDialog.Builder builder;
            if (activity == null) {
                builder = new AlertDialog.Builder(App.getAppContext())
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, id) -> navigateToNewInstallation(dialog, id))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setCancelable(false);
            } else {
                builder = new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, id) -> navigateToNewInstallationFromDialog(dialog, id))
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setCancelable(false);
            }
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            Logger.debug(e);
        }
    }

    /**
     * The OK button pops to the reset-password entry. Any exception while building or showing the
     * dialog is printed and its message is logged.
     */
    public void showAlertDialog(String message, Context ctx) {
        try {
            new AlertDialog.Builder(ctx)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            (dialog, id) -> navigateToResetPassword(dialog, id))
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setCancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(e.getMessage());
        }
    }

    /**
     * The message is read through requireActivity, so this throws IllegalStateException when
     * detached, even though getActivity is passed to the toast.
     */
    public void showSomethingWentWrong() {
        dismissProgress();
        ToastUtils.showToast(
                getActivity(),
                requireActivity().getResources().getString(R.string.something_went_wrong)
        );
    }

    /**
     * Unlike showSomethingWentWrong, this does not dismiss the progress dialog.
     */
    public void showServerError() {
        ToastUtils.showToast(
                getActivity(),
                requireActivity().getResources().getString(R.string.server_error)
        );
    }

    /**
     * Saves the display name and code into the session and persists it, then applies the locale at
     * once so strings loaded afterwards use it. Later fragments reapply it in updateLocale, which
     * maps only the codes pt, en and fr.
     */
    public void saveLanguage(String displayName, String languageCode, Locale locale) {
        language = displayName;
        Session session = SessionManager.getSession();
        session.setLanguage(displayName);
        session.setLanguageCode(languageCode);
        SessionManager.saveSession(session);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Turns off Volley debug logging for the whole process. Each fragment instance gets its own
     * ApiClientFactory.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VolleyLog.DEBUG = false;
        context = requireContext();
        apiClientFactory = new ApiClientFactory();

    }

    /**
     * Two-letter ISO country codes, read through getValue.
     */
    public enum CountryISO {
        Nigeria("NG"),
        Kenya("KE");

        private final String value;

        CountryISO(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onDetach() {
        // Dismisses the dialog before detaching, so it is not left showing over an activity this
        // fragment no longer uses.
        dismissProgress();
        super.onDetach();

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Acts only when no dialog is held, so a second call while one exists does nothing. The
     * transparent window background leaves only the layout's content visible. Touch and back
     * cannot cancel the dialog, so dismissProgress is the way to close it.
     */
    public void showProgress(Context context) {
        if (progressDialog == null) {
            progressDialog = new Dialog(context);
            progressDialog.setContentView(R.layout.dialog_progress);
            Objects.requireNonNull(
                            progressDialog.getWindow())
                    .setBackgroundDrawable(
                            new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }

        }

    }

    /**
     * Network errors from the API layer go through handleThrowable, so a subclass that overrides
     * this bypasses the logout and toast handling unless it calls super.
     */
    @Override
    public void onError(Throwable e) {
        handleThrowable(e);
    }

    @Override
    public void onResult(ApiResponse response) {
        //override and use
    }
}
