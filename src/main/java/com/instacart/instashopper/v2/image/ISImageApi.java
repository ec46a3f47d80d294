/*
 * Fetches and preloads remote images through one ILImageService built in the constructor, whose
 * memory cache is set to three quarters of the size ILPicassoUtil computes for the app.
 * preloadBitmaps and preloadBitmap only warm the service's cache. fetchBitmap wraps the caller's
 * delegate in a DelegateTarget, stores it in mTargets under a unique key and runs the request. The
 * target removes its own entry when the load succeeds or fails, so mTargets holds only fetches
 * still in flight.
 */
package com.instacart.instashopper.v2.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.network.images.ILImageService;
import com.instacart.library.network.util.ILPicassoUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ISImageApi {
    /**
     * Image cache directory
     */
    private static final String SYSTEM_IMAGED_DISK_CACHE = "imagesDiskCache";

    public interface ImageApiDelegate {
        void onFetched(Bitmap bitmap);
        void onFailure();
    }

    /**
     * Passes a load result back to a delegate held weakly: if the delegate has been collected the
     * result is dropped, but the map entry under its key is removed either way.
     */
    private static class DelegateTarget implements Target {
        private final String mUrl;
        private final WeakReference<ImageApiDelegate> mDelegateRef;
        private final Map<String, Target> mTargets;

        public DelegateTarget(String url, ImageApiDelegate delegate, Map<String, Target> targets) {
            mUrl = url;
            mDelegateRef = new WeakReference<>(delegate);
            mTargets = targets;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            ImageApiDelegate delegate = mDelegateRef.get();
            if (delegate != null) {
                delegate.onFetched(bitmap);
            }
            mTargets.remove(mUrl);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            ImageApiDelegate delegate = mDelegateRef.get();
            if (delegate != null) {
                delegate.onFailure();
            }
            mTargets.remove(mUrl);
        }
    }

    /**
     * Strong references to pending targets, keyed by URL plus a per-request number, so each
     * pending fetch of the same URL keeps its own entry.
     */
    private final Map<String, Target> mTargets = new HashMap<>();
    private int mNextTargetId;
    private final ILImageService mImageService;

    public ISImageApi(ISApplication app, OkHttpClient okHttpClient, ISConfiguration configuration, ISFeatureApi featureApi) {
        File systemImagesFolder = new File(app.getCacheDir(), SYSTEM_IMAGED_DISK_CACHE);
        systemImagesFolder.mkdirs();
        // Example: if calculateMemoryCacheSize returns 40,000,000, the service gets 30,000,000;
        // the int cast truncates any fraction.
        int itemImageMemoryCacheSize = (int) (0.75F * ILPicassoUtil.calculateMemoryCacheSize(app));

        mImageService = new ILImageService(okHttpClient, app, itemImageMemoryCacheSize, null, false, configuration.getShopperWebUri().toString(), null);

    }

    public void preloadBitmaps(List<String> urls) {
        // A null list is ignored, and preloadBitmap skips null entries inside it.
        if (urls!=null){
            for (String url : urls) {
                preloadBitmap(url);
            }
        }
    }

    public void preloadBitmap(String url) {
        if (url == null) return;

        mImageService.warmupCache(url);
    }

    @Deprecated
    public void fetchBitmap(String url, ImageApiDelegate delegate) {
        ILImageRequestBuilder builder = new ILImageRequestBuilder(mImageService, url);
        fetchBitmap(url, delegate, builder);
    }

    private void fetchBitmap(
            String url,
            ImageApiDelegate delegate,
            ILImageRequestBuilder builder) {
        // A null URL fails at once on the calling thread, so delegate must not be null or this
        // throws.
        if (url == null) {
            delegate.onFailure();
            return;
        }
        // For a URL u the keys run u#0, u#1 and so on, one per fetch.
        String key = url + "#" + mNextTargetId++;
        Target target = new DelegateTarget(key, delegate, mTargets);
        // Picasso holds targets weakly, so this entry keeps the target from being collected before
        // its callback runs.
        mTargets.put(key, target);

        builder.setTarget(target);
        builder.execute();
    }

    public ILImageService getImageService() {
        return mImageService;
    }
}
