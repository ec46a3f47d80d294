/*
 * Copies the three input-row views out of an inflated row into a ForceMarkBagViewHolder, and
 * clears them again on unbind, after the parent binder has handled the collapsible-row fields.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder$$ViewBinder;

public class ISPSForceMarkBagLayout$ForceMarkBagViewHolder$$ViewBinder<T extends ISPSForceMarkBagLayout.ForceMarkBagViewHolder> extends ISPSCollapsibleViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the inherited collapsible fields are set before this row's
    // own fields.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.is_forceMarkBag_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.is_forceMarkBag_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.is_forceMarkBag_text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.is_forceMarkBag_text, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.is_forceMarkBag_help, "field 'mHelpButton'");
    // The help button is kept as a plain View, so no cast is needed.
    target.mHelpButton = view;
  }

  @Override public void unbind(T target) {
    // The parent's fields are cleared first, then this row's three fields.
    super.unbind(target);
    target.mEditText = null;
    target.mTextView = null;
    target.mHelpButton = null;
  }
}
