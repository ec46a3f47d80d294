/*
 * Screen that lists the deliveries of a staged pickup batch. onCreate inflates the layout, binds
 * its views, reads the batch id, loads the batch from ISOrderApi, then sets up the collapsing
 * toolbar and a vertical RecyclerView whose adapter holds that batch. A delivery chosen in the
 * list arrives as an ISPSDeliveryChosenEvent and opens the deliver-order screen. The home button
 * returns to the dashboard and closes this screen.
 */
package com.instacart.instashopper.v2.batch.postshopping.pickup;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.batch.postshopping.delivering.event.ISPSDeliveryChosenEvent;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISTrueTime;
import com.instacart.instashopper.v2.view.ISToolbar;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISMarginItemDecoration;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Lists the deliveries of a single staged pickup batch.
 */
public class ISPSStagePickupBatchActivity extends ISBaseHelperActivity {
    @Inject ISOrderApi              mOrderApi;
    @Inject ISToolbarEnvController  mToolbarEnvController;
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject ISAnalyticsApi mAnalyticsApi;
    @Inject ISTrueTime mTrueTime;

    @Bind(R.id.is_toolbar)
    ISToolbar mToolbar;
    @Bind(R.id.is_collapsing_toolbarIcon)
    ImageView mToolbarIcon;

    @Bind(R.id.is_stagePickupBatch_list)
    RecyclerView mRecyclerView;

    private ISBatch                 mBatch;
    private long mBatchId;
    private ISPSStagePickupBatchAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.is_activity_stagepickupbatch);
        // Binding needs the views that setContentView inflated, and the toolbar and list setup
        // below both use the bound fields.
        ButterKnife.bind(ISPSStagePickupBatchActivity.this);

        // Both the intent and savedInstanceState are handed to ISActivityUtil to resolve batch_id.
        mBatchId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "batch_id");
        // The batch must be loaded before hookView, which hands it to the adapter.
        mBatch = mOrderApi.findBatch(mBatchId);

        hookToolbar();
        hookView();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home opens the dashboard and finishes this activity, returning true so super
                // does not also handle the item.
                ISActivityUtil.showDashboard(this);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onDeliveryChosenEvent(final ISPSDeliveryChosenEvent ev) {
        // The batch loaded in onCreate is passed along with the event's delivery.
        ISActivityUtil.showDeliverOrderActivity(ISPSStagePickupBatchActivity.this, mBatch, ev.delivery, 23);
    }

    private void hookToolbar() {
        // The toolbar is installed first, so that the getSupportActionBar calls below configure
        // it.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        Drawable drawable = ISV.getDrawableMutated(this, R.drawable.is_back_black);
        // The back arrow is tinted white through the lazily created color filter cache; the first
        // get call creates that cache.
        drawable.setColorFilter(mLazyColorFilterCache.get().getWhiteColorfilter());
        getSupportActionBar().setHomeAsUpIndicator(drawable);

        int color = ContextCompat.getColor(this, R.color.is_toolbar_deliverylist);
        String title = getString(R.string.title_staged_orders);

        // The same color goes to the status bar, the collapsing layout background and its content
        // scrim, so the expanded and collapsed states match.
        ILV.setStatusBarColor(ISPSStagePickupBatchActivity.this, color);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.is_collapsing_toolbarLayout);
        collapsingToolbarLayout.setTitleEnabled(true);
        collapsingToolbarLayout.setTitle(title);
        collapsingToolbarLayout.setBackgroundColor(color);
        collapsingToolbarLayout.setContentScrimColor(color);

        mToolbar.setTitle(title);
        mToolbarIcon.setImageResource(R.drawable.is_toolbar_staged_pickupbatch);
    }

    private void hookView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Only the second margin argument is non-zero: the thin padding dimension in pixels.
        mRecyclerView.addItemDecoration(new ISMarginItemDecoration(0, getResources().getDimensionPixelSize(R.dimen.is_padding_thin), 0, 0));

        mAdapter = new ISPSStagePickupBatchAdapter(mBatch);
        mRecyclerView.setAdapter(mAdapter);
    }
}
