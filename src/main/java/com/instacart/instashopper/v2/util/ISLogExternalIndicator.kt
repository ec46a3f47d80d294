/*
 * Holds a logging flag that starts as true; it can be read from anywhere but set only inside this
 * object.
 */
package com.instacart.instashopper.v2.util

object ISLogExternalIndicator {
    var canLog: Boolean = true
        get
        private set
}
