/*
 * Builds the reliability-incidents text for a driver by appending, in order, a
 * count-versus-allowed line, a detail line chosen by whether the driver is part time, and an
 * optional over-limit warning. The metrics come from the ones given at construction, or from the
 * driver on each call when none were given.
 */
package com.instacart.instashopper.v2.model.presenter;

import android.content.res.Resources;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.performance.ISShopperMetrics;

public class ISShopperMetricsPresenter {
    private final Resources mResources;
    private final ISDriver mDriver;
    private final ISShopperMetrics mMetrics;

    public ISShopperMetricsPresenter(ISDriver driver, Resources resources) {
        // Leaves the explicit metrics null, so each call reads them from the driver.
        this(driver, resources, null);
    }

    public ISShopperMetricsPresenter(ISDriver driver, Resources resources, ISShopperMetrics shopperMetrics) {
        mDriver = driver;
        mResources = resources;
        mMetrics = shopperMetrics;
    }

    public String getRemainingIncidentsString(boolean showFinalWarning) {
        ISShopperMetrics metrics = mMetrics == null ? mDriver.getShopperMetrics() : mMetrics;

        String remainingIncidentsThreshold = mResources.getString(R.string.is_reliabilityIncidents_threshold,
                metrics.getT30ReliabilityIncidents(), metrics.getT30ReliabilityIncidentsAllowed());

        // The part-time flag always comes from the driver, even when separate metrics were passed
        // in.
        remainingIncidentsThreshold += mDriver.isPartTime() ? mResources.getString(R.string.is_reliabilityIncidents_detail_employee) :
                mResources.getString(R.string.is_reliabilityIncidents_detail_contractor);

        // The warning is added only when requested and the count has reached the allowed number,
        // so 3 incidents out of 3 allowed already triggers it.
        if (showFinalWarning && metrics.getT30ReliabilityIncidents() >= (metrics.getT30ReliabilityIncidentsAllowed())) {
            remainingIncidentsThreshold += mResources.getString(R.string.is_reliabilityIncidents_overMax);
        }
        return remainingIncidentsThreshold;
    }

}
