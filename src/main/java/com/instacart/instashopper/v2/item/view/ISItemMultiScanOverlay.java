/*
 * Shows a scanning overlay that stacks an order-item view, a quantity scan view and a toast text
 * view vertically. Scan calls are delegated to the quantity view, which owns the scan list and
 * progress. Each toast first cancels any pending hide, then slides in. When the slide-in ends it
 * schedules a hide after a fixed delay. The one stored hide runnable ensures only the latest
 * toast's timer can hide the view.
 */
package com.instacart.instashopper.v2.item.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.library.animation.ILAnimationListenerStub;
import com.instacart.library.util.ILV;

import java.util.List;

public class ISItemMultiScanOverlay extends LinearLayout {
    private ISOrderItemScanView mOrderItemView;
    private ISItemQuantityScanView mQuantityView;
    private TextView mToasterView;
    private Runnable mHideToastRunnable;

    public ISItemMultiScanOverlay(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Forces vertical stacking regardless of the XML orientation.
        ISItemMultiScanOverlay.this.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are looked up after inflation, so every other method assumes inflation has
        // finished.
        mQuantityView = findViewById(R.id.item_multi_scan_overlay_scan_view);
        mOrderItemView = findViewById(R.id.item_multi_scan_overlay_orderitem_view);
        mToasterView = findViewById(R.id.item_multi_scan_overlay_toast_textview);
    }

    public void populateWithOrderItem(final ISApplication application,
                                      final ISBatch batch,
                                      final ISOrderItem orderItem,
                                      final ISItem replacementItem,
                                      final double replacementQuantity,
                                      final ISItemQuantityScanView.Listener listener) {
        mOrderItemView.populateWithOrderItem(application, batch, orderItem, replacementItem, replacementQuantity);
        // The same listener drives scan callbacks and, on the next line, the no-barcode button.
        mQuantityView.setUp(application, orderItem, replacementItem, listener);
        mQuantityView.getNoBarcodeButton().setOnClickListener(view -> listener.onNoBarcodeClick());
    }

    public void addScan(final String upc) {
        mQuantityView.addScan(upc);
    }

    public void addScan(final double price) {
        mQuantityView.addScan(price);
    }

    public List<ISOrderItemScan> getScans() {
        return mQuantityView.getScans();
    }

    public void removeScan(final ISOrderItemScan orderItemScan) {
        mQuantityView.removeScan(orderItemScan);
    }

    public ISItemScanProgressBar.ScanProgressPresenter<? extends Number> getProgressPresenter() {
        return mQuantityView.getProgressPresenter();
    }

    /**
     * Refreshes the scan view before the order-item view.
     */
    public void refresh() {
        mQuantityView.refresh();
        mOrderItemView.refresh();
    }

    public void showPriceChangeToast(double price) {
        // Cancelling first stops an earlier toast's timer from hiding this toast early.
        mToasterView.removeCallbacks(mHideToastRunnable);
        ILV.setVisibility(mToasterView, true);
        // The price is formatted into the per-pound updated message from resources.
        String textString = getResources().getString(R.string.format_price_perlb_updated, price);
        mToasterView.setText(textString);

        Animation slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        slideInAnim.setDuration(getResources().getInteger(R.integer.duration_anim_350));
        mToasterView.startAnimation(slideInAnim);
        slideInAnim.setAnimationListener(new ILAnimationListenerStub() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The price toast stays fully shown for 2000 ms after sliding in.
                long delayTime = 2000;
                hideToastDelayed(delayTime);
            }
        });
    }

    public void showInstructionToast() {
        mToasterView.removeCallbacks(mHideToastRunnable);
        ILV.setVisibility(mToasterView, true);
        mToasterView.setText(R.string.text_tap_item_toedit);

        Animation slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
        slideInAnim.setDuration(getResources().getInteger(R.integer.duration_anim_350));
        mToasterView.startAnimation(slideInAnim);
        slideInAnim.setAnimationListener(new ILAnimationListenerStub() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The instruction toast stays fully shown longer, 5000 ms after sliding in.
                long delayTime = 5000;
                hideToastDelayed(delayTime);
            }
        });
    }

    /**
     * Replaces the stored runnable after cancelling the old one, so a later toast can cancel this
     * hide. The runnable hides the view and starts the slide-out animation on it.
     */
    private void hideToastDelayed(long delayTime) {
        mToasterView.removeCallbacks(mHideToastRunnable);
        mHideToastRunnable = () -> {
            mToasterView.clearAnimation();
            ILV.setVisibility(mToasterView, false);
            Animation slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
            slideOutAnim.setDuration(getResources().getInteger(R.integer.duration_anim_350));
            mToasterView.startAnimation(slideOutAnim);
        };
        mToasterView.postDelayed(mHideToastRunnable, delayTime);
    }
}
