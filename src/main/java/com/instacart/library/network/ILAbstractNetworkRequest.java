/*
 * Base for a network request that collects parameters, sends them through a Retrofit 2 delegate
 * built in the constructor, retries with a back-off delay through onRetry, and hands the final
 * response to the server and to registered listeners. Mutable flags track cancel, completion, the
 * first execute time and the retry count; execute() resets them, registers with the server, then
 * starts the delegate. isInProcess is derived from those flags plus a five-minute expiry counted
 * from execute. Subclasses fill in parameters before execute and may replace the two stub execute
 * variants.
 */
package com.instacart.library.network;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.instacart.library.ILLog;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import retrofit.Callback;

import retrofit2.Call;

@SuppressWarnings("PMD.GodClass")
public abstract class ILAbstractNetworkRequest<API_TYPE, RESPONSE_TYPE extends ILNetworkResponse>
    implements ILAuthorizationProtectedRequest, ILNetworkRequest<RESPONSE_TYPE> {

  /**
   * Positions of this class's generic parameters; index 1 selects RESPONSE_TYPE for response
   * verification.
   */
  static final int GENERIC_PARAMETER_API_TYPE_INDEX = 0;
  static final int GENERIC_PARAMETER_RESPONSE_TYPE_INDEX = 1;
  /**
   * Built from the runtime subclass name and shared with the listener manager so both log under
   * one tag.
   */
  private final String TAG = "network+" + this.getClass().getSimpleName();
  private final ILNetworkServer mServer;
  private final Map<String, Object> mParameters;
  private final ILRequestLoggingHelper mRequestLoggingHelper;
  private final ILResponseListenerManager<RESPONSE_TYPE> mListenerManager = new
      ILResponseListenerManager<>(TAG);

  private final ILRetrofitDelegate mRetrofitDelegate;
  private boolean
      mCanceled = false;
  private boolean mCompleted = false;
  private long mFirstExecuted = 0;
  private RESPONSE_TYPE mResponse;
  private ILRequestBackOffStrategy mRequestBackOffStrategy = new ILExponentialBackOffStrategy(2,
      100);
  private boolean mPendingRequest;
  private boolean mIsAuthorizationProtected = true;
  private String mOrigin = "";
  private UUID mId;
  private boolean mPostResponse = true;
  private int mReconnectAttempts = 0;
  private int mMaxReconnectAttempts = 3;
  private Call<RESPONSE_TYPE> mCall;

  public ILAbstractNetworkRequest(ILNetworkServer server) {
    this(server, new ILRequestLoggingHelper());
  }

  public ILAbstractNetworkRequest(ILNetworkServer server,
      ILRequestLoggingHelper requestLoggingHelper) {
    // A random id fixed for the instance's life, so re-executing keeps the same getId value.
    mId = UUID.randomUUID();
    mServer = server;
    mParameters = new ArrayMap<>();
    mRequestLoggingHelper = requestLoggingHelper;
    // The delegate gets the server's shared Retrofit delegate, this request and the same logging
    // helper.
    @SuppressWarnings("unchecked") ILRetrofit2RequestDelegate<API_TYPE, RESPONSE_TYPE>
        requestDelegate = new ILRetrofit2RequestDelegate<>(server.getServerRetrofitDelegate(), this,
        requestLoggingHelper);
    mRetrofitDelegate = requestDelegate;
  }

  @Override
  public boolean isAuthorizationProtected() {
    return mIsAuthorizationProtected;
  }

  @Override
  public void cancel() {
    // Set before the call is canceled and listeners fire, so isCanceled is already true inside
    // cancel callbacks.
    mCanceled = true;
    if (mCall != null) {
      mCall.cancel();
    }
    mListenerManager.fireCancel();
  }

  @Override
  @SuppressWarnings("PMD.CyclomaticComplexity")
  public void execute() {
    if (mServer.isRequestVerificationEnabled()) {
      // Checks the RESPONSE_TYPE generic only when the server turns verification on.
      ILResponseVerifyer.verifyResponse(this, GENERIC_PARAMETER_RESPONSE_TYPE_INDEX);
    }

    // Resets the request in case this is a re-tried request.
    mCompleted = false;
    mCanceled = false;
    // Cleared and then set again just below, so every execute restarts the five-minute expiry
    // window.
    mFirstExecuted = 0;
    mReconnectAttempts = 0;

    // Registers with the server before the request goes out.
    mServer.register(this);
    if (mFirstExecuted == 0) {
      mFirstExecuted = System.currentTimeMillis();
    }
    executeRequest();
  }

  public Call<RESPONSE_TYPE> executeV2(API_TYPE callback) {
    throw new IllegalArgumentException("Not implemented");
  }

  public void execute(API_TYPE params, Callback<RESPONSE_TYPE> callback) {
    throw new IllegalArgumentException("Not implemented");
  }

  private void retry(String exceptionUrl, int responseStatus, @Nullable Throwable thrownException) {
    String exceptionText ="";
    if (thrownException != null) {
      exceptionText = thrownException.getClass().getSimpleName();
    }
    ILLog.df(TAG, "Retry #%d to %s (status: %d, throwable: %s)", mReconnectAttempts + 1,
        exceptionUrl, responseStatus, exceptionText);

    // Passes the attempt count before it is incremented, so the first retry asks the strategy for
    // attempt 0, together with a fixed maximum of 3.
    backOff(mReconnectAttempts, 3);

    mReconnectAttempts++;
    mRetrofitDelegate.retry();
  }

  private void backOff(int attempts, int maxRetries) {
    try {
      // Blocks the calling thread for the whole back-off delay.
      Thread.sleep(mRequestBackOffStrategy.getDelayTime(attempts, maxRetries));
    } catch (InterruptedException e) {
      e.printStackTrace();
      // Restores the interrupt flag so callers can still see it; the retry goes ahead anyway.
      Thread.currentThread().interrupt();
    }
  }

  private void executeRequest() {
    mRetrofitDelegate.executeRequest();
  }

  @SuppressWarnings("PMD.PreserveStackTrace")
  boolean onRetry(String exceptionUrl, boolean isRetryRecommended, int responseStatusCode,
      Throwable thrownException) {
    boolean shouldRetry;
    // With the default maximum of 3, counts 0, 1 and 2 allow a retry, so a fourth recommended
    // retry returns false.
    final boolean isRetryAvailable = mReconnectAttempts < mMaxReconnectAttempts;
    if (isRetryRecommended && isRetryAvailable) {
      shouldRetry = true;
      retry(exceptionUrl, responseStatusCode, thrownException);
    } else {
      shouldRetry = false;
    }
    return shouldRetry;
  }

  protected void onResponseReceived(RESPONSE_TYPE response) {
    // Marked complete even for a null response, so isInProcess turns false either way.
    mCompleted = true;
    mCall = null;
    mResponse = response;
    if (mResponse == null) {
      ILLog.logSituation("failed to create an empty response for " + this.getClass()
          .getSimpleName());
    } else {
      // The request is attached before anyone is notified so consumers can reach it; the server
      // sees the response first, then listeners, then the optional post.
      mResponse.setNetworkRequest(this);
      mServer.onNetworkResponse(mResponse);
      mListenerManager.notifyOfResponse(mResponse);
      if (mPostResponse) {
        mServer.postResponse(mResponse);
      }
    }
  }

  protected ILRequestLoggingHelper getRequestLoggingHelper() {
    return mRequestLoggingHelper;
  }

  protected List<ILResponseListener<RESPONSE_TYPE>> getResponseListeners() {
    return mListenerManager.getResponseListeners();
  }

  @SuppressWarnings("unused")
  protected Map<String, Object> getBody() {
    return mParameters;
  }

  protected void setCompleted(boolean completed) {
    mCompleted = completed;
  }

  protected void setFirstExecuted(long firstExecuted) {
    mFirstExecuted = firstExecuted;
  }

  public void addParameter(String key, Object value) {
    mParameters.put(key, value);
  }

  public void addParameters(Map<String, ?> parameters) {
    // The unchecked cast only widens the view of the map; its entries go in as they are and
    // replace any existing keys.
    @SuppressWarnings("unchecked")
    Map<String, Object> map = (Map<String, Object>) parameters;
    mParameters.putAll(map);
  }

  public void removeParameter(String parameter) {
    mParameters.remove(parameter);
  }

  @Override
  public void addResponseListener(ILResponseListener<RESPONSE_TYPE> listener) {
    mListenerManager.addResponseListener(listener);
  }

  @Override
  public void removeResponseListener(ILResponseListener<RESPONSE_TYPE> listener) {
    mListenerManager.removeResponseListener(listener);
  }

  @SuppressWarnings("unused")
  public boolean hasParameter(String key) {
    return mParameters.containsKey(key);
  }

  @Override
  public boolean isInProcess() {
    return !isCanceled() && !isCompleted() && !isExpired();
  }

  @Override
  public boolean isCanceled() {
    return mCanceled;
  }

  @Override
  public boolean isCompleted() {
    return mCompleted;
  }

  @Override
  public boolean isExpired() {

    // 5 * 60 * 1000 = 300000 milliseconds.
    final long FIVE_MINUTES = 5 * 60 * 1000;

    long expirationTimeInMilliseconds = System.currentTimeMillis() - mFirstExecuted;
    // A zero start time means the request never ran, which counts as not expired.
    return mFirstExecuted != 0 && expirationTimeInMilliseconds > FIVE_MINUTES;
  }

  @SuppressWarnings("unused")
  public Map<String, Object> getMapParameter(String name) {
    //noinspection unchecked
    return (Map<String, Object>) mParameters.get(name);
  }

  public Object getParameter(String name) {
    return mParameters.get(name);
  }

  @Override
  public RESPONSE_TYPE getResponse() {
    return mResponse;
  }

  @Override
  public String getId() {
    return mId.toString();
  }

  @Override
  public String getOrigin() {
    return mOrigin;
  }

  @Override
  public void setOrigin(String origin) {
    mOrigin = origin;
  }

  @SuppressWarnings("unused")
  public long getFirstExecuted() {
    return mFirstExecuted;
  }

  @Override
  public void setPending(boolean pending) {
    mPendingRequest = pending;
  }

  @SuppressWarnings("WeakerAccess")
  public void setPostResponse(boolean post) {
    mPostResponse = post;
  }

  @Override
  public boolean isPending() {
    return mPendingRequest;
  }

  @SuppressWarnings("PMD.AvoidDuplicateLiterals")
  @Override
  public String toString() {
    StringBuilder output = new StringBuilder(this.getClass().getSimpleName());
    output.append(' ').append(mId);

    if (mParameters.size() == 0) {
      output.append(", no HEADER parameters");
    } else {
      output.append("\nHEADER parameters:\n");

      for (String key : mParameters.keySet()) {
        output.append(key).append(':').append(mParameters.get(key)).append('\n');
      }
    }
    return output.toString();
  }

  @Override
  public ILNetworkServer getServer() {
    return mServer;
  }

  @SuppressWarnings("WeakerAccess")
  public void setAuthorizationProtected(boolean isAuthorizationProtected) {
    mIsAuthorizationProtected = isAuthorizationProtected;
  }

  @SuppressWarnings("unused")
  public void setMaxReconnectAttempts(int maxReconnectAttempts) {
    mMaxReconnectAttempts = maxReconnectAttempts;
  }

  public void setUtmParams(Map<String, String> utmParams) {
    // UTM entries join the same parameter map and overwrite existing keys of the same name.
    mParameters.putAll(utmParams);
  }

  @SuppressWarnings("unused")
  public int getReconnectAttempts() {
    return this.mReconnectAttempts;
  }

  @SuppressWarnings("unused")
  public int getMaxReconnectAttempts() {
    return this.mMaxReconnectAttempts;
  }

  /**
   * Force fires canceled event.
   */
  @SuppressWarnings("SameParameterValue")
  public void fireCanceled(String url) {
    // Unlike cancel(), this neither sets the canceled flag nor stops the call; it only notifies
    // listeners.
    mListenerManager.fireCancel();
    ILLog.d(TAG, "Canceled response (success), " + url);
  }
}
