/*
 * Chainable setters for the details of one HTTP request: target URL, headers, start and end times,
 * status, mime type and any error. Each setter returns a RequestTracker, so calls can be chained.
 */
package httptracking;

import java.util.List;
import java.util.Map;

public interface RequestTracker {
    RequestTracker setStatusCode(int statusCode);
    RequestTracker setResponseHeaders(Map<String, List<String>> responseHeaders);
    RequestTracker setThrowable(Throwable throwable);
    RequestTracker setTrackerName(String trackerName);
    RequestTracker setException(Exception exception);
    RequestTracker setRequestHeaders(Map<String, List<String>> requestHeaders);
    RequestTracker setTargetUrl(String urlString);
    RequestTracker setStartTime(Long startTimeMillis);
    RequestTracker setEndTime(Long endTimeMillis);
    RequestTracker setMimeType(String mimeType);
}
