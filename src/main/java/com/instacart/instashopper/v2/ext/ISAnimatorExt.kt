/*
 * Builds an __AnimatorListener through a receiver lambda, then attaches it to this Animator.
 */
package com.instacart.instashopper.v2.ext

import android.animation.Animator

inline fun Animator.addListener(func: __AnimatorListener.() -> Unit) {
    val listener = __AnimatorListener()
    listener.func()
    return addListener(listener)
}
