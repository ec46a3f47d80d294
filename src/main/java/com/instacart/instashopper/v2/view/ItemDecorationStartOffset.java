package com.instacart.instashopper.v2.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given size before the first item of a vertical list.
 */
public class ItemDecorationStartOffset extends RecyclerView.ItemDecoration {

  private final int mOffset;

  public ItemDecorationStartOffset(int offset) {
    mOffset = offset;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    if (parent.getChildAdapterPosition(view) == 0) {
      outRect.top = mOffset;
    }
  }
}
