/*
 * Binds the header holder's single TextView mRowHeaderText by ID, failing with a message that
 * names the field if the layout lacks it, and nulls the field on unbind.
 */
package com.instacart.instashopper.v2.earnings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISEarningsVHRowHeader$$ViewBinder<T extends com.instacart.instashopper.v2.earnings.ISEarningsVHRowHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_earnings_rowHeader, "field 'mRowHeaderText'");
    target.mRowHeaderText = finder.castView(view, R.id.is_earnings_rowHeader, "field 'mRowHeaderText'");
  }

  @Override public void unbind(T target) {
    target.mRowHeaderText = null;
  }
}
