package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Animates a zoom level from 0 to a target over the short animation time, like a Scroller does for
 * positions: start it, then read {@link #getCurrentZoom()} after each {@link #computeZoom()} that
 * returns true.
 */
public class ISZoomer {

  private final Interpolator mInterpolator = new DecelerateInterpolator();
  private final long mAnimationDurationMillis;

  private boolean mFinished = true;
  private float mCurrentZoom;
  private long mStartRTC;
  private float mEndZoom;

  public ISZoomer(Context context) {
    mAnimationDurationMillis = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
  }

  /**
   * Stops the animation; with finished, the zoom jumps to its target.
   */
  public void forceFinished(boolean finished) {
    mFinished = finished;
    if (finished) {
      mCurrentZoom = mEndZoom;
    }
  }

  /**
   * Starts zooming from 0 towards endZoom (a fraction of the start size; negative zooms out).
   */
  public void startZoom(float endZoom) {
    mStartRTC = SystemClock.elapsedRealtime();
    mEndZoom = endZoom;
    mFinished = false;
    mCurrentZoom = 0f;
  }

  /**
   * Moves the zoom to the current time. Returns false once the animation is over.
   */
  public boolean computeZoom() {
    if (mFinished) {
      return false;
    }
    long elapsed = SystemClock.elapsedRealtime() - mStartRTC;
    if (elapsed >= mAnimationDurationMillis) {
      mFinished = true;
      mCurrentZoom = mEndZoom;
      return true;
    }
    float t = elapsed * 1f / mAnimationDurationMillis;
    mCurrentZoom = mEndZoom * mInterpolator.getInterpolation(t);
    return true;
  }

  public float getCurrentZoom() {
    return mCurrentZoom;
  }
}
