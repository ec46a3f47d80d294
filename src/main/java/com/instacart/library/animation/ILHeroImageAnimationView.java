package com.instacart.library.animation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Provides a simple hero transition animation for transitioning image to a new location, scale, and
 * crop. This is primarily designed for transitioning when the image exists on two separate screens.
 * You can use this class to represent the image on the first screen, using the same bitmap that
 * appears on the second screen. This will then allow you to animate the image from the first screen
 * onto the defined location on the second screen.
 */
public class ILHeroImageAnimationView extends ImageView {

  private static final String IMAGE_MATRIX_PROPERTY = "imageMatrix";

  public ILHeroImageAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // setImageMatrix affects drawing only under MATRIX scale type, and the animator below depends
    // on that.
    setScaleType(ScaleType.MATRIX);
  }

  /**
   * creates a object animator that will move the bitmap from one location and scale to another
   * location and scale.
   */
  @SuppressWarnings("PMD.CloseResource")
  public ObjectAnimator getImageMovementAnimator(RectF fromBounds, RectF toBounds, Bitmap bitmap,
      int duration) {
    // The source rectangle is the full bitmap in pixels, so each matrix maps the bitmap onto its
    // bounds.
    RectF bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
    Matrix fromMatrix = new Matrix();
    // CENTER keeps the aspect ratio, fits the whole bitmap inside the bounds and centers it.
    fromMatrix.setRectToRect(bitmapRect, fromBounds, Matrix.ScaleToFit.CENTER);
    Matrix toMatrix = new Matrix();
    toMatrix.setRectToRect(bitmapRect, toBounds, Matrix.ScaleToFit.CENTER);
    // The property name resolves by reflection to setImageMatrix(Matrix). The evaluator rebuilds
    // only a uniform scale and translation.
    ObjectAnimator animator = ObjectAnimator.ofObject(this, IMAGE_MATRIX_PROPERTY,
        new ILMatrixScaleAndPositionEvaluator(), fromMatrix, toMatrix);
    animator.setDuration(duration);
    return animator;
  }
}
