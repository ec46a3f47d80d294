/*
 * Copies the end-shift-early dialog's message text view and its three buttons from an inflated
 * view onto the fragment's fields by id, and nulls those fields again on unbind.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISEndShiftEarlyConfirmationDialogFragment$$ViewBinder<T extends ISEndShiftEarlyConfirmationDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source,
    // so all four views must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.end_shift_early_confirmation_message_textview, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.end_shift_early_confirmation_message_textview, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.end_shift_early_confirmation_dont_end_button, "field 'mDontEndButton'");
    target.mDontEndButton = finder.castView(view, R.id.end_shift_early_confirmation_dont_end_button, "field 'mDontEndButton'");
    view = finder.findRequiredView(source, R.id.end_shift_early_confirmation_end_button, "field 'mEndButton'");
    target.mEndButton = finder.castView(view, R.id.end_shift_early_confirmation_end_button, "field 'mEndButton'");
    view = finder.findRequiredView(source, R.id.end_shift_early_confirmation_end_sickness_button, "field 'mEndSicknessButton'");
    target.mEndSicknessButton = finder.castView(view, R.id.end_shift_early_confirmation_end_sickness_button, "field 'mEndSicknessButton'");
  }

  /**
   * After unbind the fragment's view fields are null, so any code that touches them later has to
   * check first.
   */
  @Override public void unbind(T target) {
    target.mMessageTextView = null;
    target.mDontEndButton = null;
    target.mEndButton = null;
    target.mEndSicknessButton = null;
  }
}
