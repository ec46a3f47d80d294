package com.instacart.library.views;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.StateSet;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ILRippleDrawableWrapper {
  private static final int[] PRESSED_STATE_SET = {
    android.R.attr.state_pressed
  };

  /**
   * Static helper only; cannot be instantiated.
   */
  private ILRippleDrawableWrapper() {
  }

  /**
   * Provides a RippleDrawable on Android 5.0+ and a pressed-state equivalent
   * on earlier versions.
   *
   * @param color      The color of the ripple on Android 5.0+.
   * @param content    On 5.0+ the content of the RippleDrawable, on pre-5.0 the base
   *                   state drawable.
   * @param alternativeOverlayDrawable Pre-5.0, this drawable is put directly above the content drawable
   *                   in the pressed state.
   * @param mask       On 5.0+ the mask of the RippleDrawable.
   * @return Either a RippleDrawable in Android 5.0+ or an equivalent in
   * prior versions.
   */
  public static final Drawable getDrawable(int color,
                                           Drawable content,
                                           Drawable alternativeOverlayDrawable,
                                           Drawable mask) {
    final Drawable drawable;

    // Before Lollipop, color and mask are unused. The pressed state shows the overlay stacked on
    // the content, and content alone is shown otherwise.
    if (Build.VERSION.SDK_INT < 21) {
      final LayerDrawable pressedDrawable = new LayerDrawable(new Drawable[]{
        content,
        alternativeOverlayDrawable
      });

      final StateListDrawable sld = new StateListDrawable();
      drawable = sld;
      sld.addState(PRESSED_STATE_SET, pressedDrawable);
      // The wildcard must be added after the pressed state, since a StateListDrawable uses the
      // first entry that matches.
      sld.addState(StateSet.WILD_CARD, content);
    } else {
      drawable = new RippleDrawable(
        ColorStateList.valueOf(color),
        content,
        mask);
    }
    return drawable;
  }
}
