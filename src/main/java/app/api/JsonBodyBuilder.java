/*
 * Builds the JSON request bodies for the installer API calls: auth tokens, password change and
 * reset, device registration, status updates, and creating, rescheduling, cancelling, confirming
 * and submitting installations. Each build method is independent of the others. It creates a fresh
 * object, copies fields from a model or from its arguments, adds fixed literals such as action
 * names and "NA" placeholders, and returns the object without sending it. Most methods return a
 * Gson JsonObject, but buildNewInstallation and buildConfirmation return an org.json JSONObject.
 * Many of them read the user name, language, country or installer id from
 * SessionManager.getSession(), and the two date formats are instance state shared by every call on
 * the one instance.
 */
package app.api;

import android.content.Context;

import com.seldevik.installerapplication.models.CustomerData;
import com.seldevik.installerapplication.models.InstallationDetail;
import com.seldevik.installerapplication.models.NewInstallationDetails;
import com.seldevik.installerapplication.models.NotificationsPojo;
import com.seldevik.installerapplication.models.Session;
import com.seldevik.installerapplication.models.UpdateStatus;
import com.seldevik.installerapplication.util.DataLoader;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionManager;

public class JsonBodyBuilder {
    /**
     * Shared instance handed out by getInstance; it is created on the first call and then reused
     * for the rest of the process.
     */
    private static JsonBodyBuilder instance;
    /**
     * Used as the output format for "oldScheduleAt" and "submittedAt". The 'Z' is a quoted
     * literal, so the format is set to UTC to match it.
     */
    private final SimpleDateFormat isoDateFormat;
    /**
     * Parses the schedule day held by InstallationDetail in day-month-year order, using the
     * device's default time zone and locale.
     */
    private final DateFormat dateFormat;
    private final Context context;

    public JsonBodyBuilder(Context context) {
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        isoDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        this.context = context;
    }

    /**
     * Only the context passed on the very first call is used; later calls return the existing
     * instance whatever context they pass. The method is synchronized, so two threads racing on
     * the first call still end up with a single instance.
     */
    public static synchronized JsonBodyBuilder getInstance(Context context) {
        if (instance == null) {
            instance = new JsonBodyBuilder(context);
        }
        return instance;
    }

