/*
 * Sets spacing for a RecyclerView grid with mNumBags columns. Edges between neighbouring columns
 * get thin padding, the outer edges of a row get mHorizontalPadding, and every item gets thin
 * bottom spacing.
 */
package com.instacart.instashopper.v2.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.instacart.instashopper.v2.R;

/**
 * Adds dividers to represent Grid Bag rows and adds vertical space
 */
public class ISGridBagDecoration extends RecyclerView.ItemDecoration {

    private final int mNumBags;
    private final int mHorizontalPadding;

    public ISGridBagDecoration(int numBags) {
        this(numBags, 0);
    }

    public ISGridBagDecoration(int numBags, int horizontalPadding) {
        mNumBags = numBags;
        this.mHorizontalPadding = horizontalPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        outRect.right = needsDividerRight(position) ? view.getResources().getDimensionPixelSize(R.dimen.is_padding_thin) : mHorizontalPadding;
        outRect.left = needsDividerLeft(position) ? view.getResources().getDimensionPixelSize(R.dimen.is_padding_thin) : mHorizontalPadding;
        outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.is_padding_thin);
    }

    private boolean needsDividerLeft(int position) {
        // Column 0 has no neighbour on its left. With 3 bags, positions 1, 2, 4 and 5 get the thin
        // left gap. mNumBags must not be zero, or the modulo throws.
        return position % mNumBags != 0;
    }

    private boolean needsDividerRight(int position) {
        // The last column has no right neighbour. With 3 bags, positions 2 and 5 get
        // mHorizontalPadding on the right.
        return (position + 1) % mNumBags != 0;
    }
}
