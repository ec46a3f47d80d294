/*
 * Gives a view a rectangular outline inset by fixed margins, which the framework uses for shadows
 * and clipping. setOutline installs the provider only when ILCompatibility.hasLApis() is true, and
 * the provider rebuilds the rectangle from the view's current size on every getOutline call.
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
public abstract class ILRectOutlineProvider
{
    private ILRectOutlineProvider()
    {

    }

    public static void setOutline(final View view, final Rect margins)
    {
        if (ILCompatibility.hasLApis())
        {
            view.setOutlineProvider(new RectOutlineProvider(margins));
        }
    }

    static class RectOutlineProvider extends ViewOutlineProvider
    {
        private final Rect mMargins;

        public RectOutlineProvider(final Rect margins)
        {
            mMargins = margins;
        }

        @Override
        public void getOutline(final View view, final Outline outline)
        {
            // Margins are measured inward from each edge, so a 100x50 view with margins (4, 2, 4,
            // 2) gets the rectangle (4, 2, 96, 48).
            final Rect rect = new Rect(mMargins.left, mMargins.top, view.getWidth() - mMargins.right, view.getHeight() - mMargins.bottom);
            outline.setRect(rect);
        }
    }
}
