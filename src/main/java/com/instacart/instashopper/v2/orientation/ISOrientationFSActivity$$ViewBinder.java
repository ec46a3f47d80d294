/*
 * Butter Knife binder for ISOrientationFSActivity. bind finds the content ViewStub and the button
 * by id and stores them in the target's fields, then routes button clicks to onBtnClick. unbind
 * clears both fields.
 */
package com.instacart.instashopper.v2.orientation;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;

/**
 * Auto-generated code by Butterknife
 */
public class ISOrientationFSActivity$$ViewBinder<T extends com.instacart.instashopper.v2.orientation.ISOrientationFSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.orientation_fullScreen_contentStub, "field 'fullScreenContentStub'");
    target.fullScreenContentStub = finder.castView(view, R.id.orientation_fullScreen_contentStub, "field 'fullScreenContentStub'");
    view = finder.findRequiredView(source, R.id.orientation_fullScreen_btn, "field 'fullScreenBtn' and method 'onBtnClick'");
    target.fullScreenBtn = finder.castView(view, R.id.orientation_fullScreen_btn, "field 'fullScreenBtn'");
    // The debouncing listener suppresses rapid repeat taps, so one tap advances only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.fullScreenContentStub = null;
    target.fullScreenBtn = null;
  }
}
