/*
 * Checks the token request end to end against the local test backend. A helper sends the request
 * through the app's API client and waits for its callback. The test logs in with a seeded user and
 * then with a wrong password, and inspects what OkHttp logged during the first call.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.seldevik.installerapplication.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

@RunWith(RobolectricTestRunner.class)
public class ApiClientFactoryTest {

    /**
     * The test backend must be running, with the app's base URL pointed at it, before any request
     * is built.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    private static ApiResponse token(String user, String password) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        List<ApiResponse> results = new ArrayList<>();
        ApiCallHelper.subscribe(new ApiClientFactory().getStsService(context, false)
                .requestStsToken(JsonBodyBuilder.getInstance(context).buildAuthTokenRetry(password, user, "")), new ResultCallback() {
            @Override
            public void onResult(ApiResponse response) {
                results.add(response);
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        });
        // Idles the main looper until the callback has delivered a result; waitUntil gives up with
        // an AssertionError after 20 seconds.
        TestBackend.waitUntil(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void stsTokenForASeededUserAnd400WithTheServersTextForAWrongPassword() throws Exception {
        StringBuilder log = new StringBuilder();
        // Collects the message of every record the OkHttp logger publishes while the first request
        // runs.
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                log.append(record.getMessage()).append('\n');
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okHttpLog = Logger.getLogger("okhttp3.OkHttpClient");
        okHttpLog.addHandler(handler);
        ApiResponse ok = token("installer1", "Install@123");
        // Detached before the second call, so the log checks cover only the successful exchange.
        okHttpLog.removeHandler(handler);
        assertTrue(log.toString().contains("oauth2/token"));
        // The logged traffic may show the token path but never the password.
        assertFalse(log.toString().contains("Install@123"));
        assertEquals(200, ok.getCode());
        assertTrue(ok.isSuccessful());
        assertTrue(ok.getBody().toString().contains("access_token"));

        // A rejected password still arrives through onResult, carrying the server's status and
        // error text; reaching onError would fail the test.
        ApiResponse wrong = token("installer1", "Wrong@123");
        assertEquals(400, wrong.getCode());
        assertTrue(wrong.getBody().toString().contains("invalid_grant"));
    }
}
