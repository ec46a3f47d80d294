package com.instacart.instashopper.v2.view;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detects a double tap made with two fingers: two quick two-finger taps in a row. Feed it every
 * touch event; it calls {@link #onTwoFingerDoubleTap} on the event that ends the second tap.
 */
public abstract class ISSimpleTwoFingerDoubleTapDetector {

  private static final int TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();

  /** Whether the gesture in progress had two fingers down and no more. */
  private boolean mTwoFingers;
  /** End time of the last two-finger tap, or 0 when there is none to pair with. */
  private long mLastTapEndTime;

  /**
   * Returns true when the event completed a two-finger double tap.
   */
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mTwoFingers = false;
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        mTwoFingers = event.getPointerCount() == 2;
        break;
      case MotionEvent.ACTION_UP:
        // A tap lasts no longer than the timeout from the first finger down.
        boolean tap = mTwoFingers && event.getEventTime() - event.getDownTime() <= TAP_TIMEOUT;
        mTwoFingers = false;
        if (!tap) {
          mLastTapEndTime = 0;
        } else if (mLastTapEndTime != 0 && event.getDownTime() - mLastTapEndTime <= TAP_TIMEOUT) {
          mLastTapEndTime = 0;
          onTwoFingerDoubleTap(event);
          return true;
        } else {
          mLastTapEndTime = event.getEventTime();
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        mTwoFingers = false;
        mLastTapEndTime = 0;
        break;
      default:
        break;
    }
    return false;
  }

  public abstract void onTwoFingerDoubleTap(MotionEvent event);
}
