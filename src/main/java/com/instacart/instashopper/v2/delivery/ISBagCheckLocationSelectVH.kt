/*
 * Holds one grid cell. The item view must be an ISBagCheckGridCell, or construction throws, and
 * bindContent passes the label, count, adapter, type and position directly to that cell.
 */
package com.instacart.instashopper.v2.delivery

import android.support.v7.widget.RecyclerView
import android.view.View

import com.instacart.instashopper.v2.model.ISBagLocation

class ISBagCheckLocationSelectVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val bagCell: ISBagCheckGridCell = itemView as ISBagCheckGridCell

    fun bindContent(bagLocationLabel: String,
                    count: Int,
                    adapter: ISBagCheckLocationGridAdapter,
                    bagLocationType: ISBagLocation.BagLocationType,
                    position: Int) {
        bagCell.bind(bagLocationLabel, count, adapter, bagLocationType, position)
    }
}
