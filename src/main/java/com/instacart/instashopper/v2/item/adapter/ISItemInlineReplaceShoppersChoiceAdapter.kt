/*
 * Builds a two-row list for a shopper's choice replacement: row 0 shows the customer's guidelines,
 * a cap price and a replace button, and row 1 shows a refund cell. The guidelines row fills itself
 * once, in its constructor, from the order item and the organic preference, and its button posts a
 * ReplaceWithShoppersChoiceEvent on the injected event bus. The refund row is rebound from the
 * refundExpanded flag, which a click on that row sets before calling listener.onCellExpanded.
 */
package com.instacart.instashopper.v2.item.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.model.ISOrderItem
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter
import com.instacart.instashopper.v2.view.ISV
import com.instacart.library.ILEventBus
import com.instacart.library.util.ILT
import com.instacart.library.util.ILV

import java.text.DecimalFormat

import javax.inject.Inject

/**
 * An adapter to display the customer selected preferences for a shopper's choice replacement
 */
class ISItemInlineReplaceShoppersChoiceAdapter(private val orderItem: ISOrderItem,
                                               private val organicOnly: Boolean?,
                                               private val listener: ISItemInlineReplaceAdapterIFace.Listener) : ISItemInlineReplaceAdapterIFace {

    /**
     * Set to true by a refund click and read on every refund bind; no code here sets it back to
     * false.
     */
    private var refundExpanded = false

    /**
     * Position 0 maps to type 1 (guidelines) and every other position maps to type 3 (refund);
     * with getItemCount at 2, position 1 is the refund row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 1
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> {
                ISItemInlineReplaceRefundViewHolder(ISV.inflateViewForRecyclerView(parent.context, R.layout.view_item_replace_cell_refund))
            }
            else -> {
                // Any type other than 3 builds a guidelines holder, so type 1 from getItemViewType
                // lands here.
                GuidelinesViewHolder(ISV.inflateViewForRecyclerView(parent.context, GuidelinesViewHolder.LAYOUT_ID), orderItem, organicOnly)
            }
        }
    }

    /**
     * Only the refund holder is bound here; the guidelines holder sets all its views in its
     * constructor.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ISItemInlineReplaceRefundViewHolder)?.bind(refundExpanded,
                View.OnClickListener {
                    refundExpanded = true
                    listener.onCellExpanded(null)
                })
    }

    override fun getItemCount(): Int = 2

    class GuidelinesViewHolder(view: View, orderItem: ISOrderItem, organicOnly: Boolean?) : ISItemInlineReplaceBaseViewHolder(view) {

        companion object {
            const val LAYOUT_ID = R.layout.view_item_replace_cell_guidelines
        }

        /**
         * Read only when the replace button is clicked, so it must be injected before the first
         * click, or the lateinit access throws.
         */
        @Inject
        lateinit var mEventBus: ILEventBus

        init {
            val replaceBtn = view.findViewById<View>(R.id.item_replace_guidelines_button) as Button
            val orderItemPresenter = ISOrderItemViewPresenter(orderItem)

            val guidelinesCost = view.findViewById<View>(R.id.item_replace_guidelines_cost) as TextView
            val guidelines = view.findViewById<View>(R.id.item_replace_guidelines_textview) as TextView
            val organicText = view.findViewById<View>(R.id.item_organic_only) as TextView

            // The cap price is the unit cost times 1.15, so a cost of 4.00 gives 4.60.
            val guidelinesCostValue = orderItemPresenter.orderItem.item.costPricePerUnit * 1.15

            replaceBtn.setText(if (orderItem.item.isShouldScan) R.string.is_scan_replacement
            else R.string.is_select_replacement)

            // The event gets the raw organicOnly value and maps it to its own preference string;
            // for example, true becomes organic_only.
            replaceBtn.setOnClickListener { mEventBus.post(ISItemInlineReplaceEvents.ReplaceWithShoppersChoiceEvent(orderItemPresenter.orderItem.item.healthy, orderItemPresenter.orderItem.item.flavor, guidelinesCostValue, organicOnly)) }

            // Always shows a leading digit and two decimals: 4.60 shows as "$4.60" and 0.5
            // shows as "$0.50".
            val formatted = DecimalFormat("\$0.00").format(guidelinesCostValue)
            guidelinesCost.text = guidelinesCost.context.getString(R.string.format_up_to, formatted)
            // When organicOnly is set, an "organic" tag is dropped, so an item tagged only
            // "organic" yields an empty list and the guidelines text is left as the layout has it.
            val replaceTags = orderItemPresenter.orderItem.item.tags.filter { !(organicOnly != null && it == "organic") }
            if (!ILT.isEmpty(replaceTags)) {
                guidelines.text = orderItemPresenter.getPreferencesText(view.resources)
                ILV.setVisibility(guidelines, true)
            }

            // A null preference leaves the organic line untouched; true picks its text by whether
            // the item has an "organic" tag, and false shows the organic-or-conventional text.
            if (organicOnly == true) {
                ILV.setVisibility(organicText, true)
                val containsOrganicTag: Boolean = orderItemPresenter.orderItem.item.tags.contains("organic")
                if (containsOrganicTag) {
                    organicText.text = ISV.spannedFromHtml(organicText.context.getString(R.string.is_itemReplace_organicOnly))
                } else if (!containsOrganicTag) {
                    organicText.text = organicText.context.getString(R.string.is_itemReplace_prefersOrganic)
                }
            } else if (organicOnly == false) {
                ILV.setVisibility(organicText, true)
                organicText.text = organicText.context.getString(R.string.is_itemReplace_organicOrConventional)
            }
        }

    }

    override fun needsDividerBottom(position: Int): Boolean = true
    override fun getEventState(): String = "shoppers_choice"
}
