/*
 * Plain mutable response that Jackson can deserialize; the networking code then fills in the
 * status, message, error and originating request. Success is defined only by the absence of an
 * error, and the status code is stored separately; setSuccessful keeps the two consistent in the
 * success case. The no-argument and Throwable constructors are the two that ILResponseVerifyer
 * requires of response classes.
 */
package com.instacart.library.network;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.instacart.library.util.ILT;

import java.io.IOException;

import retrofit.RetrofitError;

/**
 * Basic network response holding the status code, status message, error and originating request.
 */
public class ILSimpleNetworkResponse<REQUEST_TYPE extends ILNetworkRequest> implements ILNetworkResponse<REQUEST_TYPE> {

    /**
     * Defaults to 0 until set; 0 is also the code the Retrofit 2 delegate uses when no HTTP reply
     * arrived.
     */
    private int mStatusCode;
    /**
     * Starts as an empty string rather than null, so getErrorMessage falls back to the throwable's
     * message until a status message is set.
     */
    private String mStatusMessage = "";

    private Throwable mThrowableError;
    private ILNetworkRequest mNetworkRequest;

    public ILSimpleNetworkResponse() { }

    public ILSimpleNetworkResponse(Throwable throwable) {
        setError(throwable);
    }

    @Override
    @JsonIgnore
    public void setError(Throwable throwable) {
        mThrowableError = throwable;
    }

    @Override
    public Throwable getError() {
        return mThrowableError;
    }

    @Override
    public String getErrorMessage() {
        if (mThrowableError == null) {
            return mStatusMessage;
        }

        // For example, an error with status message "Bad Request" gives "Server error Bad
        // Request".
        return ILT.isEmpty(mStatusMessage) ? mThrowableError.getMessage() : "Server error " + mStatusMessage;
    }

    @Override
    public void setStatusMessage(String statusMessage) {
        mStatusMessage = statusMessage;
    }

    @Override
    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }

    @Override
    public REQUEST_TYPE getNetworkRequest() {
        //noinspection unchecked
        return (REQUEST_TYPE) mNetworkRequest;
    }

    @Override
    public int getStatusCode() {
        return mStatusCode;
    }

    @Override
    public boolean isUnauthorized() {
        return ILT.equalsAny(mStatusCode, 401, 403);
    }

    @Override
    public boolean isSuccess() {
        return mThrowableError == null;
    }

    @Override
    public boolean isNetworkError() {
        // Uses the same network-error rule as ILResponse: a Retrofit 1 network error or any
        // IOException.
        boolean isRetrofitNetworkError = (mThrowableError instanceof RetrofitError) && ((RetrofitError) mThrowableError).isNetworkError();
        boolean isRetrofit2NetworkError = mThrowableError instanceof IOException;
        return isRetrofitNetworkError || isRetrofit2NetworkError;
    }

    @Override
    public void setNetworkRequest(ILNetworkRequest networkRequest) {
        mNetworkRequest = networkRequest;
    }

    @Override
    public void setSuccessful(boolean isSuccess) {
        // true forces status 200 and clears the error. false keeps any existing error, or adds a
        // generic one so that isSuccess becomes false, and leaves the status code unchanged.
        if (isSuccess) {
            setStatusCode(200);
            setError(null);
        } else if (mThrowableError == null) {
            setError(new Exception("Unsuccessful response"));
        }
    }
}
