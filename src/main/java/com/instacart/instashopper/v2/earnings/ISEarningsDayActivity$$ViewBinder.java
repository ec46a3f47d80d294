/*
 * Binds the earnings activity's list and spinner fields by id during ButterKnife.bind, and clears
 * both on unbind.
 */
package com.instacart.instashopper.v2.earnings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISEarningsDayActivity$$ViewBinder<T extends ISEarningsDayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout lacks this id; the field description is used
    // in that error message.
    view = (View) finder.findRequiredView(source, R.id.is_earnings_list, "field 'mEarningsList'");
    target.mEarningsList = (RecyclerView) finder.castView(view, R.id.is_earnings_list, "field 'mEarningsList'");
    view = (View) finder.findRequiredView(source, R.id.is_earnings_spinner, "field 'mSpinner'");
    target.mSpinner = (ProgressBar) finder.castView(view, R.id.is_earnings_spinner, "field 'mSpinner'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views after unbind.
    target.mEarningsList = null;
    target.mSpinner = null;
  }
}
