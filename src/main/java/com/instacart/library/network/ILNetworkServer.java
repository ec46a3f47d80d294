package com.instacart.library.network;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.library.ILEventBus;
import com.instacart.library.ILLog;
import com.instacart.library.util.ILPredicate;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

/**
 * Generic HTTP-network server that takes care of formatting requests and responses
 *
 */
public class ILNetworkServer {

  public static final String TAG = "network";

  /**
   * General http headers / common values
   */
  public static final String HEADER_ACCEPT = "Accept";
  public static final String HEADER_USER_AGENT = "User-Agent";
  public static final String HEADER_AUTHORIZATION = "Authorization";
  public static final String HEADER_AUTHORIZATION_FORMAT = "Bearer %s";
  public static final String HEADER_APPLICATION_JSON = "application/json";
  public static final String HEADER_X_CLIENT_IDENTIFIER = "x-client-identifier";

  /**
   * Serialized because onNext is called both from register and from response callbacks, which may
   * run on different threads.
   */
  private final Subject<ILNetworkRequest> mRequestUpdateSubject =
      PublishSubject.<ILNetworkRequest>create().toSerialized();

  private final boolean mGCLoggingEnabled;
  private final ILRetrofit2ServerDelegate mRetrofit2Delegate;

  /**
   * Registry of live requests. Every access holds the server's monitor.
   */
  private final Set<ILNetworkRequest> mRequests = new HashSet<>();
  private ILGlobalResponseListener mNetworkResponseListener;

  private final Configuration mConfiguration;

  /**
   * Initializes server's http properties
   * @param configuration the server's HTTP-http operation parameters
   * @param serverDelegate server methods delegate
   */
  public ILNetworkServer(Configuration configuration, ILRetrofit2ServerDelegate serverDelegate) {
    mConfiguration = configuration;
    mGCLoggingEnabled = configuration.isGCLoggingEnabled();
    mRetrofit2Delegate = serverDelegate;
  }

  private void logGc(String message, Object... args) {
    if (mGCLoggingEnabled) {
      ILLog.df(TAG, message, args);
    }
  }

  /**
   * Server's up-to-date retrofit delegate
   * @return the ILRetrofit2ServerDelegate instance of the delegate
   */
  public ILRetrofit2ServerDelegate getServerRetrofitDelegate() {
    return mRetrofit2Delegate;
  }

  /**
   * Garbage collects request from request registry from done requests
   */
  public synchronized void garbageCollectRequests() {
    String prefix = this.getClass().getSimpleName();

    Iterator<ILNetworkRequest> it = mRequests.iterator();
    while (it.hasNext()) {
      ILNetworkRequest request = it.next();
      // An expired pending request falls through, but it is removed only if it is also canceled or
      // completed.
      if (request.isPending() && !request.isExpired()) {
        logGc("%s skipping %s (%b, %b)", prefix, request.toString(), request.isPending(),
            request.isExpired());
        continue;
      }

      if (request.isCanceled() || request.isCompleted()) {
        logGc(prefix + " garbageCollectRequest discarding " + request.toString());
        it.remove();
      }
    }
  }

  /**
   * Creates retrofit implementation for the provided interface
   * @param apiClass the interface class
   * @param disableOverrides flag passed on to the retrofit delegate
   * @param <T> the interface class type
   * @return an instance of the retrofit implementation for the provided interface
   */
  public <T> T apiFactory(Class<T> apiClass, boolean disableOverrides) {
   return mRetrofit2Delegate.apiFactory(apiClass, disableOverrides);
  }

  /**
   * Creates retrofit implementation for the provided interface with overrides enabled
   * @param apiClass the interface class
   * @param <T> the interface class type
   * @return an instance of the retrofit implementation for the provided interface
   */
  public <T> T apiFactory(Class<T> apiClass) {
    return mRetrofit2Delegate.apiFactory(apiClass, false);
  }

