/*
 * Drawer container that binds its recycler view and content frame once inflation finishes. It
 * offers close, is-open and toggle helpers, all fixed to one edge.
 */
package com.instacart.instashopper.v2.batch.drawer

import android.content.Context
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.ViewGroup

import butterknife.Bind
import butterknife.ButterKnife

import com.instacart.instashopper.v2.R

class ISDrawerLayout(context: Context?, attrs: AttributeSet?) : DrawerLayout(context, attrs) {

    @Bind(R.id.is_drawer_recyclerview) lateinit var recyclerView: RecyclerView
    @Bind(R.id.is_drawer_contentFrame) lateinit var contentFrame: ViewGroup

    override fun onFinishInflate() {
        super<DrawerLayout>.onFinishInflate()
        // Binding waits until after `super.onFinishInflate`, since the child views exist only once
        // inflation is done. The `lateinit` fields cannot be read before this.
        ButterKnife.bind(this)
    }

    public fun closeDrawer() {
        closeDrawer(ISDrawerLayout.GRAVITY)
    }

    public fun isDrawerOpen(): Boolean {
        return isDrawerOpen(ISDrawerLayout.GRAVITY)
    }

    public fun toggleDrawer() {
        // If the drawer is open, toggling closes it; if it is closed, toggling opens it at the
        // same edge.
        if (isDrawerOpen(ISDrawerLayout.GRAVITY)) {
            closeDrawer()
        } else {
            openDrawer(ISDrawerLayout.GRAVITY)
        }
    }

    companion object {
        /**
         * `GravityCompat.START` resolves to left in left-to-right layouts and to right in
         * right-to-left ones.
         */
        private val GRAVITY = GravityCompat.START
    }

}
