package com.instacart.instashopper.v2.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap after the last item of a vertical list: either a given size, or the height of a
 * drawable, which is then drawn in that gap (a closing divider).
 */
public class ItemDecorationEndOffset extends RecyclerView.ItemDecoration {

  private final int mOffset;
  private final Drawable mDrawable;

  public ItemDecorationEndOffset(int offset) {
    mOffset = offset;
    mDrawable = null;
  }

  public ItemDecorationEndOffset(Drawable drawable) {
    mOffset = drawable.getIntrinsicHeight();
    mDrawable = drawable;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    if (isLast(view, parent, state)) {
      outRect.bottom = mOffset;
    }
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    if (mDrawable == null) {
      return;
    }
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (isLast(child, parent, state)) {
        // The drawable fills the far end of the gap that all end decorations leave.
        int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
            + parent.getLayoutManager().getBottomDecorationHeight(child) - mOffset;
        mDrawable.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
            top + mOffset);
        mDrawable.draw(c);
      }
    }
  }

  private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    return position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
  }
}
