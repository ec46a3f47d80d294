/*
 * Gives a view an outline with rounded corners of a fixed radius, inset by optional margins.
 * setOutline installs the provider only when ILCompatibility.hasLApis() is true, and the provider
 * rebuilds the rounded rectangle from the view's current size on each getOutline call.
 */
package com.instacart.library.views.outlines;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.instacart.library.util.ILCompatibility;

/**
 * @see ViewOutlineProvider#BOUNDS on how to use this class
 */
@TargetApi(21)
public abstract class ILRoundedRectOutlineProvider
{
    private ILRoundedRectOutlineProvider()
    {
    }

    public static void setOutline(final View view, final float radius)
    {
        // A new Rect has all four sides at zero, so this overload outlines the full view bounds.
        setOutline(view, radius, new Rect());
    }

    public static void setOutline(final View view, final float radius, final Rect margins)
    {
        if (ILCompatibility.hasLApis())
        {
            view.setOutlineProvider(new RoundedRectOutlineProvider(radius, margins));
        }
    }

    static class RoundedRectOutlineProvider extends ViewOutlineProvider
    {
        private final Rect mMargins;
        private final float mRadius;

        public RoundedRectOutlineProvider(final float radius, final Rect margins)
        {
            mMargins = margins;
            mRadius = radius;
        }

        @Override
        public void getOutline(final View view, final Outline outline)
        {
            // Margins shrink each edge inward, so a 200x80 view with margins (0, 10, 0, 10) and
            // radius 8 gets (0, 10, 200, 70) with 8-pixel corners.
            final Rect rect = new Rect(mMargins.left, mMargins.top, view.getWidth() - mMargins.right, view.getHeight() - mMargins.bottom);
            outline.setRoundRect(rect, mRadius);
        }
    }
}
