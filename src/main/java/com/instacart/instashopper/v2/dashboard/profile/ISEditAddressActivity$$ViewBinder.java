/*
 * Connects the seven view fields of an ISEditAddressActivity to views in its layout by id, and
 * releases them again. bind looks up each id in source through the finder, which reports an error
 * if a required view is absent, then casts the view to the field's declared type. unbind sets all
 * seven fields back to null so the target stops holding the views. bind needs the layout to be in
 * place already, and unbind undoes exactly what bind set.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.onboarding.ISOnboardingProgressBar;

/**
 * ISEditAddressActivity$$ViewBinder<br/>
 * <p/>
 * Auto generated code.  Do not modify!<br/>
 */
public class ISEditAddressActivity$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.profile.ISEditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the finder's error if this id is missing or the view has
    // the wrong class.
    view = finder.findRequiredView(source, R.id.is_editAddress_progressBar, "field 'mProgressBar'");
    // castView converts to the field's type, here ISOnboardingProgressBar, so a layout view of
    // another class fails at bind time rather than on first use.
    target.mProgressBar = finder.castView(view, R.id.is_editAddress_progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.is_editAddress_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.is_editAddress_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.is_editAddress_button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_editAddress_button, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.is_editAddress_cityText, "field 'mCityEditText'");
    target.mCityEditText = finder.castView(view, R.id.is_editAddress_cityText, "field 'mCityEditText'");
    view = finder.findRequiredView(source, R.id.is_editAddress_streetText, "field 'mStreetEditText'");
    target.mStreetEditText = finder.castView(view, R.id.is_editAddress_streetText, "field 'mStreetEditText'");
    view = finder.findRequiredView(source, R.id.is_editAddress_zipcodeText, "field 'mZipcodeEditText'");
    target.mZipcodeEditText = finder.castView(view, R.id.is_editAddress_zipcodeText, "field 'mZipcodeEditText'");
    view = finder.findRequiredView(source, R.id.is_editAddress_stateSpinner, "field 'mStateSpinner'");
    target.mStateSpinner = finder.castView(view, R.id.is_editAddress_stateSpinner, "field 'mStateSpinner'");
  }

  @Override
  public void unbind(final T target) {
    // Every field that bind assigned is cleared, in the same order, so no view reference outlives
    // the binding.
    target.mProgressBar = null;
    target.mToolbar = null;
    target.mButton = null;
    target.mCityEditText = null;
    target.mStreetEditText = null;
    target.mZipcodeEditText = null;
    target.mStateSpinner = null;
  }
}
