/*
 * Immutable result of a request that carries either typed data or an error, as built by the two
 * factories. success fixes the status at 200 with no error; error stores the throwable, status and
 * message and leaves data null. isSuccess depends only on whether an error is present, so an error
 * response built with a null throwable counts as success.
 */
package com.instacart.library.network;

import com.instacart.library.util.ILT;

import java.io.IOException;

import retrofit.RetrofitError;

public class ILResponse<R extends ILNetworkRequest, D> implements ILBaseResponse<R> {
    private final R mRequest;
    private final int mStatusCode;
    private final Throwable mError;
    private final String mMessage;
    private final D mData;

    public static <R extends ILNetworkRequest, D> ILResponse<R, D> success(R request, D data) {
        return new ILResponse<>(request, data, 200);
    }

    public static <R extends ILNetworkRequest, D> ILResponse<R, D> error(R request, Throwable throwable, int statusCode, String statusMessage) {
        return new ILResponse<>(request, throwable, statusMessage, statusCode);
    }

    private ILResponse(R request, D data, int statusCode) {
        mRequest = request;
        mData = data;
        mStatusCode = statusCode;

        mError = null;
        mMessage = null;
    }

    private ILResponse(R request, Throwable error, String statusMessage, int statusCode) {
        mRequest = request;
        mError = error;
        mData = null;

        mStatusCode = statusCode;
        mMessage = statusMessage;
    }

    @Override
    public boolean isNetworkError() {
        // Retrofit 1 errors report a network failure themselves, while Retrofit 2 signals
        // transport failures as IOException, so both forms are checked.
        boolean isRetrofitNetworkError = (mError instanceof RetrofitError) && ((RetrofitError) mError).isNetworkError();
        boolean isRetrofit2NetworkError = mError instanceof IOException;
        return isRetrofitNetworkError || isRetrofit2NetworkError;
    }

    @Override
    public boolean isSuccess() {
        return mError == null;
    }

    @Override
    public boolean isUnauthorized() {
        // Both 401 and 403 count as unauthorized.
        return ILT.equalsAny(mStatusCode, 401, 403);
    }

    @Override
    public R getNetworkRequest() {
        return mRequest;
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public Throwable getError() {
        return mError;
    }

    @Override
    public String getErrorMessage() {
        if (mError == null) {
            return mMessage;
        }

        // With an error, a non-empty status message wins and is prefixed: message "Not Found"
        // gives "Server error Not Found"; an empty message falls back to the throwable's message.
        return ILT.isEmpty(mMessage) ? mError.getMessage() : "Server error " + mMessage;
    }

    public D getData() {
        return mData;
    }
}
