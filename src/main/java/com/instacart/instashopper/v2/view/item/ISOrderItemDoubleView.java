/*
 * A list row that stacks an order item over an optional replacement item, with a status label
 * above them. Every `populate` first resets the view: it shows the order item, hides the
 * replacement row and reapplies the current fading. The five-argument form then shows the
 * replacement only when it is a different item. `mFadeOrderItemRow` is kept across calls, so a
 * fading choice made before or after `populate` stays in effect.
 */
package com.instacart.instashopper.v2.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISStatusLabelLayout;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.library.util.ILV;

/**
 * Shows the order item and then the replacement item if there is one.
 */
public class ISOrderItemDoubleView extends LinearLayout implements ISOrderItemViewIFace {

    @Bind(R.id.order_item_replacement_status_layout)
    ISStatusLabelLayout mStatusLabelLayout;

    @Bind(R.id.order_item_replacement_row)
    ISOrderItemRowView mOrderItemRowView;
    @Bind(R.id.order_item_replacement_substitute_row) ISOrderItemRowView mReplacementRowView;

    /**
     * Starts as true, so the order item row is drawn at 0.3 alpha until `fadeContent(false)` is
     * called.
     */
    private boolean mFadeOrderItemRow = true;

    public ISOrderItemDoubleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    @Override
    public void populate(final ISBatch batch, ISOrderDelivery delivery, ISOrderItem orderItem) {
        mStatusLabelLayout.setStatus(orderItem);

        mOrderItemRowView.populate(batch, delivery, orderItem);

        if (orderItem.getSubstitute() != null) {
            // When a substitute exists the order item row drops its badge.
            mOrderItemRowView.setBadgeVisibility(false);
        }

        // Hidden on every call so a recycled view never keeps a replacement from an earlier item.
        ILV.setVisibility(mReplacementRowView, false);

        applyFading();

    }

    @Override
    public void populate(ISBatch batch, ISOrderDelivery delivery, ISOrderItem orderItem, ISItem replacementItem, double replacementQuantity) {

        // We populate it as if it is the only item
        populate(batch, delivery, orderItem);

        // and now add the replacement item below it
        if (replacementItem != null && replacementItem.getId() != orderItem.getItem().getId()) {
            mReplacementRowView.populate(batch, delivery, replacementItem, replacementQuantity);
            ILV.setVisibility(mReplacementRowView, true);
        }
    }

    public void fadeContent(boolean fadeContent) {
        // The flag is stored as well as applied, so later `populate` calls keep the same alpha.
        mFadeOrderItemRow = fadeContent;
        applyFading();
    }

    private void applyFading() {
        // Only the order item row fades; the replacement row keeps full opacity.
        float alpha = mFadeOrderItemRow ? 0.3f : 1.0f;
        mOrderItemRowView.setContentAlpha(alpha);
    }

    public void showPriceInformation(boolean showPriceInformation) {
        mOrderItemRowView.showPriceInformation(showPriceInformation);
        mReplacementRowView.showPriceInformation(showPriceInformation);
    }
}
