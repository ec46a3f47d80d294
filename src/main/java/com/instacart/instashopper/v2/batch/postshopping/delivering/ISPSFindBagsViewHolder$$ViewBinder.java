/*
 * Attaches the find-bags card's customer text, badge and deliver button to the holder after the
 * superclass binder runs, and nulls those fields on unbind. Each lookup fails with the quoted
 * field name if the layout lacks the id.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import com.instacart.instashopper.v2.R;

public class ISPSFindBagsViewHolder$$ViewBinder<T extends com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSFindBagsViewHolder> extends com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.mCustomerTextView = finder.castView(finder.findRequiredView(source, R.id.is_findBagsCard_customerText, "field 'mCustomerTextView'"), R.id.is_findBagsCard_customerText, "field 'mCustomerTextView'");
    target.mBadgeView = finder.castView(finder.findRequiredView(source, R.id.is_findBagsCard_badgeIcon, "field 'mBadgeView'"), R.id.is_findBagsCard_badgeIcon, "field 'mBadgeView'");
    target.mDeliverButton = finder.castView(finder.findRequiredView(source, R.id.is_findBagsCard_findBagsButton, "field 'mDeliverButton'"), R.id.is_findBagsCard_findBagsButton, "field 'mDeliverButton'");
  }

  @Override public void unbind(T target) {
    // Superclass references are cleared first, then this card's three fields.
    super.unbind(target);

    target.mCustomerTextView = null;
    target.mBadgeView = null;
    target.mDeliverButton = null;
  }
}
