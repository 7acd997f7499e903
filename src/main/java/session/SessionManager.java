package session;

import com.google.gson.Gson;
import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.models.FailedInstallation;
import com.seldevik.installerapplication.models.NewInstallationDetails;
import com.seldevik.installerapplication.models.NotificationsPojo;
import com.seldevik.installerapplication.models.Session;

import org.json.JSONException;
import org.json.JSONObject;

import io.paperdb.Paper;

/**
 * The signed-in installer's session and the values the screens hand each other, kept in Paper so
 * they outlast a restart of the app. Writing null removes a value.
 */
public class SessionManager {

    /**
     * Null deletes the key, so the next read gets its default again.
     */
    private static void write(String key, Object value) {
        if (value == null) {
            Paper.book().delete(key);
        } else {
            Paper.book().write(key, value);
        }
    }

    /** The stored session, or a fresh (logged-out) one when none is stored. */
    public static Session getSession() {
        // The result is never null; a missing session reads as a new Session.
        return Paper.book().read("session", new Session());
    }

    public static void saveSession(Session session) {
        write("session", session);
    }

    /** The installation being captured or submitted. */
    public static CustomerData getCustomerData() {
        // Null when none is stored.
        return Paper.book().read("customerData");
    }

    public static void saveCustomerData(CustomerData customerData) {
        write("customerData", customerData);
    }

    /** The picked place of the job address, {lat, lng}, or null. */
    public static JSONObject getPlaceLocation() {
        // The object is stored as its JSON text; text that does not parse reads as null.
        String location = Paper.book().read("placeLocation");
        try {
            return location == null ? null : new JSONObject(location);
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setPlaceLocation(JSONObject location) {
        write("placeLocation", location == null ? null : location.toString());
    }

    /** The DStv evaluation questions (a JSON array) saved by the calendar, or null. */
    public static String getDstvEvaluationQuestions() {
        return Paper.book().read("dstvQuestions");
    }

    public static void saveDstvQuestions(String questions) {
        write("dstvQuestions", questions);
    }

    /** The GOtv evaluation questions (a JSON array) saved by the calendar, or null. */
    public static String getGotvEvaluationQuestions() {
        return Paper.book().read("gotvQuestions");
    }

    public static void saveGotvQuestions(String questions) {
        write("gotvQuestions", questions);
    }

    /** The month's installations answer cached for offline use, or null. */
    public static String getCachedInstallations(String fromDate, String toDate) {
        // Keyed by both dates, so each range has its own entry and a different range is a miss.
        return Paper.book().read("installations_" + fromDate + "_" + toDate);
    }

    public static void saveInstallations(String fromDate, String toDate, String json) {
        write("installations_" + fromDate + "_" + toDate, json);
    }

    /** The server's copy of a failed installation, saved by id, or null. */
    public static FailedInstallation getFailedInstallation(String installationId) {
        String json = Paper.book().read("failedInstallation_" + installationId);
        // Stored as JSON text and parsed on every read; Gson throws on malformed text.
        return json == null ? null : new Gson().fromJson(json, FailedInstallation.class);
    }

    public static void saveFailedInstallation(String installationId, String json) {
        write("failedInstallation_" + installationId, json);
    }

    /** The role names (a JSON array), or "" when none are stored. */
    public static String getUserRoles() {
        return Paper.book().read("userRoles", "");
    }

    public static void saveUserRoles(String roles) {
        write("userRoles", roles);
    }

    /** The installation offered by a push message, which opens the approval screen. */
    public static NotificationsPojo getPendingInstallation() {
        return Paper.book().read("pendingInstallation");
    }

    public static void setPendingInstallation(NotificationsPojo installation) {
        write("pendingInstallation", installation);
    }

    /** The new-installation draft handed from part one to part two. */
    public static NewInstallationDetails getInstallationDetails() {
        return Paper.book().read("newInstallationDetails");
    }

    public static void setNewInstallationDetails(NewInstallationDetails details) {
        write("newInstallationDetails", details);
    }

    public static boolean isShowmaxOnboarded() {
        // False when the key has never been written.
        return Paper.book().read("showmaxOnboarded", false);
    }

    public static boolean isFcmTokenSent() {
        return Paper.book().read("fcmTokenSent", false);
    }

    public static void setFcmTokenSent(boolean sent) {
        // Stored as a Boolean: false is kept, not deleted, since only null removes the key.
        write("fcmTokenSent", sent);
    }

    public static void setOnLoginScreen(boolean onLoginScreen) {
        write("onLoginScreen", onLoginScreen);
    }

    public static void setLoginInProgress(boolean inProgress) {
        write("loginInProgress", inProgress);
    }

    public static void setDstvComm(boolean dstvComm) {
        write("dstvComm", dstvComm);
    }

    /** Set while an installation is being captured; the step screens then save as they go. */
    public static void setInstallationInProgress(boolean inProgress) {
        write("installationInProgress", inProgress);
    }

    public static boolean shouldAutoSave() {
        // Reads the key written by setInstallationInProgress.
        return Paper.book().read("installationInProgress", false);
    }

    /** Set when a saved installation is resumed; its step status is then worked out again. */
    public static void setResuming(boolean resuming) {
        write("resuming", resuming);
    }

    /**
     * Reads the "resuming" key written by setResuming.
     */
    public static boolean isStepRefreshRequired() {
        return Paper.book().read("resuming", false);
    }
}
