/*
 * Shows where one order item sits on the store map, with the item's section heading and details
 * below a toolbar. show() checks that the batch exists in the local database and then starts this
 * screen with the batch and order item ids. onCreate inflates the layout, binds the views, and
 * then sets up the toolbar, the map and the item view in that order. getOrderItem, mOrderApi,
 * mBatchId and TAG are inherited, so the item and map lookups depend on what the base class has
 * loaded from those extras.
 */
package com.instacart.instashopper.v2.item;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISActionBarConfigurator;
import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.item.view.ISItemView;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISMapContainer;
import com.instacart.instashopper.v2.model.ISMapsContainerController;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISStoreMapView;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISV;

import dagger.Lazy;

import javax.inject.Inject;

import timber.log.Timber;

public class ISItemMapActivity extends ISBaseItemActivity {

    /**
     * Lazy means the cache is only obtained when setupToolbar first calls get().
     */
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Bind(R.id.is_toolbar) ISToolbar mToolbar;

    @Bind(R.id.item_map_store_mapview) ISStoreMapView mStoreMapView;
    @Bind(R.id.item_map_itemview) ISItemView mItemView;
    @Bind(R.id.tvHeader) TextView mSectionTextView;

    /**
     * Does nothing when the batch id has no batch in the database, so no screen opens for an
     * unknown batch.
     */
    public static void show(ISBaseActivity activity, long batchId, long orderItemId) {
        ISBatch batchData = activity.getDbApi().getBatchForId(batchId);
        if (batchData == null) return;

        Intent intent = new Intent(activity, ISItemMapActivity.class);
        intent.putExtra("batch_id", batchId);
        intent.putExtra("order_item_id", orderItemId);
        // With CLEAR_TOP, if this activity is already in the task, the activities above it are
        // closed and the existing one is brought to the front instead of another being stacked on
        // top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // The transition is set right after startActivity so that it applies to this launch.
        ISActivityUtil.setAnimBottomAndNothing(activity);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The flag is assigned before super.onCreate, so it is already in place while the base
        // class runs its own creation.
        mIsActionBarEnabled = false;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_item_map);
        // Binding has to follow setContentView so the ids can be found, and precede the setup
        // calls, which all use the bound views.
        ButterKnife.bind(this);
        setupToolbar();
        setupStoreMap();
        setupItemView();
    }

    @Override protected void configureActionBar(ISActionBarConfigurator configurator) {
        // The configurator gets the close icon resource and the bound toolbar.
        configurator.configure(getSupportActionBar(), R.drawable.is_close_black, mToolbar);
    }

    /**
     * When there is no order item, the section text and item view keep their layout defaults.
     */
    private void setupItemView() {
        ISOrderItem orderItem = getOrderItem();
        if (orderItem == null) return;
        ISItemViewModel itemViewModel = new ISItemViewModel(orderItem);
        String displayGroup = itemViewModel.getDisplayGroup(getResources());
        mSectionTextView.setText(displayGroup);
        // getOrderItem is called again here instead of reusing orderItem.
        mItemView.populateWithItem(this, getOrderItem().getItem());
    }

    private void setupToolbar() {
        // The toolbar must be installed as the action bar first; every getSupportActionBar call
        // below relies on it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setTitle(R.string.is_title_item_map);
        Drawable closeIcon = ISV.getDrawableMutated(this, R.drawable.is_close_black);
        // First use of the lazy cache; the green filter tints the close icon before it becomes the
        // up indicator.
        closeIcon.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());
        getSupportActionBar().setHomeAsUpIndicator(closeIcon);
    }

    /**
     * Stops after logging when the order item is missing, and stops without logging when the batch
     * has no map container.
     */
    private void setupStoreMap() {
        ISOrderItem orderItem = getOrderItem();
        if (orderItem == null) {
            Timber.tag(TAG).d("setupStoreMap: cannot find orderItem");
            return;
        }
        ISMapContainer mapsContainer = mOrderApi.findMap(mBatchId);
        if (mapsContainer == null) return;

        ISMapsContainerController mapsContainerController = new ISMapsContainerController(mapsContainer);
        // The location is looked up by the item's id together with the type string "Item".
        ISMapsContainerController.LocationData location = mapsContainerController.findLocationData(orderItem.getItem().getId(), "Item");

        //first init map with requested data
        mStoreMapView.setMap(location.getMap());
        // The location is set after the map and before it is persisted and panned to.
        mStoreMapView.setLocation(location.getLocationPoint());
        mStoreMapView.persistSelectedLocation(true);
        mStoreMapView.panToSelectedLocation(false);
    }
}
