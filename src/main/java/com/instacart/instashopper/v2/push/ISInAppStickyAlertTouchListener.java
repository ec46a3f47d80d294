/*
 * Turns raw touches on a floating alert into either a horizontal swipe or a tap. A GestureDetector
 * sees each event first, and a confirmed single tap reports onClicked and skips swipe handling.
 * Otherwise DOWN records the start point, MOVE writes the drag offset into the caller's layout
 * params and mirrors it as the content view's translation, and UP either flings the content off
 * screen and reports onDismissed or bounces it back to rest.
 */
package com.instacart.instashopper.v2.push;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;

import com.instacart.instashopper.v2.R;

/**
* Listens to touch events and communicates user interaction events to the specified listener
 */
public class ISInAppStickyAlertTouchListener implements View.OnTouchListener {

    private final GestureDetector mGestureDetector;
    private int initialX;
    private float mScreenWidth;
    private float initialTouchX;
    private View mInAppAlertContentView;
    /**
     * Shared with the caller; this listener overwrites its x and y on every move.
     */
    private final WindowManager.LayoutParams mParams;
    private final View mInAppAlertContainer;
    private InAppStickyAlertListener mListener;

    public ISInAppStickyAlertTouchListener(View inAppAlertViewContainer,
                                           float screenWidth,
                                           WindowManager.LayoutParams params,
                                           InAppStickyAlertListener listener) {
        this.mScreenWidth = screenWidth;
        this.mParams = params;
        this.mInAppAlertContainer = inAppAlertViewContainer;
        this.mGestureDetector = new GestureDetector(inAppAlertViewContainer.getContext(), new SingleTapConfirm());
        this.mListener = listener;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mGestureDetector.onTouchEvent(event) ) {
            mListener.onClicked();
            return true;
            
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // initialX is always zero, so x during a drag is just the finger's offset from
                // this down point. Returning true keeps the following MOVE and UP events coming to
                // this listener.
                initialX = 0;
                initialTouchX = event.getRawX();
                return true;
            case MotionEvent.ACTION_UP:
                // The threshold is half the screen width. With a width of 1080, an x of -600
                // passes and animates to -1080 (off to the left), while an x of 300 bounces back
                // to 0 over 700 ms. onDismissed fires at once, not when the animation ends.
                if (Math.abs(mParams.x) > (mScreenWidth * .50)) {
                    final int direction = mParams.x < 0 ? -1 : 1;
                    final float destX = direction * mScreenWidth;
                    getInAppAlertContentView().animate()
                            .translationX(destX)
                            .setDuration(280)
                            .start();
                    mListener.onDismissed();

                } else {
                    getInAppAlertContentView().animate()
                            .translationX(0)
                            .translationY(0)
                            .setDuration(700)
                            .setInterpolator(new BounceInterpolator())
                            .start();

                }


                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: a down at raw X 300 followed by a move to 420 gives x 120. y stays
                // pinned at 0, so the alert only slides sideways.
                mParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                mParams.y = 0;
                getInAppAlertContentView().setTranslationX(mParams.x);
                getInAppAlertContentView().setTranslationY(mParams.y);
                return true;
        }
        return false;
    }

    private static class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Returning true makes onTouchEvent report a tap's ACTION_UP as handled, which onTouch
            // turns into onClicked instead of swipe handling.
            return true;
        }
    }

    private View getInAppAlertContentView() {
        // The content view is looked up inside the container once and cached for later events.
        if ( mInAppAlertContentView == null ) {
            mInAppAlertContentView = mInAppAlertContainer.findViewById(R.id.is_stickyInAppAlert_content);
        }

        return mInAppAlertContentView;
    }

    public interface InAppStickyAlertListener {
        void onClicked();
        void onDismissed();
    }
}
