/*
 * Builds Retrofit ApiService instances for the installer, MAAP, STS and VSC base URLs, which are
 * read once from DataLoader. Each service gets its own OkHttp client, and its interceptors run in
 * a fixed order: a connectivity check, then header and auth injection with request signing, then
 * header logging. Gson converts bodies, and the RxJava 3 adapter lets ApiService methods return
 * Observables. The requiresAuth flag is fixed per service, while the bearer token is read from
 * SessionManager on every request.
 */
package app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import com.seldevik.installerapplication.util.CommonUtils;
import com.seldevik.installerapplication.util.DataLoader;
import com.seldevik.installerapplication.util.NoConnectivityException;

import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import signing.RequestSigner;

import session.SessionManager;

public class ApiClientFactory {


    /**
     * Each createService call overwrites this field, so it holds only the most recently built
     * service, whatever its base URL.
     */
    private ApiService apiService;

    private static final String smaBaseUrl;
    private static final String installerBaseUrl;
    private static final String stsBaseUrl;
    private static final String maapBaseUrl;
    private static final String vscBaseUrl;

    static {
        // The URLs are the ones CommonUtils.setEnvironment() put into DataLoader, which AuthInterceptor
        // also reads to match the STS login URL, so these fields and DataLoader must stay equal.
        smaBaseUrl = DataLoader.SMA;
        installerBaseUrl = DataLoader.INSTALLER;
        stsBaseUrl = DataLoader.STS;
        maapBaseUrl = DataLoader.MAAP;
        vscBaseUrl = DataLoader.VSC;
    }

    /**
     * Nothing is cached here, so every getter call builds a new OkHttp client and a new Retrofit
     * service.
     */
    private ApiService createService(Context context,boolean requiresAuth, String baseUrl) {
        // HEADERS logging leaves the payloads (passwords among them) out of the log, and the three
        // headers named below are masked.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS);
        loggingInterceptor.redactHeader("Authorization");
        loggingInterceptor.redactHeader("x-api-key");
        loggingInterceptor.redactHeader("password");

        // Interceptors run in the order they are added. An offline device fails at the first one,
        // before any header is built or logged, and the logger sees the headers that
        // AuthInterceptor added. Connect, read and write each get their own 60-second limit.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ConnectivityInterceptor(context))
                .addInterceptor(new AuthInterceptor(requiresAuth, context))
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        apiService = new retrofit2.Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .client(client)
                .build()
                .create(ApiService.class);
        return apiService;
    }

    public ApiService getInstallerService (Context context,boolean requiresAuth) {
        return createService(context,requiresAuth, installerBaseUrl);
    }

    public ApiService getMaapService (Context context,boolean requiresAuth) {
        return createService(context,requiresAuth, maapBaseUrl);
    }

    public ApiService getStsService (Context context,boolean requiresAuth) {
        return createService(context,requiresAuth, stsBaseUrl);
    }
    public ApiService getVscService (Context context,boolean requiresAuth) {
        return createService(context,requiresAuth, vscBaseUrl);
    }

    /**
     * Adds the API key to every request, adds fixed login or Fiscalize headers when the URL
     * matches exactly, and adds a bearer token when the service was built with requiresAuth.
     */
    private static class AuthInterceptor implements Interceptor {
        boolean requiresAuth;
        Context context;

        public AuthInterceptor(boolean requiresAuth, Context context) {
            this.requiresAuth = requiresAuth;
            this.context = context;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Request original = chain.request();
            okhttp3.Request.Builder requestBuilder = original.newBuilder();

            String url = chain.request().url().toString();

            requestBuilder.addHeader("x-api-key", DataLoader.APIKEY);

            // The whole URL string is compared, ignoring case, so a query string or a different
            // trailing slash stops the match.
            if (url.equalsIgnoreCase(DataLoader.STS + DataLoader.LOGINURL)) {
                requestBuilder.addHeader("Authorization", DataLoader.AUTHORIZATION_MODE);
            }
            if (url.equalsIgnoreCase(DataLoader.FISCALIZE)) {
                requestBuilder.addHeader("user", "YOUR_FISCALIZE_USER");
                requestBuilder.addHeader("password", "YOUR_FISCALIZE_PASSWORD");
            }

            // If the session or its token is missing, the session is logged out, but this request
            // still proceeds without a bearer header.
            if (requiresAuth) {
                if(SessionManager.getSession() != null && SessionManager.getSession().getAccessToken() !=null) {
                    requestBuilder.addHeader("Authorization", "Bearer " + SessionManager.getSession().getAccessToken());
                } else {

                    CommonUtils.sessionLogout(context);

                }
            }

            requestBuilder.method(original.method(), original.body());

            // Signing runs after every header above has been added, so it works on the final
            // header set.
            RequestSigner.sign(requestBuilder);

            return chain.proceed(requestBuilder.build());
        }
    }
    /**
     * Fails the request before it is sent when no network is connected.
     */
    private static class ConnectivityInterceptor implements Interceptor {
        private final Context context;

        ConnectivityInterceptor(Context context) {
            this.context = context;
        }

        /**
         * getActiveNetworkInfo returns null when there is no default network, which counts as
         * offline, as does a network that is present but not connected.
         */
        private boolean isNetworkAvailable() {
            ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo =
                connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // Throwing here ends the chain, so later interceptors and the network call never run
            // for this request.
            if (!isNetworkAvailable()) {
                throw new NoConnectivityException("No internet connection");
            }
            return chain.proceed(chain.request());
        }
    }
}
