/*
 * Read-only result that ILImageRequestBuilder posts on the event bus: the request URL, the cached
 * bitmap (null on failure) and a success flag.
 */
package com.instacart.library.network.images;

import android.graphics.Bitmap;

public class ILImageLoadedEvent {
  private String mUrl;
  private Bitmap mBitmap;
  private boolean mSuccess;

  public ILImageLoadedEvent(String url, Bitmap bitmap, boolean success) {
    mBitmap = bitmap;
    mUrl = url;
    mSuccess = success;
  }

  public Bitmap getBitmap() {
    return mBitmap;
  }

  public String getUrl() {
    return mUrl;
  }

  public boolean isSuccess() {
    return mSuccess;
  }
}
