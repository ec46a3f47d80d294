/*
 * Lists the performance screens, adapter view holders and card view holders that get field
 * injection. They draw their dependencies from ISRootModule, since this module has no provider
 * methods of its own.
 */
package com.instacart.instashopper.v2.performance;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.Module;

@Module(
        includes = { ISRootModule.class, },
        injects = {

                ISCustomerRatingActivity.class,
                ISPerfMetricsFeedbackDetailActivity.class,
                ISPerfMetricsLandingActivity.class,
                ISPerfMetricsSpeedDataActivity.class,

                ISPerfMetricsSpeedDataAdapter.ISPerfMetricsSpeedDataVH.class,

                ISPerfMetricsVHBreakdown.class,
                ISPerfMetricsVHDefault.class,
                ISPerfMetricsVHOrderIssues.class,
                ISPerfMetricsVHRowBtn.class,



        })
public class ISPerfMetricsModule {
}
