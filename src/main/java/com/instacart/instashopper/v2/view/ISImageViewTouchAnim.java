/*
 * Zooming image view that can animate from a starting matrix to the base matrix the library
 * computes for a bitmap. Callers set the initial matrix and load the bitmap with
 * setInitImageBitmap, which records the final matrix. They then drive setInterpolation from 0 to
 * 1, which blends scale and translation linearly. Until setStarted(true), getImageViewMatrix
 * returns an identity matrix instead of the library's zoom matrix.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.Keep;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public class ISImageViewTouchAnim extends ImageViewTouch {

  private float mTime;
  // The final matrix that will be used afterwards
  private Matrix mFinalMatrix = new Matrix();
  private Matrix mInitialMatrix = new Matrix();
  private boolean mStarted;

  public ISImageViewTouchAnim(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public Matrix getImageViewMatrix(Matrix supportMatrix) {

    if (!mStarted) {
      // Before the animation starts, the library's zoom matrix is ignored and identity is used.
      return new Matrix();
    }
    return super.getImageViewMatrix(supportMatrix);
  }

  public void setImageBitmapBase(Bitmap bitmap) {
    super.setImageBitmap(bitmap);
  }

  public void setInitImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    // The final matrix refers to the base matrix the library set up for this bitmap.
    mFinalMatrix = mBaseMatrix;
  }

  public void setInitialMatrix(Matrix initialMatrix) {
    mInitialMatrix = initialMatrix;
    super.setImageMatrix(initialMatrix);
  }

  @Keep public void setInterpolation(float value) {
    mTime = value;
    setImageMatrix(getInterpolatedMatrix());
  }

  public float getInterpolation() {
    return mTime;
  }

  /**
   * Returns a new matrix as the result of the interpolated values of initial and final
   */
  private Matrix getInterpolatedMatrix() {
    Matrix m = new Matrix();
    // The scale
    float scale = ((1 - mTime) * getInitScale(mInitialMatrix)) + (mTime * getInitScale(
        mFinalMatrix));
    m.postScale(scale, scale);
    // The translation
    m.postTranslate(((1 - mTime) * getTranslate(mInitialMatrix)[0]) + (mTime * getTranslate(
        mFinalMatrix)[0]),
        ((1 - mTime) * getTranslate(mInitialMatrix)[1]) + (mTime * getTranslate(mFinalMatrix)[1]));
    return m;
  }

  /**
   * Return an array of 2 for x and y values
   */
  private float[] getTranslate(Matrix m) {
    float[] p = new float[2];
    // Mapping the origin gives the matrix's translation as x and y.
    m.mapPoints(p);
    return p;
  }

  /**
   * Return the scale
   */
  private float getInitScale(Matrix m) {
    // The mapped length of a unit radius is the scale factor, for example 2 for a matrix that
    // doubles size evenly.
    return m.mapRadius(1);
  }

  public void setStarted(boolean started) {
    mStarted = started;
  }
}
