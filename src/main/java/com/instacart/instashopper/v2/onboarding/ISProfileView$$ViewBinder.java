/*
 * Connects the seven widget fields of ISProfileView to child views found by id under the source,
 * and clears them again on unbind. Each lookup goes through findRequiredView, which fails when the
 * id is absent, and then castView, which checks the widget type; the quoted field name only feeds
 * those failure messages. ISProfileView calls ButterKnife.bind from onFinishInflate, so the fields
 * are set only once the layout is inflated.
 */
package com.instacart.instashopper.v2.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISProfileView$$ViewBinder<T extends ISProfileView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is cast to the declared type of its
    // own field, such as ISTextView2Line for the name rows.
    View view;
    view = finder.findRequiredView(source, R.id.is_profile_avatar, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.<ImageView>castView(view, R.id.is_profile_avatar, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.is_profile_birthday, "field 'mBirthdayTextView'");
    target.mBirthdayTextView = finder.<ISTextView2Line>castView(view, R.id.is_profile_birthday, "field 'mBirthdayTextView'");
    view = finder.findRequiredView(source, R.id.is_profile_firstName, "field 'mFirstNameTextView'");
    target.mFirstNameTextView = finder.<ISTextView2Line>castView(view, R.id.is_profile_firstName, "field 'mFirstNameTextView'");
    view = finder.findRequiredView(source, R.id.is_profile_middleName, "field 'mMiddleNameTextView'");
    target.mMiddleNameTextView = finder.<ISTextView2Line>castView(view, R.id.is_profile_middleName, "field 'mMiddleNameTextView'");
    view = finder.findRequiredView(source, R.id.is_profile_lastName, "field 'mLastNameTextView'");
    target.mLastNameTextView = finder.<ISTextView2Line>castView(view, R.id.is_profile_lastName, "field 'mLastNameTextView'");
    view = finder.findRequiredView(source, R.id.is_profile_address, "field 'mAddressTextView'");
    target.mAddressTextView = finder.<ISTextView2Line>castView(view, R.id.is_profile_address, "field 'mAddressTextView'");
    view = finder.findRequiredView(source, R.id.is_profile_editAddressButton, "field 'mEditAddressButton'");
    target.mEditAddressButton = finder.<Button>castView(view, R.id.is_profile_editAddressButton, "field 'mEditAddressButton'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the references to the view tree; the click listener already set on
    // the edit button stays in place.
    target.mAvatarImageView = null;
    target.mBirthdayTextView = null;
    target.mFirstNameTextView = null;
    target.mMiddleNameTextView = null;
    target.mLastNameTextView = null;
    target.mAddressTextView = null;
    target.mEditAddressButton = null;
  }
}
