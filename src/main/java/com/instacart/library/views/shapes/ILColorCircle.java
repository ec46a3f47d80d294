/*
 * Draws a filled, anti-aliased circle of one color centered in the shape's bounds. onResize
 * computes the center and radius whenever the bounds change, and draw reuses them with the shape's
 * own paint, ignoring the paint passed in.
 */
package com.instacart.library.views.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class ILColorCircle extends Shape
{
    private final Paint mPaint;
    private final float mPadding;

    private float mCx;
    private float mCy;
    private float mRadius;

    public ILColorCircle(final int color, final float padding)
    {
        super();
        mPadding = padding;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(final Canvas canvas, final Paint paint)
    {
        canvas.drawCircle(mCx, mCy, mRadius, mPaint);
    }

    @Override
    protected void onResize(final float width, final float height)
    {
        super.onResize(width, height);

        mCx = width / 2f;
        mCy = height / 2f;
        // Padding is subtracted once from the shorter side, so it is split across both edges:
        // 100x60 with padding 10 gives a radius of min(90, 50) / 2 = 25.
        mRadius = (Math.min(width - mPadding, height - mPadding)) / 2f;
    }
}
