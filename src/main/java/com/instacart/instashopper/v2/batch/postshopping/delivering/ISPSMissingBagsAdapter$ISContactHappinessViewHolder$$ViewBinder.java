/*
 * Connects the shopper-happiness card's call button to its view holder through ButterKnife. The
 * collapsible parent binder binds its own fields first. unbind clears the parent's fields first
 * and then nulls the button.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder$$ViewBinder;

public class ISPSMissingBagsAdapter$ISContactHappinessViewHolder$$ViewBinder<T extends ISPSMissingBagsAdapter.ISContactHappinessViewHolder> extends ISPSCollapsibleViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The call button fills mButton, the same field the other cards use for their Next buttons.
    view = finder.findRequiredView(source, R.id.is_missingBags_contactHappiness_call, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_missingBags_contactHappiness_call, "field 'mButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mButton = null;
  }
}
