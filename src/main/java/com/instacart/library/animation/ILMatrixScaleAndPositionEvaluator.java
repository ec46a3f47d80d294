/*
 * Interpolates between two image matrices for an ObjectAnimator by reducing each one to a single
 * uniform scale and a translation, blending both linearly by the animation fraction, and building
 * a fresh matrix from the results. Rotation, skew and unequal x and y scales in the inputs do not
 * carry into the output.
 */
package com.instacart.library.animation;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * Interpolates the underlying matrices scale and position and constructs a new matrix.
 */
@SuppressWarnings("PMD.OnlyOneReturn")
public class ILMatrixScaleAndPositionEvaluator implements TypeEvaluator<Matrix> {

  @Override
  public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
    // A new matrix per frame, so the returned value never aliases the start or end matrix.
    Matrix matrix = new Matrix();
    float scale = ILMatrixScaleAndPositionEvaluator.getScale(fraction, startValue, endValue);
    // Scale is applied before the translation, so the blended offset is not itself scaled.
    matrix.postScale(scale, scale);
    float[] translate = ILMatrixScaleAndPositionEvaluator
        .getTranslate(fraction, startValue, endValue);
    matrix.postTranslate(translate[0], translate[1]);
    return matrix;
  }

  public static float[] getTranslate(float fraction, Matrix startValue, Matrix endValue) {
    // Weight of the start value: at fraction 0.25, a start x of 0 and end x of 100 give 0 * 0.75 +
    // 100 * 0.25 = 25.
    float fractionText = 1 - fraction;
    float[] points = new float[2];
    points[0] = getTranslate(startValue)[0] * fractionText
        + getTranslate(endValue)[0] * fraction;
    points[1] = getTranslate(startValue)[1] * fractionText
        + getTranslate(endValue)[1] * fraction;
    return points;
  }

  public static float getScale(float fraction, Matrix startValue, Matrix endValue) {
    float fractionText = 1 - fraction;
    float scale = getScale(startValue) * fractionText
        + getScale(endValue) * fraction;
    return scale;
  }

  private static float[] getTranslate(Matrix matrix) {
    float[] points = new float[2];
    // Mapping the origin (0, 0) yields where the matrix moves the origin, that is its translation.
    matrix.mapPoints(points);
    return points;
  }

  private static float getScale(Matrix matrix) {
    // mapRadius returns the mean radius of a unit circle after mapping, which equals s for a
    // uniform scale s.
    return matrix.mapRadius(1);
  }
}
