package com.instacart.instashopper.v2.batch;

import android.content.Context;
import android.support.annotation.StringRes;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.presenter.ISUserPresenter;
import com.instacart.instashopper.v2.util.ISRxDialog;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;

import java.util.List;

import io.reactivex.Flowable;

/**
 * What the picking screens decide from the batch and the shopper's features: whether the store
 * map opens when picking starts, whether the list is sorted by the store layout, and which order a
 * batch-wide action (chat, add item) applies to.
 */
public class ISBatchPickActivityPresenter {

    private final ISFeatureApi mFeatureApi;
    private ISBatch mBatch;

    public ISBatchPickActivityPresenter(ISBatch batch, ISFeatureApi featureApi) {
        mBatch = batch;
        mFeatureApi = featureApi;
    }

    public void refreshBatch(ISBatch batch) {
        mBatch = batch;
    }

    /**
     * The map is shown for shoppers in the forced map experiment.
     */
    public boolean shouldShowMap() {
        return mFeatureApi.hasForceMapExperiment();
    }

    /**
     * The item list is smart sorted when it is ranked by planogram or by map points.
     */
    public boolean isSmartSorted() {
        return mFeatureApi.isShopperListSortedByPlanogram() || mFeatureApi.isShopperListSortedByMapPoints();
    }

    /**
     * The id of the order delivery an action applies to: the only one of a single-order batch, or
     * the one the shopper picks from a list titled with the given text. Emits nothing when the
     * batch has no orders.
     */
    public Flowable<Long> deliveryIdForActioning(Context context, @StringRes int title) {
        final List<ISOrderDelivery> deliveries = mBatch == null ? null : mBatch.getOrderDeliveries();
        if (deliveries == null || deliveries.isEmpty()) {
            return Flowable.empty();
        }
        if (deliveries.size() == 1) {
            return Flowable.just(deliveries.get(0).getId());
        }
        final CharSequence[] labels = new CharSequence[deliveries.size()];
        for (int i = 0; i < labels.length; i++) {
            ISOrderDelivery delivery = deliveries.get(i);
            labels[i] = ISBadgeTextView.getLabel(mBatch, delivery) + "  "
                    + ISUserPresenter.getFullName(delivery.getUser());
        }
        return ISRxDialog.createRxDialogWithItems(context, title, labels)
                .map(index -> deliveries.get(index).getId());
    }
}