    /**
     * Cancellation body: the app state and action literals are fixed, the submitter is the session
     * user name, and the installation and installer ids come from the detail.
     */
    public com.google.gson.JsonObject buildCancelInstallation(InstallationDetail detail, String cancellationReason) {
        com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
        try {
            requestBody.addProperty("appState", "Cancelled");
            requestBody.addProperty("actionRequested", "Installation-Cancellation");
            requestBody.addProperty("id", detail.getInstallationId());
            requestBody.addProperty("submittedBy", SessionManager.getSession().getUserName());
            requestBody.addProperty("cancellationReason", cancellationReason);
            requestBody.addProperty("source", "SMAMobile");
            requestBody.addProperty("installerId", detail.getInstallerId());

            // This writes the empty string back into the caller's detail object, so the caller
            // sees an empty type code afterwards instead of null, and the body carries "" rather
            // than a JSON null.
            if (detail.getInstallationTypeCode() == null)
                detail.setInstallationTypeCode("");
            requestBody.addProperty("installationTypeCode", detail.getInstallationTypeCode());
        } catch (com.google.gson.JsonIOException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * Password change body; the old password goes under "Password" and the language culture comes
     * from the static DataLoader value, not from the session.
     */
    public com.google.gson.JsonObject buildChangePassword(String username, String oldPassword, String newPassword) {
        com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
        try {
            requestBody.addProperty("UserName", username);
            requestBody.addProperty("Password", oldPassword);
            requestBody.addProperty("NewPassword", newPassword);
            requestBody.addProperty("LangCulture", DataLoader.LANGUAGE_CULTURE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * Submit body with nested "address", "customer" and "installation" objects, plus the
     * evaluation answers array, which is attached as given. customerData's installation type code
     * must not be null, because equals is called on it directly further down.
     */
    public com.google.gson.JsonObject buildSubmitInstallation(
            CustomerData customerData,
            com.google.gson.JsonArray answersJson,
            String customerSignature,
            String additionalNotes,
            String submittedAt
            ) {
        com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
        try {
            com.google.gson.JsonObject address = new com.google.gson.JsonObject();
            address.addProperty("address", customerData.getAddress());
            address.addProperty("lat", customerData.getStep1GPSLatitude());
            address.addProperty("lon", customerData.getStep1GPSLongitude());
            com.google.gson.JsonObject customer = new com.google.gson.JsonObject();
            customer.addProperty("firstName", customerData.getFirstName());
            customer.addProperty("lastName", customerData.getLastName());
            customer.addProperty("mobileNo", customerData.getCellNumber());
            customer.addProperty("emailAddress", customerData.getEmail());
            com.google.gson.JsonObject installation = new com.google.gson.JsonObject();
            installation.addProperty("birthmarkQRCodeInfo", customerData.getBirthMarkQRCode());
            installation.addProperty("decoderBarcodeNo", customerData.getDecoderBarcode());
            // An absent or empty dish QR code is sent as "NA", so the key is always present with a
            // non-empty value; the LNB code below follows the same rule.
            if (customerData.getDishQRCode() != null &&
                    !customerData.getDishQRCode().equalsIgnoreCase("")) {
                installation.addProperty("dishQRCode", customerData.getDishQRCode());
            }
            else {
                installation.addProperty("dishQRCode", "NA");
            }
            if (customerData.getLnbQRCode() != null &&
                    !customerData.getLnbQRCode().equalsIgnoreCase("")) {
                installation.addProperty("lnbQRCode", customerData.getLnbQRCode());
            }
            else {
                installation.addProperty("lnbQRCode", "NA");
            }
            installation.addProperty("dishInstallationImage", customerData.getDishImageString());
            installation.addProperty("installationDate", customerData.getAppointmentDateTime());
            installation.addProperty("installationType", customerData.getInstallationTypeCode());
            installation.addProperty("signalMeterImage", customerData.getSignalMeterImageString());
            installation.addProperty("lnbImage", customerData.getLnbImageString());
            installation.addProperty("tvScreenImage", customerData.getTvScreenImageString());
            // Signal quality and strength are sent as their text form, so a value of 75 becomes
            // the string "75" rather than a JSON number.
            installation.addProperty("signalQuality", String.valueOf(customerData.getSignalQuality()));
            installation.addProperty("signalStrength", String.valueOf(customerData.getSignalStrength()));
            installation.addProperty("customerSignature", customerSignature);
            installation.addProperty("additionalComments", additionalNotes);
            // The extra device fields are added only for these two type codes; for any other type
            // the installation object has no sim card, multiplug, IMEI, MAC or image keys at all.
            if (customerData.getInstallationTypeCode().equals("DStv_i") ||
                    customerData.getInstallationTypeCode().equals("GOtv_i")) {
                // The sim card number and the multiplug image are left out when null. The four
                // fields after them are added unconditionally, and Gson stores a null string as a
                // JSON null.
                if(customerData.getSimcardNumber() != null) {
                    installation.addProperty("simCardNumber", customerData.getSimcardNumber());
                }
                if(customerData.getMultiplugImageString() != null) {
                    installation.addProperty("multiplugImage", customerData.getMultiplugImageString());
                }
                installation.addProperty("imei", customerData.getImeiBarCode());
                installation.addProperty("modernMacAddress", customerData.getMacAddress());
                installation.addProperty("modelSignImg", customerData.getSignalIndicatorImage());
                installation.addProperty("usageMonitorImg", customerData.getUsageMonitoringImage());
            }

            requestBody.add("address", address);
            requestBody.add("customer", customer);
            requestBody.addProperty("countryCode", SessionManager.getSession().getCountryISOCode());
            requestBody.add("evaluationAnswers", answersJson);
            requestBody.addProperty("id", customerData.getInstallationId());
            requestBody.addProperty("actionRequested", "Submit");
            requestBody.add("installation", installation);
            requestBody.addProperty("langCode", SessionManager.getSession().getLanguageCode());

            // Fallback timestamp in the device's default time zone with no zone marker, for
            // example "2024-01-31 14:05:09". This differs from the UTC ISO form used in the other
            // bodies.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            String currentDateTime = format.format(new Date());

            // A caller-supplied submittedAt that is neither null nor empty is passed through
            // unchanged. Otherwise the current time formatted above is used.
            if (submittedAt == null || submittedAt.equals("")) {
                requestBody.addProperty("submittedAt", currentDateTime);
            } else {
                requestBody.addProperty("submittedAt", submittedAt);
            }
        } catch (com.google.gson.JsonIOException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * Application-user lookup body: the given user name plus a fixed application name.
     */
    public com.google.gson.JsonObject buildApplicationUser(String userName) {
        com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
        try {
            requestBody.addProperty("UserName", userName);
            requestBody.addProperty("ApplicationName", "MAAP");
        } catch (com.google.gson.JsonIOException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * Token request with the password grant. The mobile number is sent under one of two keys,
     * chosen by country. isoCode must not be null, since equalsIgnoreCase is called on it.
     */
    public com.google.gson.JsonObject buildAuthToken(String password, String mobileNum, String isoCode) {
        com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
        try {
            requestBody.addProperty("grant_type", "password");
            requestBody.addProperty("password", password);
            requestBody.addProperty("token_type", "auth_token");
            requestBody.addProperty("scope", "urn:maapapi");
            // For AF or ZA, matched ignoring case, the identifier goes under "username" with
            // IsADuser true. For any other code, such as "NG", it goes under "NonADUsername" with
            // IsADuser false.
            if (isoCode.equalsIgnoreCase("AF") || isoCode.equalsIgnoreCase("ZA")) {
                requestBody.addProperty("username", mobileNum);
                requestBody.addProperty("IsADuser", true);
            }
            else {
                requestBody.addProperty("NonADUsername", mobileNum);
                requestBody.addProperty("IsADuser", false);
            }
        } catch (com.google.gson.JsonIOException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * Same body and country split as buildAuthToken, except that the identifier passed in is a
     * user name rather than a mobile number.
     */
    public com.google.gson.JsonObject buildAuthTokenRetry(String password, String userName, String isoCode) {
        com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
        try {
            requestBody.addProperty("grant_type", "password");
            requestBody.addProperty("password", password);
            requestBody.addProperty("token_type", "auth_token");
            requestBody.addProperty("scope", "urn:maapapi");
            if (isoCode.equalsIgnoreCase("AF") || isoCode.equalsIgnoreCase("ZA")) {
                requestBody.addProperty("username", userName);
                requestBody.addProperty("IsADuser", true);
            }
            else {
                requestBody.addProperty("NonADUsername", userName);
                requestBody.addProperty("IsADuser", false);
            }
        } catch (com.google.gson.JsonIOException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * Reschedule body: the old date is taken from the detail, and the new date and time are taken
     * as given. time must not be null, because equalsIgnoreCase is called on it.
     */
    public com.google.gson.JsonObject buildRescheduleInstallation(
            InstallationDetail detail, String date, String time, String reason
    ) {
        com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
        try {
            // The stored day string is parsed as local midnight and reformatted in UTC. On a
            // device two hours ahead of UTC, the time part becomes 22:00:00.000Z on the previous
            // day.
            Date oldScheduleDate = dateFormat.parse(detail.getInstallationScheduleAt());
            requestBody.addProperty("oldScheduleAt", isoDateFormat.format(oldScheduleDate));
            requestBody.addProperty("scheduleAt", date);
            // An empty time leaves out the "installationTime" key altogether instead of sending an
            // empty value.
            if (!time.equalsIgnoreCase("")) {
                requestBody.addProperty("installationTime", time);
            }
            requestBody.addProperty("additionalNotes", detail.getInstallationAdditionalNotes());
            requestBody.addProperty("id", detail.getInstallationId());
            requestBody.addProperty("installerId", detail.getInstallerId());
            requestBody.addProperty("actionRequested", "Reschedule");
            requestBody.addProperty("reason", reason);
            requestBody.addProperty("languageCode", SessionManager.getSession().getLanguageCode());
        } catch (com.google.gson.JsonIOException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        return requestBody;
    }

    /**
     * Password reset body, keyed by email only; "MobileNumber" is always sent as an empty string.
     */
    public com.google.gson.JsonObject buildPasswordResetRequest(String email) {
        com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
        try {
            requestBody.addProperty("EmailAddress", email);
            requestBody.addProperty("MobileNumber", "");
            requestBody.addProperty("LangCulture", DataLoader.LANGUAGE_CULTURE);
        } catch (com.google.gson.JsonIOException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * New-installation body built with org.json. With that library, putting a null value removes
     * the key, so null fields from newInstallationDetails are left out instead of being sent as
     * null. If a JSONException occurs, it is logged and the body is returned as filled up to that
     * point.
     */
    public JSONObject buildNewInstallation(
            NewInstallationDetails newInstallationDetails, JSONObject addressDetails
    ) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("id", newInstallationDetails.getUuid());
            // The language lookup has its own catch. A failure there is logged, leaves out
            // "langCode" and lets the rest of the body still be built.
            try {
                requestBody.put("langCode", SessionManager.getSession().getLanguageCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestBody.put("scheduleAt", newInstallationDetails.getInstallationDate());
            requestBody.put("installationTime", newInstallationDetails.getInstallationTime());
            requestBody.put("country", SessionManager.getSession().getCountryISOCode());
            requestBody.put("businessUnit", newInstallationDetails.getvBusinessUnit());
            requestBody.put("installationPayment", newInstallationDetails.getInstallationPaymentType());
            // A missing installation address is replaced by "NA", so the nested address object
            // always carries a string.
            String address;
            if (newInstallationDetails.getInstallationAddress() != null) {
                address = newInstallationDetails.getInstallationAddress();
            } else {
                address = "NA";
            }
            JSONObject installationAddress = new JSONObject();
            installationAddress.put(
                    "address",
                    address
            );
            // The coordinates default to "0" when addressDetails is null or lacks a key. Note that
            // the input key "lng" is written out as "lon".
            String latitude = "0";
            String longitude = "0";
            if (addressDetails != null) {
                if (addressDetails.has("lat")) {
                    latitude = addressDetails.getString("lat");
                }
                if (addressDetails.has("lng")) {
                    longitude = addressDetails.getString("lng");
                }
            }
            installationAddress.put("lat", latitude);
            installationAddress.put("lon", longitude);

            JSONObject customer = new JSONObject();
            customer.put("firstName", newInstallationDetails.getFirstName());
            customer.put("lastName", newInstallationDetails.getLastName());
            customer.put("emailAddress", newInstallationDetails.getEmail());
            customer.put("mobileNo", newInstallationDetails.getMobile());
            customer.put("altMobileNo", newInstallationDetails.getAlternateMobile());
            customer.put("smartCardNumber", newInstallationDetails.getSmartCard());
            customer.put("customerNumber", newInstallationDetails.getCustomerNumber());
            // The customer fields that this form does not collect are filled with the "NA"
            // placeholder. The nested address object built above goes under "address".
            customer.put("dateOfBirth", "NA");
            customer.put("idOrPassportLocation", "NA");
            customer.put("photoLocation", "NA");
            customer.put("address", installationAddress);
            customer.put("submittedBy", "NA");
            customer.put("communicationMethodId", "NA");
            customer.put("communicationMethodName", "NA");

            requestBody.put("customer", customer);

            requestBody.put("installationTypeCode", newInstallationDetails.getInstallationType());
            requestBody.put("additionalNotes", newInstallationDetails.getAdditionalNotes());
            // The submission time is taken now, formatted in UTC ISO form, for example
            // "2024-01-31T12:05:09.123Z", using the shared isoDateFormat.
            requestBody.put("submittedAt", isoDateFormat.format(new Date()));
            requestBody.put("appState", "Pending");
            requestBody.put("actionRequested", "Save");
            requestBody.put("message", "NA");
            String userName;
            if (SessionManager.getSession().getUserName().contains("af\\")) {
                userName = SessionManager.getSession().getUserName().replace("af\\", "");
            } else {
                userName = SessionManager.getSession().getUserName();
            }
            requestBody.put("submittedBy", userName);
            String installationMethod;

            // The installer type must not be null. "Broadcast To Company" sends a single-space
            // installerId plus the chosen company. "Broadcast" sends single spaces for both. Any
            // other value is treated as preferred: it sends the chosen installerId and no
            // "company" key.
            if (newInstallationDetails.getInstallationInstallerType().equals("Broadcast To Company")) {
                installationMethod = "BROADCAST TO COMPANY";
                requestBody.put("installerId", " ");
                requestBody.put("company", newInstallationDetails.getCompany());
            } else if (newInstallationDetails.getInstallationInstallerType().equals("Broadcast")) {
                installationMethod = "BROADCAST";
                requestBody.put("installerId", " ");
                requestBody.put("company", " ");
            } else {
                installationMethod = "PREFERRED";
                requestBody.put("installerId", newInstallationDetails.getInstallerId());
            }

            requestBody.put("installationMethod", installationMethod);

            // The admin block describes the logged-in session user, taken from the admin fields of
            // the session, with fixed "NA" placeholders and an email communication method.
            Session admin = SessionManager.getSession();

            JSONObject adminDetails = new JSONObject();

            adminDetails.put("firstName", admin.getAdminFirstName());
            adminDetails.put("lastName", admin.getAdminLastName());
            adminDetails.put("emailAddress", admin.getAdminemailAddress());
            adminDetails.put("mobileNo", admin.getAdminmobileNo());
            adminDetails.put("smartCardNumber", "NA");
            adminDetails.put("customerNumber", "NA");
            adminDetails.put("dateOfBirth", "NA");
            adminDetails.put("idOrPassportLocation", "NA");
            adminDetails.put("photoLocation", "NA");
            adminDetails.put("address", "NA");
            // This repeats the same prefix removal as above, so the admin "submittedBy" matches
            // the top-level one.
            if (SessionManager.getSession().getUserName().contains("af\\")) {
                userName = SessionManager.getSession().getUserName().replace("af\\", "");
            } else {
                userName = SessionManager.getSession().getUserName();
            }
            adminDetails.put("submittedBy", userName);
            adminDetails.put("communicationMethodId", "2");
            adminDetails.put("communicationMethodName", "Email");
            requestBody.put("admin", adminDetails);

            // The installation type must not be null here. Only this one type code gets the extra
            // question-and-answer block; every other type leaves it out.
            if (newInstallationDetails.getInstallationType().equals("Showmax_ATB")) {
                JSONObject showmaxSendRequest = new JSONObject();

                showmaxSendRequest.put("questionType", newInstallationDetails.getQuestionType());
                showmaxSendRequest.put("answerIds", newInstallationDetails.getAnswerids());
                showmaxSendRequest.put("questionIds", newInstallationDetails.getQuestionids());
                requestBody.put("showmaxSendRequest", showmaxSendRequest);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * Builds a save request from a notification, using Gson. The caller's combined customer and
     * smart card value goes under "smartCardNumber", and "customerNumber" comes from the static
     * DataLoader value, not from the notification.
     */
    public com.google.gson.JsonObject buildNotificationInstallation(
            NotificationsPojo notification, String cusNumberAndSmartCard, JSONObject json
    ) {
        com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
        try {
            requestBody.addProperty("id", notification.getNotificationId());
            // As in buildNewInstallation, a failure reading the language is logged and only
            // "langCode" is left out.
            try {
                requestBody.addProperty("langCode", SessionManager.getSession().getLanguageCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestBody.addProperty("scheduleAt", notification.getNotificationScheduleAt());
            requestBody.addProperty("installationTime", notification.getNotificationInstallationTime());
            requestBody.addProperty("country", notification.getNotificationCountry());
            requestBody.addProperty("businessUnit", notification.getNotificationBusinessUnit());
            requestBody.addProperty("installationPayment", notification.getNotificationInstallationPayment());

            com.google.gson.JsonObject customer = new com.google.gson.JsonObject();
            com.google.gson.JsonObject address = new com.google.gson.JsonObject();
            com.google.gson.JsonObject admin = new com.google.gson.JsonObject();


            customer.addProperty("firstName", notification.getNotificationCustomerFirstName());
            customer.addProperty("lastName", notification.getNotificationCustomerLastName());
            customer.addProperty("emailAddress", notification.getNotificationCustomerEmail());
            customer.addProperty("mobileNo", notification.getNotificationCustomerMobileNo());
            customer.addProperty("altMobileNo", notification.getNotificationCustomerAlternateMobileNo());
            customer.addProperty("smartCardNumber", cusNumberAndSmartCard);
            customer.addProperty("customerNumber", DataLoader.CUSTOMER_NUMBER);
            customer.addProperty("dateOfBirth", "NA");
            customer.addProperty("idOrPassportLocation", "NA");
            customer.addProperty("photoLocation", "NA");


            address.addProperty("address", notification.getNotificationCustomerAddress());
            address.addProperty("lat", notification.getNotificationCustomerLatitude());
            address.addProperty("lon", notification.getNotificationCustomerLongitude());

            customer.add("address", address);

            customer.addProperty("submittedBy", "NA");
            customer.addProperty("communicationMethodId", "NA");
            customer.addProperty("communicationMethodName", "NA");
            requestBody.add("customer", customer);

            requestBody.addProperty("installationTypeCode", notification.getNotificationInstallationType());
            requestBody.addProperty("additionalNotes", notification.getNotificationAdditionalNotes());
            requestBody.addProperty("installerId", notification.getNotificationInstallerId());
            requestBody.addProperty("submittedAt", notification.getNotificationSubmittedAt());
            requestBody.addProperty("appState", notification.getNotificationAppState());

            requestBody.addProperty("actionRequested", "Save");
            requestBody.addProperty("message", "NA");

            // Unlike buildNewInstallation, the session user name is sent as is here, without
            // removing the af-backslash sequence.
            requestBody.addProperty("submittedBy", SessionManager.getSession().getUserName());
            // This path always uses the "OWN" method and an admin block that is all "NA" apart
            // from "submittedBy".
            requestBody.addProperty("installationMethod", "OWN");

            admin.addProperty("firstName", "NA");
            admin.addProperty("lastName", "NA");
            admin.addProperty("emailAddress", "NA");
            admin.addProperty("mobileNo", "NA");
            admin.addProperty("smartCardNumber", "NA");
            admin.addProperty("customerNumber", "NA");
            admin.addProperty("dateOfBirth", "NA");
            admin.addProperty("idOrPassportLocation", "NA");
            admin.addProperty("photoLocation", "NA");
            admin.addProperty("address", "NA");
            admin.addProperty("submittedBy", SessionManager.getSession().getUserName());
            admin.addProperty("communicationMethodId", "NA");
            admin.addProperty("communicationMethodName", "NA");

            requestBody.add("admin", admin);


            // The null check guards the equals call, so a notification without a type simply gets
            // no question block.
            if (notification.getNotificationInstallationType() != null) {
                if (notification.getNotificationInstallationType().equals("Showmax_ATB")) {
                    com.google.gson.JsonObject showmaxSendRequest = new com.google.gson.JsonObject();

                    showmaxSendRequest.addProperty("questionType", notification.getQuestionType());
                    showmaxSendRequest.addProperty("answerIds", notification.getAnswerids());
                    showmaxSendRequest.addProperty("questionIds", notification.getQuestionids());
                    requestBody.add("showmaxSendRequest", showmaxSendRequest);
                }
            }
        } catch (com.google.gson.JsonIOException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * Registration body: the push registration id passed in, plus the operating system name from
     * the static DataLoader value.
     */
    public com.google.gson.JsonObject buildDeviceRegistration(String registrationID) {
        com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
        requestBody.addProperty("registrationID", registrationID);
        requestBody.addProperty("operatingSystem", DataLoader.OPERATING_SYSTEM);
        return requestBody;
    }

    /**
     * Copies the installer's id, current GPS position and last-online value into a flat status
     * body.
     */
    public com.google.gson.JsonObject buildStatusUpdate(UpdateStatus updateStatus) {
        com.google.gson.JsonObject requestBody = new com.google.gson.JsonObject();
        try {
            requestBody.addProperty("installerId", updateStatus.getInstallerId());
            requestBody.addProperty("currentGPSLat", updateStatus.getCurrentGPSLat());
            requestBody.addProperty("currentGPSLng", updateStatus.getCurrentGPSLng());
            requestBody.addProperty("lastOnline", updateStatus.getLastOnline());
        } catch (com.google.gson.JsonIOException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * Confirmation body. The installer id comes from the session rather than from the
     * notification, and the caller's action string is sent as "reason". If a JSONException occurs,
     * it is logged and the body is returned as filled so far.
     */
    public JSONObject buildConfirmation(NotificationsPojo currentNotification, String action) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("id", currentNotification.getNotificationId());
            requestBody.put("installationTypeCode", currentNotification.getNotificationInstallationTypeCode());
            requestBody.put("installerId", SessionManager.getSession().getInstallerId());
            requestBody.put("installationRequestId",
                    currentNotification.getInstallationRequestId() );
            requestBody.put("appState", currentNotification.getNotificationAppState());
            requestBody.put("actionRequested", "Confirmation");
            requestBody.put("reason", action);
            // A failing language lookup is logged and only "languageCode" is left out; the rest of
            // the body is kept.
            try {
                requestBody.put("languageCode", SessionManager.getSession().getLanguageCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return requestBody;
    }
}
