package com.instacart.instashopper.v2.batch.postshopping;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISRxDialog;
import com.instacart.instashopper.v2.view.ISV;

import dagger.Lazy;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * View holder class which supports capturing user input for post-shopping receipt check via image uploads.
 */
public class ISPSReceiptTakePhotoCardViewHolder extends ISPSCardViewHolder {

    /** Holds a lazy reference to an {@link ISColorFilterCache} instance which caches {@link android.graphics.ColorFilter}s for reuse. */
    @Inject
    Lazy<ISColorFilterCache> mLazyColorFilterCache;

    /**
     * @param itemView        A reference to the layout contained for this view holder class.
     * @param adapterPresenter Instance of {@link ISPSAdapterPresenter} which handles providing logic for all adapter view holder classes.
     * @param cardClickListener Instance of {@link com.instacart.instashopper.v2.batch.postshopping.ISPSCardViewHolder.ISPSCardClickListener} which handles
     *                          providing logic for user actions taken within each rendered view holder card.
     */
    private ISPSReceiptTakePhotoCardViewHolder(View itemView,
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
        return new ISPSReceiptTakePhotoCardViewHolder(cardView, adapterPresenter, cardClickListener);
    }

    @Override
    void modifyContentStub(int rowPosition) {
        final boolean isContentVisible = mAdapterPresenter.isCardContentVisible(rowPosition);

        // When the content is hidden, the button's drawables are left as they were.
        if (isContentVisible) {
            // Set the drawable on the left side of the primary button
            mBtnPrimary.setCompoundDrawablesWithIntrinsicBounds(getPrimaryBtnLeftDrawable(rowPosition), null, null, null);
        }
    }

    @Override
    @Nullable
    public void onPrimaryBtnClicked() {
        // The position is captured at click time, so the chosen option applies to this row even if
        // the dialog returns later.
        final int position = getAdapterPosition();

        // The selected option index is delivered on the main thread and passed to the presenter
        // with the captured row. The subscription is held in the presenter's disposables.
        mAdapterPresenter.getDisposables().add(
                ISRxDialog.createRxDialogWithItems(mBtnPrimary.getContext(), -1, R.array.is_options_imgupload)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        whichOption -> {
                            ((ISPSReceiptCheckAdapterPresenter) mAdapterPresenter).onImageUploadOptionSelected(whichOption, position);
                        },
                        throwable -> {
                            // Dialog errors are only logged, and the row stays unchanged.
                            Timber.tag(TAG).w(throwable, "");
                        }
                    )

        );
    }

    /**
     * This returns null when the presenter reports -1 for the row, which leaves the button without
     * a left icon. Otherwise the icon is tinted with the cached white filter.
     */
    private Drawable getPrimaryBtnLeftDrawable(int rowPosition) {
        Drawable btnIc = null;
        final int resId = ((ISPSReceiptCheckAdapterPresenter) mAdapterPresenter).getPrimaryBtnLeftDrawable(rowPosition);
        if (resId != -1) {
            btnIc = ISV.getDrawableMutated(mBtnPrimary.getContext(), resId);
            btnIc.setColorFilter(mLazyColorFilterCache.get().getWhiteColorFilter());
        }
        return btnIc;
    }
}
