/*
 * A child row in the drawer that shows a submenu entry's title. The root of the inflated layout is
 * itself the TextView. Each call to bind sets the title and click listener again, so a recycled
 * row always gets the handler for its new entry.
 */
package com.instacart.instashopper.v2.batch.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bignerdranch.expandablerecyclerview.ChildViewHolder
import com.instacart.instashopper.v2.R
import com.instacart.instashopper.v2.model.ISDriverSubmenuEntry

class ISDrawerDriverSubmenuHolder(itemView: View) : ChildViewHolder<ISDriverSubmenuEntry>(itemView) {

    /**
     * Throws a ClassCastException if the root of the row layout is not a TextView.
     */
    private val labelTextView: TextView = itemView as TextView

    fun bind(item: ISDriverSubmenuEntry, listener: View.OnClickListener?) {
        labelTextView.text = item.title
        itemView.setOnClickListener(listener)
    }

    companion object {

        private var LAYOUT_ID = R.layout.list_drawer_subrow

        fun create(viewGroup: ViewGroup): ISDrawerDriverSubmenuHolder {
            val inflater = LayoutInflater.from(viewGroup.context)
            val view = inflater.inflate(LAYOUT_ID, viewGroup, false)
            return ISDrawerDriverSubmenuHolder(view)
        }
    }
}
