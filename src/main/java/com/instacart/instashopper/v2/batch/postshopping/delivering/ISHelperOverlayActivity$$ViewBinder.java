/*
 * Looks up the overlay activity's close button and view stub in the given source and stores them
 * on the target; bind fails if either id is missing, and unbind clears both fields.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISHelperOverlayActivity$$ViewBinder<T extends ISHelperOverlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_helperOverlay_close, "field 'mCloseButton'");
    target.mCloseButton = view;
    view = finder.findRequiredView(source, R.id.is_helperOverlay_stub, "field 'mViewStub'");
    // The stub is cast to ViewStub, while the close button stays a plain View.
    target.mViewStub = finder.castView(view, R.id.is_helperOverlay_stub, "field 'mViewStub'");
  }

  @Override public void unbind(T target) {
    target.mCloseButton = null;
    target.mViewStub = null;
  }
}
