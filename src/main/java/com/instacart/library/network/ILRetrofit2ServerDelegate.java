/*
 * Owns the Retrofit instance for one server configuration and provides API implementations, common
 * headers and body conversion for it. The constructor takes the host from the base URL and builds
 * Retrofit with the configured executor, HTTP client and object mapper. apiFactory returns an API
 * from the override factory when one is present and allowed, otherwise a cached Retrofit-generated
 * one. convertBody reuses Retrofit's registered converters to parse raw bodies outside a normal
 * call.
 */
package com.instacart.library.network;

import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ILRetrofit2ServerDelegate {

    private ILApiFactory mOverrideApiFactory;

    private final Map<Class, Object> mApis = new ArrayMap<>();

    private final ILGlobalRequestHeaderDecorator mDecorator;
    private final String mHost;

    private final Retrofit mRetrofit;

    public ILRetrofit2ServerDelegate(ILNetworkServer.Configuration configuration, @Nullable ILApiFactory overrideApiFactory) {
        mOverrideApiFactory = overrideApiFactory;

        mDecorator = configuration.mDecorator;
        // Common headers are registered with the decorator under this host, not under the full
        // base URL.
        mHost = HttpUrl.parse(configuration.mBaseUrl).host();

        if (configuration.mDecorator == null) {
            throw new IllegalArgumentException("Decorator has to be set!");
        }

        // The same executor backs the Rx scheduler and Retrofit's callbackExecutor, so Rx
        // subscriptions and Callback methods such as onResponse run on it.
        Scheduler scheduler = Schedulers.from(configuration.mExecutor);
        // Converter factories are consulted in the order they are added, so scalar bodies such as
        // String reach the scalars converter before the object-mapper converter sees them.
        mRetrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new ILObjectConverterFactory(configuration.mObjectMapper))
                .baseUrl(configuration.mBaseUrl)
                .callbackExecutor(configuration.mExecutor)
                .client(configuration.mOkHttpClient)
                .build();
    }

    public ILRetrofit2ServerDelegate(ILNetworkServer.Configuration configuration) {
        this(configuration, null /* overrideApiFactory */);
    }

    public void putCommonHeader(String key, String value) {
        mDecorator.addHeader(mHost, key, value);
    }

    public void removeCommonHeader(String key) {
        mDecorator.removeHeader(mHost, key);
    }

    public <T> T apiFactory(Class<T> apiClass, boolean disableOverrides) {
        T api = null;

        // Passing true for disableOverrides always uses the default Retrofit API; an override that
        // returns null also falls through to it.
        if (mOverrideApiFactory != null && !disableOverrides) {
            api = mOverrideApiFactory.apiFactory(apiClass);
        }

        // Use default Retrofit api generation if no override was used
        if (api == null) {
            api = defaultFactory(apiClass);
        }

        return api;
    }

    public <TYPE> TYPE convertBody(Class<TYPE> clazz, ResponseBody responseBody) throws IOException {
        // No annotations are passed, so the converter is chosen by type alone.
        Converter<ResponseBody, Object> converter = mRetrofit.responseBodyConverter(clazz, new Annotation[]{});
        //noinspection unchecked
        return (TYPE) converter.convert(responseBody);
    }

    /**
     * Creates and stores the api objects annotated and parsed by Retrofit
     *
     * @param apiClass The class of the requested API
     * @return A parsed API object using Retrofit
     */
    private synchronized <T> T defaultFactory(Class<T> apiClass) {
        // The method is synchronized together with the cache, so each API class is created once
        // and the same instance is returned to every caller.
        T api = (T) mApis.get(apiClass);
        if (api == null) {
            api = mRetrofit.create(apiClass);
            mApis.put(apiClass, api);
        }

        return api;
    }
}
