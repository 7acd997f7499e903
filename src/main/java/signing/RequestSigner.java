/*
 * Hashes a snapshot built from the builder and writes the result back onto that same builder as
 * Base64 without line breaks, so only the headers and body set before the call are covered. Call
 * it last: a second call would hash the earlier X-Signature header as well.
 */
package signing;

import android.util.Base64;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Request;
import okio.Buffer;

/** Adds an X-Signature header: SHA-256 over the method, URL, headers and body as set so far. */
public class RequestSigner {

    public static void sign(Request.Builder builder) throws IOException {
        Request request = builder.build();
        Buffer content = new Buffer();
        content.writeUtf8(request.method()).writeUtf8("\n").writeUtf8(request.url().toString()).writeUtf8("\n");
        content.writeUtf8(request.headers().toString());
        if (request.body() != null) {
            request.body().writeTo(content);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(content.readByteArray());
            builder.header("X-Signature", Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException e) {
            // A runtime without SHA-256 surfaces as the IOException the method already declares.
            throw new IOException(e);
        }
    }
}
