package com.instacart.instashopper.v2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier that is used to distinguish whether logging should be done externally
 * (outside of the device/simulator) or not (for local debugging).
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface LogExternally {
}
