/*
 * Carries an access token, an error description and a Throwable for an authentication response,
 * building on ILSimpleNetworkResponse.
 */
package com.instacart.instashopper.v2.network;

import com.instacart.library.network.ILSimpleNetworkResponse;

public class ISAuthenticateResponse extends ILSimpleNetworkResponse {

    /**
     * Both strings start empty rather than null, so their getters return an empty string until a
     * setter runs.
     */
    private String mAccessToken = "";
    private String mErrorDescription = "";
    private Throwable mError;

    public ISAuthenticateResponse() {
    }

    public ISAuthenticateResponse(Throwable error) {
        super(error);
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String accessToken) {
        this.mAccessToken = accessToken;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.mErrorDescription = errorDescription;
    }

    /**
     * Reads and writes only this class's own mError field, not any error storage the superclass
     * keeps.
     */
    @Override
    public Throwable getError() {
        return mError;
    }

    @Override
    public void setError(Throwable error) {
        this.mError = error;
    }
}
