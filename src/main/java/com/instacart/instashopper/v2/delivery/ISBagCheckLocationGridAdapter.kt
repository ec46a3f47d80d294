/*
 * Lists one grid cell per staging-location label for a single bag location type, followed by one
 * or two button rows. reset() builds the label and count pairs from the warehouse's staging
 * locations and the delivery's existing bag totals, then refreshes the view. Bag taps and clears
 * change those counts in place, and the caller reads them back through getBagCheckLocationLabels.
 * editMode, set once at construction, decides whether a remove-bags button follows the primary
 * button and which label the primary button shows. Clicks on either button go straight to the
 * listener.
 */
package com.instacart.instashopper.v2.delivery

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.model.ISBagLocation
import com.instacart.instashopper.v2.model.ISOrderDelivery
import com.instacart.instashopper.v2.model.ISWarehouseLocation

import java.util.ArrayList

class ISBagCheckLocationGridAdapter(
    private val delivery: ISOrderDelivery,
    private val warehouseLocation : ISWarehouseLocation,
    private val bagLocationType : ISBagLocation.BagLocationType,
    private val listener: BagCheckAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ISBagCheckLocationGridAdapterView {
        // Triggered when we have finished updating the number of bags in a bag location
        fun onBagsSaved(bagLocationType: ISBagLocation.BagLocationType, labelCounts: List<LabelCount>)
    }

    /**
     * Communicate the primary and secondary buttons clicks
     */
    interface BagCheckAdapterListener {
        fun onPrimaryButtonClicked()
        fun onSecondaryButtonClicked()
    }


    /**
     * Computed once from the delivery's bags at construction, so the row layout and button labels
     * do not change for this adapter's lifetime, even after reset().
     */
    private val editMode = delivery.bags.getTotalForLocationType(bagLocationType) > 0
    private val locationLabels = ArrayList<LabelCount>()

    /**
     * This block sits below the locationLabels declaration, so the list already exists when
     * reset() fills it.
     */
    init {
        reset()
    }

    /**
     * Fields are mutable so that onBagClicked and onLocationCleared can change counts in place
     * without rebuilding the list.
     */
    class LabelCount(
        @JvmField var first : String, /* label text */
        @JvmField var second : Int /* bag count */
    ) { }

    /**
     * Button rows are counted from the end. For example, with 4 labels in edit mode, itemCount is
     * 6: position 5 is the secondary button, 4 is the primary button, and 0 to 3 are bags.
     */
    override fun getItemViewType(position: Int) : Int {
        return if (editMode) {
            when (position) {
                (itemCount-1) -> ROWTYPE_BUTTON_SECONDARY
                (itemCount-2) -> ROWTYPE_BUTTON_PRIMARY
                else -> ROWTYPE_BAG
            }
        } else {
            when (position) {
                (itemCount-1) -> ROWTYPE_BUTTON_PRIMARY
                else -> ROWTYPE_BAG
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return when(viewType) {
            ROWTYPE_BUTTON_PRIMARY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_bagcheck_btnprimary, parent, false)
                ISBagCheckButtonVH(view)
            }
            ROWTYPE_BUTTON_SECONDARY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_bagcheck_btnsecondary, parent, false)
                ISBagCheckButtonVH(view)
            }
            else ->  { // Can make this more robust by protecting this else with a check for the ROWTYPE_BAG
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_bagcheck_gridbag, parent, false)
                ISBagCheckLocationSelectVH(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ISBagCheckLocationSelectVH -> {
                // Bag rows fill positions 0 to size-1, so the position indexes locationLabels
                // directly.
                val labelCount = locationLabels[position]
                holder.bindContent(labelCount.first, labelCount.second, this, bagLocationType, position)
            }
            else -> {
                // The secondary button is always passed true. The primary button is passed
                // hasBags(), so it is refreshed whenever counts change and the list is rebound.
                if (getItemViewType(position) == ROWTYPE_BUTTON_SECONDARY) {
                    (holder as ISBagCheckButtonVH).bindContent(R.string.is_remove_bags, true,
                        View.OnClickListener {
                            listener.onSecondaryButtonClicked()
                        })
                } else {
                    (holder as ISBagCheckButtonVH).bindContent(if (editMode) R.string.is_apply_changes else R.string.is_add_bags, hasBags(),
                        View.OnClickListener {
                            listener.onPrimaryButtonClicked()
                        })
                }
            }
        }
    }

    override fun getItemCount() : Int {
        return locationLabels.size + if(editMode) {
            2 // primary button + secondary remove all bags button
        } else {
            1 // primary "add bags" button
        }
    }

    internal fun reset() {
        locationLabels.clear()
        // If the warehouse has no staging locations for this type, the list stays empty and only
        // the button rows show.
        warehouseLocation.stagingLocations[bagLocationType]?.forEach {
            val countForLabel = delivery.bags.getTotalForLocationTypeAndName(bagLocationType, it)
            locationLabels.add(LabelCount(it, countForLabel))
        }

        notifyDataSetChanged()
    }


    /**
     * Returns the same list the adapter mutates, so later taps are visible through it.
     */
    fun getBagCheckLocationLabels() : List<LabelCount> {
        return locationLabels
    }

    /**
     * User clicked on the auto-incrementing bag icon below a location barcode
     */
    internal fun onBagClicked(bagLocationType: ISBagLocation.BagLocationType, label: String) {
        // Every entry whose label matches is incremented, not only the first one.
        locationLabels.forEach {
            if (label == it.first) {
                it.second++
            }
        }

        // A full refresh also rebinds the primary button, so the value it gets from hasBags() is
        // updated.
        notifyDataSetChanged()
    }

    /**
     * Resets the bag count back to 0 for the specifi location
     */
    internal fun onLocationCleared(bagLocationType: ISBagLocation.BagLocationType, label: String) {
        locationLabels.forEach {
            if (label == it.first) {
                it.second = 0
            }
        }

        notifyDataSetChanged()
    }

    /**
     * Has the user flagged any bag count for any of the grid?
     */
    private fun hasBags(): Boolean {
        locationLabels.forEach {
            if (it.second > 0) {
                return true
            }
        }

        return false
    }

    companion object {
        // Public
        var GRID_SPAN_SIZE = 3
            /**
             * Readable from outside but only assignable inside this class.
             */
            private set
    }

}
