/*
 * Shows a view as a toast inside an activity. The view is either supplied directly or inflated
 * into a shared FrameLayout on the window's decor view, pinned to the bottom center. show makes
 * the view visible, optionally through an in-animation started on the next pre-draw. It then posts
 * itself on a main-looper handler, so run calls cancel after the duration. cancel hides the view,
 * waiting for the out-animation to end if one is set. mAnimation holds whichever animation was
 * last started and is shared between show and cancel.
 */
package com.instacart.library.toast;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.instacart.library.R;
import com.instacart.library.animation.ILAnimationListenerStub;
import com.instacart.library.animation.ILOnPreDrawListenerWrapper;
import com.instacart.library.util.ILV;

public class ILViewToast implements ILToast, Runnable {

    private static final int DEFAULT_DURATION = 4000;
    /**
     * Also read by ILToastManager to decide when to show the next toast.
     */
    private int mDuration = DEFAULT_DURATION;

    private Activity mActivity;
    private FrameLayout mContainer;
    private View mView;
    private String mTag;
    private Animation mInAnimation;
    private Animation mOutAnimation;
    private Animation mAnimation;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public ILViewToast(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void cancel() {
        if (ILV.isVisible(mView)) {
            // Stops a running in-animation before the out-animation takes its place.
            if (mAnimation != null) mAnimation.cancel();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Detaches the finished animation from the view before hiding it.
                    mView.setAnimation(null);
                    ILV.setVisibility(mView, false);
                }
            };

            if (mOutAnimation != null) {
                mAnimation = mOutAnimation;
                mAnimation.setAnimationListener(new ILAnimationListenerStub() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        runnable.run();
                    }
                });
                mView.startAnimation(mAnimation);
            } else {
                runnable.run();
            }
        }
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public void show() {
        // Acts only when no animation has been recorded yet and ILV reports the view as not
        // visible.
        if (mAnimation == null && !ILV.isVisible(mView)) {
            if (mInAnimation != null) {
                mAnimation = mInAnimation;
                mAnimation.setAnimationListener(new ILAnimationListenerStub() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mView.setAnimation(null);
                    }
                });

                // Deferring to pre-draw makes the view visible and starts the animation only when
                // the view is about to be drawn, after layout.
                ILOnPreDrawListenerWrapper.runOnce(mView, new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        ILV.setVisibility(mView, true);
                        mView.startAnimation(mAnimation);

                        // Returning true lets the current draw pass go ahead.
                        return true;
                    }
                });
            } else {
                ILV.setVisibility(mView, true);
            }
            
            // The auto-dismiss delay is counted from show, not from the end of the in-animation.
            mHandler.postDelayed(this, mDuration);
        }
    }

    @Override
    public void run() {
        cancel();
    }

    private void ensureContainer() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        // Looking the container up by id keeps every toast of this window in one FrameLayout; it
        // is created and added to the decor only on first use.
        mContainer = (FrameLayout) decor.findViewById(R.id.il__toast_container);

        if (mContainer == null) {
            mContainer = new FrameLayout(mActivity);
            mContainer.setId(R.id.il__toast_container);
            decor.addView(mContainer);
        }

        // Bringing it to the front keeps toasts drawn above the decor's other children.
        mContainer.bringToFront();
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    public void setInAnimation(int inAnimation) {
        this.mInAnimation = AnimationUtils.loadAnimation(mActivity, inAnimation);
    }

    public void setOutAnimation(int outAnimation) {
        this.mOutAnimation = AnimationUtils.loadAnimation(mActivity, outAnimation);
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public void setView(View view) {
        this.mView = view;
    }

    public View getView() {
        return mView;
    }

    /**
     * Requires a non-null layoutParams; its gravity is overwritten so the view sits at the bottom
     * center of the container.
     */
    public void setLayoutResId(int layoutResId, FrameLayout.LayoutParams layoutParams) {
        ensureContainer();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Passing the container with attachToRoot false gives inflation its layout parameter type
        // without adding the view; addView below attaches it with the given parameters.
        mView = inflater.inflate(layoutResId, mContainer, false);

        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mContainer.addView(mView, layoutParams);
    }
}
