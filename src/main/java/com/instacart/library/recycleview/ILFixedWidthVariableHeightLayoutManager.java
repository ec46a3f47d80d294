/*
 * Lets a LinearLayoutManager size itself to wrap its items when the RecyclerView is not given
 * exact dimensions, with every item width forced to a fixed value. onMeasure either delegates to
 * the base class or walks each adapter position through measureScrapChildView, summing sizes along
 * the scroll axis and taking the maximum across it. generateDefaultLayoutParams,
 * generateLayoutParams and measureChildWithMargins all stamp the fixed width, truncated to an int,
 * onto child layout params.
 */
package com.instacart.library.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.library.util.ILT;

public class ILFixedWidthVariableHeightLayoutManager extends LinearLayoutManager {
    /**
     * Indices into the two-element size arrays used while measuring.
     */
    private static final int WIDTH = 0;
    private static final int HEIGHT = 1;
    private final float mFixedWidth;

    public ILFixedWidthVariableHeightLayoutManager(Context context, int orientation, boolean reverseLayout, float fixedWidth) {
        super(context, orientation, reverseLayout);
        mFixedWidth = fixedWidth;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);

        boolean horizontalFixed = widthMode == View.MeasureSpec.EXACTLY;
        boolean verticalFixed = heightMode == View.MeasureSpec.EXACTLY;

        int[] measuredDimension = new int[2];

        if (horizontalFixed && verticalFixed) {
            // If both the widths and heights are fixed, we can just delegate the logic
            // to the default implementation in RecyclerView
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        } else {
            // An axis with an EXACTLY spec keeps its given size; the other keeps the wrapped size
            // computed from the items.
            measureRecyclerView(recycler, measuredDimension);
            if (horizontalFixed) {
                measuredDimension[WIDTH] = View.MeasureSpec.getSize(widthSpec);
            }
            if (verticalFixed) {
                measuredDimension[HEIGHT] = View.MeasureSpec.getSize(heightSpec);
            }
            setMeasuredDimension(measuredDimension[WIDTH], measuredDimension[HEIGHT]);
        }
    }

    /**
     * This is our primary sizing logic. If we don't measure child views as we expect them to
     * be laid out, then the measured size for these wrap_content items will be incorrect.
     *
     * @param recycler          The recycler providing the child views.
     * @param measuredDimension Receives the measured width in the first value and the measured height in the second.
     */
    private void measureRecyclerView(RecyclerView.Recycler recycler, int[] measuredDimension) {
        // childDimension is reused for every position, and measureScrapChildView leaves it
        // unchanged when it measures nothing. Children may be up to the fixed width wide, and
        // their height is left unconstrained.
        int[] childDimension = new int[2];
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec((int) mFixedWidth, View.MeasureSpec.AT_MOST);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < getItemCount(); i++) {
            measureScrapChildView(recycler, i, childWidthSpec, childHeightSpec, childDimension);
            // Horizontal lists add widths and keep the tallest height, vertical lists add heights
            // and keep the widest width; three vertical items of 100x40, 100x60 and 80x50 measure
            // 100 by 150.
            if (getOrientation() == HORIZONTAL) {
                measuredDimension[WIDTH] += childDimension[WIDTH];
                if (measuredDimension[HEIGHT] < childDimension[HEIGHT]) {
                    measuredDimension[HEIGHT] = childDimension[HEIGHT];
                }
            } else {
                measuredDimension[HEIGHT] += childDimension[HEIGHT];
                if (measuredDimension[WIDTH] < childDimension[WIDTH]) {
                    measuredDimension[WIDTH] = childDimension[WIDTH];
                }
            }
        }
    }

    /**
     * Measures one position with the given specs and writes its decorated width and height into
     * measureDimension; only positions below the current child count are measured.
     */
    private void measureScrapChildView(RecyclerView.Recycler recycler,
                                       int position, int widthSpec,
                                       int heightSpec, int[] measureDimension) {
        if (position < getChildCount()) {
            View scrapView = recycler.getViewForPosition(position);
            if (scrapView != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) scrapView.getLayoutParams();
                // The literal -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the child height
                // wraps its content whatever its own params say; padding is subtracted from the
                // parent spec first.
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), -2);
                // With the width param set to the fixed width, say 200, getChildMeasureSpec yields
                // EXACTLY 200.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                scrapView.measure(childWidthSpec, childHeightSpec);
                measureDimension[WIDTH] = getDecoratedMeasuredWidth(scrapView);
                measureDimension[HEIGHT] = getDecoratedMeasuredHeight(scrapView);
                // Handing the view back to the recycler lets layout reuse it after this trial
                // measurement.
                recycler.recycleView(scrapView);
            }
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams((int) mFixedWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        // Force the width to the fixed width, keeping the original margins.
        ViewGroup.MarginLayoutParams cur = lp instanceof ViewGroup.MarginLayoutParams
                ? (ViewGroup.MarginLayoutParams) lp : new ViewGroup.MarginLayoutParams(lp);
        // Params without margins keep zero margins.
        RecyclerView.LayoutParams recyclerViewLayoutParams = new RecyclerView.LayoutParams((int) mFixedWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerViewLayoutParams.setMargins(cur.leftMargin, cur.topMargin, cur.rightMargin, cur.bottomMargin);
        return recyclerViewLayoutParams;
    }

    @Override
    public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Children without params fall back to the default ones, so the width can be set before
        // measuring.
        lp = ILT.ifNull(lp, generateDefaultLayoutParams());
        lp.width = (int) mFixedWidth;
        child.setLayoutParams(lp);
        // The width is stamped before the base measurement so each child is measured at the fixed
        // width even if its params came from elsewhere.
        super.measureChildWithMargins(child, widthUsed, heightUsed);
    }
}
