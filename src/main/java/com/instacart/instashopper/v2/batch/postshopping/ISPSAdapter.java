/*
 * RecyclerView adapter that hands item count, view types and view holder creation to an
 * ISPSAdapterPresenter. It also serves as that presenter's view and as the holders' card click
 * listener. Clicks from holders reach this adapter and go on to the presenter. The presenter-view
 * methods, such as notifyItemsChanged, refresh rows and pass events on to an ISPSAdapterView host.
 * The host and the presenter live in the two shared fields: a subclass constructor sets the host,
 * and setAdapterPresenter must follow before use. Five nested subclasses each relay their
 * presenter's extra callbacks to a matching host sub-interface.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.ISErrorView;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Abstract but with no abstract methods; only the nested subclasses are created, and their
 * constructors are where mAdapterView gets its value.
 */
public abstract class ISPSAdapter extends RecyclerView.Adapter<ISPSViewHolder>
        implements ISPSAdapterPresenter.ISPSAdapterPresenterView, ISPSCardViewHolder.ISPSCardClickListener {

    /**
     * Typed as the base interface; each subclass casts it back to the sub-interface its
     * constructor received.
     */
    ISPSAdapterView mAdapterView;
    /**
     * Null until setAdapterPresenter runs, and the count, type and holder callbacks below all
     * dereference it.
     */
    ISPSAdapterPresenter mAdapterPresenter;

    @Override
    public ISPSViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes this adapter as the listener, so clicks in a holder come back to
        // onNewISPSCardClicked.
        return mAdapterPresenter.newViewHolderFor(parent, viewType, this);
    }

    @Override
    public void onBindViewHolder(ISPSViewHolder holder, int position) {
        // Only the position is passed; the holder looks up its own content from it.
        holder.bindContent(position);
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapterPresenter.getItemType(position);
    }

    @Override
    public int getItemCount() {
        return mAdapterPresenter.getItemCount();
    }

    @Override
    public void onNewISPSCardClicked(int newPosition) {
        // Selection changes only when the presenter reports a change for the clicked position;
        // otherwise nothing is updated or redrawn.
        if (mAdapterPresenter.listChanged(newPosition)) {
            mAdapterPresenter.setSelectedPosition(newPosition);
        }
    }

    @Override
    public void notifyItemsChanged(int prevPosition, int newPosition) {
        // Both rows are rebound so the old and the new card redraw; if the two positions are
        // equal, the same row is notified twice.
        notifyItemChanged(prevPosition);
        notifyItemChanged(newPosition);
        // Runs after both notifications and hands the same pair of positions to the host.
        mAdapterView.collapseToolbar(prevPosition, newPosition);
    }

    @Override
    public void moveToNextScreen() {
        mAdapterView.moveToNextScreen();
    }

    /**
     * The presenter gets the host's disposable container and error view rather than keeping its
     * own.
     */
    @Override
    public CompositeDisposable getDisposables() {
        return mAdapterView.getDisposables();
    }

    @Override
    public ISErrorView getErrorHandlerView() {
        return mAdapterView.getErrorView();
    }

    /**
     * Must be called after construction and before the adapter is attached, because the
     * constructors take only the host view.
     */
    void setAdapterPresenter(ISPSAdapterPresenter adapterPresenter) {
        mAdapterPresenter = adapterPresenter;
    }

    /**
     * Host callbacks shared by all five subclasses, each of which extends this with its own
     * sub-interface.
     */
    public interface ISPSAdapterView {
        void collapseToolbar(int prevPosition, int newPosition);

        CompositeDisposable getDisposables();

        ISErrorView getErrorView();

        void moveToNextScreen();
    }

    /**
     * Each subclass follows the same shape: the constructor accepts only its own host
     * sub-interface, and every override casts mAdapterView back to it and forwards the call
     * unchanged.
     */
    static class ISPSCustomerSamplesAdapter extends ISPSAdapter
            implements ISPSCustomerSamplesAdapterPresenter.ISPSCustomerSamplesAdapterPresenterView {

        ISPSCustomerSamplesAdapter(ISPSCustomerSamplesAdapterView adapterView) {
            mAdapterView = adapterView;
        }

        @Override
        public void onScanSampleBtnClicked(long batchId, long deliveryId, ISOrderItem sample) {
            ((ISPSCustomerSamplesAdapterView) mAdapterView).launchScanSampleActivity(batchId, deliveryId, sample);
        }

        /**
         * Found and unable-to-scan both go to markSampleFound and differ only in the flag; batchId
         * is dropped in both.
         */
        @Override
        public void onFoundSampleBtnClicked(long batchId, long deliveryId, ISOrderItem sample) {
            ((ISPSCustomerSamplesAdapterView) mAdapterView).markSampleFound(deliveryId, sample, true);
        }

        @Override
        public void onUnableToScanBtnClicked(long batchId, long deliveryId, ISOrderItem sample) {
            ((ISPSCustomerSamplesAdapterView) mAdapterView).markSampleFound(deliveryId, sample, false);
        }

        interface ISPSCustomerSamplesAdapterView extends ISPSAdapterView {

            void launchScanSampleActivity(long batchId, long deliveryId, ISOrderItem sample);

            void markSampleFound(long deliveryId, ISOrderItem sample, boolean isFound);
        }
    }

    static class ISPSBagCheckAdapter extends ISPSAdapter
            implements ISPSBagCheckAdapterPresenter.ISPSBagsCheckAdapterPresenterView {

        ISPSBagCheckAdapter(ISPSBagCheckAdapterView adapterView) {
            mAdapterView = adapterView;
        }

        @Override
        public void onAddBagClicked(Bundle params) {
            ((ISPSBagCheckAdapterView) mAdapterView).launchBagCheckLocationSelectBottomSheet(params);
        }

        /**
         * The bundle goes to the host as received, with no check or change here.
         */
        @Override
        public void showUnattendedBagCheckDialog(Bundle params) {
            ((ISPSBagCheckAdapterView) mAdapterView).showUnattendedBagCheckDialog(params);
        }

        interface ISPSBagCheckAdapterView extends ISPSAdapterView {

            void launchBagCheckLocationSelectBottomSheet(Bundle params);

            void showUnattendedBagCheckDialog(Bundle params);
        }
    }

    static class ISPSReceiptCheckAdapter extends ISPSAdapter
            implements ISPSReceiptCheckAdapterPresenter.ISPSReceiptCheckAdapterPresenterView {

        ISPSReceiptCheckAdapter(ISPSReceiptCheckAdapterView adapterView) {
            mAdapterView = adapterView;
        }

        /**
         * Forwards the position and the delivery UUID string untouched; no batch or delivery id is
         * involved.
         */
        @Override
        public void onImageUploadOptionSelected(int position,
                                                String deliveryUUIDNoSuffix) {
            ((ISPSReceiptCheckAdapterView) mAdapterView).onImageUploadOptionSelected(position, deliveryUUIDNoSuffix);
        }

        @Override
        public void onScanReceiptOptionSelected(long batchId, long deliveryId) {
            ((ISPSReceiptCheckAdapterView) mAdapterView).onScanReceiptOptionSelected(batchId, deliveryId);
        }

        interface ISPSReceiptCheckAdapterView extends ISPSAdapterView {

            void onImageUploadOptionSelected(int position, String deliveryUUIDNoSuffix);

            void onScanReceiptOptionSelected(long batchId, long deliveryId);
        }

    }

    static class ISPSCheckoutAdapter extends ISPSAdapter
            implements ISPSCheckoutAdapterPresenter.ISPSCheckoutAdapterPresenterView {

        ISPSCheckoutAdapter(ISPSCheckoutAdapterView adapterView) {
            mAdapterView = adapterView;
        }

        @Override
        public void onShowCardsClicked(long batchId, long deliveryId) {
            ((ISPSCheckoutAdapterView) mAdapterView).onShowCardsClicked(batchId, deliveryId);
        }

        /**
         * Takes no arguments, so the host gets no batch or delivery context with this call.
         */
        @Override
        public void showSwipePaymentInfo() {
            ((ISPSCheckoutAdapterView) mAdapterView).showSwipePaymentInfo();
        }

        interface ISPSCheckoutAdapterView extends ISPSAdapterView {

            void onShowCardsClicked(long batchId, long deliveryId);

            void showSwipePaymentInfo();
        }
    }

    static class ISPSReviewChangesAdapter extends ISPSAdapter
            implements ISPSReviewChangesAdapterPresenter.ISPSReviewChangesAdapterPresenterView {

        ISPSReviewChangesAdapter(ISPSReviewChangesAdapterView adapterView) {
            mAdapterView = adapterView;
        }

        @Override
        public void addItemToOrder(ISOrderDelivery orderDelivery) {
            ((ISPSReviewChangesAdapterView) mAdapterView).addItemToOrder(orderDelivery);
        }

        @Override
        public void callCustomer(ISOrderDelivery orderDelivery) {
            ((ISPSReviewChangesAdapterView) mAdapterView).callCustomer(orderDelivery);
        }

        @Override
        public void showOrderItemChange(ISOrderItem orderItem) {
            ((ISPSReviewChangesAdapterView) mAdapterView).showOrderItemChange(orderItem);
        }

        /**
         * Each of the three callbacks passes the delivery or item object itself rather than ids.
         */
        interface ISPSReviewChangesAdapterView extends ISPSAdapterView {

            void addItemToOrder(ISOrderDelivery orderDelivery);

            void callCustomer(ISOrderDelivery orderDelivery);

            void showOrderItemChange(ISOrderItem orderItem);
        }
    }

}
