/*
 * Binds the six views of the deliver-order items layout onto ISPSDeliverOrderItemsView's fields
 * and clears them again on unbind. Every lookup is required, so a layout missing any of these ids
 * makes bind fail rather than leave a null field.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPSDeliverOrderItemsView$$ViewBinder<T extends ISPSDeliverOrderItemsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_deliverOrderItems_bagsLayout, "field 'mBagsLayout'");
    // The bags layout is kept as a plain View; the other five are cast, four to TextView and one
    // to RecyclerView, and the description string names the field in any failure message.
    target.mBagsLayout = view;
    view = finder.findRequiredView(source, R.id.is_deliverOrderItems_customerText, "field 'mCustomerTextView'");
    target.mCustomerTextView = finder.castView(view, R.id.is_deliverOrderItems_customerText, "field 'mCustomerTextView'");
    view = finder.findRequiredView(source, R.id.is_deliverOrderItems_itemsText, "field 'mItemsTextView'");
    target.mItemsTextView = finder.castView(view, R.id.is_deliverOrderItems_itemsText, "field 'mItemsTextView'");
    view = finder.findRequiredView(source, R.id.is_deliverOrderItems_labelText, "field 'mLabelTextView'");
    target.mLabelTextView = finder.castView(view, R.id.is_deliverOrderItems_labelText, "field 'mLabelTextView'");
    view = finder.findRequiredView(source, R.id.is_deliverOrderItems_numBagsText, "field 'mNumBagsTextView'");
    target.mNumBagsTextView = finder.castView(view, R.id.is_deliverOrderItems_numBagsText, "field 'mNumBagsTextView'");
    view = finder.findRequiredView(source, R.id.is_deliverOrderItems_bagsRecyclerView, "field 'mBagsRecyclerView'");
    target.mBagsRecyclerView = finder.castView(view, R.id.is_deliverOrderItems_bagsRecyclerView, "field 'mBagsRecyclerView'");
  }

  /**
   * Clears every bound field so the target keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mBagsLayout = null;
    target.mCustomerTextView = null;
    target.mItemsTextView = null;
    target.mLabelTextView = null;
    target.mNumBagsTextView = null;
    target.mBagsRecyclerView = null;
  }
}
