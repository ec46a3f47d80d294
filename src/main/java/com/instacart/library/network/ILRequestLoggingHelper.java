/*
 * Writes a debug log line for a request that is abandoned after failing, and sends throwables that
 * are not network failures to exception reporting. logGivingUp builds one message from the URL, an
 * optional exception message and an optional status, then decides separately whether to report the
 * throwable.
 */
package com.instacart.library.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.instacart.library.ILLog;
import com.instacart.library.util.ILT;

import java.io.IOException;

import retrofit2.HttpException;

public class ILRequestLoggingHelper {

    public void logFailure(@NonNull String url, int status, @Nullable Throwable retrofitError) { }

    public void logGivingUp(@NonNull String url, int status, @Nullable Throwable throwable) {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("Giving back on response (failure) to %s", url));
        // A throwable adds its message in parentheses, taken from getExceptionMessage.
        if (throwable != null) {
            builder.append(String.format(" (%s) ", getExceptionMessage(throwable)));
        }

        // A status of 0 means no HTTP status was received, so it is left out; status 503 appends
        // ", status 503".
        if (status != 0) {
            builder.append(String.format(", status %d", status));
        }

        ILLog.d("network", builder.toString());

        // Network exceptions (IOException, HttpException) are not reported
        if (throwable != null && !ILT.instanceOfAny(throwable, IOException.class, HttpException.class)) {
            ILLog.logException(throwable);
        }
    }

    /**
     * Returns the cause's message when a cause exists, otherwise the throwable's own message;
     * either may itself be null.
     */
    private static String getExceptionMessage(Throwable retrofitError) {
        if (retrofitError == null) {
            return "null";
        }

        if (retrofitError.getCause() == null) {
            return retrofitError.getMessage();
        }

        return retrofitError.getCause().getMessage();
    }
}
