/*
 * Builds and plays a full-screen celebration: a background disc, three balloons, a bottom mask, a
 * message and confetti, stacked as children in the order they are added. The constructor creates
 * them and sizes the scene from the width of the bottom-mask bitmap. onLayout centers a square of
 * that width above the text and pushes the resulting origin and center to the children.
 * animateScene runs the confetti and a delayed balloon sequence in parallel, then restores the
 * animated properties and hides the view. Layout must happen before animateScene, because the
 * balloon animators read current sizes and positions when they are built.
 */
package com.instacart.instashopper.v2.dashboard.recognition.balloon;

import static com.instacart.library.util.ILDisplayUtils.dpToPx;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.recognition.balloon.ISConfettiView.ICConfettiColor;
import com.instacart.instashopper.v2.dashboard.recognition.balloon.ISConfettiView.ICConfettiStyle;
import com.instacart.library.util.ILV;

public class ISAvailableView extends FrameLayout {

    /**
     * Top-left corner of the centered square, refilled on every layout and handed to the confetti.
     */
    private final PointF mOrigin;
    private final ISAvailableBackgroundView mBackgroundView;
    private final ISAvailableConfettiiView mConfettiView;
    private final ISBottomMaskView mBottomMaskView;
    private final TextView mTextView;
    private final ISBalloonView mBalloonView1;
    private final ISBalloonView mBalloonView2;
    private final ISBalloonView mBalloonView3;
    private Bitmap mBitmapBottomMask;
    /**
     * Pixel width of the bottom-mask bitmap. It is the side of the square the scene is centered on
     * and the starting diameter of the background disc.
     */
    private final float mWidth;

    /**
     * One instance shared with the background and the bottom mask, which store the reference, so
     * onLayout updates it in place.
     */
    private final PointF mCenter;

    public ISAvailableView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mOrigin = new PointF();

        mBitmapBottomMask = BitmapFactory.decodeResource(getResources(), R.drawable.is_intro_bottom_mask);

        mWidth = mBitmapBottomMask.getWidth();


        mCenter = new PointF();

        mBackgroundView = new ISAvailableBackgroundView(context, attrs);
        // The disc starts out filling the square exactly, with diameter mWidth;
        // onBalloonAnimationEnd restores this value.
        mBackgroundView.setRadius(mWidth / 2);

        mConfettiView = new ISAvailableConfettiiView(context, attrs);
        mConfettiView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mBottomMaskView = new ISBottomMaskView(context, attrs);
        mBottomMaskView.setWidth(mWidth);

        mTextView = new TextView(context, attrs);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // animateScene overwrites this text with its argument before playing.
        mTextView.setText(Html.fromHtml(String.format("Instacart is available in <br><b>%s</b>", "94609")));



        mBalloonView1 = new ISBalloonView(context, attrs);
        mBalloonView1.setColor(Color.rgb(248, 190, 28));
        // Offsets in pixels from the string's start point: index 0 is the loose end, and indexes 1
        // and 2 are the two Bezier control points, as read by ISBalloonView.onDraw.
        mBalloonView1.setStringOffsets(new Point[]{new Point(dpToPx(0), dpToPx(130)), new Point(dpToPx(40), dpToPx(80)), new Point(dpToPx(0), dpToPx(80))});
        // With no setColor call, this balloon keeps the bitmap's own colors. It shares its string
        // shape with the third balloon.
        mBalloonView2 = new ISBalloonView(context, attrs);
        mBalloonView2.setStringOffsets(new Point[]{new Point(dpToPx(0), dpToPx(130)), new Point(dpToPx(-40), dpToPx(80)), new Point(dpToPx(30), dpToPx(80))});
        mBalloonView3 = new ISBalloonView(context, attrs);
        mBalloonView3.setColor(Color.rgb(27, 188, 222));
        mBalloonView3.setStringOffsets(new Point[]{new Point(dpToPx(0), dpToPx(130)), new Point(dpToPx(-40), dpToPx(80)), new Point(dpToPx(30), dpToPx(80))});


        // Add order is draw order: the disc is at the back, balloons 1, 3 and 2 sit above it, then
        // come the mask over the balloons, the text, and the confetti on top.
        addView(mBackgroundView);
        addView(mBalloonView1);
        addView(mBalloonView3);
        addView(mBalloonView2);
        addView(mBottomMaskView);
        addView(mTextView);
        addView(mConfettiView);

        post(new Runnable() {
            @Override
            public void run() {
            }
        });


        // Big Center Circle
        mConfettiView.addConfettiView(ICConfettiStyle.CIRCLE, ICConfettiColor.BLUE, new Point(dpToPx(-46 + 114), dpToPx(-46)));

        // Small Center Star
        mConfettiView.addConfettiView(ICConfettiStyle.STAR, ICConfettiColor.YELLOW, new Point(dpToPx(25), dpToPx(-15)));

        // Small bottom Left Circle
        mConfettiView.addConfettiView(ICConfettiStyle.CIRCLE, ICConfettiColor.RED, new Point(dpToPx(16), dpToPx(30)));

