/*
 * Toolbar whose title names the customers in a batch. setBatch builds the title from the batch's
 * order deliveries. A single delivery uses a formatted customer-order string; several are joined
 * into one list of names.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISUser;

public class ISBatchToolbar extends ISToolbar {
  private ISBatch mBatch;

  /**
   * Prefers the user's first name and falls back to the delivery's user name when the first name
   * is null or empty.
   */
  private static String getUserName(ISOrderDelivery orderDelivery) {
    ISUser user = orderDelivery.getUser();
    return TextUtils.isEmpty(user.getFirstName()) ? orderDelivery.getUserName() : user.getFirstName();
  }

  private static String buildTitle(ISBatch batch, Resources resources) {
    int size = batch.getOrderDeliveries().size();
    String title;
    if (size == 1) {
      ISOrderDelivery orderDelivery = batch.getOrderDeliveries().get(0);
      String name = getUserName(orderDelivery);
      title = resources.getString(R.string.customer_s_order, name);
    } else {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < size; i++) {
        ISOrderDelivery orderDelivery = batch.getOrderDeliveries().get(i);
        sb.append(getUserName(orderDelivery));
        // Names before the last two get a comma, the second-to-last gets an ampersand, and the
        // last gets nothing: A, B, C gives "A, B & C" and two names give "A & B". No deliveries
        // gives an empty title.
        if (i < size - 2) {
          sb.append(", ");
        } else if (i == size - 2) {
          sb.append(" & ");
        }
      }
      title = sb.toString();
    }
    return title;
  }

  public ISBatchToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setBatch(ISBatch batch) {
    mBatch = batch;
    // A null batch is stored but leaves the current title unchanged.
    if (mBatch != null) {
      String title = buildTitle(batch, getResources());
      setTitle(title);
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    if (!isInEditMode()) {
      ButterKnife.bind(this);
    }
  }
}
