package com.instacart.instashopper.v2.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the divider drawable above each decorated item of a vertical list, reserving its height.
 * Subclasses choose the items through {@link #isDecorated}.
 */
public class ISDividerItemDecoration extends RecyclerView.ItemDecoration {

  private final Drawable mDivider;
  private final boolean mSkipFirst;

  public ISDividerItemDecoration(Drawable divider) {
    this(divider, false);
  }

  /**
   * With skipFirst, the first item gets no divider, so dividers sit only between items.
   */
  public ISDividerItemDecoration(Drawable divider, boolean skipFirst) {
    mDivider = divider;
    mSkipFirst = skipFirst;
  }

  /**
   * Every item with an adapter position is decorated, less the first when skipFirst was given.
   */
  public boolean isDecorated(View view, RecyclerView parent) {
    int position = parent.getChildAdapterPosition(view);
    return position != RecyclerView.NO_POSITION && !(mSkipFirst && position == 0);
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    if (mDivider != null && isDecorated(view, parent)) {
      outRect.top = mDivider.getIntrinsicHeight();
    }
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (mDivider == null) {
      return;
    }
    int left = parent.getPaddingLeft();
    int right = parent.getWidth() - parent.getPaddingRight();
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (isDecorated(child, parent)) {
        int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
        mDivider.setBounds(left, bottom - mDivider.getIntrinsicHeight(), right, bottom);
        mDivider.draw(c);
      }
    }
  }
}
