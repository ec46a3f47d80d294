/*
 * Finds the title and badge views of ISToolbarChat by id, casting each to its field type, and
 * nulls both fields on unbind. A missing id makes findRequiredView fail, and a view of the wrong
 * class makes castView fail.
 */
package com.instacart.instashopper.v2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;

public class ISToolbarChat$$ViewBinder<T extends ISToolbarChat> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_toolbar_custom_badge_textview, "field 'mBadgeTextView'");
    target.mBadgeTextView = finder.castView(view, R.id.is_toolbar_custom_badge_textview, "field 'mBadgeTextView'");
    view = finder.findRequiredView(source, R.id.is_toolbar_custom_title_textview, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.is_toolbar_custom_title_textview, "field 'mTitleTextView'");
  }

  /**
   * After unbind, setTitle and setBadge would find null fields.
   */
  @Override public void unbind(T target) {
    target.mBadgeTextView = null;
    target.mTitleTextView = null;
  }
}
