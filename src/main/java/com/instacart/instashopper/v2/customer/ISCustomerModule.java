/*
 * Dagger module that pulls in ISRootModule's bindings so that ISChatLogActivity and
 * ISConversationSectionHeader can have their fields injected.
 */
package com.instacart.instashopper.v2.customer;

import com.instacart.instashopper.v2.ISRootModule;
import com.instacart.instashopper.v2.customer.view.ISConversationSectionHeader;

import dagger.Module;

@Module(
        includes = ISRootModule.class,
        injects = {
                ISChatLogActivity.class,
                ISConversationSectionHeader.class
        }
)
public class ISCustomerModule {

}
