/*
 * ButterKnife view binder for ISSplitTextLayout. bind finds each of the three required TextViews
 * by id in source, casts it and stores it in the target's package-private field, and unbind nulls
 * the same fields. The quoted field names describe the field in the error raised when a required
 * view is missing.
 */
package com.instacart.instashopper.v2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISSplitTextLayout$$ViewBinder<T extends com.instacart.instashopper.v2.view.ISSplitTextLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_splitLayout_left_title_textView, "field 'mLeftTitleTextView'");
    target.mLeftTitleTextView = finder.castView(view, R.id.is_splitLayout_left_title_textView, "field 'mLeftTitleTextView'");
    view = finder.findRequiredView(source, R.id.is_splitLayout_left_details_textView, "field 'mLeftDetailsTextView'");
    target.mLeftDetailsTextView = finder.castView(view, R.id.is_splitLayout_left_details_textView, "field 'mLeftDetailsTextView'");
    view = finder.findRequiredView(source, R.id.is_splitLayout_right_textView, "field 'mRightTextView'");
    target.mRightTextView = finder.castView(view, R.id.is_splitLayout_right_textView, "field 'mRightTextView'");
  }

  /**
   * Drops the view references so the target no longer holds the three TextViews.
   */
  @Override public void unbind(T target) {
    target.mLeftTitleTextView = null;
    target.mLeftDetailsTextView = null;
    target.mRightTextView = null;
  }
}
