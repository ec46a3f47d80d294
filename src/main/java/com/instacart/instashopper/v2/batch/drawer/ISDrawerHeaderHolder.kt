/*
 * Header row of the expandable drawer list. `create` inflates the header layout, and the
 * constructor binds its views and attaches an `ISEasterEggClickListener` to the logo. `bind` shows
 * the logo when there is no batch. Otherwise it shows a status panel with the warehouse, workflow
 * state and joined customer names, plus a back button that calls
 * `DrawerLayoutListener.onMenuTransitionBack` in some workflow states.
 */
package com.instacart.instashopper.v2.batch.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.Bind
import butterknife.ButterKnife

import com.bignerdranch.expandablerecyclerview.ParentViewHolder
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.batch.view.ISEasterEggClickListener
import com.instacart.instashopper.v2.model.ISBatch
import com.instacart.instashopper.v2.model.ISDriverMenuEntry
import com.instacart.instashopper.v2.model.ISDriverSubmenuEntry
import com.instacart.instashopper.v2.model.ISOrderDelivery
import com.instacart.instashopper.v2.model.ISWorkflow.ISWorkflowState

class ISDrawerHeaderHolder(itemView: View) : ParentViewHolder<ISDriverMenuEntry, ISDriverSubmenuEntry>(itemView) {

    @Bind(R.id.logoArea) lateinit var logoArea: View
    @Bind(R.id.statusArea) lateinit var statusArea: View
    @Bind(R.id.btnTransition) lateinit var transitionBackButton: Button
    @Bind(R.id.tvWarehouse) lateinit var warehouseTextView: TextView
    @Bind(R.id.tvState) lateinit var stateTextView: TextView
    @Bind(R.id.tvCustomer) lateinit var customerTextView: TextView

    init {
        // Views must be bound before the next line touches `logoArea`; reading a `lateinit` field
        // earlier throws.
        ButterKnife.bind(this, itemView)
        logoArea.setOnClickListener(ISEasterEggClickListener())
    }

    fun bind(batch: ISBatch?, listener: ISDrawerAdapter.DrawerLayoutListener?) {
        // With no batch, only the logo area is visible and the status views are left untouched.
        if (batch == null) {
            statusArea.visibility = View.GONE
            logoArea.visibility = View.VISIBLE
        } else {
            statusArea.visibility = View.VISIBLE
            logoArea.visibility = View.GONE

            // a missing state is shown as brand new
            val state = if (batch.workflow.state == null) ISWorkflowState.brand_new else batch.workflow.state
            // The warehouse text is only set when the batch has a warehouse.
            if (batch.warehouse != null) {
                warehouseTextView.text = batch.warehouse.name
            }
            // `state.name` is the enum constant's name, so a null state reads as `brand_new`
            // inside the `format_status` string.
            stateTextView.text = itemView.context.getString(R.string.format_status, state.name)
            customerTextView.text = itemView.context.getString(R.string.format_for, getCustomerNameString(batch))

            // The back button is hidden for `brand_new`, `completed`, `waiting_for_delivery`,
            // `picking`, `staged` or a null state, and is shown for every other state.
            transitionBackButton.visibility =
                    if (batch.workflow.state == ISWorkflowState.brand_new ||
                            batch.workflow.state == ISWorkflowState.completed ||
                            batch.workflow.state == ISWorkflowState.waiting_for_delivery ||
                            batch.workflow.state == ISWorkflowState.picking ||
                            batch.workflow.state == null ||
                            batch.workflow.state == ISWorkflowState.staged)
                        View.GONE
                    else
                        View.VISIBLE
            transitionBackButton.setText(R.string.text_back)
            // With a null listener, clicking the button does nothing.
            transitionBackButton.setOnClickListener { v -> listener?.onMenuTransitionBack() }
        }
    }

    private fun getCustomerNameString(batch: ISBatch): String {
        // Each order delivery contributes its user's name in list order. Two deliveries give "A
        // and B", three give "A and B and C", and no deliveries give an empty string.
        val customerNames = batch.orderDeliveries.map(ISOrderDelivery::user).map { it.name }
        return customerNames.joinToString(" and ")
    }

    companion object {
        private val LAYOUT_ID = R.layout.list_drawer_header

        /**
         * The parent supplies layout params but `attachToRoot` is false, because the RecyclerView
         * attaches the row itself.
         */
        fun create(viewGroup: ViewGroup): ISDrawerHeaderHolder {
            val inflater = LayoutInflater.from(viewGroup.context)
            return ISDrawerHeaderHolder(inflater.inflate(LAYOUT_ID, viewGroup, false))
        }
    }
}
