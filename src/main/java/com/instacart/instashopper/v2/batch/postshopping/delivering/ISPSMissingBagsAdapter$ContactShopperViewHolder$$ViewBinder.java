/*
 * Connects the contact-shopper card's ISContactShopperView and its Next button to the view holder
 * through ButterKnife. bind runs the collapsible parent binder first and then finds both views.
 * unbind mirrors this: it clears the parent's fields first and then nulls both fields.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder$$ViewBinder;
import com.instacart.instashopper.v2.view.ISContactShopperView;

public class ISPSMissingBagsAdapter$ContactShopperViewHolder$$ViewBinder<T extends ISPSMissingBagsAdapter.ContactShopperViewHolder> extends ISPSCollapsibleViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.is_missingBags_contactShopper_view, "field 'mContactShopperView'");
    // The explicit cast narrows the found view to ISContactShopperView. castView reports an error
    // that names the field if the layout puts another view type under this id.
    target.mContactShopperView = (ISContactShopperView) finder.castView(view, R.id.is_missingBags_contactShopper_view, "field 'mContactShopperView'");
    view = finder.findRequiredView(source, R.id.is_missingBags_contactShopper_next, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_missingBags_contactShopper_next, "field 'mButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContactShopperView = null;
    target.mButton = null;
  }
}
