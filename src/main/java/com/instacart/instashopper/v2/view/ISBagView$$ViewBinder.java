/*
 * Binds ISBagView's label to the is_bag_textview id on bind and clears it on unbind;
 * findRequiredView fails if the layout lacks that id.
 */
package com.instacart.instashopper.v2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISBagView$$ViewBinder<T extends com.instacart.instashopper.v2.view.ISBagView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_bag_textview, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.is_bag_textview, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
  }
}
