/*
 * Shows store floor maps for one batch: a ViewPager with one ISStoreMapView page per floor that
 * has pins for items still shown, tab titles with per-floor counts, and a list that slides up with
 * the items under a tapped pin or with no known location. onCreate loads maps through setMaps,
 * binds views and builds FloorPagerAdapter from mMaps, and finishes if no floor has pins. onStart
 * refreshes pins, titles and the list. onStop and onSaveInstanceState capture per-floor viewports
 * into mViewportsToRestore, which refreshMapPoints reapplies. Pins match order items when a pin's
 * associated type is "Item" and its associated id equals the item's id.
 */
package com.instacart.instashopper.v2.batch;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISActionBarConfigurator;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.adapter.ISOrderItemMapAdapter;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISMap;
import com.instacart.instashopper.v2.model.ISMapContainer;
import com.instacart.instashopper.v2.model.ISMapPoint;
import com.instacart.instashopper.v2.model.ISMapsContainerController;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISWarehouse;
import com.instacart.instashopper.v2.network.ISFetchMapsResponse;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISDividerItemDecorator;
import com.instacart.instashopper.v2.view.ISStoreMapView;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.instacart.library.views.ILOnPageChangeListenerWrapper;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ISBatchMapActivity extends ISBaseBatchActivity implements View.OnClickListener, ISStoreMapView.Listener {

  private static final String         EXTRA_CURRENT_TAB  = "current_tab";
  private static final String         EXTRA_VIEWPORTS    = "viewports";
  private static final float          MAX_VISIBLE_ITEM   = 3.5F;

  @Bind(R.id.is_toolbar)                          ISToolbar                 mToolbar;
  @Bind(R.id.batch_map_floor_tablayout)           TabLayout                 mFloorTabLayout;
  @Bind(R.id.batch_map_unknown_location_textview) TextView                  mNoLocationItemTextView;
  @Bind(R.id.batch_map_viewpager)                 ViewPager                 mFloorViewPager;
  @Bind(R.id.batch_map_item_recyclerview)         RecyclerView              mItemRecyclerView;

  @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;

  private FloorPagerAdapter         mFloorAdapter;
  private ISMapContainer            mMaps;
  private ISMapsContainerController mMapsController;
  private ISOrderItemMapAdapter     mOrderItemAdapter;
  /**
   * Selected floor tab; it starts at 0 and may be replaced from saved state before setupTabLayout
   * selects it.
   */
  private int                       mCurrentTabIndex   = 0;
  /**
   * Last viewport of each page, keyed by floor number rather than by page position, so it survives
   * floors being added or removed.
   */
  private SparseArray<RectF>        mViewportsToRestore = new SparseArray<>();

  /**
   * Only the batch id travels in the intent; the batch itself is loaded again in the new activity.
   * The screen is started for a result with the REFRESH code, and a map_view event is tracked
   * whose warehouse_id is null when the batch has no warehouse.
   */
  public static void start(Activity from, ISBatch batch, ISAnalyticsApi analyticsApi, long driverId) {
    Intent intent = new Intent(from, ISBatchMapActivity.class);

    long batchId = batch.getId();
    intent.putExtra("batch_id", batchId);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    from.startActivityForResult(intent, ISActivityUtil.RequestCodes.REFRESH);

    analyticsApi.track(ISAnalyticsDataBuilder.forTracking("client.map_view")
      .with("driver_id", driverId)
      .with("platform", "android")
      .with("zone_id", batch.getZone().getId())
      .with("warehouse_id", (batch.getWarehouse() == null) ? null : batch.getWarehouse().getId())
      .with("batch_id", batchId));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Assigned before super.onCreate, so any base-class setup that reads this flag sees false.
    mIsActionBarEnabled = false;
    super.onCreate(savedInstanceState);

    final ISBatch batch = getBatch();
    // mFloorAdapter is still null at this point, so setMaps only stores the maps and sorts floors;
    // the adapter reads mMaps when it is constructed below.
    setMaps(mOrderApi.findMap(mBatchId));

    if (savedInstanceState != null) {
      mCurrentTabIndex = savedInstanceState.getInt(EXTRA_CURRENT_TAB, -1);
      mViewportsToRestore = savedInstanceState.getSparseParcelableArray(EXTRA_VIEWPORTS);
    }

    setContentView(R.layout.activity_batch_map);
    // Must run before setupToolbar and the other setup calls, which all read the bound view
    // fields.
    ButterKnife.bind(this);

    setupToolbar();
    // The adapter's floor list is built here from mMaps, and rebuilt by setMaps.
    mFloorAdapter = new FloorPagerAdapter(this);
    mFloorViewPager.setAdapter(mFloorAdapter);

    // When page changes AND the unknown location view is not selected, hide item list and reset selected location
    mFloorViewPager.addOnPageChangeListener(new ILOnPageChangeListenerWrapper() {
      @Override public void onPageSelected(int position) {
        if (!mNoLocationItemTextView.isSelected()) {
          mFloorAdapter.setSelectedOrderItem(null);
          hideItemList();
        }
      }
    });

    // Runs after the adapter is attached because setupWithViewPager builds tabs from the pager's
    // pages.
    setupTabLayout();
    setupUnknownLocationTextView();

    // The list starts collapsed and empty; onStart refreshes its contents and decides its height.
    mOrderItemAdapter = new ISOrderItemMapAdapter(getResources(), batch);
    mItemRecyclerView.setAdapter(mOrderItemAdapter);
    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    mItemRecyclerView.setLayoutManager(manager);
    ISDividerItemDecorator dividerItemDecorator = new ISDividerItemDecorator(this,
        0, true);
    mItemRecyclerView.addItemDecoration(dividerItemDecorator);

    // getCount is the number of floors with at least one shown pin, not the number of floors in
    // the store.
    if (mFloorAdapter.getCount() == 0) {
      // If there is no POI, there is nothing to display on this map Activity
      finish();
    } else {
      new ISBatchPickActivityPresenter(batch, mFeatureApi);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean processed;

    switch (item.getItemId()) {
    case android.R.id.home:
      // Calls the base back handling directly, so the toolbar close button leaves at once even
      // while the item list is open.
      super.onBackPressed();
      processed = true;
      break;

    default:
      processed = super.onOptionsItemSelected(item);
    }

    return processed;
  }

  @Override protected void onStart() {
    super.onStart();
    mFloorAdapter.refreshMapPoints();
    refreshTabTitles();
    mOrderItemAdapter.refreshOrderItems();
    // An empty list is animated closed, while a non-empty one gets its target height set directly,
    // with no animation.
    if (mOrderItemAdapter.getItemCount() == 0) {
      hideItemList();
    } else {
      initRecyclerViewHeight();
    }
  }

  @Override protected void onStop() {
    super.onStop();
    // Snapshot taken while pages are still attached, so the next onStart's refreshMapPoints can
    // restore each floor's zoom and pan.
    mViewportsToRestore = mFloorAdapter.getViewports();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // Saves the selected tab and the current viewports so a recreated activity reopens on the same
    // floor and view.
    super.onSaveInstanceState(outState);
    if (mFloorTabLayout != null) {
      int tabIndex = mFloorTabLayout.getSelectedTabPosition();
      outState.putInt(EXTRA_CURRENT_TAB, tabIndex);
    }
    if (mFloorAdapter != null) {
      mViewportsToRestore = mFloorAdapter.getViewports();
      outState.putSparseParcelableArray(EXTRA_VIEWPORTS, mViewportsToRestore);
    }
  }

  @Override public void onBackPressed() {
    // A height above zero means the list is open or sliding, so the first back press collapses it
    // and a second one leaves.
    if (mItemRecyclerView.getLayoutParams().height > 0) {
      hideItemList();
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void setContentViewWithDrawer(int layoutResID) {
    setContentViewBase(layoutResID);
  }

  @Override protected void hookInControls() { /* do nothing */ }

  @Override protected void configureActionBar(ISActionBarConfigurator configurator) {
    // Uses the close icon as the toolbar's home indicator.
    configurator.configure(getSupportActionBar(), R.drawable.is_close_black, mToolbar);
  }

  /* ***************
   * INTERACTION
   * **************/

  @Override public void onLocationsClick(List<ISMapPoint> locationPoints) {
    // Shows the order items whose item id matches a tapped pin and clears the unknown-location
    // toggle. The tracked order_item_id is the first matched item's id, or null when no item
    // matches.
    showItems(getOrderItems(locationPoints));
    mNoLocationItemTextView.setSelected(false);

    mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("client.map_pin")
      .with("driver_id", getDriver().getId())
      .with("platform", "android")
      .with("zone_id", getBatch().getZone().getId())
      .with("warehouse_id", (getBatch().getWarehouse() == null) ? null : getBatch().getWarehouse().getId())
      .with("batch_id", mBatchId)
      .with("order_item_id", ILT.isEmpty(getOrderItems(locationPoints)) ? null : getOrderItems(locationPoints).get(0).getId()));
  }

  @Override public void onMapZoom() {
    mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("client.map_zoom")
      .with("driver_id", getDriver().getId())
      .with("platform", "android")
      .with("zone_id", getBatch().getZone().getId())
      .with("warehouse_id", (getBatch().getWarehouse() == null) ? null : getBatch().getWarehouse().getId())
      .with("batch_id", mBatchId));
  }

  /* ****************
   * VIEW CALLBACKS
   * **************/

  @Override public void onClick(View view) {
    // Toggles the unlocated-items list: when unselected it shows those items and marks the view
    // selected; when selected, showItems(null) slides the list closed. Either way, the pin
    // highlight is cleared on every attached page.
    switch (view.getId()) {
    case R.id.batch_map_unknown_location_textview:
      boolean shouldShow = !mNoLocationItemTextView.isSelected();
      List<ISOrderItem> orderItems = null;
      if (shouldShow) {
        orderItems = getUnlocatedOrderItems();
      }
      showItems(orderItems);
      mNoLocationItemTextView.setSelected(shouldShow);
      mFloorAdapter.setSelectedOrderItem(null);
      break;
    }
  }

  @Subscribe
  public void onFetchMapsResponse(ISFetchMapsResponse event) {
    // Replaces the maps with freshly fetched ones; setMaps rebuilds pages and tab titles once the
    // adapter exists.
    setMaps(event.getData());
  }

  @Subscribe
  public void onOrderItemSelectedEvent(ISOrderItemSelectedEvent event) {
    // Marks the item as chosen from the map before opening the pick screen for it.
    event.getOrderItem().setSelectedViaMap(true);
    ISActivityUtil.showItemPickActivity(this, mBatchId, event.getOrderItem());
  }

  /* ***************
   * DATA
   * **************/

  /** Initialize controller and refresh the floor adapter */
  private void setMaps(ISMapContainer maps) {
    mMaps = maps;
    // A null container leaves the controller and pages as they were.
    if (mMaps != null) {
      mMapsController = new ISMapsContainerController(mMaps);
      mMapsController.sortFloors();
      if (mFloorAdapter != null) {
        // Viewports are captured before the rebuild so that refreshMapPoints can reapply them to
        // the new pages. notifyDataSetChanged recreates every page because getItemPosition returns
        // POSITION_NONE.
        mViewportsToRestore = mFloorAdapter.getViewports();
        mFloorAdapter.refreshFilteredMaps();
        mFloorAdapter.notifyDataSetChanged();
        mFloorAdapter.refreshMapPoints();
        refreshTabTitles();
      }
    }
  }

  /* ***************
   * UI METHODS
   * **************/

  /** Show or hide TabLayout (depending on number of floors) and define its default style */
  private void setupTabLayout() {
    // Tabs appear only when the container holds more than one map. This counts all maps, including
    // floors with no shown pins.
    boolean hasTabs = (mMaps != null && mMaps.getMaps().size() > 1);
    ILV.setVisibility(mFloorTabLayout, hasTabs);

    if (hasTabs) {
      int selectedColor = getResources().getColor(R.color.is_carrot_green);
      int unselectedColor = getResources().getColor(R.color.text_gray_disabled);
      mFloorTabLayout.setTabTextColors(unselectedColor, selectedColor);
      mFloorTabLayout.setupWithViewPager(mFloorViewPager);
      if (mFloorAdapter.getCount() > 0) {
        // Reselects the restored tab index, or tab 0 on a fresh start.
        mFloorTabLayout.getTabAt(mCurrentTabIndex).select();
      }
    }
  }

  /** Change titles of TabLayout tabs to display the number of items on each floor */
  private void refreshTabTitles() {
    // Tab titles are rewritten only while tabs are visible, which means more than one map is
    // present.
    if (ILV.isVisible(mFloorTabLayout)) {
      for (int i = 0; i < mFloorTabLayout.getTabCount(); i++) {
        TabLayout.Tab tab = mFloorTabLayout.getTabAt(i);
        tab.setText(mFloorAdapter.getPageTitle(i));
      }
    }
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // Falls back to the warehouse of the batch's warehouse location. The title names the warehouse
    // only when a non-empty name is found.
    ISWarehouse warehouse = getBatch().getWarehouse();
    if (warehouse == null && getBatch().getWarehouseLocation() != null) {
      warehouse = getBatch().getWarehouseLocation().getWarehouse();
    }
    if (warehouse != null && !ILT.isEmpty(warehouse.getName())) {
      mToolbar.setTitle(getString(R.string.is_title_batch_warehouse_map, warehouse.getName()));
    } else {
      mToolbar.setTitle(R.string.is_title_batch_map);
    }

    Drawable closeIcon = ISV.getDrawableMutated(this, R.drawable.is_close_black);
    // The first get() on the lazy cache happens here, and it tints the icon green.
    closeIcon.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
    getSupportActionBar().setHomeAsUpIndicator(closeIcon);
  }

  private void setupUnknownLocationTextView() {
    // Without maps the count is 0; getUnlocatedOrderItems is not called then, since it iterates
    // mMaps.
    int nbItemNoLocation = (mMaps == null) ? 0 : getUnlocatedOrderItems().size();
    boolean hasUnknown = (nbItemNoLocation > 0);
    ILV.setVisibility(mNoLocationItemTextView, hasUnknown);
    if (hasUnknown) {
      String text = getResources().getQuantityString(R.plurals.is_batch_map_nbItemUnknownLocation,
          nbItemNoLocation, nbItemNoLocation);
      mNoLocationItemTextView.setText(text);
      // The click listener is attached only when some items lack a location; the toggle always
      // starts unselected.
      mNoLocationItemTextView.setOnClickListener(this);
    }
    mNoLocationItemTextView.setSelected(false);
  }

  private void showItems(List<ISOrderItem> orderItems) {
    // A null or empty list closes the panel instead of showing an empty one.
    if (ILT.isEmpty(orderItems)) {
      hideItemList();
    } else {
      mOrderItemAdapter.setOrderItems(orderItems, mMapsController.getDescriptions());
      // Slides from whatever height the list has now, so a panel that is already open resizes
      // smoothly.
      slideRecyclerView(mItemRecyclerView.getLayoutParams().height, getRecyclerViewTargetHeight());
    }
  }

  private void initRecyclerViewHeight() {
    mItemRecyclerView.getLayoutParams().height = getRecyclerViewTargetHeight();
  }

  /**
   * Height is one row per section plus one per item, capped at three item rows. With a 48px item,
   * a 24px section, one section and two items it gives 24+96=120; with five items, 24+240=264 is
   * capped to 144.
   */
  private int getRecyclerViewTargetHeight() {
    int listItemSize = getResources().getDimensionPixelSize(R.dimen.is_batchMap_itemListHeight);
    int listSectionSize = getResources().getDimensionPixelSize(R.dimen.is_batchMap_sectionListHeight);
    int listHeight = (mOrderItemAdapter.getSectionCount() * listSectionSize) +
      (mOrderItemAdapter.getOrderItemCount() * listItemSize);
    return Math.min(listHeight, listItemSize * 3);
  }

  private void hideItemList() {
    // Height 0 is the state that onBackPressed treats as closed.
    slideRecyclerView(mItemRecyclerView.getLayoutParams().height, 0);
  }

  private void slideRecyclerView(final int from, final int to) {
    // Each frame writes the animated height into the layout params and requests a layout, so the
    // list resizes in steps over the short duration.
    ValueAnimator slideAnimator = ValueAnimator.ofInt(from, to);
    slideAnimator.addUpdateListener((valueAnimator) -> {
      mItemRecyclerView.getLayoutParams().height = (Integer)valueAnimator.getAnimatedValue();
      mItemRecyclerView.requestLayout();
    });
    slideAnimator.setDuration(getResources().getInteger(R.integer.duration_anim_short));
    slideAnimator.start();
  }

  /* ********************
   * FILTER METHODS
   * ********************/

  /** Get order items linked to the map points in parameter */
  private List<ISOrderItem> getOrderItems(List<ISMapPoint> locationPoints) {
    // Returns null for no pins, and showItems treats null as a request to hide the list.
    if (ILT.isEmpty(locationPoints)) {
      return null;
    }
    // Pin associated ids are pooled in a set, and order items are kept when their item id is in
    // it. The pin's associated type is not checked here.
    HashSet<Long> locationIds = new HashSet<>();
    for (ISMapPoint location : locationPoints) {
      locationIds.add(location.getAssociatedId());
    }
    return getBatch().getSortedOrderItems((ISOrderItem orderItem) -> {
      return locationIds.contains(orderItem.getItem().getId());
    });
  }

  /** Filter locations to display on given floor: only those with an associated item to pick */
  private List<ISMapPoint> filterLocations(int floor) {
    // Keeps pins of type "Item" whose associated id belongs to a shown order item. For example, if
    // items 5 and 9 are shown and a floor has Item pins for 5 and 7, only pin 5 remains.
    ISMap map = mMapsController.findMap(floor);

    // List ids of items to keep
    Set<Long> itemIdsToKeep = new HashSet<>();
    for (ISOrderDelivery orderDelivery : getBatch().getOrderDeliveries()) {
      for (ISOrderItem orderItem : orderDelivery.getOrderItems()) {
        if (displayOrderItem(orderItem)) {
          itemIdsToKeep.add(orderItem.getItem().getId());
        }
      }
    }

    // Filter locations
    List<ISMapPoint> filteredLocations = new ArrayList<>();
    for (ISMapPoint location : map.getPoints()) {
      if ("Item".equals(location.getAssociatedType()) &&
          itemIdsToKeep.contains(location.getAssociatedId())) {
        filteredLocations.add(location);
      }
    }

    return filteredLocations;
  }

  private List<ISOrderItem> getUnlocatedOrderItems() {
    // List ids of items that have a location
    HashSet<Long> itemIdsWithLocation = new HashSet<>();
    // Scans every floor, not only those with shown pins, so an item pinned anywhere counts as
    // located.
    for (ISMap map : mMaps.getMaps()) {
      for (ISMapPoint location : map.getPoints()) {
        if ("Item".equals(location.getAssociatedType())) {
          itemIdsWithLocation.add(location.getAssociatedId());
        }
      }
    }

    // Get items without location
    List<ISOrderItem> unlocatedOrderItems = getBatch().getSortedOrderItems((ISOrderItem orderItem) -> {
      // Keeps items that are still shown and have no "Item" pin on any floor.
      return displayOrderItem(orderItem) && !itemIdsWithLocation.contains(orderItem.getItem().getId());
    });

    return unlocatedOrderItems;
  }

  private boolean displayOrderItem(ISOrderItem orderItem) {
    // An order item is shown on the map only while its status is null.
    return orderItem.getStatus() == null;
  }

  /* ***************
   * INNER CLASSES
   * **************/

  private class FloorPagerAdapter extends PagerAdapter {

    /**
     * Pages currently attached to the pager. instantiateItem adds to this list and destroyItem
     * removes from it, so refresh, selection and viewport capture reach only these pages.
     */
    private final List<ISStoreMapView> mCurrentViews;
    /**
     * Floors with at least one shown pin, in container order; pager positions index into this
     * list.
     */
    private final List<ISMap>          mFilteredMaps;
    private ISStoreMapView.Listener    mListener;

    public FloorPagerAdapter(ISStoreMapView.Listener listener) {
      mCurrentViews = new ArrayList<>();
      mFilteredMaps = new ArrayList<>();
      mListener = listener;

      // The same filter as refreshFilteredMaps; it runs in the constructor because setMaps skips
      // refreshing while the adapter is null.
      if (mMaps != null) {
        for (ISMap map : mMaps.getMaps()) {
          if (ILT.isNotEmpty(filterLocations(map.getFloor()))) {
            mFilteredMaps.add(map);
          }
        }
      }
    }

    @Override public int getCount() {
      return mFilteredMaps.size();
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
      ISStoreMapView view = getView(position);

      container.addView(view);
      mCurrentViews.add(view);
      return view;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
      // Removes by object identity, matching the page returned from instantiateItem.
      mCurrentViews.remove(object);
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override public int getItemPosition(Object object) {
      // Returning POSITION_NONE makes every notifyDataSetChanged discard and rebuild all pages, so
      // a rebuilt floor list always takes effect.
      return POSITION_NONE;
    }

    @Override public CharSequence getPageTitle(int position) {
      ISMap map = mFilteredMaps.get(position);
      // Recounts pins on every call. For a floor numbered 2 with 3 shown pins, the plural form for
      // 3 is formatted with floor 2 and count 3.
      List<ISMapPoint> filteredLocations = filterLocations(map.getFloor());
      int nbItems = filteredLocations.size();
      return getResources().getQuantityString(R.plurals.is_map_floorTabName,
          nbItems, map.getFloor(), nbItems);
    }

    public void setSelectedOrderItem(ISOrderItem orderItem) {
      ISMapsContainerController.LocationData locationData = null;
      if (orderItem != null) {
        // The lookup uses the item id with type "Item". A null item, or no match, clears the
        // highlight on every attached page.
        locationData = mMapsController.findLocationData(orderItem.getItem().getId(), "Item");
      }
      for (ISStoreMapView storeMapView : mCurrentViews) {
        storeMapView.setSelectedLocation(locationData == null ? null : locationData.getLocationPoint());
      }
    }

    public void refreshMapPoints() {
      // Re-filters pins for each attached page and reapplies its saved viewport; a floor with no
      // saved entry gets null from the SparseArray.
      for (int i = 0; i < mCurrentViews.size(); i++) {
        ISStoreMapView storeMapView = mCurrentViews.get(i);
        ISMap map = storeMapView.getMap();
        List<ISMapPoint> locationsToDisplay = filterLocations(map.getFloor());

        storeMapView.setMap(map);
        storeMapView.setLocations(locationsToDisplay);
        storeMapView.setCurrentViewport(mViewportsToRestore.get(map.getFloor()));
      }
    }

    /**
     * Pages the pager has destroyed are no longer in mCurrentViews, so their floors are missing
     * from the result.
     */
    public SparseArray<RectF> getViewports() {
      SparseArray<RectF> viewports = new SparseArray<>();
      for (ISStoreMapView storeMapView : mCurrentViews) {
        viewports.put(storeMapView.getMap().getFloor(), storeMapView.getCurrentViewport());
      }
      return viewports;
    }

    private ISStoreMapView getView(int position) {
      // The viewport is not set here; it is applied when refreshMapPoints next runs on the
      // attached page.
      ISStoreMapView storeMapView = (ISStoreMapView) View.inflate(ISBatchMapActivity.this, R.layout.page_floor_plan, null);
      ISMap map = mFilteredMaps.get(position);
      List<ISMapPoint> locationsToDisplay = filterLocations(map.getFloor());

      storeMapView.setMap(map);
      storeMapView.setLocations(locationsToDisplay);
      storeMapView.setOnItemClickListener(mListener);

      return storeMapView;
    }

    private void refreshFilteredMaps() {
      // Clears the list and refills it from the current maps; the caller must then call
      // notifyDataSetChanged so the pager matches the new list.
      mFilteredMaps.clear();
      if (mMaps != null) {
        for (ISMap map : mMaps.getMaps()) {
          if (ILT.isNotEmpty(filterLocations(map.getFloor()))) {
            mFilteredMaps.add(map);
          }
        }
      }
    }
  }
}
