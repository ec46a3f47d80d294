/*
 * Turns a list of driver menu entries into an expandable drawer list. The first row is a header
 * for the current batch, and the rows after it are menu entries that can expand into submenu rows.
 * When the adapter is built it injects its dependencies and then rebuilds the list from the
 * database API; onDriverUpdated repeats that rebuild and refreshes the view. Parent rows are told
 * apart by position, and clicks on menu and submenu rows collapse every parent before the entry is
 * passed to the listener.
 */
package com.instacart.instashopper.v2.batch.drawer

import android.view.View
import android.view.ViewGroup
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter
import com.bignerdranch.expandablerecyclerview.ParentViewHolder
import com.instacart.instashopper.v2.ISApplication
import com.instacart.instashopper.v2.api.ISDbApi
import com.instacart.instashopper.v2.model.ISBatch
import com.instacart.instashopper.v2.model.ISDriverMenuEntry
import com.instacart.instashopper.v2.model.ISDriverMenuFactory
import com.instacart.instashopper.v2.model.ISDriverSubmenuEntry
import com.instacart.instashopper.v2.util.ISDaggerUtil
import javax.inject.Inject

class ISDrawerAdapter(val batch: ISBatch?, val items: ArrayList<ISDriverMenuEntry>) : ExpandableRecyclerAdapter<ISDriverMenuEntry, ISDriverSubmenuEntry, ParentViewHolder<ISDriverMenuEntry, ISDriverSubmenuEntry>, ISDrawerDriverSubmenuHolder>(items) {

    @Inject lateinit var app: ISApplication
    @Inject lateinit var dbApi: ISDbApi
    var listener: DrawerLayoutListener? = null

    /**
     * Injection must happen before onDriverUpdated, because reloadItems reads the lateinit app and
     * dbApi and would throw while they are unset.
     */
    init {
        ISDaggerUtil.inject(this)
        onDriverUpdated()
    }

    /**
     * Position 0 always holds the placeholder entry that reloadItems inserts first, so it is drawn
     * as the header no matter what that entry contains.
     */
    override fun getParentViewType(parentPosition: Int): Int {
        return if (parentPosition == 0) {
            ROWTYPE_HEADER
        } else {
            super.getParentViewType(parentPosition)
        }
    }

    override fun isParentViewType(viewType: Int): Boolean {
        // The header's custom type is accepted as a parent row here, alongside the parent types
        // the superclass already recognises.
        return viewType == ROWTYPE_HEADER || super.isParentViewType(viewType)
    }

    override fun onCreateParentViewHolder(viewGroup: ViewGroup, viewType: Int): ParentViewHolder<ISDriverMenuEntry, ISDriverSubmenuEntry> {
        return if (viewType == ROWTYPE_HEADER) {
            ISDrawerHeaderHolder.create(viewGroup)
        } else {
            ISDrawerDriverMenuHolder.create(viewGroup)
        }
    }

    override fun onCreateChildViewHolder(viewGroup: ViewGroup, i: Int): ISDrawerDriverSubmenuHolder {
        return ISDrawerDriverSubmenuHolder.create(viewGroup)
    }

    override fun onBindParentViewHolder(holder: ParentViewHolder<ISDriverMenuEntry, ISDriverSubmenuEntry>, position: Int, item: ISDriverMenuEntry) {
        if (holder is ISDrawerDriverMenuHolder) {
            // The menu holder attaches this listener only when the entry has no submenus.
            holder.bind(item, View.OnClickListener {
                collapseAllParents()
                listener?.onMenuItemSelected(item)
            })
        } else if (holder is ISDrawerHeaderHolder) {
            // The header receives the batch, which may be null, and the current listener.
            holder.bind(batch, listener)
        }
    }

    override fun onBindChildViewHolder(holder: ISDrawerDriverSubmenuHolder, parentPosition: Int, childPosition: Int, item: ISDriverSubmenuEntry) {
        holder.bind(item, View.OnClickListener {
            collapseAllParents()
            listener?.onMenuItemSelected(item)
        })
    }

    /**
     * Rebuilds the same list object that was given to the superclass, so the superclass sees the
     * new contents after a notify. Index 0 is an empty placeholder for the header. When the stored
     * menu is null or empty, the size stays at 1 and two fallback entries are added, giving
     * [placeholder, dashboard, settings].
     */
    private fun reloadItems() {
        items.clear()
        items.add(ISDriverMenuEntry())
        val driverMenu = dbApi.driverMenu.driverMenu
        driverMenu?.let { items.addAll(it) }

        if (items.size == 1) {
            items.add(ISDriverMenuFactory.buildMenuEntry(app, "#dashboard"))
            items.add(ISDriverMenuFactory.buildMenuEntry(app, "#settings"))
        }
    }

    fun onDriverUpdated() {
        reloadItems()
        // Passing true asks the library to keep the expanded or collapsed state of parents across
        // the refresh.
        notifyParentDataSetChanged(true)
    }

    interface DrawerLayoutListener {
        fun onMenuItemSelected(menuItem: ISDriverSubmenuEntry)
        fun onMenuTransitionBack()
    }

    companion object {
        /**
         * View type for the header row, kept separate from the types the superclass returns for
         * ordinary parent and child rows.
         */
        private var ROWTYPE_HEADER = 3
    }
}