  /**
   * Registers network request for execution
   * @param request the network request to execute
   */
  protected void register(final ILNetworkRequest request) {
    // Only the set mutation is locked, so subscribers receive onNext without the server's monitor
    // being held.
    synchronized (this) {
      mRequests.add(request);
    }
    mRequestUpdateSubject.onNext(request);
    // Emits the request again when it finishes, so stream subscribers see its state change.
    request.addResponseListener(new ILResponseListener() {
      @Override
      public void onResponseSuccess(ILBaseResponse response) {
        super.onResponseSuccess(response);
        mRequestUpdateSubject.onNext(request);
      }

      @Override public void onResponseFailure(ILBaseResponse response) {
        super.onResponseFailure(response);
        mRequestUpdateSubject.onNext(request);
      }
    });
    // Each registration also prunes finished requests.
    garbageCollectRequests();
  }

  /**
   * Cancels and unregisters all network requests
   */
  public void cancelAllRequests() {
    synchronized (this) {
      // Iterates over a copy so the set can be modified inside the loop. cancel() runs while the
      // monitor is held.
      List<ILNetworkRequest> requests = new ArrayList<>(mRequests);
      for (int i = 0; i < requests.size(); i++) {
        ILNetworkRequest item = requests.get(i);
        item.cancel();
        mRequests.remove(item);
      }
    }
    garbageCollectRequests();
  }

  /**
   * Notifies listener(s) of any network response that occurred
   * @param response the response
   */
  public void onNetworkResponse(ILBaseResponse response) {
    // There is at most one global listener. When none is set, responses are dropped here.
    if (mNetworkResponseListener != null) {
      mNetworkResponseListener.onNetworkResponse(response);
    }
  }

  /**
   * Posts the response on the event bus
   * @param response the network response
   */
  public void postResponse(ILBaseResponse response) {
    // Requires the configuration's event bus to be set.
    mConfiguration.mEventBus.post(response);
  }

  /**
   * Adds headers to requests
   * @param headerName the header name
   * @param headerValue the header value
   */
  public void putCommonHeader(String headerName, String headerValue) {
    // A null delegate makes header changes a no-op.
    if (mRetrofit2Delegate != null) {
      mRetrofit2Delegate.putCommonHeader(headerName, headerValue);
    }
  }

  /**
   * Removes the specified header from server headers
   * @param headerName the header to remove
   */
  public void removeCommonHeader(String headerName) {
    if (mRetrofit2Delegate != null) {
      mRetrofit2Delegate.removeCommonHeader(headerName);
    }
  }

  /**
   * Counts network requests that satisfy filter criteria
   * @param filter the filter predicate
   * @return the number of network requests that satisfy the criteria
   */
  public synchronized int count(ILPredicate<ILNetworkRequest> filter) {
    // A null filter counts every request. The filter runs while the monitor is held.
    List<ILNetworkRequest> requests = new LinkedList<>(mRequests);
    int count = 0;
    for (ILNetworkRequest item : requests) {
      boolean success = (filter == null || filter.apply(item));
      if (!success) {
        continue;
      }

      count++;
    }
    return count;
  }

  /**
   * Finds a request with the provided id
   * @param id the id of the request to find
   * @return the found request or null
   */
  @Nullable
  public synchronized ILNetworkRequest findRequest(String id){
    List<ILNetworkRequest> requests = new LinkedList<>(mRequests);
    for (ILNetworkRequest item : requests) {
      // Every registered request must return a non-null id. The first match wins.
      boolean success = item.getId().equals(id);
      if (success) {
        return item;
      }
    }
    return null;
  }

  /**
   * Finds network requests that satisfy filter criteria
   * @param filter the filtering predicate
   * @return list of the requests that satisfy the criteria
   */
  public synchronized List<ILNetworkRequest> findRequests(ILPredicate<ILNetworkRequest> filter) {
    // A null filter returns every request. The result is a new list that the caller owns.
    List<ILNetworkRequest> requests = new LinkedList<>(mRequests);
    List<ILNetworkRequest> result = new ArrayList<>();
    for (ILNetworkRequest item : requests) {
      boolean success = (filter == null || filter.apply(item));
      if (!success) {
        continue;
      }

      result.add(item);
    }
    return result;
  }

