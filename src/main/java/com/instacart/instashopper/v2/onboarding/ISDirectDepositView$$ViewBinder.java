/*
 * Connects the four ISDirectDepositView fields to views found by id under a source object, and
 * clears them again on unbind.
 */
package com.instacart.instashopper.v2.onboarding;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * Binds the views of {@link ISDirectDepositView} to its annotated fields.
 */
public class ISDirectDepositView$$ViewBinder<T extends ISDirectDepositView> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws an exception naming the field if an id is absent, and castView
     * converts each found view to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.is_directDeposit_accountNumberEdit, "field 'mAccountNumberEditText'");
        target.mAccountNumberEditText = finder.castView(view, R.id.is_directDeposit_accountNumberEdit, "field 'mAccountNumberEditText'");
        view = finder.findRequiredView(source, R.id.is_directDeposit_routingEdit, "field 'mRoutingNumberEditText'");
        target.mRoutingNumberEditText = finder.castView(view, R.id.is_directDeposit_routingEdit, "field 'mRoutingNumberEditText'");
        view = finder.findRequiredView(source, R.id.is_directDeposit_button, "field 'mButton'");
        target.mButton = finder.castView(view, R.id.is_directDeposit_button, "field 'mButton'");
        view = finder.findRequiredView(source, R.id.is_stripeToSAgreement, "field 'tosAgreement'");
        target.tosAgreement = finder.castView(view, R.id.is_stripeToSAgreement, "field 'tosAgreement'");
    }

    /**
     * Clears each reference so the target no longer holds the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mAccountNumberEditText = null;
        target.mRoutingNumberEditText = null;
        target.mButton = null;
        target.tosAgreement = null;
  }
}
