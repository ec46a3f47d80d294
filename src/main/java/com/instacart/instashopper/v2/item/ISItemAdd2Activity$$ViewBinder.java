/*
 * ButterKnife view binder for ISItemAdd2Activity: bind looks up each annotated view by id in the
 * source, casts it to the field's type and stores it on the target, and hooks the scan and add
 * buttons to their click handlers; unbind clears every field again. findRequiredView fails,
 * quoting the field description, when an id is absent from the layout, so bind must run after the
 * activity's content view is set. The description strings serve only those error messages.
 */
package com.instacart.instashopper.v2.item;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;

public class ISItemAdd2Activity$$ViewBinder<T extends com.instacart.instashopper.v2.item.ISItemAdd2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the mScanBtn field and the click listener below.
    view = finder.findRequiredView(source, R.id.is_additem2_btnscan, "field 'mScanBtn' and method 'onScanBtnClicked'");
    target.mScanBtn = finder.castView(view, R.id.is_additem2_btnscan, "field 'mScanBtn'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // handling the current one, so a quick double tap starts one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScanBtnClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.is_additem2_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.is_additem2_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.is_additem2_namelabel, "field 'mNameLabel'");
    target.mNameLabel = finder.castView(view, R.id.is_additem2_namelabel, "field 'mNameLabel'");
    // mItemTypeChoice is the RadioGroup bound to is_additem2_qty; its checked id drives the
    // unit-or-weight choice in the activity.
    view = finder.findRequiredView(source, R.id.is_additem2_qty, "field 'mItemTypeChoice'");
    target.mItemTypeChoice = finder.castView(view, R.id.is_additem2_qty, "field 'mItemTypeChoice'");
    view = finder.findRequiredView(source, R.id.is_additem2_total, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.is_additem2_total, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.is_additem2_totallabel, "field 'mTotalLabel'");
    target.mTotalLabel = finder.castView(view, R.id.is_additem2_totallabel, "field 'mTotalLabel'");
    view = finder.findRequiredView(source, R.id.is_additem2_typeentry, "field 'mTypeEntriesParent'");
    target.mTypeEntriesParent = finder.castView(view, R.id.is_additem2_typeentry, "field 'mTypeEntriesParent'");
    view = finder.findRequiredView(source, R.id.is_additem2_typepriceinput, "field 'mPriceInput'");
    target.mPriceInput = finder.castView(view, R.id.is_additem2_typepriceinput, "field 'mPriceInput'");
    view = finder.findRequiredView(source, R.id.is_additem2_typepricelabel, "field 'mItemPriceLabel'");
    target.mItemPriceLabel = finder.castView(view, R.id.is_additem2_typepricelabel, "field 'mItemPriceLabel'");
    view = finder.findRequiredView(source, R.id.is_additem2_typeqtyinput, "field 'mQtyInput'");
    target.mQtyInput = finder.castView(view, R.id.is_additem2_typeqtyinput, "field 'mQtyInput'");
    view = finder.findRequiredView(source, R.id.is_additem2_typeqtylabel, "field 'mItemQtyLabel'");
    target.mItemQtyLabel = finder.castView(view, R.id.is_additem2_typeqtylabel, "field 'mItemQtyLabel'");
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbarChat'");
    target.mToolbarChat = finder.castView(view, R.id.is_toolbar, "field 'mToolbarChat'");
    view = finder.findRequiredView(source, R.id.is_additem2_alcohol, "field 'mAlcoholChoice'");
    target.mAlcoholChoice = finder.castView(view, R.id.is_additem2_alcohol, "field 'mAlcoholChoice'");
    view = finder.findRequiredView(source, R.id.is_additem2_btnadd, "field 'mAddBtn' and method 'onAddBtnClicked'");
    target.mAddBtn = finder.castView(view, R.id.is_additem2_btnadd, "field 'mAddBtn'");
    // The add button uses the same debouncing, so a second tap landing while the first click is
    // still being handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddBtnClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind remain on the views.
    target.mScanBtn = null;
    target.mName = null;
    target.mNameLabel = null;
    target.mItemTypeChoice = null;
    target.mTotal = null;
    target.mTotalLabel = null;
    target.mTypeEntriesParent = null;
    target.mPriceInput = null;
    target.mItemPriceLabel = null;
    target.mQtyInput = null;
    target.mItemQtyLabel = null;
    target.mToolbarChat = null;
    target.mAlcoholChoice = null;
    target.mAddBtn = null;
  }
}
