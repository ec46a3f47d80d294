/*
 * Copies the row's views into the fields of an ISOrderDeliveryViewHolder and clears them again.
 * bind looks up each view by its id under the given source and casts it to the field's type, and
 * unbind sets the same seven fields back to null.
 */
package com.instacart.instashopper.v2.batch;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISOrderDeliveryViewHolder$$ViewBinder<T extends ISOrderDeliveryViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required: findRequiredView fails with the quoted field description if the id is
   * absent from source, and castView reports the same description if the view's type does not
   * match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_deliveryRow_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.is_deliveryRow_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.is_deliveryRow_avatarBadge, "field 'mAvatarBadge'");
    target.mAvatarBadge = finder.castView(view, R.id.is_deliveryRow_avatarBadge, "field 'mAvatarBadge'");
    view = finder.findRequiredView(source, R.id.is_deliveryRow_avatarInitials, "field 'mAvatarInitials'");
    target.mAvatarInitials = finder.castView(view, R.id.is_deliveryRow_avatarInitials, "field 'mAvatarInitials'");
    view = finder.findRequiredView(source, R.id.is_deliveryRow_customerName, "field 'mCustomerName'");
    target.mCustomerName = finder.castView(view, R.id.is_deliveryRow_customerName, "field 'mCustomerName'");
    view = finder.findRequiredView(source, R.id.is_deliveryRow_info, "field 'mInfo'");
    target.mInfo = finder.castView(view, R.id.is_deliveryRow_info, "field 'mInfo'");
    view = finder.findRequiredView(source, R.id.is_deliveryRow_redelivery, "field 'mIsRedeliveryTextView'");
    target.mIsRedeliveryTextView = finder.castView(view, R.id.is_deliveryRow_redelivery, "field 'mIsRedeliveryTextView'");
    view = finder.findRequiredView(source, R.id.is_deliveryRow_button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_deliveryRow_button, "field 'mButton'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder stops referencing its views.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.mAvatarBadge = null;
    target.mAvatarInitials = null;
    target.mCustomerName = null;
    target.mInfo = null;
    target.mIsRedeliveryTextView = null;
    target.mButton = null;
  }
}
