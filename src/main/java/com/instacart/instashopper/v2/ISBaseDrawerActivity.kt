/*
 * Wraps every subclass layout in a shared drawer shell. setContentView inflates the given layout
 * into the drawer's content frame, adds a divider and an initially empty adapter to the drawer
 * list, and attaches a toggle that is kept in step with lifecycle, menu and configuration
 * callbacks. Drawer selections return here through the adapter listener, which closes the drawer
 * and routes the entry's URI. drawerToggle exists only after setContentView, so subclasses must
 * set content in onCreate.
 */
package com.instacart.instashopper.v2

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.DividerItemDecoration
import android.view.MenuItem
import android.view.View

import butterknife.ButterKnife

import com.instacart.instashopper.v2.batch.drawer.ISDrawerAdapter
import com.instacart.instashopper.v2.batch.drawer.ISDrawerLayout
import com.instacart.instashopper.v2.model.ISDriverMenuEntry
import com.instacart.instashopper.v2.model.ISDriverSubmenuEntry

abstract class ISBaseDrawerActivity : ISBaseHelperActivity(), ISDrawerAdapter.DrawerLayoutListener {
    lateinit var drawerLayout: ISDrawerLayout
    lateinit var drawerToggle: ActionBarDrawerToggle
    lateinit var drawerAdapter: ISDrawerAdapter

    lateinit var actionBarConfigurator: ISActionBarConfigurator

    override fun setContentView(layoutResID: Int) {
        setContentViewWithDrawer(layoutResID)
    }

    override fun onBackPressed() {
        // Back toggles the drawer instead of leaving the screen; onBackPressedBase gives
        // subclasses the default behavior.
        drawerLayout.toggleDrawer()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hookInActionBar()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Throws if setContentView was never called, because drawerToggle is assigned only there.
        drawerToggle.syncState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle consumes home-button taps to open or close the drawer; any other item falls
        // through.
        return if (drawerToggle.onOptionsItemSelected(item)) true else super.onOptionsItemSelected(item)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onMenuItemSelected(menuItem: ISDriverSubmenuEntry) {
        drawerLayout.closeDrawer()
        // The drawer closes first, so it is not left open over the routed destination.
        routeEvent(menuItem.toInstashopperUri())
    }

    override fun onMenuTransitionBack() {
    }

    protected fun hookInActionBar() {
        actionBarConfigurator = ISActionBarConfigurator()
        configureActionBar(actionBarConfigurator)
    }

    protected fun configureActionBar(configurator: ISActionBarConfigurator) {
        configurator.configure(supportActionBar, homeAsUpIndicatorResId)
    }

    private val homeAsUpIndicatorResId: Int
        get() = R.drawable.ic_close_black_24dp

    private fun setContentViewWithDrawer(layoutResID: Int) {
        // The drawer layout becomes the real content view, and the requested layout is nested
        // inside it.
        super.setContentView(R.layout.is_activity_drawer)

        // With a null parent, layout_ attributes on the inflated root are ignored.
        val contentView = layoutInflater.inflate(layoutResID, null)

        drawerLayout = findViewById(R.id.is_drawer_drawerLayout) as ISDrawerLayout
        drawerLayout.contentFrame.addView(contentView)
        // Binding happens after the content is added, so subclass views are findable.
        ButterKnife.bind(this)

        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        drawerLayout.recyclerView.addItemDecoration(itemDecoration)

        val emptyList = ArrayList<ISDriverMenuEntry>()
        // The drawer starts with no entries.
        drawerAdapter = ISDrawerAdapter(null, emptyList)
        drawerAdapter.listener = this
        drawerLayout.recyclerView.adapter = drawerAdapter

        drawerToggle = object: ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            override fun onDrawerOpened(drawerView: View?) {
                super.onDrawerOpened(drawerView)
                // Rebuilds the options menu on each open or close.
                ActivityCompat.invalidateOptionsMenu(this@ISBaseDrawerActivity)
                syncState()
            }

            override fun onDrawerClosed(view: View?) {
                super.onDrawerClosed(view)
                ActivityCompat.invalidateOptionsMenu(this@ISBaseDrawerActivity)
                syncState()
            }
        }
        drawerLayout.addDrawerListener(drawerToggle)
    }

    protected fun onBackPressedBase() {
        // Skips this class's override and runs the superclass back handling.
        super.onBackPressed()
    }
}
