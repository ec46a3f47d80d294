/*
 * Static helpers that change a view's size, margins, padding or gravity in place. Margin, size and
 * gravity setters fetch the view's current layout params, cast them to the needed params type,
 * change fields and hand the same object back through setLayoutParams. Padding setters read the
 * three sides they keep and rewrite all four through setPadding. Float arguments are cut to int by
 * a cast, and the Dimension variants first turn a dimension resource into pixels with getDimension
 * before setting the value.
 */
package com.instacart.library.util;

import android.content.res.Resources;
import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class ILLayoutUtil {

    private ILLayoutUtil() {
    }

    public static void setBottomMargin(View view, float margin) {
        // Precondition shared by the margin and size setters: the view must already have layout
        // params that are MarginLayoutParams, or the cast throws; a null result fails when its
        // field is set.
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        // The cast truncates toward zero, so 12.9f becomes 12 and -0.5f becomes 0.
        layoutParams.bottomMargin = (int) margin;
        // Passing the params back, rather than only mutating them, makes the view request a new
        // layout so the change shows.
        view.setLayoutParams(layoutParams);
    }

    public static void setBottomMarginDimension(View view, int resourceId) {
        // getDimension returns pixels for the current display; for example 8dp at density 2.0
        // gives 16.0, which setBottomMargin stores as 16.
        setBottomMargin(view, view.getResources().getDimension(resourceId));
    }

    public static void setLeftMargin(View view, float margin) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) margin;
        view.setLayoutParams(layoutParams);
    }

    public static void setLeftMarginDimension(View view, int resourceId) {
        setLeftMargin(view, view.getResources().getDimension(resourceId));
    }

    public static void setRightMargin(View view, float margin) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.rightMargin = (int) margin;
        view.setLayoutParams(layoutParams);
    }

    public static void setRightMarginDimension(View view, int resourceId) {
        setRightMargin(view, view.getResources().getDimension(resourceId));
    }

    public static void setTopMargin(View view, float margin) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = (int) margin;
        view.setLayoutParams(layoutParams);
    }

    public static void setTopMarginDimension(View view, int resourceId) {
        setTopMargin(view, view.getResources().getDimension(resourceId));
    }

    public static void setHeight(View view, float height) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        // Negative layout constants pass through the cast unchanged, so -1f and -2f still mean
        // MATCH_PARENT and WRAP_CONTENT.
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    public static void setEdgeDimension(View view, @DimenRes int dimenId) {
        final float edge = view.getResources().getDimension(dimenId);
        setEdge(view, edge);
    }

    /**
     * Sets width and height to the same value, making the view a square with sides of edge pixels.
     */
    public static void setEdge(View view, float edge) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = (int) edge;
        layoutParams.height = (int) edge;
        view.setLayoutParams(layoutParams);
    }

    public static void setHorizontalMargin(View view, float margin) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) margin;
        layoutParams.rightMargin = (int) margin;
        view.setLayoutParams(layoutParams);
    }

    public static void setHorizontalPaddingDimension(View view, int resId) {
        Resources resources = view.getContext().getResources();
        // The dimension is cast to int here, before reaching the padding setters, so any fraction
        // is dropped at this point.
        setHorizontalPadding(view, (int) resources.getDimension(resId));
    }

    public static void setHorizontalPadding(View view, int padding) {
        // Each side setter reads the current padding, so these calls run one after the other and
        // the second keeps the value the first wrote.
        setLeftPadding(view, padding);
        setRightPadding(view, padding);
    }

    public static void setVerticalPadding(View view, int padding) {
        setBottomPadding(view, padding);
        setTopPadding(view, padding);
    }

    public static void setHorizontalMarginDimension(View view, int resId) {
        // Same effect as setHorizontalMargin with a resource value, done inline instead of by
        // calling it.
        int margin = (int) view.getContext().getResources().getDimension(resId);
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    public static void setWidth(View view, float width) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = (int) width;
        view.setLayoutParams(layoutParams);
    }

    public static void setWidthDimension(View view, int resId) {
        int width = (int) view.getContext().getResources().getDimension(resId);
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Unlike setEdge this takes an int, so no truncation happens.
     */
    public static void setSquareDimensions(View view, int dimension) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.height = dimension;
        layoutParams.width = dimension;
        view.setLayoutParams(layoutParams);
    }

    public static void setBottomPadding(View view, float padding) {
        // The other three sides are read back from the view, so only the bottom changes; the other
        // per-side padding setters follow the same pattern for their side.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), (int) padding);
    }

    public static void setTopPadding(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), (int) padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setRightPadding(View view, float padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), (int) padding, view.getPaddingBottom());
    }

    public static void setLeftPadding(View view, float padding) {
        view.setPadding((int) padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getTopMargin(View view) {
        // Has the same MarginLayoutParams precondition as the margin setters.
        return ((MarginLayoutParams) view.getLayoutParams()).topMargin;
    }

    public static void setMargin(View view, int margin) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.topMargin = margin;
        layoutParams.bottomMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        view.setLayoutParams(layoutParams);
    }

    public static void setPadding(View view, int padding) {
        // Sets all four sides at once, replacing any earlier per-side values.
        view.setPadding(padding, padding, padding, padding);
    }

    public static void setLinearLayoutGravity(View view, int gravity) {
        // Only valid when the params are LinearLayout.LayoutParams; params of another type make
        // the cast throw.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    public static void setFrameLayoutGravity(View view, int gravity) {
        // Same as the LinearLayout case but requires FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    public static void setVerticalMarginDimension(View view, @DimenRes int dimenId) {
        // Resolves the resource to pixels and defers to setVerticalMargin, which truncates to int.
        final float margin = view.getResources().getDimension(dimenId);
        setVerticalMargin(view, margin);
    }

    public static void setVerticalMargin(View view, float margin) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = (int) margin;
        layoutParams.topMargin = (int) margin;
        view.setLayoutParams(layoutParams);
    }
}
