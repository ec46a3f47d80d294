/*
 * View-type constants shared by getItemViewType and onCreateViewHolder.
 */
@file:JvmName("ISBagCheckLocationGridAdapterKt")

package com.instacart.instashopper.v2.delivery

val ROWTYPE_BAG = 0

var ROWTYPE_BUTTON_PRIMARY = 1
    private set

var ROWTYPE_BUTTON_SECONDARY = 2
    private set
