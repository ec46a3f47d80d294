/*
 * Runtime-retained injection qualifier that marks one binding apart from others of its type.
 */
package com.instacart.instashopper.v2.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ISSchedulerForTapeAccess {
}
