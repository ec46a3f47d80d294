/*
 * Runtime-retained javax.inject qualifier that tells the shopper API binding apart from other
 * injected bindings of the same type.
 */
package com.instacart.instashopper.v2.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ServerShopperApi {
}
