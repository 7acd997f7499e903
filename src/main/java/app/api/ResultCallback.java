/*
 * Receives mapped responses through onResult and request failures through onError.
 */
package app.api;

public interface ResultCallback {

    void onResult(ApiResponse result);

    void onError(Throwable throwable);
}
