/*
 * Tracks at most one orientation bottom sheet launched from a parent activity and animates the
 * parent's window view around it. start records the identifier, opens the sheet activity, animates
 * the background by -0.1f and swaps its drawable. onActivityResult clears the identifier and
 * animates by 0.1f for the bottom-sheet request code. onSaveInstanceState and onCreate carry the
 * identifier across activity recreation, so a non-empty identifier keeps start from launching a
 * second sheet.
 */
package com.instacart.instashopper.v2.orientation

import android.arch.lifecycle.ViewModel
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.view.ISV
import java.io.Serializable

class ISOrientationBSParentActivityVM : ViewModel() {

  private var activityWindowView: View? = null
  /**
   * An empty value means no sheet is running. A non-empty value makes start do nothing.
   */
  private var bottomSheetIdRunning: String = ""

  @JvmOverloads
  fun start(activity: AppCompatActivity, identifier: String, trackingData: HashMap<String, Any>, dynamicContent: HashMap<String, Any>? = null) {

    if (bottomSheetIdRunning.isEmpty()) {
      bottomSheetIdRunning = identifier
      // Uses the parent of the content view as the view whose background is animated and replaced.
      activityWindowView =  activity.window.decorView.findViewById<View>(android.R.id.content).parent as View
      activityWindowView?.run {
        ISOrientationBSActivity.start(activity, identifier, trackingData, dynamicContent)
        ISOrientationBSActivity.animateBackground(this, -0.1f)
        setBackground(ISV.getDrawable(context, R.color.is_background_screen))
      }
    }
  }

  fun onCreate(savedInstanceState: Bundle?) {
    if (savedInstanceState != null && bottomSheetIdRunning.isEmpty()) {
      // Restores only into an empty identifier, so a value still held in memory wins over the
      // saved one.
      bottomSheetIdRunning = savedInstanceState.getString("orientation_identifier","")
    }
  }

  fun onSaveInstanceState(savedInstanceState: Bundle) {
    if (bottomSheetIdRunning.isEmpty().not()) {
      savedInstanceState.putSerializable("orientation_identifier", bottomSheetIdRunning)
    }
  }

  fun onActivityResult(requestCode: Int): Boolean {
    // The identifier is cleared for every request code, so a later start can launch again even if
    // this result is unrelated.
    bottomSheetIdRunning = ""

    // With no captured window view this returns true without animating. For a non-matching request
    // code, the non-local return yields false.
    return activityWindowView?.run {
      when (requestCode) {
        ISOrientationBSActivity.REQ_BOTTOMSHEET_ORIENTATION -> {
          ISOrientationBSActivity.animateBackground(this, 0.1f)
        }
        else -> return false
      }
      true
    } ?: true
  }
}