  /**
   * Gets a copy of all registered requests
   * @return the collection of requests registered
   */
  protected synchronized Set<? extends ILNetworkRequest> getRequests() {
    return new HashSet<>(mRequests);
  }

  /**
   * Gets the HTTP thread executor
   * @return the HTTP thread executor
   */
  public Executor getExecutor() {
    return mConfiguration.mExecutor;
  }

  /**
   * Gets stream of registered network requests
   * @see ILNetworkRequest
   * @return stream of the network requests
   */
  public Observable<ILNetworkRequest> getRequestStream() {
    Observable<ILNetworkRequest> observable =
        Observable.defer(new Callable<Observable<ILNetworkRequest>>() {
          @Override
          public Observable<ILNetworkRequest> call() {
            garbageCollectRequests();
            return Observable.fromIterable(getRequests());
          }
        });

    List<Observable<ILNetworkRequest>> observables = new ArrayList<>();
    observables.add(observable);
    observables.add(mRequestUpdateSubject);

    return Observable.concatEager(observables);
  }

  /**
   * Checks whether there are currently network requests
   * @return true if the queue is not empty
   */
  public synchronized boolean hasQueuedRequests() {
    return !mRequests.isEmpty();
  }

  public boolean isRequestVerificationEnabled() {
    return mConfiguration.mRequestVerificationEnabled;
  }

  /**
   * Configures current HTTP server with global network response listener single listener
   * @param listener the global response listener to configure
   */
  public void setNetworkResponseListener(ILGlobalResponseListener listener) {
    mNetworkResponseListener = listener;
  }

  public static class Configuration {
    String mBaseUrl;
    ILEventBus mEventBus;
    OkHttpClient mOkHttpClient;
    Executor mExecutor;
    ObjectMapper mObjectMapper;
    ILGlobalRequestHeaderDecorator mDecorator;
    /**
     * Defaults to true: GC logging is on unless it is disabled.
     */
    private boolean mLoggingEnabled = true;
    /**
     * Defaults to true.
     */
    boolean mRequestVerificationEnabled = true;

    /**
     * Sets optional HTTP client to use
     * @param client the HTTP client
     */
    public void setClient(OkHttpClient client) {
      mOkHttpClient = client;
    }

    /**
     * Sets event bus that will receive network response events
     * @param eventBus the event bus
     */
    public void setEventBus(ILEventBus eventBus) {
      mEventBus = eventBus;
    }

    /**
     * Sets HTTP url of the server
     * @param baseUrl the HTTP url of the base server API method
     */
    public void setBaseUrl(String baseUrl) {
      mBaseUrl = baseUrl;
    }

    /**
     * Sets the executor to operate executing threads
     * @param executor the executor instance
     */
    public void setExecutor(Executor executor) {
      mExecutor = executor;
    }

    /**
     * Enables or disables GC logging through {@link ILLog#df}
     * @param loggingEnabled true if enabling logging, otherwise set to false
     */
    public void setGCLoggingEnabled(boolean loggingEnabled) {
      this.mLoggingEnabled = loggingEnabled;
    }

    /**
     * Checks if GC logging is enabled
     * @return true if enabled otherwise false
     */
    public boolean isGCLoggingEnabled() {
      return mLoggingEnabled;
    }

    public void setRequestDecorator(ILGlobalRequestHeaderDecorator decorator) {
      mDecorator = decorator;
    }

    /**
     * Configures object mapper. It will be used for json serialization\deserialization
     *
     * @param objectMapper jackson mapper
     */
    public void setObjectMapper(ObjectMapper objectMapper) {
      mObjectMapper = objectMapper;
    }

    /**
     * Enables/disables request verification.
     */
    public void setRequestVerificationEnabled(boolean value) {
      mRequestVerificationEnabled = value;
    }
  }
}
