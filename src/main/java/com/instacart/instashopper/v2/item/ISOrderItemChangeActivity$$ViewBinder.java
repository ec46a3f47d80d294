/*
 * Binds the ten view fields of ISOrderItemChangeActivity to views found in the given source, and
 * clears them again. bind looks up each view by its layout id, casts it to the field's declared
 * type where needed and assigns it. unbind sets every one of those fields back to null, so the
 * activity holds no view references afterwards. bind needs a source whose layout contains all ten
 * ids.
 */
package com.instacart.instashopper.v2.item;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.item.ISOrderItemDoubleView;
import com.instacart.instashopper.v2.view.item.ISOrderItemSingleView;

public class ISOrderItemChangeActivity$$ViewBinder<T extends com.instacart.instashopper.v2.item.ISOrderItemChangeActivity> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch holder for each lookup; the quoted field names only describe the
    // field in the error raised when a required view is absent.
    View view;
    view = finder.findRequiredView(source, R.id.item_change_header_textview, "field 'mHeaderTextView'");
    // castView checks the found view against the field type, here TextView, and reports the id and
    // field name on a mismatch.
    target.mHeaderTextView = finder.castView(view, R.id.item_change_header_textview, "field 'mHeaderTextView'");
    view = finder.findRequiredView(source, R.id.item_change_replacement_row, "field 'mItemReplacementView'");
    target.mItemReplacementView = finder.castView(view, R.id.item_change_replacement_row, "field 'mItemReplacementView'");
    view = finder.findRequiredView(source, R.id.item_change_customer_change_layout, "field 'mCustomerChangeLayout'");
    // mCustomerChangeLayout is a plain View field, so the found view is assigned with no cast;
    // mWantedItemLayout below is handled the same way.
    target.mCustomerChangeLayout = view;
    view = finder.findRequiredView(source, R.id.item_change_original_item_view, "field 'mOriginalItemView'");
    target.mOriginalItemView = finder.castView(view, R.id.item_change_original_item_view, "field 'mOriginalItemView'");
    view = finder.findRequiredView(source, R.id.item_change_wanted_item_view, "field 'mWantedItemView'");
    target.mWantedItemView = finder.castView(view, R.id.item_change_wanted_item_view, "field 'mWantedItemView'");
    view = finder.findRequiredView(source, R.id.item_change_wanted_item_layout, "field 'mWantedItemLayout'");
    target.mWantedItemLayout = view;
    view = finder.findRequiredView(source, R.id.item_change_scan_item_button, "field 'mScanItemButton'");
    target.mScanItemButton = finder.castView(view, R.id.item_change_scan_item_button, "field 'mScanItemButton'");
    view = finder.findRequiredView(source, R.id.item_change_found_original_item_button, "field 'mFoundOriginalItemButton'");
    target.mFoundOriginalItemButton = finder.castView(view, R.id.item_change_found_original_item_button, "field 'mFoundOriginalItemButton'");
    view = finder.findRequiredView(source, R.id.item_change_scan_another_replacement_button, "field 'mScanAnotherReplacementButton'");
    target.mScanAnotherReplacementButton = finder.castView(view, R.id.item_change_scan_another_replacement_button, "field 'mScanAnotherReplacementButton'");
    view = finder.findRequiredView(source, R.id.item_change_refund_button, "field 'mRefundItemButton'");
    target.mRefundItemButton = finder.castView(view, R.id.item_change_refund_button, "field 'mRefundItemButton'");
  }

  /**
   * Nulls the same ten fields that bind set, which releases the references to the views.
   */
  @Override public void unbind(T target) {
    target.mHeaderTextView = null;
    target.mItemReplacementView = null;
    target.mCustomerChangeLayout = null;
    target.mOriginalItemView = null;
    target.mWantedItemView = null;
    target.mWantedItemLayout = null;
    target.mScanItemButton = null;
    target.mFoundOriginalItemButton = null;
    target.mScanAnotherReplacementButton = null;
    target.mRefundItemButton = null;
  }
}
