/*
 * Assigns each of ISCustomerCallHeader's five bound view fields from its layout id in bind, and
 * sets them all back to null in unbind.
 */
package com.instacart.instashopper.v2.delivery.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISCustomerCallHeader$$ViewBinder<T extends ISCustomerCallHeader> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name in its message when the id is absent from
   * source. castView then casts the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_customer_call_header_avatar_imageview, "field 'mCustomerAvatarImageView'");
    target.mCustomerAvatarImageView = finder.castView(view, R.id.list_customer_call_header_avatar_imageview, "field 'mCustomerAvatarImageView'");
    view = finder.findRequiredView(source, R.id.list_customer_call_header_avatar_textview, "field 'mCustomerAvatarTextView'");
    target.mCustomerAvatarTextView = finder.castView(view, R.id.list_customer_call_header_avatar_textview, "field 'mCustomerAvatarTextView'");
    view = finder.findRequiredView(source, R.id.list_customer_call_header_name_textview, "field 'mCustomerNameTextView'");
    target.mCustomerNameTextView = finder.castView(view, R.id.list_customer_call_header_name_textview, "field 'mCustomerNameTextView'");
    view = finder.findRequiredView(source, R.id.list_customer_call_header_message_textview, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.list_customer_call_header_message_textview, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.list_customer_call_header_call_button, "field 'mCallButton'");
    target.mCallButton = finder.castView(view, R.id.list_customer_call_header_call_button, "field 'mCallButton'");
  }

  /**
   * Clearing the fields means the header keeps no references to views that are gone.
   */
  @Override public void unbind(T target) {
    target.mCustomerAvatarImageView = null;
    target.mCustomerAvatarTextView = null;
    target.mCustomerNameTextView = null;
    target.mMessageTextView = null;
    target.mCallButton = null;
  }
}
