/*
 * Shows the bags for one delivery in a vertical list, with a toolbar titled by that delivery's
 * bags label. onCreate loads the batch and delivery through the order API, builds the adapter and
 * sets up the toolbar. When the delivery's getCbtOrPicker is null, it also starts a request, and a
 * successful response refreshes the list. Adapter callbacks come back through the Listener method
 * callPhone. The options menu adds an info item that opens customer details for this delivery.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.network.ISFetchDeliveryShoppersResponse;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.view.ISToolbarEnvController;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISMarginItemDecoration;
import com.squareup.otto.Subscribe;

import dagger.Lazy;

import javax.inject.Inject;

import timber.log.Timber;

public class ISPSMissingBagsActivity extends ISBaseHelperActivity implements ISPSMissingBagsAdapter.Listener {

    @Inject ISOrderApi mOrderApi;
    @Inject ISToolbarEnvController mToolbarEnvController;
    @Inject Lazy<ISColorFilterCache> mLazyColorFilterCache;
    @Inject ISAnalyticsApi mAnalyticsApi;

    @Bind(R.id.is_missingBags_recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.is_toolbar) Toolbar mToolbar;

    private ISPSMissingBagsAdapter mAdapter;
    private long mBatchId;
    private ISBatch mBatch;
    private ISOrderDelivery mDelivery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missing_bags);
        // Views are bound only after setContentView, because the binder looks them up in the
        // inflated content.
        ButterKnife.bind(this);

        // The batch id comes from the intent or the saved state under the key "batch_id".
        mBatchId = ISActivityUtil.getLongExtra(getIntent(), savedInstanceState, "batch_id");

        mBatch = mOrderApi.findBatch(mBatchId);
        // The delivery has to be loaded before the adapter, the toolbar title and the fetch check,
        // because all three read it.
        mDelivery = mOrderApi.findDelivery(getIntent());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        int padding = getResources().getDimensionPixelSize(R.dimen.is_padding_std);
        // Three of the four item margins are the standard padding and the last is 0.
        mRecyclerView.addItemDecoration(new ISMarginItemDecoration(padding, padding, padding, 0));

        mAdapter = new ISPSMissingBagsAdapter(mDelivery, this);
        mRecyclerView.setAdapter(mAdapter);

        hookInToolbar();

        sendFetchShoppersRequestIfNeeded();
        getTrackScreenData().with(mBatch).with(mDelivery);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);

        mToolbarEnvController.hookEnvironmentInfo(menu.findItem(R.id.menu_envstrip));

        Drawable icon = ISV.getDrawableMutated(this, R.drawable.is_info_circle);
        // The icon is tinted with the green filter from the lazily obtained color filter cache.
        icon.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());

        MenuItem item = menu.findItem(R.id.menu_info);
        item.setIcon(icon);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other item falls through to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_info:
                ISActivityUtil.startCustomerInfoActivity(this, mBatchId, mDelivery.getId());
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        // The transition call comes right after super.finish, so it applies to this closing
        // activity.
        ISActivityUtil.setAnimNothingAndBottom(this);
    }

    @Override
    public void callPhone(String phoneNumber) {
        ISActivityUtil.callPhone(this, phoneNumber);
    }

    @Subscribe
    public void onFetchDeliveryShoppersResponse(ISFetchDeliveryShoppersResponse resp) {
        if (resp.isSuccess()) {
            mAdapter.refresh();
        } else {
            Timber.tag(TAG).w("could not fetch sdelivery shoppers");
        }
    }

    private void hookInToolbar() {
        mToolbar.setTitle(getString(R.string.is_missingBags_title, new ISOrderDeliveryPresenter(mDelivery).getBagsLabel()));
        mToolbar.setSubtitleTextColor(Color.BLACK);

        setSupportActionBar(mToolbar);

        // Home-as-up is enabled so the toolbar's navigation button arrives in
        // onOptionsItemSelected as android.R.id.home, which calls onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Drawable icon = ISV.getDrawableMutated(this, R.drawable.ic_close_black_24dp);
        icon.setColorFilter(mLazyColorFilterCache.get().getGreenColorFilter());

        // The up button shows a green close icon in place of the default indicator.
        getSupportActionBar().setHomeAsUpIndicator(icon);
    }

    private void sendFetchShoppersRequestIfNeeded() {
        // The request is built from the current delivery and executed only when getCbtOrPicker is
        // null; otherwise no fetch is sent from here.
        if (mDelivery.getCbtOrPicker() == null) {
            getApiService().createFetchDeliveryShoppersRequest(mDelivery).execute();
        }
    }
}
