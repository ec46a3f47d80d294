/*
 * Fills a customer summary card from an order delivery and its batch: a Picasso-loaded avatar with
 * initials, the name with last initial, a badge letter, a first-order marker, the item count and
 * the quoted shopper instructions. ButterKnife binds the views in onFinishInflate, so setup can
 * only be called after inflation has finished.
 */
package com.instacart.instashopper.v2.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.Bind
import butterknife.ButterKnife
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.model.ISBatch
import com.instacart.instashopper.v2.model.ISOrderDelivery
import com.instacart.instashopper.v2.model.getInitials
import com.instacart.instashopper.v2.view.item.ISBadgeTextView
import com.instacart.library.util.ILV
import com.squareup.picasso.Picasso
import java.util.Locale

/**
 * View that displays the necessary information about a customer
 * The view consists of:
 * User image and initials
 * User name
 * Order size
 * Badge letter and new customer icon
 * Shopper instructions note
 */
class ISCustomerInfoView : RelativeLayout {

    @Bind(R.id.tvBadgeNew)
    lateinit var newIcon: ISBadgeTextView

    @Bind(R.id.tvBadgeLetter)
    lateinit var badgeLetter: ISBadgeTextView

    @Bind(R.id.customer_order_info_image)
    lateinit var customerImage: ISAvatarView

    @Bind(R.id.customer_order_info_name)
    lateinit var customerName: TextView
    @Bind(R.id.customer_order_info_item_count)
    lateinit var orderItemCount: TextView
    @Bind(R.id.customer_order_info_order_note)
    lateinit var orderNote: TextView
    @Bind(R.id.customer_order_info_divider)
    lateinit var divider: View

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Fills the lateinit @Bind fields; calling setup before this runs would throw on the first
        // field access.
        ButterKnife.bind(this)
    }

    fun setup(orderDelivery: ISOrderDelivery, batch: ISBatch) {
        val picasso = Picasso.with(context)
        val url = orderDelivery.order?.user?.avatarUrl
        // The avatar URL comes from the order's user, while the initials and name below come from
        // orderDelivery.user.
        picasso.load(url).into(customerImage.imageView)

        // When the user or the name is null, getInitials gets an empty string instead of null.
        customerImage.textView.text = getInitials(orderDelivery.user?.name ?: "")
        customerImage.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f)

        if (orderDelivery.isUsersFirstOrder) {
            ILV.setVisibility(newIcon, true)
            // This block only sets the drawable; visibility is set again below for both cases.
            ILV.setBackgroundDrawable(newIcon, ISBadgeTextView.getNewUserDrawable(context, resources.getDimension(R.dimen.is_text_large)))
        }
        badgeLetter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f)
        badgeLetter.setBadge(batch, orderDelivery, false)
        customerName.text = orderDelivery.user?.getNameWithLastInitial()
        // Visibility follows the flag either way, so a reused view hides the icon when the
        // customer is not new.
        ILV.setVisibility(newIcon, orderDelivery.isUsersFirstOrder)

        // Unattended orders use their own format string; both strings take orderItemCount as the
        // format argument.
        val itemCount = when (orderDelivery.isUnattended) {
            true -> resources.getString(R.string.format_item_count_unattended, orderDelivery.orderItemCount)
            false -> resources.getString(R.string.format_item_count, orderDelivery.orderItemCount)
        }
        orderItemCount.text = itemCount

        // The note is only written when instructions exist; otherwise orderNote keeps the text it
        // already had.
        if (orderDelivery.order?.shopperInstructions != null) {
            // Wraps the text in curly double quotes, so Ring bell becomes “Ring bell”.
            val orderNoteText: String = String.format(Locale.US, "\u201c%s\u201d", orderDelivery.order?.shopperInstructions)
            orderNote.text = orderNoteText
        }
    }
}
