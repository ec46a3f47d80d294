/*
 * Decorates the list built by ISSectionedBagsAdapter. Bag rows get spacing based on their column
 * in a GRID_SIZE-wide grid and on whether they sit in their section's last row. A full-width
 * divider is drawn under selected rows. It asks the adapter for view types and for each bag's
 * index within its section, so it must be given the same adapter the RecyclerView shows. The
 * divider is the theme's listDivider drawable, read once in the constructor.
 */
package com.instacart.instashopper.v2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBagLocation;

public class ISSectionedBagsAdapterDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };
    private final ISSectionedBagsAdapter mAdapter;
    private final int mHorizontalPadding;
    private final Drawable mDivider;
    /**
     * When false, the outer edges of the grid get zero padding instead of standard padding.
     */
    private final boolean mHasLeftRightPadding;

    public ISSectionedBagsAdapterDecoration(Context context, ISSectionedBagsAdapter adapter, int horizontalPadding) {
        this(context, adapter, horizontalPadding, true);
    }

    public ISSectionedBagsAdapterDecoration(Context context, ISSectionedBagsAdapter adapter,
                                            int horizontalPadding, boolean hasLeftRightPadding) {
        mHorizontalPadding = horizontalPadding;
        mAdapter = adapter;
        mHasLeftRightPadding = hasLeftRightPadding;

        // The TypedArray is recycled only after the drawable has been taken from it.
        TypedArray array = context.obtainStyledAttributes(ATTRS);
        mDivider = array.getDrawable(0);
        array.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPos = parent.getChildAdapterPosition(view);
        int gridSize = ISSectionedBagsAdapter.GRID_SIZE;
        Resources res = view.getResources();
        int standardPadding = res.getDimensionPixelSize(R.dimen.is_padding_std);
        int thinPadding = res.getDimensionPixelSize(R.dimen.is_padding_thin);
        int leftRightPadding = mHasLeftRightPadding ? standardPadding : 0;

        switch (mAdapter.getItemViewType(childPos)) {
            case ISSectionedBagsAdapter.TYPE_BAG:
                Pair<Integer, ISBagLocation> bagPair = mAdapter.getBagLocation(childPos);
                // The column is index % GRID_SIZE, counted from the start of each section. Example
                // with 4 columns: index 4 is column 0 and gets edge padding on the left; index 7
                // gives (7+1)%4==0 and gets edge padding on the right; other sides are thin.
                outRect.left = bagPair.first % gridSize == 0 ? leftRightPadding : thinPadding;
                outRect.right = (bagPair.first+1) % gridSize == 0 ? leftRightPadding : thinPadding;
                // Only the section's last grid row gets standard bottom spacing, which separates
                // it from the next header.
                outRect.bottom = isLastRowInBagSection(childPos) ? standardPadding : thinPadding;
                break;
            // Headers and the footer get no extra offsets.
            default:
                break;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);

            if (needsDividerBottom(pos)) {
                Rect rect = new Rect();
                // Offsets are computed again so the divider is drawn below the row's bottom
                // spacing instead of over it; only rect.bottom is used.
                getItemOffsets(rect, child, parent, state);

                int top = child.getBottom() + rect.bottom;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }

    private boolean needsDividerBottom(int pos) {
        switch (mAdapter.getItemViewType(pos)) {
            case ISSectionedBagsAdapter.TYPE_HEADER:
                return isHeaderNeedsDivider(pos);
            case ISSectionedBagsAdapter.TYPE_BAG:
                return isLastBagInSection(pos);
            // The footer always gets a divider under it.
            default:
                return true;
        }
    }

    private boolean isHeaderNeedsDivider(int pos) {
        // A header gets a divider only when the row after it is not a bag.
        return mAdapter.getItemViewType(pos+1) != ISSectionedBagsAdapter.TYPE_BAG;
    }

    private boolean isLastBagInSection(int pos) {
        Pair<Integer, ISBagLocation> bagLocation = mAdapter.getBagLocation(pos);
        int numBagsInSection = mAdapter.getBagsPerLocation()[bagLocation.second.getLocationType().getIndex()].size();
        // Example: in a section of 5 bags, only index 4 counts as last.
        return bagLocation.first == numBagsInSection - 1;
    }

    private boolean isLastRowInBagSection(int pos) {
        Pair<Integer, ISBagLocation> bagLocation = mAdapter.getBagLocation(pos);
        int numBagsInSection = mAdapter.getBagsPerLocation()[bagLocation.second.getLocationType().getIndex()].size();
        int gridSize = ISSectionedBagsAdapter.GRID_SIZE;

        // Rows are compared with integer division. With 4 columns and 6 bags, the last row is
        // (6-1)/4=1, so indexes 4 and 5 are in it.
        return bagLocation.first / gridSize == (numBagsInSection-1) / gridSize;
    }
}
