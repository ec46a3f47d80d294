/*
 * A list row that shows the item a shopper must now fulfil, using the order item's latest change.
 * `onFinishInflate` binds the child views. The three-argument `populate` then picks the item and
 * quantity to show and sets an optional action line for customer requests, and hands the choice to
 * the inner row view. The five-argument `populate` does nothing, so callers must use the
 * three-argument form.
 */
package com.instacart.instashopper.v2.view.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemChange;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.library.util.ILV;

public class ISOrderItemChangeToFulfillView extends LinearLayout implements ISOrderItemViewIFace {

    @Bind(R.id.order_item_row) ISOrderItemRowView mOrderItemRowView;

    @Bind(R.id.order_item_change_action_textview) TextView mActionToTakeTextView;

    public ISOrderItemChangeToFulfillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation finishes, so the bound fields are null before
        // this call.
        ButterKnife.bind(this, this);
    }

    @Override
    public void populate(ISBatch batch, ISOrderDelivery delivery, ISOrderItem orderItem, ISItem replacementItem, double replacementQuantity) {
        // No-op, this view is always for an orderItem
    }

    @Override
    public void populate(ISBatch batch, ISOrderDelivery delivery, ISOrderItem orderItem) {
        ISOrderItemViewModel viewModel = new ISOrderItemViewModel(orderItem);

        ISOrderItemChange lastOrderItemChange = viewModel.getLastOrderItemChange();

        // Show the item of the last change, or the ordered item if there is none
        ISItem itemToDisplay = lastOrderItemChange == null ? null : lastOrderItemChange.getItem();
        double quantity;
        if (itemToDisplay == null) {
            itemToDisplay = orderItem.getItem();
            quantity = viewModel.getOrderedQuantity();
        } else {
            quantity = lastOrderItemChange.getQty();
        }

        // The action line appears only when the latest change carries a customer request. The
        // switch below may still hide it for requests it has no text for.
        boolean showActionText = (lastOrderItemChange != null &&
                lastOrderItemChange.getRequest() != null);

        ILV.setVisibility(mActionToTakeTextView, showActionText);

        if (showActionText) {

            switch (lastOrderItemChange.getRequest()) {
                case replacement_request_by_user:
                    ISItem finalItem = viewModel.getFinalItem();
                    // The string resource is formatted with the final item's display name and then
                    // parsed as HTML, so the resource can include markup such as bold.
                    String withItem = mActionToTakeTextView.getResources().getString(R.string.text_instead_of_item, finalItem.getDisplayName());
                    mActionToTakeTextView.setText(Html.fromHtml(withItem));
                    break;
                case refund_request_by_user:
                    mActionToTakeTextView.setText(R.string.text_customer_wants_refund_instead);

                    // If the latest change refers to the ordered item itself, the row shows the
                    // item from the change before it instead, when that change has one. With three
                    // changes, for example, `indexOfLast` is 3 and the change at index 1 is used.
                    if (itemToDisplay.getId() == orderItem.getItem().getId()) {
                        int indexOfLast = orderItem.getOrderItemChanges().size();
                        if (indexOfLast >= 2) {
                            ISOrderItemChange prevChange = orderItem.getOrderItemChanges().get(indexOfLast - 2);
                            ISItem prevChangeItem = prevChange.getItem();
                            if (prevChangeItem != null) {
                                itemToDisplay = prevChangeItem;
                            }
                        }
                    }
                    break;
                default:
                    ILV.setVisibility(mActionToTakeTextView, false);
            }
        }

        // The row always gets the chosen item and quantity, whether or not an action line is
        // shown.
        mOrderItemRowView.populate(batch, delivery, itemToDisplay, quantity);
    }

    public void showPriceInformation(boolean showPrice) {
        mOrderItemRowView.showPriceInformation(showPrice);
    }
}
