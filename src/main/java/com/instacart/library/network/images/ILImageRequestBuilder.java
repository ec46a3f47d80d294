/*
 * Collects the options for one image request through setters, and on execute turns them into a
 * Picasso RequestCreator aimed at either an ImageView or a Target. Relative URLs are resolved
 * against the service's base URL, and any earlier request on the same view or target is cancelled.
 * An empty URL with no resource shows the error drawable directly. When a listener or event
 * posting is set, the builder passes itself as Picasso's Callback, so onSuccess and onError report
 * through the listener and the service's event bus. All setters take effect only if called before
 * execute.
 */
package com.instacart.library.network.images;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.instacart.library.ILLog;
import com.instacart.library.network.images.ILImageService.ILBitmapTransformation;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILUriUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public class ILImageRequestBuilder implements Callback {
  /**
   * Sentinel for unset resource ids; the placeholder check also treats 0 as unset.
   */
  private static final int NO_RESOURCE = -1;
  public static final int NO_RESIZE = 0;
  public static final int RESIZE_CENTER_INSIDE = 1;
  public static final int RESIZE_CENTER_CROP = 2;

  private boolean mNoFade;
  private boolean mPostEvent;
  private int mErrorResId = NO_RESOURCE;
  private int mHeight;
  private int mPlaceholderResId = NO_RESOURCE;
  private int mRequestResourceId = NO_RESOURCE;
  /**
   * Expected to be NO_RESIZE, RESIZE_CENTER_INSIDE or RESIZE_CENTER_CROP; any other value adds no
   * scale mode.
   */
  private int mResize = 0;
  private int mWidth;
  private Drawable mErrorDrawable;
  private Drawable mPlaceholderDrawable;
  private ILBitmapTransformation mTransformation;
  private ILImageLoadInBackgroundListener mListener;
  private ILImageService mImageService;
  private ImageView mImageView;
  /**
   * execute may overwrite this with the absolute URL, and onSuccess then looks up the cache under
   * that rewritten value.
   */
  private String mRequestUrl = "";
  private Target mTarget;

  public ILImageRequestBuilder(ILImageService imageService, String requestUrl) {
    mImageService = imageService;
    mRequestUrl = requestUrl;
  }

  public ILImageRequestBuilder(ILImageService imageService, int resourceId) {
    mImageService = imageService;
    mRequestResourceId = resourceId;
    // A resource request also uses the same resource as its placeholder, so it shows at once while
    // Picasso decodes it.
    mPlaceholderResId = resourceId;
  }

  public void onSuccess() {
    // Picasso's Callback carries no bitmap, so it is read back from the memory cache under the
    // request URL; the result may be null if nothing is stored under that key.
    Bitmap bitmap = mImageService.getMemoryCache().get(mRequestUrl);
    if (mListener != null) {
      mListener.onImageLoaded(mRequestUrl, bitmap);
    }
    if (mPostEvent) {
      mImageService.postEvent(new ILImageLoadedEvent(mRequestUrl, bitmap, true));
    }
  }

  public void onError() {
    if (mListener != null) {
      mListener.onImageNotLoaded(mRequestUrl);
    }
    if (mPostEvent) {
      mImageService.postEvent(new ILImageLoadedEvent(mRequestUrl, null, false));
    }
  }

  public void setImageView(ImageView imageView) {
    mImageView = imageView;
  }

  public void setPlaceholderResId(int placeholderResId) {
    mPlaceholderResId = placeholderResId;
  }

  public void setPlaceholderDrawable(Drawable placeholderDrawable) {
    mPlaceholderDrawable = placeholderDrawable;
  }

  public void setErrorResId(int errorResId) {
    mErrorResId = errorResId;
  }

  public void setErrorDrawable(Drawable errorDrawable) {
    mErrorDrawable = errorDrawable;
  }

  public void setNoFade(boolean noFade) {
    mNoFade = noFade;
  }

  public void execute() {
    try {
      Context context = mImageService.getContext();
      Resources resources = context.getResources();

      // A placeholder resource id wins over a placeholder drawable.
      Drawable placeholder = NO_RESOURCE != mPlaceholderResId && 0 != mPlaceholderResId
          ? resources.getDrawable(mPlaceholderResId)
          : mPlaceholderDrawable;

      // A listener needs Picasso's Callback, which into(Target) does not take. This is thrown
      // before anything is cancelled, and the catch below only handles IllegalStateException, so
      // it reaches the caller.
      if ((mListener != null) && (mTarget != null)) {
        throw new IllegalArgumentException("This combination is not supported by Picasso!");
      }
      // Cancelling first stops an older request on a reused view or target from delivering over
      // this one.
      if (mImageView != null) {
        mImageService.cancelRequest(mImageView);
      }
      if (mTarget != null) {
        mImageService.cancelRequest(mTarget);
      }
      // A scheme-less path such as "img/a.png" is handed with the base URL to appendUriIfNeeded;
      // content, file, http and https URIs are left as they are.
      if (ILT.isNotEmpty(mRequestUrl) && !ILUriUtil.hasAnyScheme(mRequestUrl, ContentResolver.SCHEME_CONTENT,
          ContentResolver.SCHEME_FILE, "http", "https")) {
        mRequestUrl = ILUriUtil.appendUriIfNeeded(mImageService.getBaseUrl(), mRequestUrl);
        ILLog.d(ILImageService.IMAGE_SERVICE, "new url " + mRequestUrl);
      }

      Picasso picasso = mImageService.getPicasso();

      RequestCreator requester;
      // A resource id takes priority over any URL.
      if (mRequestResourceId != NO_RESOURCE) {
        requester = picasso.load(mRequestResourceId);
      } else if (ILT.isNotEmpty(mRequestUrl)) {
        requester = picasso.load(mRequestUrl);
      } else {
        // empty URL/resource ID provided, simply use error drawable.
        Drawable errorDrawable = mErrorResId != NO_RESOURCE ? resources.getDrawable(mErrorResId) : null;
        // An explicit error drawable overrides the error resource.
        if (mErrorDrawable != null) {
          errorDrawable = mErrorDrawable;
        }

        // Without a view, mTarget is expected to be set here. Neither the listener nor the event
        // bus is told about this path.
        if (mImageView != null) {
          mImageView.setImageDrawable(errorDrawable);
        } else {
          mTarget.onBitmapFailed(errorDrawable);
        }

        return;
      }


      if (placeholder != null) {
        requester.placeholder(placeholder);
      }
      if (mErrorResId != NO_RESOURCE) {
        requester.error(mErrorResId);
      }
      if (mErrorDrawable != null) {
        requester.error(mErrorDrawable);
      }
      if (mNoFade) {
        requester.noFade();
      }
      // Resizing needs both dimensions non-zero; onlyScaleDown leaves images already smaller than
      // this size at their own size.
      if (mWidth != 0 && mHeight != 0) {
        requester.resize(mWidth, mHeight);
        requester.onlyScaleDown();
      }

      if (mTransformation != null) {
        requester.transform(mTransformation);
      }

      // Picasso's centerCrop and centerInside need a resize from both target dimensions; without
      // one Picasso throws IllegalStateException, which the catch below logs.
      switch(mResize) {
        case RESIZE_CENTER_CROP:
          requester.centerCrop();
          break;
        case RESIZE_CENTER_INSIDE:
          requester.centerInside();
          break;
      }

      if (mImageView != null) {
        // The builder registers itself as callback only when someone listens, and passes null
        // otherwise.
        requester.into(mImageView, mListener != null || mPostEvent ? this : null);
      } else {
        if (mListener != null || mPostEvent) {
          // Target requests have no callback path, so a listener or event posting with a target
          // fails here, outside the caught exception type.
          throw new RuntimeException("not implemented!");
        }

        requester.into(mTarget);
      }
    } catch (IllegalStateException ise) {
      // Log and fail gracefully instead of crashing.
      ILLog.logException(ise);
    }
  }

  public void setResize(int resize) {
    mResize = resize;
  }

  public void setPostEvent(boolean postEvent) {
    mPostEvent = postEvent;
  }

  /**
   * Has effect only together with a non-zero target width.
   */
  public void setTargetHeight(int height) {
    mHeight = height;
  }

  public void setTargetWidth(int width) {
    mWidth = width;
  }

  public void setTransformation(ILBitmapTransformation transformation) {
    mTransformation = transformation;
  }

  public void setListener(ILImageLoadInBackgroundListener listener) {
    mListener = listener;
  }

  public void setTarget(Target target) {
    mTarget = target;
  }
}
