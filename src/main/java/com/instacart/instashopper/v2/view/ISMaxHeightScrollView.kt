/*
 * Keeps a ScrollView from growing past a fraction of the display height. init multiplies the
 * display height by a float read from the ISMaxHeightScrollView styleable, and onMeasure always
 * gives that height as an AT_MOST limit.
 */
package com.instacart.instashopper.v2.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.ScrollView
import com.instacart.instashopper.v2.R

class ISMaxHeightScrollView : ScrollView {
    /**
     * Stays 0 when the view is built from code alone or in edit mode, which makes the AT_MOST
     * limit 0.
     */
    private var maxHeight: Int = 0
    private val defaultHeight: Double = 0.5

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (!isInEditMode) {
            init(context, attrs)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            init(context, attrs)
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        if (!isInEditMode) {
            init(context, attrs)
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.ISMaxHeightScrollView)
            val displaySize = Point()
            val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: throw RuntimeException("aahhh no service")
            wm.defaultDisplay.getSize(displaySize)
            // Index 0 of the styleable, defaulting to 0.5: a display height of 1920 px gives 960
            // px.
            maxHeight = (displaySize.y * ta.getFloat(0, defaultHeight.toFloat())).toInt()

            ta.recycle()
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Replaces the parent's height spec, so the view measures to its content height, capped at
        // maxHeight.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
    }
}
