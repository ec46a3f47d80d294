/*
 * Shows the on-time delivery count as "on-time/total" under a good or bad header chosen by the
 * share of late deliveries.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISShiftMetrics;

/**
 * A view showing deliveries as part of the shift metrics screen.
 */
public class ISShiftMetricsDeliveryPageView extends LinearLayout {
    private TextView mHeaderTextView;
    private TextView mOnTimeTextView;

    public ISShiftMetricsDeliveryPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views are looked up once inflation finishes, so setShiftMetrics must only be
        // called after that.
        mOnTimeTextView = (TextView) findViewById(R.id.page_shift_metrics_delivery_ontime_textview);
        mHeaderTextView = (TextView) findViewById(R.id.page_shift_metrics_delivery_header_textview);
    }

    public void setShiftMetrics(ISShiftMetrics shiftMetrics) {
        // On-time is total minus late; 10 deliveries with 3 late shows "7/10".
        mOnTimeTextView.setText(String.format("%s/%s", shiftMetrics.getDeliveryOrderCount() -
                                shiftMetrics.getLateDeliveryOrderCount(), shiftMetrics.getDeliveryOrderCount()));

        mHeaderTextView.setText(R.string.is_shiftMetrics_deliveriesTitle_good);
        // The float division makes 5 late out of 10 (0.5) pick the bad header, while 4 out of 10
        // keeps the good one; with zero deliveries and zero late, 0/0 gives NaN, the comparison
        // fails and the good header stays.
        if (((float) shiftMetrics.getLateDeliveryOrderCount()) / shiftMetrics.getDeliveryOrderCount() >= 0.5) {
            mHeaderTextView.setText(R.string.is_shiftMetrics_deliveriesTitle_bad);
        }
    }
}
