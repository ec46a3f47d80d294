/*
 * Shows one orientation step as an animated bottom sheet and sends the user's actions to an
 * ISOrientationBSPresenter. The presenter is built from the intent extras and decides which
 * sections of the sheet's layout get filled. Control runs both ways: this activity forwards back
 * presses, button taps, radio taps and checkbox changes to the presenter. The presenter calls back
 * through the OrientationBSPresenterView methods to redraw content, animate the header icon,
 * enable the button, log tracking events or finish. Finishing marks the orientation as completed,
 * slides the sheet out and closes the activity after a short timer.
 */
package com.instacart.instashopper.v2.orientation

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.fasterxml.jackson.databind.ObjectMapper
import com.instacart.instashopper.v2.ISBaseHelperActivity
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.ext.plus
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder
import com.instacart.instashopper.v2.util.ISAnimationApi
import com.instacart.instashopper.v2.util.ISLogThrowableAction
import com.instacart.instashopper.v2.util.ISRxUtils
import com.instacart.instashopper.v2.view.ISBottomSheetView
import com.instacart.instashopper.v2.view.ISLogoView
import com.instacart.instashopper.v2.view.ISV
import com.instacart.library.util.ILC
import com.instacart.library.util.ILT
import com.instacart.library.util.ILV
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.rollbar.android.Rollbar
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * Implements the presenter's view contract, so each override here is called by
 * ISOrientationBSPresenter rather than by Android.
 */
class ISOrientationBSActivity : ISBaseHelperActivity(), ISOrientationBSPresenter.OrientationBSPresenterView {

    companion object {
        /**
         * Request code passed to startActivityForResult in start, so the caller can tell this
         * activity's result apart from its others.
         */
        const val REQ_BOTTOMSHEET_ORIENTATION = 911
        /**
         * Scales by a relative amount: a scale of 0.1 on a view at scale 1.0 ends at 1.1, and
         * calling it again adds another 0.1.
         */
        fun animateBackground(view: View, scale: Float) {
            view.animate().scaleXBy(scale).scaleYBy(scale).start()
        }
        /**
         * Launches this activity for a result with the extras that onCreate reads back. The extra
         * keys must match the strings used in onCreate and finishOrientation. dynamicContent may
         * be null, and onCreate reads it back as a nullable map.
         */
        fun start(
            fromActivity: AppCompatActivity,
            orientationIdentifier: String,
            trackingData: HashMap<String, Any>,
            dynamicContent : HashMap<String, Any>?
        ) {
            val intent = Intent(fromActivity, ISOrientationBSActivity::class.java)
            intent.putExtra("orientation_identifier", orientationIdentifier)
            intent.putExtra("tracking_data", trackingData)
            intent.putExtra("dynamic_content", dynamicContent)
            fromActivity.startActivityForResult(intent, REQ_BOTTOMSHEET_ORIENTATION)
            // Turns off the window transition so that the only motion seen is the sheet's own
            // slide-in from animateInBottomSheet.
            fromActivity.overridePendingTransition(0, 0)
        }
    }

    @Inject lateinit var objectMapper: ObjectMapper
    @Inject lateinit var orientationCompletedRepoApi: ISOrientationCompletedRepoApi

    private lateinit var bottomSheetView : ISBottomSheetView
    private lateinit var presenter: ISOrientationBSPresenter

    /**
     * Extra key/value pairs from the caller, added to both the appear and disappear tracking
     * events; null if the caller put none.
     */
    private var trackingMapData: HashMap<String, Any>? = null

    /**
     * Play position saved when the pulse is paused, so the next resume continues from there; -1
     * until the first pause.
     */
    private var currentPlayTime: Long = -1
    /**
     * Started when the appear event is tracked; the disappear event stops it and adds the elapsed
     * interval. It stays null if no appear event was ever logged.
     */
    private var orientationTime: ISAnalyticsDataBuilder.TimeInterval? = null

