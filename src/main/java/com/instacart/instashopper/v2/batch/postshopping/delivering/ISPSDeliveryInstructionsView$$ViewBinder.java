/*
 * Connects the twelve view fields of ISPSDeliveryInstructionsView to child views of its inflated
 * layout, then releases them. bind looks up each child by resource id, fails with the quoted field
 * description if the id is absent, and casts the child to the field's type. unbind nulls the same
 * fields. The view calls ButterKnife.bind from onFinishInflate, so these fields are filled only
 * after inflation.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.view.ISInstructionsTextView;
import com.instacart.instashopper.v2.view.ISToolTipView;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;

/**
 * The type parameter lets the same binder serve subclasses of the view, since every field is
 * assigned through T.
 */
public class ISPSDeliveryInstructionsView$$ViewBinder<T extends ISPSDeliveryInstructionsView> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for each lookup before the result is cast or stored.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is missing, so a layout
    // lacking any of these ids fails here rather than later through a null field.
    view = finder.findRequiredView(source, R.id.is_deliveryInstructions_addressText, "field 'mAddressTextView'");
    // castView converts to the field's declared type; a child of the wrong class fails with the
    // same field description.
    target.mAddressTextView = finder.castView(view, R.id.is_deliveryInstructions_addressText, "field 'mAddressTextView'");
    view = finder.findRequiredView(source, R.id.is_deliveryInstructions_addressTypeText, "field 'mAddressTypeTextView'");
    target.mAddressTypeTextView = finder.castView(view, R.id.is_deliveryInstructions_addressTypeText, "field 'mAddressTypeTextView'");
    view = finder.findRequiredView(source, R.id.is_deliveryInstructions_mapButton, "field 'mMapButton'");
    target.mMapButton = finder.castView(view, R.id.is_deliveryInstructions_mapButton, "field 'mMapButton'");
    view = finder.findRequiredView(source, R.id.is_deliveryInstructions_instructionsText, "field 'mInstructionsTextView'");
    target.mInstructionsTextView = finder.castView(view, R.id.is_deliveryInstructions_instructionsText, "field 'mInstructionsTextView'");
    view = finder.findRequiredView(source, R.id.is_deliveryInstructions_dueText, "field 'mDueTextView'");
    target.mDueTextView = finder.castView(view, R.id.is_deliveryInstructions_dueText, "field 'mDueTextView'");
    view = finder.findRequiredView(source, R.id.is_deliveryInstructions_dueLayout, "field 'mDueLayout'");
    // mDueLayout and mUnattendedLayout are declared as plain View, so they are stored without a
    // cast.
    target.mDueLayout = view;
    view = finder.findRequiredView(source, R.id.is_deliveryInstructions_badgeIcon, "field 'mBadgeTextView'");
    target.mBadgeTextView = finder.castView(view, R.id.is_deliveryInstructions_badgeIcon, "field 'mBadgeTextView'");
    view = finder.findRequiredView(source, R.id.is_deliveryInstructions_businessNameText, "field 'mBusinessNameTextView'");
    target.mBusinessNameTextView = finder.castView(view, R.id.is_deliveryInstructions_businessNameText, "field 'mBusinessNameTextView'");
    view = finder.findRequiredView(source, R.id.is_deliveryInstructions_unattendedLayout, "field 'mUnattendedLayout'");
    target.mUnattendedLayout = view;
    view = finder.findRequiredView(source, R.id.is_deliveryInstructions_unattendedMessageText, "field 'mUnattendedMessageTextView'");
    target.mUnattendedMessageTextView = finder.castView(view, R.id.is_deliveryInstructions_unattendedMessageText, "field 'mUnattendedMessageTextView'");
    view = finder.findRequiredView(source, R.id.is_deliveryInstructions_unattendedTitleText, "field 'mUnattendedTitleTextView'");
    target.mUnattendedTitleTextView = finder.castView(view, R.id.is_deliveryInstructions_unattendedTitleText, "field 'mUnattendedTitleTextView'");
    // The tooltip id uses a different prefix from the other ids but is still searched for in the
    // same source.
    view = finder.findRequiredView(source, R.id.is_navigateMap_tooltip, "field 'mTooltip'");
    target.mTooltip = finder.castView(view, R.id.is_navigateMap_tooltip, "field 'mTooltip'");
  }

  /**
   * Clears every field that bind set so the target holds no references to the old views; any later
   * use of these fields in the view would meet null.
   */
  @Override public void unbind(T target) {
    target.mAddressTextView = null;
    target.mAddressTypeTextView = null;
    target.mMapButton = null;
    target.mInstructionsTextView = null;
    target.mDueTextView = null;
    target.mDueLayout = null;
    target.mBadgeTextView = null;
    target.mBusinessNameTextView = null;
    target.mUnattendedLayout = null;
    target.mUnattendedMessageTextView = null;
    target.mUnattendedTitleTextView = null;
    target.mTooltip = null;
  }
}
