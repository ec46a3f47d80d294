package com.instacart.library.network;

/**
 * How long to wait before a retry.
 */
public interface ILRequestBackOffStrategy {

    /**
     * @param currentRetry zero-based index of the retry about to be made
     * @param maxRetries   the number of retries allowed
     * @return the delay in milliseconds
     */
    int getDelayTime(int currentRetry, int maxRetries);
}
