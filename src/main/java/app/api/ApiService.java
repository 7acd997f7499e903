package app.api;

import com.seldevik.installerapplication.models.new_installation.SurveyRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Declarative API contract for the Retrofit-backed endpoints of all base URLs
 * created by {@link ApiClientFactory}.
 *
 * <p>Each call emits the raw {@link Response} so callers can inspect the status code.
 */
public interface ApiService {

    // -----------------------------------------------------------------------
    // Auth / Session
    // -----------------------------------------------------------------------

    /**
     * Obtains an OAuth token from the STS server.
     */
    @POST("STS/issue/oauth2/token")
    Observable<Response<JsonObject>> requestStsToken(@Body JsonObject body);

    /**
     * Fetches STS user profile by username.
     */
    @GET("STSUserRegistrationWebApi/api/GetSTSData/GetUserDataFromSTS")
    Observable<Response<JsonObject>> getStsUserData(
        @retrofit2.http.Query("UserName") String userName);

    /** Requests the user's application access. */
    @POST("api/Application/GetUserAccess")
    Observable<Response<JsonObject>> getUserAccess(@Body JsonObject body);

    /** Same endpoint as getUserAccess. */
    @POST("api/Application/GetUserAccess")
    Observable<Response<JsonObject>> getUserAccessRights(@Body JsonObject body);

    /**
     * Resets an STS user password.
     */
    @POST("stswebapi/api/Users/ResetPassword")
    Observable<Response<JsonObject>> resetPassword(@Body JsonObject body);

    /**
     * Changes the password of an STS user.
     */
    @POST("stswebapi/api/Users/ChangePassword")
    Observable<Response<String>> changePassword(@Body JsonObject body);

    // -----------------------------------------------------------------------
    // Installer
    // -----------------------------------------------------------------------

    /**
     * Fetches a single installer profile.
     *
     * @param installerId ID of the installer
     */
    @GET("installer/{installerId}")
    Observable<Response<JsonObject>> getInstaller(@Path("installerId") String installerId);

    /**
     * Updates the installer's device information.
     */
    @POST("installer/devices/{installerId}")
    Observable<Response<JsonObject>> updateInstallerDevice(
        @Path("installerId") String installerId, @Body JsonObject body);

    /**
     * Updates the installer's online/offline availability status.
     */
    @POST("installer/onlineStatus")
    Observable<Response<JsonObject>> updateOnlineStatus(@Body JsonObject body);

    /**
     * Fetches the GOtv country list.
     */
    @GET("installer/getgotvcountries")
    Observable<Response<JsonObject>> getGotvCountries();

    /**
     * Fetches the installations of an installer within a date range.
     */
    @GET("installer/installations")
    Observable<Response<JsonObject>> getInstallerInstallations(
        @Query("fromDate")    String fromDate,
        @Query("toDate")      String toDate,
        @Query("installerId") String installerId,
        @Query("lang")        String lang
    );

    /**
     * Searches for installers by name or company.
     *
     * @param firstName        First name of installer
     * @param lastName         Last name of installer
     * @param company          Company of installer
     * @param installationType Type of installation
     * @param businessUnit     Business unit
     * @param country          Country of operation
     * @param limit            Max number of results
     */
    @GET("installer/search-installer")
    Observable<Response<JsonArray>> searchInstallers(
        @Query("firstName") String firstName,
        @Query("lastName") String lastName,
        @Query("company") String company,
        @Query("installationType") String installationType,
        @Query("businessUnit") String businessUnit,
        @Query("country") String country,
        @Query("limit") String limit
    );

    /**
     * Searches for registered installer companies.
     *
     * @param name    Company name
     * @param country Country of operation
     */
    @GET("search-installer-companies")
    Observable<Response<JsonArray>> searchInstallerCompanies(
        @Query("company") String name,
        @Query("country") String country
    );

    /**
     * Fetches an account type by its name.
     */
    @GET("get-account-type/")
    Observable<Response<JsonObject>> getAccountType(
        @Query("accountTypeName") String accountTypeName
    );

    // -----------------------------------------------------------------------
    // Commission / Installation types
    // -----------------------------------------------------------------------

    /**
     * Fetches installation types for a given business unit and installer level.
     */
    @GET("installation-types")
    Observable<Response<JsonArray>> getInstallationTypes(
        @Query("businessUnit") String businessUnit,
        @Query("lang")         String lang,
        @Query("levelCode")    String levelCode,
        @Query("customerType") String customerType,
        @Query("country")      String country
    );

    /**
     * Fetches installation types for a given customer type, without a level code.
     */
    @GET("installation-types")
    Observable<Response<JsonArray>> getInstallationTypesByCustomerType(
        @Query("businessUnit") String businessUnit,
        @Query("lang")         String lang,
        @Query("customerType") String customerType,
        @Query("country")      String country
    );

    /**
     * Fetches installation types for a given level.
     */
    @GET("installation-types")
    Observable<Response<JsonArray>> getInstallationTypesForLevel(
        @Query("businessUnit") String businessUnit,
        @Query("lang")         String lang,
        @Query("levelCode")    String levelCode,
        @Query("customerType") String customerType,
        @Query("country")      String country
    );

    // -----------------------------------------------------------------------
    // Pending installations
    // -----------------------------------------------------------------------

    /**
     * Fetches pending installations for an installer.
     */
    @GET("{installerId}/pending-installations")
    Observable<Response<JsonArray>> getPendingInstallations(
        @Path("installerId") String installerId,
        @Query("lang") String lang
    );

    // -----------------------------------------------------------------------
    // Installation status / details
    // -----------------------------------------------------------------------

