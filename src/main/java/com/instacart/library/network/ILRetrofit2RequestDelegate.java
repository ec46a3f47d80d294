/*
 * Runs one network request through Retrofit 2 and turns the asynchronous callbacks into calls on
 * the request object. executeRequest builds the API, asks the request for a Call and enqueues it
 * with this object as the callback, and retry enqueues a clone of that call. Both callbacks check
 * cancellation first, then either let the request retry or deliver a final response, parsed or
 * empty.
 */
package com.instacart.library.network;

import com.instacart.library.ILLog;
import com.instacart.library.util.ILReflectionUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ILRetrofit2RequestDelegate<API_TYPE, RESPONSE_TYPE extends ILNetworkResponse> implements ILRetrofitDelegate, Callback<RESPONSE_TYPE> {

    private final ILAbstractNetworkRequest<API_TYPE, RESPONSE_TYPE> mNetworkRequest;
    private final ILRetrofit2ServerDelegate mServerDelegate;
    private final ILRequestLoggingHelper mLoggingHelper;

    private final Class<API_TYPE> mApiClass;
    private final Class<RESPONSE_TYPE> mResponseClass;

    private Call<RESPONSE_TYPE> mCall;

    private final ILRetrofit2EmptyResponseFactory<RESPONSE_TYPE> mEmptyResponseFactory;

    public ILRetrofit2RequestDelegate(ILRetrofit2ServerDelegate serverDelegate, ILAbstractNetworkRequest<API_TYPE, RESPONSE_TYPE> networkRequest, ILRequestLoggingHelper loggingHelper) {

        // The concrete request class must bind both type arguments: index 0 is the API interface
        // and index 1 is the response type.
        Class<? extends ILAbstractNetworkRequest> networkRequestClass = networkRequest.getClass();

        //noinspection unchecked
        mApiClass = ILReflectionUtils.getGenericParameterType(networkRequestClass, 0);
        mResponseClass = ILReflectionUtils.getGenericParameterType(networkRequestClass, 1);

        mNetworkRequest = networkRequest;
        mServerDelegate = serverDelegate;

        mEmptyResponseFactory = new ILRetrofit2EmptyResponseFactory<>(serverDelegate, mResponseClass);
        mLoggingHelper = loggingHelper;
    }

    @Override
    public void executeRequest() {
        // disableOverrides is false, so an override API factory is used when one is configured.
        // executeRequest must run before retry, which clones the stored call.
        mCall = mNetworkRequest.executeV2(mServerDelegate.apiFactory(mApiClass, false));
        mCall.enqueue(this);
    }

    @Override
    public void retry() {
        // A Retrofit Call can be enqueued only once, so each retry enqueues a fresh clone of the
        // same request.
        mCall = mCall.clone();
        mCall.enqueue(this);
    }


    @Override
    public void onResponse(Call<RESPONSE_TYPE> call, Response<RESPONSE_TYPE> okHttpResponse) {
        String path = call.request().url().toString();
        if (mNetworkRequest.isCanceled()) {
            mNetworkRequest.fireCanceled(path);
        } else {
            int code = okHttpResponse.code();
            // Any code other than 200 is handled as a failure, including successful 2xx codes such
            // as 204.
            if (!okHttpResponse.isSuccessful() || code != 200) {
                boolean isRetryWorthy = ILNetworkUtil.isStatusWorthRetry(code);
                // When onRetry returns false the delegate gives up, logs, and delivers an error
                // response built from the reply; when it returns true, nothing is delivered here.
                if (!mNetworkRequest.onRetry(path, isRetryWorthy, code, null)) {
                    mLoggingHelper.logGivingUp(path, code, null);

                    final RESPONSE_TYPE emptyResponse = mEmptyResponseFactory.newResponse(okHttpResponse.code(), okHttpResponse.message(), okHttpResponse);
                    mNetworkRequest.onResponseReceived(emptyResponse);
                }
            } else {
                RESPONSE_TYPE responseSuccess = okHttpResponse.body();

                // This branch is reached only with code 200, so the stored status is always 200.
                responseSuccess.setStatusCode(code);
                mNetworkRequest.onResponseReceived(responseSuccess);
            }
        }
    }

    @Override
    public void onFailure(Call<RESPONSE_TYPE> call, Throwable t) {
        String path = call.request().url().toString();
        if (mNetworkRequest.isCanceled()) {
            mNetworkRequest.fireCanceled(path);
        } else {
            // Failures here never have an HTTP status, so 0 is passed as the status throughout.
            mLoggingHelper.logFailure(path, 0, t);

            // Only IOException failures are offered as worth retrying.
            boolean isRetryWorthy = t instanceof IOException;
            if (!mNetworkRequest.onRetry(path, isRetryWorthy, 0, t)) {
                // Throwables that are not I/O failures are logged with a trace before giving up.
                if (!(t instanceof IOException)) {
                    ILLog.logTrace();
                    ILLog.logException(t);
                }

                mLoggingHelper.logGivingUp(path, 0, t);

                mNetworkRequest.onResponseReceived(mEmptyResponseFactory.newResponse(0, t.getMessage(), t));
            }
        }
    }
}
