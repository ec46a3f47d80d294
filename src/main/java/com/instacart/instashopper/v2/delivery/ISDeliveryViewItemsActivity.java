/*
 * Shows the order items of one delivery as a pick list under a chat toolbar, with a link that
 * opens the checkout cards screen for the same batch and delivery. The batch and delivery ids come
 * from intent extras, and each lookup goes through mOrderApi by id. In onCreate the toolbar is
 * inflated before setTitle, which writes into it, and the ids are read before anything looks up
 * the delivery or batch.
 */
package com.instacart.instashopper.v2.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.instacart.instashopper.v2.ISActionBarConfigurator;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.ISToolbarChat;
import com.instacart.instashopper.v2.widget.ISBasePickAdapter;

import javax.inject.Inject;

public class ISDeliveryViewItemsActivity extends ISBaseHelperActivity implements View.OnClickListener {
    @Inject
    ISOrderApi mOrderApi;
    private long mBatchId;
    private long mDeliveryId;
    private ISBasePickAdapter mAdapter;
    private ListView mListView;

    private ISActionBarConfigurator mActionBarConfigurator;
    private ISToolbarChat mToolbarChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_view_items);
        hookInActionBar();

        // Both extras are needed, because onCreate uses the delivery and batch found for these ids
        // without null checks. A missing extra defaults to -1.
        mBatchId = getIntent().getLongExtra("batch_id", -1);
        mDeliveryId = getIntent().getLongExtra("order_delivery_id", -1);

        ISOrderDelivery order = getDelivery();
        setTitle(getString(R.string.format_customers_order, order.getUser().getNameWithLastInitial()));

        View viewCards = findViewById(R.id.delivery_view_items_cards_textview);
        viewCards.setOnClickListener(this);

        // Items appear in the delivery's own order, and the batch id comes from the looked-up
        // batch rather than from mBatchId.
        mAdapter = new ISBasePickAdapter(this, getDelivery().getOrderItems(), getBatch().getId(), getDbApi(), true);
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void setTitle(CharSequence title) {
        mToolbarChat.setTitle(title.toString());
        mToolbarChat.setBadge(getBatch(), getDelivery());
    }

    @Override
    public void onClick(View v) {
        // Only the cards text view is handled, and clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.delivery_view_items_cards_textview:
                startDeliveryActivity(ISShowCheckoutCardsActivity.class);
                break;
        }
    }

    private void hookInActionBar() {
        mActionBarConfigurator = new ISActionBarConfigurator();
        configureActionBar(mActionBarConfigurator);
    }

    private void configureActionBar(ISActionBarConfigurator actionBarConfigurator) {
        mToolbarChat = (ISToolbarChat) View.inflate(this, R.layout.toolbar_chat, null);
        actionBarConfigurator.configure(getSupportActionBar(), R.drawable.is_close_black, mToolbarChat);
    }

    private ISBatch getBatch() {
        return mOrderApi.findBatch(mBatchId);
    }

    private ISOrderDelivery getDelivery() {
        return mOrderApi.findDelivery(mDeliveryId);
    }

    /**
     * Forwards both ids under the same extra keys this activity reads, so the started screen can
     * look up the same batch and delivery.
     */
    private void startDeliveryActivity(Class<? extends ISBaseHelperActivity> activityClass) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("batch_id", mBatchId);
        intent.putExtra("order_delivery_id", mDeliveryId);
        startActivity(intent);
        ISActivityUtil.setAnimBottomAndNothing(this);
    }
}
