/*
 * A search screen where the user picks an item, either to replace an order item or to add one.
 * Text typed into the query field is debounced through RxBinding and sent as a search request.
 * Results come back on the Otto bus in onItemSearchResponse, which refills mItems, a list the
 * adapter shares by reference, and refreshes the rows; the adapter always adds one footer row.
 * Taps on result rows and on the footer button are posted back through the bus as events, and they
 * lead either to the barcode scanner or to doReplace, which opens ISItemPickDetailActivity with
 * the chosen item. When a scanned barcode has no item, onUpcScanned starts a lookup, and its
 * response is matched with the UPC and format stored at scan time.
 */
package com.instacart.instashopper.v2.item;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISItemSearchContainer;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.network.ISItemSearchResponse;
import com.instacart.instashopper.v2.network.ISLookupBarcodeResponse;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.instashopper.v2.view.ISDividerItemDecorator;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.view.item.ISOrderItemSingleView;
import com.instacart.library.ILEventBus;
import com.instacart.library.network.ILNetworkRequest;
import com.instacart.library.util.ILStringUtil;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.squareup.otto.Subscribe;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class ISItemSearchActivity extends ISBaseActivity implements View.OnClickListener {
    private static final String PREFS = "item_search_prefs";
    private static final String PREF_SHOWN_PLU_HELPER = "shown_plu_helper";
    /**
     * Milliseconds without a new keystroke before the query is sent; subscribeToQuery uses it as
     * the throttle timeout.
     */
    public static final int SEARCH_SUGGESTION_REQUEST_DELAY = 100;
    /**
     * Minimum length of query string for real time search suggestions for a search term.
     */
    private static final int MIN_QUERY_LENGTH_TERM = 3;
    /**
     * Minimum length of query string for real time search suggestions for a numeric PLU code.
     */
    private static final int MIN_QUERY_LENGTH_PLU = 4;

    /**
     * Numeric queries count as PLU codes and need 4 characters; anything else needs 3. For
     * example, "123" is too short, while "app" and "4011" are long enough. The query must not be
     * null, because length() is called on it.
     */
    private static boolean isQueryTooShort(String query) {
        int length = ILStringUtil.isNumeric(query) ? MIN_QUERY_LENGTH_PLU : MIN_QUERY_LENGTH_TERM;
        return (query.length() < length);
    }

    @Inject ISAnalyticsApi mAnalyticsApi;
    @Inject ISColorFilterCache mColorFilterCache;
    @Inject ISOrderApi mOrderApi;
    /**
     * Both query subscriptions check this flag; while it is false, text changes are ignored.
     */
    private boolean mIsEditMode = true;
    private ProgressBar mProgressBar;
    private View mClearButton;
    private EditText mQueryEditText;
    private RecyclerView mRecyclerView;
    private View mPluHelperView;
    private ItemSearchAdapter mAdapter;
    /**
     * This id and the two below come from intent extras, and each is -1 when its extra is absent.
     */
    private long mBatchId;
    private long mOrderItemId;
    private long mDeliveryId;
    /**
     * Restarted on creation and again each time the scanner returns.
     */
    private ISAnalyticsDataBuilder.TimeInterval mTimeSpentOnSearch;
    /**
     * The last query startSearch acted on, so that a repeated emission of the same text neither
     * cancels nor resends a request.
     */
    private String mLastSearchQuery;
    /**
     * Set in onUpcScanned and read later, when the barcode lookup response arrives and when the
     * add-item screen is opened.
     */
    private String mLastUpcScanned;
    private String mLastFormatScanned;
    /**
     * Shared with the adapter by reference and only changed in place, so the adapter always sees
     * the current results.
     */
    private List<ISItem> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle in) {
        super.onCreate(in);
        setContentView(R.layout.activity_item_search);
        if (mFeatureApi.hasSuppressScreenLock()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setTitle(R.string.is_itemSearch_title);

        mBatchId = getIntent().getLongExtra("batch_id", -1);
        mOrderItemId = getIntent().getLongExtra("order_item_id", -1);
        mDeliveryId = getIntent().getLongExtra("order_delivery_id", -1);
        mProgressBar = (ProgressBar) findViewById(R.id.item_search_progressbar);
        mQueryEditText = (EditText) findViewById(R.id.item_search_query_edittext);
        mRecyclerView = (RecyclerView) findViewById(R.id.item_search_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The batch and delivery are looked up once here. The adapter keeps the EditText because
        // it reads the current query text every time it binds a row.
        mAdapter = new ItemSearchAdapter(getBatch(), mOrderApi.findDelivery(mDeliveryId), mItems, mQueryEditText);
        mRecyclerView.addItemDecoration(new ISDividerItemDecorator(ISItemSearchActivity.this, 0));
        mRecyclerView.setAdapter(mAdapter);
        mClearButton = findViewById(R.id.item_search_clear_imagebutton);
        mClearButton.setOnClickListener(this);
        applyDrawableTint();
        // This runs after the EditText, adapter and clear button are assigned, because the
        // callbacks use all three. RxBinding's textChanges emits the current text on subscribe, so
        // an empty query reaches startSearch once at start.
        subscribeToQuery();

        mTimeSpentOnSearch = new ISAnalyticsDataBuilder.TimeInterval();
        // Only a fresh launch (no saved state) with the "item_add" action goes straight to the
        // scanner. The search-view event for that path is tracked when the scanner returns, in
        // onActivityResult.
        if (null == in && "item_add".equals(getIntent().getAction())) {
            scanUpc(null);
        } else {
            mAnalyticsApi.track(newAnalyticsDataBuilder("client.item_search"));
        }
        setUpPluHelperView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Both scan request codes restart the search timer and record a fresh search-view
            // event.
            case ISActivityUtil.RequestCodes.SCAN:
            case ISActivityUtil.RequestCodes.SCAN_MULTI:
                mTimeSpentOnSearch = new ISAnalyticsDataBuilder.TimeInterval();
                mAnalyticsApi.track(newAnalyticsDataBuilder("client.item_search"));
                break;
            default:
                // do nothing
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void finish() {
        super.finish();
        ISActivityUtil.setAnimNothingAndBottom(this);
    }

    @Override
    protected int getHomeAsUpIndicatorResId() {
        return R.drawable.is_close_black;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_search_clear_imagebutton:
                // Setting null empties the field; textChanges then emits "", and startSearch
                // clears the results and hides this button.
                mQueryEditText.setText(null);
                break;
            case R.id.item_search_pluhelper_close_imagebutton:
                hidePluHelperView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void forceMarkedAsFound(ISItem substituteItem) {
        // Force-marking has no scan data, so the UPC and format are null.
        doReplace(substituteItem, null, null, ISOrderItem.OrderItemSetVia.force_button);
    }

    @Override
    protected void onUpcScanned(String upc, String format, ISItem item) {
        // Kept so that onLookupBarcodeResponse, which runs later, can forward the same scan data.
        mLastUpcScanned = upc;
        mLastFormatScanned = format;
        // With no matching item, a tiered barcode lookup runs, and its result arrives
        // asynchronously in onLookupBarcodeResponse.
        if (null == item) {
            ISOrderDelivery orderDelivery = getOrderDelivery(mBatchId, mDeliveryId);
            ISOrderItem orderItem = getOrderItem();
            ILNetworkRequest request;
            if (null != orderItem) {
                // pass in item identifier to map upc to actual item
                ISOrderItemViewModel viewModel = new ISOrderItemViewModel(orderItem);
                request = getApiService().createTieredBarcodeRequest(upc, getBatch(), orderDelivery, viewModel.getFinalItem().getProductId());
            } else {
                request = getApiService().createTieredBarcodeRequest(upc, getBatch(), orderDelivery);
            }
            request.execute();
        } else {
            doReplace(item, upc, format, ISOrderItem.OrderItemSetVia.scanner);
        }
    }

    @Override
    protected String getNameForAnalytics() {
        return "batch.picking.item_replacement_search";
    }

    @Subscribe
    public void onLookupBarcodeResponse(ISLookupBarcodeResponse response) {
        // Accepts only a successful response whose item has a positive id; anything else shows the
        // not-found toast.
        if (response.isSuccess() && null != response.getData() && response.getData().getId() > 0) {
            doReplace(response.getData(), mLastUpcScanned, mLastFormatScanned, ISOrderItem.OrderItemSetVia.scanner);
        } else {
            showToast(R.string.text_item_not_found_in_database);
        }
    }

    @Subscribe
    public void onItemSearchResponse(ISItemSearchResponse response) {
        // Hidden on success and on failure alike. On failure mItems is left unchanged, so the old
        // rows stay in the list.
        ILV.setVisibility(mProgressBar, false);
        if (response.isSuccess()) {
            mItems.clear();
            // The list is refilled in place rather than replaced, because the adapter holds this
            // same list.
            mItems.addAll(((ISItemSearchContainer) response.getData()).getItems());
            if (mItems.isEmpty()) {
                mAnalyticsApi.track(newAnalyticsDataBuilder("client.item_search_no_results")
                        .with("property_name", mQueryEditText.getText().toString()));
            }
        } else {
            Timber.tag(TAG).w("onItemSearchResponse failed %d : %s", response.getStatusCode(), response.getErrorMessage());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onReplacementButtonTappedEvent(ReplacementButtonTappedEvent event) {
        // scan is true when the footer showed "scan instead", that is, when the query was too
        // short.
        if (event.scan) {
            scanUpc(null);
            mAnalyticsApi.track(newAnalyticsDataBuilder("batch.picking.item_replacement_search.scan_item_instead")
                    .with("order_item_id", mOrderItemId));
        } else {
            showItemAddActivity();
            mAnalyticsApi.track(newAnalyticsDataBuilder("batch.picking.item_replacement_search.manual_entry_selected")
                    .with("order_item_id", mOrderItemId)
                    .with("property_name", "search_term")
                    .with("property_value", mQueryEditText.getText().toString()));
        }
    }

    @Subscribe
    public void onReplacementItemChosenEvent(ReplacementItemChosenEvent event) {
        mAnalyticsApi.track(newAnalyticsDataBuilder("batch.picking.item_replacement_search.search_found")
                .with("substitute_item_id", event.item.getId())
                .with("property_name", "search_term")
                .with("property_value", mQueryEditText.getText().toString()));
        // Items flagged to be scanned go through the scanner with the item attached (screen
        // "replace"); the others are used right away.
        if (event.item.isShouldScan()) {
            scanUpc(event.item);
        } else {
            doReplace(event.item, null, null, ISOrderItem.OrderItemSetVia.button);
        }
    }

    /**
     * Acts only while the helper is visible. The stored flag keeps setUpPluHelperView from showing
     * the helper again on later launches.
     */
    private void hidePluHelperView() {
        if (ILV.isVisible(mPluHelperView)) {
            ILV.setVisibility(mPluHelperView, false);
            SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putBoolean(PREF_SHOWN_PLU_HELPER, true).apply();
        }
    }

    private void setUpPluHelperView() {
        mPluHelperView = findViewById(R.id.item_search_pluhelper_view);
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Shown only if it was never dismissed and either there is no order item, or the order
        // item's item is neither must-scan nor unlisted. Each getOrderItem call does a new lookup.
        if (!prefs.getBoolean(PREF_SHOWN_PLU_HELPER, false) && (null == getOrderItem() || (!getOrderItem().getItem().isShouldScan() && !getOrderItem().getItem().isUnlisted()))) {
            ILV.setVisibility(mPluHelperView, true);
            ViewCompat.setElevation(mPluHelperView, getResources().getDimensionPixelSize(R.dimen.is_elevation));
            View imageView = findViewById(R.id.item_search_pluhelper_imageview);
            Drawable d = getResources().getDrawable(R.drawable.is_plu_icon);
            int w = getResources().getDisplayMetrics().widthPixels;
            // Keeps the image's aspect ratio at full screen width, multiplying before dividing to
            // avoid integer truncation. For example, a width of 1080 with a 200x100 drawable gives
            // h = 1080*100/200 = 540.
            int h = w * d.getIntrinsicHeight() / d.getIntrinsicWidth();
            imageView.setLayoutParams(new FrameLayout.LayoutParams(w, h));
            ViewGroup textLayout = (ViewGroup) findViewById(R.id.item_search_pluhelper_text_layout);
            ((ViewGroup.MarginLayoutParams) textLayout.getLayoutParams()).topMargin = h * 2 / 3;
            // The text starts two-thirds of the way down the image: 540 * 2 / 3 = 360 in the
            // example above.
            findViewById(R.id.item_search_pluhelper_close_imagebutton).setOnClickListener(this);
        } else {
            ILV.setVisibility(mPluHelperView, false);
        }
    }

    private void showItemAddActivity() {
        String searchTerm = mQueryEditText.getText().toString();
        // A numeric query is treated as a PLU code and is not passed on as the search term.
        if (ILStringUtil.isNumeric(searchTerm)) {
            searchTerm = null;
        }
        ISActivityUtil.startAddItemActivityForResult(this, mBatchId, mDeliveryId, mOrderItemId, mOrderItemId,
                mLastUpcScanned, searchTerm, 0);
    }

    private void doReplace(ISItem matchingItem, String upc, String format, ISOrderItem.OrderItemSetVia via) {
        // "item_add" when no order item matches the ids, "replace" otherwise.
        String action = (null == getOrderItem()) ? "item_add" : "replace";
        Intent intent = new Intent(ISItemSearchActivity.this, ISItemPickDetailActivity.class);
        intent.setAction(action);
        intent.putExtra("batch_id", mBatchId);
        intent.putExtra("order_delivery_id", mDeliveryId);
        intent.putExtra("order_item_id", mOrderItemId);

        intent.putExtra("replacement_item", matchingItem);
        intent.putExtra("via", via);
        // The UPC and format are null on the button and force paths.
        intent.putExtra("scan_result", upc);
        intent.putExtra("scan_result_format", format);
        startActivityForResult(intent, 25);
    }

    private void scanUpc(ISItem replacementItem) {
        // "replace" when a specific item is to be confirmed by scan, "search" otherwise.
        String screen = (null != replacementItem) ? "replace" : "search";
        ISActivityUtil.scanUpc(ISItemSearchActivity.this, screen, mBatchId, mDeliveryId, getOrderItem(), replacementItem, mFeatureApi);
    }

    private void applyDrawableTint() {
        applyDrawableTint(R.drawable.ic_action_search, R.id.item_search_lens_imageview);
        applyDrawableTint(R.drawable.is_close_black, R.id.item_search_clear_imagebutton);
    }

    private void applyDrawableTint(@DrawableRes int res, int id) {
        View view = findViewById(id);
        // A view missing from the layout is skipped rather than tinted.
        if (null != view) {
            Drawable d = ISV.getDrawableMutated(ISItemSearchActivity.this, res);
            // The drawable is tinted with the cached gray filter and then set as the view's
            // background.
            d.setColorFilter(mColorFilterCache.getGray3IconColorFilter());

            ILV.setBackgroundDrawable(view, d);
        }
    }

    private void onSearchTypingStopped(String text) {
        // Called from the throttled stream once typing pauses.
        startSearch(text);
    }

    private void onSearchQueryChanged(String text) {
        // do nothing
    }

    // MARK: adapter
    private static class ItemSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The last position is always the footer; every other position is a result row.
         */
        private static final int ROWTYPE_ITEM = 0;
        private static final int ROWTYPE_FOOTER = 1;
        private final ISBatch mBatch;
        private final ISOrderDelivery mDelivery;
        private final List<ISItem> mItems;
        private final EditText mEditText;

        public ItemSearchAdapter(ISBatch batch, ISOrderDelivery delivery, List<ISItem> items, EditText editText) {
            mBatch = batch;
            mDelivery = delivery;
            mItems = items;
            mEditText = editText;
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with 3 items the count is 4, so position 3 is the footer and positions
            // 0 to 2 are items.
            return (position == getItemCount() - 1) ? ROWTYPE_FOOTER : ROWTYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int rowType) {
            final RecyclerView.ViewHolder holder;
            switch (rowType) {
                case ROWTYPE_FOOTER:
                    View footerView = ISV.inflateViewForRecyclerView(parent.getContext(), FooterViewHolder.LAYOUT_ID);
                    holder = new FooterViewHolder(footerView);
                    break;
                default:
                    View orderItemView = ISV.inflateViewForRecyclerView(parent.getContext(), ItemViewHolder.LAYOUT_ID);
                    holder = new ItemViewHolder(orderItemView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            switch (getItemViewType(position)) {
                case ROWTYPE_FOOTER:
                    ((FooterViewHolder) viewHolder).setup(mItems.isEmpty(), isQueryTooShort(mEditText.getText().toString()));
                    break;
                default:
                    // A numeric query marks each row as a PLU match.
                    boolean numeric = ILStringUtil.isNumeric(mEditText.getText().toString());
                    ((ItemViewHolder) viewHolder).setup(mBatch, mDelivery, mItems.get(position), numeric, position);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Never less than 1, so the footer shows even when there are no results.
            return mItems.size() + 1; // for the footer view
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        static final int LAYOUT_ID = R.layout.view_order_item;
        @Inject ILEventBus mEventBus;
        private final ISOrderItemSingleView mOrderItemView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Injection runs before the click listeners, which use mEventBus.
            ISDaggerUtil.inject(this);
            // The layout's root view must be an ISOrderItemSingleView.
            mOrderItemView = (ISOrderItemSingleView) itemView;
        }

        public void setup(ISBatch batch, ISOrderDelivery delivery, ISItem item, boolean numeric, int position) {
            mOrderItemView.populate(batch, delivery, null, item, 0.0);
            // The event carries a 1-based row number: position 0 posts rowId 1.
            mOrderItemView.setOnClickListener(view -> mEventBus.post(new ReplacementItemChosenEvent(item, position + 1)));
            TextView promoTextView = mOrderItemView.getInstructionsTextView();
            promoTextView.setBackgroundResource(R.drawable.border_gray_full_bg_white_corner_rounded);
            promoTextView.setTextColor(mOrderItemView.getResources().getColor(R.color.is_divider));
            // A numeric query shows the "PLU match" label with 8dp horizontal and 4dp vertical
            // padding; otherwise the label is hidden.
            if (numeric) {
                ILV.setVisibility(promoTextView, true);
                promoTextView.setText(R.string.is_plu_match);
                int h = ISV.fromDpToPx(mOrderItemView.getContext(), 8);
                int v = ISV.fromDpToPx(mOrderItemView.getContext(), 4);
                promoTextView.setPadding(h, v, h, v);
            } else {
                ILV.setVisibility(promoTextView, false);
            }
        }

    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        static final int LAYOUT_ID = R.layout.list_item_search_footer;
        private final TextView mTextView;
        private final Button mButton;
        @Inject ILEventBus mEventBus;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ISDaggerUtil.inject(this);
            mTextView = (TextView) itemView.findViewById(R.id.item_search_footer_textview);
            mButton = (Button) itemView.findViewById(R.id.item_search_footer_button);
        }

        public void setup(boolean isEmpty, boolean isQueryTooShort) {
            // The text is hidden only when there are no results and the query is too short. With
            // no results and a long enough query, it shows "none found" in light plain text; with
            // results, it shows "no match" in bold black.
            ILV.setVisibility(mTextView, !isEmpty || !isQueryTooShort);

            mTextView.setText(isEmpty ? R.string.is_itemSearch_noneFound : R.string.is_itemSearch_noMatch);
            mTextView.setTextColor(isEmpty ? mTextView.getResources().getColor(R.color.is_text_light) : Color.BLACK);
            mTextView.setTypeface(isEmpty ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            // A query that is too short turns the button into "scan instead" with a scan icon;
            // otherwise it offers manual entry.
            mButton.setText(isQueryTooShort ? R.string.is_itemSearch_scanInstead : R.string.is_itemSearch_enterReplManual);
            int sp = mButton.getPaddingLeft();
            mButton.setCompoundDrawablesWithIntrinsicBounds(
                    isQueryTooShort ? R.drawable.is_scan_icon : 0, 0, 0, 0);
            // The end padding grows by the icon's width to match the icon on the start side. For
            // example, padding 16 with a 24px icon gives an end padding of 40.
            int ep = (isQueryTooShort) ? sp + mButton.getResources().getDrawable(R.drawable.is_scan_icon).getIntrinsicWidth() : sp;
            mButton.setPadding(sp, mButton.getPaddingTop(), ep, mButton.getPaddingBottom());
            // The too-short flag becomes the event's scan flag, which
            // onReplacementButtonTappedEvent uses to pick between the scanner and manual entry.
            mButton.setOnClickListener(view -> mEventBus.post(new ReplacementButtonTappedEvent(isQueryTooShort)));
        }

    }

    /**
     * Posted by result rows, carrying the tapped item and its 1-based row number.
     */
    private static class ReplacementItemChosenEvent {
        private ReplacementItemChosenEvent(ISItem item, int rowId) {
            this.item = item;
            this.rowId = rowId;
        }

        public final ISItem item;
        public final int rowId;
    }

    /**
     * Posted by the footer button; scan tells whether to open the scanner or the manual add
     * screen.
     */
    private static class ReplacementButtonTappedEvent {

        private ReplacementButtonTappedEvent(boolean scan) {

            this.scan = scan;
        }
        public final boolean scan;
    }

    private ISBatch getBatch() {
        // A fresh lookup on every call; nothing is cached here.
        return mOrderApi.findBatch(mBatchId);
    }

    private ISOrderItem getOrderItem() {
        // Can return null, for example when no order item matches the ids; callers check for that.
        return mOrderApi.findOrderItem(mBatchId, mOrderItemId);
    }

    private ISAnalyticsDataBuilder newAnalyticsDataBuilder(String name) {
        // Batch, zone and warehouse ids are always added, so getBatch() must return a batch here.
        ISAnalyticsDataBuilder applyDiscountData = ISAnalyticsDataBuilder.forTracking(name)
                .with("batch_id", mBatchId)
                .with("zone_id", getBatch().getZoneId())
                .with("warehouse_id",  getBatch().getWarehouse().getId());
        // order_item_id is added only when an order item exists.
        if (null != getOrderItem()) {
            applyDiscountData.with("order_item_id", getOrderItem().getId());
        }
        return applyDiscountData;
    }

    private void subscribeToQuery() {
        ISLogThrowableAction loggerAction = new ISLogThrowableAction(this, mDisposables);

        // share() lets both subscriptions use one text listener. LATEST keeps only the newest text
        // when the downstream falls behind.
        Flowable<CharSequence> sharedSearchObservable = RxTextView.textChanges(mQueryEditText).share().toFlowable(BackpressureStrategy.LATEST);

        // Search only once typing has paused...
        mDisposables.add(sharedSearchObservable.throttleWithTimeout(SEARCH_SUGGESTION_REQUEST_DELAY, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(query -> {
            if (mIsEditMode) {
                onSearchTypingStopped(query.toString());
            }
        }, loggerAction));

        // ... but report every query change right away
        mDisposables.add(sharedSearchObservable.onBackpressureLatest().observeOn(AndroidSchedulers.mainThread()).subscribe(query -> {
                    if (mIsEditMode) {
                        onSearchQueryChanged(query.toString());
                    }
                }, loggerAction)
        );
    }

    private void startSearch(String query) {
        // hide plu helper view if anything's typed
        if (!ILT.isEmpty(query)) {
            hidePluHelperView();
        }
        ILV.setVisibility(mClearButton, !ILT.isEmpty(query));

        // Deleting and retyping a character within the timeout emits the same text again; this
        // check stops that from resending the search. Pending search requests are cancelled before
        // a new search is sent or the list is cleared.
        if (!query.equals(mLastSearchQuery)) {
            mLastSearchQuery = query;
            getApiService().cancelSearchRequests();

            // Empty or too-short queries clear the list locally, with no request sent.
            if (!ILT.isEmpty(query) && !isQueryTooShort(query)) {
                sendSearchRequest(query);
            } else {
                mItems.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void sendSearchRequest(String query) {
        // The progress bar stays visible until onItemSearchResponse hides it.
        ILV.setVisibility(mProgressBar, true);
        ILNetworkRequest request = getApiService().createItemSearchRequest(query, getBatch(), getOrderDelivery(mBatchId, mDeliveryId), getOrderItem());
        request.execute();
    }
}
