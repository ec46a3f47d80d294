/*
 * Creates a synchronized lazy value that reports its first computed value to a listener.
 */
package com.instacart.instashopper.v2.api

fun <T> listeningLazy(initializer: () -> T, listener: LazyListener<in T>): Lazy<T>
        = SynchronizedLazyImpl(initializer, null, listener)
