/*
 * Connects the Next button of the check-locations card to its view holder through ButterKnife.
 * bind lets the collapsible parent binder fill its own fields first, then finds and casts the
 * button. unbind clears the parent's fields and then nulls the button.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder$$ViewBinder;

public class ISPSMissingBagsAdapter$CheckLocationsViewHolder$$ViewBinder<T extends ISPSMissingBagsAdapter.CheckLocationsViewHolder> extends ISPSCollapsibleViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView raises an error that quotes the field description if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.is_missingBags_checkLocation_next, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_missingBags_checkLocation_next, "field 'mButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mButton = null;
  }
}
