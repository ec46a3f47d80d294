/*
 * Extension helpers for views: setting visibility through ILV, inflating a layout against a
 * ViewGroup, and looking up a view by id with its type fixed by the caller.
 */
package com.instacart.instashopper.v2.ext

import android.app.Activity
import android.support.annotation.LayoutRes
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.instacart.library.util.ILV

fun View.setVisible(visibility:Boolean)
{
    ILV.setVisibility(this, visibility)
}

/**
 * Not attaching is the default, so the caller adds the returned view itself, while this group
 * still supplies the layout parameters.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * A missing id or a view of another type makes the cast throw rather than return null.
 */
inline fun <reified T: View> Activity.find(id: Int): T = findViewById(id) as T

inline fun <reified T: View> DialogFragment.find(id: Int, container: View): T = container.findViewById(id) as T
