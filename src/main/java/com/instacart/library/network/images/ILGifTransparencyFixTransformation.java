/*
 * Turns opaque black pixels (0xFF000000) of a bitmap transparent through
 * ILBitmapUtil.replaceColor, for URLs ending in .gif, and recycles the input.
 */
package com.instacart.library.network.images;

import android.graphics.Bitmap;

import com.instacart.library.util.ILBitmapUtil;

public class ILGifTransparencyFixTransformation implements ILImageService.ILBitmapTransformation {
  private static final int COLOR_GIF_TRANSPARENT = 0xFF000000;
  private static final String GIF_EXTENSION = ".gif";

  @Override public Bitmap transform(Bitmap source) {
    Bitmap result = ILBitmapUtil.replaceColor(source, COLOR_GIF_TRANSPARENT, 0x00000000);
    // Recycling the source here means replaceColor has to return a separate bitmap, since the
    // returned result must stay usable.
    source.recycle();
    return result;
  }

  @Override public String key() {
    return ILGifTransparencyFixTransformation.class.getSimpleName();
  }

  /**
   * Case-sensitive suffix test, so ".GIF" or a query after ".gif" gives false.
   */
  public static boolean isApplicable(String url) {
    return url.endsWith(GIF_EXTENSION);
  }
}
