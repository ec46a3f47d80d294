/*
 * Binds the row button holder's rowBtn field to the view with the list row button id. The bind
 * fails if that view is missing or cannot be cast to the field's type, and unbind nulls the field.
 */
package com.instacart.instashopper.v2.performance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsVHRowBtn$$ViewBinder<T extends com.instacart.instashopper.v2.performance.ISPerfMetricsVHRowBtn> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_list_rowBtn, "field 'rowBtn'");
    target.rowBtn = finder.castView(view, R.id.is_list_rowBtn, "field 'rowBtn'");
  }

  @Override public void unbind(T target) {
    target.rowBtn = null;
  }
}
