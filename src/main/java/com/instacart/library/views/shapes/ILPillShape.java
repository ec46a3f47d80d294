/*
 * Draws a filled pill across the whole bounds. onResize sets the rectangle to the full size and
 * the corner radius to half the height, and draw paints it in the shape's own color.
 */
package com.instacart.library.views.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

public class ILPillShape extends Shape
{
    private final Paint mPaint;

    private RectF mRect;
    private float mRadii;

    public ILPillShape(final int color)
    {
        super();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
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

        mRect = new RectF(0, 0, width, height);
        // For 120x40 the radius is 20, so each short end is a half circle.
        mRadii = height / 2f;
    }
}
