/*
 * Connects the fields of ISAlcoholVerificationFormView to child views of its layout by resource
 * id, and later releases them. bind looks up each required view under source. When a field's
 * declared type is narrower than View, it casts the view first, then assigns it into the target.
 * unbind clears the same eighteen fields. bind must run before the target reads any of these
 * fields, and after unbind they are all null again.
 */
package com.instacart.instashopper.v2.delivery.view;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * The type parameter lets one binder fill any subclass of the form view. It writes straight into
 * the target's fields, so by Java access rules those fields cannot be private.
 */
public class ISAlcoholVerificationFormView$$ViewBinder<T extends com.instacart.instashopper.v2.delivery.view.ISAlcoholVerificationFormView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls follows one pattern. findRequiredView resolves the id inside source and
   * fails with an error quoting the field description if the view is absent. castView then
   * converts the view to the field's type and fails the same way on a type mismatch. One failed
   * lookup stops the method, leaving later fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup uses only the resource id; the quoted text serves only to label the field in
    // failure messages.
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_editId, "field 'mIdEditText'");
    target.mIdEditText = finder.castView(view, R.id.is_alcoholVerificationForm_editId, "field 'mIdEditText'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_headerId, "field 'mIdTextView'");
    target.mIdTextView = finder.castView(view, R.id.is_alcoholVerificationForm_headerId, "field 'mIdTextView'");
    // The section fields are declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_sectionId, "field 'mIdSection'");
    target.mIdSection = view;
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_spinnerType, "field 'mTypeSpinner'");
    target.mTypeSpinner = finder.castView(view, R.id.is_alcoholVerificationForm_spinnerType, "field 'mTypeSpinner'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_headerType, "field 'mTypeTextView'");
    target.mTypeTextView = finder.castView(view, R.id.is_alcoholVerificationForm_headerType, "field 'mTypeTextView'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_sectionType, "field 'mTypeSection'");
    target.mTypeSection = view;
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_editName, "field 'mNameEditText'");
    target.mNameEditText = finder.castView(view, R.id.is_alcoholVerificationForm_editName, "field 'mNameEditText'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_headerName, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.is_alcoholVerificationForm_headerName, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_datePickerDob, "field 'mDobDatePicker'");
    target.mDobDatePicker = finder.castView(view, R.id.is_alcoholVerificationForm_datePickerDob, "field 'mDobDatePicker'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_headerDob, "field 'mDobTextView'");
    target.mDobTextView = finder.castView(view, R.id.is_alcoholVerificationForm_headerDob, "field 'mDobTextView'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_datePickerDoe, "field 'mDoeDatePicker'");
    target.mDoeDatePicker = finder.castView(view, R.id.is_alcoholVerificationForm_datePickerDoe, "field 'mDoeDatePicker'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_headerDoe, "field 'mDoeTextView'");
    target.mDoeTextView = finder.castView(view, R.id.is_alcoholVerificationForm_headerDoe, "field 'mDoeTextView'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_spinnerState, "field 'mStateSpinner'");
    target.mStateSpinner = finder.castView(view, R.id.is_alcoholVerificationForm_spinnerState, "field 'mStateSpinner'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_headerState, "field 'mStateTextView'");
    target.mStateTextView = finder.castView(view, R.id.is_alcoholVerificationForm_headerState, "field 'mStateTextView'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_sectionState, "field 'mStateSection'");
    target.mStateSection = view;
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_spinnerCountry, "field 'mCountrySpinner'");
    target.mCountrySpinner = finder.castView(view, R.id.is_alcoholVerificationForm_spinnerCountry, "field 'mCountrySpinner'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_headerCountry, "field 'mCountryTextView'");
    target.mCountryTextView = finder.castView(view, R.id.is_alcoholVerificationForm_headerCountry, "field 'mCountryTextView'");
    view = finder.findRequiredView(source, R.id.is_alcoholVerificationForm_sectionCountry, "field 'mCountrySection'");
    target.mCountrySection = view;
  }

  /**
   * Resets every field bound above to null so the target stops holding the layout's views; any of
   * them read after this stays null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIdEditText = null;
    target.mIdTextView = null;
    target.mIdSection = null;
    target.mTypeSpinner = null;
    target.mTypeTextView = null;
    target.mTypeSection = null;
    target.mNameEditText = null;
    target.mNameTextView = null;
    target.mDobDatePicker = null;
    target.mDobTextView = null;
    target.mDoeDatePicker = null;
    target.mDoeTextView = null;
    target.mStateSpinner = null;
    target.mStateTextView = null;
    target.mStateSection = null;
    target.mCountrySpinner = null;
    target.mCountryTextView = null;
    target.mCountrySection = null;
  }
}
