/*
 * Coordinates the calling screen while the batch info sheet is open. start records that the sheet
 * is running, opens it, shrinks the screen's root view to 0.9 and gives it a background colour.
 * onSaveInstanceState and onCreate carry the running flag through a Bundle. onActivityResult
 * clears the flag and, for the sheet's request code, scales the root back to 1 before asking an
 * ISBatchPickActivity to start its orientation handling.
 */
package com.instacart.instashopper.v2.batch

import android.arch.lifecycle.ViewModel
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.view.ISV

class ISBatchInfoBSParentActivityVM : ViewModel() {
    private var activityWindowView: View? = null
    /**
     * Guards start so that repeated calls open only one sheet at a time.
     */
    private var bottomSheetRunning = false
    fun start(activity: AppCompatActivity, batchId: Long) {
        if (!bottomSheetRunning) {
            bottomSheetRunning = true
            activityWindowView =
                    activity.window.decorView.findViewById<View>(android.R.id.content).getParent() as View
            activityWindowView?.let {
                startBatchInfoBSActivity(activity, batchId)
                animateBackgroundBatchInfoBS(it, 0.9f)
                it.background = ISV.getDrawable(it.context, R.color.is_background_screen)
            }
        }
    }

    fun onCreate(savedInstanceState: Bundle?) {
        // A restored value only applies when the flag is not already set in this instance.
        if (savedInstanceState != null && !bottomSheetRunning) {
            bottomSheetRunning = savedInstanceState.getBoolean("bottom_sheet_open", false)
        }
    }

    fun onSaveInstanceState(savedInstanceState: Bundle) {
        if (bottomSheetRunning)
            // Only a true value is written; when nothing is stored, onCreate's default of false
            // takes effect.
            savedInstanceState.putSerializable("bottom_sheet_open", bottomSheetRunning)
    }

    /**
     * Returns true when the sheet's result was handled or no root view was recorded, and false for
     * any other request code while a view exists.
     */
    fun onActivityResult(requestCode: Int): Boolean {
        // Cleared for every request code, so a new start call can open the sheet again.
        bottomSheetRunning = false
        activityWindowView?.let { view ->
            when (requestCode) {
                ISBatchInfoBSActivity.REQ_BOTTOMSHEET_BATCH_INFO -> {
                    animateBackgroundBatchInfoBS(view, 1f) {
                        if (view.context is ISBatchPickActivity) {
                            (view.context as ISBatchPickActivity).startOrientationMaybe()
                        }
                    }
                    return true
                }
            }
            return false
        }
        return true
    }

}
