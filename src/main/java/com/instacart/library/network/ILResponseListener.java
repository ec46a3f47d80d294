package com.instacart.library.network;

/**
 * Base listener whose callbacks all do nothing; subclasses override only what they need. For each
 * response the manager calls success or failure and then onCleanup.
 */
public class ILResponseListener<RESPONSE_TYPE extends ILBaseResponse> {

    /**
     * Invoked when a request has received a successful response.
     *
     * Use this method to handle its response
     *
     * @param response The object representing the server response. Note, use {@link ILBaseResponse#isSuccess} to
     *                 determine if the response was successful or not.
     */
    public void onResponseSuccess(RESPONSE_TYPE response) { }

    /**
     * Invoked when a request has received an unsuccessful response
     * Use this method to handle its response
     *
     * @param response The object representing the server error response. Note, only call this method
     *                 when {@link ILBaseResponse#isSuccess} is false
     */
    public void onResponseFailure(RESPONSE_TYPE response) { }

    /**
     * Invoked after success or error networking response finished
     */
    public void onCleanup(RESPONSE_TYPE response) { }

    /**
     * Invoked when a request has been canceled. Note, if a request is canceled then any response
     * callbacks are never executed (e.g, {@link #onResponseSuccess(ILBaseResponse)}).
     */
    public void onCancel() { }
}
