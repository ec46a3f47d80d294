/*
 * String keys for stored paperwork, amendment-signing and NUX helper values, plus one deferral
 * limit. @file:JvmName fixes the Java class name to ISDataModuleKt.
 */
@file:JvmName("ISDataModuleKt")

package com.instacart.instashopper.v2.data

const val PAPERWORK_URL = "paperwork_url"
const val HAS_SIGNED_AMENDMENT = "has_signed_amendment"
const val SIGNING_AMENDMENT_DEFERRED_UNTIL = "signing_amendment_deferred_until"
const val NUMBER_OF_AMENDMENT_DEFERRALS = "number_of_amendment_deferrals"
/**
 * This is an Int limit, not a preference key like its neighbours.
 */
const val NUMBER_OF_AMENDMENT_DEFERRALS_ALLOWED = 2
const val NUX_SWIPE_PAYMENT_MANUAL_ENTRY_WARNING_COUNT = "nux.swipe_payment_manual_entry_warning_count"
const val NUX_HELPER_SCANBAGS_TITLE = "nux_helper.scanbags_title"
const val NUX_HELPER_SCANBAGS_LABEL = "nux_helper.scanbags_label"
