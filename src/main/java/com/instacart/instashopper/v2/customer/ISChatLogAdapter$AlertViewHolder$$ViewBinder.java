/*
 * Attaches an alert row's text view and icon view to the holder's fields during ButterKnife
 * binding, and nulls both on unbind so the holder keeps no references to the row's views.
 */
package com.instacart.instashopper.v2.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISChatLogAdapter$AlertViewHolder$$ViewBinder<T extends ISChatLogAdapter.AlertViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what ButterKnife reports if the id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.is_oclog_contenttxt, "field 'mContentTxt'");
    target.mContentTxt = finder.castView(view, R.id.is_oclog_contenttxt, "field 'mContentTxt'");
    view = finder.findRequiredView(source, R.id.is_oclog_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.is_oclog_icon, "field 'mIcon'");
  }

  @Override public void unbind(T target) {
    target.mContentTxt = null;
    target.mIcon = null;
  }
}
