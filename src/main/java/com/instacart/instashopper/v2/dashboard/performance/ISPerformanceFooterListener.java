/*
 * Callbacks for footer links. Each receives the metric type and the tips or definition text to
 * show.
 */
package com.instacart.instashopper.v2.dashboard.performance;

import com.instacart.instashopper.v2.model.performance.ISShopperMetrics;

public interface ISPerformanceFooterListener {
    void onDefinitionSelected(ISShopperMetrics.PerformanceMetricType metricType, String definition);
    void onTipsSelected(ISShopperMetrics.PerformanceMetricType metricType, String tips);
}
