package com.instacart.instashopper.v2.orientation

/**
 * Negative, so it cannot collide with any zero or positive value.
 */
const val UNAVAILABLE = -1
