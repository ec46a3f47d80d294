/*
 * Draws a divider drawable in a RecyclerView that uses a LinearLayoutManager, placed before each
 * child: above it in vertical lists, left of it in horizontal ones. The item at adapter position 0
 * is skipped unless a first divider is asked for. An extra divider can follow the last adapter
 * item. getItemOffsets reserves the space and caches the orientation, and onDrawOver draws into
 * that space. It queries the layout manager itself if the orientation is not cached yet.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

@Deprecated
public class ISDividerItemDecorator extends RecyclerView.ItemDecoration {

  /**
   * Theme attribute read by the margin constructor to get the platform list divider.
   */
  private static final int[] ATTRS = new int[]{
      android.R.attr.listDivider
  };

  private final Drawable mDivider;

  private boolean mShowLastDivider;
  private boolean mShowFirstDivider;

  /**
   * NO_POSITION marks "orientation not yet known"; getItemOffsets fills it in on first use.
   */
  private int mOrientation = RecyclerView.NO_POSITION;
  /**
   * Indent from the left edge, used only for vertical lists; the drawable constructor leaves it at
   * 0.
   */
  private int mLeftMargin = 0;

  public ISDividerItemDecorator(Context context, int leftMargin, boolean showLastDivider) {
    final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
    mDivider = styledAttributes.getDrawable(0);
    mLeftMargin = leftMargin;
    styledAttributes.recycle();
    mShowLastDivider = showLastDivider;
  }

  /**
   * Uses a given drawable instead of the theme divider, with no left margin.
   */
  public ISDividerItemDecorator(Context context, @DrawableRes int drawableRes,
      boolean showFirstDivider, boolean showLastDivider) {
    mDivider = ISV.getDrawableMutated(context, drawableRes);
    mShowFirstDivider = showFirstDivider;
    mShowLastDivider = showLastDivider;
  }

  public ISDividerItemDecorator(Context context, int leftMargin) {
    this(context, leftMargin, false);
  }

  @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // A theme with no list divider gives null, and nothing is drawn.
    if (mDivider == null) {
      super.onDrawOver(c, parent, state);
      return;
    }

    int left = 0;
    int right = 0;
    int top = 0;
    int bottom = 0;

    final int orientation = mOrientation != RecyclerView.NO_POSITION
        ? mOrientation : getOrientation(parent);
    final int childCount = parent.getChildCount();
    final int dividerSize;

    // Vertical: the line spans the width inside the padding, plus the left margin. Horizontal: it
    // spans the height inside the padding.
    if (orientation == LinearLayout.VERTICAL) {// height, width of divider line
      dividerSize = mDivider.getIntrinsicHeight();
      left = parent.getPaddingLeft() + mLeftMargin;
      right = parent.getWidth() - parent.getPaddingRight();
    } else {
      dividerSize = mDivider.getIntrinsicWidth();
      top = parent.getPaddingTop();
      bottom = parent.getHeight() - parent.getPaddingBottom();
    }

    // Skips the adapter's first item unless a first divider is wanted.
    int i = 0;
    for (; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      if (parent.getChildAdapterPosition(child) == 0 && !mShowFirstDivider) {
        continue;
      }
      final RecyclerView.LayoutParams params =
          (RecyclerView.LayoutParams) child.getLayoutParams();
      if (orientation == LinearLayout.VERTICAL) {
        // The line sits just outside the child's top margin. With top 100, margin 4 and height 2,
        // it spans 94 to 96.
        top = child.getTop() - params.topMargin - dividerSize;
        bottom = top + dividerSize;
      } else {
        left = child.getLeft() - params.leftMargin - dividerSize;
        right = left + dividerSize;
      }

      mDivider.setBounds(left, top, right, bottom);
      mDivider.draw(c);
    }

    // The trailing divider is drawn only when the last attached child is the adapter's last item,
    // meaning the list end is on screen.
    if (mShowLastDivider && childCount > 0) {
      final View child = parent.getChildAt(childCount - 1);
      final int lastItemAdapterPosition = parent.getChildAdapterPosition(child);
      if (lastItemAdapterPosition == state.getItemCount() - 1) {
        final RecyclerView.LayoutParams params =
            (RecyclerView.LayoutParams) child.getLayoutParams();
        if (orientation == LinearLayout.VERTICAL) {
          // Placed below the last child's bottom margin, in the space getItemOffsets added as
          // outRect.bottom.
          top = child.getBottom() + params.bottomMargin;
          bottom = top + dividerSize;
        } else {
          left = child.getRight() + params.rightMargin;
          right = left + dividerSize;
        }
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
      }
    }
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Caches orientation on the first offset pass; onDrawOver then reuses it.
    if (mOrientation == RecyclerView.NO_POSITION) {
      mOrientation = getOrientation(parent);
    }
    if (mDivider == null) {
      return;
    }
    final int adapterPosition = parent.getChildAdapterPosition(view);
    // Views with no adapter position, and the first item when no first divider is wanted, get no
    // offset.
    if (adapterPosition == RecyclerView.NO_POSITION || (adapterPosition == 0
        && !mShowFirstDivider)) {
      return;
    }
    if (mOrientation == LinearLayout.VERTICAL) {
      outRect.top = mDivider.getIntrinsicHeight();
      // The last item also reserves the divider's thickness after it for the trailing divider.
      if (mShowLastDivider && adapterPosition == state.getItemCount() - 1) {
        outRect.bottom = outRect.top;
      }
    } else {
      outRect.left = mDivider.getIntrinsicWidth();
      if (mShowLastDivider && adapterPosition == state.getItemCount() - 1) {
        outRect.right = outRect.left;
      }
    }
  }

  public void showLastDivider(boolean showLastDivider) {
    mShowLastDivider = showLastDivider;
  }

  public void showFirstDivider(boolean showFirstDivider) {
    mShowFirstDivider = showFirstDivider;
  }

  private int getOrientation(RecyclerView parent) {
    // Any layout manager that is not a LinearLayoutManager (or a subclass) causes
    // IllegalStateException.
    if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
      throw new IllegalStateException(
          "DividerItemDecoration can only be used with a LinearLayoutManager.");
    }
    LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
    return layoutManager.getOrientation();
  }
}
