/*
 * Shows the shift's order count and picked-item count as plain numbers beside the picking stats.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISShiftMetrics;

/**
 * A small bit of layout meant to show alongside picking stats on the shift details screen.
 */
public class ISShiftMetricsPickingFooterView extends LinearLayout {
    private TextView mOrdersTextView;
    private TextView mItemsTextView;

    public ISShiftMetricsPickingFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Looked up after inflation, so setShiftMetrics must not be called before this runs.
        mOrdersTextView = (TextView) findViewById(R.id.page_shift_metrics_picking_footer_orders_textview);
        mItemsTextView = (TextView) findViewById(R.id.page_shift_metrics_picking_footer_items_textview);
    }

    public void setShiftMetrics(ISShiftMetrics shiftMetrics) {
        mOrdersTextView.setText(String.valueOf(shiftMetrics.getOrderCount()));
        mItemsTextView.setText(String.valueOf(shiftMetrics.getItemsPicked()));
    }
}
