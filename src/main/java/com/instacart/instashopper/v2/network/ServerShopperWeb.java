/*
 * Deprecated runtime-retained javax.inject qualifier that tells the shopper web binding apart from
 * other injected bindings of the same type.
 */
package com.instacart.instashopper.v2.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
public @interface ServerShopperWeb {
}
