package com.instacart.library.network;

/**
 * Creates API instances for a given API interface.
 */
public interface ILApiFactory {

  <T> T apiFactory(Class<T> clazz);
}
