package com.appdynamics.eumagent.runtime.private_;

import java.net.URL;
import java.util.List;
import java.util.Map;

import httptracking.RequestTracker;

/**
 * Base builder for a named http tracker. It collects the data of a single network
 * request through its setters.
 * <p/>
 * This builder is not thread-safe.
 *
 */


abstract class HttpTrackerBuilder  implements RequestTracker {

    /**
     * Every tracker is named "Manual HttpTracker" unless setTrackerName replaces it.
     */
    protected String trackerName;
    protected Exception exception;
    protected Throwable throwable;
    protected URL url;

    /**
     * The target URL is stored as the raw string; the url field is not set by any setter here.
     */
    protected String urlString;
    /**
     * Boxed types let null mean never set, as distinct from a zero status or time.
     */
    protected Integer statusCode;
    protected String mimeType;

    /**
     * Header maps are kept by reference, so later changes by the caller show through.
     */
    protected Map<String, List<String>> requestHeaders;
    protected Map<String, List<String>> responseHeaders;
    protected Long startTime;
    protected Long endTime;

    /**
     * Package-private constructor: only subclasses in this package can build trackers.
     */
    HttpTrackerBuilder() {
        this.trackerName = "Manual HttpTracker";
    }

    /**
     * Set the numeric HTTP response status code.
     *
     * @param statusCode the HTTP response status code
     * @return this builder instance for call chaining
     */
    @Override
    public RequestTracker setStatusCode(int statusCode) {
        // The int is boxed here, so once called the status code is never null.
        this.statusCode = statusCode;
        return this;
    }

    /**
     * Set a list of HTTP response header fields. The field names are the dictionary keys, for
     * example "Set-Cookie", whereas the field values, for example "SSID=post;",
     * are represented as elements in the list associated with their field name key.
     * <p/>
     * Example:
     * <pre>
     * HashMap<String, List<String>> responseHeaders = new HashMap<String, List<String>>();
     * ArrayList<String> setCookies = new ArrayList<String>();
     * setCookies.add("SSID=post;");
     * setCookies.add("CREATIVE=apt4236");
     * setCookies.add("AD=incoming;");
     * responseHeaders.put("Set-Cookie", setCookies);
     * </pre>
     *
     * @param responseHeaders the HTTP response header fields
     * @return this builder instance for call chaining
     */
    @Override
    public RequestTracker setResponseHeaders(Map<String, List<String>> responseHeaders) {
        this.responseHeaders = responseHeaders;
        return this;
    }

    /**
     * Set the {@code Throwable} object that triggered an underlying network I/O failure.
     *
     * @param throwable the throwable that triggered the underlying network I/O error
     * @return this builder instance for call chaining
     */
    @Override
    public RequestTracker setThrowable(Throwable throwable) {
        // Throwable and exception are kept in separate fields; setting one does not clear the
        // other.
        this.throwable = throwable;
        return this;
    }

    /**
     * Set the human-readable name of this network tracker.
     *
     * @param trackerName the name of this network tracker
     * @return this builder instance for call chaining
     */
    @Override
    public RequestTracker setTrackerName(String trackerName) {
        this.trackerName = trackerName;
        return this;
    }

    /**
     * Set the exception that triggered this network request to fail.
     *
     * @param exception the {@code Exception} responsible for the failure of this network request
     * @return this builder instance for call chaining
     */
    @Override
    public RequestTracker setException(Exception exception) {
        this.exception = exception;
        return this;
    }

    /**
     * Set a list of HTTP request header fields. The field names are the dictionary keys, for
     * example "Set-Cookie", whereas the field values, for example "SSID=post;",
     * are represented as elements in the list associated with their field name key.
     * <p/>
     * Example:
     * <pre>
     * HashMap<String, List<String>> requestHeaders = new HashMap<String, List<String>>();
     * ArrayList<String> setCookies = new ArrayList<String>();
     * setCookies.add("SSID=post;");
     * setCookies.add("CREATIVE=apt4236");
     * setCookies.add("AD=incoming;");
     * requestHeaders.put("Set-Cookie", setCookies);
     * </pre>
     *
     * @param requestHeaders the HTTP request header fields
     * @return this builder instance for call chaining
     */
    @Override
    public RequestTracker setRequestHeaders(Map<String, List<String>> requestHeaders) {
        this.requestHeaders = requestHeaders;
        return this;
    }

    /**
     * Set the URL of this resource as {@code String}.
     *
     * @param urlString the URL of this resource
     * @return this builder instance for call chaining
     */
    @Override
    public RequestTracker setTargetUrl(String urlString) {
        this.urlString = urlString;
        return this;
    }

    /**
     * Set the start time of the underlying network I/O.
     *
     * @param startTimeMillis the start time in milliseconds
     * @return this builder instance for call chaining
     */
    @Override
    public RequestTracker setStartTime(Long startTimeMillis) {
        // Start and end are in milliseconds and are not checked against each other; end before
        // start is kept as given.
        this.startTime = startTimeMillis;
        return this;
    }

    /**
     * Set the end time of the underlying network I/O.
     *
     * @param endTimeMillis the end time in milliseconds
     * @return this builder instance for call chaining
     */
    @Override
    public RequestTracker setEndTime(Long endTimeMillis) {
        this.endTime = endTimeMillis;
        return this;
    }

    /**
     * Set the MIME type.
     *
     * @param mimeType the MIME type of this resource.
     * @return this builder instance for call chaining
     */
    @Override
    public RequestTracker setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }


}
