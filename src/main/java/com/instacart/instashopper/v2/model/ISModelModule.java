/*
 * Dagger module that adds no bindings itself; it pulls in ISRootModule and enables injection into
 * the two presenters.
 */
package com.instacart.instashopper.v2.model;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.Module;

@Module(
        includes = {
                ISRootModule.class,
        },
        injects = {
                ISBatchPresenter.class,
                ISOrderDeliveryPresenter.class,
        }
)
public class ISModelModule {
}
