/*
 * CoordinatorLayout that holds a swipeable button with top, bottom and swipe text plus a swipe
 * icon. setSwipeListener puts a SwipeDismissBehavior on mButton's layout params, so a start-to-end
 * swipe reports dismissal to the listener and a tap plays a reveal animation. Passing null removes
 * the behavior and puts the button back in place. reset moves the button back to its left edge at
 * full opacity after a swipe. The detach and touch overrides log any Throwable from the base class
 * instead of letting it propagate.
 */
package com.instacart.instashopper.v2.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILV;

import timber.log.Timber;

public class ISSwipeButton extends CoordinatorLayout {
    private static final String TAG = ISSwipeButton.class.getSimpleName();

    @Bind(R.id.is_swipe_button) View mButton;
    @Bind(R.id.is_swipe_text) TextView mTextView;
    @Bind(R.id.is_swipeButton_textTop) TextView mTopTextView;
    @Bind(R.id.is_swipeButton_textBottom) TextView mBottomTextView;
    @Bind(R.id.is_swipeButton_swipeIcon) View mSwipeIcon;

    public ISSwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every public method uses these bound fields, so none may be called before inflation
        // finishes.
        ButterKnife.bind(this);
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        }
        catch (Throwable e) {
            Timber.tag(TAG).w(e, "onDetachedFromWindow exc");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        }
        catch (Throwable e) {
            Timber.tag(TAG).w(e, "onTouchEvent exc");
        }

        // After a failure the event is reported as consumed.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        }
        catch (Throwable e) {
            Timber.tag(TAG).w(e, "onInterceptTouchEvent exc");
        }

        // Returning true after a failure makes this layout take over the rest of the gesture, so
        // its children stop receiving it.
        return true;
    }

    /**
     * SwipeDismissBehavior asks this when it captures mButton; CoordinatorLayout's own version would
     * cancel the behavior's drag, so the request only goes on to the parent.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Without a parent the request is dropped.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    private void playRevealAnimation() {
        // The animator is loaded fresh on each tap, so rapid taps start separate animators on
        // mButton.
        Animator animator = AnimatorInflater.loadAnimator(getContext(), R.animator.reveal_swipe);
        animator.setTarget(mButton);
        animator.start();
    }

    //
    // Public Api
    //
    public View getButton() {
        return mButton;
    }

    /**
     * The top view gets the default label, and mTextView gets the label for the swiping state.
     */
    public void setButtonText(int defaultStringId, int swipingStringId) {
        mTopTextView.setText(defaultStringId);
        mTextView.setText(swipingStringId);
    }

    public void setColors(@DrawableRes int background, @ColorRes int textBackgroundId) {
        ISV.setBackgroundDrawable(mButton, background);
        // textBackgroundId must be a color resource, which is resolved to a color value before it
        // is applied.
        mTextView.setBackgroundColor(getResources().getColor(textBackgroundId));
    }

    public void setSwipeListener(final SwipeDismissBehavior.OnDismissListener listener) {
        // mButton must be a direct child of this CoordinatorLayout, or this cast fails.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mButton.getLayoutParams();
        if (listener != null) {
            SwipeDismissBehavior<CardView> swipeDismissBehavior = new SwipeDismissBehavior<>();
            swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
            swipeDismissBehavior.setStartAlphaSwipeDistance(10000);
            swipeDismissBehavior.setListener(listener);

            params.setBehavior(swipeDismissBehavior);

            // Tapping instead of swiping plays the reveal animator on the button.
            mButton.setOnClickListener(v -> playRevealAnimation());
        }
        else {
            // An offset of minus the left edge moves the button's left to 0. For example, left 120
            // gives an offset of -120, which undoes a partial swipe. Alpha 1 undoes any fade.
            mButton.offsetLeftAndRight(-mButton.getLeft());
            mButton.setAlpha(1);
            params.setBehavior(null);

            mButton.setOnClickListener(null);
        }
        // The swipe icon shows only while a listener is set.
        ILV.setVisibility(mSwipeIcon, listener != null);
    }

    /**
     * Restores position and opacity like the null-listener branch, but keeps the behavior and
     * click listener attached.
     */
    public void reset() {
        mButton.offsetLeftAndRight(-mButton.getLeft());
        mButton.setAlpha(1);
    }

    public void setText(int string) {
        mTopTextView.setText(string);
    }

    public void setTopBottomText(int stringTop, int stringBottom) {
        mTopTextView.setText(stringTop);
        mBottomTextView.setText(stringBottom);
        // Makes the bottom text visible, and nothing in this class hides it again.
        mBottomTextView.setVisibility(View.VISIBLE);
    }
}
