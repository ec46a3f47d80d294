/*
 * Draws one balloon: a balloon bitmap that may be tinted, its shadow bitmap on top, and a white
 * string drawn as one cubic Bezier whose shape is set by mTime. newAnimator moves the view upward
 * while driving mTime from 0 to 1, and each change of mTime redraws the string. setStringOffsets
 * must be given three points before the first draw.
 */
package com.instacart.instashopper.v2.dashboard.recognition.balloon;

import static com.instacart.library.util.ILDisplayUtils.dpToPx;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.instacart.instashopper.v2.R;

public class ISBalloonView extends View {


    private final Bitmap mBitmapHatch;
    private final Bitmap mBitmapShadow;
    private float mTime;
    private final Paint mPaint;
    private final Paint mPaintBalloon;
    /**
     * Top end of the string in view pixels, fixed at (72, 154) dp.
     */
    private Point mStartPoint;
    /**
     * Until setStringOffsets replaces it, this array holds only nulls, and onDraw would fail on
     * them.
     */
    private Point[] mStringOffsets;
    private Path mStringPath;
    private final Matrix mMatrix;
    private final Paint mStringPaint;

    public ISBalloonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mStringPaint = new Paint() {
            {
                setColor(Color.WHITE);
                setStyle(Paint.Style.STROKE);
                setStrokeCap(Paint.Cap.ROUND);
                setStrokeWidth(dpToPx(3));
                setAntiAlias(true);
            }
        };

        mStringPath = new Path();
        mStartPoint = new Point(dpToPx(72), dpToPx(154));
        mStringOffsets = new Point[3];

        mBitmapHatch = BitmapFactory.decodeResource(getResources(), R.drawable.is_available_balloon);
        mBitmapShadow = BitmapFactory.decodeResource(getResources(), R.drawable.is_available_balloon_shadow);

        mPaintBalloon = new Paint();
        mPaint = new Paint();
        mMatrix = new Matrix();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Both bitmaps share the matrix, which nothing here changes, so both sit at the view's
        // top-left.
        canvas.drawBitmap(mBitmapHatch, mMatrix, mPaintBalloon);
        canvas.drawBitmap(mBitmapShadow, mMatrix, mPaint);

        mStringPath.reset();
        Point p1 = mStringOffsets[0];
        Point p2 = mStringOffsets[1];
        Point p3 = mStringOffsets[2];
        mStringPath.moveTo(mStartPoint.x, mStartPoint.y);
        // Phase one runs while mTime goes from 0 to 0.2. Here t grows from 0 to 1, and each
        // point's x moves from the start x to start minus its offset, so the string swings from
        // hanging straight down to its mirrored shape. Example: mTime 0.1 gives t 0.5, and a 40 dp
        // control offset lands 20 dp left.
        if (mTime <= 0.2) {
            float t = 5 * mTime;
            mStringPath.cubicTo(mStartPoint.x - p2.x * t, mStartPoint.y + p2.y, mStartPoint.x - p3.x * t,
                    mStartPoint.y + p3.y, mStartPoint.x - p1.x * t, mStartPoint.y + p1.y);
        } else {
            // Phase two restarts t at 0 when mTime is 0.2, which keeps the curve continuous, and t
            // reaches 1 at mTime 1. Over this phase the first control point drifts a further 20 dp
            // left, and the second control point and the end drift 15 and 5 dp right. Example:
            // mTime 0.6 gives t 1 - 0.4 / 0.8 = 0.5.
            float t = 1 - (1 - mTime) / (1 - 0.2f);
            mStringPath.cubicTo(mStartPoint.x - p2.x - dpToPx(20) * t, mStartPoint.y + p2.y,
                    mStartPoint.x - p3.x - -dpToPx(15) * t, mStartPoint.y + p3.y,
                    mStartPoint.x - p1.x - -dpToPx(5) * t, mStartPoint.y + p1.y);
        }
        canvas.drawPath(mStringPath, mStringPaint);
    }

    /**
     * Builds a string with the offsets added instead of subtracted, and returns the second path
     * built, which carries fixed 10 and 5 dp nudges.
     */
    public Path straighten(long time) {
        Point p1 = mStringOffsets[0];
        Point p2 = mStringOffsets[1];
        Point p3 = mStringOffsets[2];
        Path localPath1 = new Path();
        localPath1.moveTo(mStartPoint.x, mStartPoint.y);
        localPath1.cubicTo(mStartPoint.x + p2.x, mStartPoint.y + p2.y, mStartPoint.x + p3.x,
                mStartPoint.y + p3.y, mStartPoint.x + p1.x, mStartPoint.y + p1.y);

        Path localPath2 = new Path();
        localPath2.moveTo(mStartPoint.x, mStartPoint.y);
        localPath2.cubicTo(mStartPoint.x + p2.x + dpToPx(10), mStartPoint.y + p2.y,
                mStartPoint.x + p3.x - dpToPx(5), mStartPoint.y + p3.y,
                mStartPoint.x + p1.x - dpToPx(5), mStartPoint.y + p1.y);
        return localPath2;
    }



    public void setColor(int color) {
        // SRC_IN keeps the bitmap's alpha and replaces its colors with the given one. Only the
        // balloon is tinted, not the shadow.
        mPaintBalloon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Keeps the caller's array itself, which needs at least three non-null points.
     */
    public void setStringOffsets(Point[] mStringOffsets) {
        this.mStringOffsets = mStringOffsets;
    }

    @Keep
    public void setTime(float time) {
        mTime = time;
        invalidate();
    }

    public float getTime() {
        return mTime;
    }

    public Animator newAnimator(long duration, long delay) {

        int balloonHeight = mBitmapHatch.getHeight();
        // Single-value animator: it rises from the y it finds at start to where the bitmap's
        // bottom is 300 dp above the parent's top.
        Animator animatorUp = ObjectAnimator.ofFloat(this, "y", new float[]{-balloonHeight - dpToPx(300)});
        animatorUp.setDuration(duration);
        animatorUp.setStartDelay(delay);
        animatorUp.setInterpolator(new LinearInterpolator());


        // This animator has no start delay and keeps the default interpolator, so the string
        // finishes one delay ahead of the rise. With 1200 ms and a 300 ms delay, time reaches 1 at
        // 1200 ms while the rise ends at 1500 ms.
        Animator animatorPathSpeed = ObjectAnimator.ofFloat(this, "time", new float[]{0, 1f});
        animatorPathSpeed.setDuration(duration);

        AnimatorSet balloonSet = new AnimatorSet();
        balloonSet.play(animatorUp);
        balloonSet.play(animatorPathSpeed);

        return balloonSet;
    }
}
