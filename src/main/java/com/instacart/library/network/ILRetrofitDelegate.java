package com.instacart.library.network;

/**
 * Sends a request through Retrofit, and sends it again on retry.
 */
public interface ILRetrofitDelegate {

    void executeRequest();

    void retry();
}
