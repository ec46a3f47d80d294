/*
 * Binds ISBagScanProgressView's text view and progress view by id on bind and clears both on
 * unbind. A missing id fails findRequiredView; only the text view is cast, since the progress
 * field is a plain View.
 */
package com.instacart.instashopper.v2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISBagScanProgressView$$ViewBinder<T extends com.instacart.instashopper.v2.view.ISBagScanProgressView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_progressview_textview, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.is_progressview_textview, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.is_progressview_progressview, "field 'mProgressView'");
    target.mProgressView = view;
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mProgressView = null;
  }
}
