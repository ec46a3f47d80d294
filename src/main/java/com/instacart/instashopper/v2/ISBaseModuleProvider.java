/*
 * Assembles the list of dependency modules that production uses. The constructor stores the
 * application, and getProductionModules builds a fresh list on each call. The list holds the
 * application module built with that application, then a root module, then thirteen feature
 * modules. The class is abstract, so it is used through a subclass.
 */
package com.instacart.instashopper.v2;

import com.instacart.instashopper.v2.auth.ISAuthModule;
import com.instacart.instashopper.v2.batch.ISBatchModule;
import com.instacart.instashopper.v2.customer.ISCustomerModule;
import com.instacart.instashopper.v2.dashboard.ISDashboardModule;
import com.instacart.instashopper.v2.delivery.ISDeliveryModule;
import com.instacart.instashopper.v2.earnings.ISEarningsModule;
import com.instacart.instashopper.v2.help.ISHelpModule;
import com.instacart.instashopper.v2.item.ISItemModule;
import com.instacart.instashopper.v2.model.ISModelModule;
import com.instacart.instashopper.v2.onboarding.ISOnboardingModule;
import com.instacart.instashopper.v2.performance.ISPerfMetricsModule;
import com.instacart.instashopper.v2.scan.ISScanModule;
import com.instacart.instashopper.v2.widget.ISWidgetModule;

import java.util.ArrayList;
import java.util.List;

public abstract class ISBaseModuleProvider {

    //===========================================================
    // Private Members
    //===========================================================
    private ISApplication mApplication;

    //===========================================================
    // Constructors
    //===========================================================
    protected ISBaseModuleProvider(ISApplication application) {
        // The application is kept only to build ISAppModule in getProductionModules.
        mApplication = application;
    }

    //===========================================================
    // API
    //===========================================================
    public List<Object> getProductionModules() {
        // Every call makes a new mutable list and new module instances, so a caller may add to or
        // remove from the result without affecting later calls. For example, one call returns 15
        // modules in the order they are added here.
        final List<Object> allModules = new ArrayList<>();

        // Application module
        allModules.add(new ISAppModule(mApplication));
        // Only ISAppModule receives the application; the root module and the feature modules take
        // no arguments.
        allModules.add(new ISRootModule());

        allModules.add(new ISAuthModule());
        allModules.add(new ISBatchModule());
        allModules.add(new ISCustomerModule());
        allModules.add(new ISDashboardModule());
        allModules.add(new ISDeliveryModule());
        allModules.add(new ISEarningsModule());
        allModules.add(new ISHelpModule());
        allModules.add(new ISItemModule());
        allModules.add(new ISScanModule());
        allModules.add(new ISModelModule());
        allModules.add(new ISOnboardingModule());
        allModules.add(new ISPerfMetricsModule());
        allModules.add(new ISWidgetModule());

        return allModules;
    }
}
