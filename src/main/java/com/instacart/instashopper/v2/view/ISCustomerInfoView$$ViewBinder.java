/*
 * Binds the customer info view's seven fields to the views with matching ids in a source, and
 * clears them on unbind. Each lookup is required, so a layout lacking an id, or holding a view of
 * another type, makes bind fail with the quoted field name in the message.
 */
package com.instacart.instashopper.v2.view;

import android.view.View;
import butterknife.ButterKnife;
import com.instacart.instashopper.v2.R;

public class ISCustomerInfoView$$ViewBinder<T extends ISCustomerInfoView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup before it is cast into its target field.
    View view;
    view = finder.findRequiredView(source, R.id.tvBadgeNew, "field 'newIcon'");
    target.newIcon = finder.castView(view, R.id.tvBadgeNew, "field 'newIcon'");
    view = finder.findRequiredView(source, R.id.tvBadgeLetter, "field 'badgeLetter'");
    target.badgeLetter = finder.castView(view, R.id.tvBadgeLetter, "field 'badgeLetter'");
    view = finder.findRequiredView(source, R.id.customer_order_info_image, "field 'customerImage'");
    target.customerImage = finder.castView(view, R.id.customer_order_info_image, "field 'customerImage'");
    view = finder.findRequiredView(source, R.id.customer_order_info_name, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.customer_order_info_name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.customer_order_info_item_count, "field 'orderItemCount'");
    target.orderItemCount = finder.castView(view, R.id.customer_order_info_item_count, "field 'orderItemCount'");
    view = finder.findRequiredView(source, R.id.customer_order_info_order_note, "field 'orderNote'");
    target.orderNote = finder.castView(view, R.id.customer_order_info_order_note, "field 'orderNote'");
    view = finder.findRequiredView(source, R.id.customer_order_info_divider, "field 'divider'");
    target.divider = finder.castView(view, R.id.customer_order_info_divider, "field 'divider'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so the target holds no views after unbind. A field
    // added to bind needs a matching line here.
    target.newIcon = null;
    target.badgeLetter = null;
    target.customerImage = null;
    target.customerName = null;
    target.orderItemCount = null;
    target.orderNote = null;
    target.divider = null;
  }
}
