/*
 * Attaches the four views of the cancel-shift dialog layout to the fragment's fields and detaches
 * them again. bind looks up each id in the given source, casts the view to the field's type and
 * assigns it. unbind sets the same fields back to null so the fragment stops referencing views
 * after they are released.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISCancelShiftConfirmationDialogFragment$$ViewBinder<T extends ISCancelShiftConfirmationDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field description is what the finder reports if the id is absent. Each of the four views
    // must therefore exist, including the sickness button that the fragment may later hide.
    view = finder.findRequiredView(source, R.id.cancel_shift_confirmation_message_textview, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.cancel_shift_confirmation_message_textview, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.cancel_shift_confirmation_dont_cancel_button, "field 'mDontCancelButton'");
    target.mDontCancelButton = finder.castView(view, R.id.cancel_shift_confirmation_dont_cancel_button, "field 'mDontCancelButton'");
    view = finder.findRequiredView(source, R.id.cancel_shift_confirmation_cancel_button, "field 'mCancelButton'");
    target.mCancelButton = finder.castView(view, R.id.cancel_shift_confirmation_cancel_button, "field 'mCancelButton'");
    view = finder.findRequiredView(source, R.id.cancel_shift_confirmation_cancel_sickness_button, "field 'mCancelSicknessButton'");
    target.mCancelSicknessButton = finder.castView(view, R.id.cancel_shift_confirmation_cancel_sickness_button, "field 'mCancelSicknessButton'");
  }

  @Override
  public void unbind(T target) {
    target.mMessageTextView = null;
    target.mDontCancelButton = null;
    target.mCancelButton = null;
    target.mCancelSicknessButton = null;
  }
}
