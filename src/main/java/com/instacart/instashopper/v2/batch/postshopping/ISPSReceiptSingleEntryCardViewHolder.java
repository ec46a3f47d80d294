package com.instacart.instashopper.v2.batch.postshopping;

import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISSurroundableEditText;
import com.instacart.instashopper.v2.widget.ISDecimalDigitsInputFilter;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.jakewharton.rxbinding2.widget.RxTextView;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * View holder class which supports capturing a single user input for post-shopping receipt check, either the number of bags
 * or the receipt total.
 */
public class ISPSReceiptSingleEntryCardViewHolder extends ISPSCardViewHolder {

    @Inject ISOrderApi mOrderApi;

    /** Holds a lazy reference to an {@link ISColorFilterCache} instance which caches {@link android.graphics.ColorFilter}s for reuse. */
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;

    private android.widget.EditText mInputEntry;

    /** The editor action subscription from the latest visible bind of this holder. */
    private Disposable mEditorActionDisposable;

    /**
     * @param itemView        A reference to the layout contained for this view holder class.
     * @param adapterPresenter Instance of {@link ISPSAdapterPresenter} which handles providing logic for all adapter view holder classes.
     * @param cardClickListener Instance of {@link com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder.ISPSCardClickListener} which handles
     *                          providing logic for user actions taken within each rendered view holder card.
     */
    private ISPSReceiptSingleEntryCardViewHolder(View itemView,
                                         ISPSAdapterPresenter adapterPresenter,
                                         ISPSCardViewHolder.ISPSCardClickListener cardClickListener) {
        super(itemView, adapterPresenter, cardClickListener);
    }

    /**
     *
     * @param parent The parent view group the card layout is inflated into.
     *
     * @return Instance of {@link ISPSCardViewHolder}.
     */
    static ISPSCardViewHolder createViewHolder(ViewGroup parent,
                                       ISPSCardViewHolder.ISPSCardClickListener cardClickListener,
                                       ISPSReceiptCheckAdapterPresenter adapterPresenter) {

        final View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_postshopping_card1, parent, false);
        return new ISPSReceiptSingleEntryCardViewHolder(cardView, adapterPresenter, cardClickListener);
    }

    @Override
    void modifyContentStub(int rowPosition) {
        final boolean isContentVisible = mAdapterPresenter.isCardContentVisible(rowPosition);

        View initializedCardContent = null;

        // The stub is inflated only on the first bind of this holder. A ViewStub can be inflated
        // once, so later binds reuse mContentContainer rather than looking the stub up again.
        if (mContentContainer == null) {
            // The content stub is looked up through the parent view of the collapsed header.
            ViewStub cardContent = (ViewStub) ((View) mCardCollapsedHeader.getParent()).findViewById(R.id.is_postshopping_cardContent);
            cardContent.setLayoutResource(R.layout.is_postshopping_singleinputcontentstub);
            initializedCardContent = cardContent.inflate();
            mContentContainer = initializedCardContent;
        }

        ILV.setVisibility(mContentContainer, isContentVisible);

        if (isContentVisible) {
            final ISOrderDelivery delivery = mAdapterPresenter.getDeliveryForRowPosition(rowPosition);

            // The inflated single-input stub is used directly as the entry field. mInputEntry is
            // only assigned while the content is visible.
            mInputEntry = (android.widget.EditText) mContentContainer;
            // Clearing first keeps a recycled holder from showing another row's value. The append
            // calls below then leave the cursor after the restored value.
            mInputEntry.setText("");

            final int adapterItemType = mAdapterPresenter.getItemType(rowPosition);
            switch (adapterItemType) {
                // Item type 1 takes a whole number of bags.
                case 1: // Number of bags
                    mInputEntry.setInputType(InputType.TYPE_CLASS_NUMBER);
                    mInputEntry.setHint("0");
                    // A null or zero bag count leaves the field empty, so the "0" hint shows
                    // instead.
                    if (delivery.getNumOfBags() != null && delivery.getNumOfBags() > 0) {
                        mInputEntry.append(String.valueOf(delivery.getNumOfBags()));
                    }
                    break;
                case 2: // Receipt total
                    mInputEntry.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // Force the calculator to show 2 decimal places
                    mInputEntry.setFilters(new InputFilter[] { new ISDecimalDigitsInputFilter(6, 2) });
                    mInputEntry.setHint(R.string.text_quantity_2_decimal_hint);
                    ((ISSurroundableEditText) mInputEntry).setPrefix(mInputEntry.getResources().getString(R.string.text_currency_symbol));
                    // A total of zero or less leaves the field empty and shows the decimal hint.
                    if (delivery.getReceiptTotal() > 0) {
                        mInputEntry.append(String.valueOf(delivery.getReceiptTotal()));
                    }
                    break;
            }

            // The subscription belongs to the presenter's disposables, so it is disposed along
            // with them. Each visible bind replaces the previous subscription of this holder. The
            // keyboard's Done action runs the same path as the primary button.
            if (mEditorActionDisposable != null) {
                mEditorActionDisposable.dispose();
                mAdapterPresenter.getDisposables().remove(mEditorActionDisposable);
            }
            mEditorActionDisposable = RxTextView.editorActionEvents(mInputEntry)
                        .subscribe(actionEvent -> {
                            // Determine if the user clicked the "Done" action within the soft keyboard
                            if (EditorInfo.IME_ACTION_DONE == actionEvent.actionId()) {
                                onPrimaryBtnClicked();
                            }
                        });
            mAdapterPresenter.getDisposables().add(mEditorActionDisposable);

            // Focus goes to the field so the user can type straight away.
            mInputEntry.requestFocus();
        }
    }

    @Override
    @Nullable
    public void onPrimaryBtnClicked() {
        // Position and input are captured on the main thread before the background work. The saved
        // value then belongs to the row that was clicked.
        final int position = getAdapterPosition();
        String input = mInputEntry.getText().toString();
        ISPSReceiptCheckAdapterPresenter adapterPresenter = (ISPSReceiptCheckAdapterPresenter) mAdapterPresenter;
        // The presenter validates the input against this row. A non-empty message is shown on the
        // field, and nothing is saved or forwarded.
        String inputEntryError = adapterPresenter.getInputError(mBtnPrimary.getResources(), position, input);
        if (ILT.isNotEmpty(inputEntryError)) {
            mInputEntry.setError(inputEntryError);
        } else {
            // Persist the input locally
            Completable viewModelTransaction = Completable.fromAction(() -> {
                ISOrderDelivery delivery = adapterPresenter.getDeliveryUpdatedWithInput(position, input);
                mOrderApi.update(delivery);
            });

            // The write runs on the IO thread and failures are only logged. The card flow does not
            // wait for the write to finish.
            viewModelTransaction.subscribeOn(Schedulers.io())
                    .subscribe(() -> {}, throwable -> Timber.tag(TAG).w(throwable, "Exception when persisting receipt entry information to local data store"));

            // This is reached only when validation passed.
            super.onPrimaryBtnClicked();
        }
    }
}
