/*
 * Binds the referral holder's single message TextView by ID, failing with a message that names
 * mMessage if the layout lacks it, and nulls the field on unbind.
 */
package com.instacart.instashopper.v2.earnings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISEarningsVHReferrerBtn$$ViewBinder<T extends com.instacart.instashopper.v2.earnings.ISEarningsVHReferrerBtn> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_referCard_message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.is_referCard_message, "field 'mMessage'");
  }

  @Override public void unbind(T target) {
    target.mMessage = null;
  }
}
