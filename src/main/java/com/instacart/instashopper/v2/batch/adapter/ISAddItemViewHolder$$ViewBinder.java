/*
 * Looks up the two footer views by resource id and assigns them to the view holder's fields, then
 * nulls both fields on unbind.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISAddItemViewHolder$$ViewBinder<T extends ISAddItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups reject an id missing from the source layout with an error quoting this
    // field description, so bind never leaves either field null.
    view = finder.findRequiredView(source, R.id.list_batch_pick_footer_offline_textview, "field 'mOfflineMessageTextView'");
    target.mOfflineMessageTextView = finder.castView(view, R.id.list_batch_pick_footer_offline_textview, "field 'mOfflineMessageTextView'");
    view = finder.findRequiredView(source, R.id.list_batch_pick_footer_button, "field 'mAddItemToOrderButton'");
    target.mAddItemToOrderButton = finder.castView(view, R.id.list_batch_pick_footer_button, "field 'mAddItemToOrderButton'");
  }

  @Override public void unbind(T target) {
    target.mOfflineMessageTextView = null;
    target.mAddItemToOrderButton = null;
  }
}