    /**
     * Fetches the status of an installation.
     *
     * @param installerId     value sent as the {@code id} query parameter
     * @param installationId  installation to look up
     */
    @GET("installation-status")
    Observable<Response<JsonObject>> getInstallationStatus(
        @Query("id")             String installerId,
        @Query("installationId") String installationId
    );

    // -----------------------------------------------------------------------
    // Installation queue / upload
    // -----------------------------------------------------------------------

    /**
     * Adds an installation record on submission.
     */
    @POST("installations")
    Observable<Response<JsonObject>> addInstallation(@Body JsonObject body);

    /**
     * Posts an installation to the server.
     */
    @POST("installations")
    Observable<Response<JsonObject>> uploadInstallation(@Body JsonObject body);

    /**
     * Posts an installation to the server.
     */
    @POST("installations")
    Observable<Response<JsonObject>> submitInstallation(@Body JsonObject body);

    /**
     * Posts an installation to the server.
     */
    @POST("installations")
    Observable<Response<JsonObject>> saveInstallation(@Body JsonObject body);

    /**
     * Posts an installation to the server.
     */
    @POST("installations")
    Observable<Response<JsonObject>> postInstallation(@Body JsonObject body);

    // -----------------------------------------------------------------------
    // Verification
    // -----------------------------------------------------------------------

    /**
     * Adds a verification (evaluation) record for an installation.
     *
     * @param installerId    installer being evaluated
     * @param installationId installation being evaluated
     */
    @POST("{installerId}/{installationId}/verifications")
    Observable<Response<JsonObject>> addVerification(
        @Path("installerId")    String installerId,
        @Path("installationId") String installationId,
        @Body JsonObject body
    );

    /**
     * Posts a verification record for an installation.
     *
     * @param installerId    installer being evaluated
     * @param installationId installation being evaluated
     */
    @POST("{installerId}/{installationId}/verifications")
    Observable<Response<JsonObject>> submitVerification(
        @Path("installerId")    String installerId,
        @Path("installationId") String installationId,
        @Body JsonObject body
    );

    // -----------------------------------------------------------------------
    // IVA installations
    // -----------------------------------------------------------------------

    /**
     * Fetches IVA installations for an installer.
     */
    @GET("iva/installations")
    Observable<Response<JsonArray>> getIvaInstallations(
        @Query("country")      String country,
        @Query("installerId")  String installerId
    );

    /**
     * Fetches a single IVA installation by ID.
     */
    @GET("iva/installation/{installationId}/")
    Observable<Response<JsonObject>> getInstallationById(
        @Path("installationId") String installationId,
        @Query("lang")          String lang
    );

    // -----------------------------------------------------------------------
    // Forms / Evaluation questions
    // -----------------------------------------------------------------------

    /**
     * Fetches the evaluation questions for an installation.
     */
    @GET("installation/evaluation-questions")
    Observable<Response<JsonObject>> getEvaluationQuestions(
        @Query("lang")    String lang,
        @Query("enabled") boolean enabled
    );

    // -----------------------------------------------------------------------
    // Payment / Account
    // -----------------------------------------------------------------------

    @GET("Customer/GetCustomerDetailsByDeviceNumber/")
    Observable<Response<JsonObject>> getCustomerDetailsByDeviceNumber(
        @Query("dataSource")     String dataSource,
        @Query("deviceNumber")   String deviceNumber,
        @Query("currencyCode")   String currencyCode,
        @Query("businessUnit")   String businessUnit,
        @Query("vendorCode")     String vendorCode,
        @Query("language")       String language,
        @Query("ipAddress")      String ipAddress
    );

    /** Fetches the addresses of a customer. */
    @GET("Address/GetAddresses")
    Observable<Response<JsonArray>> getAddresses(
        @Query("dataSource")      String dataSource,
        @Query("customerNumber")  String customerNumber,
        @Query("businessUnit")    String businessUnit,
        @Query("vendorCode")      String vendorCode,
        @Query("language")        String language,
        @Query("ipAddress")       String ipAddress
    );

    /** Fetches the products of a customer. */
    @GET("Product/GetProducts")
    Observable<Response<JsonArray>> getProducts(
        @Query("CustomerNumber") String customerNumber,
        @Query("dataSource")     String dataSource,
        @Query("currencyCode")   String currencyCode,
        @Query("businessUnit")   String businessUnit,
        @Query("vendorCode")     String vendorCode,
        @Query("language")       String language,
        @Query("ipAddress")      String ipAddress
    );

    // -----------------------------------------------------------------------
    // ShowMax ATB / Survey
    // -----------------------------------------------------------------------

    /** Submits a survey answer. */
    @POST("showmax-atb")
    Observable<Response<JsonObject>> submitShowmaxSurvey(@Body SurveyRequest body);

    /** Fetches ShowMax ATB details for a card number and installation ID. */
    @GET("showmax-atb")
    Observable<Response<JsonObject>> getShowmaxAtbDetails(
        @Query("language")        String language,
        @Query("smartCardNumber") String smartCardNumber,
        @Query("countryCode")     String countryCode,
        @Query("installationId")  String installationId
    );

    // -----------------------------------------------------------------------
    // Installer search / finder
    // -----------------------------------------------------------------------

    /**
     * Finds active installations for a smartcard.
     *
     * @param smartCard smartcard number
     * @param country    country code
     */
    @GET("find-active-installations-for-smartcard/")
    Observable<Response<JsonArray>> findActiveInstallations(
        @Query("smartCard") String smartCard,
        @Query("country")   String country
    );
}
