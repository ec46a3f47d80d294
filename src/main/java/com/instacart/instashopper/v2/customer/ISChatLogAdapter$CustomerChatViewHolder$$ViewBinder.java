/*
 * Fills a customer chat row holder's six fields from its layout during ButterKnife binding. These
 * are the header, avatar, bubble container, text, image and arrow. unbind nulls each one again.
 * The ids match the @Bind annotations on CustomerChatViewHolder, and castView converts each found
 * view to the field's declared type.
 */
package com.instacart.instashopper.v2.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISCircularImageView;

public class ISChatLogAdapter$CustomerChatViewHolder$$ViewBinder<T extends ISChatLogAdapter.CustomerChatViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain every id here. The string names the
    // field in ButterKnife's failure message.
    view = finder.findRequiredView(source, R.id.is_oclog_header, "field 'mChatHeader'");
    target.mChatHeader = finder.castView(view, R.id.is_oclog_header, "field 'mChatHeader'");
    view = finder.findRequiredView(source, R.id.is_oclog_avatar, "field 'mChatAvatar'");
    target.mChatAvatar = finder.castView(view, R.id.is_oclog_avatar, "field 'mChatAvatar'");
    view = finder.findRequiredView(source, R.id.is_oclog_chatcontent, "field 'mChatContent'");
    target.mChatContent = finder.castView(view, R.id.is_oclog_chatcontent, "field 'mChatContent'");
    view = finder.findRequiredView(source, R.id.is_oclog_chatwords, "field 'mChatWords'");
    target.mChatWords = finder.castView(view, R.id.is_oclog_chatwords, "field 'mChatWords'");
    view = finder.findRequiredView(source, R.id.is_oclog_chatimg, "field 'mChatImg'");
    target.mChatImg = finder.castView(view, R.id.is_oclog_chatimg, "field 'mChatImg'");
    view = finder.findRequiredView(source, R.id.is_oclog_arrow, "field 'mChatArrow'");
    target.mChatArrow = finder.castView(view, R.id.is_oclog_arrow, "field 'mChatArrow'");
  }

  /**
   * Clears every reference that bind set, in the same set of fields, so a released holder no
   * longer holds the inflated views.
   */
  @Override public void unbind(T target) {
    target.mChatHeader = null;
    target.mChatAvatar = null;
    target.mChatContent = null;
    target.mChatWords = null;
    target.mChatImg = null;
    target.mChatArrow = null;
  }
}
