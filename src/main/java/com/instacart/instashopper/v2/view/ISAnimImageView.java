/*
 * Shows a bitmap whose image matrix moves between a start and an end matrix as a single fraction
 * is set. init must run first: it stores both matrices that every interpolation reads and places
 * the image at the start matrix.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.Keep;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ISAnimImageView extends AppCompatImageView {

  private Matrix mInitMatrix;
  private Matrix mFinalMatrix;
  private float mTime;

  public ISAnimImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void init(Bitmap bm, Matrix initMatrix, Matrix finalMatrix) {
    mInitMatrix = initMatrix;
    mFinalMatrix = finalMatrix;
    setImageBitmap(bm);
    setImageMatrix(initMatrix);
  }

  @Keep
  public void setInterpolation(float time) {
    mTime = time;
    setImageMatrix(getInterpolatedMatrix(time));
  }

  /**
   * Blends each of the nine matrix entries linearly. An entry of 1 at the start and 3 at the end
   * gives 2 at t = 0.5, and t outside 0 to 1 extrapolates rather than clamps.
   */
  private Matrix getInterpolatedMatrix(float t) {
    Matrix matrix = new Matrix();
    float[] initValues = new float[9];
    mInitMatrix.getValues(initValues);
    float[] finalValues = new float[9];
    mFinalMatrix.getValues(finalValues);

    float[] values = new float[9];
    for (int i=0; i<values.length; i++) {
      values[i] = (1-t)*initValues[i] + t*finalValues[i];
    }

    matrix.setValues(values);
    return matrix;
  }
}
