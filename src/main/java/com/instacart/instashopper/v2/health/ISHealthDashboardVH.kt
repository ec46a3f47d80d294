/*
 * Base holder for dashboard rows; subclasses fill their views in bind from a nullable component
 * and may register subscriptions in the given disposables.
 */
package com.instacart.instashopper.v2.health

import android.support.v7.widget.RecyclerView
import android.view.View

import io.reactivex.disposables.CompositeDisposable

abstract class ISHealthDashboardVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var component: ISHealthDashboardComponent? = null

    abstract fun bind(component: ISHealthDashboardComponent?, uiDisposables: CompositeDisposable?)

    interface StatusCheckAdapterView {
        fun notifyChange(position: Int)
    }
}
