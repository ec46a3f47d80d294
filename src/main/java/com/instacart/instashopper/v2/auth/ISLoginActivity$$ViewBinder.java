/*
 * Connects ISLoginActivity's eight view fields to views found in a layout source, and later clears
 * them again. bind looks up each view by resource id and casts it to the field's declared type.
 * unbind sets the same eight fields back to null, so the activity no longer holds those views.
 */
package com.instacart.instashopper.v2.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * T may be ISLoginActivity or any subclass of it, so the fields are assigned through the target's
 * declared type.
 */
public class ISLoginActivity$$ViewBinder<T extends com.instacart.instashopper.v2.auth.ISLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is not found in source, and the quoted field name tells
   * which field was missing or had the wrong type. The single view variable is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone_number_edittext, "field 'mPhoneNumberEditText'");
    target.mPhoneNumberEditText = finder.castView(view, R.id.login_phone_number_edittext, "field 'mPhoneNumberEditText'");
    view = finder.findRequiredView(source, R.id.is_login_digits_button, "field 'mLoginDigitsButton'");
    target.mLoginDigitsButton = finder.castView(view, R.id.is_login_digits_button, "field 'mLoginDigitsButton'");
    view = finder.findRequiredView(source, R.id.login_password_edittext, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.login_password_edittext, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, R.id.login_button, "field 'mPasswordSignInButton'");
    target.mPasswordSignInButton = finder.castView(view, R.id.login_button, "field 'mPasswordSignInButton'");
    view = finder.findRequiredView(source, R.id.login_forgot_password_textview, "field 'mForgotPasswordTextView'");
    target.mForgotPasswordTextView = finder.castView(view, R.id.login_forgot_password_textview, "field 'mForgotPasswordTextView'");
    view = finder.findRequiredView(source, R.id.is_orWithPassword_textview, "field 'mOrWithPasswordTextView'");
    target.mOrWithPasswordTextView = finder.castView(view, R.id.is_orWithPassword_textview, "field 'mOrWithPasswordTextView'");
    view = finder.findRequiredView(source, R.id.is_login_passwordContainer, "field 'mPasswordContainer'");
    target.mPasswordContainer = finder.castView(view, R.id.is_login_passwordContainer, "field 'mPasswordContainer'");
    view = finder.findRequiredView(source, R.id.login_switch_server_button, "field 'mSwitchServerButton'");
    target.mSwitchServerButton = finder.castView(view, R.id.login_switch_server_button, "field 'mSwitchServerButton'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, and leaves the views themselves
   * untouched.
   */
  @Override public void unbind(T target) {
    target.mPhoneNumberEditText = null;
    target.mLoginDigitsButton = null;
    target.mPasswordEditText = null;
    target.mPasswordSignInButton = null;
    target.mForgotPasswordTextView = null;
    target.mOrWithPasswordTextView = null;
    target.mPasswordContainer = null;
    target.mSwitchServerButton = null;
  }
}
