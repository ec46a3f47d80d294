package com.instacart.instashopper.v2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Type for the qualifier to distinguish between the different endpoint for S3.
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface ISS3EndpointUrl {
}
