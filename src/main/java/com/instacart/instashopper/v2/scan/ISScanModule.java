/*
 * An empty Dagger module that includes ISRootModule and names the scan activities, the controllers
 * and ISReceiptIdValidator as injection targets, providing no bindings of its own.
 */
package com.instacart.instashopper.v2.scan;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.Module;

@Module(
        includes = ISRootModule.class,
        injects = {
                ISItemMultiScanController.class,
                ISItemScanActivity.class,
                ISItemScanController.class,
                ISBaseScanController.class,
                ISBaseScanActivity.class,
                ISLicenseScanActivity.class,
                ISReceiptScanActivity.class,
                ISReceiptScanController.class,
                ISReceiptIdValidator.class
        })
public class ISScanModule {
}
