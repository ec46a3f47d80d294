/*
 * Wraps one Picasso instance that uses a memory cache with trimmed keys. Its downloader goes
 * through a disk cache when one is supplied. A separate one-entry cache holds a bitmap for
 * shared-element transitions. ILImageRequestBuilder reaches Picasso, the base URL, the context and
 * the memory cache through the package-private getters, and reports results through postEvent. The
 * deprecated load overloads resolve relative URLs themselves and hand memory-cache hits straight
 * to the view or target. shutdown stops Picasso and either rebuilds it from the saved constructor
 * arguments or drops the event bus.
 */
package com.instacart.library.network.images;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.instacart.library.ILEventBus;
import com.instacart.library.ILLog;
import com.instacart.library.util.ILUriUtil;
import com.instacart.library.views.ILCopiedPicassoDrawable;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.squareup.picasso.Transformation;

import okhttp3.OkHttpClient;

public class ILImageService {
  public static final String IMAGE_SERVICE = "image service";
  /**
   * The final fields keep the constructor arguments so that shutdown(true) can rebuild Picasso the
   * same way.
   */
  private final boolean mDebugging;
  private final int mMemoryCacheSize;
  private final Context mContext;
  private final DiskCache mDiskCache;
  private final OkHttpClient mOkHttpClient;
  private ILEventBus mEventBus;
  private LruCache mMemoryCache;
  private Picasso mPicasso;
  /**
   * Holds at most one bitmap, the latest one passed to cacheForTransition.
   */
  private android.util.LruCache<String, Bitmap> mTransitionAnimationCache;
  private final String mBaseUrl;

  public ILImageService(OkHttpClient client, Context context, int memcacheSize, DiskCache diskCache,
      boolean debugLoggingEnabled, String imagesBaseUrl, ILEventBus eventBus) {
    mBaseUrl = imagesBaseUrl;
    mContext = context;
    mDebugging = debugLoggingEnabled;
    mDiskCache = diskCache;
    mEventBus = eventBus;
    mMemoryCacheSize = memcacheSize;
    mOkHttpClient = client;

    initializePicasso(client, context, memcacheSize, mDiskCache, debugLoggingEnabled);
  }

  private void initializePicasso(OkHttpClient client, Context context, int memCacheSize, DiskCache diskCache,
      boolean debugLoggingEnabled) {
    // The supplied OkHttpClient is used only together with a disk cache; otherwise the downloader
    // is built from the context alone.
    OkHttp3Downloader okHttpDownloader = diskCache != null
        ? new ILOkHttpDownloaderBehindDiskCache(client, diskCache, IMAGE_SERVICE, debugLoggingEnabled)
        : new OkHttp3Downloader(context);

    // android.util.LruCache counts entries by default, so a size of 1 keeps a single bitmap.
    mTransitionAnimationCache = new android.util.LruCache<>(1);
    mMemoryCache = new LruCache(memCacheSize) {
      @Override public void set(String key, Bitmap bitmap) {
        super.set(key.trim(), bitmap);
      }

      @Override public Bitmap get(String key) {
        return super.get(key.trim());
      }
    };

    // Debug builds show Picasso's source indicators; Picasso's own logging stays off.
    mPicasso = new Picasso.Builder(context)
        .memoryCache(mMemoryCache)
        .indicatorsEnabled(debugLoggingEnabled)
        .loggingEnabled(false)
        .downloader(okHttpDownloader)
        .build();
  }

  /**
   * @deprecated use {@link ILImageRequestBuilder} instead.
   */
  @Deprecated
  public void load(Target target, String url) {
    // Cancelled before the cache check so that a pending load cannot later overwrite a bitmap
    // delivered from memory.
    mPicasso.cancelRequest(target);

    if (!ILUriUtil.hasAnyScheme(url, ContentResolver.SCHEME_CONTENT,
            ContentResolver.SCHEME_FILE, "http", "https")) {
      url = ILUriUtil.appendUriIfNeeded(mBaseUrl, url);
      ILLog.d(IMAGE_SERVICE, "new url " + url);
    }

    // A hit is delivered synchronously with LoadedFrom.MEMORY; a miss goes through Picasso.
    Bitmap cached = mMemoryCache.get(url);
    if (cached != null) {
      target.onBitmapLoaded(cached, Picasso.LoadedFrom.MEMORY);
    } else {
      mPicasso.load(url).into(target);
    }
  }

  /**
   * @deprecated use {@link ILImageRequestBuilder} instead.
   */
  @Deprecated
  public void load(ImageView imageView, @DrawableRes int placeholderResourceId, @DrawableRes int errorResourceId,
      String url) {
    // Defaults to serving memory-cache hits immediately.
    load(imageView, placeholderResourceId, errorResourceId, url, true);
  }

