/*
 * Empty marker interface with no methods that only tags implementing request types.
 */
package com.instacart.library.network;

public interface ILRetrofit1Request {
}
