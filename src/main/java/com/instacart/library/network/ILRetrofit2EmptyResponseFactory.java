/*
 * Builds error responses for Retrofit 2 replies that are handled as failures. It first parses the
 * error body into the response class through the server delegate's converters and fills in the
 * error, status code and message. If anything in that step throws, it logs the failure and falls
 * back to the superclass's empty response.
 */
package com.instacart.library.network;

import com.instacart.library.ILLog;

import retrofit2.HttpException;
import retrofit2.Response;

public class ILRetrofit2EmptyResponseFactory<RESPONSE_TYPE extends ILNetworkResponse> extends ILEmptyResponseFactory<RESPONSE_TYPE> {

    private final ILRetrofit2ServerDelegate mServerDelegate;
    private final Class<RESPONSE_TYPE> mResponseClass;

    public ILRetrofit2EmptyResponseFactory(ILRetrofit2ServerDelegate serverDelegate, Class<RESPONSE_TYPE> responseClass) {
        super(responseClass);

        mServerDelegate = serverDelegate;
        mResponseClass = responseClass;
    }

    public RESPONSE_TYPE newResponse(int statusCode, String statusMessage, Response<RESPONSE_TYPE> okHttpResponse) {
        RESPONSE_TYPE response;
        try {
            response = mServerDelegate.convertBody(mResponseClass, okHttpResponse.errorBody());
            response.setError(new HttpException(okHttpResponse));
            response.setStatusCode(statusCode);
            response.setStatusMessage(statusMessage);
        } catch (Exception e) {
            String exceptionName = e.getClass().getSimpleName();
            // This produces, for example, "Unable to create response OrderResponse
            // JsonParseException"; only the exception's simple class name is logged, not its
            // message.
            String message = "Unable to create response " + mResponseClass.getSimpleName() + " " + exceptionName;
            ILLog.logSituation(message);
            response = newResponse(statusCode, statusMessage);
            // The fallback still gets an HttpException built from the raw reply, so it carries the
            // same error as the parsed path.
            response.setError(new HttpException(okHttpResponse));
        }

        return response;
    }

}
