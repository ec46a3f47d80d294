/*
 * Shows one health-dashboard component as a row with its title and a live status. Bind subscribes
 * to the component's status stream on an IO thread and handles each emission on the main thread.
 * Each emission updates the text, animates the container background through markStatus, and sets a
 * click handler that opens a dialog. The holder keeps the current subscription and animator, so a
 * rebind disposes the previous subscription and each markStatus cancels the previous animation.
 * Each subscription is also added to the caller's CompositeDisposable, so the caller can stop all
 * of them at once.
 */
package com.instacart.instashopper.v2.health

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.Bind
import butterknife.ButterKnife
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.util.ISColorFilterCache
import com.instacart.instashopper.v2.util.ISLogThrowableAction
import com.instacart.instashopper.v2.util.ISRxDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ISHealthDashboardComponentVH(itemView: View, colorFilterCache: ISColorFilterCache)
    : ISHealthDashboardVH(itemView) {
    // region ButterKnife Views
    @Bind(R.id.statusCheck_component_txt) lateinit var statusCheckInfo: TextView
    @Bind(R.id.statusCheck_component_container) lateinit var statusCheckContainer: ViewGroup
    @Bind(R.id.statusCheck_component_info) lateinit var statusCheckImg: ImageView
    // endregion

    private var componentStatus: ISHealthDashboardComponent.ComponentStatus? = null
    /**
     * Holds the last animator so the next markStatus call can cancel it before starting another.
     */
    private var backgroundAnimator: ObjectAnimator? = null
    /**
     * Holds the subscription from the latest bind. It is disposed on the next bind so a reused
     * holder stops taking updates for the component it showed before.
     */
    private var statusDisposable: Disposable? = null

    init {
        // Must run before the next line, since reading a lateinit view before binding throws.
        ButterKnife.bind(this, itemView)
        statusCheckImg.colorFilter = colorFilterCache.whiteColorFilter
    }

    override fun bind(component: ISHealthDashboardComponent?, uiDisposables: CompositeDisposable?) {
        // A null component returns at once, leaving the views and the earlier subscription as they
        // were.
        component ?: return
        // The bare title shows until the first status arrives.
        statusCheckInfo.text = component.title()
        statusDisposable?.dispose()
        val disposable = component.status()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { status ->
                            componentStatus = status
                            markStatus(status.status)
                            // The title is followed by ": " and the status value.
                            statusCheckInfo.text = component.title() + ": " + status.status
                            // The listener is replaced on every emission, so the dialog always
                            // shows the latest status.
                            statusCheckImg.setOnClickListener {
                                // Gives the default description, a blank line, then the status
                                // name in brackets followed by its value.
                                val dialogString = String.format("%s\n\n[%s] %s", component.defaultDescription(), status.name, status.status)
                                // The dialog's result is ignored; only errors are handled, by
                                // logging.
                                val disposable = ISRxDialog.createRxDialog(statusCheckImg.context, R.string.is_statusCheck_infoDialogTitle,
                                        dialogString,
                                        R.string.is_text_ok, R.string.button_cancel)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({
                                            // no-op
                                        }, ISLogThrowableAction(statusCheckImg.context, uiDisposables))
                                // When uiDisposables is null the dialog subscription is not
                                // tracked.
                                uiDisposables?.add(disposable)
                            }
                        },
                        ISLogThrowableAction(statusCheckInfo.context, uiDisposables)
                )
        statusDisposable = disposable
        // The subscription is kept in both places, so a rebind or the owner can end it.
        uiDisposables?.add(disposable)
    }

    /**
     * Cancels any running background animation, then animates the container from white to a colour
     * chosen by status.
     */
    internal fun markStatus(status: ISHealthDashboardComponent.ComponentStatus.Status) {
        backgroundAnimator?.let {
            it.cancel()
            statusCheckContainer.clearAnimation()
        }

        // Colours are looked up from the container's context on every call.
        val whiteColor = ContextCompat.getColor(statusCheckContainer.context, R.color.is_white_0)
        val red = ContextCompat.getColor(statusCheckContainer.context, R.color.red_light)
        val warningOrange = ContextCompat.getColor(statusCheckContainer.context, R.color.is_carrot_orange)
        val green = ContextCompat.getColor(statusCheckContainer.context, R.color.green_bag)

        when (status) {
            ISHealthDashboardComponent.ComponentStatus.Status.checking -> {
                backgroundAnimator = ObjectAnimator
                        .ofObject(statusCheckContainer, "backgroundColor", ArgbEvaluator(),
                                whiteColor, warningOrange)
                // With REVERSE, a checking row pulses white to orange and back, one second each
                // way, until the next markStatus cancels it.
                backgroundAnimator?.repeatCount = ValueAnimator.INFINITE
                backgroundAnimator?.repeatMode = ValueAnimator.REVERSE
            }
            ISHealthDashboardComponent.ComponentStatus.Status.warning -> {
                // This animator plays once, and the background stays orange after it ends.
                backgroundAnimator = ObjectAnimator
                        .ofObject(statusCheckContainer, "backgroundColor", ArgbEvaluator(),
                                whiteColor, warningOrange)
            }
            ISHealthDashboardComponent.ComponentStatus.Status.error -> {
                backgroundAnimator = ObjectAnimator
                        .ofObject(statusCheckContainer, "backgroundColor", ArgbEvaluator(),
                                whiteColor, red)
            }
            ISHealthDashboardComponent.ComponentStatus.Status.ok -> {
                backgroundAnimator = ObjectAnimator
                        .ofObject(statusCheckContainer, "backgroundColor", ArgbEvaluator(),
                                whiteColor, green)
            }
            else -> {
                // no-op
            }
        }
        // The 1000 ms duration applies to each pass, including each repeat of the checking pulse.
        backgroundAnimator?.duration = 1000
        backgroundAnimator?.start()
    }
}
