package app.api;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import retrofit2.Response;

/**
 * Converts an Observable into a Disposable subscription
 * that reports to a ResultCallback.
 */
public class ApiCallHelper {

    /**
     * Handles success response from RxJava.
     */
    private static void handleSuccess(
            ResultCallback callback,
            Response<?> response) throws java.io.IOException {

        // HTTP error statuses arrive here as results with success false, not through onError.
        ApiResponse result = ResponseMapper.toResult(response);
        callback.onResult(result);
    }

    /**
     * Handles error (network / parsing / unexpected exception).
     */
    private static void handleError(
            ResultCallback callback,
            Throwable throwable) {

        // Only transport, parsing or interceptor exceptions reach here, including the
        // NoConnectivityException thrown when the device is offline.
        callback.onError(throwable);
    }

    /**
     * Subscribes an Observable to ResultCallback.
     *
     * Returns Disposable so caller can cancel the request.
     */
    public static <T> Disposable subscribe(
            Observable<Response<T>> observable,
            ResultCallback callback) {

        // The request runs on the IO scheduler and callbacks are delivered on the Android main
        // thread, so callback code may touch views directly.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleSuccess(callback, response),
                        throwable -> handleError(callback, throwable)
                );
    }

}
