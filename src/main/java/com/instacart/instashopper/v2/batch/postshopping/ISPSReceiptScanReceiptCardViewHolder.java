/*
 * View holder for the receipt ID scan card. On first bind it inflates a single-input content stub,
 * then on each bind shows the delivery's receipt ID read-only and tints the primary button's left
 * icon white. A primary button tap asks the presenter to start a receipt scan for that delivery.
 * It casts its presenter to ISPSReceiptCheckAdapterPresenter, which createViewHolder ensures
 * through its parameter type.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILV;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Card for scanning a receipt and showing its receipt ID.
 */
public class ISPSReceiptScanReceiptCardViewHolder extends ISPSCardViewHolder {
    /**
     * Filled by member injection; get() is called only when a button icon is built.
     */
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;

    private EditText mInputEntry;

    private ISPSReceiptScanReceiptCardViewHolder(View itemView, ISPSAdapterPresenter adapterPresenter, ISPSCardClickListener cardListener) {
        super(itemView, adapterPresenter, cardListener);
    }

    /**
     * The only way to build this holder, because the constructor is private.
     */
    static ISPSCardViewHolder createViewHolder(ViewGroup container, ISPSCardClickListener cardClickListener, ISPSReceiptCheckAdapterPresenter adapterPresenter) {
        View cardParent = LayoutInflater.from(container.getContext()).inflate(R.layout.is_postshopping_card1, container, false);
        return new ISPSReceiptScanReceiptCardViewHolder(cardParent, adapterPresenter, cardClickListener);
    }

    @Override
    void modifyContentStub(int adapterPosition) {
        boolean isVisible = mAdapterPresenter.isCardContentVisible(adapterPosition);

        // A ViewStub can be inflated only once, so later binds reuse mContentContainer instead of
        // looking the stub up again.
        if (mContentContainer == null) {
            ViewStub cardContentStubView = (ViewStub) ((View) mCardCollapsedHeader.getParent())
                    .findViewById(R.id.is_postshopping_cardContent);
            cardContentStubView.setLayoutResource(R.layout.is_postshopping_singleinputcontentstub);
            mContentContainer = cardContentStubView.inflate(); // the stub is replaced by the inflated layout
            // The inflated layout's root is itself the EditText.
            mInputEntry = (EditText) mContentContainer;
        }

        // Visibility is updated on every bind, even when the card content is hidden.
        ILV.setVisibility(mInputEntry, ((ISPSReceiptCheckAdapterPresenter) mAdapterPresenter)
                .showInputEntry(getAdapterPosition()));

        // Icon and text are refreshed only while the card content is visible.
        if (isVisible) {
            mBtnPrimary.setCompoundDrawablesWithIntrinsicBounds(getPrimaryBtnLeftDrawable(adapterPosition), null, null, null);

            ISOrderDelivery delivery = mAdapterPresenter.getDeliveryForRowPosition(adapterPosition);
            mInputEntry.setText(delivery.getReceiptId());
            // Disabled so the receipt ID cannot be edited in this field.
            mInputEntry.setEnabled(false);
        }
    }

    @Nullable private Drawable getPrimaryBtnLeftDrawable(int adapterPosition) {
        int primaryBtnLeftDrawableRes = ((ISPSReceiptCheckAdapterPresenter) mAdapterPresenter)
                .getPrimaryBtnLeftDrawable(adapterPosition);
        Drawable leftDrawable = null;
        // -1 means no icon, and the null drawable then clears the left compound drawable.
        if (primaryBtnLeftDrawableRes != -1) {
            // A mutated drawable is tinted so the white filter stays off other users of the same
            // resource.
            leftDrawable = ISV.getDrawableMutated(mBtnPrimary.getContext(), primaryBtnLeftDrawableRes);
            leftDrawable.setColorFilter(mLazyColorFilterCache.get().getWhiteColorFilter());
        }
        return leftDrawable;
    }

    // event

    @Override
    @Nullable public void onPrimaryBtnClicked() {
        ((ISPSReceiptCheckAdapterPresenter) mAdapterPresenter).onScanReceiptOptionSelected(getAdapterPosition());
    }
}
