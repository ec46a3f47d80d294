/*
 * Inflates the global indicator layout into the parent and wraps it as a dashboard view holder,
 * callable from Java as ISHealthDashboardGlobalIndicatorVHKt.
 */
@file:JvmName("ISHealthDashboardGlobalIndicatorVHKt")

package com.instacart.instashopper.v2.health

import android.view.LayoutInflater
import android.view.ViewGroup

import com.instacart.instashopper.v2.R

/**
 * attachToRoot false keeps the parent's layout params but leaves attaching the view to the caller.
 */
fun createGlobalIndicatorVH(parent: ViewGroup): ISHealthDashboardVH =
        ISHealthDashboardGlobalIndicatorVH(
                LayoutInflater.from(parent.context).inflate(R.layout.item_status_global_indicator, parent, false)
        )
