/*
 * Connects the message text and the two buttons of the edit-down confirmation layout to the
 * fragment's fields, and clears them again in unbind. Each lookup is a required one, with the
 * field description used in the failure report if the id is missing. Each found view is then cast
 * to the field's declared type.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISEditDownShiftConfirmationDialogFragment$$ViewBinder<T extends ISEditDownShiftConfirmationDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_down_shift_confirmation_message_textview, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.edit_down_shift_confirmation_message_textview, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.edit_down_shift_confirmation_dont_end_button, "field 'mDontEndButton'");
    target.mDontEndButton = finder.castView(view, R.id.edit_down_shift_confirmation_dont_end_button, "field 'mDontEndButton'");
    view = finder.findRequiredView(source, R.id.edit_down_shift_confirmation_end_button, "field 'mEndButton'");
    target.mEndButton = finder.castView(view, R.id.edit_down_shift_confirmation_end_button, "field 'mEndButton'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the fragment drop its view references once the view is torn down.
    target.mMessageTextView = null;
    target.mDontEndButton = null;
    target.mEndButton = null;
  }
}
