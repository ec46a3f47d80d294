package com.instacart.instashopper.v2.api

import java.io.Serializable

/**
 * A lazy value that is already there: the form a SynchronizedLazyImpl takes when serialized.
 */
class InitializedLazyImpl<out T>(override val value: T) : Lazy<T>, Serializable {

    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
