/*
 * Dagger module naming the earnings screens, adapters and view holders that may be injected from
 * the graph. It includes ISRootModule so its bindings join the same graph.
 */
package com.instacart.instashopper.v2.earnings;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.Module;

@Module(injects = {
        ISEarningsDayActivity.class,
        ISEarningsDayAdapter.class,
        ISEarningsLandingActivity.class,
        ISEarningsLandingAdapter.class,
        ISEarningsVHDayBtn.class,
        ISEarningsVHReferrerBtn.class,
        ISEarningsVHRowItem.class,
        ISEarningsVHOrderInfoRowItem.class,
        ISEarningsWeekActivity.class,
        ISEarningsWeekAdapter.class
}, includes = {
        ISRootModule.class,
})
public class ISEarningsModule {
}
