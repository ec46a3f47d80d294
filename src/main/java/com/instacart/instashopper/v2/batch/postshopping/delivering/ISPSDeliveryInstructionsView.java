/*
 * Shows one order's delivery or pickup details in a LinearLayout and lets the shopper start
 * navigation. The constructor injects the event bus, orientation repository and analytics,
 * onFinishInflate binds the child views, and bind must then be called with a batch and a delivery
 * to set texts and visibility. On the delivery path bind wires the map button to onClick. onClick
 * closes the navigate tooltip while its orientation is still pending and posts an
 * ISPSDeliveryMapClickEvent carrying the delivery stored by bind.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.delivering.event.ISPSDeliveryMapClickEvent;
import com.instacart.instashopper.v2.batch.view.ISInstructionsTextView;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISToolTipView;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISPSDeliveryInstructionsView extends LinearLayout implements View.OnClickListener {

  @Bind(R.id.is_deliveryInstructions_addressText) TextView mAddressTextView;
  @Bind(R.id.is_deliveryInstructions_addressTypeText) TextView mAddressTypeTextView;
  @Bind(R.id.is_deliveryInstructions_mapButton) Button mMapButton;
  @Bind(R.id.is_deliveryInstructions_instructionsText) ISInstructionsTextView mInstructionsTextView;
  @Bind(R.id.is_deliveryInstructions_dueText) TextView mDueTextView;
  @Bind(R.id.is_deliveryInstructions_dueLayout) View mDueLayout;
  @Bind(R.id.is_deliveryInstructions_badgeIcon) ISBadgeTextView mBadgeTextView;
  @Bind(R.id.is_deliveryInstructions_businessNameText) TextView mBusinessNameTextView;
  @Bind(R.id.is_deliveryInstructions_unattendedLayout) View mUnattendedLayout;
  @Bind(R.id.is_deliveryInstructions_unattendedMessageText) TextView mUnattendedMessageTextView;
  @Bind(R.id.is_deliveryInstructions_unattendedTitleText) TextView mUnattendedTitleTextView;
  @Bind(R.id.is_navigateMap_tooltip) ISToolTipView mTooltip;

  @Inject ILEventBus mEventBus;
  @Inject ISOrientationCompletedRepoApi mOrientationCompletedRepoApi;
  @Inject ISAnalyticsApi mAnalyticsApi;

  /**
   * Kept from the last bind call so onClick can attach it to the map event.
   */
  private ISOrderDelivery mDelivery;

  public ISPSDeliveryInstructionsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection runs in the constructor, so the injected fields are ready before view binding or
    // any bind call.
    ISDaggerUtil.inject(this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Child views exist only once inflation completes, so this is the earliest point at which the
    // @Bind fields can be filled.
    ButterKnife.bind(this);
  }

  public void bind(ISBatch batch, ISOrderDelivery delivery, boolean hideMapButton) {
    mDelivery = delivery;
    ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);

    // Pickup orders hide the map, address type, business name and instructions views, and put the
    // name and pickup token in the address slot.
    if (batch.isPickup()) {
      ILV.setVisibility(false, mMapButton, mAddressTypeTextView, mBusinessNameTextView, mInstructionsTextView);
      mDueTextView.setText(deliveryPresenter.getDeliveryDueString(getResources()));
      mAddressTextView.setText(deliveryPresenter.getNameAndPickupToken(getResources()));
    } else {
      // The listener is attached only on the delivery path, so a pickup view never posts map
      // events.
      mMapButton.setOnClickListener(this);
      // The middle argument is the orientation key that keeps the tooltip hidden once completed;
      // the outer two are analytics actions for its appearance and disappearance.
      hookTooltipMaybe("delivery.delivery_tooltip_navigate.view_appear",
          "tooltip_delivery_navigate", "delivery.delivery_tooltip_navigate.view_disappear");

      mAddressTextView.setText(deliveryPresenter.getNameAndAddress());
      mAddressTypeTextView.setText(delivery.getAddress().getAddressType());

      // When the caller hides the map button, the due layout is hidden below and the badge is left
      // unset.
      ILV.setVisibility(mMapButton, !hideMapButton);
      mMapButton.setText(R.string.is_navigate);

      // Unattended deliveries show the fuller notes text built from resources; other deliveries
      // show the plain address notes.
      mInstructionsTextView.bind(delivery.isUnattended() ? deliveryPresenter.getFullAddressNotes(getResources())
                                                         : deliveryPresenter.getAddressNotes());

      if (hideMapButton) {
        ILV.setVisibility(mDueLayout, false);
      } else {
        mDueTextView.setText(new ISOrderDeliveryPresenter(delivery).getDeliveryDueString(getResources()));
        mBadgeTextView.setBadge(batch, delivery, false);
      }

      // An empty business name hides its line instead of showing the formatted label with nothing
      // in it.
      if (ILT.isNotEmpty(delivery.getAddress().getBusinessName())) {
        mBusinessNameTextView.setText(
            getResources().getString(R.string.is_business_name, delivery.getAddress().getBusinessName()));
      } else {
        ILV.setVisibility(mBusinessNameTextView, false);
      }
    }

    // These run on both paths and override earlier visibility: an unattended order hides the due
    // layout and shows the unattended block, while an attended one shows the due layout even if
    // the hideMapButton branch hid it above.
    ILV.setVisibility(mUnattendedLayout, delivery.isUnattended());
    ILV.setVisibility(mDueLayout, !delivery.isUnattended());

    // The unattended texts are set only when their block is shown, so an attended order keeps
    // whatever text the layout already had.
    if (delivery.isUnattended()) {
      mUnattendedMessageTextView.setText(deliveryPresenter.getUnattendedDeliveryDueString(getResources()));
      mUnattendedTitleTextView.setText(deliveryPresenter.getUnattendedDeliveryLeaveOrderString(getResources()));
    }
  }

  /**
   * Shows the tooltip only when its orientation key is not yet completed and the tooltip reports
   * that it is hooked in. In that case it sets up and bounces the tooltip, tracks trackingAction,
   * and passes the key and the close action to addClose.
   */
  private void hookTooltipMaybe(String trackingAction, String completedOrientation, String closeTrackingAction) {
    if (!mOrientationCompletedRepoApi.hasCompletedOrientation(completedOrientation) && mTooltip.isHookedIn()) {
      mTooltip.setup();
      mTooltip.bounce();
      mAnalyticsApi.track(trackingAction);
      mTooltip.addClose(completedOrientation, closeTrackingAction);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.is_deliveryInstructions_mapButton:
        // Tapping navigate while the orientation is still pending closes the tooltip with the same
        // key and disappear action used when it was hooked in, plus a dismiss label; the event is
        // posted either way.
        if (!mOrientationCompletedRepoApi.hasCompletedOrientation("tooltip_delivery_navigate")) {
          mTooltip.close("tooltip_delivery_navigate", "delivery.delivery_tooltip_navigate.view_disappear", "tool_tip_dismiss");
        }
        // Subscribers on the bus receive the click together with the delivery stored by the last
        // bind.
        mEventBus.post(new ISPSDeliveryMapClickEvent(mDelivery));
        break;
    }
  }
}
