/*
 * A runtime-retained javax.inject qualifier that lets an injector tell one binding apart from
 * others of the same type.
 */
package com.instacart.instashopper.v2.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ISAsanaEndpointUrl {
}
