/*
 * Binds the batch header row's child views into a BatchHeaderViewHolder's fields by resource id,
 * and clears them again on unbind. Every view is required: findRequiredView fails with the quoted
 * field description when an id is missing from the inflated layout. castView converts each view to
 * its field's widget type. unbind nulls the same six fields that bind sets, so the holder keeps no
 * view references afterwards.
 */
package com.instacart.instashopper.v2.batch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISBatchAcknowledgeAdapter$BatchHeaderViewHolder$$ViewBinder<T extends ISBatchAcknowledgeAdapter.BatchHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mWarehouseLayout is a plain View field, so the found view is stored directly without
    // castView.
    view = finder.findRequiredView(source, R.id.batch_acknowledge_warehouse_layout, "field 'mWarehouseLayout'");
    target.mWarehouseLayout = view;
    view = finder.findRequiredView(source, R.id.batch_acknowledge_warehouse_logo_imageview, "field 'mWarehouseLogoImageView'");
    target.mWarehouseLogoImageView = finder.castView(view, R.id.batch_acknowledge_warehouse_logo_imageview, "field 'mWarehouseLogoImageView'");
    view = finder.findRequiredView(source, R.id.batch_acknowledge_warehouse_name_textview, "field 'mWarehouseNameTextView'");
    target.mWarehouseNameTextView = finder.castView(view, R.id.batch_acknowledge_warehouse_name_textview, "field 'mWarehouseNameTextView'");
    view = finder.findRequiredView(source, R.id.batch_acknowledge_warehouse_address_textview, "field 'mWarehouseAddressTextView'");
    target.mWarehouseAddressTextView = finder.castView(view, R.id.batch_acknowledge_warehouse_address_textview, "field 'mWarehouseAddressTextView'");
    view = finder.findRequiredView(source, R.id.batch_acknowledge_warehouse_address_button, "field 'mMapButton'");
    target.mMapButton = finder.castView(view, R.id.batch_acknowledge_warehouse_address_button, "field 'mMapButton'");
    view = finder.findRequiredView(source, R.id.batch_acknowledge_customer_section_textview, "field 'mCustomerSectionTextView'");
    target.mCustomerSectionTextView = finder.castView(view, R.id.batch_acknowledge_customer_section_textview, "field 'mCustomerSectionTextView'");
  }

  @Override
  public void unbind(T target) {
    // The order matches bind; any field added to bind also needs clearing here.
    target.mWarehouseLayout = null;
    target.mWarehouseLogoImageView = null;
    target.mWarehouseNameTextView = null;
    target.mWarehouseAddressTextView = null;
    target.mMapButton = null;
    target.mCustomerSectionTextView = null;
  }
}
