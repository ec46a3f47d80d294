/*
 * Renders a post-shopping card whose content is one text field holding a delivery's number of bag
 * labels. modifyContentStub inflates the content stub once and then shows or hides it per row. For
 * a visible row it prefills the field and wires the keyboard Done action to onPrimaryBtnClicked.
 * That method validates the text through the bag-check presenter, saves the updated delivery on an
 * IO thread and then runs the base card's advance. The Done subscription is kept in the
 * presenter's disposables and replaced on every visible rebind.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.jakewharton.rxbinding2.widget.RxTextView;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class ISPSBagCheckSingleEntryCardViewHolder extends ISPSCardViewHolder {
    @Inject ISOrderApi mOrderApi;

    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;

    //UI elements
    private EditText mInputEntry;

    /**
     * Kept so a rebind can take the previous subscription out of the presenter's set before adding
     * a new one, leaving one entry per holder instead of one per bind.
     */
    private Disposable mEditorActionDisposable;

    private ISPSBagCheckSingleEntryCardViewHolder(View itemView, ISPSAdapterPresenter adapterPresenter, ISPSCardClickListener cardClickListener) {
        super(itemView, adapterPresenter, cardClickListener);
    }

    /**
     * The layout is inflated with attachToRoot false so the parent list can attach the card
     * itself.
     */
    static ISPSCardViewHolder createViewHolder(ViewGroup parent, ISPSCardClickListener cardClickListener, ISPSAdapterPresenter adapterPresenter) {
        View cardView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.is_postshopping_card1, parent, false);
        return new ISPSBagCheckSingleEntryCardViewHolder(cardView, adapterPresenter, cardClickListener);
    }

    @Override
    void modifyContentStub(int position) {
        boolean isVisible = mAdapterPresenter.isCardContentVisible(position);
        // A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the
        // inflated view is cached and reused when the holder is recycled. The stub is looked up
        // through the collapsed header's parent.
        if (mContentContainer == null) {
            ViewStub contentStub = (ViewStub) ((View) mCardCollapsedHeader.getParent()).findViewById(R.id.is_postshopping_cardContent);
            contentStub.setLayoutResource(R.layout.is_postshopping_singleinputcontentstub);
            mContentContainer = contentStub.inflate();
        }
        ILV.setVisibility(mContentContainer, isVisible);
        // A hidden card returns before the prefill and listener wiring, so any earlier Done
        // subscription stays registered.
        if (!isVisible) return;
        final ISOrderDelivery delivery = mAdapterPresenter.getDeliveryForRowPosition(position);
        // The cast requires the inflated stub layout's root view to be an EditText.
        mInputEntry = (EditText) mContentContainer;
        // Cleared before the append below so a recycled holder does not keep the previous row's
        // text.
        mInputEntry.setText("");
        int entryType = mAdapterPresenter.getItemType(position);
        // Only type 1 is configured here; any other type keeps the input type and hint left by
        // earlier binds. Example: with 3 bag labels the field shows "3", and with 0 it stays empty
        // and shows the hint "0".
        switch (entryType) {
            case 1: {
                mInputEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
                mInputEntry.setHint("0");
                if (delivery.getNumOfBagLabels() > 0) mInputEntry.append(String.valueOf(delivery.getNumOfBagLabels()));
                break;
            }
        }
        if (mEditorActionDisposable != null) {
            mAdapterPresenter.getDisposables().remove(mEditorActionDisposable);
        }
        mEditorActionDisposable = RxTextView.editorActionEvents(mInputEntry)
                .subscribe(event -> {
                    if (EditorInfo.IME_ACTION_DONE == event.actionId()) {
                        onPrimaryBtnClicked();
                    }
                });
        mAdapterPresenter.getDisposables().add(mEditorActionDisposable);

        // Focus goes to the field so the shopper can type at once.
        mInputEntry.requestFocus();
    }

    @Override
    @Nullable
    public void onPrimaryBtnClicked() {
        // The position and text are captured here because the save below runs later on another
        // thread.
        int adapterPosition = getAdapterPosition();
        String inputString = mInputEntry.getText().toString();
        ISPSBagCheckAdapterPresenter adapterPresenter = (ISPSBagCheckAdapterPresenter) mAdapterPresenter;
        // When the presenter returns a non-empty error text, the error is shown on the field and
        // nothing is saved or advanced.
        String error = adapterPresenter.getInputError(mBtnPrimary.getResources(), adapterPosition, inputString);
        if (ILT.isNotEmpty(error)) {
            mInputEntry.setError(error);
        } else {
            // The updated delivery is both built and saved on the IO scheduler. The card advances
            // right away without waiting for the save, and a failed save is only logged.
            Completable.fromAction(() -> {
                        final ISOrderDelivery updatedDelivery = adapterPresenter.getDeliveryUpdatedWithInput(adapterPosition, inputString);
                        mOrderApi.update(updatedDelivery);
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> { },
                            throwable -> {
                                Timber.tag(TAG).w(throwable, "Exception when persisting receipt entry information to local data store");
                            });
            super.onPrimaryBtnClicked();
        }
    }
}
