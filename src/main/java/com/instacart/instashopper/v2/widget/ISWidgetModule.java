/*
 * Dagger module with no providers that includes ISRootModule and allows ISPickRowViewHolder member
 * injection.
 */
package com.instacart.instashopper.v2.widget;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.Module;

@Module(
        includes = ISRootModule.class,
        injects = {
                ISPickRowViewHolder.class
        }
)
public class ISWidgetModule {

}
