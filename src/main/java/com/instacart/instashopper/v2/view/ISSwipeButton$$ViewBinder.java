/*
 * ButterKnife view binder for ISSwipeButton that binds five required views by id. mButton and
 * mSwipeIcon are stored as plain Views, and the three text views are cast to the target's TextView
 * fields. unbind sets all five back to null.
 */
package com.instacart.instashopper.v2.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISSwipeButton$$ViewBinder<T extends com.instacart.instashopper.v2.view.ISSwipeButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_swipe_button, "field 'mButton'");
    // Assigned without castView because the target field is a plain View.
    target.mButton = view;
    view = finder.findRequiredView(source, R.id.is_swipe_text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.is_swipe_text, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.is_swipeButton_textTop, "field 'mTopTextView'");
    target.mTopTextView = finder.castView(view, R.id.is_swipeButton_textTop, "field 'mTopTextView'");
    view = finder.findRequiredView(source, R.id.is_swipeButton_textBottom, "field 'mBottomTextView'");
    target.mBottomTextView = finder.castView(view, R.id.is_swipeButton_textBottom, "field 'mBottomTextView'");
    view = finder.findRequiredView(source, R.id.is_swipeButton_swipeIcon, "field 'mSwipeIcon'");
    // Like mButton, the icon needs no cast.
    target.mSwipeIcon = view;
  }

  @Override public void unbind(T target) {
    target.mButton = null;
    target.mTextView = null;
    target.mTopTextView = null;
    target.mBottomTextView = null;
    target.mSwipeIcon = null;
  }
}
