/*
 * Runtime-retained injection qualifier that tells apart bindings of the same type.
 */
package com.instacart.instashopper.v2.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface Nux {}
