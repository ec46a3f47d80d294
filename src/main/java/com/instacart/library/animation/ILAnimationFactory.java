/*
 * Builds unstarted Android property animators for status bar color, X or Y position, alpha fades
 * that also switch the view's visibility, and elevation. Each factory sets the duration and
 * returns the animator, so starting, combining into sets and canceling stay with the caller. The
 * color animator pairs an ArgbEvaluator with the nested listener, which holds the activity's
 * Window and writes each interpolated color to the status bar.
 */
package com.instacart.library.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

@SuppressWarnings("PMD.GodClass")
public class ILAnimationFactory {

  /**
   * Private so the class is only used through its static factory methods.
   */
  private ILAnimationFactory() {
  }

  /**
   * Returns an animator that changes the color of the status bar.
   *
   * @return an animator that changes the color of the status bar.
   */
  public static ValueAnimator getStatusBarColorAnimator(final Activity activity, int startColorId,
      int endColorId, int duration) {
    // getColor turns the resource ids into packed ARGB ints. They are boxed because ofObject takes
    // objects, and ArgbEvaluator blends each channel on its own rather than the raw int values.
    Integer startColor = activity.getResources().getColor(startColorId);
    Integer endColor = activity.getResources().getColor(endColorId);
    ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
    // The Window is captured once, here, and receives the color on every frame.
    animator.addUpdateListener(new StatusBarColorUpdateListener(activity.getWindow()));
    animator.setDuration(duration);
    return animator;
  }

  /**
   * Returns an animator that animates a views X co-ordinate.
   */
  public static ObjectAnimator getHorizontalAnimation(Context context, View view, float xFrom,
      float xTo, int duration, int interpolatorId) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.X, xFrom, xTo);
    animator.setDuration(duration);
    // interpolatorId is an interpolator resource id; AnimationUtils loads a new interpolator from
    // it on every call.
    animator.setInterpolator(AnimationUtils.loadInterpolator(context, interpolatorId));
    return animator;
  }

  /**
   * Returns an animator that animates a views Y co-ordinate.
   */
  public static ObjectAnimator getVerticalAnimation(Context context, View view, float yFrom,
      float yTo, int duration, int interpolatorId) {
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.Y, yFrom, yTo);
    animator.setDuration(duration);
    animator.setInterpolator(AnimationUtils.loadInterpolator(context, interpolatorId));
    return animator;
  }

  /**
   * returns an animator that fades a view change it's visibility.
   */
  public static Animator getAlphaAnimation(final View view, boolean fadeIn, int duration,
      float fromAlpha, float toAlpha) {
    // Defaults the hidden state to View.GONE, so a faded-out view also stops taking layout space.
    return getAlphaAnimation(view, fadeIn, duration, fromAlpha, toAlpha, View.GONE);
  }

  /**
   * returns an animator that fades a view change it's visibility.
   */
  public static Animator getAlphaAnimation(final View view, boolean fadeIn, int duration,
      float fromAlpha, float toAlpha, final int hideVisibility) {
    Animator animator;
    if (fadeIn) {
      // The view is made VISIBLE at start so the rising alpha can be seen even if it was hidden
      // before.
      animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
      animator.addListener(new ILAnimatorListenerStub() {
        @Override
        public void onAnimationStart(Animator animation) {
          view.setVisibility(View.VISIBLE);
        }
      });
    } else {
      // Fading out runs the same pair reversed, so callers pass one pair for both directions: with
      // fromAlpha 0 and toAlpha 1, fade in goes 0 to 1 and fade out goes 1 to 0.
      animator = ObjectAnimator.ofFloat(view, "alpha", toAlpha, fromAlpha);
      animator.addListener(new ILAnimatorListenerStub() {
        @Override
        public void onAnimationEnd(Animator animation) {
          // Visibility changes only at the end so the view stays shown while it fades; Animator
          // also calls onAnimationEnd after a cancel, so a canceled fade-out still hides the view.
          view.setVisibility(hideVisibility);
        }
      });
    }
    animator.setDuration(duration);
    return animator;
  }

  /**
   * returns an animator that affects elevation up or down.
   */
  public static Animator getTranslationZAnimator(final View view, boolean fadeIn, int duration,
      float fromZ, float toZ) {
    Animator animator;
    // translationZ exists only from Lollipop, so older releases get an empty AnimatorSet with no
    // duration, which callers can still start or add to a set without effect.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      animator = new AnimatorSet();
    } else {
      if (fadeIn) {
        // fadeIn true raises the view from fromZ to toZ; false runs the reverse.
        animator = ObjectAnimator.ofFloat(view, "translationZ", fromZ, toZ);
      } else {
        animator = ObjectAnimator.ofFloat(view, "translationZ", toZ, fromZ);
      }
      animator.setDuration(duration);
    }
    return animator;
  }

  public static class StatusBarColorUpdateListener
      implements ValueAnimator.AnimatorUpdateListener {

    private final Window mWindow;

    public StatusBarColorUpdateListener(Window window) {
      mWindow = window;
    }

    /**
     * Window.setStatusBarColor exists from API 21, so this listener must only run on Lollipop or
     * later; the annotation only silences the lint check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
      // The cast holds because the evaluator was given Integer endpoints.
      mWindow.setStatusBarColor((Integer) animation.getAnimatedValue());
    }
  }
}
