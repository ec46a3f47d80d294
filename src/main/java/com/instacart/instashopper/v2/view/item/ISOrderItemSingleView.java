/*
 * Layout that pairs an order item row with a status label and forwards most work to the row. After
 * inflation ButterKnife binds both children, and populate then fills the row and sets or hides the
 * status depending on whether an order item or a replacement is shown. Size, price display and
 * button access are passed straight to the row.
 */
package com.instacart.instashopper.v2.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISStatusLabelLayout;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISReplacementItem;
import com.instacart.library.util.ILV;

public class ISOrderItemSingleView extends LinearLayout
implements ISOrderItemViewIFace {

    @Bind(R.id.order_item_status_layout) ISStatusLabelLayout mStatusLabelLayout;
    @Bind(R.id.order_item_row) ISOrderItemRowView mOrderItemRowView;

    public ISOrderItemSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this, this);
    }

    @Override
    public void populate(ISBatch batch, ISOrderDelivery delivery, ISOrderItem orderItem) {
        // The row is filled first; the status label is then set from the same order item.
        mOrderItemRowView.populate(batch, delivery, orderItem);
        mStatusLabelLayout.setStatus(orderItem);
    }

    @Override
    public void populate(ISBatch batch, ISOrderDelivery delivery, ISOrderItem orderItem, ISItem replacementItem, double qty) {
        // Without a replacement the qty argument is ignored and the plain order item form is used.
        if(replacementItem == null) {
            populate(batch, delivery, orderItem);
        }
        else {
            // Uses the row's item form, so the name is the replacement's own name with the
            // quantity, not the substitute name of the order item. The badge set inside that call
            // is hidden right after, and the status label is hidden too.
            mOrderItemRowView.populate(batch, delivery, replacementItem, qty);
            mOrderItemRowView.setBadgeVisibility(false);
            ILV.setVisibility(mStatusLabelLayout, false);
        }
    }

    /**
     * Passes quantity 0, so the replacement's name is shown with no quantity prefix. The status
     * visibility follows showStatus, but the label text is set from the replacement in every case.
     */
    public void populate(ISReplacementItem replacement, boolean isActionable, boolean showStatus) {
        mOrderItemRowView.populate(replacement, 0, isActionable);

        ILV.setVisibility(mStatusLabelLayout, showStatus);
        mStatusLabelLayout.setStatusForReplacement(replacement);
    }

    public Button getButton() {
        return mOrderItemRowView.getButton();
    }

    public TextView getInstructionsTextView() {
        return mOrderItemRowView.getInstructionsTextView();
    }

    public void setLargeSize(boolean large) {
        mOrderItemRowView.setLargeSize(large);
    }

    public void showStatusView(boolean visible) {
        ILV.setVisibility(mStatusLabelLayout, visible);
    }

    public void showPriceInformation(boolean isVisible) {
        mOrderItemRowView.showPriceInformation(isVisible);
    }

}
