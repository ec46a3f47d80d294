package com.instacart.library.network.rx;

/**
 * Decides whether an error is worth a retry.
 */
public interface ILRetryStrategy {

    boolean isRetryNeeded(Throwable throwable);
}
