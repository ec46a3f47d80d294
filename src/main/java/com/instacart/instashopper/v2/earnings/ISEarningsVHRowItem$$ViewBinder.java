/*
 * Binds the earnings row holder's two TextViews and flame ImageView by ID and sends clicks on the
 * row container to onPriorWeekRowClicked. Each lookup is required, including the container, so a
 * layout without any of these IDs fails in bind. unbind clears the three view fields.
 */
package com.instacart.instashopper.v2.earnings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;

public class ISEarningsVHRowItem$$ViewBinder<T extends com.instacart.instashopper.v2.earnings.ISEarningsVHRowItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_earnings_rowItem_lhs, "field 'mLhs'");
    target.mLhs = finder.castView(view, R.id.is_earnings_rowItem_lhs, "field 'mLhs'");
    view = finder.findRequiredView(source, R.id.is_earnings_rowItem_rhs, "field 'mRhs'");
    target.mRhs = finder.castView(view, R.id.is_earnings_rowItem_rhs, "field 'mRhs'");
    view = finder.findRequiredView(source, R.id.is_earnings_rowItem_flame, "field 'mFlame'");
    target.mFlame = finder.castView(view, R.id.is_earnings_rowItem_flame, "field 'mFlame'");
    // The container is looked up only to attach the listener; it is not stored in a field.
    view = finder.findRequiredView(source, R.id.is_earnings_rowItem_container, "method 'onPriorWeekRowClicked'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on debounced listeners until
    // a re-enable posted to the main thread has run, so a quick double tap calls
    // onPriorWeekRowClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onPriorWeekRowClicked();
      }
    });
  }

  /**
   * Only the three fields are cleared; the container's click listener is not removed here.
   */
  @Override public void unbind(T target) {
    target.mLhs = null;
    target.mRhs = null;
    target.mFlame = null;
  }
}
