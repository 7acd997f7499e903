/*
 * Builds a GET URL from a base address and a parameter map, sends it over HTTPS with any headers
 * added beforehand, and returns the status code and body text. addHeader fills the header map that
 * execute reads when it opens the connection, so headers must be added before execute runs.
 * execute opens and closes its own connection on each call.
 */
package app.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import com.seldevik.installerapplication.util.Logger;

public class HttpGetRequest {
    private final String baseUrl;
    private final Map<String, String> headers;
    private final Map<String, String> params;

    public HttpGetRequest(String baseUrl, Map<String, String> params) {
        this.baseUrl = baseUrl;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Joins entries as key=value pairs separated by "&". Only values go through URLEncoder; keys
     * are appended as given, and a null value gives "key=". Order follows the map's iterator.
     * Example: {"q": "a b", "n": null}, iterated in that order, gives "q=a+b&n=".
     */
    private String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        Map.Entry<String, String> entry;

        if (!iterator.hasNext()) {
            return "";
        }

        entry = iterator.next();
        result.append(entry.getKey());
        result.append("=");
        if (entry.getValue() != null) {
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        } else {
            result.append("");
        }

        while (iterator.hasNext()) {
            entry = iterator.next();
            result.append("&");
            result.append(entry.getKey());
            result.append("=");
            if (entry.getValue() != null) {
                result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } else {
                result.append("");
            }
        }

        return result.toString();
    }

    private String appendQuery(String baseUrl, Map<String, String> params) throws UnsupportedEncodingException {
        String query = encodeParams(params);

        if (query.isEmpty()) {
            return baseUrl;
        }

        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                return baseUrl + "&" + query;
            } else {
                return baseUrl + query;
            }
        }

        return baseUrl + "?" + query;
    }

    private String readStream(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder sb = new StringBuilder();

        // 2 << 12 is 8192 chars per read; each pass appends only readCount chars, so a partly
        // filled buffer adds no leftover data.
        char charBuffer[] = new char[2 << 12];

        int readCount;
        while ((readCount = reader.read(charBuffer)) != -1) {
            sb.append(charBuffer, 0, readCount);
        }

        return sb.toString();
    }

    public HttpResponse execute() throws IOException {
        HttpsURLConnection urlConnection = null;
        InputStream inputStream = null;
        String response = null;
        try {
            URL url;

            String queryUrl = appendQuery(this.baseUrl, this.params);
            Logger.info("GET Request URL: " + queryUrl);

            url = new URL(queryUrl);
            // The cast needs an https URL; an http URL opens a connection of another class and
            // this line throws ClassCastException.
            urlConnection = (HttpsURLConnection) url.openConnection();

            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);

            urlConnection.setRequestMethod("GET");

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            urlConnection.connect();

            int responseCode;

            responseCode = urlConnection.getResponseCode();

            // HttpURLConnection throws an IOException here for an error status, so execute then
            // throws instead of returning the code; the finally block still disconnects.
            inputStream = urlConnection.getInputStream();

            if (inputStream != null) {
                response = readStream(inputStream);
            }

            return new HttpResponse(responseCode, response);
        } finally {
            if (inputStream != null) inputStream.close();
            if (urlConnection != null) urlConnection.disconnect();
        }
    }

    public HttpGetRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