  /**
   * @deprecated use {@link ILImageRequestBuilder} instead.
   */
  @Deprecated
  public void load(ImageView imageView, @DrawableRes int placeholderResourceId, @DrawableRes int errorResourceId,
      String url, boolean attemptImmediateLoad) {
    if (!ILUriUtil.hasAnyScheme(url, ContentResolver.SCHEME_CONTENT,
            ContentResolver.SCHEME_FILE, "http", "https")) {
      url = ILUriUtil.appendUriIfNeeded(mBaseUrl, url);
      ILLog.d(IMAGE_SERVICE, "new url " + url);
    }

    Resources resources = mContext.getResources();
    Drawable placeholderDrawable = null;
    // A resource id of 0 means no placeholder.
    if (placeholderResourceId != 0) {
      placeholderDrawable = resources.getDrawable(placeholderResourceId);
    }

    // An empty URL only sets the placeholder through ILCopiedPicassoDrawable and starts no
    // request.
    if (TextUtils.isEmpty(url)) {
      ILCopiedPicassoDrawable.setPlaceholder(imageView, placeholderResourceId, null);
      return;
    }

    Bitmap cached = mMemoryCache.get(url);
    // With attemptImmediateLoad false, a cache hit is ignored and Picasso handles the request.
    if (cached != null && attemptImmediateLoad) {
      mPicasso.cancelRequest(imageView);
      ILCopiedPicassoDrawable.setBitmap(imageView, imageView.getContext(), cached, Picasso.LoadedFrom.MEMORY,
          true, mDebugging);
    } else {
      RequestCreator requestCreator = mPicasso.load(url);
      if (placeholderResourceId != 0) {
        requestCreator.placeholder(placeholderDrawable);
      }
      if (errorResourceId != 0) {
        requestCreator.error(errorResourceId);
      }
      requestCreator.into(imageView);
    }
  }

  String getBaseUrl() {
    return mBaseUrl;
  }

  Context getContext() {
    return mContext;
  }

  Picasso getPicasso() {
    return mPicasso;
  }

  LruCache getMemoryCache() {
    return mMemoryCache;
  }

  public void cacheForTransition(String url, Bitmap bm) {
    // Putting a new entry evicts the previous one because the capacity is one.
    mTransitionAnimationCache.put(url, bm);
  }

  public void cache(String url, Bitmap bitmap) {
    // Goes through the trimming override, so the key is trimmed.
    mMemoryCache.set(url, bitmap);
  }

  public Bitmap readFromTransitionCache(String url) {
    // Looks in the transition cache first, then falls back to the main memory cache.
    Bitmap bm = mTransitionAnimationCache.get(url);
    if (bm == null) {
      bm = mMemoryCache.get(url);
    }
    return bm;
  }

  /**
   * Creates a request builder for loading the image at the given url.
   */
  @Deprecated
  public ILImageRequestBuilder getBuilder(String url) {
    return new ILImageRequestBuilder(this, url);
  }

  public void warmupCache(String imageUrl) {
    warmupCache(imageUrl, null);
  }

  public void warmupCache(String imageUrl, ILBitmapTransformation transformation) {
    // Null or empty URLs are skipped. Unlike load, no base URL is applied here.
    if (!TextUtils.isEmpty(imageUrl)) {
      RequestCreator requestCreator = mPicasso.load(imageUrl);

      if (transformation != null) {
        requestCreator.transform(transformation);
      }

      // fetch fills Picasso's caches without delivering to any view or target.
      requestCreator.fetch();
    }
  }

  public void warmupCache(String imageUrl, int resizeToWidth, int resizeToHeight,
      ILBitmapTransformation transformation) {
    if (!TextUtils.isEmpty(imageUrl)) {
      // centerCrop needs non-zero resize dimensions, or Picasso throws.
      RequestCreator requestCreator =
          mPicasso.load(imageUrl).resize(resizeToWidth, resizeToHeight).centerCrop();

      if (transformation != null) {
        requestCreator.transform(transformation);
      }

      requestCreator.fetch();
    }
  }

  public boolean isDebugging() {
    return mDebugging;
  }

  public interface ILBitmapTransformation extends Transformation {
  }

  /**
   * With reinitialisation, a fresh Picasso and memory cache are built from the saved constructor
   * arguments and the event bus is kept; without it, the event bus is cleared.
   */
  public void shutdown(boolean isReinitializationNeeded) {
    mPicasso.shutdown();
    if (isReinitializationNeeded) {
      // The rebuild replaces both the memory cache and the transition cache, so earlier cached
      // bitmaps are gone.
      initializePicasso(mOkHttpClient, mContext, mMemoryCacheSize, mDiskCache, mDebugging);
    } else {
      // postEvent relies on this bus, which stays null until a new service is built.
      mEventBus = null;
    }
  }

  public void cancelRequest(ImageView view) {
    mPicasso.cancelRequest(view);
  }

  public void cancelRequest(Target target) {
    mPicasso.cancelRequest(target);
  }


  public void postEvent(Object event) {
    mEventBus.post(event);
  }

  public void clearMemoryCache() {
    // Clears only the Picasso memory cache; the transition cache keeps its entry.
    mMemoryCache.clear();
  }
}
