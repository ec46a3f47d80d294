/*
 * Implements a tooltip bubble whose text, dark or light colouring, placement and arrow side come
 * from XML attributes read during construction. Construction inflates the tooltip layout and
 * injects its services. onFinishInflate then binds the child views and sets the flag that
 * isHookedIn reports. setup must come after that, because it uses those views to colour, reorder
 * and size the arrow before positioning the whole view inside its parent. addClose and bounce are
 * optional extras after setup, and close hides the view, marks the orientation step completed on
 * an IO thread and sends an analytics event.
 */
package com.instacart.instashopper.v2.view

import android.animation.ObjectAnimator
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Bind
import butterknife.ButterKnife

import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi
import com.instacart.instashopper.v2.util.ISColorFilterCache
import com.instacart.instashopper.v2.util.ISDaggerUtil
import com.instacart.instashopper.v2.util.ISRxUtils

import io.reactivex.schedulers.Schedulers

import java.util.Date

import javax.inject.Inject

/**
 * Simple tooltip view that can only be displayed by being inflated and added to view hierarchy
 * attr is used to statically store information about the view (such as dark/light variant, the actual text of the tooltip)
 */
class ISToolTipView(context: Context, attrs: AttributeSet, defStyle: Int) : LinearLayout(context, attrs, 0) {
    /**
     * This two-argument form is the one used when the view is inflated from XML; defStyle only
     * feeds obtainStyledAttributes, while LinearLayout always receives 0.
     */
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    @Inject
    lateinit var colorFilterCache: ISColorFilterCache

    @Inject
    lateinit var orientationCompletedRepoApi: ISOrientationCompletedRepoApi

    @Bind(R.id.is_tooltip_container)
    lateinit var contentContainer: LinearLayout

    @Bind(R.id.is_tooltip_content)
    lateinit var contentView: TextView

    @Bind(R.id.is_tooltip_arrow)
    lateinit var arrowToolTip: ImageView

    @Inject
    lateinit var analyticsApi: ISAnalyticsApi

    private var microPadding: Int = 0

    private var ready: Boolean = false

    private var tooltipText: Int = -1
    private var dark: Boolean = true
    private var atTop: Boolean = false
    private var flipped: Boolean = false
    /**
     * A value of 1 puts the arrow at the end, -1 at the start, and anything else centers it; init
     * reads the attribute with a fallback of 0, so an unset attribute centers the arrow.
     */
    private var arrowGravity: Int = -1
    private var topPadding: Int = 0

    // need to track how long it's been open
    private var time: ISAnalyticsDataBuilder.TimeInterval = ISAnalyticsDataBuilder.TimeInterval()

    var seen: Boolean = false

