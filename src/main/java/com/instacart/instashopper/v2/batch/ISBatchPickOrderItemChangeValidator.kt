package com.instacart.instashopper.v2.batch

import android.content.res.Resources
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.communication.ISCommunicationDbApi
import com.instacart.instashopper.v2.communication.ISCommunicationPresenter
import com.instacart.instashopper.v2.data.ISLce
import com.instacart.instashopper.v2.model.ISBatch
import com.instacart.instashopper.v2.model.ISOrderItemViewModel
import com.instacart.instashopper.v2.network.ISServerRequestApi
import io.reactivex.Flowable

/**
 * Dialog keys for the unread-chat and item-change blocks.
 */
const val DIALOG_ERROR_UNREAD_CHAT = "ISStandardDialogFragment.UnreadChatAlertBlock"
const val DIALOG_ERROR_ORDER_ITEM_CHANGE = "ISStandardDialogFragment.OrderItemChangeBlock"

/**
 * Checks, before a batch moves on from picking, that nothing needs the shopper first: an unread
 * chat with one of the batch's customers, or a change a customer asked for that the shopper has not
 * answered. The batch and the chats are refreshed from the server first; when that fails (offline),
 * what is stored is checked. Emits Loading, then Content when nothing blocks, or Error with the
 * dialog that tells what blocks.
 */
class ISBatchPickOrderItemChangeValidator(
        private val resources: Resources,
        private val batch: ISBatch,
        private val serverRequestApi: ISServerRequestApi,
        private val communicationDbApi: ISCommunicationDbApi,
        private val communicationPresenter: ISCommunicationPresenter) {

    /**
     * What the blocking dialog shows; unreadChatCount is above 0 when unread chat blocks.
     */
    data class LcePacket(val unreadChatCount: Int,
                         @DrawableRes val errorDialogIcon: Int,
                         val errorDialogTitle: String,
                         @StringRes val errorDialogDescription: Int)

    fun validatePendingChecksBeforeMovingForward(): Flowable<ISLce<LcePacket>> =
            serverRequestApi.batches(batch.id)
                    .onErrorReturnItem(batch)
                    .flatMap { freshBatch ->
                        communicationPresenter.fetchCommunicationsInBg()
                                .map { true }
                                .onErrorReturnItem(false)
                                .flatMap { communicationDbApi.unreadChatConversationSimple(freshBatch) }
                                .map { conversations -> check(freshBatch, conversations.sumOf { it.unreadCount }) }
                    }
                    .startWith(ISLce.Loading<LcePacket>())

    private fun check(freshBatch: ISBatch, unreadChatCount: Int): ISLce<LcePacket> {
        if (unreadChatCount > 0) {
            return ISLce.Error(LcePacket(unreadChatCount, R.drawable.is_oclog_alert,
                    resources.getString(R.string.is_batchPick_unreadChatBlock_title, unreadChatCount),
                    R.string.is_batchPick_unreadChatBlock_description))
        }
        val unansweredChange = freshBatch.orderDeliveries.orEmpty()
                .flatMap { it.orderItems.orEmpty() }
                .any { ISOrderItemViewModel(it).isPendingShopperResponse }
        if (unansweredChange) {
            return ISLce.Error(LcePacket(0, R.drawable.is_oclog_alert,
                    resources.getString(R.string.is_batchPick_orderItemChangeBlock_title),
                    R.string.is_batchPick_orderItemChangeBlock_description))
        }
        return ISLce.Content(LcePacket(0, -1, "", -1))
    }
}
