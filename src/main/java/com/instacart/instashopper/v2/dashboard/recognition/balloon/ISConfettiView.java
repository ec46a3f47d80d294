/*
 * One animated confetti piece: setConfetti picks a tinted icon and sizes the view to it,
 * setDimensions parks the piece at the bottom centre of a square region, and newAnimator flies it
 * out to the region origin plus its offset, then drops it back while fading it out. Calls must
 * come in that order: setDimensions reads the icon width set by setConfetti, and the animators
 * read mOrigin and mWidth from setDimensions when they are built.
 */
package com.instacart.instashopper.v2.dashboard.recognition.balloon;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.instacart.instashopper.v2.R;

import java.util.Random;

public class ISConfettiView extends View {

	/**
	 * Shared by every piece, so that pieces built together get different start delays and end
	 * angles.
	 */
	private static final Random RANDOM = new Random();

	private PointF mOrigin;
	private float mWidth;

	private int mIconWidth;
	private Point mOffset;

	public enum ICConfettiStyle {
		CIRCLE(R.drawable.is_confetti_circle),
		STAR(R.drawable.is_confetti_star_small),
		STREAM(R.drawable.is_confetti_stream_small),
		STREAM_LARGE(R.drawable.is_confetti_stream_large);

		public final int iconResId;

		ICConfettiStyle(int iconResId) {
			this.iconResId = iconResId;
		}
	}

	public enum ICConfettiColor {
		BLUE(Color.rgb(27, 188, 222)),
		RED(Color.rgb(231, 0, 62)),
		YELLOW(Color.rgb(248, 190, 28));

		public final int color;

		ICConfettiColor(int color) {
			this.color = color;
		}
	}


	public ISConfettiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The offset is relative to the origin set later in setDimensions, and gives the point the
	 * reveal moves the piece to.
	 */
	public void setConfetti(ICConfettiStyle confettiStyle, ICConfettiColor confettiColor, Point offset) {

		mOffset = offset;

		Bitmap bm = BitmapFactory.decodeResource(getResources(), confettiStyle.iconResId);
		Drawable drawable = new BitmapDrawable(getResources(), bm);
		// SRC_IN keeps the icon's alpha shape but replaces every visible pixel's colour with the
		// chosen confetti colour.
		drawable.setColorFilter(new PorterDuffColorFilter(confettiColor.color, PorterDuff.Mode.SRC_IN));
		//noinspection deprecation
		setBackgroundDrawable(drawable);
		// Kept so that setDimensions can centre the piece horizontally inside the region.
		mIconWidth = drawable.getIntrinsicWidth();
		setLayoutParams(new FrameLayout.LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
	}

	public Point getOffset() {
		return mOffset;
	}

	public int getIconWidth() {
		return mIconWidth;
	}

	/**
	 * Both children start together, and the delay makes the hide begin at half the duration. For
	 * 1000 ms: alpha takes 200 ms, movement takes 400 ms after a delay of up to 100 ms, and the
	 * hide runs from 500 ms for 588 ms (1000 / 1.7 truncated).
	 */
	public Animator newAnimator(long animDuration) {
		AnimatorSet animatorSet = new AnimatorSet();

		Animator hideAnim = newHideAnimator(animDuration);
		hideAnim.setStartDelay(animDuration / 2);
		animatorSet.play(newRevealAnimator(animDuration));
		animatorSet.play(hideAnim);

		return animatorSet;
	}

	private Animator newHideAnimator(long animDuration) {

		AnimatorSet animatorSet = new AnimatorSet();
		// A duration set on the set overrides the durations of both the y and the alpha animators
		// inside it.
		animatorSet.setDuration((long) (animDuration / 1.7));

		// The target y equals the starting y from setDimensions, so the piece falls back to where
		// it began while it fades out.
		Animator yAnim = ObjectAnimator.ofFloat(this, "y", mOrigin.y + mWidth);
		Animator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0F);
		animatorSet.play(yAnim);
		animatorSet.play(alphaAnim);

		return animatorSet;
	}

	private Animator newRevealAnimator(long animDuration) {
		// With a single value, the animator runs from the view's alpha at start time up to fully
		// opaque.
		Animator alphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1);
		alphaAnim.setDuration((long) (animDuration * 0.2));

		AnimatorSet positionAnimSet = new AnimatorSet();
		long positionDuration = (long) (animDuration * 0.4);
		positionAnimSet.setDuration(positionDuration);

		// A tension of 1.2 makes the piece overshoot its target a little and then settle back.
		positionAnimSet.setInterpolator(new OvershootInterpolator(1.2F));

		// add some randomness to starting delay of confetti animation
		long startDelay = (long) (RANDOM.nextFloat() * positionDuration * 0.25);

		// Every motion animator shares the same random delay, so x, y and rotation stay in step,
		// e.g. a 400 ms movement gets a delay of 0 to 100 ms.
		Animator xAnim = ObjectAnimator.ofFloat(this, "x", mOrigin.x + getOffset().x);
		xAnim.setStartDelay(startDelay);
		Animator yAnim = ObjectAnimator.ofFloat(this, "y", mOrigin.y + getOffset().y);
		yAnim.setStartDelay(startDelay);
		// The end angle falls in [0, 360) degrees and is fixed when the animator is built.
		Animator rotationAnim = ObjectAnimator.ofFloat(this, "rotation", RANDOM.nextFloat() * 360);
		rotationAnim.setStartDelay(startDelay);

		positionAnimSet.play(xAnim);
		positionAnimSet.play(yAnim);
		positionAnimSet.play(rotationAnim);

		AnimatorSet revealAnimSet = new AnimatorSet();
		revealAnimSet.play(alphaAnim);
		revealAnimSet.play(positionAnimSet);

		return revealAnimSet;
	}

	public void setDimensions(PointF origin, float width) {
		mOrigin = origin;
		mWidth = width;
		// Centres the icon across the region and puts it at the region's bottom edge, e.g. origin
		// (100, 50), width 200 and icon 40 give x 180 and y 250.
		setX(origin.x + (width - getIconWidth()) / 2);
		setY(origin.y + width);
	}
}
