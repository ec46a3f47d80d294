/*
 * Vertical, centered block showing a driver's full name and a call button labeled with a phone
 * icon. onFinishInflate binds the child views. bind then fills them from a driver and routes
 * button clicks to the listener with the driver's phone number.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.delivering.ISPSMissingBagsAdapter;
import com.instacart.instashopper.v2.model.ISDriver;

/**
 * View in missing bags cell to allow shopper calling the missing bag shopper.
 */
public class ISContactShopperView extends LinearLayout {

  @Bind(R.id.is_contactShopper_button) Button mButton;
  @Bind(R.id.is_contactShopper_image) ImageView mImageView;
  @Bind(R.id.is_contactShopper_text) TextView mTextView;

  public ISContactShopperView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void bind(final ISDriver driver, final ISPSMissingBagsAdapter.Listener listener) {
    mTextView.setText(driver.getFullName());
    String label = getResources().getString(R.string.is_call_someone, driver.getFirstName());
    mButton.setText(getTextWithPhoneIcon(getContext(), label));
    // The lambda captures the driver and listener passed here; each bind call replaces the
    // previous click handler.
    mButton.setOnClickListener(view -> listener.callPhone(driver.getPhone()));
  }

  /**
   * Static, so other views can build the same label. Three leading spaces are added and the first
   * is covered by the phone drawable through an ImageSpan, leaving two spaces between icon and
   * text.
   */
  public static Spannable getTextWithPhoneIcon(Context context, String text) {
    Spannable buttonLabel = new SpannableString("   " + text);
    Drawable d = context.getResources().getDrawable(R.drawable.is_call_phone);
    // An ImageSpan needs explicit bounds; the intrinsic size draws the icon at its natural
    // dimensions.
    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
    ImageSpan span = new ImageSpan(d);
    buttonLabel.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return buttonLabel;
  }
}
