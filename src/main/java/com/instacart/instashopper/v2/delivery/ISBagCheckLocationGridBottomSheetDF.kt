/*
 * Shows a bottom sheet where the user picks bag locations for one delivery from a grid, then hands
 * the chosen labels back to the host activity. onAttach keeps the activity as the result listener.
 * onCreate injects orderApi and reads the delivery id, location type and warehouse location from
 * the arguments. setupDialog then inflates the layout, binds the views and builds the grid adapter
 * from those values. The adapter's row buttons call back into onPrimaryButtonClicked or
 * onSecondaryButtonClicked, which report to the activity and close the dialog.
 */
package com.instacart.instashopper.v2.delivery

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.Bind
import butterknife.ButterKnife

import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.api.ISOrderApi
import com.instacart.instashopper.v2.delivery.ISBagCheckLocationGridAdapter.BagCheckAdapterListener
import com.instacart.instashopper.v2.delivery.ISBagCheckLocationGridAdapter.Companion.GRID_SPAN_SIZE
import com.instacart.instashopper.v2.delivery.ISBagCheckLocationGridAdapter.ISBagCheckLocationGridAdapterView
import com.instacart.instashopper.v2.model.ISBagLocation.BagLocationType
import com.instacart.instashopper.v2.model.ISOrderDelivery
import com.instacart.instashopper.v2.model.ISWarehouseLocation
import com.instacart.instashopper.v2.util.ISDaggerUtil
import com.instacart.instashopper.v2.widget.ISMarginItemDecoration

import javax.inject.Inject

class ISBagCheckLocationGridBottomSheetDF : BottomSheetDialogFragment(), View.OnClickListener, BagCheckAdapterListener {

    @Inject internal lateinit var orderApi: ISOrderApi

    private lateinit var bagCheckLocationSelectClickListener: ISBagCheckLocationGridAdapterView
    private lateinit var delivery: ISOrderDelivery
    private lateinit var bagLocationType: BagLocationType
    private lateinit var warehouseLocation: ISWarehouseLocation
    private lateinit var adapter : ISBagCheckLocationGridAdapter

    @Bind(R.id.is_bsheet_pick_list) internal lateinit var shelfList: RecyclerView
    @Bind(R.id.is_bsheet_pick_label) internal lateinit var bottomSheetTitle: TextView
    @Bind(R.id.is_bsheet_pick_btnclose) internal lateinit var buttonClose: Button
    @Bind(R.id.is_bsheet_pick_btnreset) internal lateinit var buttonReset: Button

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // The host activity must implement ISBagCheckLocationGridAdapterView, otherwise this cast
        // throws when the fragment is attached.
        bagCheckLocationSelectClickListener = activity as ISBagCheckLocationGridAdapterView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come first because the next line needs orderApi.
        ISDaggerUtil.inject(this)
        delivery = orderApi.findDelivery(arguments.getLong(BUNDLE_DELIVERY_ID))
        // Each cast throws if its key is missing, because null cannot be cast to a non-null type.
        bagLocationType = arguments.getSerializable(BUNDLE_BAG_LOCATION_TYPE) as BagLocationType
        warehouseLocation = arguments.getSerializable(BUNDLE_BAG_WH_LOCATION) as ISWarehouseLocation
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        val contentView = View.inflate(context, R.layout.fragment_bsheet_pick, null)
        dialog.setContentView(contentView)

        // Opens the sheet fully expanded each time it is shown instead of at its collapsed height.
        dialog.setOnShowListener { dialogInterface -> BottomSheetBehavior.from<View>((dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)).state = BottomSheetBehavior.STATE_EXPANDED }
        // Views must be bound before the title, list and buttons below are used.
        ButterKnife.bind(this, contentView)

        val behavior = BottomSheetBehavior.from(contentView.parent as View)
        behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dismissing once the sheet is hidden closes the fragment after the user swipes
                // the sheet away, so no empty dialog stays open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        bottomSheetTitle.text = getTitle(bagLocationType)

        val layoutManager = GridLayoutManager(activity, GRID_SPAN_SIZE, GridLayoutManager.VERTICAL, false)
        // Bag cells take one column each and every other row type spans the full width. For
        // example, with a span count of 3, three bags share a row and a button row uses all 3
        // columns.
        layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter is assigned further down, before any layout pass can call this
                // lookup.
                return when (adapter.getItemViewType(position)) {
                    ROWTYPE_BAG -> 1
                    else -> layoutManager.spanCount
                }
            }
        }
        shelfList.layoutManager = layoutManager
        shelfList.addItemDecoration(object: ISMarginItemDecoration(0){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildAdapterPosition(view)
                // The last row gets standard padding below it so it stays clear of the sheet's
                // bottom edge.
                if (pos == adapter.itemCount -1)
                    outRect.bottom = resources.getDimensionPixelOffset(R.dimen.is_padding_std)

                // Button rows get thin padding above them to separate them from the grid.
                if (adapter.getItemViewType(pos) == ROWTYPE_BUTTON_PRIMARY ||
                      adapter.getItemViewType(pos) == ROWTYPE_BUTTON_SECONDARY ) {
                    outRect.top = resources.getDimensionPixelOffset(R.dimen.is_padding_thin)
                }
            }
        })
        // The adapter needs the delivery, warehouse location and type from onCreate, and this
        // fragment serves as its listener for the row buttons.
        adapter = ISBagCheckLocationGridAdapter(delivery, warehouseLocation, bagLocationType, this)
        shelfList.adapter = adapter

        buttonClose.setOnClickListener(this)
        buttonReset.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Close dismisses without reporting to the activity. Reset goes to the adapter and
            // keeps the sheet open.
            R.id.is_bsheet_pick_btnclose -> dialog.dismiss()
            R.id.is_bsheet_pick_btnreset -> adapter.reset()
        }
    }

    override fun onPrimaryButtonClicked() {
        // Reports the labels the adapter currently holds for this location type.
        bagCheckLocationSelectClickListener.onBagsSaved(bagLocationType, adapter.getBagCheckLocationLabels())
        dialog.dismiss()
    }

    override fun onSecondaryButtonClicked() {
        // Reports this location type with an empty label list.
        bagCheckLocationSelectClickListener.onBagsSaved(bagLocationType, ArrayList())
        dialog.dismiss()
    }

    /**
     * For shelf, the format is filled with text_on and the type's label. Every other type uses
     * text_in.
     */
    private fun getTitle(bagLocationType: BagLocationType): String =
            getString(R.string.format_where_2placeholder,
                    if (bagLocationType == BagLocationType.shelf)
                        getString(R.string.text_on)
                    else
                        getString(R.string.text_in),
                    getString(bagLocationType.labelResId)
            )

    companion object {
        // These are the argument keys read in onCreate. All three must be set before the fragment
        // is created.
        @JvmField var BUNDLE_DELIVERY_ID = "delivery_id"
        @JvmField var BUNDLE_BAG_WH_LOCATION = "bag_warehouse_location"
        @JvmField var BUNDLE_BAG_LOCATION_TYPE = "bag_location_type"
    }
}
