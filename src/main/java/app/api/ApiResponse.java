package app.api;

/**
 * One answer as ResponseMapper maps it: body is the parsed body, or the error body's text for a
 * non-2xx answer.
 */
public class ApiResponse {
    private final boolean successful;
    private final int code;
    private final String message;
    private final Object body;

    /**
     * successful is passed in, not worked out from code, so the two are kept exactly as given.
     */
    public ApiResponse(boolean successful, int code, String message, Object body) {
        this.successful = successful;
        this.code = code;
        this.message = message;
        this.body = body;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * For a non-2xx answer this is a String; otherwise it is whatever the mapper parsed.
     */
    public Object getBody() {
        return body;
    }
}
