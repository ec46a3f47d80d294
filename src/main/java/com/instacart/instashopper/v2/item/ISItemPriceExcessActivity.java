/*
 * Warning screen shown when an item's price looks too high. It reads the batch, delivery, order
 * item id, replacement item and entry route from the launching intent, shows the replacement item
 * and explains the warning. When the order item id resolves to an existing item, the message
 * compares unit prices as a multiple; otherwise it cites a fixed price threshold for adding an
 * item. Confirm returns the replacement item with RESULT_OK and cancel returns RESULT_CANCELED,
 * leaving the decision to the caller. mOrderApi must be injected before onCreate uses it.
 */
package com.instacart.instashopper.v2.item;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.item.ISOrderItemSingleView;

import javax.inject.Inject;

public class ISItemPriceExcessActivity extends ISBaseHelperActivity implements View.OnClickListener {

    @Inject ISOrderApi mOrderApi;
    private long mBatchId;
    private long mOrderDeliveryId;
    private ISItem mItemToReplace;
    private ISItem mReplacementItem;
    private ISOrderItem.OrderItemSetVia mVia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing ids default to -1, which is then passed unchanged to the lookups below.
        mBatchId = getIntent().getLongExtra("batch_id", -1L);
        mOrderDeliveryId = getIntent().getLongExtra("order_delivery_id", -1L);
        long itemToReplaceOrderItemId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "order_item_id");
        ISOrderItem orderItemToReplace = mOrderApi.findOrderItem(mBatchId, itemToReplaceOrderItemId);
        // If no order item is found, mItemToReplace stays null, and isReplacement switches the
        // message to the add-item warning.
        if (orderItemToReplace !=  null) {
            mItemToReplace = orderItemToReplace.getItem();
        }
        mReplacementItem = (ISItem) ISActivityUtil.getSerializableExtra(getIntent(), savedInstanceState, "replacement_item");
        // Without a via extra, the route defaults to button.
        mVia = getIntent().hasExtra("via") ? (ISOrderItem.OrderItemSetVia) getIntent().getSerializableExtra("via") : ISOrderItem.OrderItemSetVia.button;

        setTitle(R.string.title_price_warning);
        setContentView(R.layout.activity_item_scanned_price_excess);
        setupViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_scanned_price_excess_confirm_button:
                Intent data = new Intent();
                // The caller gets back the same replacement item it passed in, so it can go on
                // with it once the shopper accepts.
                data.putExtra("replacement_item", mReplacementItem);
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.item_scanned_price_excess_cancel_button:
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void setupViews() {
        View view = buildItemView();
        ViewGroup itemViewHolder = (ViewGroup) findViewById(R.id.item_scanned_price_excess_item_layout);
        itemViewHolder.addView(view);

        findViewById(R.id.item_scanned_price_excess_cancel_button).setOnClickListener(this);
        findViewById(R.id.item_scanned_price_excess_confirm_button).setOnClickListener(this);

        setMessage();
    }

    private View buildItemView() {
        ISOrderDelivery orderDelivery = getDbApi().getOrderDelivery(mBatchId, mOrderDeliveryId);
        ISOrderItemSingleView itemView = (ISOrderItemSingleView) View.inflate(this, R.layout.view_order_item, null);

        double quantity = -1;
        itemView.populate(mOrderApi.findBatch(mBatchId), orderDelivery, null, mReplacementItem, quantity);

        return itemView;
    }

    private boolean isFromScan() {
        return mVia == ISOrderItem.OrderItemSetVia.scanner;
    }

    private void setMessage() {
        TextView message = (TextView) findViewById(R.id.item_scanned_price_excess_textview);

        String messageFormat;
        if (isReplacement()) {
            // This is the ratio of unit cost prices, e.g. 7.0 / 2.0 gives 3.5, shown as "3.5". A
            // zero original unit price makes this double division give Infinity or NaN rather than
            // throw.
            double multiplier = mReplacementItem.getCostPricePerUnit() / mItemToReplace.getCostPricePerUnit();
            // The value is rounded to one decimal place, so 7.0 / 3.0 = 2.333... becomes "2.3".
            String formattedMultiplier = String.format("%.1f", multiplier);
            messageFormat = getString(R.string.format_replace_scanned_item_price_warning_message, formattedMultiplier, mItemToReplace.getCostPricePerUnit());
        } else {
            double addItemPriceThreshold = 50.0;
            String formattedPriceThreshold = getString(R.string.format_money_amount_with_currency, addItemPriceThreshold);
            messageFormat = getString(R.string.format_add_scanned_item_price_warning_message, formattedPriceThreshold);
        }

        // Html.fromHtml lets the formatted string resources carry HTML markup.
        message.setText(Html.fromHtml(messageFormat));
    }

    private boolean isReplacement() {
        return mItemToReplace != null;
    }

}
