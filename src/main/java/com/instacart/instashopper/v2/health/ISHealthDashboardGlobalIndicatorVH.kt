/*
 * Shows a component's overall health as one Lottie animation. bind subscribes to the component's
 * status stream on the main thread and swaps the animation for each status it receives. A loading
 * status comes first. Any final status of ok, warning or error sets checksCompleted, after which
 * later binds skip subscribing. The subscription is added to the caller's disposables, which
 * decide when it ends.
 */
package com.instacart.instashopper.v2.health

import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.health.ISHealthDashboardComponent.ComponentStatus.Status
import com.instacart.instashopper.v2.util.ISLogThrowableAction

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class ISHealthDashboardGlobalIndicatorVH(itemView: View) : ISHealthDashboardVH(itemView) {
    private val statusLAV = itemView.findViewById<View>(R.id.statusCheck_globalIndicator_img) as LottieAnimationView
    private var checksCompleted = false

    override fun bind(component: ISHealthDashboardComponent?, uiDisposables: CompositeDisposable?) {
        // Until a final status arrives, each bind adds another subscription; a null component
        // leaves the current animation untouched.
        if (!checksCompleted && component != null) {
            // startWith makes the loading animation show at once, before the component reports
            // anything.
            val subscription = component.status()
                    .startWith(createLoadingStatus("global status", "general health of the system"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ status ->
                        Timber.tag("StatusCheckGlobalIndicator").d("updating to status %s", status.status.name)
                        when (status.status) {
                            Status.checking -> {
                                statusLAV.setAnimation("animation_status_loading.json")
                                statusLAV.loop(true)
                            }
                            Status.ok -> {
                                statusLAV.setAnimation("animation_status_ok.json")
                                statusLAV.loop(false)
                                checksCompleted = true
                            }
                            Status.warning -> {
                                statusLAV.setAnimation("animation_status_beacon_warning.json")
                                statusLAV.loop(true)
                                // Warning loops like checking, while ok and error play once.
                                checksCompleted = true
                            }
                            Status.error -> {
                                statusLAV.setAnimation("animation_status_error.json")
                                statusLAV.loop(false)
                                checksCompleted = true
                            }
                        }
                        // Runs for every emission, restarting playback with the animation just
                        // set.
                        statusLAV.playAnimation()
                    }, ISLogThrowableAction(statusLAV.context, uiDisposables))
            uiDisposables?.add(subscription)
        }
    }
}
