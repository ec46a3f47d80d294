/*
 * ButterKnife binder that looks up the order item row view's child views by resource id and stores
 * them in the view's package-visible fields. bind runs once after the layout is inflated and
 * unbind clears every field it set. Each lookup passes a field description that ButterKnife shows
 * in its error when a required view is missing or has the wrong type. The cast types must match
 * the field types in the row view, so changing a field's type there means changing the matching
 * cast here.
 */
package com.instacart.instashopper.v2.view.item;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.view.ISInstructionsTextView;
import com.instacart.instashopper.v2.view.ISImageView;

public class ISOrderItemRowView$$ViewBinder<T extends com.instacart.instashopper.v2.view.item.ISOrderItemRowView> implements ButterKnife.ViewBinder<T> {
  /**
   * All six views are required, so a layout without any one of these ids fails here instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_item_row_name_textview, "field 'mNameTextView'");
    target.mNameTextView = (TextView) finder.castView(view, R.id.order_item_row_name_textview, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.order_item_row_description_textview, "field 'mDescriptionTextView'");
    target.mDescriptionTextView = (TextView) finder.castView(view, R.id.order_item_row_description_textview, "field 'mDescriptionTextView'");
    view = finder.findRequiredView(source, R.id.order_item_row_instructions_textview, "field 'mInstructionsTextView'");
    target.mInstructionsTextView = (ISInstructionsTextView) finder.castView(view, R.id.order_item_row_instructions_textview, "field 'mInstructionsTextView'");
    view = finder.findRequiredView(source, R.id.order_item_row_badge_textview, "field 'mBadgeTextView'");
    target.mBadgeTextView = (ISBadgeTextView) finder.castView(view, R.id.order_item_row_badge_textview, "field 'mBadgeTextView'");
    view = finder.findRequiredView(source, R.id.order_item_row_photo_imageview, "field 'mImageView'");
    target.mImageView = (ISImageView) finder.castView(view, R.id.order_item_row_photo_imageview, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.order_item_row_action_button, "field 'mButton'");
    target.mButton = (Button) finder.castView(view, R.id.order_item_row_action_button, "field 'mButton'");
  }

  /**
   * Nulls exactly the six fields set in bind, so the view no longer holds its children after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mNameTextView = null;
    target.mDescriptionTextView = null;
    target.mInstructionsTextView = null;
    target.mBadgeTextView = null;
    target.mImageView = null;
    target.mButton = null;
  }
}
