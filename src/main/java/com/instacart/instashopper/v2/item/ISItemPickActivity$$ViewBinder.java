/*
 * Binds the activity's required tooltip view to its toolTip field by id, and clears that field on
 * unbind.
 */
package com.instacart.instashopper.v2.item;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISItemPickActivity$$ViewBinder<T extends com.instacart.instashopper.v2.item.ISItemPickActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string names the field in the error raised when the required view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_itemFound_tooltip, "field 'toolTip'");
    target.toolTip = finder.castView(view, R.id.is_itemFound_tooltip, "field 'toolTip'");
  }

  @Override public void unbind(T target) {
    target.toolTip = null;
  }
}
