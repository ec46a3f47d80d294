/*
 * Binds the three views ISPSForceMarkBagActivity uses, looked up by id in the already-set layout.
 * findRequiredView fails when an id is missing, and castView converts the view to the field's
 * declared type. unbind nulls the fields so the activity no longer holds the views after teardown.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPSForceMarkBagActivity$$ViewBinder<T extends ISPSForceMarkBagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_forceMarkBag_bagLayout, "field 'mForceMarkBagLayout'");
    target.mForceMarkBagLayout = finder.castView(view, R.id.is_forceMarkBag_bagLayout, "field 'mForceMarkBagLayout'");
    view = finder.findRequiredView(source, R.id.is_forceMarkBag_helperView, "field 'mHelperView'");
    target.mHelperView = finder.castView(view, R.id.is_forceMarkBag_helperView, "field 'mHelperView'");
    view = finder.findRequiredView(source, R.id.is_forceMarkBag_nextButton, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_forceMarkBag_nextButton, "field 'mButton'");
  }

  /**
   * Clears every field set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.mForceMarkBagLayout = null;
    target.mHelperView = null;
    target.mButton = null;
  }
}
