package com.instacart.instashopper.v2.batch

/**
 * Dialog keys for the unread-chat and item-change blocks.
 */
const val DIALOG_ERROR_UNREAD_CHAT = "ISStandardDialogFragment.UnreadChatAlertBlock"
const val DIALOG_ERROR_ORDER_ITEM_CHANGE = "ISStandardDialogFragment.OrderItemChangeBlock"