    /**
     * Created lazily by getPulseAnimation; held here so pause and resume act on the same animator.
     */
    private var pulseAnimation : ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The inflated root is cast to ISBottomSheetView, so the layout's root must be that view
        // type or this line throws.
        bottomSheetView = View.inflate(baseContext, R.layout.activity_orientation_bottomsheet, null) as ISBottomSheetView
        setContentView(bottomSheetView)

        val orientationIdentifier = intent.getStringExtra("orientation_identifier")
        // The presenter must exist before any tracking or content call below, since each of them
        // queries it.
        @Suppress("UNCHECKED_CAST")
        val dynamicContent = intent.getSerializableExtra("dynamic_content") as HashMap<String, Any>?
        presenter = ISOrientationBSPresenter(this, getOrientationDataFor(orientationIdentifier, dynamicContent))

        // Read before the appear event is tracked on the next line, because that event merges
        // these values in.
        @Suppress("UNCHECKED_CAST")
        trackingMapData = intent.getSerializableExtra("tracking_data") as HashMap<String, Any>?

        trackOrientationScreenAppear()
        // Fills the sheet before it is animated in, so the slide shows the finished content.
        refreshOrientationContent()

        bottomSheetView.animateInBottomSheet(this)
    }

    /**
     * Reports an analytics event and a Rollbar error when the presenter wants a button but it is
     * not visible at all on screen. getGlobalVisibleRect returns false when no part of the view is
     * visible. The check only runs while the sheet is marked on screen, so the slide-in phase is
     * not reported.
     */
    private fun isButtonOnscreen() {
        if (presenter.hasBtn() && bottomSheetView.bottomSheetOnScreen) {
            val btn: Button = bottomSheetView.bottomSheet.findViewById(R.id.orientation_bottomSheet_btn)
            if (!btn.getGlobalVisibleRect(Rect())) {
                val offScreenException = RuntimeException("Orientation button offscreen")
                val analyticsDataBuilder = ISAnalyticsDataBuilder.forTracking("orientation_offscreen")
                    .with("error_message", offScreenException.localizedMessage)
                    .with("event_state", presenter.getTrackingEventState())
                mAnalyticsApi.track(analyticsDataBuilder)
                Rollbar.reportException(
                    offScreenException,
                    "error",
                    "Orientation button offscreen",
                    analyticsDataBuilder.buildStringMap()
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Suppresses the exit transition when another activity covers this one or this one
        // finishes.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Back does not close the activity by default; the presenter decides what happens, for
        // example stepping back or finishing through finishOrientation.
        presenter.onBtnBackClicked()
    }

    /**
     * Rebuilds the whole sheet from the presenter's current state and can be called again whenever
     * the presenter moves to another step. Old views are removed first, so sections never pile up.
     * Each section is optional and only filled when the presenter reports it. The views it looks
     * up must exist in presenter.contentLayout.
     */
    override fun refreshOrientationContent() {
        bottomSheetView.bottomSheet.removeAllViews()

        val vLInflater = LayoutInflater.from(this)
        vLInflater.inflate(presenter.contentLayout, bottomSheetView.bottomSheet, true)

        // The button check runs from a pre-draw callback, so the button has been laid out before
        // its visibility is measured.
        ISV.onPreDraw(bottomSheetView.bottomSheet, Consumer<View> { v -> isButtonOnscreen() })

        val ivHeaderIcon: ImageView = bottomSheetView.bottomSheetHeaderIcon
        ivHeaderIcon.setImageResource(presenter.headerDrawable)

        // Each text section prefers a literal string from the presenter and otherwise falls back
        // to a string resource id.
        if (presenter.hasTitle()) {
            val tvTitle: TextView = bottomSheetView.bottomSheet.findViewById(R.id.orientation_bottomSheet_title)
            if (presenter.hasTitleText()) {
                tvTitle.text = presenter.getTitleText()
            } else {
                tvTitle.setText(presenter.getTitleTextId())
            }
            ILV.setVisibility(tvTitle, true)
        }

        if (presenter.hasSubTitle()) {
            val tvSubTitle: TextView = bottomSheetView.bottomSheet.findViewById(R.id.orientation_bottomSheet_subTitle)
            if (presenter.hasSubTitleText()) {
                tvSubTitle.text = ISV.spannedFromHtml(presenter.getSubTitleText())
            } else {
                tvSubTitle.text = ISV.spannedFromHtml(getString(presenter.getSubTitleTextId()))
            }
            // Subtitles are parsed as HTML; the link movement method makes any links in them
            // respond to taps.
            tvSubTitle.movementMethod = LinkMovementMethod.getInstance()
            ILV.setVisibility(tvSubTitle, true)
        }

        if (presenter.hasSubTitle2()) {
            val tvSubTitle2: TextView = bottomSheetView.bottomSheet.findViewById(R.id.orientation_bottomSheet_subTitle2)
            if(presenter.hasSubTitle2Text()) {
                tvSubTitle2.text = presenter.getSubTitle2Text()
            } else {
                tvSubTitle2.setText(presenter.getSubTitle2TextId())
            }
            ILV.setVisibility(tvSubTitle2, true)
        }

        // The animation and the static drawable share one LottieAnimationView; when the presenter
        // has an animation, the drawable is not used.
        if (presenter.hasAnimation()) {
            val trainingAnimation: LottieAnimationView = bottomSheetView.bottomSheet.findViewById(R.id.orientation_bottomSheet_animation)
            trainingAnimation.setAnimation(presenter.getLottieAnimation())
            trainingAnimation.playAnimation()
            trainingAnimation.setImageAssetsFolder("images_lottie/")
        } else if (presenter.hasDrawable()) {
            val lottieImage: LottieAnimationView = bottomSheetView.bottomSheet.findViewById(R.id.orientation_bottomSheet_animation)
            lottieImage.setImageResource(presenter.getLottieDrawable())
        }

        if (presenter.hasQuizRadioQuestions()) {
            val radioQuestionsContainer: LinearLayout  = bottomSheetView.bottomSheet.findViewById(R.id.orientation_bottomSheet_optionsRadio)
            ILV.setVisibility(radioQuestionsContainer, true)

            val radioQuestionsMap = presenter.getQuizQuestions()
            for ((radioQuestionPosition, radioQuestion) in radioQuestionsMap.withIndex()) {
                val ll: View = vLInflater.inflate(
                    R.layout.item_product_simple,
                    radioQuestionsContainer,
                    false
                )

                val tv: TextView = ll.findViewById(R.id.is_text_productSimple)
                tv.setText(radioQuestion.key)

                // A null image means a text-only row: the image is hidden and the text is centred
                // instead.
                val drawable = radioQuestion.value
                val hasPic = drawable != null
                val ivProductSimple: ImageView = ll.findViewById(R.id.is_img_productSimple)
                ILV.setVisibility(hasPic, ivProductSimple)
                if (drawable != null) { ivProductSimple.setImageResource(drawable) } else { tv.gravity = Gravity.CENTER }

                // Each row tap reports its own key, so the presenter knows which option was
                // chosen; the subscription is held in mUiDisposables with the other UI
                // subscriptions.
                mUiDisposables.add(RxView.clicks(ll).subscribe(Consumer<Any> {
                    presenter.onRadioOptionSelected(radioQuestion.key)
                }))

                radioQuestionsContainer.addView(ll)

                val questionRadiosSize = ILC.count(presenter.getQuizQuestions())
                // The last row gets no bottom margin. Margins only exist when there are at least
                // two rows, which keeps the division in getRowMarginBottom away from zero.
                if (radioQuestionPosition < questionRadiosSize - 1) { // If not last view so margin can be calculated
                    ISV.onPreDraw(ll, Consumer<View> { v -> // spread the rows over the container height
                        val marginBottom = getRowMarginBottom(radioQuestionsContainer, questionRadiosSize, v)
                        val llp = ll.layoutParams as LinearLayout.LayoutParams
                        llp.setMargins(0, 0, 0, marginBottom)
                        v.layoutParams = llp
                    })
                }
            }
        }

        if (presenter.hasQuizCheckBoxQuestions()) {
            val checkBoxAnswerOptions: LinearLayout  = bottomSheetView.bottomSheet.findViewById(R.id.orientation_bottomSheet_optionsCheckbox)
            ILV.setVisibility(checkBoxAnswerOptions, true)

            val checkBoxQuestionsMap = presenter.getQuizQuestions()
            for ((key, value) in checkBoxQuestionsMap) {
                val cbOption = CheckBox(this)
                // The dimension is already in pixels, so the text size is set with COMPLEX_UNIT_PX
                // to avoid scaling it a second time.
                cbOption.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.is_text_xlarge).toFloat())
                cbOption.setText(key)
                val padding = ISV.dpDimenToPx(resources, R.dimen.is_spacing_micro)
                cbOption.setPadding(padding, padding, padding, padding)
                checkBoxAnswerOptions.addView(cbOption)

                // checkedChanges passes each new checked state with the option's key to the
                // presenter.
                mUiDisposables.add(RxCompoundButton.checkedChanges(cbOption).subscribe(Consumer<Boolean> { t ->
                    presenter.onCheckBoxOptionChanged(key, t)
                }))
            }
        }

        if (presenter.hasBtn()) {
            val button : Button = bottomSheetView.bottomSheet.findViewById(R.id.orientation_bottomSheet_btn)
            if (presenter.hasBtnText()) {
                button.text = presenter.getBtnText()
            } else {
                button.setText(presenter.getBtnTextId())
            }
            ILV.setVisibility(button, true)
            button.setOnClickListener {presenter.onBtnNextClicked()}
        }

        if (presenter.hasQuizInfoListImage()) {
            val listImage: ImageView  = bottomSheetView.bottomSheet.findViewById(R.id.orientation_bottomSheet_listImage)
            listImage.setImageResource(presenter.getListImage())
            ILV.setVisibility(listImage, true)
        }
        if (presenter.hasQuizInfoListHeader()) {
            val listHeader = findViewById<View>(R.id.orientation_bottomSheet_listInfoHeader)
            val listText = listHeader.findViewById<TextView>(R.id.orientation_bottomSheet_listInfoText)
            listText.text = ISV.spannedFromHtml((getString(presenter.getListHeaderText())))
            ILV.setVisibility(listHeader, true)
        }
        if (presenter.hasQuizInfoListItems()) {
            val listItemsLayout = findViewById<TableLayout>(R.id.orientation_bottomSheet_listItems)
            for (i in 0 until presenter.getListItemTextSize()) {
                val listItemText : Int = presenter.getListItemText(i)
                val row = vLInflater.inflate(
                    R.layout.item_orientation_quiz_list_info,
                    listItemsLayout,
                    false
                ) as TableRow

                val tv: TextView = row.findViewById(R.id.orientation_bottomSheet_listInfoText)
                tv.setText(listItemText)

                val listIconView = row.findViewById<ImageView>(R.id.orientation_bottomSheet_listInfoIcon)
                val listIconId = presenter.getListIcon(i)
                // A list icon id of -1 means the row has no icon, so the icon view is hidden
                // instead of given a resource.
                if (listIconId != -1) {
                    if (presenter.hasListIconDimensions()) {
                        listIconView.layoutParams.height = presenter.getListIconHeight(listIconView.context)
                        listIconView.layoutParams.width = presenter.getListIconWidth(listIconView.context)
                    }
                    listIconView.setImageResource(listIconId)
                } else {
                    ILV.setVisibility(listIconView, false)
                }

                listItemsLayout.addView(row)
            }
        }

        // Builds a two-part grid of remote logo images. The grid views are found on the activity
        // and are expected to exist in the current content layout.
        if (presenter.hasGridIcons()) {
            val gridTop = findViewById<GridLayout>(R.id.orientation_top_grid)
            val gridBottom = findViewById<GridLayout>(R.id.orientation_bottom_grid)

            // One LayoutParams object is shared by every grid cell. With custom dimensions each
            // cell is the icon size plus a margin on both sides. For example, a 48 px icon with an
            // 8 px margin gives a 64 px cell.
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            val margin = resources.getDimensionPixelSize(R.dimen.is_grid_margin)
            if (presenter.hasListIconDimensions()) {
                layoutParams.height = presenter.getListIconHeight(this)+2*margin
                layoutParams.width = presenter.getListIconWidth(this)+2*margin
            }

            // Counts the cells already added; the first three go to the top grid and the rest to
            // the bottom grid.
            var count = 0
            for (icon in presenter.getGridIcons()) {
                val logoView = layoutInflater.inflate(R.layout.cell_logo_view, null) as  ISLogoView
                logoView.setPadding(margin, margin, margin, margin)
                logoView.layoutParams = layoutParams
                logoView.requestLayout()
                logoView.textView.text = ""
                // The image is fetched into Picasso's cache first, and the cell is only added once
                // the fetch succeeds. Cells therefore appear in the order their fetches finish,
                // not in list order. An icon whose fetch fails is never added.
                Picasso.with(this)
                    .load(icon)
                    .fetch(object : Callback {
                        override fun onSuccess() {
                            Picasso.with(this@ISOrientationBSActivity)
                                .load(icon)
                                .into(logoView.imageView);
                            if (count< 3) {
                                gridTop.addView(logoView)
                            } else {
                                gridBottom.addView(logoView)
                            }
                            count++
                        }

                        override fun onError() {
                        }
                    })
            }
        }

        // Fills the same TableLayout as the quiz list items, but every row here shows an icon with
        // no -1 check.
        if (presenter.hasListItems()) {
            val listItemsLayout = findViewById<TableLayout>(R.id.orientation_bottomSheet_listItems)
            for (i in 0 until  presenter.listItemTextSize) {
                val listItemText : Int = presenter.getListItemText(i)
                val listIcon : Int = presenter.getListIcon(i)
                val row = vLInflater.inflate(R.layout.item_orientation_quiz_list_info, listItemsLayout, false) as TableRow
                val tv = row.findViewById<TextView>(R.id.orientation_bottomSheet_listInfoText)
                tv.setText(listItemText)

                val listIconView = row.findViewById<ImageView>(R.id.orientation_bottomSheet_listInfoIcon)
                if (presenter.hasListIconDimensions()) {
                    listIconView.layoutParams.height = presenter.getListIconHeight(listIconView.context)
                    listIconView.layoutParams.width = presenter.getListIconWidth(listIconView.context)
                }
                listIconView.setImageResource(listIcon)
                listItemsLayout.addView(row)
            }
        }

    }

    /**
     * Records completion in the background, slides the sheet out, and only then closes the
     * activity.
     */
    override fun finishOrientation() {
        val orientationIdentifier = intent.getStringExtra("orientation_identifier")
        // Completion is stored with the current time on the io scheduler; errors are only logged,
        // so a failed save does not stop the activity from closing.
        orientationCompletedRepoApi.markOrientationCompleted(orientationIdentifier, Date())
            .subscribeOn(Schedulers.io())
            .subscribe(ISRxUtils.ISLogOnlyExCompletableObserver(this))

        bottomSheetView.animateOutBottomSheet()
        // The 300 ms delay gives the slide-out animation time to play before finish() removes the
        // window.
        mDisposables += Flowable.timer(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any> { finish() }, ISLogThrowableAction(this, mUiDisposables))
    }

    override fun trackOrientationScreenAppear() {
        // Starts the timer that trackOrientationScreenDisappear stops; the event name is the
        // presenter's tracking action plus ".view_appear".
        orientationTime = ISAnalyticsDataBuilder.TimeInterval()
        val trackingAppearAction = String.format("%s.%s", presenter.getTrackingAction(), "view_appear")

        val analyticsDataBuilder = ISAnalyticsDataBuilder.forTracking(trackingAppearAction)
            .with("event_state", presenter.getTrackingEventState())
            .with(trackingMapData)

        mAnalyticsApi.track(analyticsDataBuilder)
    }

    override fun trackOrientationScreenDisappear() {
        // Runs only if an appear event started the timer. The event carries the elapsed time from
        // stop(), and it adds custom properties only when the presenter returns a non-empty
        // string.
        orientationTime?.apply {
            val trackingDisappearAction = String.format("%s.%s", presenter.getTrackingAction(), "view_disappear")

            val analyticsDataBuilder = ISAnalyticsDataBuilder.forTracking(trackingDisappearAction)
                .with("event_state", presenter.getTrackingEventState())
                .with(trackingMapData)
                .with(stop())

            val customProperties = presenter.getTrackingEventStateProperties(objectMapper, resources)
            if (ILT.isNotEmpty(customProperties)) {
                analyticsDataBuilder.with("custom_properties", customProperties)
            }

            mAnalyticsApi.track(analyticsDataBuilder)
        }
    }

    override fun animateUpHeaderIcon() {
        bottomSheetView.bottomSheetHeaderIcon.visibility = View.VISIBLE
        animateHeaderIcon(true)
    }

    override fun animateDownHeaderIcon() {
        animateHeaderIcon(false)
    }

    /**
     * Tri-state: null hides the button, while true or false shows it enabled or disabled. Nothing
     * happens when the presenter has no button.
     */
    override fun enableBtn(isEnabled: Boolean?) {
        if (presenter.hasBtn()) {
            val button : Button = bottomSheetView.bottomSheet.findViewById(R.id.orientation_bottomSheet_btn)
            if (isEnabled == null) {
                ILV.setVisibility(button, false)
            } else {
                ILV.setVisibility(button, true)
                button.isEnabled = isEnabled
            }
        }
    }

    /**
     * Waits 200 ms before moving the header icon, up by a dimension offset or back to 0. Moving up
     * resumes the pulse from currentPlayTime; moving down pauses it and saves the position for the
     * next resume. Both run on the main thread because they touch views.
     */
    private fun animateHeaderIcon(animateUp: Boolean) {
        mDisposables += Flowable.timer(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any> {
                val translationY = if (animateUp) resources.getDimensionPixelOffset(R.dimen.is_animation_training_headerTranslation) else 0
                ISAnimationApi.translateY(bottomSheetView.bottomSheetHeaderIcon, translationY).start()
                if (animateUp) {
                    ISAnimationApi.resume(getPulseAnimation(), currentPlayTime)
                } else {
                    currentPlayTime = ISAnimationApi.pause(getPulseAnimation())
                }
            }, ISLogThrowableAction(this, mUiDisposables))
    }

    /**
     * Builds the pulse on first use with an amount of 0.1 and then returns the same instance, so
     * pause and resume always target one animator.
     */
    private fun getPulseAnimation(): ObjectAnimator {
        if (pulseAnimation == null) {
            pulseAnimation = ISAnimationApi.pulse(bottomSheetView.bottomSheetHeaderIcon, 0.1f)
        }
        return pulseAnimation!!
    }

    /**
     * Spreads the radio rows evenly over the container's height, capped at the standard spacing.
     * The heights are read at pre-draw time, after layout.
     */
    private fun getRowMarginBottom(radioQuestionContainer: LinearLayout, radioQuestionsSize: Int, radioQuestionView: View): Int {
        val containerHeight     : Int = radioQuestionContainer.height
        val radioOptionHeight   : Int = radioQuestionView.height
        val allRopeHeight       : Int = radioOptionHeight*radioQuestionsSize
        // Example: a 600 px container with 4 rows of 100 px gives (600 - 400) / 3 - 3 = 63. That
        // result is then clamped between 0 and the is_spacing value in pixels.
        val dividedHeight       : Int = (containerHeight-allRopeHeight)/(radioQuestionsSize-1)-3
        return Math.min(Math.max(0, dividedHeight), ISV.dpDimenToPx(resources, R.dimen.is_spacing))
    }
}
