/*
 * A sentinel, compared by identity, that marks a lazy value as not yet computed.
 */
package com.instacart.instashopper.v2.api

internal object UNINITIALIZED_VALUE
