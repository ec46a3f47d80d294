/*
 * Connects the order info row holder's six view fields to views found by ID in the inflated item,
 * and clears them again on unbind. bind looks up each ID with findRequiredView, which fails if the
 * layout lacks that view; the quoted field name is used in that failure message. It then casts the
 * view to the field's declared type. unbind nulls the same six fields so the holder no longer
 * references the views.
 */
package com.instacart.instashopper.v2.earnings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISEarningsVHOrderInfoRowItem$$ViewBinder<T extends com.instacart.instashopper.v2.earnings.ISEarningsVHOrderInfoRowItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_orderCard_warehouseName, "field 'mWarehouseName'");
    target.mWarehouseName = finder.castView(view, R.id.is_orderCard_warehouseName, "field 'mWarehouseName'");
    view = finder.findRequiredView(source, R.id.is_orderCard_warehouseLocation, "field 'mWarehouseLocation'");
    target.mWarehouseLocation = finder.castView(view, R.id.is_orderCard_warehouseLocation, "field 'mWarehouseLocation'");
    view = finder.findRequiredView(source, R.id.is_orderCard_time, "field 'mOrderTime'");
    target.mOrderTime = finder.castView(view, R.id.is_orderCard_time, "field 'mOrderTime'");
    // The totals label and value are found by the line item IDs rather than by orderCard IDs, so
    // the card layout has to contain views with those IDs.
    view = finder.findRequiredView(source, R.id.is_lineItem_key, "field 'mTotalKey'");
    target.mTotalKey = finder.castView(view, R.id.is_lineItem_key, "field 'mTotalKey'");
    view = finder.findRequiredView(source, R.id.is_lineItem_value, "field 'mTotalValue'");
    target.mTotalValue = finder.castView(view, R.id.is_lineItem_value, "field 'mTotalValue'");
    view = finder.findRequiredView(source, R.id.is_orderCard_lineItems, "field 'mLineItems'");
    target.mLineItems = finder.castView(view, R.id.is_orderCard_lineItems, "field 'mLineItems'");
  }

  /**
   * Only fields are cleared here, because this holder has no ButterKnife click bindings to undo.
   */
  @Override public void unbind(T target) {
    target.mWarehouseName = null;
    target.mWarehouseLocation = null;
    target.mOrderTime = null;
    target.mTotalKey = null;
    target.mTotalValue = null;
    target.mLineItems = null;
  }
}
