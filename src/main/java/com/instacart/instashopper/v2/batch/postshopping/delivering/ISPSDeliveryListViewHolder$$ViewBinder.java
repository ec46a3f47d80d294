/*
 * Fills the holder's six view fields from the inflated card by resource id, then clears them
 * again. bind finds each required view in source and casts it to its field's type. unbind nulls
 * the same six fields so the holder keeps no references to the card's views.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPSDeliveryListViewHolder$$ViewBinder<T extends ISPSDeliveryListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the quoted description names the
    // field in that failure, so a renamed or removed layout id shows up here.
    view = finder.findRequiredView(source, R.id.is_deliveryListCard_collapsedText, "field 'mCollapsedTextView'");
    // castView converts the found view to the field's declared type, so a layout view of an
    // incompatible class fails at this point rather than later.
    target.mCollapsedTextView = finder.castView(view, R.id.is_deliveryListCard_collapsedText, "field 'mCollapsedTextView'");
    view = finder.findRequiredView(source, R.id.is_deliveryListCard_expandedLayout, "field 'mExpandedLayout'");
    target.mExpandedLayout = finder.castView(view, R.id.is_deliveryListCard_expandedLayout, "field 'mExpandedLayout'");
    view = finder.findRequiredView(source, R.id.is_deliveryListCard_customerText, "field 'mCustomerTextView'");
    target.mCustomerTextView = finder.castView(view, R.id.is_deliveryListCard_customerText, "field 'mCustomerTextView'");
    view = finder.findRequiredView(source, R.id.is_deliveryListCard_dueText, "field 'mDueTextView'");
    target.mDueTextView = finder.castView(view, R.id.is_deliveryListCard_dueText, "field 'mDueTextView'");
    view = finder.findRequiredView(source, R.id.is_deliveryListCard_badgeIcon, "field 'mBadgeView'");
    target.mBadgeView = finder.castView(view, R.id.is_deliveryListCard_badgeIcon, "field 'mBadgeView'");
    view = finder.findRequiredView(source, R.id.is_deliveryListCard_deliverButton, "field 'mDeliverButton'");
    target.mDeliverButton = finder.castView(view, R.id.is_deliveryListCard_deliverButton, "field 'mDeliverButton'");
  }

  /**
   * Clears exactly the fields that bind set; a new field needs a line in both methods.
   */
  @Override public void unbind(T target) {
    target.mCollapsedTextView = null;
    target.mExpandedLayout = null;
    target.mCustomerTextView = null;
    target.mDueTextView = null;
    target.mBadgeView = null;
    target.mDeliverButton = null;
  }
}
