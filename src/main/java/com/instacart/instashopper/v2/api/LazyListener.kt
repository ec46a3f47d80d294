/*
 * A callback that receives the value when a listening lazy value finishes initializing.
 */
package com.instacart.instashopper.v2.api

interface LazyListener<T> {
    fun onLazyInit(value: T)
}
