/*
 * Connects the scan card's action buttons to the view holder's click handlers, after the base card
 * binder has bound its own views. The primary button is optional in the layout, so it gets a
 * listener only when it is found. The secondary button is required.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;

public class ISPSCustomerSamplesScanCardViewHolder$$ViewBinder<T extends ISPSCustomerSamplesScanCardViewHolder> extends ISPSCardViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.is_postShopping_cardActionPrimary, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPrimaryBtnClicked();
        }
      });
    }
    // findRequiredView throws if the secondary button id is missing from the layout. The string
    // names the target method for that error message.
    view = finder.findRequiredView(source, R.id.is_postShopping_cardActionSecondary, "method 'onUnableToFindSampleBtnClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnableToFindSampleBtnClicked();
      }
    });
  }

  /**
   * Nothing is stored in fields here, so unbind only delegates to the base binder.
   */
  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
