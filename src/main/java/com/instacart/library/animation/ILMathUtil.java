package com.instacart.library.animation;

import android.graphics.Matrix;

/**
 * Contains some utility methods related to math to support views.
 */
public class ILMathUtil {

  private ILMathUtil() {

  }

  /**
   * Interpolate between points for the matrix.
   */
  public static void lerp(Matrix matrix, int startX, int startY, int endX, int endY,
      float percent) {
    // Linear interpolation. For example, start 0, end 100 and percent 0.3 give 0 * 0.7 + 100 * 0.3
    // = 30.
    float translatePercent = 1 - percent;
    matrix.setTranslate(startX * translatePercent + endX * percent,
        startY * translatePercent + endY * percent);
  }
}
