/*
 * A full-screen overlay that slides a bottom sheet and its header icon up from below the screen
 * while fading in a dark scrim, and that can reverse all three. onFinishInflate binds the child
 * views, so the view must be inflated from XML. animateInBottomSheet creates the three animators
 * and sets bottomSheetOnScreen once the sheet slide ends. animateOutBottomSheet reverses those
 * same animators, so it must only follow animateInBottomSheet, or the lateinit animators are
 * unset.
 */
package com.instacart.instashopper.v2.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.support.percent.PercentFrameLayout
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.Bind
import butterknife.ButterKnife
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.ext.__AnimatorListener
import com.instacart.library.util.ILDisplayUtils
import com.instacart.library.util.ILV
import android.app.Activity

class ISBottomSheetView(context: Context,
                        attrs: AttributeSet)
    : PercentFrameLayout(context, attrs) {

    companion object {
        const val DURATION_SLIDEIN_ANIMATION : Long = 650
        const val DURATION_ANIMATION_SLIDE_OUT: Long = 300
    }

    @Bind(R.id.bottom_sheet_container)
    lateinit var bottomSheetContainer: ViewGroup
    @Bind(R.id.bottom_sheet)
    lateinit var bottomSheet: LinearLayout
    @Bind(R.id.bottom_sheet_icon)
    lateinit var bottomSheetHeaderIcon: ImageView

    /**
     * Read once at construction and used as the off-screen starting position.
     */
    private val screenHeight: Float = ILDisplayUtils.getScreenHeight()
    private lateinit var backgroundDimmer: ObjectAnimator
    private lateinit var bottomSheetSlide: ObjectAnimator
    private lateinit var bottomSheetIconSlide: ObjectAnimator
    var bottomSheetOnScreen = false

    override fun onFinishInflate(){
        super.onFinishInflate()
        ButterKnife.bind(this)
    }

    fun animateInBottomSheet(activity:Activity) {
        activity.window.decorView.systemUiVisibility =  View.SYSTEM_UI_FLAG_LOW_PROFILE
        ILV.setStatusBarColor(activity, Color.parseColor("#000000"))

        backgroundDimmer = ObjectAnimator.ofObject(bottomSheetContainer, "backgroundColor",
                ArgbEvaluator(), 0x00000000, 0x8A000000.toInt())
        backgroundDimmer.duration = DURATION_SLIDEIN_ANIMATION
        backgroundDimmer.start()

        // Setting y moves the sheet so its top sits at the screen's bottom edge. For example, with
        // a layout top of 800 and a screen height of 1920, translationY becomes 1120 and then
        // animates to 0.
        bottomSheet.y = screenHeight
        bottomSheetSlide = ObjectAnimator.ofFloat(bottomSheet,
                View.TRANSLATION_Y, 0f)
        bottomSheetSlide.duration = DURATION_SLIDEIN_ANIMATION
        bottomSheetSlide.interpolator = FastOutSlowInInterpolator()
        bottomSheetSlide.start()

        bottomSheetHeaderIcon.y = screenHeight
        bottomSheetIconSlide = ObjectAnimator.ofFloat(bottomSheetHeaderIcon,
                View.TRANSLATION_Y, 0f)
        bottomSheetIconSlide.duration = DURATION_SLIDEIN_ANIMATION
        bottomSheetIconSlide.interpolator = FastOutSlowInInterpolator()
        val listener = __AnimatorListener()
        // The listener goes only on the sheet slide, so the flag turns true when that slide ends,
        // whatever the icon is doing.
        listener.onAnimationEnd { bottomSheetOnScreen = true }
        bottomSheetSlide.addListener(listener)
        bottomSheetIconSlide.start()
    }

    fun animateOutBottomSheet() {
        // Listeners are removed first because reversing also ends the animation, which would
        // otherwise set bottomSheetOnScreen back to true.
        bottomSheetSlide.removeAllListeners()
        bottomSheetOnScreen = false
        // Only the two slides are shortened for the exit. The dimmer keeps its 650 ms duration,
        // and the next call to animateInBottomSheet recreates all three animators anyway.
        bottomSheetSlide.duration = DURATION_ANIMATION_SLIDE_OUT
        bottomSheetSlide.reverse()
        bottomSheetIconSlide.duration = DURATION_ANIMATION_SLIDE_OUT
        bottomSheetIconSlide.reverse()
        backgroundDimmer.reverse()
    }
}
