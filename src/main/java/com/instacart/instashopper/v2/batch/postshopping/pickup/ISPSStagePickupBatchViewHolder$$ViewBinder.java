/*
 * Looks up each of the card's four child views by ID inside the source view and assigns them to
 * the holder's package-private fields, and unbind clears the same four fields. findRequiredView
 * fails when an ID is absent from the layout. castView checks the found view against the field's
 * declared type, and the quoted field name is used in the error message.
 */
package com.instacart.instashopper.v2.batch.postshopping.pickup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;

public class ISPSStagePickupBatchViewHolder$$ViewBinder<T extends ISPSStagePickupBatchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_stagePickupBatchCard_customerText, "field 'mCustomerTextView'");
    target.mCustomerTextView = finder.castView(view, R.id.is_stagePickupBatchCard_customerText, "field 'mCustomerTextView'");
    view = finder.findRequiredView(source, R.id.is_stagePickupBatchCard_dueText, "field 'mDueTextView'");
    target.mDueTextView = finder.castView(view, R.id.is_stagePickupBatchCard_dueText, "field 'mDueTextView'");
    view = finder.findRequiredView(source, R.id.is_stagePickupBatchCard_badgeIcon, "field 'mBadgeView'");
    target.mBadgeView = finder.castView(view, R.id.is_stagePickupBatchCard_badgeIcon, "field 'mBadgeView'");
    view = finder.findRequiredView(source, R.id.is_stagePickupBatchCard_button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_stagePickupBatchCard_button, "field 'mButton'");
  }

  /**
   * Clearing the references lets the views be released; after this, a call to bind or setDueText
   * on the holder would dereference null fields.
   */
  @Override public void unbind(T target) {
    target.mCustomerTextView = null;
    target.mDueTextView = null;
    target.mBadgeView = null;
    target.mButton = null;
  }
}
