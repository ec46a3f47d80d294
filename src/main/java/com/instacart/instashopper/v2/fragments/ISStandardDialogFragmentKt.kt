/*
 * Builds and shows ISStandardDialogFragment. showStdDialog writes each supplied value into a
 * Bundle under the ARG_DIALOG_* keys that the fragment reads back. Values left at their defaults
 * are skipped. It then shows the fragment through the activity's support fragment manager.
 */
@file:JvmName("ISStandardDialogFragmentKt")

package com.instacart.instashopper.v2.fragments

import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v7.app.AppCompatActivity

const val ARG_DIALOG_ICON = "argument_1"
const val ARG_DIALOG_TITLE = "argument_2"
const val ARG_DIALOG_DESC = "argument_3"
const val ARG_DIALOG_BTN_PRIMARY = "argument_4"
const val ARG_DIALOG_BTN_SECONDARY = "argument_5"

fun showStdDialog(
        activity: AppCompatActivity,
        @DrawableRes icon: Int = -1,
        @StringRes title: String = "",
        @StringRes description: Int = -1,
        @StringRes primaryBtnTxt: Int = -1,
        @StringRes secondaryBtnTxt: Int = -1,
        tag:String = "")
{
    val alertDialog = ISStandardDialogFragment()
    val bundle = Bundle()
    // -1 and a blank title mean "not given"; leaving the key out makes the fragment read -1 or
    // null and skip that part.
    if (icon != -1) bundle.putInt(ARG_DIALOG_ICON, icon)
    if (!title.isBlank()) bundle.putString(ARG_DIALOG_TITLE, title)
    if (description != -1) bundle.putInt(ARG_DIALOG_DESC, description)
    if (primaryBtnTxt != -1) bundle.putInt(ARG_DIALOG_BTN_PRIMARY, primaryBtnTxt)
    if (secondaryBtnTxt != -1) bundle.putInt(ARG_DIALOG_BTN_SECONDARY, secondaryBtnTxt)

    alertDialog.arguments = bundle

    // A blank tag falls back to the class simple name, so the listener receives
    // "ISStandardDialogFragment" as the tag.
    alertDialog.show(activity.supportFragmentManager,
        if (tag.isNotBlank()) tag
        else alertDialog.TAG)
}
