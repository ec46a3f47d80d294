package com.instacart.library.animation;

import android.animation.Animator;

/**
 * Animator listener with empty methods, so subclasses override only what they need.
 */
public abstract class ILAnimatorListenerStub implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
