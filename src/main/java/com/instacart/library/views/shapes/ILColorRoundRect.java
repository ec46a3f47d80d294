/*
 * Draws a rounded rectangle in one anti-aliased color, inset by padding on every side, with the
 * same corner radius on both axes. onResize builds the rectangle, and draw paints it with the
 * shape's own paint rather than the one passed in.
 */
package com.instacart.library.views.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class ILColorRoundRect extends Shape
{
    private final Paint mPaint;
    private final float mRadii;
    private final float mPadding;

    private RectF mRect;

    public ILColorRoundRect(final int color, final float radii, final float padding)
    {
        super();
        mPadding = padding;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mRadii = radii;
    }

    @Override
    public void draw(final Canvas canvas, final Paint paint)
    {
        canvas.drawRoundRect(mRect, mRadii, mRadii, mPaint);
    }

    @Override
    protected void onResize(final float width, final float height)
    {
        super.onResize(width, height);

        // Padding is taken from each side, so 100x40 with padding 4 gives (4, 4, 96, 36). mRect
        // stays null until this runs, so a resize must come before draw.
        mRect = new RectF(mPadding, mPadding, width - mPadding, height - mPadding);
    }
}
