/*
 * Adapts Animator.AnimatorListener so each of its four callbacks can be given as a lambda. Every
 * event has a setter overload that stores a function, and the matching override calls it only if
 * one was set. Events left unset are ignored, and calling a setter again replaces the earlier
 * function, so each event keeps one handler.
 */
package com.instacart.instashopper.v2.ext

import android.animation.Animator

class __AnimatorListener : Animator.AnimatorListener {
    /**
     * Stays null until the setter runs, in which case onAnimationStart does nothing.
     */
    private var _onAnimationStart: ((Animator?) -> Unit)? = null

    fun onAnimationStart(func: (Animator?) -> Unit) {
        _onAnimationStart = func
    }

    override fun onAnimationStart(animator: Animator?) {
        _onAnimationStart?.invoke(animator)
    }

    private var _onAnimationEnd: ((Animator?) -> Unit)? = null

    fun onAnimationEnd(func: (Animator?) -> Unit) {
        _onAnimationEnd = func
    }

    override fun onAnimationEnd(animator: Animator?) {
        _onAnimationEnd?.invoke(animator)
    }

    private var _onAnimationCancel: ((Animator?) -> Unit)? = null
    fun onAnimationCancel(func: (Animator?) -> Unit) {
        _onAnimationCancel = func
    }

    override fun onAnimationCancel(animator: Animator?) {
        _onAnimationCancel?.invoke(animator)
    }

    private var _onAnimationRepeat: ((Animator?) -> Unit)? = null
    fun onAnimationRepeat(func: (Animator?) -> Unit) {
        _onAnimationRepeat = func
    }

    override fun onAnimationRepeat(animator: Animator?) {
        _onAnimationRepeat?.invoke(animator)
    }
}
