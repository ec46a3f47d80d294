package com.instacart.library.animation;

import android.view.animation.Animation;

/**
 * View animation listener with empty methods, so subclasses override only what they need.
 */
public abstract class ILAnimationListenerStub implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
