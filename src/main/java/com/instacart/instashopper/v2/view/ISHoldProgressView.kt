/*
 * Shows a press-and-hold progress overlay. HoldProgressTouchListener starts it on touch down and
 * stops it on up, cancel or outside. startProgress fades the view in and schedules a TimerTask on
 * the application's shared timer. The task computes the elapsed percentage from wall-clock time
 * and posts each update to the UI thread. At 100 the task cancels itself, hides the view and calls
 * onProgressCompleted. When a listener is set, touch down only calls handleProgressStarted, so the
 * listener must call startProgress itself.
 */
package com.instacart.instashopper.v2.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.instacart.instashopper.v2.ISBaseHelperActivity
import com.instacart.instashopper.v2.R
import java.util.TimerTask

class ISHoldProgressView : RelativeLayout {

    /**
     * Holds only the latest scheduled task, which stopProgress cancels.
     */
    private var timerTask: TimerTask? = null
    private lateinit var progressBar: ProgressBar
    var listener: ISHoldProgressViewListener? = null
    /**
     * Milliseconds, defaulting to 3000.
     */
    private var holdDuration = DEFAULT_HOLD_DURATION

    interface ISHoldProgressViewListener {
        fun handleProgressStarted()

        fun onProgressCompleted()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun setActionText(actionText: String) {
        val actionTextView = findViewById(R.id.actionTextView) as TextView
        actionTextView.text = actionText
    }

    fun setHoldDuration(holdDuration: Int) {
        // Zero or negative values are ignored, which keeps the divisor in run above zero.
        if (holdDuration > 0) {
            this.holdDuration = holdDuration
        }
    }

    fun startProgress() {
        // Visibility acts as the running flag, so a repeated ACTION_DOWN while visible schedules
        // no second task.
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            val o = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
            o.start()
            val startTime = System.currentTimeMillis()
            // Aims for about 100 ticks per hold: 3000 / 100 gives 30 ms. Durations under 100 give
            // 0, which is raised to 1 ms.
            val stepDuration = (holdDuration / 100).coerceAtLeast(1)
            val activity = context
            // The timer belongs to the activity's application, so with any other context the view
            // becomes visible but no progress runs.
            if (activity is ISBaseHelperActivity) {
                progressBar.progress = 0
                progressBar.max = 100
                timerTask = object : TimerTask() {
                    override fun run() {
                        // Uses elapsed time rather than tick count, so late ticks do not slow the
                        // bar: 1500 ms into a 3000 ms hold gives 1500*100/3000 = 50. The Long math
                        // multiplies before dividing.
                        val progress = ((System.currentTimeMillis() - startTime) * 100 / holdDuration).toInt()
                        if (progress >= 100) {
                            // Cancelling stops later runs, but this run still posts the final
                            // update.
                            cancel()
                        }
                        // The timer thread must not touch views, so the update runs on the UI
                        // thread.
                        post {
                            progressBar.progress = progress
                            if (progress >= 100) {
                                visibility = View.GONE
                                listener?.onProgressCompleted()
                            }
                        }
                    }
                }
                activity.getInstaShopperApplication().timer.scheduleAtFixedRate(timerTask, 0, stepDuration.toLong())
            }
        }
    }

    fun stopProgress() {
        visibility = View.GONE
        // The bar is not reset here; startProgress sets it back to 0 on the next start.
        timerTask?.cancel()
    }

    /**
     * If this view has an associated [ISHoldProgressViewListener] then let it know that
     * progress has started otherwise call [startProgress] on this [ISHoldProgressView].
     */
    private fun startProgressMaybe() {
        // With no listener the safe call yields null and startProgress runs; with a listener only
        // handleProgressStarted runs.
        listener?.handleProgressStarted() ?: startProgress()
    }

    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.hold_progress_overlay, this, true)
        // Every constructor calls init, so progressBar is set before startProgress can use it.
        progressBar = findViewById(R.id.progressBar) as ProgressBar
    }

    class HoldProgressTouchListener(private val holdProgressView: ISHoldProgressView) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> holdProgressView.startProgressMaybe()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> holdProgressView.stopProgress()
            }
            // Consumes every event so that the matching up or cancel after a down still reaches
            // this listener.
            return true
        }
    }

    companion object {
        private val DEFAULT_HOLD_DURATION = 3000
    }
}
