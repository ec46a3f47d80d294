/*
 * Looks up the earnings list and the loading spinner in the activity's content view and casts them
 * into its fields. It throws with the quoted field name if either id is missing, and unbind clears
 * both.
 */
package com.instacart.instashopper.v2.earnings;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISEarningsWeekActivity$$ViewBinder<T extends ISEarningsWeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_earnings_list, "field 'mEarningsList'");
    target.mEarningsList = finder.castView(view, R.id.is_earnings_list, "field 'mEarningsList'");
    view = finder.findRequiredView(source, R.id.is_earnings_spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.is_earnings_spinner, "field 'mSpinner'");
  }

  @Override public void unbind(T target) {
    target.mEarningsList = null;
    target.mSpinner = null;
  }
}
