/*
 * Dagger module that lets the login and splash activities be member-injected using ISRootModule's
 * bindings.
 */
package com.instacart.instashopper.v2.auth;

import com.instacart.instashopper.v2.ISRootModule;

import dagger.Module;

@Module(
        injects = {
                ISLoginActivity.class,
                ISSplashActivity.class
        },
        includes = {
                ISRootModule.class
        })
public class ISAuthModule {
}
