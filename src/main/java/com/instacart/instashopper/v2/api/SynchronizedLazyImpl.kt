/*
 * Computes the value on first access using double-checked locking and caches it. Inside the lock
 * it then hands the value to the listener and drops the initializer. Later reads return the cached
 * value through the volatile field without locking.
 */
package com.instacart.instashopper.v2.api

import java.io.Serializable

/**
 * A copy of Kotlin's SynchronizedLazyImpl
 *
 * except that we allow a listener for when init completes
 */
class SynchronizedLazyImpl<out T>(initializer: () -> T, lock: Any? = null, private val listener: LazyListener<in T>) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    // final field is required to enable safe publication of constructed instance
    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Runs while the lock is held and after the value is stored, so other threads
                    // wait until it returns. If it throws, the value stays cached and the listener
                    // is not called again.
                    listener.onLazyInit(typedValue)
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializing forces initialization and writes an InitializedLazyImpl holding the value in
     * place of this object.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
