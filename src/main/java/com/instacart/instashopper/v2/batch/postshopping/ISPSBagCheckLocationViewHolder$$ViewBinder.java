/*
 * Extends the parent card binder: after the parent binds its views, it attaches a debounced click
 * listener to the primary action button, if the layout has one, and that listener calls
 * onPrimaryBtnClicked on the target.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;

public class ISPSBagCheckLocationViewHolder$$ViewBinder<T extends ISPSBagCheckLocationViewHolder> extends ISPSCardViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
  }

  @Override public void unbind(T target) {
    // Adds nothing to release, since the listener is not kept in a field of the target.
    super.unbind(target);

  }
}
