/*
 * Feeds the dashboard list. The item count is the component count plus one. Position 0 uses the
 * global indicator type, the position equal to the component count uses the generic info type, and
 * all others are component rows. Every row except the last binds the component at the same index
 * together with the shared disposables, and the last row binds with nulls. Holders call
 * notifyChange to redraw one row.
 */
package com.instacart.instashopper.v2.health

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.instacart.instashopper.v2.util.ISColorFilterCache
import com.instacart.library.util.ILC

import io.reactivex.disposables.CompositeDisposable

class ISHealthDashboardAdapter(
        private var disposables: CompositeDisposable,
        private val colorFilterCache: ISColorFilterCache,
        private val tapeQueueSize: Int
) : RecyclerView.Adapter<ISHealthDashboardVH>(), ISHealthDashboardVH.StatusCheckAdapterView {
    private var VIEWTYPE_GLOBAL_INDICATOR = 0
    private val VIEWTYPE_COMPONENT = 1
    private val VIEWTYPE_GENERIC_INFO = 2

    private val componentList = ArrayList<ISHealthDashboardComponent>(10)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ISHealthDashboardVH? {
        when (viewType) {
            VIEWTYPE_GLOBAL_INDICATOR -> return createGlobalIndicatorVH(parent)
            VIEWTYPE_COMPONENT -> return (createComponentVH(parent, colorFilterCache))
            VIEWTYPE_GENERIC_INFO -> return (createGenericInfoVH(parent, tapeQueueSize))
            else -> return null
        }
    }

    override fun onBindViewHolder(holder: ISHealthDashboardVH, position: Int) {
        if (getItemViewType(position) == VIEWTYPE_GENERIC_INFO) {
            holder.bind(null, null)
        } else {
            // With ten components there are eleven rows: positions 0 to 9 bind componentList[0] to
            // componentList[9], and position 10 takes the branch above.
            holder.bind(componentList[position], disposables)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEWTYPE_GLOBAL_INDICATOR
            ILC.count(componentList) -> VIEWTYPE_GENERIC_INFO
            else -> VIEWTYPE_COMPONENT
        }
    }

    override fun getItemCount(): Int {
        return componentList.size + 1
    }

    fun addComponents(components: List<ISHealthDashboardComponent>) {
        componentList.clear()
        componentList.addAll(components)
    }

    override fun notifyChange(position: Int) {
        notifyItemChanged(position)
    }
}
