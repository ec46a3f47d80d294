/*
 * Base state container holding the current batches keyed by id, the driver, the driver menu, the
 * dashboard and store maps keyed by id. The constructor and clear both fill every field with a new
 * empty instance, so the getters never return null unless a setter is given null. The two maps are
 * ConcurrentHashMap, which allows reads and writes from several threads.
 */
package com.instacart.instashopper.v2.model;

import com.instacart.instashopper.v2.model.dashboard.ISDashboardPresentation;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Class to represent base persistent state.
 */
abstract public class ISBasePersistentState {


    /**
     * Returned directly by getCurrentBatches, so callers change this map in place; it has no
     * setter.
     */
    private ConcurrentHashMap<Long, ISBatch> mCurrentBatches;
    private ISDriver mDriver;
    private ISDriverMenu mDriverMenu;
    private ISDashboardPresentation mDashboard;
    private ConcurrentHashMap<Long, ISMapContainer> mStoreMaps;

    public ISBasePersistentState() {
        mCurrentBatches = new ConcurrentHashMap<>();
        mDriver = new ISDriver();
        mDriverMenu = new ISDriverMenu();
        mDashboard = new ISDashboardPresentation();
        mStoreMaps = new ConcurrentHashMap<>();
    }

    public ConcurrentHashMap<Long, ISBatch> getCurrentBatches() {
        return mCurrentBatches;
    }

    public void setDriver(ISDriver driver) {
        mDriver = driver;
    }

    public ISDriver getDriver() {
        return mDriver;
    }

    public void setDriverMenu(ISDriverMenu driverMenu) {
        mDriverMenu = driverMenu;
    }

    public ISDriverMenu getDriverMenu() {
        return mDriverMenu;
    }

    public ISDashboardPresentation getDashboard() {
        return mDashboard;
    }

    public void setDashboard(ISDashboardPresentation dashboard) {
        mDashboard = dashboard;
    }

    public ConcurrentHashMap<Long, ISMapContainer> getStoreMaps() {
        return mStoreMaps;
    }

    public void setStoreMaps(ConcurrentHashMap<Long, ISMapContainer> storeMaps) {
        mStoreMaps = storeMaps;
    }

    /**
     * Clear state.
     */
    public void clear() {
        // clear replaces each field with a new object rather than emptying it, so maps or objects
        // a caller fetched earlier keep their old contents and are no longer linked to this state.
        mCurrentBatches = new ConcurrentHashMap<>();
        mDriver = new ISDriver();
        mDriverMenu = new ISDriverMenu();
        mDashboard = new ISDashboardPresentation();
        mStoreMaps = new ConcurrentHashMap<>();
    }

}
