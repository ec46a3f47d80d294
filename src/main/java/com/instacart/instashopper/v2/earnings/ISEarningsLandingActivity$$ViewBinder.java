/*
 * Links an inflated earnings layout to the activity's three view fields, and clears those fields
 * again in unbind.
 */
package com.instacart.instashopper.v2.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * ButterKnife scaffolding.
 */
public class ISEarningsLandingActivity$$ViewBinder<T extends ISEarningsLandingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field text
    // goes into that error message.
    view = finder.findRequiredView(source, R.id.is_earnings_list, "field 'mEarningsList'");
    target.mEarningsList = finder.castView(view, R.id.is_earnings_list, "field 'mEarningsList'");
    view = finder.findRequiredView(source, R.id.is_earnings_spinner, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.is_earnings_spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.is_earnings_spinnerPagination, "field 'mSpinnerPagination'");
    target.mSpinnerPagination = finder.castView(view, R.id.is_earnings_spinnerPagination, "field 'mSpinnerPagination'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the activity holding views after unbind.
    target.mEarningsList = null;
    target.mSpinner = null;
    target.mSpinnerPagination = null;
  }
}
