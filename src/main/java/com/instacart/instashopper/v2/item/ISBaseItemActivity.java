/*
 * Shared base for item screens that restores the order item and batch ids from the intent or saved
 * state and keeps the screen awake when a feature flag allows. The item, its delivery and its
 * batch are looked up through the injected ISOrderApi on each request rather than cached.
 * Subclasses call finishOnItemNotFound() to leave for the dashboard when lookups fail, and a
 * successful child result for request 25 is passed back to this activity's caller.
 */
package com.instacart.instashopper.v2.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.ISBatchActivityController;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.util.ISActivityUtil;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Common code shared by the item activities
 */
abstract class ISBaseItemActivity extends ISBaseActivity {
    @Inject ISOrderApi mOrderApi;

    protected long mOrderItemId;
    protected long mBatchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the intent and the saved bundle go to ISActivityUtil.getLongExtra, so the values
        // written in onSaveInstanceState are available after recreation.
        mOrderItemId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "order_item_id");
        mBatchId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "batch_id");
    }


    // region helper methods
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if(mFeatureApi.hasSuppressScreenLock()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        outState.putLong("order_item_id", mOrderItemId);
        outState.putLong("batch_id", mBatchId);
        super.onSaveInstanceState(outState);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 25 with RESULT_OK closes this screen as well, forwarding the child's data;
        // super is still called for every result.
        if (requestCode == 25 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data); // bubble up the result
            finishNoAnimation();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected ISOrderItem getOrderItem() { return mOrderApi.findOrderItem(mBatchId, mOrderItemId); }
    /**
     * Requires getOrderItem() to return an item; each call repeats the item lookup.
     */
    protected ISOrderDelivery getDelivery() { return mOrderApi.findDelivery(getOrderItem().getOrderDeliveryId());}

    protected void onRefundButtonTapped() {
        ISItemActivityController controller = new ISItemActivityController();
        controller.onRefundOrderItemRequested(this, mBatchId, getOrderItem());
    }

    /*
    if an item or batch is null, send us back to the dashboard and return true
     */
    protected boolean finishOnItemNotFound() {
        // Returns true only when the dashboard was shown; when both item and batch exist it
        // applies the demo-mode setting for the batch instead.
        boolean isFinishing = false;
        ISBatch batch = mOrderApi.findBatch(mBatchId);
        if (getOrderItem() != null && batch != null) {
            ISBatchActivityController.setDemo(getInstaShopperApplication().getDemoModeApi(), batch);
        } else {
            Timber.tag(TAG).d("finishOnItemNotFound no item for order item id " + mOrderItemId + " batch id " + mBatchId);
            ISActivityUtil.showDashboard(this);
            isFinishing = true;
        }

        return isFinishing;
    }
    // endregion

    // region class internals
    private void finishNoAnimation() {
        // super.finish() here is ISBaseActivity's, so any finish() override in a subclass is
        // skipped before the do_nothing transitions are applied.
        super.finish();
        overridePendingTransition(R.anim.do_nothing, R.anim.do_nothing);
    }
    // endregion
}
