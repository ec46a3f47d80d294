/*
 * Stand-in for com.jakewharton.picasso.OkHttp3Downloader (picasso2-okhttp3-downloader), whose served
 * versions are final and lack the (OkHttpClient, Cache) constructor the app calls: a Picasso
 * Downloader that fetches over OkHttp 3, honouring Picasso's network policy.
 */
package com.jakewharton.picasso;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class OkHttp3Downloader implements Downloader {

    private static final long DISK_CACHE_SIZE = 50L * 1024 * 1024;

    private final OkHttpClient mClient;
    private final Cache mCache;

    /** Uses a new client with a disk cache in the app's cache folder. */
    public OkHttp3Downloader(Context context) {
        this(new Cache(new File(context.getApplicationContext().getCacheDir(), "picasso-cache"), DISK_CACHE_SIZE));
    }

    private OkHttp3Downloader(Cache cache) {
        this(new OkHttpClient.Builder().cache(cache).build(), cache);
    }

    /** Uses the given client; cache is the client's HTTP cache, closed on shutdown (may be null). */
    public OkHttp3Downloader(OkHttpClient client, Cache cache) {
        mClient = client;
        mCache = cache;
    }

    @Override
    public Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    builder.noCache();
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }
                cacheControl = builder.build();
            }
        }

        Request.Builder request = new Request.Builder().url(uri.toString());
        if (cacheControl != null) {
            request.cacheControl(cacheControl);
        }

        okhttp3.Response response = mClient.newCall(request.build()).execute();
        int code = response.code();
        if (code >= 300) {
            response.body().close();
            throw new ResponseException(code + " " + response.message(), networkPolicy, code);
        }

        boolean fromCache = response.cacheResponse() != null;
        ResponseBody body = response.body();
        return new Response(body.byteStream(), fromCache, body.contentLength());
    }

    @Override
    public void shutdown() {
        if (mCache != null) {
            try {
                mCache.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
