/*
 * Connects the empty-list row's fields to its views: bind looks up the offline message text view
 * and the add-item button by id in the row and casts each to its field's type, and unbind clears
 * both fields again.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISOrderItemTodoAdapter$EmptyViewHolder$$ViewBinder<T extends ISOrderItemTodoAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only describes the field in the error raised if the view is missing or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.list_batch_pick_offline_textview, "field 'mOfflineMessageTextView'");
    target.mOfflineMessageTextView = finder.castView(view, R.id.list_batch_pick_offline_textview, "field 'mOfflineMessageTextView'");
    view = finder.findRequiredView(source, R.id.list_batch_pick_add_item_button, "field 'mAddItemToOrderButton'");
    target.mAddItemToOrderButton = finder.castView(view, R.id.list_batch_pick_add_item_button, "field 'mAddItemToOrderButton'");
  }

  /**
   * Nulling both fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mOfflineMessageTextView = null;
    target.mAddItemToOrderButton = null;
  }
}
