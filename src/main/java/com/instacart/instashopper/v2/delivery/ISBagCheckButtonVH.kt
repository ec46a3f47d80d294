/*
 * Holder whose item view must itself be a Button, or the cast throws. bindContent resets text,
 * enabled state and click listener on every bind.
 */
package com.instacart.instashopper.v2.delivery

import android.support.annotation.StringRes
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button

class ISBagCheckButtonVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val button: Button = itemView as Button

    internal fun bindContent(@StringRes textResId: Int, enabled: Boolean, listener: View.OnClickListener) {
        button.setText(textResId)
        button.setEnabled(enabled)
        button.setOnClickListener(listener)
    }
}
