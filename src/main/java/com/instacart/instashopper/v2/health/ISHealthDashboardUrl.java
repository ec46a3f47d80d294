/*
 * Runtime-kept injection qualifier that picks which bound value an annotated injection point
 * receives.
 */
package com.instacart.instashopper.v2.health;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ISHealthDashboardUrl {
}
