/*
 * OkHttp interceptor that, while demo mode is on, lets a request reach the network only if its URL
 * contains one of three listed paths, and answers every other request locally with a 200 JSON
 * body. That body is the nested Payload serialised by the given ObjectMapper: a meta object with
 * code 200 and null data. When demo mode is off, every request passes through unchanged.
 */
package com.instacart.instashopper.v2.network;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.library.network.model.ILMeta;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ISDemoModeInterceptor implements Interceptor {

    /**
     * Paths are matched as substrings anywhere in the full URL, query string included, so
     * ".../items/search.json?q=milk" still goes out.
     */
    private static final String[] ENDPOINT_WHITELIST = {
            "/shopper/v2/searches/code.json",
            "/items/autocomplete.json",
            "/items/search.json"
    };

    private final ISDemoModeApi mDemoModeApi;
    private final ObjectMapper mMapper;

    public ISDemoModeInterceptor(ISDemoModeApi demoModeApi, ObjectMapper mapper) {
        mDemoModeApi = demoModeApi;
        mMapper = mapper;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if(mDemoModeApi.isDemoMode()) {

            for (String endpoint : ENDPOINT_WHITELIST){
                if(chain.request().url().toString().contains(endpoint)){
                    return chain.proceed(chain.request());
                }
            }

            // No network call is made here: the response is built from the original request, with
            // HTTP/2, code 200, message "OK" and the serialised success payload.
            return new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_2)
                    .body(ResponseBody.create(MediaType.parse("application/json"), mMapper.writeValueAsString(Payload.newSuccessContainer())))
                    .code(200)
                    .message("OK")
                    .build();
        }
        return chain.proceed(chain.request());
    }

    protected static class Payload<T> {

        private ILMeta mMeta;
        private T mData;

        /**
         * Raw-typed container holding a new ILMeta whose code is 200, with the data left null.
         */
        public static Payload newSuccessContainer() {
            Payload container = new Payload();
            container.mMeta = new ILMeta();
            container.mMeta.setCode(200);
            return container;
        }

        public static <T> Payload<T> newSuccessContainer(T data) {
            Payload<T> container = newSuccessContainer();
            container.setData(data);
            return container;
        }

        public ILMeta getMeta() {
            return mMeta;
        }

        public void setMeta(ILMeta meta) {
            this.mMeta = meta;
        }

        public T getData() {
            return mData;
        }

        public void setData(T data) {
            this.mData = data;
        }
    }
}
