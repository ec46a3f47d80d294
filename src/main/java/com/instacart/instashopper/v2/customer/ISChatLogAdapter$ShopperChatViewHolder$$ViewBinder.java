/*
 * Fills a shopper chat row holder's fields from its layout during ButterKnife binding. These are
 * the header, bubble container, text, image, arrow and read-receipt text. unbind nulls them again.
 * Unlike the customer binder, there is no avatar, and the read-receipt view is added.
 */
package com.instacart.instashopper.v2.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISChatLogAdapter$ShopperChatViewHolder$$ViewBinder<T extends ISChatLogAdapter.ShopperChatViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id must be present in the shopper layout. The header id is shared with the customer
    // layout, so both layouts must define it.
    view = finder.findRequiredView(source, R.id.is_oclog_header, "field 'mChatHeader'");
    target.mChatHeader = finder.castView(view, R.id.is_oclog_header, "field 'mChatHeader'");
    view = finder.findRequiredView(source, R.id.is_oclog_chatcontent, "field 'mChatContent'");
    target.mChatContent = finder.castView(view, R.id.is_oclog_chatcontent, "field 'mChatContent'");
    view = finder.findRequiredView(source, R.id.is_oclog_chatwords, "field 'mChatWords'");
    target.mChatWords = finder.castView(view, R.id.is_oclog_chatwords, "field 'mChatWords'");
    view = finder.findRequiredView(source, R.id.is_oclog_chatimg, "field 'mChatImg'");
    target.mChatImg = finder.castView(view, R.id.is_oclog_chatimg, "field 'mChatImg'");
    view = finder.findRequiredView(source, R.id.is_oclog_arrow, "field 'mChatArrow'");
    target.mChatArrow = finder.castView(view, R.id.is_oclog_arrow, "field 'mChatArrow'");
    // mReadAt is the one field the customer holder lacks. Its id is the only one here with mixed
    // case.
    view = finder.findRequiredView(source, R.id.is_oclog_readReceipt, "field 'mReadAt'");
    target.mReadAt = finder.castView(view, R.id.is_oclog_readReceipt, "field 'mReadAt'");
  }

  /**
   * Nulls exactly the six fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mChatHeader = null;
    target.mChatContent = null;
    target.mChatWords = null;
    target.mChatImg = null;
    target.mChatArrow = null;
    target.mReadAt = null;
  }
}
