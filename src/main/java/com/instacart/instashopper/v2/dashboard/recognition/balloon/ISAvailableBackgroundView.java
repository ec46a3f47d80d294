/*
 * Paints a light disc of radius mRadius at mCenter and fills everything outside it with a darker
 * color, so animating the radius and the disc alpha reshapes or hides the whole backdrop.
 * ISAvailableView drives it through setCenter, setRadius and setCircleAlpha, the last two by
 * property name from ObjectAnimator.
 */
package com.instacart.instashopper.v2.dashboard.recognition.balloon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.instacart.instashopper.v2.R;

public class ISAvailableBackgroundView extends View {

    private final Paint mCirclePaint;
    private final RectF mRect;
    private final Path mClipPath;
    /**
     * Holds the caller's PointF itself, so later changes to that object move the disc. It must be
     * set before the first draw while the disc alpha is above zero.
     */
    private PointF mCenter;
    private float mRadius;

    public ISAvailableBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint = new Paint();
        mCirclePaint.setColor(getResources().getColor(R.color.is_green_balloonbg_light));

        Paint eraserPaint = new Paint();
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        mRect = new RectF();
        mClipPath = new Path();

        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // At alpha zero nothing at all is drawn, not even the outer fill. Otherwise the clip
        // excludes the disc, the dark color fills the rest, and after restore the disc is painted
        // inside the hole.
        if (mCirclePaint.getAlpha() != 0) {
            canvas.save();
            mClipPath.reset();
            mRect.set(mCenter.x - mRadius, mCenter.y - mRadius, mCenter.x + mRadius, mCenter.y + mRadius);
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            canvas.clipPath(mClipPath, Region.Op.DIFFERENCE);
            canvas.drawRect(mRect, mCirclePaint);
            canvas.drawColor(getResources().getColor(R.color.is_green_balloonbg));
            canvas.restore();
            canvas.drawCircle(mCenter.x, mCenter.y, mRadius, mCirclePaint);
        }
    }

    public float getRadius() {
        return mRadius;
    }

    @Keep
    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    public void setCenter(PointF center) {
        this.mCenter = center;
    }

    @Keep
    public void setCircleAlpha(int alpha) {
        mCirclePaint.setAlpha(alpha);
        invalidate();
    }
}