        // Large Streak bottom left Blue - Right to Left
        mConfettiView.addConfettiView(ICConfettiStyle.STREAM_LARGE, ICConfettiColor.BLUE, new Point(dpToPx(-23), dpToPx(93)));

        // 2 Big bottom left Circle
        mConfettiView.addConfettiView(ICConfettiStyle.CIRCLE, ICConfettiColor.YELLOW, new Point(dpToPx(-13), dpToPx(160)));

        // Every piece is added at alpha 0 at a dp position converted to pixels, and later pieces
        // draw above earlier ones.
        mConfettiView.addConfettiView(ICConfettiStyle.STREAM_LARGE, ICConfettiColor.BLUE, new Point(dpToPx(62), dpToPx(74)));

        // 2 Big bottom left Star Middle/end - Right to Left
        mConfettiView.addConfettiView(ICConfettiStyle.STAR, ICConfettiColor.BLUE, new Point(dpToPx(55), dpToPx(155)));
        mConfettiView.addConfettiView(ICConfettiStyle.STAR, ICConfettiColor.BLUE, new Point(dpToPx(110), dpToPx(247)));

        // Big Right top Star
        mConfettiView.addConfettiView(ICConfettiStyle.STAR, ICConfettiColor.YELLOW, new Point(dpToPx(145), dpToPx(45)));

        // 2 Center Streams
        mConfettiView.addConfettiView(ICConfettiStyle.STREAM, ICConfettiColor.RED, new Point(dpToPx(140), dpToPx(184)));
        mConfettiView.addConfettiView(ICConfettiStyle.STREAM, ICConfettiColor.YELLOW, new Point(dpToPx(175), dpToPx(-40)));

        // Right side of mask star, mid and lower
        mConfettiView.addConfettiView(ICConfettiStyle.STAR, ICConfettiColor.BLUE, new Point(dpToPx(240), dpToPx(-20)));
        mConfettiView.addConfettiView(ICConfettiStyle.STAR, ICConfettiColor.BLUE, new Point(dpToPx(215), dpToPx(20)));

        // Stream above right big star, top right mask
        mConfettiView.addConfettiView(ICConfettiStyle.STREAM, ICConfettiColor.RED, new Point(dpToPx(262), dpToPx(110)));

        // Large stream right side top
        mConfettiView.addConfettiView(ICConfettiStyle.STREAM_LARGE, ICConfettiColor.YELLOW, new Point(dpToPx(255), dpToPx(27)));

        // Right side bottom circle
        mConfettiView.addConfettiView(ICConfettiStyle.CIRCLE, ICConfettiColor.BLUE, new Point(dpToPx(248), dpToPx(173)));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout runs first so the text view already has its laid-out height when it is
        // used below. The setX and setY calls then reposition the balloons after the frame has
        // placed them.
        super.onLayout(changed, l, t, r, b);

        int w = r - l;
        int h = b - t;

        float left = (w - mWidth) / 2;
        // The block made of square, 20 dp gap and text is centered vertically. Example: h 1000,
        // mWidth 400, text 100 and 20 dp as 60 px give top (1000 - 400 - 160) / 2 = 220.
        float top = (h - mWidth - (mTextView.getHeight() + dpToPx(20))) / 2;

        mBalloonView1.setX(left + dpToPx(13));
        mBalloonView1.setY(top + dpToPx(80));

        mBalloonView2.setX(left + dpToPx(62));
        mBalloonView2.setY(top - dpToPx(14));

        mBalloonView3.setX(left + dpToPx(105));
        mBalloonView3.setY(top + dpToPx(58));

        mOrigin.set(left, top);
        mConfettiView.setDimensions(mOrigin, mWidth);

        // Center of the square. With the same numbers, (1000 - 160) / 2 = 420, which is top plus
        // half of mWidth.
        mCenter.set(getWidth() / 2, (h - (mTextView.getHeight() + dpToPx(20))) / 2);
        mBackgroundView.setCenter(mCenter);

        mBottomMaskView.setCenter(mCenter);

