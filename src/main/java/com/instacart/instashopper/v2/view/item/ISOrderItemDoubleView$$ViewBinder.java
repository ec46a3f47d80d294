package com.instacart.instashopper.v2.view.item;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISStatusLabelLayout;

/**
 * Connects `ISOrderItemDoubleView`'s three annotated fields to its child views: the status label,
 * the order item row and the replacement row. `bind` finds each one by id, casts it to the field's
 * type and stores it. `unbind` sets all three to null.
 */
public class ISOrderItemDoubleView$$ViewBinder<T extends ISOrderItemDoubleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only to name the field if the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.order_item_replacement_status_layout, "field 'mStatusLabelLayout'");
    target.mStatusLabelLayout = finder.castView(view, R.id.order_item_replacement_status_layout, "field 'mStatusLabelLayout'");
    view = finder.findRequiredView(source, R.id.order_item_replacement_row, "field 'mOrderItemRowView'");
    target.mOrderItemRowView = finder.castView(view, R.id.order_item_replacement_row, "field 'mOrderItemRowView'");
    view = finder.findRequiredView(source, R.id.order_item_replacement_substitute_row, "field 'mReplacementRowView'");
    target.mReplacementRowView = finder.castView(view, R.id.order_item_replacement_substitute_row, "field 'mReplacementRowView'");
  }

  @Override public void unbind(T target) {
    target.mStatusLabelLayout = null;
    target.mOrderItemRowView = null;
    target.mReplacementRowView = null;
  }
}
