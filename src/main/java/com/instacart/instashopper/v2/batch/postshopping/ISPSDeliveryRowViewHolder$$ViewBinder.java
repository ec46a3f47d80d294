/*
 * Finds the delivery header title TextView in the bound view and stores it in the holder's field.
 * unbind sets that field back to null so the holder no longer keeps the view.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPSDeliveryRowViewHolder$$ViewBinder<T extends ISPSDeliveryRowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is missing. castView then checks that the view found can be used as a
    // TextView.
    view = finder.findRequiredView(source, R.id.is_postShopping_deliveryRowHeaderTitle, "field 'mDeliveryRowHeaderTitle'");
    target.mDeliveryRowHeaderTitle = finder.castView(view, R.id.is_postShopping_deliveryRowHeaderTitle, "field 'mDeliveryRowHeaderTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mDeliveryRowHeaderTitle = null;
  }
}