        // The text sits 20 dp under the square: (1000 + 400 - 160) / 2 = 620 is the square's
        // bottom, and adding 60 gives 680.
        mTextView.setY((h + mWidth - (mTextView.getHeight() + dpToPx(20))) / 2 + dpToPx(20));
    }

    public void animateScene(String state) {
        mTextView.setText(state);

        // Timeline: the confetti starts at once with its own 400 ms delay, and the balloons start
        // after 1700 ms. The balloon set lasts 3000 ms, so the scene ends no earlier than 4700 ms.
        Animator confettiAnimator = mConfettiView.newAnimator(2000);

        Animator balloonAnimator = newBalloonAnimator(3000);
        balloonAnimator.setStartDelay(1700);


        AnimatorSet allSet = new AnimatorSet();

        allSet.play(confettiAnimator);
        allSet.play(balloonAnimator);

        allSet.start();
        // The end callback comes on a later frame, so attaching the listener after start still
        // catches it. It fires once both parts have finished.
        allSet.addListener(new com.instacart.library.animation.ILAnimatorListenerStub() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onBalloonAnimationEnd();
            }
        });

    }

    /**
     * Puts back the starting view alpha, disc radius, mask alpha, disc alpha and string time so a
     * later animateScene starts from the same look. It then passes this view and false to
     * ILV.setVisibility.
     */
    private void onBalloonAnimationEnd() {
        setAlpha(1);
        mBackgroundView.setRadius(mWidth / 2);
        mBottomMaskView.setAlpha(1);
        mBackgroundView.setCircleAlpha(255);
        mBalloonView1.setTime(0);
        mBalloonView2.setTime(0);
        mBalloonView3.setTime(0);
        ILV.setVisibility(this, false);
    }


    /**
     * All timings are fractions of time. With 3000 ms, balloon 1 rises for 1200 ms after a 300 ms
     * delay, balloon 3 for 1800 ms after 300 ms, and balloon 2 for 1500 ms after 900 ms.
     */
    private Animator newBalloonAnimator(long time) {

        Animator balloon1 = mBalloonView1.newAnimator((long) (time * 0.4), (long) (time * 0.1));
        Animator balloon3 = mBalloonView3.newAnimator((long) (time * 0.6), (long) (time * 0.1));
        Animator balloon2 = mBalloonView2.newAnimator((long) (time * 0.5), (long) (time * 0.3));

        // Starting animation
        Animator balloon1Go = ObjectAnimator.ofFloat(mBalloonView1, "y", new float[]{mBalloonView1.getY() - dpToPx(100)});
        // The target y is fixed now from the laid-out position, and the start y is read when the
        // animator runs. Balloon 1 lifts 100 dp and balloon 3 lifts 80 dp in the first 300 ms,
        // before their own rise begins.
        balloon1Go.setDuration((long) (time * 0.1));
        balloon1Go.setInterpolator(new LinearInterpolator());
        Animator balloon3Go = ObjectAnimator.ofFloat(mBalloonView3, "y", new float[]{mBalloonView3.getY() - dpToPx(80)});
        balloon3Go.setDuration((long) (time * 0.1));
        balloon3Go.setInterpolator(new LinearInterpolator());

        Animator bgColor = ObjectAnimator.ofInt(mBackgroundView, "circleAlpha", new int[]{255, 0});
        // Fades the disc from 255 to 0 between 900 and 2400 ms. At 0 the background view draws
        // nothing.
        bgColor.setStartDelay((long) (time * 0.3));
        bgColor.setDuration((long) (time * 0.5));

        Animator fullViewAlpha = ObjectAnimator.ofFloat(this, "alpha", new float[]{1f, 0f});
        // The whole scene fades out over the last 600 ms, from 2400 to 3000.
        fullViewAlpha.setStartDelay((long) (time * 0.8));
        fullViewAlpha.setDuration((long) (time * 0.2));

        Animator mask = ObjectAnimator.ofFloat(mBottomMaskView, "alpha", new float[]{1f, 0f});
        mask.setStartDelay((long) (time * 0.1));
        // Zero duration makes the mask vanish at once at 300 ms, just as the first lift ends.
        mask.setDuration(0);

        AnimatorSet radius = new AnimatorSet();

        // The disc first shrinks to 20 dp below half the square width over 450 ms, and radius2
        // then grows it over 1500 ms.
        Animator radius1 = ObjectAnimator.ofFloat(mBackgroundView, "radius", new float[]{mWidth / 2 - dpToPx(20)});
        radius1.setDuration((long) (time * 0.15));
        radius1.setInterpolator(new LinearInterpolator());

        PointF textViewCenter = new PointF(getWidth() / 2, (getHeight() - (mTextView.getHeight() + dpToPx(20))) / 2);
        // This is the distance from the center to a bottom corner. The center never lies below the
        // middle of the view, so those corners are the farthest points and the grown disc covers
        // everything. Example: a 1080 by 1920 view with 160 px of text and gap gives center y 880
        // and sqrt(1040² + 540²), about 1172.
        float radiusThree = (float) Math.sqrt((getHeight() - textViewCenter.y) * (getHeight() - textViewCenter.y)
                + getWidth() * getWidth() / 4);

        Animator radius2 = ObjectAnimator.ofFloat(mBackgroundView, "radius", new float[]{radiusThree});
        radius2.setDuration((long) (time * 0.5));
        radius2.setInterpolator(new AccelerateDecelerateInterpolator());

        radius.playSequentially(radius1, radius2);


        AnimatorSet balloonSet = new AnimatorSet();
        // Every part starts together inside this set; sequencing comes only from the start delays
        // above.
        balloonSet.play(radius);
        balloonSet.play(balloon1);
        balloonSet.play(balloon2);
        balloonSet.play(balloon3);
        balloonSet.play(balloon1Go);
        balloonSet.play(balloon3Go);
        balloonSet.play(bgColor);
        balloonSet.play(mask);
        balloonSet.play(fullViewAlpha);

        return balloonSet;
    }


}
