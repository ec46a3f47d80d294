/*
 * Uses ButterKnife to wire the checkbox fragment's submit button to onBtnClick. bind fails if the
 * view is missing and names the method in its message. The debouncing listener ignores repeat taps
 * that arrive before its reset runs, and unbind does nothing because no view fields are kept.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;

public class ISShiftFeedbackCheckboxFragment$$ViewBinder<T extends ISShiftFeedbackCheckboxFragment> implements ButterKnife.ViewBinder<T> {

  
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_shiftFeedback_checkBoxes_submit, "method 'onBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onBtnClick();
      }
    });
    
  }

  @Override
  public void unbind(T target) { }
}
