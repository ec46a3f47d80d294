/*
 * Shows the picking card, which combines a stopwatch view, a header addressed to the driver by
 * first name, a target label and the orders and items footer. Text comes from an
 * ISShiftMetricsPresenter built per call, and whether the shift also had deliveries changes both
 * the header and the target label.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.model.dashboard.ISShiftMetrics;
import com.instacart.instashopper.v2.model.presenter.ISShiftMetricsPresenter;
import com.instacart.instashopper.v2.util.ISDaggerUtil;

import javax.inject.Inject;

/**
 * A view showing picking details as part of the shift details page view.
 */
public class ISShiftMetricsPickingPageView extends LinearLayout {
    @Inject
    ISDbApi mDbApi;

    private ISShiftMetricsStopwatchView mStopWatchView;
    private TextView mHeaderTextView;
    private TextView mMetricTextView;
    private TextView mAverageTextView;
    private ISShiftMetricsPickingFooterView mFooterView;

    public ISShiftMetricsPickingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs in the constructor, so mDbApi is already set by the time setShiftMetrics
        // reads the driver.
        ISDaggerUtil.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child views are found only after inflation finishes, so setShiftMetrics depends on this
        // having run.
        mHeaderTextView = (TextView) findViewById(R.id.page_shift_metrics_picking_header_textview);
        mMetricTextView = (TextView) findViewById(R.id.page_shift_metrics_picking_metric_textview);
        mAverageTextView = (TextView) findViewById(R.id.page_shift_metrics_picking_average_textview);
        mStopWatchView = (ISShiftMetricsStopwatchView) findViewById(R.id.page_shift_metrics_picking_stopwatch_view);
        mFooterView = (ISShiftMetricsPickingFooterView) findViewById(R.id.page_shift_metrics_picking_footer_view);
    }

    public void setShiftMetrics(ISShiftMetrics shiftMetrics) {
        // Passes the same metrics to the stopwatch and the footer, and builds a fresh presenter
        // from them and the view's resources for the text fields.
        mStopWatchView.setShiftMetrics(shiftMetrics);

        ISShiftMetricsPresenter presenter = new ISShiftMetricsPresenter(shiftMetrics, getResources());
        mHeaderTextView.setText(presenter.getShopperMessage(shiftMetrics.isHasDelivery(), mDbApi.getDriver().getFirstName()));
        mMetricTextView.setText(R.string.text_shift_store_speed);
        mAverageTextView.setText(presenter.getTargetLabel(shiftMetrics.isHasDelivery()));
        mFooterView.setShiftMetrics(shiftMetrics);
    }
}
