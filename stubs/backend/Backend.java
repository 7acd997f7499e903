// Stand-in for the app's backend (STS, MAAP, installer and VSC APIs) and the places service: an HTTPS server over an in-memory store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class Backend implements HttpHandler {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final String SUCCESS = "Installation submitted successfully";

    /** The store: the data file's tree, changed in place by the requests. */
    public final JsonObject data;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final HttpsServer server;
    private Matcher g;

    private static final class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Backend stand-in listening on https://localhost:" + backend.getPort() + "/");
    }

    /** Starts the server on the port (0 picks a free one). */
    public static Backend start(int port) throws Exception {
        return new Backend(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private Backend(int port) throws Exception {
        String text = new String(read("backend.json"), StandardCharsets.UTF_8);
        // "{mN}" in the data file is the month N months from now, as yyyy-MM.
        Matcher m = Pattern.compile("\\{m(-?\\d+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, YearMonth.now().plusMonths(Integer.parseInt(m.group(1))).toString());
        m.appendTail(sb);
        data = JsonParser.parseString(sb.toString()).getAsJsonObject();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new java.io.ByteArrayInputStream(read("localhost.p12")), PASSWORD);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        server.createContext("/", this);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Makes this JVM trust the stand-in's certificate (as well as the default ones), for OkHttp and HttpsURLConnection. */
    public static void trustLocalhost() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(new java.io.ByteArrayInputStream(read("localhost.p12")), PASSWORD);
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            trust.load(in, null);
        } catch (IOException e) {
            trust.load(null, null);
        }
        trust.setCertificateEntry("backend-stand-in", keyStore.getCertificate("localhost"));
        File file = File.createTempFile("backend-trust", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trust.store(out, PASSWORD);
        }
        // OkHttp builds its trust manager from the default TrustManagerFactory, which reads these.
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", trust.getType());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /** Reads a file kept next to this class, from the classpath or else from stubs/backend/. */
    private static byte[] read(String name) throws IOException {
        InputStream in = Backend.class.getResourceAsStream(name);
        if (in == null) in = new FileInputStream("stubs/backend/" + name);
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = s.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            JsonObject body = null;
            if (method.equals("POST")) {
                JsonElement e = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            boolean bearer = auth != null && auth.startsWith("Bearer ") && tokens.containsKey(auth.substring(7));
            synchronized (this) {
                reply = route(method + " " + exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()), body, bearer);
            }
        } catch (RuntimeException e) {
            reply = error(400, "Message", String.valueOf(e));
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // No kept-alive connections: a restarted stand-in on the same port would find them stale.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private boolean at(String request, String regex) {
        g = Pattern.compile(regex).matcher(request);
        return g.matches();
    }

    /** Routes by the end of the path, so any base path in front of it works. */
    private Reply route(String r, Map<String, String> q, JsonObject b, boolean bearer) {
        if (at(r, "POST .*/issue/oauth2/token")) return token(b);
        if (at(r, "GET .*/GetSTSData/GetUserDataFromSTS")) return stsUserData(q.get("UserName"));
        if (at(r, "POST .*/Users/ChangePassword")) return changePassword(b);
        if (at(r, "POST .*/Users/ResetPassword")) return resetPassword(b);
        if (at(r, "POST .*/Application/GetUserAccess")) return bearer ? userAccess(b) : unauthorized();
        if (at(r, "POST .*/installer/onlineStatus")) return bearer ? onlineStatus(b) : unauthorized();
        if (at(r, "GET .*/installer/getgotvcountries")) return gotvCountries();
        if (at(r, "GET .*/installer/installations")) return calendar(q);
        if (at(r, "GET .*/installer/search-installer")) return searchInstallers(q);
        if (at(r, "POST .*/installer/devices/([^/]+)")) return device(g.group(1), b);
        if (at(r, "GET .*/installer/([^/]+)")) return installerDetail(g.group(1));
        if (at(r, "GET .*/search-installer-companies")) return searchCompanies(q);
        if (at(r, "GET .*/get-account-type/?")) return accountType(q.get("accountTypeName"));
        if (at(r, "GET .*/installation-types")) return installationTypes(q.get("businessUnit"));
        if (at(r, "GET .*/installation-status")) return installationStatus(q);
        if (at(r, "GET .*/installation/evaluation-questions")) return evaluationQuestions();
        if (at(r, "GET .*/([^/]+)/pending-installations")) return pending(g.group(1));
        if (at(r, "POST .*/([^/]+)/([^/]+)/verifications")) return verify(g.group(1), g.group(2), b);
        if (at(r, "GET .*/iva/installations")) return completed(q);
        if (at(r, "GET .*/iva/installation/([^/]+)/?")) return verification(g.group(1));
        if (at(r, "POST .*/installations")) return postInstallation(b);
        if (at(r, "GET .*/find-active-installations-for-smartcard/?")) return activeForCard(q);
        if (at(r, "GET .*/showmax-atb")) return bearer ? showmax(q) : unauthorized();
        if (at(r, "POST .*/showmax-atb")) return bearer ? survey(b) : unauthorized();
        if (at(r, "GET .*/Customer/GetCustomerDetailsByDeviceNumber/?")) return customerByDevice(q);
        if (at(r, "GET .*/Product/GetProducts")) return bearer ? products(q) : unauthorized();
        if (at(r, "GET .*/Address/GetAddresses")) return addresses(q);
        if (at(r, "GET .*/autocomplete/json")) return autocomplete(q);
        if (at(r, "GET .*/details/json")) return placeDetails(q);
        return error(404, "Message", "No such endpoint: " + r);
    }

    // ---- STS and MAAP

    private Reply token(JsonObject b) {
        String name = b.has("username") ? str(b, "username") : str(b, "NonADUsername");
        JsonObject user = find("users", "userName", name);
        if (!"password".equals(str(b, "grant_type")) || user == null || !str(user, "password").equals(str(b, "password"))) {
            JsonObject o = new JsonObject();
            o.addProperty("error", "invalid_grant");
            o.addProperty("Message", "invalid_grant: The user name or password is incorrect.");
            return new Reply(400, o);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "userName"));
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 3600);
        return ok(o);
    }

    private Reply stsUserData(String name) {
        JsonObject user = find("users", "userName", name);
        if (user == null) return error(404, "Message", "User not found");
        JsonObject o = new JsonObject();
        o.addProperty("UserName", str(user, "userName"));
        o.addProperty("EmailAddress", str(user, "email"));
        o.addProperty("MustResetPassword", user.get("mustReset").getAsBoolean());
        return ok(o);
    }

    private Reply changePassword(JsonObject b) {
        JsonObject user = find("users", "userName", str(b, "UserName"));
        if (user == null) return error(404, "Message", "User not found");
        if (!str(user, "password").equals(str(b, "Password"))) return error(400, "Message", "The old password is incorrect.");
        if (str(b, "NewPassword").isEmpty()) return error(400, "Message", "The new password is empty.");
        user.addProperty("password", str(b, "NewPassword"));
        user.addProperty("mustReset", false);
        return ok(new JsonPrimitive(true));
    }

    private Reply resetPassword(JsonObject b) {
        JsonObject user = find("users", "email", str(b, "EmailAddress"));
        JsonObject o = new JsonObject();
        o.addProperty("IsResetPasswordSuccessful", user != null);
        if (user == null) {
            o.addProperty("StatusMessage", "No user has this email address.");
            return ok(o);
        }
        String password = "Reset@" + UUID.randomUUID().toString().substring(0, 6);
        user.addProperty("password", password);
        user.addProperty("mustReset", true);
        JsonObject mail = new JsonObject();
        mail.addProperty("email", str(user, "email"));
        mail.addProperty("password", password);
        data.getAsJsonArray("passwordResets").add(mail);
        o.addProperty("StatusMessage", "A new password was sent to " + str(user, "email"));
        return ok(o);
    }

    private Reply userAccess(JsonObject b) {
        JsonObject user = find("users", "userName", str(b, "UserName"));
        if (user == null) return error(404, "ErrorMessage", "User not found");
        JsonObject o = new JsonObject();
        JsonArray countries = new JsonArray();
        for (JsonElement iso : user.getAsJsonArray("countries")) {
            JsonObject c = find("countries", "IsoCode", iso.getAsString()), uc = new JsonObject();
            uc.add("Id", c.get("Id"));
            uc.add("IsoCode", c.get("IsoCode"));
            uc.add("Name", c.get("Name"));
            uc.addProperty("IsDefault", String.valueOf(iso.equals(user.get("defaultCountry"))));
            countries.add(uc);
        }
        o.add("UserCountry", countries);
        JsonArray resources = new JsonArray();
        for (JsonElement name : user.getAsJsonArray("resources")) {
            JsonObject res = new JsonObject();
            res.add("Resource", name);
            res.addProperty("ApplicationName", "MAAP");
            res.add("Actions", new JsonArray());
            resources.add(res);
        }
        JsonObject block = new JsonObject();
        block.addProperty("IsSuccessful", true);
        block.addProperty("ErrorMessage", "");
        block.add("ListOfResources", resources);
        o.add("Resources", block);
        JsonArray roles = new JsonArray();
        for (JsonElement name : user.getAsJsonArray("roles")) {
            JsonObject role = new JsonObject();
            role.add("RoleName", name);
            roles.add(role);
        }
        o.add("UserRoles", roles);
        JsonArray claims = new JsonArray();
        for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("claims").entrySet()) {
            JsonObject claim = new JsonObject();
            claim.addProperty("Id", claims.size() + 1);
            claim.addProperty("ClaimName", e.getKey());
            claim.addProperty("UserUserName", str(user, "userName"));
            claim.add("Value", e.getValue());
            claim.add("UserId", user.get("userId"));
            claim.addProperty("ClaimId", String.valueOf(claims.size() + 1));
            claims.add(claim);
        }
        o.add("userClaimResult", claims);
        o.addProperty("ErrorMessage", "");
        return ok(o);
    }

    // ---- Installer API

    private Reply installerDetail(String id) {
        JsonObject installer = find("installers", "id", id);
        if (installer == null) return error(404, "message", "Installer not found");
        JsonObject o = installer.deepCopy();
        o.addProperty("isShowmaxEnabledForCountry", find("countries", "IsoCode", str(installer, "country")).get("showmax").getAsBoolean());
        o.addProperty("getGotvCountries", gotvCountryList());
        o.add("versionInfo", data.get("versionInfo"));
        return ok(o);
    }

    private String gotvCountryList() {
        StringBuilder list = new StringBuilder();
        for (JsonElement c : data.getAsJsonArray("countries")) {
            if (c.getAsJsonObject().getAsJsonArray("businessUnits").contains(new JsonPrimitive("GOtv"))) {
                list.append(list.length() == 0 ? "" : ",").append(str(c.getAsJsonObject(), "IsoCode"));
            }
        }
        return list.toString();
    }

    private Reply gotvCountries() {
        boolean showmax = false;
        for (JsonElement c : data.getAsJsonArray("countries")) showmax |= c.getAsJsonObject().get("showmax").getAsBoolean();
        JsonObject o = new JsonObject();
        o.addProperty("getGotvCountries", gotvCountryList());
        o.addProperty("isShowmaxEnabledForCountry", showmax);
        o.add("versionInfo", data.get("versionInfo"));
        return ok(o);
    }

    private Reply device(String id, JsonObject b) {
        JsonObject installer = find("installers", "id", id);
        if (installer == null) return error(404, "message", "Installer not found");
        JsonObject device = new JsonObject();
        device.addProperty("regId", str(b, "registrationID"));
        device.addProperty("OS", str(b, "operatingSystem"));
        installer.add("device", device);
        return ok(message("Device details updated"));
    }

    private Reply onlineStatus(JsonObject b) {
        JsonObject installer = find("installers", "id", str(b, "installerId"));
        if (installer == null) return error(404, "message", "Installer not found");
        data.getAsJsonArray("onlineStatusPosts").add(b.deepCopy());
        installer.addProperty("onlineStatus", "Online");
        installer.addProperty("lastOnline", str(b, "lastOnline"));
        installer.addProperty("currentGPSLat", str(b, "currentGPSLat"));
        installer.addProperty("currentGPSLng", str(b, "currentGPSLng"));
        return ok(message("Online status updated"));
    }

    private Reply calendar(Map<String, String> q) {
        if (find("installers", "id", q.get("installerId")) == null) return error(404, "message", "Installer not found");
        String from = q.getOrDefault("fromDate", ""), to = q.getOrDefault("toDate", "9999");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("installations")) {
            JsonObject i = e.getAsJsonObject();
            String day = str(i, "scheduleAt").length() >= 10 ? str(i, "scheduleAt").substring(0, 10) : "";
            String state = str(i, "appState");
            if (!str(i, "installerId").equals(q.get("installerId")) || day.compareTo(from) < 0 || day.compareTo(to) > 0
                    || !(state.equals("Accepted") || state.equals("Completed"))) continue;
            JsonObject c = i.getAsJsonObject("customer"), o = new JsonObject(), customer = new JsonObject();
            copy(o, i, "scheduleAt", "status", "installationMethod", "installationTypeCode", "installerId", "additionalNotes",
                    "additionalNotesHistory", "installationPayment", "installationTime", "businessUnit", "isFailed");
            o.addProperty("installationId", str(i, "id"));
            o.addProperty("label", label(str(i, "installationTypeCode")));
            copy(customer, c, "firstName", "lastName", "mobileNo", "altMobileNo");
            customer.addProperty("email", str(c, "emailAddress"));
            o.add("customer", customer);
            copy(o, c, "address");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("installationInformation", list);
        return ok(o);
    }

    private Reply evaluationQuestions() {
        JsonObject o = new JsonObject();
        o.add("data", data.get("evaluationQuestions"));
        return ok(o);
    }

    private Reply searchInstallers(Map<String, String> q) {
        JsonArray list = new JsonArray();
        int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 1000;
        for (JsonElement e : data.getAsJsonArray("installers")) {
            JsonObject i = e.getAsJsonObject();
            if (list.size() >= limit || !i.get("active").getAsBoolean() || !like(i, "country", q.get("country"))
                    || !like(i, "firstName", q.get("firstName")) || !like(i, "lastName", q.get("lastName"))
                    || !like(i, "company", q.get("company")) || !like(i, "businessUnit", q.get("businessUnit"))) continue;
            JsonObject o = new JsonObject();
            copy(o, i, "id", "onlineStatus", "firstName", "lastName", "expertise", "location", "dealerNo", "businessUnit");
            list.add(o);
        }
        return ok(list);
    }

    private Reply searchCompanies(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("companies")) {
            JsonObject c = e.getAsJsonObject();
            if (!like(c, "name", q.get("company")) || !like(c, "country", q.get("country"))) continue;
            JsonObject o = new JsonObject();
            o.add("name", c.get("name"));
            o.add("dealerNo", c.get("dealerNo"));
            list.add(o);
        }
        return ok(list);
    }

    private Reply accountType(String name) {
        JsonObject type = find("accountTypes", "Name", name);
        return type == null ? error(404, "message", "Account type not found") : ok(type);
    }

    private Reply installationTypes(String businessUnit) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("installationTypes")) {
            if (!str(e.getAsJsonObject(), "businessUnit").equalsIgnoreCase(businessUnit)) continue;
            JsonObject o = new JsonObject();
            o.add("label", e.getAsJsonObject().get("label"));
            o.add("code", e.getAsJsonObject().get("code"));
            list.add(o);
        }
        return ok(list);
    }

    private Reply pending(String installerId) {
        JsonObject installer = find("installers", "id", installerId);
        if (installer == null) return error(404, "message", "Installer not found");
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("installations")) {
            JsonObject i = e.getAsJsonObject();
            boolean broadcast = str(i, "installerId").trim().isEmpty() && str(i, "country").equalsIgnoreCase(str(installer, "country"))
                    && (str(i, "company").trim().isEmpty() || str(i, "company").equalsIgnoreCase(str(installer, "company")))
                    && !(i.has("declinedBy") && i.getAsJsonArray("declinedBy").contains(new JsonPrimitive(installerId)));
            if (!str(i, "appState").equals("Pending") || !(broadcast || str(i, "installerId").equals(installerId))) continue;
            JsonObject o = i.deepCopy();
            o.addProperty("label", label(str(i, "installationTypeCode")));
            list.add(o);
        }
        return ok(list);
    }

    private Reply installationStatus(Map<String, String> q) {
        JsonObject i = find("installations", "id", q.get("installationId"));
        if (i == null) return error(404, "message", "Installation not found");
        boolean open = str(i, "appState").equals("Pending") && str(i, "installationRequestId").equals(q.get("id"));
        JsonObject o = message(open ? "Installation is available" : "This installation is no longer available");
        o.addProperty("status", open);
        return ok(o);
    }

    private Reply postInstallation(JsonObject b) {
        String action = str(b, "actionRequested");
        JsonObject i = find("installations", "id", str(b, "id"));
        if (action.equals("Save")) {
            if (str(b, "id").isEmpty() || str(b, "scheduleAt").isEmpty()) return error(400, "message", "id and scheduleAt are required");
            if (i != null) return ok(message("Installation already exists"));
            i = b.deepCopy();
            i.remove("actionRequested");
            i.remove("message");
            i.addProperty("status", "Scheduled");
            i.addProperty("isFailed", 0);
            i.addProperty("additionalNotesHistory", "");
            if (!i.has("installationRequestId")) i.addProperty("installationRequestId", "R-" + str(b, "id"));
            data.getAsJsonArray("installations").add(i);
            return ok(message(SUCCESS));
        }
        if (i == null) return error(404, "message", "Installation not found");
        switch (action) {
            case "Confirmation":
                if (!str(i, "appState").equals("Pending")) return ok(message("This installation is no longer available"));
                if (str(b, "appState").equals("Accepted")) {
                    i.addProperty("appState", "Accepted");
                    i.addProperty("status", "Scheduled");
                    i.addProperty("installerId", str(b, "installerId"));
                } else if (str(i, "installerId").trim().isEmpty()) {
                    if (!i.has("declinedBy")) i.add("declinedBy", new JsonArray());
                    i.getAsJsonArray("declinedBy").add(str(b, "installerId"));
                } else {
                    i.addProperty("appState", "Declined");
                    i.addProperty("declineReason", str(b, "reason"));
                }
                return ok(message(SUCCESS));
            case "Reschedule":
                i.addProperty("scheduleAt", str(b, "scheduleAt"));
                if (b.has("installationTime")) i.addProperty("installationTime", str(b, "installationTime"));
                if (b.has("additionalNotes")) i.addProperty("additionalNotes", str(b, "additionalNotes"));
                String history = str(i, "additionalNotesHistory");
                i.addProperty("additionalNotesHistory", (history.isEmpty() ? "" : history + "\n") + str(b, "reason"));
                return ok(message(SUCCESS));
            case "Installation-Cancellation":
                data.getAsJsonArray("installations").remove(i);
                return ok(message(SUCCESS));
            default:
                return error(400, "errorMessage", "Unknown actionRequested: " + action);
        }
    }

    private Reply verify(String installerId, String installationId, JsonObject b) {
        JsonObject i = find("installations", "id", installationId);
        if (i == null || !str(i, "installerId").equals(installerId)) return error(404, "message", "Installation not found");
        i.add("verification", b.deepCopy());
        i.addProperty("appState", "Completed");
        i.addProperty("status", "Completed");
        i.addProperty("isFailed", 0);
        i.addProperty("completedAt", now());
        JsonObject o = new JsonObject();
        o.addProperty("ShardId", String.valueOf(Math.abs(installationId.hashCode() % 16)));
        o.addProperty("id", installationId);
        return ok(o);
    }

    private Reply completed(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("installations")) {
            JsonObject i = e.getAsJsonObject(), c = i.getAsJsonObject("customer");
            if (!str(i, "appState").equals("Completed") || !str(i, "installerId").equals(q.get("installerId")) || !like(i, "country", q.get("country"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Id", str(i, "id"));
            o.addProperty("username", str(i, "submittedBy"));
            o.addProperty("customerName", str(c, "firstName") + " " + str(c, "lastName"));
            o.addProperty("Country", str(i, "country"));
            o.addProperty("contactNumber", str(c, "mobileNo"));
            o.addProperty("ScheduledAt", str(i, "scheduleAt"));
            if (!str(i.getAsJsonObject("verification"), "submittedAt").isEmpty()) o.addProperty("SubmittedAt", str(i.getAsJsonObject("verification"), "submittedAt"));
            o.addProperty("Installationstatus", str(i, "status"));
            o.addProperty("address", str(c.getAsJsonObject("address"), "address"));
            o.addProperty("InstallationTypeCode", str(i, "installationTypeCode"));
            o.addProperty("CompletedAt", str(i, "completedAt"));
            list.add(o);
        }
        return ok(list);
    }

    private Reply verification(String id) {
        JsonObject i = find("installations", "id", id);
        if (i == null || !i.has("verification")) return error(404, "message", "Installation not found");
        return ok(i.get("verification"));
    }

    private Reply activeForCard(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("installations")) {
            JsonObject i = e.getAsJsonObject();
            String state = str(i, "appState");
            if (str(i.getAsJsonObject("customer"), "smartCardNumber").equals(q.get("smartCard")) && like(i, "country", q.get("country"))
                    && (state.equals("Pending") || state.equals("Accepted"))) {
                JsonObject o = new JsonObject();
                copy(o, i, "id", "installerId", "scheduleAt", "appState", "installationTypeCode");
                list.add(o);
            }
        }
        return ok(list);
    }

    private Reply showmax(Map<String, String> q) {
        String installationId = q.getOrDefault("installationId", "NA");
        JsonObject details = new JsonObject();
        if (!installationId.equals("NA") && !installationId.isEmpty()) {
            JsonObject i = find("installations", "id", installationId);
            if (i == null) return notFound("Installation not found");
            JsonObject c = i.getAsJsonObject("customer");
            copy(details, c, "firstName", "lastName", "emailAddress", "mobileNo");
            details.addProperty("address", str(c.getAsJsonObject("address"), "address"));
            details.addProperty("customerId", str(c, "customerNumber"));
        } else {
            JsonObject c = customerByCard(q.get("smartCardNumber"));
            if (c == null) return notFound("Customer not found");
            details.add("firstName", c.get("firstName"));
            details.add("lastName", c.get("surname"));
            details.add("emailAddress", c.get("emailAddress"));
            details.add("mobileNo", c.get("cellNumber"));
            JsonObject a = c.getAsJsonArray("addresses").get(0).getAsJsonObject();
            details.addProperty("address", str(a, "houseNumber") + " " + str(a, "street") + ", " + str(a, "bigCity"));
            details.add("customerId", c.get("number"));
        }
        details.addProperty("installationId", installationId.equals("NA") ? "" : installationId);
        boolean done = false;
        for (JsonElement s : data.getAsJsonArray("surveys")) {
            done |= str(s.getAsJsonObject(), "customerId").equals(str(details, "customerId"))
                    || (!installationId.equals("NA") && str(s.getAsJsonObject(), "installationId").equals(installationId));
        }
        details.addProperty("isSurveyCompleted", done ? "Yes" : "No");
        JsonObject response = new JsonObject();
        response.add("showmaxDetails", data.get("showmaxQuestions"));
        response.add("customerDetails", details);
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 200);
        o.add("response", response);
        o.addProperty("errorMessage", "success");
        return ok(o);
    }

    private Reply survey(JsonObject b) {
        JsonObject o = new JsonObject();
        if (str(b, "questionIds").isEmpty() || str(b, "answerIds").isEmpty() || (str(b, "customerId").isEmpty() && str(b, "installationId").isEmpty())) {
            o.addProperty("statusCode", 400);
            o.addProperty("errorMessage", "questionIds, answerIds and a customer or installation are required");
            return new Reply(400, o);
        }
        // Each answer id is filed under the question it answers; every question named needs one.
        JsonObject answers = new JsonObject();
        int filed = 0;
        java.util.List<String> ids = java.util.Arrays.asList(str(b, "questionIds").split(","));
        JsonElement asked = data.getAsJsonObject("showmaxQuestions").get(str(b, "questionType").toLowerCase());
        for (String a : str(b, "answerIds").split(",")) {
            for (JsonElement q : asked == null ? new JsonArray() : asked.getAsJsonArray()) {
                String id = str(q.getAsJsonObject(), "QuestionId");
                for (JsonElement e : q.getAsJsonObject().getAsJsonArray("Answer")) {
                    if (ids.contains(id) && str(e.getAsJsonObject(), "AnswerId").equals(a)) {
                        if (!answers.has(id)) answers.add(id, new JsonArray());
                        answers.getAsJsonArray(id).add(a);
                        filed++;
                    }
                }
            }
        }
        if (answers.size() != ids.size() || filed != str(b, "answerIds").split(",").length) {
            o.addProperty("statusCode", 400);
            o.addProperty("errorMessage", "Each question needs its own answers");
            return new Reply(400, o);
        }
        JsonObject survey = b.deepCopy();
        survey.add("answers", answers);
        data.getAsJsonArray("surveys").add(survey);
        o.addProperty("statusCode", 200);
        o.addProperty("response", "Survey submitted successfully");
        o.addProperty("errorMessage", "success");
        return ok(o);
    }

    // ---- VSC

    private JsonObject customerByCard(String card) {
        for (JsonElement e : data.getAsJsonArray("customers")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("products")) {
                if (str(p.getAsJsonObject(), "SerialNumber").equals(card)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply customerByDevice(Map<String, String> q) {
        JsonObject c = customerByCard(q.get("deviceNumber"));
        String source = q.getOrDefault("dataSource", "");
        if (c == null || !(source.isEmpty() || str(find("countries", "IsoCode", str(c, "country")), "Name").equalsIgnoreCase(source))) {
            return error(404, "Message", "Customer not found");
        }
        JsonObject details = new JsonObject();
        copy(details, c, "number", "initials", "firstName", "surname", "emailAddress", "cellNumber");
        JsonObject o = new JsonObject();
        o.add("customerDetails", details);
        o.add("accounts", c.get("accounts"));
        return ok(o);
    }

    private Reply products(Map<String, String> q) {
        JsonObject c = find("customers", "number", q.get("CustomerNumber"));
        return c == null ? error(404, "Message", "Customer not found") : ok(c.get("products"));
    }

    private Reply addresses(Map<String, String> q) {
        JsonObject c = find("customers", "number", q.get("customerNumber"));
        return c == null ? error(404, "Message", "Customer not found") : ok(c.get("addresses"));
    }

    // ---- Places

    private Reply autocomplete(Map<String, String> q) {
        String input = q.getOrDefault("input", "").toLowerCase().trim();
        String country = q.getOrDefault("components", "").replace("country:", "");
        JsonArray predictions = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (input.isEmpty() || !str(p, "description").toLowerCase().contains(input) || !like(p, "country", country)) continue;
            JsonObject o = new JsonObject();
            o.add("description", p.get("description"));
            o.add("place_id", p.get("place_id"));
            o.add("reference", p.get("place_id"));
            predictions.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("predictions", predictions);
        o.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
        return ok(o);
    }

    private Reply placeDetails(Map<String, String> q) {
        // A description is also accepted as the key here. Google Places looks a place up only by
        // its identifier.
        String key = q.containsKey("reference") ? q.get("reference") : q.containsKey("place_id") ? q.get("place_id") : q.get("placeid");
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            if (!str(p, "place_id").equals(key) && !str(p, "description").equalsIgnoreCase(key)) continue;
            JsonObject location = new JsonObject(), geometry = new JsonObject(), result = new JsonObject(), o = new JsonObject();
            location.add("lat", p.get("lat"));
            location.add("lng", p.get("lng"));
            geometry.add("location", location);
            result.add("place_id", p.get("place_id"));
            result.add("formatted_address", p.get("description"));
            result.add("geometry", geometry);
            o.add("result", result);
            o.addProperty("status", "OK");
            return ok(o);
        }
        // An unknown place gives HTTP 404 here. Google Places answers HTTP 200 with status
        // NOT_FOUND in the body.
        return error(404, "status", "NOT_FOUND");
    }

    // ---- helpers

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (value != null && str(e.getAsJsonObject(), key).equalsIgnoreCase(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static void copy(JsonObject to, JsonObject from, String... keys) {
        for (String k : keys) if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k).deepCopy());
    }

    private String label(String code) {
        JsonObject type = find("installationTypes", "code", code);
        return type == null ? code : str(type, "label");
    }

    /** True when the filter is empty or the field contains it, ignoring case. */
    private static boolean like(JsonObject o, String key, String filter) {
        return filter == null || filter.trim().isEmpty() || str(o, key).toLowerCase().contains(filter.trim().toLowerCase());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply error(int code, String key, String text) {
        JsonObject o = new JsonObject();
        o.addProperty(key, text);
        return new Reply(code, o);
    }

    /** The showmax-atb form of a failure: HTTP 200 with the status and message in the body. */
    private static Reply notFound(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", 404);
        o.addProperty("response", "");
        o.addProperty("errorMessage", text);
        return ok(o);
    }

    private static Reply unauthorized() {
        return error(401, "Message", "Authorization has been denied for this request.");
    }
}
