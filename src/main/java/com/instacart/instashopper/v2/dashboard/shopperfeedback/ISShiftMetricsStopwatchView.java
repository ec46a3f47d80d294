/*
 * Shows one shift metric as a number over a background drawable chosen by that metric.
 * setShiftMetrics must run after inflation, because it uses the value text view found in
 * onFinishInflate. It must also run before the window gains focus, because the focus handler reads
 * the stored metrics. Each time focus is gained, an animation-list background is restarted and the
 * number is animated toward the metric value for one second.
 */
package com.instacart.instashopper.v2.dashboard.shopperfeedback;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISShiftMetrics;
import com.instacart.instashopper.v2.model.presenter.ISShiftMetricsPresenter;

public class ISShiftMetricsStopwatchView extends FrameLayout {

    /**
     * Kept for onWindowFocusChanged, which animates the displayed number to its value.
     */
    private ISShiftMetrics mShiftMetrics;

    private TextView mValueTextView;
    private TextView mMetricTextView;

    public ISShiftMetricsStopwatchView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        mValueTextView = (TextView) findViewById(R.id.page_shift_metrics_stopwatch_value_textview);
        mMetricTextView = (TextView) findViewById(R.id.page_shift_metrics_stopwatch_metric_textview);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus) {
            if (this.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) this.getBackground()).start();
            }

            // A new animator is built on every focus gain, so the number animation replays each
            // time the window regains focus.
            ValueAnimator animator = ValueAnimator.ofInt(mShiftMetrics.getMetricValue());
            animator.setDuration(1000);
            animator.start();
            animator.addUpdateListener(valueAnimator -> mValueTextView.setText(String.valueOf(valueAnimator.getAnimatedValue())));
        }
    }

    public void setShiftMetrics(ISShiftMetrics shiftMetrics) {
        mShiftMetrics = shiftMetrics;
        ISShiftMetricsPresenter presenter = new ISShiftMetricsPresenter(shiftMetrics, getResources());
        this.setBackgroundResource(presenter.getMetricDrawableResId());
        mValueTextView.setTextColor(getResources().getColor(presenter.getMetricTextColorResId()));
    }
}
