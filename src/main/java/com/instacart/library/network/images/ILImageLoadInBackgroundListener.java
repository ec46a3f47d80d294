/*
 * Empty-default hooks that ILImageRequestBuilder calls when its Picasso load succeeds or fails.
 */
package com.instacart.library.network.images;

import android.graphics.Bitmap;

public class ILImageLoadInBackgroundListener {

  public void onImageLoaded(String url, Bitmap bitmap) {}

  public void onImageNotLoaded(String url) {}
}
