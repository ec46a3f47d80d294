package com.instacart.instashopper.v2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISV;

/**
 * Draws the standard divider above and/or below each row of a vertical list, as the adapter asks
 * per position, starting the row's left margin in from the list's left edge.
 */
public class ISDividerWithMarginDecorator extends RecyclerView.ItemDecoration {

  /**
   * Implemented by the list's adapter to say where dividers go.
   */
  public interface DividerAdapter {
    boolean needsDividerTop(int position);

    boolean needsDividerBottom(int position);

    /** Left inset of the row's dividers, in pixels. */
    int getMarginLeft(int position);
  }

  private final Drawable mDivider;
  private final DividerAdapter mAdapter;

  public ISDividerWithMarginDecorator(Context context, DividerAdapter adapter) {
    mDivider = ISV.getDrawable(context, R.drawable.divider);
    mAdapter = adapter;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    int size = mDivider.getIntrinsicHeight();
    outRect.top = mAdapter.needsDividerTop(position) ? size : 0;
    outRect.bottom = mAdapter.needsDividerBottom(position) ? size : 0;
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int size = mDivider.getIntrinsicHeight();
    int right = parent.getWidth() - parent.getPaddingRight();
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      if (position == RecyclerView.NO_POSITION) {
        continue;
      }
      int left = parent.getPaddingLeft() + mAdapter.getMarginLeft(position);
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      if (mAdapter.needsDividerTop(position)) {
        int bottom = child.getTop() - params.topMargin;
        mDivider.setBounds(left, bottom - size, right, bottom);
        mDivider.draw(c);
      }
      if (mAdapter.needsDividerBottom(position)) {
        int top = child.getBottom() + params.bottomMargin;
        mDivider.setBounds(left, top, right, top + size);
        mDivider.draw(c);
      }
    }
  }
}
