/*
 * Holds a set of ISConfettiView pieces and starts each one invisible. On layout it forwards the
 * shared origin and width to every piece, and newAnimator combines their animators into one set
 * that plays them together.
 */
package com.instacart.instashopper.v2.dashboard.recognition.balloon;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.instacart.instashopper.v2.dashboard.recognition.balloon.ISConfettiView.ICConfettiColor;
import com.instacart.instashopper.v2.dashboard.recognition.balloon.ISConfettiView.ICConfettiStyle;

public class ISAvailableConfettiiView extends FrameLayout {


    public ISAvailableConfettiiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addConfettiView(ICConfettiStyle style, ICConfettiColor color, Point position) {
        ISConfettiView confetti = new ISConfettiView(getContext(), null);
        confetti.setConfetti(style, color, position);
        confetti.setAlpha(0);
        addView(confetti);
    }

    public void setDimensions(PointF mOrigin, float mWidth) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is cast to ISConfettiView, so adding any other view type here makes this
            // method and newAnimator throw ClassCastException.
            ISConfettiView confetti = (ISConfettiView) getChildAt(i);
            confetti.setDimensions(mOrigin, mWidth);
        }
    }

    public Animator newAnimator(long time) {
        AnimatorSet confettiSet = new AnimatorSet();
        // The whole burst waits a fifth of the given time. For 2000 ms it starts after 400 ms, and
        // each piece still receives the full 2000.
        confettiSet.setStartDelay((long) (time * 0.2));
        for (int i = 0; i < getChildCount(); i++) {
            ISConfettiView confetti = (ISConfettiView) getChildAt(i);
            confettiSet.play(confetti.newAnimator(time));
        }
        return confettiSet;
    }


}
