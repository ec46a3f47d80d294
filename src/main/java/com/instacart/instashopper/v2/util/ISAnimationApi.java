/*
 * Static helpers that build view animations: a grow-then-shrink scale, an endless scale pulse, a
 * looping two-drawable crossfade background and a vertical translation. pause and resume use
 * Animator pause support on API 19 and above, and below that fall back to cancelling and then
 * restarting at a saved play time. None of the builders start their animation; crossfade only
 * installs the drawable as the view's background.
 */
package com.instacart.instashopper.v2.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;

public class ISAnimationApi {

    /**
     * With expansionFactor 0.2 the view scales to 1.2 and then back to 1.0. Both steps use the
     * default duration, and the overshoot interpolator carries each step briefly past its target.
     */
    public static AnimatorSet growShrink(View view, float expansionFactor) {
        PropertyValuesHolder growX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f + expansionFactor);
        PropertyValuesHolder growY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f + expansionFactor);
        ObjectAnimator growAnimation = ObjectAnimator.ofPropertyValuesHolder(view, growX, growY);
        growAnimation.setInterpolator(new OvershootInterpolator());

        PropertyValuesHolder shrinkX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f);
        PropertyValuesHolder shrinkY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f);
        ObjectAnimator shrinkAnimation = ObjectAnimator.ofPropertyValuesHolder(view, shrinkX, shrinkY);
        shrinkAnimation.setInterpolator(new OvershootInterpolator());

        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playSequentially(growAnimation, shrinkAnimation);

        return animSetXY;
    }

    /**
     * With expansionFactor 0.1 the view scales toward 1.1 over 500 ms and then reverses back,
     * repeating forever until cancelled.
     */
    public static ObjectAnimator pulse(View view, float expansionFactor) {
        ObjectAnimator pulseAnimation = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f + expansionFactor),
                PropertyValuesHolder.ofFloat("scaleY", 1f + expansionFactor));
        pulseAnimation.setDuration(500);
        pulseAnimation.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimation.setRepeatMode(ValueAnimator.REVERSE);

        return pulseAnimation;
    }

    public static AnimationDrawable crossfade(View btn, @DrawableRes int from, @DrawableRes int to) {
        AnimationDrawable drawable = new AnimationDrawable();
        // Each frame shows for 900 ms with an 800 ms enter fade and an 850 ms exit fade; the
        // non-one-shot setting loops the pair.
        drawable.addFrame(ISV.getDrawableMutated(btn.getContext(), from), 900);
        drawable.addFrame(ISV.getDrawableMutated(btn.getContext(), to), 900);
        drawable.setOneShot(false);
        drawable.setEnterFadeDuration(800);
        drawable.setExitFadeDuration(850);

        ILV.setBackgroundDrawable(btn, drawable);
        return drawable;
    }

    public static ObjectAnimator translateY(View view, int yTranslation) {
        // The target is an absolute translationY in pixels, so repeated calls with the same value
        // do not move the view further.
        ObjectAnimator moveUpAnimation = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, yTranslation);
        moveUpAnimation.setDuration(500);
        moveUpAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        return moveUpAnimation;
    }

    /**
     * The play time is captured before pausing because the pre-19 path cancels, and the caller
     * must hand this value back to resume.
     */
    public static long pause(ObjectAnimator animation) {
        long currentPlayTime = animation.getCurrentPlayTime();
        if (Build.VERSION.SDK_INT >= 19) {
            animation.pause();
        } else {
            animation.cancel();
        }
        return currentPlayTime;
    }

    /**
     * On API 19 and above currentPlayTime is ignored, and an animator that was not paused restarts
     * from the beginning. Below 19, a pulse cancelled at 300 ms is restarted and then seeked to
     * 300 ms; a negative time skips the seek.
     */
    public static void resume(ObjectAnimator animation, long currentPlayTime) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (animation.isPaused()) {
                animation.resume();
            } else {
                animation.start();
            }
        } else {
            animation.start();
            if (currentPlayTime > -1) {
                animation.setCurrentPlayTime(currentPlayTime);
            }
        }
    }

}