    init {
        if (!isInEditMode) {
            // read the tooltip's variant and text from the styleable attributes by index
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ISToolTipView, defStyle, 0)
            // The hard-coded indices must match positions in the R.styleable.ISToolTipView array;
            // the companion defaults apply when an attribute is absent.
            tooltipText = typedArray.getResourceId(2, DEFAULT_TEXT)
            dark = typedArray.getBoolean(0, DEFAULT_DARK)
            atTop = typedArray.getBoolean(1, DEFAULT_AT_TOP)
            flipped = typedArray.getBoolean(3, DEFAULT_FLIPPED)
            arrowGravity = typedArray.getInt(5, 0)
            topPadding = typedArray.getDimensionPixelSize(4, 0)
            typedArray.recycle()
            init()
        }
    }

    private fun init() {
        inflate(context, R.layout.view_tooltip_2, this)
        ISDaggerUtil.inject(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if(!isInEditMode) {
            ButterKnife.bind(this)
            ready = true
        }
    }

    fun isHookedIn() = ready

    /**
     * This must run after binding because it dereferences the lateinit view fields; microPadding
     * is only set here, which bounce depends on.
     */
    fun setup() {
        microPadding = resources.getDimensionPixelSize(R.dimen.is_padding_thin)
        val textColor: Int
        val bgColor: Int
        if (dark) {
            textColor = R.color.white
            bgColor = R.color.is_black
        }
        else {
            textColor = R.color.is_black
            bgColor = R.color.white
        }

        visibility = View.VISIBLE
        contentView.setTextColor(ContextCompat.getColor(context, textColor))
        contentView.setText(tooltipText)

        ISV.roundCorners(contentView, bgColor, R.dimen.is_elevation)
        arrowToolTip.background.colorFilter = if(dark) colorFilterCache.blackColorFilter else colorFilterCache.whiteColorFilter

        // when flipped, the single arrow instance is moved above the content instead of adding a copy
        if(flipped) {
            // Mirrors the arrow vertically so that its point faces the other way once it sits
            // before the content.
            arrowToolTip.scaleY = -1f
            contentContainer.removeView(contentView)
            contentContainer.removeView(arrowToolTip)

            contentContainer.addView(arrowToolTip)
            contentContainer.addView(contentView)
        }

        val arrowWidth = ISV.dpDimenToPx(resources, R.dimen.is_oclogchat_arrowwidth)
        val layoutParams = LinearLayout.LayoutParams(arrowWidth, arrowWidth)
        // arrowWidth serves as both the square size and the inset from the chosen edge, e.g. a 12
        // px arrow gets a 12 px margin at start or end.
        if(arrowGravity == 1) {
            layoutParams.marginEnd = arrowWidth
            layoutParams.gravity = Gravity.END
        }
        else if (arrowGravity == -1) {
            layoutParams.marginStart = arrowWidth
            layoutParams.gravity = Gravity.START
        }
        else {
            layoutParams.gravity = Gravity.CENTER
        }

        arrowToolTip.layoutParams = layoutParams

        // The block needs measured sizes. Left centers the view, e.g. a 1080 px parent and a 600
        // px tooltip give (1080 - 600) / 2 = 240. Top is topPadding when flipped, microPadding
        // plus twice the height when atTop, and otherwise the parent height minus this view's
        // height, so that it rests on the bottom.
        ISV.onPreDraw(this) {
            val parent = parent as ViewGroup
            val parentWidth: Int = parent.width
            val width: Int = width
            val top = if (flipped) topPadding else {
                if(atTop) {
                    microPadding + height * 2
                } else {
                    parent.height - height
                }
            }

            setMargin(parent, (parentWidth - width) / 2, top)

            ViewCompat.setElevation(this@ISToolTipView, resources.getDimensionPixelSize(R.dimen.is_elevation).toFloat());
        }
    }

    /**
     * Clicking the text, not just the icon, dismisses the tooltip through close with the default
     * completed_via.
     */
    fun addClose(identifier: String, analyticsIdentifier: String) {
        contentView.setOnClickListener {
            close(identifier, analyticsIdentifier)
        }

        val img = ISV.getDrawable(context, R.drawable.is_close_black)

        // tint the close icon to contrast with the tooltip background
        img.colorFilter = if(dark) colorFilterCache.whiteColorFilter else colorFilterCache.blackColorFilter

        val res = resources
        // setCompoundDrawables uses the bounds exactly as set, so these four dimensions become the
        // icon's left, top, right and bottom edges rather than padding.
        img.setBounds(ISV.dpDimenToPx(res, R.dimen.is_tooltip_left_padding), ISV.dpDimenToPx(res, R.dimen.is_tooltip_top_padding), ISV.dpDimenToPx(res, R.dimen.is_tooltip_right_padding), ISV.dpDimenToPx(res, R.dimen.is_tooltip_bottom_padding))
        contentView.setCompoundDrawables(null, null, img, null)
    }

    /**
     * Any value other than via_scanner hides the view; via_scanner leaves it visible but still
     * marks completion and records analytics.
     */
    fun close(identifier: String, analyticsIdentifier: String, completed_via: String = "tool_tip_dismiss") {
        if(completed_via != "via_scanner") {
            visibility = View.GONE
        }
        // This is subscribed on the IO scheduler and not awaited, so close returns before the
        // completion date is stored.
        orientationCompletedRepoApi.markOrientationCompleted(identifier, Date()).subscribeOn(Schedulers.io()).subscribe(ISRxUtils.ISLogOnlyExCompletableObserver(context))
        analyticsApi.track(
            ISAnalyticsDataBuilder.forTracking(analyticsIdentifier)
                .with(time.stop())
                .with("completed_via", completed_via)
        )
    }

    /**
     * With a single target value, the animator moves translationY from its current value to
     * microPadding and back forever, one second each way; before setup, microPadding is 0, so
     * nothing visibly moves.
     */
    fun bounce() {
        val animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 
            microPadding.toFloat()
        )
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.duration = 1000L
        animator.start()
    }


    // parents differ, so the margins are applied for a FrameLayout or a LinearLayout parent; -1 leaves a margin unset
    private fun setMargin(parent: ViewGroup, left: Int = -1, top: Int = -1) {
        // The new params start from the current measured size and replace any set elsewhere, e.g.
        // a 200 px tall view becomes 220 px after the 1.1 factor. Parents of other types keep
        // their params but still get the clipping changes.
        if(parent is FrameLayout) {
            val flParms = FrameLayout.LayoutParams(width, height)
            if(top != -1) {
                flParms.topMargin = top
            }
            if(left != -1) {
                flParms.leftMargin = left
            }
            // add a little bit of height
            flParms.height = (flParms.height * 1.1).toInt()
            layoutParams = flParms
        }
        else if(parent is LinearLayout) {
            val llParms = LinearLayout.LayoutParams(width, height)
            if(top != -1) {
                llParms.topMargin = top
            }
            if(left != -1) {
                llParms.leftMargin = left
            }
            // add a little bit of height
            llParms.height = (llParms.height * 1.1).toInt()
            layoutParams = llParms
        }
        // let children draw outside the parent's padding and bounds
        parent.clipToPadding = false
        parent.clipChildren = false
    }

    companion object {
        private val DEFAULT_DARK = false
        private val DEFAULT_FLIPPED = false
        private var DEFAULT_TEXT = R.string.is_text_orientation_tooltip_found_item
        private val DEFAULT_AT_TOP = false
    }
}
