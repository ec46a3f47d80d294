package com.instacart.instashopper.v2.view.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * Connects `ISOrderItemChangeToFulfillView`'s annotated fields to its child views. `bind` finds
 * each view by id, casts it to the field's type and stores it. `unbind` clears both fields again
 * so the views are no longer referenced.
 */
public class ISOrderItemChangeToFulfillView$$ViewBinder<T extends ISOrderItemChangeToFulfillView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` takes the field description so a missing id can be reported by field
    // name.
    view = finder.findRequiredView(source, R.id.order_item_change_action_textview, "field 'mActionToTakeTextView'");
    target.mActionToTakeTextView = finder.castView(view, R.id.order_item_change_action_textview, "field 'mActionToTakeTextView'");
    view = finder.findRequiredView(source, R.id.order_item_row, "field 'mOrderItemRowView'");
    target.mOrderItemRowView = finder.castView(view, R.id.order_item_row, "field 'mOrderItemRowView'");
  }

  @Override public void unbind(T target) {
    target.mActionToTakeTextView = null;
    target.mOrderItemRowView = null;
  }
}
