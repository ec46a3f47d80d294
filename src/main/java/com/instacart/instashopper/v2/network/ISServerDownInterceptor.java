/*
 * An OkHttp interceptor that passes each request through unchanged and only logs. A completed
 * response whose code is not 200, 204 or 0 is logged as a warning, with the code, the URL and the
 * request body. A failure thrown further down the chain is logged and then rethrown. Connection
 * problems and interrupted I/O reach only the debug log, while other failures are logged as
 * warnings.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.instashopper.v2.util.ISErrorController;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Logs unexpected server responses and failed requests.
 */
public class ISServerDownInterceptor implements Interceptor {
    private static final String TAG = ISServerDownInterceptor.class.getSimpleName();
    private ISServerRequestApi mServerRequestApi;
    private ISOfflineModeApi mOfflineModeApi;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
            try {
                Response response = chain.proceed(request);
                // A 404, a 500 or even a 201 would trigger the warning here; either way, the
                // response is returned untouched.
                if (response.code() != 200 && response.code() != 0 && response.code() != 204) {
                    Timber.tag(TAG).w(new Throwable(String.format("received response [%s] for request %s %s",
                            response.code(), request.url(), request.body())), "non-200/non-0 server response received");
                }
                return response;
            } catch (Throwable throwable) {
                logError(request, throwable);
                // Rethrowing keeps the failure visible to the caller; logging must not swallow the
                // error.
                throw throwable;
            }
    }

    private void logError(Request request, Throwable throwable) {
        Timber.tag(TAG).d("intercept: " + throwable.getMessage());
        ISErrorController errorController = new ISErrorController();
        // Errors that ISErrorController classifies as connection issues, and interruptions such as
        // timeouts, skip the warning and keep only the debug line above.
        if (!errorController.isConnectionIssue(throwable) && !(throwable instanceof InterruptedIOException)) { //Connection issues and interruptions are not logged as warnings
            Timber.tag(TAG).w(throwable, throwable.getLocalizedMessage());
        }
    }

    /**
     * @param request
     * @return True unless the request targets the locations endpoint.
     */
    private boolean notifyOfflineStatus(Request request) {
        // For example, a URL containing /orders/locations.json gives false, while any other path
        // gives true.
        return !request.url().toString().contains("/locations.json");
    }

    public void setServerRequestApi(ISServerRequestApi serverRequestApi) {
        mServerRequestApi = serverRequestApi;
    }

    public void setOfflineModeApi(ISOfflineModeApi offlineModeApi) {
        mOfflineModeApi = offlineModeApi;
    }

}
