/*
 * Runtime-retained injection qualifier that keeps Play Services values apart from unqualified
 * bindings of the same type.
 */
package com.instacart.instashopper.v2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier @Retention(RetentionPolicy.RUNTIME) public @interface GooglePlayServices {
	
}
