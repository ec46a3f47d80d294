/*
 * Butter Knife binder that finds the chat screen's views by resource id and casts them into the
 * activity's fields. It also wires the image-upload and send buttons to the activity's handler
 * methods. unbind nulls the same seven fields.
 */
package com.instacart.instashopper.v2.customer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;

public class ISChatLogActivity$$ViewBinder<T extends com.instacart.instashopper.v2.customer.ISChatLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted description names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.is_oclog_donotcontact, "field 'mDoNotContactView'");
    target.mDoNotContactView = finder.castView(view, R.id.is_oclog_donotcontact, "field 'mDoNotContactView'");
    view = finder.findRequiredView(source, R.id.is_oclog_donotcontact_title, "field 'mDoNotContactTitle'");
    target.mDoNotContactTitle = finder.castView(view, R.id.is_oclog_donotcontact_title, "field 'mDoNotContactTitle'");
    // This view fills a field and also gets a click handler, so the description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.is_oclog_imgupload, "field 'mImgUploadBtn' and method 'onUploadImageBtnSelected'");
    target.mImgUploadBtn = finder.castView(view, R.id.is_oclog_imgupload, "field 'mImgUploadBtn'");
    // The debouncing listener drops a click that comes right after an accepted one, so a quick
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onUploadImageBtnSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.is_oclog_input, "field 'mTextInput'");
    target.mTextInput = finder.castView(view, R.id.is_oclog_input, "field 'mTextInput'");
    view = finder.findRequiredView(source, R.id.is_oclog_list, "field 'mChangeLogList'");
    target.mChangeLogList = finder.castView(view, R.id.is_oclog_list, "field 'mChangeLogList'");
    view = finder.findRequiredView(source, R.id.is_oclog_send, "field 'mSendBtn' and method 'onSendBtnSelected'");
    target.mSendBtn = finder.castView(view, R.id.is_oclog_send, "field 'mSendBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSendBtnSelected();
      }
    });
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mDoNotContactView = null;
    target.mDoNotContactTitle = null;
    target.mImgUploadBtn = null;
    target.mTextInput = null;
    target.mChangeLogList = null;
    target.mSendBtn = null;
    target.mToolbar = null;
  }
}
