/*
 * Writes the four stored values into every item's offset rect, whatever the item's position.
 */
package com.instacart.instashopper.v2.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item the same margins on each side.
 */
public class ISMarginItemDecoration extends RecyclerView.ItemDecoration {

  private final int mLeft;
  private final int mTop;
  private final int mRight;
  private final int mBottom;

  public ISMarginItemDecoration(int margin) {
    this(margin, margin, margin, margin);
  }

  public ISMarginItemDecoration(int left, int top, int right, int bottom) {
    mLeft = left;
    mTop = top;
    mRight = right;
    mBottom = bottom;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Offsets add up between neighbours: with margin 8, two stacked items sit 16 apart, while the
    // list's outer edges get 8.
    outRect.set(mLeft, mTop, mRight, mBottom);
  }
}
