/*
 * Shows customer details for the current batch as a list, with a header cell that opens help and a
 * footer cell that calls shopper support. An intent extra chooses between showing one delivery,
 * looked up in the local database, and all of the batch's deliveries sorted by route order or
 * index. hookInControls reads that extra before hookInListView builds the adapter.
 */
package com.instacart.instashopper.v2.batch;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.adapter.ISOrderDeliveryAdapter;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.ISCustomerInfoButtonCell;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

public class ISCustomerInfoActivity extends ISBaseBatchActivity
{
    /**
     * -1 when the intent has no "order_delivery_id", which means all deliveries are listed.
     */
    private long mDeliveryId;
    protected View mFooter;
    protected ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_info);
        setTitle(getString(R.string.customer_info));
    }

    @Override
    protected void hookInControls()
    {
        // Must be read before hookInListView, because getSortedDeliveries branches on it.
        mDeliveryId = getIntent().getLongExtra("order_delivery_id", -1);
        hookInListView();
    }

    @Override
    protected void setContentViewWithDrawer(int layoutResID)
    {
        super.setContentViewWithDrawer(layoutResID);
        // Turns off the drawer toggle and shows an up indicator in its place, built from the close
        // icon returned by getHomeAsUpIndicatorResId.
        getDrawerToggle().setDrawerIndicatorEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(mActionBarConfigurator.getHomeAsUpIndicator(this, getHomeAsUpIndicatorResId()));
    }

    protected void hookInListView()
    {
        mListView = (ListView) findViewById(R.id.listView);
        // The footer and header are added before setAdapter, which ListView required before API
        // 19.
        hookInFooter();
        hookInHeader();

        mListView.setAdapter(new ISOrderDeliveryAdapter(this, getSortedDeliveries(), getBatch()));
    }

    private void hookInHeader()
    {
        View view = getLayoutInflater().inflate(R.layout.list_customer_info_header, null);
        mListView.addHeaderView(view);

        final ISCustomerInfoButtonCell cell = (ISCustomerInfoButtonCell) view.findViewById(R.id.cellHeader);
        cell.setHeaderBatch(getBatch(), view1 -> ISActivityUtil.showHelpActivity(ISCustomerInfoActivity.this));
    }

    protected void hookInFooter()
    {
        mFooter = View.inflate(this, R.layout.list_customer_info_footer, null);
        mListView.addFooterView(mFooter);

        final ISCustomerInfoButtonCell cell;

        cell = (ISCustomerInfoButtonCell) mFooter.findViewById(R.id.cellSupport);
        cell.getTextViewTop().setText(R.string.text_call_shoppersupport);
        cell.getButton().setText(R.string.text_call);
        cell.getButton().setOnClickListener(view -> {
            // Demo mode shows a disabled-function dialog in place of the call; otherwise it dials
            // support and tracks the call with the batch and its state.
            if (isDemoMode())
            {
                showFunctionDisabledDialog();
            }
            else
            {
                ISActivityUtil.callPhone(ISCustomerInfoActivity.this, getString(R.string.shopper_support_phone));
                mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch.delivering.customer_info.call_shopper_happiness_confirmed")
                        .with(getBatch()).with("batch_state", getBatch().getWorkflowState()));
                Timber.tag(TAG).d("called shopper help for batch %s", getBatch());
            }
        });
        // The bottom text view is hidden when the layout gives it no text.
        boolean textBottomVisible = ILT.isNotEmpty(cell.getTextViewBottom().getText().toString());
        ILV.setVisibility(cell.getTextViewBottom(), textBottomVisible);
    }

    protected List<ISOrderDelivery> getDeliveries()
    {
        return getBatch().getOrderDeliveries();
    }

    @Override
    protected int getHomeAsUpIndicatorResId()
    {
        return R.drawable.is_close_black;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Always shows the map item; returning true lets the menu be displayed.
        menu.findItem(R.id.menu_map).setVisible(true);
        return true;
    }

    @Override
    public void finish()
    {
        super.finish();
        // Runs after super.finish(): no enter animation, and this screen slides out downward.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void onBackPressed()
    {
        onBackPressedBase();
    }

    private List<ISOrderDelivery> getSortedDeliveries()
    {
        List<ISOrderDelivery> deliveries = new ArrayList<>();
        if (mDeliveryId < 0)
        {
            deliveries.addAll(getBatch().getOrderDeliveries());
            Collections.sort(deliveries, getDeliveryComparator());
        }
        else
        {
            // Shows only the single delivery, found by the inherited batch id and the delivery id
            // from the intent.
            deliveries.add(getDbApi().getOrderDelivery(mBatchId, mDeliveryId));
        }
        return deliveries;
    }

    private Comparator<ISOrderDelivery> getDeliveryComparator()
    {
        // Delivery-only batches sort by route index, and all others by index, ascending; e.g.
        // route indexes 3 and 1 give 2, so the second delivery comes first.
        return (delivery, delivery2) -> getBatch().isDeliveryOnly() ? delivery.getRouteIndex() - delivery2.getRouteIndex() :
                delivery.getIndex() - delivery2.getIndex();
    }
}
