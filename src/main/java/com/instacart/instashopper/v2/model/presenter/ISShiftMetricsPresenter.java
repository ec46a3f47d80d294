/*
 * Turns one shift-metrics record into display values: a text color, an icon drawable, a shopper
 * message and a target label, each chosen by switching on the record's shift rating. The metrics
 * and Resources are fixed at construction, and every method reads the rating again on each call,
 * so the presenter keeps no state of its own. The message and label methods fill string templates
 * with the shopper name and with values derived from the record's good and ok thresholds.
 */
package com.instacart.instashopper.v2.model.presenter;

import android.content.res.Resources;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.dashboard.ISShiftMetrics;

public class ISShiftMetricsPresenter {

    private final ISShiftMetrics mShiftMetrics;
    private final Resources mResources;

    public ISShiftMetricsPresenter(ISShiftMetrics shiftMetrics, Resources resources) {
        mShiftMetrics = shiftMetrics;
        mResources = resources;
    }

    /**
     * GOOD and GREAT share the green color, while BAD and any unmatched rating fall through to
     * dark red.
     */
    public int getMetricTextColorResId() {
        switch (mShiftMetrics.getShiftRating()) {
            case GOOD:
            case GREAT:
                return R.color.is_carrot_green;
            case OK:
                return R.color.is_gray_4;
            case BAD:
            default:
                return R.color.is_red_dark;
        }
    }

    /**
     * Unlike the color, GOOD and GREAT get different drawables here; BAD and any unmatched rating
     * use the red stopwatch.
     */
    public int getMetricDrawableResId() {
        switch (mShiftMetrics.getShiftRating()) {
            case GREAT:
                return R.drawable.shift_metric_stopwatch_great;
            case GOOD:
                return R.drawable.shopper_metric_11;
            case OK:
                return R.drawable.shopper_metric_1;
            case BAD:
            default:
                return R.drawable.stopwatch_red;
        }
    }

    public String getShopperMessage(boolean isDelivery, String shopperName) {
        switch (mShiftMetrics.getShiftRating()) {
            case GREAT:
                return mResources.getString(R.string.is_shiftMetrics_messageGreat, shopperName);
            case GOOD:
                return mResources.getString(R.string.is_shiftMetrics_messageGood, shopperName);
            case OK:
                // For OK the template gets the metric minus the good threshold, so a metric of 12
                // against a good threshold of 10 formats as 2.
                int diff = mShiftMetrics.getMetricValue() - mShiftMetrics.getThresholdGood();
                return mResources.getString(isDelivery ? R.string.is_shiftMetrics_messageOk_delivery : R.string.is_shiftMetrics_messageOk_picking, shopperName, diff);
            case BAD:
            default:
                // BAD and any unmatched rating measure against the ok threshold instead, so a
                // metric of 20 against an ok threshold of 15 formats as 5.
                int diffOverallBad = mShiftMetrics.getMetricValue() - mShiftMetrics.getThresholdOk();
                return mResources.getString(isDelivery ? R.string.is_shiftMetrics_messageBad_delivery : R.string.is_shiftMetrics_messageBad_picking, shopperName, diffOverallBad);
        }
    }

    /**
     * The target shown is the ok threshold only when the rating is BAD and the good threshold
     * otherwise; isDelivery only picks which template is used.
     */
    public String getTargetLabel(boolean isDelivery) {
        return isDelivery ? mResources.getString(R.string.is_shiftMetrics_targetDelivery, mShiftMetrics.getShiftRating() == ISShiftMetrics.ShopperShiftRating.BAD ? mShiftMetrics.getThresholdOk() : mShiftMetrics.getThresholdGood()) :
                mResources.getString(R.string.is_shiftMetrics_targetPicking, mShiftMetrics.getShiftRating() == ISShiftMetrics.ShopperShiftRating.BAD ? mShiftMetrics.getThresholdOk() : mShiftMetrics.getThresholdGood());
    }
}
