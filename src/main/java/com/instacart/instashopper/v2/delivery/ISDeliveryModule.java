/*
 * Declares the Dagger 1 module for the delivery screens. It provides no bindings of its own and
 * draws them from the included ISRootModule.
 */
package com.instacart.instashopper.v2.delivery;

import com.instacart.instashopper.v2.ISRootModule;
import com.instacart.instashopper.v2.delivery.view.ISBagGridAdapter;
import com.instacart.instashopper.v2.delivery.view.ISBagGridLayout;

import dagger.Module;

/**
 * Only classes listed here can be injected through this module, and the adapter's INJECTS keys
 * list the same classes.
 */
@Module(includes = ISRootModule.class,
        injects = {ISAlcoholAgeCheckActivity.class,
                ISAlcoholVerificationFormActivity.class,
                ISBagGridAdapter.class,
                ISBagGridLayout.class,
                ISBagCheckLocationGridBottomSheetDF.class,
                ISCustomerContactActivity.class,
                ISCustomerViewItemsActivity.class,
                ISDeliveryItemsActivity.class,
                ISDeliveryViewItemsActivity.class,
                ISMiaActivity.class,
                ISShowCheckoutCardsActivity.class,
                ISSignatureActivity.class,
                ISWarningConfirmationDialogFragment.class
        })
public class ISDeliveryModule {
}
