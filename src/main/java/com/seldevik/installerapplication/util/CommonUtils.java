/*
 * Static helpers shared across the app. setEnvironment writes the six base URLs into DataLoader's
 * static fields from system properties. Other helpers cover logout, null-safe text, name joining,
 * month names, the keyboard, running services, email checks, device lookup and business-unit
 * checks. None keeps state of its own; the business-unit check reads the session's country list.
 */
package com.seldevik.installerapplication.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.text.HtmlCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.seldevik.installerapplication.models.SmartCard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import session.SessionManager;

public class CommonUtils {

    /**
     * Chooses the backend: each base URL comes from its system property, else from installer.baseUrl,
     * else the production URL.
     */
    public static void setEnvironment() {
        // Null when the property is unset; each URL then falls back to its own default.
        String base = System.getProperty("installer.baseUrl");
        DataLoader.SMA = environmentUrl("installer.smaUrl", base, "https://corporate.example/SMADealerWebAPI/");
        DataLoader.INSTALLER = environmentUrl("installer.installerUrl", base, "https://installer-api.example/prod/");
        DataLoader.STS = environmentUrl("installer.stsUrl", base, "https://corporate.example/");
        DataLoader.MAAP = environmentUrl("installer.maapUrl", base, "https://corporate.example/MAAPWebAPI/");
        DataLoader.VSC = environmentUrl("installer.vscUrl", base, "https://vsc-api.example/VendorSelfCareWebApi/api/");
        DataLoader.PLACES = environmentUrl("installer.placesUrl", base, "https://maps.googleapis.com/maps/api/place/");
    }

    private static String environmentUrl(String property, String base, String url) {
        // A URL's own property wins, then the shared base, then the default: if only
        // installer.baseUrl is "X", all six fields become "X".
        return System.getProperty(property, base != null ? base : url);
    }

    /** Asks the home screen's logout receiver to end the session; safe from any thread. */
    public static void sessionLogout(Context context) {
        // LocalBroadcastManager delivers only to receivers registered with it in this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("logout"));
    }

    public static String checkNull(String value) {
        return value == null ? "" : value;
    }

    public static Spanned fromHtml(String html) {
        // A null string gives an empty Spanned.
        return HtmlCompat.fromHtml(checkNull(html), HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static String getFullName(String firstName, String lastName) {
        // Trimming drops the space when one part is missing: (null, "Smith") gives "Smith", and
        // two nulls give "".
        return (checkNull(firstName) + " " + checkNull(lastName)).trim();
    }

    /** Translates an English "MMMM yyyy" title into the language's month name. */
    public static String getCalendarMonthByLanguage(String monthYear, String language) {
        try {
            // The year is kept and only the month name changes. An unparsable title, or a null
            // title or language, is returned as it came in.
            return new SimpleDateFormat("MMMM yyyy", new Locale(language))
                    .format(new SimpleDateFormat("MMMM yyyy", Locale.US).parse(monthYear));
        } catch (ParseException | NullPointerException e) {
            return monthYear;
        }
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningServices is deprecated; on newer Android versions it reports only the caller's
        // own services. Services match by full class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isValidEmail(String email) {
        // Surrounding spaces are trimmed before matching; null is never valid.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** The customer's device whose serial number is the one typed, or null. */
    public static SmartCard isSmartCardFound(List<SmartCard> smartCards, String number) {
        // Returns the first match, compared without regard to case; cards with no serial number
        // are skipped.
        for (SmartCard smartCard : smartCards) {
            if (smartCard.getSerialNumber() != null && smartCard.getSerialNumber().equalsIgnoreCase(number)) {
                return smartCard;
            }
        }
        return null;
    }

    public static boolean isOTTCard(SmartCard smartCard) {
        // The literal goes first, so a null model key returns false instead of throwing.
        return "OTT".equalsIgnoreCase(smartCard.getModelUserKey());
    }

    /** DStv is served everywhere; GOtv only in the countries listed in the session. */
    public static boolean businessUnitExistForCountry(String countryIso, String businessUnit) {
        // Any other unit, null included, counts as available everywhere.
        if (!"GOTV".equalsIgnoreCase(businessUnit)) {
            return true;
        }
        // The list is split on commas and each entry trimmed and compared without case: "ZA, NG"
        // accepts "ng". A null list becomes "", which matches only an empty country code.
        for (String country : checkNull(SessionManager.getSession().getGotvEnabledCountries()).split(",")) {
            if (country.trim().equalsIgnoreCase(countryIso)) {
                return true;
            }
        }
        return false;
    }
}
