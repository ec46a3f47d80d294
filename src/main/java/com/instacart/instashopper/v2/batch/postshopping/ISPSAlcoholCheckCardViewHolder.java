/*
 * Backs a checkout card for the alcohol check: it shows the customer's date of birth and, for
 * positions where isPartnerWfm is true, collects an employee id that the server must accept before
 * the card's normal primary action runs. modifyContentStub builds the content on first bind and
 * wires text and editor-action subscriptions that push the typed id into the adapter presenter.
 * onPrimaryBtnClicked later reads the id back from that presenter, so the presenter, not the view,
 * holds the id. All subscriptions live in the presenter's disposables collection. Injected fields
 * must be set before a click.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.network.ISServerRequestApi;
import com.instacart.instashopper.v2.util.ISErrorController;
import com.instacart.library.util.ILV;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import timber.log.Timber;

public class ISPSAlcoholCheckCardViewHolder extends ISPSCardViewHolder {

    final static private String TAG = ISPSAlcoholCheckCardViewHolder.class.getSimpleName();

    @Inject
    ISServerRequestApi mServerRequestApi;
    @Inject
    ISOrderApi mOrderApi;

    /**
     * Stays null until modifyContentStub binds an open card, and the partner branch of
     * onPrimaryBtnClicked dereferences it.
     */
    private EditText mEmployeeIdInput;
    /**
     * Both subscriptions are kept so a rebind can take the previous pair out of the presenter's
     * collection.
     */
    private Disposable mEmployeeIdTextDisposable;
    private Disposable mEmployeeIdActionDisposable;

    /**
     * Private; instances come from createViewHolder.
     */
    private ISPSAlcoholCheckCardViewHolder(View itemView, ISPSCheckoutAdapterPresenter adapterPresenter, ISPSCardClickListener clickListener) {
        super(itemView, adapterPresenter, clickListener);
    }

    @Override
    @Nullable
    public void onPrimaryBtnClicked() {
        ISPSCheckoutAdapterPresenter ap = (ISPSCheckoutAdapterPresenter)mAdapterPresenter;
        // Positions that are not partner positions skip employee verification and run the base
        // action at once.
        if (!ap.isPartnerWfm(getAdapterPosition())) {
            super.onPrimaryBtnClicked();
        } else {
            // Unsatisfied input sets an error on the field and sends no request.
            if (!ap.isAlcoholInputsSatisfied(mEmployeeIdInput.getResources(), getAdapterPosition())) {
                mEmployeeIdInput.setError(ap.getAlcoholEmployeeInputError(mEmployeeIdInput.getResources()));
            } else {
                long batchId = ap.getBatchId();
                ISBatch batch = mOrderApi.findBatch(batchId);
                ap.getDisposables().add(mServerRequestApi.employeeVerificationOfAlcohol(batchId, Long.parseLong(ap.getEmployeeId()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                success -> {
                                    Timber.tag(TAG).d("Server responded successfully [%b]", success);
                                    // Only a true response marks the batch verified and moves on;
                                    // false is just logged.
                                    if (success) {
                                        batch.setEmployeeVerifiedAlcohol(true);
                                        // The qualified super call reaches the base implementation
                                        // from inside the lambda; calling this override again
                                        // would restart verification.
                                        ISPSAlcoholCheckCardViewHolder.super.onPrimaryBtnClicked();
                                    }
                                },
                                r -> new ISErrorController<>().handleError(r, mAdapterPresenter.getErrorView())
                        ));
            }
        }
    }

    @Override
    void modifyContentStub(int adapterPosition) {
        ISPSCheckoutAdapterPresenter ap = (ISPSCheckoutAdapterPresenter)mAdapterPresenter;
        boolean isOpen = ap.isCardContentVisible(adapterPosition);

        // The stub is inflated once. The null check keeps later binds from looking for a stub that
        // inflation has already replaced with its content.
        if (mContentContainer == null) {
            ViewStub stub = (ViewStub) ((View)mCardCollapsedHeader.getParent()).findViewById(R.id.is_postshopping_cardContent);
            stub.setLayoutResource(R.layout.is_postshopping_checkout_alcoholcheckcontentstub);
            mContentContainer = stub.inflate();
        }
        // Visibility is set on every bind because a reused holder may carry another position's
        // open or closed state.
        ILV.setVisibility(mContentContainer, isOpen);

        if (isOpen) {
            // DOB
            TextView dobValue = ButterKnife.findById(mContentContainer, R.id.is_checkout_psAlcoholCheck_customerDob);
            dobValue.setText(ap.getCustomerDob(adapterPosition));
            TextView dobTitle = ButterKnife.findById(mContentContainer, R.id.is_checkout_psAlcoholCheck_customerDobLabel);
            dobTitle.setText( ap.getCustomerDobTitle(adapterPosition, dobTitle.getResources(), R.string.is_checkout_psAlcoholCheck_customerDob) );

            // Employee ID
            boolean askForEmployeeId = ap.isPartnerWfm(adapterPosition);
            TextView verificationInstr = ButterKnife.findById(mContentContainer, R.id.is_checkout_psAlcoholCheck_verificationHint);
            mEmployeeIdInput = ButterKnife.findById(mContentContainer, R.id.is_checkout_psAlcoholCheck_employeeIdInput);
            // Exactly one of the id field and the hint is shown, chosen by the same partner check
            // used on click.
            ILV.setVisibility(askForEmployeeId, mEmployeeIdInput);
            ILV.setVisibility(!askForEmployeeId, verificationInstr);
            if (!askForEmployeeId) {
                verificationInstr.setText(ap.getVerificationHint(verificationInstr.getResources(), adapterPosition));
            } else {
                // Rebinding would otherwise add another pair of listeners to the same field, and
                // each would keep writing to the presenter and firing clicks.
                if (mEmployeeIdTextDisposable != null) {
                    ap.getDisposables().remove(mEmployeeIdTextDisposable);
                    ap.getDisposables().remove(mEmployeeIdActionDisposable);
                }
                mEmployeeIdTextDisposable = RxTextView.textChanges(mEmployeeIdInput)
                        .subscribe(c -> ap.setEmployeeId(c.toString()));
                ap.getDisposables().add(mEmployeeIdTextDisposable);
                mEmployeeIdActionDisposable =
                        RxTextView.editorActionEvents(mEmployeeIdInput)
                                .subscribe( (TextViewEditorActionEvent b) -> {
                                    // Only the Done action submits, which works the same as
                                    // pressing the primary button.
                                    if (EditorInfo.IME_ACTION_DONE == b.actionId()) {
                                        onPrimaryBtnClicked();
                                    }
                                });
                ap.getDisposables().add(mEmployeeIdActionDisposable);
            }
        }
    }

    /**
     * Inflates the generic card layout; the alcohol check content is added later by
     * modifyContentStub.
     */
    static ISPSCardViewHolder createViewHolder(ViewGroup parent, ISPSCardClickListener listener, ISPSCheckoutAdapterPresenter adapterPresenter) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_postshopping_card1, parent, false);
        return new ISPSAlcoholCheckCardViewHolder(cardView, adapterPresenter, listener);
    }
}
