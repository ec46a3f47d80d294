/*
 * Top-level helpers used by the screen behind the sheet. startBatchInfoBSActivity opens the sheet
 * activity for a result with the batch id and no window transition. animateBackgroundBatchInfoBS
 * scales a view to a given size on both axes and runs an optional callback when the animation
 * ends.
 */
@file:JvmName("ISBatchInfoBSActivityKt")

package com.instacart.instashopper.v2.batch

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.instacart.instashopper.v2.ext.__AnimatorListener

fun startBatchInfoBSActivity(fromActivity: AppCompatActivity, batchId: Long) {
    val intent = Intent(fromActivity, ISBatchInfoBSActivity::class.java)
    intent.putExtra("batch_id", batchId)

    // The result comes back under REQ_BOTTOMSHEET_BATCH_INFO, which
    // ISBatchInfoBSParentActivityVM.onActivityResult checks for.
    fromActivity.startActivityForResult(intent, ISBatchInfoBSActivity.REQ_BOTTOMSHEET_BATCH_INFO)
    // Passing 0, 0 turns off the system transition, so only the sheet's own slide-in animation is
    // seen.
    fromActivity.overridePendingTransition(0, 0)
}

fun animateBackgroundBatchInfoBS(view: View, scale: Float, onAnimEnd: (() -> Unit)? = null) {
    val pvhX = PropertyValuesHolder.ofFloat(View.SCALE_X, scale)
    val pvhY = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale)
    val scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY)
    val listener = __AnimatorListener()
    // A null callback makes the end of the animation do nothing.
    listener.onAnimationEnd { onAnimEnd?.invoke() }
    scaleAnimation.addListener(listener)
    scaleAnimation.start()
}
