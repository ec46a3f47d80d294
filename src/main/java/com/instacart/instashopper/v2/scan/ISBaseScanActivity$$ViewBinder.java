/*
 * Finds the tooltip view by its id in the bound source and stores it in the activity's toolTip
 * field, clearing the field again on unbind.
 */
package com.instacart.instashopper.v2.scan;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISToolTipView;

public class ISBaseScanActivity$$ViewBinder<T extends ISBaseScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so every layout bound this way must contain
    // the tooltip.
    view = finder.findRequiredView(source, R.id.is_itemFound_tooltip, "field 'toolTip'");
    target.toolTip = finder.castView(view, R.id.is_itemFound_tooltip, "field 'toolTip'");
  }

  @Override public void unbind(T target) {
    target.toolTip = null;
  }
}
