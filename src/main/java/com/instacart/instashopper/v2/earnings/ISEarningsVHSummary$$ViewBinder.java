/*
 * Copies the two views the summary row holder needs out of an inflated layout into its fields. It
 * fails with the quoted field name if either view is absent, and clears both fields again on
 * unbind.
 */
package com.instacart.instashopper.v2.earnings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISEarningsVHSummary$$ViewBinder<T extends ISEarningsVHSummary> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_earnings_summaryList, "field 'mSummaryList'");
    target.mSummaryList = finder.castView(view, R.id.is_earnings_summaryList, "field 'mSummaryList'");
    view = finder.findRequiredView(source, R.id.is_earnings_rowHeader, "field 'mRowHeader'");
    target.mRowHeader = finder.castView(view, R.id.is_earnings_rowHeader, "field 'mRowHeader'");
  }

  /**
   * Nulls both fields so the holder stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.mSummaryList = null;
    target.mRowHeader = null;
  }
}
