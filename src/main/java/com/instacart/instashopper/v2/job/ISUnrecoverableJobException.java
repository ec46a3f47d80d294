/*
 * Unchecked exception that carries another throwable as its cause.
 */
package com.instacart.instashopper.v2.job;

public class ISUnrecoverableJobException extends RuntimeException {
    public ISUnrecoverableJobException(Throwable t) {
        super(t);
    }
}
