/*
 * Shows a delivery's due text, the date its window starts, and whether the window status view is
 * visible. setupViews fills the three text views found in onFinishInflate, so it works only after
 * inflation.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.library.util.ILV;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ISCustomerInfoDueCell extends FrameLayout {

  private TextView mDueTextView;
  private TextView mWindowTextView;
  private TextView mWindowLabelTextView;

  public ISCustomerInfoDueCell(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    mDueTextView = (TextView) findViewById(R.id.tvDue);
    mWindowTextView = (TextView) findViewById(R.id.tvWindow);
    mWindowLabelTextView = (TextView) findViewById(R.id.tvWindowLabel);
  }

  public void setupViews(ISOrderDelivery orderDelivery) {
    if (getResources() != null) {
      // Completed deliveries show the completed label; others show the presenter's due string
      // wrapped in the due format.
      mDueTextView.setText(orderDelivery.isCompleted() ?
          getContext().getString(R.string.text_batchstate_completed) :
          getContext().getString(R.string.format_due, new ISOrderDeliveryPresenter(orderDelivery).getDeliveryDueString(getContext().getResources())));
      // Formats the window start with a fixed US month/day/year pattern, whatever the device
      // locale.
      mWindowLabelTextView.setText(
          new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(orderDelivery.getWindowStartsAt()));
      // A second presenter for the same delivery decides whether the window text view is shown.
      final ISOrderDeliveryPresenter orderDeliveryController = new ISOrderDeliveryPresenter(orderDelivery);
      ILV.setVisibility(mWindowTextView, orderDeliveryController.shouldShowDeliveryStatus());
    }
  }
}
