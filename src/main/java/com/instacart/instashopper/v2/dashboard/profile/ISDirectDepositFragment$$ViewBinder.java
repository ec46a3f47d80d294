/*
 * Connects the fragment's six view fields to views looked up by ID in source, and clears them
 * again. bind runs one find-then-cast pair per field. unbind sets the same six fields to null so
 * the fragment holds no views after teardown. bind must run after the layout exists, because every
 * lookup is required.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.onboarding.ISDirectDepositView;

public class ISDirectDepositFragment$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.profile.ISDirectDepositFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is absent; the quoted field name is used only to describe
    // that failure.
    view = finder.findRequiredView(source, R.id.is_fragmentDirectDeposit_depositView, "field 'mDirectDepositView'");
    // castView converts the found View to the field's declared type, here ISDirectDepositView.
    target.mDirectDepositView = finder.castView(view, R.id.is_fragmentDirectDeposit_depositView, "field 'mDirectDepositView'");
    view = finder.findRequiredView(source, R.id.is_fragmentDirectDeposit_viewFlipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.is_fragmentDirectDeposit_viewFlipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.is_fragmentDirectDeposit_headerText, "field 'mHeaderTextView'");
    target.mHeaderTextView = finder.castView(view, R.id.is_fragmentDirectDeposit_headerText, "field 'mHeaderTextView'");
    view = finder.findRequiredView(source, R.id.is_fragmentDirectDeposit_bankNameText, "field 'mBankNameTextView'");
    target.mBankNameTextView = finder.castView(view, R.id.is_fragmentDirectDeposit_bankNameText, "field 'mBankNameTextView'");
    view = finder.findRequiredView(source, R.id.is_fragmentDirectDeposit_bankLast4Text, "field 'mBankLast4TextView'");
    target.mBankLast4TextView = finder.castView(view, R.id.is_fragmentDirectDeposit_bankLast4Text, "field 'mBankLast4TextView'");
    view = finder.findRequiredView(source, R.id.is_fragmentDirectDeposit_editButton, "field 'mEditButton'");
    target.mEditButton = finder.castView(view, R.id.is_fragmentDirectDeposit_editButton, "field 'mEditButton'");
  }

  /**
   * Nulls exactly the fields bind set; any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mDirectDepositView = null;
    target.mViewFlipper = null;
    target.mHeaderTextView = null;
    target.mBankNameTextView = null;
    target.mBankLast4TextView = null;
    target.mEditButton = null;
  }
}
