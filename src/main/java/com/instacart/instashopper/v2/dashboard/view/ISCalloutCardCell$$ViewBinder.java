/*
 * Binds ISCalloutCardCell's three referral-card views for Butter Knife: bind finds each id in the
 * source, casts it to the field's type and stores it in the cell's package-visible field, and
 * unbind sets the same three fields back to null.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISCalloutCardCell$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.view.ISCalloutCardCell> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent, so the layout must
    // contain all three views.
    view = finder.findRequiredView(source, R.id.is_referCard_message, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.is_referCard_message, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.is_referCard_title, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.is_referCard_title, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.is_referCard_icon, "field 'mIconImageView'");
    target.mIconImageView = finder.castView(view, R.id.is_referCard_icon, "field 'mIconImageView'");
  }

  @Override
  public void unbind(T target) {
    target.mMessageTextView = null;
    target.mTitleTextView = null;
    target.mIconImageView = null;
  }
}
