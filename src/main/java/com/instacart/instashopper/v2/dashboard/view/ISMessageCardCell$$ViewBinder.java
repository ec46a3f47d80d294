/*
 * Connects the five child views of a message card cell to its fields and clears them again. bind
 * looks up each view by id through the finder, which requires the view to exist, then casts it to
 * the field's type; the description strings name the field in error messages. unbind sets all five
 * fields back to null, so the cell must be bound again before those views are used.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * ButterKnife view binder for {@link ISMessageCardCell}.
 */
public class ISMessageCardCell$$ViewBinder<T extends ISMessageCardCell> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find-and-cast pair fills one field independently, so the order of the pairs does not
   * matter.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cell_message_card_message_textview, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.cell_message_card_message_textview, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.cell_message_card_title_textview, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.cell_message_card_title_textview, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.cell_message_card_icon_imageview, "field 'mIconImageView'");
    target.mIconImageView = finder.castView(view, R.id.cell_message_card_icon_imageview, "field 'mIconImageView'");
    view = finder.findRequiredView(source, R.id.cell_message_card_close_imagebutton, "field 'mCloseButton'");
    target.mCloseButton = finder.castView(view, R.id.cell_message_card_close_imagebutton, "field 'mCloseButton'");
    view = finder.findRequiredView(source, R.id.cell_message_card_tap_textview, "field 'mTapTextView'");
    target.mTapTextView = finder.castView(view, R.id.cell_message_card_tap_textview, "field 'mTapTextView'");
  }

  @Override public void unbind(T target) {
    target.mMessageTextView = null;
    target.mTitleTextView = null;
    target.mIconImageView = null;
    target.mCloseButton = null;
    target.mTapTextView = null;
  }
}
