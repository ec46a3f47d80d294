/*
 * Drives the payment step card in the post-shopping checkout list, reading all state from the
 * checkout adapter presenter. bindContent and modifyContentStub run for each bound position. The
 * expanded content is inflated lazily once per holder, and one timer field ties the waiting
 * button's delayed swap to the most recent bind. Both click handlers finish through the base
 * card's primary action.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISAnimationApi;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ISPSPaymentCardViewHolder extends ISPSCardViewHolder {

    private Button mBtnWhyWait;

    private Button mBtnWaiting;

    /**
     * Timer from the latest bind that swaps the waiting button for the primary one; null when none
     * is pending.
     */
    private Disposable mWaitingTimer;

    private final ILEventBus bus;

    private ISPSPaymentCardViewHolder(View view, ISPSCheckoutAdapterPresenter presenter, ISPSCardClickListener cardClickListener, ILEventBus bus) {
        super(view, presenter, cardClickListener);
        this.bus = bus;
    }

    static ISPSCardViewHolder createViewHolder(ViewGroup parent, ISPSCardClickListener adapter,
                                               ISPSCheckoutAdapterPresenter presenter, ILEventBus bus) {
        View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_postshopping_card1, parent, false);
        return new ISPSPaymentCardViewHolder(cardView, presenter, adapter, bus);
    }

    @Override
    void bindContent(int position) {
        // Read before the base bind overwrites the label so the old and new texts can be compared.
        // Example: a label going from Pay to Done gets the grow-shrink reveal, while an empty old
        // label, as on a holder's first bind, or a change only in letter case, is not animated.
        CharSequence previousButtonText = mBtnPrimary.getText();

        super.bindContent(position);

        // If the button text has changed, animate the button reveal
        if (!TextUtils.isEmpty(previousButtonText) && !previousButtonText.toString().equalsIgnoreCase(mBtnPrimary.getText().toString())) {
            mBtnPrimary.setVisibility(View.VISIBLE);
            ISAnimationApi.growShrink(mBtnPrimary, 0.2f).start();
        }
    }

    @Override
    @OnClick(R.id.is_postShopping_cardActionPrimary)
    public void onPrimaryBtnClicked() {
        // When the presenter asks for the manual entry warning, only the warning is shown: no
        // success event is tracked and the base action does not run.
        ISPSCheckoutAdapterPresenter casterPresenter = (ISPSCheckoutAdapterPresenter)mAdapterPresenter;

        if (casterPresenter.shouldShowManualEntryWarning()) {
            casterPresenter.showForceManualEntryWarning();
        } else {
            mAdapterPresenter.mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch_step.checkout_success"));
            super.onPrimaryBtnClicked();
        }
    }

    @Override
    void modifyContentStub(final int position) {
        final boolean cardVisible = mAdapterPresenter.isCardContentVisible(position);

        // Cancelled first so a timer started by an earlier bind, possibly for another position
        // after the holder was recycled, cannot flip this holder's buttons later.
        if (mWaitingTimer != null) {
            mWaitingTimer.dispose();
            mWaitingTimer = null;
        }

        // The stub is replaced by its inflated layout, so this runs once per holder; later binds
        // reuse mContentContainer and the two button fields set here.
        if (mContentContainer == null) {
            ViewStub cardContentStub = (ViewStub)((View)mCardCollapsedHeader.getParent()).findViewById(R.id.is_postshopping_cardContent);
            cardContentStub.setLayoutResource(R.layout.is_postshopping_checkout_paymentcontentstub);
            mContentContainer = cardContentStub.inflate();

            // Info button explaining why payment has to wait
            mBtnWhyWait = ButterKnife.findById(mContentContainer, R.id.is_postShopping_paymentCard_btnWhyWait);

            // Button shown while payment is not yet ready
            mBtnWaiting = ButterKnife.findById(mContentContainer, R.id.is_postShopping_paymentCard_btnWaiting);

            ISV.setCompoundDrawablesVectorLeft(mBtnWaiting, R.drawable.is_credit_card_black);
        }


        ILV.setVisibility(cardVisible, mContentContainer);

        if (cardVisible) {
            bus.post(new ISPSCardOpenedEvent(3));
            mBtnWhyWait.setOnClickListener(view -> {
                final ISPSCheckoutAdapterPresenter presenter = ((ISPSCheckoutAdapterPresenter) mAdapterPresenter);
                presenter.showSwipePaymentInfo();
            });

            final ISPSCheckoutAdapterPresenter presenter = (ISPSCheckoutAdapterPresenter)mAdapterPresenter;
            final boolean showWaitingButton = presenter.showWaitingBtn(position);
            ILV.setVisibility(showWaitingButton, mBtnWaiting);

            if (showWaitingButton) {
                mBtnWaiting.setText(presenter.getWaitingBtnText(position));
                // Each bind that shows the waiting button starts its own 10 second timer. A rebind
                // within that window cancels the earlier timer.
                ISAnimationApi.crossfade(mBtnWaiting, R.drawable.button_gray_bordered_pressed, R.drawable.button_gray_rounded_normal).start();

                // Show the primary button instead of the waiting one after a short delay
                final Disposable disposable = Flowable.timer(10, TimeUnit.SECONDS, Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                dummy -> {
                                    // Runs on the main thread because of observeOn; the timer
                                    // itself emits its single value from the io scheduler after 10
                                    // seconds.
                                    ILV.setVisibility(true, mBtnPrimary);
                                    ILV.setVisibility(false, mBtnWaiting);
                                },
                                throwable -> Timber.tag(TAG).e(throwable, "Error showing the primary button")
                        );
                // Kept both in the presenter's disposables and in mWaitingTimer, so either the
                // presenter or the next bind can cancel it.
                mAdapterPresenter.getDisposables().add(disposable);
                mWaitingTimer = disposable;
            }
        }
    }

    @OnClick(R.id.is_postShopping_cardActionSecondary)
    public void onButtonNameClicked() {
        // Tracks a manual override event and calls the base primary action directly, so the manual
        // entry warning check in onPrimaryBtnClicked is skipped.
        mAdapterPresenter.mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch_step.checkout_manual_override"));
        super.onPrimaryBtnClicked();
    }

}
