/*
 * Hands out PorterDuff color filters for a fixed set of app color resources, creating each filter
 * at most once per cache instance. Every public getter maps to one color resource id and goes
 * through getCachedColorFilter. That method looks in a SparseArray keyed by the id and, on a miss,
 * builds the filter and stores it. Colors are resolved against the application context passed to
 * the constructor.
 */
package com.instacart.instashopper.v2.util;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;

public class ISColorFilterCache {
  private final Context mContext;

  /**
   * Keyed by color resource id, and entries are never removed, so repeated calls for one color
   * return the same filter object.
   */
  private SparseArray<ColorFilter> mColorFilterCache = new SparseArray<>();

  public ISColorFilterCache(final ISApplication app) {
    mContext = app;
  }

  public ColorFilter getGreenColorFilter() {
    return getCachedColorFilter(R.color.is_carrot_green);
  }

  public ColorFilter getBlackColorFilter() {
    return getCachedColorFilter(R.color.is_black);
  }

  public ColorFilter getWhiteColorFilter() {
    return getCachedColorFilter(R.color.il__white);
  }

  public ColorFilter getGray5IconColorFilter() {
    return getCachedColorFilter(R.color.is_gray_5);
  }

  public ColorFilter getGray3IconColorFilter() {
    return getCachedColorFilter(R.color.is_gray_3);
  }

  public ColorFilter getGreenCustomerChatBgColorFilter() {
    return getCachedColorFilter(R.color.is_chat_customerbg);
  }

  public ColorFilter getGrayShopperChatBgColorFilter() {
    return getCachedColorFilter(R.color.is_chat_shopperbg);
  }

  public ColorFilter getWhiteColorfilter() {
    return getCachedColorFilter(R.color.is_white_0);
  }

  public ColorFilter getLinkTextColorFilter() {
    return getCachedColorFilter(R.color.link_text_color);
  }

  private ColorFilter getCachedColorFilter(int colorResourceId) {
    ColorFilter colorFilter = mColorFilterCache.get(colorResourceId);
    if (colorFilter == null) {
      colorFilter = createColorFilter(colorResourceId);
      mColorFilterCache.put(colorResourceId, colorFilter);
    }
    return colorFilter;
  }

  private PorterDuffColorFilter createColorFilter(int colorResourceId) {
    // SRC_IN keeps the drawn shape's alpha and replaces its color with the resolved one, which
    // tints an icon in a single color.
    return new PorterDuffColorFilter(ContextCompat.getColor(mContext, colorResourceId), PorterDuff.Mode.SRC_IN);
  }
}
