/*
 * ButterKnife binder for the single order item view. It looks up the status label and the nested
 * order item row by id and casts them to their field types. bind fails if either view is missing,
 * and unbind clears both fields.
 */
package com.instacart.instashopper.v2.view.item;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISStatusLabelLayout;

public class ISOrderItemSingleView$$ViewBinder<T extends com.instacart.instashopper.v2.view.item.ISOrderItemSingleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_item_status_layout, "field 'mStatusLabelLayout'");
    target.mStatusLabelLayout = (ISStatusLabelLayout) finder.castView(view, R.id.order_item_status_layout, "field 'mStatusLabelLayout'");
    view = finder.findRequiredView(source, R.id.order_item_row, "field 'mOrderItemRowView'");
    target.mOrderItemRowView = (ISOrderItemRowView) finder.castView(view, R.id.order_item_row, "field 'mOrderItemRowView'");
  }

  @Override public void unbind(T target) {
    target.mStatusLabelLayout = null;
    target.mOrderItemRowView = null;
  }
}
