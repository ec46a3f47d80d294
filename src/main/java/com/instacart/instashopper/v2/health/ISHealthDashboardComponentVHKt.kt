/*
 * Builds the view holder for a component row.
 */
@file:JvmName("ISHealthDashboardComponentVHKt")

package com.instacart.instashopper.v2.health

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.util.ISColorFilterCache

fun createComponentVH(parent: ViewGroup, colorFilterCache: ISColorFilterCache): ISHealthDashboardVH {
    // Passing false lets the parent supply layout params without adding the view to it.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_status_component, parent, false) as View
    return ISHealthDashboardComponentVH(view, colorFilterCache)
}
