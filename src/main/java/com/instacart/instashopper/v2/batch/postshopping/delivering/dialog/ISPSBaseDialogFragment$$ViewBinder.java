/*
 * Connects the five views of the shared dialog layout to the fields of an ISPSBaseDialogFragment
 * subclass, and releases them again. bind looks up each view by id and assigns it, casting it to
 * the field's type. unbind clears the same five fields.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPSBaseDialogFragment$$ViewBinder<T extends ISPSBaseDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // missing any of these five ids cannot be bound.
    view = finder.findRequiredView(source, R.id.is_fragmentDialog_iconLayout, "field 'mIconLayout'");
    target.mIconLayout = view;
    view = finder.findRequiredView(source, R.id.is_fragmentDialog_icon, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.is_fragmentDialog_icon, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.is_fragmentDialog_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.is_fragmentDialog_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.is_fragmentDialog_message, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.is_fragmentDialog_message, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.is_fragmentDialog_button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_fragmentDialog_button, "field 'mButton'");
  }

  @Override public void unbind(final T target) {
    // Nulling the fields means the fragment stops referencing views from a layout that is no
    // longer shown.
    target.mIconLayout = null;
    target.mImageView = null;
    target.mTitleTextView = null;
    target.mMessageTextView = null;
    target.mButton = null;
  }
}
