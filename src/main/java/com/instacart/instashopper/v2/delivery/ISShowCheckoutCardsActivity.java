/*
 * Shows a full-screen, swipeable deck of checkout cards for one delivery in one batch, both chosen
 * by the ids that start puts in the intent. CheckoutCardsAdapter lays out an intro page, optional
 * tracking-PLU and loyalty pages, item pages, optional alcohol and delivery-id barcode pages, and
 * a closing page. Each page's type comes from its position and those counts. Batch and delivery
 * are fetched again from ISOrderApi on every call, so counts reflect the current stored state.
 * Selecting a page that shows a barcode raises screen brightness, and any other page restores it.
 */
package com.instacart.instashopper.v2.delivery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.instacart.instashopper.v2.ISBaseHelperActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.item.ISBarcodeViewerActivity;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISColorFilterCache;
import com.instacart.instashopper.v2.util.ISFixedSpeedScroller;
import com.instacart.instashopper.v2.util.ISScanUtil;
import com.instacart.instashopper.v2.util.ISScreenBrightnessApi;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.instashopper.v2.view.item.ISOrderItemViewIFace;
import com.instacart.library.util.ILC;
import com.instacart.library.util.ILDisplayUtils;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import dagger.Lazy;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class ISShowCheckoutCardsActivity extends ISBaseHelperActivity {
    /**
     * Both ids are read from intent extras in onCreate and default to -1 when absent; every batch
     * and delivery lookup uses them.
     */
    private long mBatchId;
    private long mDeliveryId;
    /**
     * Created in onCreate from the window; onPageSelected switches it between lit-up and normal
     * brightness.
     */
    private ISScreenBrightnessApi mScreenBrightnessApi;
    @Inject ISOrderApi mOrderApi;
    @Inject Lazy<ISColorFilterCache> mColorFilterCacheLazy;

    /**
     * Builds each page from its position when the pager asks for it and keeps no views, so a
     * destroyed page is rebuilt from scratch when swiped back.
     */
    class CheckoutCardsAdapter extends PagerAdapter {
        /**
         * getViewType returns these values, and onPageSelected compares against them to choose the
         * brightness.
         */
        static final int VIEW_TYPE_INTRO = 0;
        static final int VIEW_TYPE_OUTRO = 1;
        static final int VIEW_TYPE_LOYALTY = 2;
        static final int VIEW_TYPE_ALCOHOL = 3;
        static final int VIEW_TYPE_OTHER = 4; // product w/o UPC
        static final int VIEW_TYPE_BARCODE_OTHER = 5;
        static final int VIEW_TYPE_BARCODE_ORDERDELIVERYID = 6;

        /**
         * Set only in the constructor; item pages index into it at position minus getIntroCount().
         */
        private final List<ISOrderItem> mItems;

        CheckoutCardsAdapter() {
            ISBatch batch = getBatch();
            // Item pages appear only for batches where isPickingOnly, isCbt or isPickup holds;
            // otherwise the list is empty and the deck holds only intro-side and outro-side pages.
            if (batch.isPickingOnly() || batch.isCbt() || batch.isPickup()) {
                mItems = getOrderItems();
            } else {
                mItems = new ArrayList<>();
            }
        }

        @Override public int getCount() {
            // Example: 3 items, a tracking PLU and no loyalty number (intro 2), plus alcohol
            // direct payment and no delivery-id barcode (outro 2), gives 3 + 2 + 2 = 7 pages.
            if (getBatch() != null) return ILC.count(mItems) + getOutroCount() + getIntroCount();
            else return 0;
        }

        /**
         * The view itself is the page key, which is why isViewFromObject compares by identity and
         * destroyItem removes the key directly.
         */
        @Override public View instantiateItem(ViewGroup container, int position) {
            ViewPager pager = (ViewPager) container;
            View view = getView(position);
            pager.addView(view);
            return view;
        }

        @Override public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * The checks run in a fixed order, and the first match wins. In the 7-page example, 0 is
         * intro, 1 is loyalty (the PLU card), 2 to 4 are items at mItems 0 to 2, 5 is alcohol (7 -
         * 2) and 6 is outro. The alcohol test only matches a real alcohol page. With a one-page
         * outro it lands on the outro position, and with only the barcode it lands on the barcode
         * position, and both are caught earlier.
         */
        private int getViewType(int position) {
            int countViews = getCount();
            int countIntro = getIntroCount();
            int viewType;

            if (position == 0) {
                viewType = VIEW_TYPE_INTRO;
            } else if (position == countViews - 1) {
                viewType = VIEW_TYPE_OUTRO;
            } else if (position == countViews - 2 &&
                    showOrderDeliveryAsBardcode(getBatch())) {
                viewType = VIEW_TYPE_BARCODE_ORDERDELIVERYID;
            } else if (position < countIntro) {
                viewType = VIEW_TYPE_LOYALTY;
            } else if (position == countViews - getOutroCount()) {
                viewType = VIEW_TYPE_ALCOHOL;
            } else {
                // Only item positions reach this point; a lookup code selects the barcode type,
                // which onPageSelected uses to brighten the screen.
                ISOrderItem orderItem = mItems.get(position - countIntro);
                ISOrderItemViewModel orderItemVM = new ISOrderItemViewModel(orderItem);
                if (ILT.isNotEmpty(orderItemVM.getLookupCode())) {
                    viewType = VIEW_TYPE_BARCODE_OTHER;
                } else {
                    viewType = VIEW_TYPE_OTHER;
                }
            }
            return viewType;
        }

        private View getView(int position) {
            View v = null;
            ViewStub stub;

            // Both VIEW_TYPE_OTHER and VIEW_TYPE_BARCODE_OTHER fall to the default item page, so
            // they share one layout and differ only in how brightness is set.
            switch(getViewType(position)) {
                case VIEW_TYPE_INTRO:
                    v = getViewIntro();
                    break;
                case VIEW_TYPE_OUTRO:
                    v = getViewOutro();
                    break;
                case VIEW_TYPE_LOYALTY:
                    v = getLoyaltyView(position);
                    break;
                case VIEW_TYPE_ALCOHOL:
                    v = getAlcoholView(position);
                    break;
                case VIEW_TYPE_BARCODE_ORDERDELIVERYID:
                    v = getDeliveryIdBardcodeView();
                    break;
                default:
                    // The ViewStub inflates the replacement layout for replaced items; whichever
                    // layout is used must inflate to an ISOrderItemViewIFace.
                    v = View.inflate(ISShowCheckoutCardsActivity.this, R.layout.page_delivery_checkout, null);
                    ISOrderItem orderItem = mItems.get(position - getIntroCount());
                    boolean isReplacement = orderItem.getStatus() == ISOrderItem.OrderItemStatus.replaced;
                    stub = (ViewStub) v.findViewById(R.id.stub);
                    stub.setLayoutResource(isReplacement ? R.layout.view_order_item_replacement : R.layout.view_order_item);
                    ISOrderItemViewIFace orderItemView = (ISOrderItemViewIFace) stub.inflate();
                    ISOrderItemViewPresenter orderItemController = new ISOrderItemViewPresenter(orderItem);
                    ISItem replacementItem = orderItemController.getReplacementItem();
                    // Loose-weight items show the delivered weight and others the picked count.
                    // When a replacement exists, its item decides which, but both numbers still
                    // come from the order item.
                    double quantity;
                    if (replacementItem == null) {
                        ISItemViewModel itemViewModel = new ISItemViewModel(orderItem.getItem());
                        if (itemViewModel.isLooseWeight()) {
                            quantity = orderItem.getDeliveredWeight();
                        } else {
                            quantity = orderItem.getQtyPicked();
                        }
                    } else {
                        ISItemViewModel itemViewModel = new ISItemViewModel(replacementItem);
                        if (itemViewModel.isLooseWeight()) {
                            quantity = orderItem.getDeliveredWeight();
                        } else {
                            quantity = orderItem.getQtyPicked();
                        }
                    }
                    orderItemView.populate(getBatch(), getDelivery(), orderItem, replacementItem, quantity);
                    ((TextView) v.findViewById(R.id.tvPageNum)).setText(String.format("%s/%s", (position + 1), getCount()));

                    // For items that are not meant to be scanned, the branch below overwrites the
                    // tvUpc text set here with the lookup code, so this call has to come first.
                    setBarcode(v, orderItem);

                    ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
                    // Force-marked items fade the barcode to 10% opacity under a message. Items
                    // not meant to be scanned show their lookup code. Scannable items with no
                    // scans get a grey overlay message instead of a barcode.
                    if (orderItem.getVia() == ISOrderItem.OrderItemSetVia.force_button) {
                        v.findViewById(R.id.ivBarcode).setAlpha(0.1f);
                        ((TextView) v.findViewById(R.id.tvBarcodeOverlay)).setText(R.string.text_forcemarked_scanitem);
                    } else if (!orderItem.getItem().isShouldScan()) {
                        ((TextView) v.findViewById(R.id.tvUpc)).setText(orderItemViewModel.getLookupCode());
                    } else if (ILT.isEmpty(orderItem.getScans())) {
                        TextView tv = ((TextView) v.findViewById(R.id.tvBarcodeOverlay));
                        tv.setBackgroundColor(getResources().getColor(R.color.grey_very_light));
                        tv.setText(R.string.text_nobarcode_scanitem);
                    }
                    hookInQtyOverlay(v, orderItem);
                    break;
            }

            return v;
        }

        // show the picked quantity overlay when more than one unit (or produce weight) was picked
        private void hookInQtyOverlay(View v, ISOrderItem orderItem) {
            View overlay = v.findViewById(R.id.overlayQty);
            ISItem item;
            // Replaced items are judged by their substitute. For example, qtyPicked 2 shows the
            // overlay, while qtyPicked 1 with deliveredWeight 1.5 shows it only when that item is
            // produce.
            if (orderItem.getStatus() == ISOrderItem.OrderItemStatus.replaced) {
                item = orderItem.getSubstitute();
            } else {
                item = orderItem.getItem();
            }
            ISItemViewModel itemViewModel = new ISItemViewModel(item);
            if (orderItem.getQtyPicked() > 1 || (orderItem.getDeliveredWeight() > 1 && item != null && itemViewModel.isProduce())) {
                ILV.setVisibility(overlay, true);
                TextView tvQty = (TextView) overlay.findViewById(R.id.tvQty);
                ISOrderItemViewPresenter controller = new ISOrderItemViewPresenter(orderItem);
                tvQty.setText(controller.getDisplayQuantityPicked());
                // Tapping hides the overlay only for this page instance; a rebuilt page shows it
                // again.
                overlay.setOnClickListener(view -> hideOverlay(overlay));
            }
            else {
                ILV.setVisibility(overlay, false);
            }
        }

        /**
         * Hides the overlay at once, then plays a 150 ms slide-out-to-bottom animation on it.
         */
        private void hideOverlay(View overlay) {
            ILV.setVisibility(overlay, false);
            Animation anim = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_out_bottom);
            anim.setDuration(150);
            overlay.startAnimation(anim);
        }

        /**
         * The last page; its counter reads N/N, and its close button finishes the activity just
         * like tvClose does.
         */
        private View getViewOutro() {
            View v = View.inflate(ISShowCheckoutCardsActivity.this, R.layout.page_delivery_checkout_outro, null);
            ((TextView) v.findViewById(R.id.tvCart)).setTypeface(getFontUtil().getFontAwesomeTypeface());
            ((TextView) v.findViewById(R.id.tvPageNum)).setText(String.format("%s/%s", getCount(), getCount()));
            ImageButton btnClose = (ImageButton) v.findViewById(R.id.btnClose);
            btnClose.setColorFilter(mColorFilterCacheLazy.get().getWhiteColorfilter());
            btnClose.setOnClickListener(view -> finish());
            return v;
        }

        /**
         * The checkbox and the row around it both write isAlcoholMerchantAccepted back to the
         * delivery. A row tap toggles the box, which fires the change listener, and then writes
         * the same value again.
         */
        private View getAlcoholView(int position) {
            ISOrderDelivery delivery = getDelivery();
            View v = View.inflate(ISShowCheckoutCardsActivity.this, R.layout.page_delivery_checkout_alcohol, null);
            CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkBox);
            checkBox.setChecked(delivery.isAlcoholMerchantAccepted());
            checkBox.setOnCheckedChangeListener((compoundButton, checked) -> delivery.setAlcoholMerchantAccepted(checked));
            v.findViewById(R.id.layoutCheckBox).setOnClickListener(view -> {
                checkBox.toggle();
                delivery.setAlcoholMerchantAccepted(checkBox.isChecked());
            });
            ((TextView) v.findViewById(R.id.tvPageNum)).setText(String.format("%s/%s", (position + 1), getCount()));
            return v;
        }

        /**
         * The intro counts items through getOrderItems rather than mItems, so it reports totals
         * even when no item pages are shown.
         */
        private View getViewIntro() {
            View v = View.inflate(ISShowCheckoutCardsActivity.this, R.layout.page_delivery_checkout_intro, null);
            ISBadgeTextView badgeTextView = (ISBadgeTextView) v.findViewById(R.id.tvBadge);
            badgeTextView.setBadge(getBatch(), getDelivery(), false);
            ((TextView) v.findViewById(R.id.tvDriverKey)).setText(getDelivery().getOrder().getDriverKey());
            int count = getOrderItems().size();
            String numItems = String.format("%s, %s",
                    getResources().getQuantityString(R.plurals.is_checkout_orderCountInfo, count, count),
                    getResources().getString(R.string.is_checkout_unitCountInfo, getNumUnits()));
            ((TextView) v.findViewById(R.id.tvNumItems)).setText(numItems);
            ((TextView) v.findViewById(R.id.tvPageNum)).setText(String.format("%s/%s", 1, getCount()));
            return v;
        }

        /**
         * Position 1 is the first slot after the intro, where the tracking PLU card goes when the
         * batch has one; any other loyalty position, or position 1 without a PLU, shows the
         * customer's loyalty card.
         */
        private View getLoyaltyView(int position) {
            int pluPosition = 1;
            ISBatch batch = mOrderApi.findBatch(mBatchId);
            View v = View.inflate(ISShowCheckoutCardsActivity.this, R.layout.list_batch_loyalty_row_checkout, null);
            if (position == pluPosition && ILT.isNotEmpty(batch.getTrackingPLU())) hookInTrackingPlu(v, getDelivery(), batch, ISShowCheckoutCardsActivity.this, false);
            else hookInLoyaltyRow(v, getDelivery(), batch, ISShowCheckoutCardsActivity.this,false);
            return v;
        }

        private View getDeliveryIdBardcodeView() {
            ISBatch batch = getBatch();
            String deliveryIdAsString;
            // For batches where isWarehouseFairway holds, the id is zero-padded to ten digits
            // after a fixed 49 prefix, so 12345 becomes 490000012345; otherwise the plain decimal
            // id is encoded.
            if (isWarehouseFairway(batch)) {
                deliveryIdAsString = String.format(Locale.US, "49%010d", new BigInteger(String.valueOf(mDeliveryId)));
            } else {
                deliveryIdAsString = String.valueOf(mDeliveryId);
            }
            View row = View.inflate(ISShowCheckoutCardsActivity.this, R.layout.list_batch_loyalty_row_checkout, null);
            ((TextView) row.findViewById(R.id.tvWarehouse)).setText(batch.getWarehouse().getName());
            ((TextView) row.findViewById(R.id.tvCardNo)).setText(deliveryIdAsString);
            ((TextView) row.findViewById(R.id.tvName)).setText(R.string.is_text_instacartOrderDeliveryId);

            ImageView iv = (ImageView) row.findViewById(R.id.ivBarcode);
            // The CODE_128 bitmap is as wide as the screen height in pixels and as tall as the
            // card barcode dimension; setImageViewSize then sizes the view to 90% of screen
            // height, keeping that aspect ratio.
            Bitmap bm = ISScanUtil.encodeAsBitmap(deliveryIdAsString, BarcodeFormat.CODE_128, (int) ILDisplayUtils.getScreenHeight(),
                    ISV.dpDimenToPx(getResources(), R.dimen.is_showCheckoutCardBarcode_height));
            iv.setImageBitmap(bm);
            setImageViewSize(iv, bm, false);
            int spacing = ISV.dpDimenToPx(getResources(), R.dimen.is_spacing_xxlarge);
            iv.setPadding(spacing, spacing, spacing, 0);
            return row;
        }

        /**
         * The closing page always counts, and alcohol direct payment and the delivery-id barcode
         * add one each, giving 1 to 3. A missing delivery finishes the activity and returns 0, so
         * getCount then covers only the intro pages and items.
         */
        private int getOutroCount() {
            int ct = 0;
            ISOrderDelivery orderDelivery = getDelivery();
            if (orderDelivery == null) {
                Timber.tag(getClass().getSimpleName()).d(".getOutroCount getDelivery() IS NULL, finishing");
                finish();
            } else {
                if (orderDelivery.isAlcoholDirectPayment()) ct++;
                if (showOrderDeliveryAsBardcode(getBatch())) ct++;
                ct++;
            }
            return ct;
        }

        /**
         * The intro page always counts, and a tracking PLU and a loyalty number add one each,
         * giving 1 to 3; positions from 1 up to that count minus 1 become loyalty pages.
         */
        private int getIntroCount() {
            // intro
            int ct = 1;
            ISBatch batch = getBatch();
            if (ILT.isNotEmpty(batch.getTrackingPLU())) ct++;
            ISOrderDelivery orderDelivery = getDelivery();
            if (orderDelivery != null && ILT.isNotEmpty(orderDelivery.getLoyaltyNumber())) ct++;
            return ct;
        }

        /**
         * Loose-weight items count as one unit whatever their weight, and other items add
         * qtyPicked; for example, 3 cans plus one loose-weight item gives 4.
         */
        private int getNumUnits() {
            int count = 0;
            List<ISOrderItem> items = getOrderItems();
            for(ISOrderItem orderItem : items) {
                ISItemViewModel itemViewModel = new ISItemViewModel(orderItem.getItem());
                count += (itemViewModel.isLooseWeight() ? 1 : orderItem.getQtyPicked());
            }
            return count;
        }

        /**
         * The list is sorted by ISOrderDeliveryPresenter and leaves out items with status
         * to_refund; the constructor, the intro text and getNumUnits all use it.
         */
        private List<ISOrderItem> getOrderItems() {
            ISOrderDeliveryPresenter orderDeliveryController = new ISOrderDeliveryPresenter(getDelivery());
            return orderDeliveryController.getSortedOrderItems(orderItem ->
                    orderItem.getStatus() != ISOrderItem.OrderItemStatus.to_refund);
        }

        private boolean showOrderDeliveryAsBardcode(ISBatch batch) {
            return isWarehouseFairway(batch);
        }

        /**
         * Compares the warehouse id with 53; both the delivery-id barcode page and its 49 prefix
         * depend on this result.
         */
        private boolean isWarehouseFairway(ISBatch batch) {
            return 53L == batch.getWarehouse().getId();
        }

        /**
         * Uses the batch's ready-made tracking PLU bitmap; when that is null, only the text fields
         * are filled and a debug line is logged. The tap-to-enlarge listener is attached only when
         * horizontal is true.
         */
        private void hookInTrackingPlu(View row, ISOrderDelivery od, ISBatch batch, Activity activity, boolean horizontal) {
            ((TextView) row.findViewById(R.id.tvWarehouse)).setText(batch.getWarehouse().getName());
            ((TextView) row.findViewById(R.id.tvCardNo)).setText(batch.getTrackingPLU());
            ImageView iv = (ImageView) row.findViewById(R.id.ivBarcode);

            Bitmap bm = batch.getTrackingPluImageBitmap();
            String imageString = batch.getTrackingPluImage();
            if (bm == null) Timber.tag(TAG).d(".hookInTrackingPlu: tracking plu image bitmap null for "+batch.getTrackingPluImage());
            else {
                iv.setImageBitmap(bm);
                if (horizontal) iv.setOnClickListener(view -> onBarcodeClicked(view, od, batch, imageString, activity));
                setImageViewSize(iv, bm, horizontal);
            }
        }

        private void hookInLoyaltyRow(View row, ISOrderDelivery od, ISBatch batch, Activity activity, boolean horizontal) {
            ((TextView) row.findViewById(R.id.tvWarehouse)).setText(batch.getWarehouse().getName());
            ((TextView) row.findViewById(R.id.tvName)).setText(od.getUser().getName());
            ((TextView) row.findViewById(R.id.tvCardNo)).setText(getFormattedLoyaltyNumber(od));


            // The loyalty card image is a Base64 string decoded into bitmap bytes; without it the
            // row shows only text and the badge.
            if (od.getLoyaltyCardImage() == null) Timber.tag(TAG).d(".hookInLoyaltyRow: no loyalty card image for number " + od.getLoyaltyNumber() + " order " + od.getOrder().getId());
            else {
                byte[] data = Base64.decode(od.getLoyaltyCardImage(), Base64.DEFAULT);
                ImageView iv = (ImageView) row.findViewById(R.id.ivBarcode);
                Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
                iv.setImageBitmap(bm);
                if (horizontal) iv.setOnClickListener(view -> onBarcodeClicked(view, od, batch, od.getLoyaltyCardImage(), activity));
                setImageViewSize(iv, bm, horizontal);
            }
            ((ISBadgeTextView) row.findViewById(R.id.tvBadge)).setBadge(batch, od, false);
        }

        private void setBarcode(View v, ISOrderItem orderItem) {
            ImageView iv = ((ImageView) v.findViewById(R.id.ivBarcode));
            // Only the first scan is drawn; with no scans the layout's default barcode image and
            // tvUpc text stay as they are.
            if (ILT.isNotEmpty(orderItem.getScans())) {
                final String barcode = orderItem.getScans().get(0).getScannedString();
                Timber.tag(TAG).v("getView barcode " + barcode);
                Bitmap bm = ISScanUtil.generateBarcode(barcode, (int) ILDisplayUtils.getScreenHeight(),
                        ISV.dpDimenToPx(getResources(), R.dimen.is_showCheckoutCardBarcode_height));
                iv.setImageBitmap(bm);
                ((TextView) v.findViewById(R.id.tvUpc)).setText(barcode);
            }
        }
    }

    private void customizeViewPager(ViewPager mViewPager, CheckoutCardsAdapter pagerAdapter) {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override public void onPageSelected(int position) {
                boolean lightupScreen;
                // Brightness follows page type on every selection: delivery-id, loyalty and
                // item-with-lookup-code pages are lit up, and every other page returns to normal.
                int viewType = pagerAdapter.getViewType(position);
                lightupScreen = viewType == CheckoutCardsAdapter.VIEW_TYPE_BARCODE_ORDERDELIVERYID
                        || viewType == CheckoutCardsAdapter.VIEW_TYPE_LOYALTY
                        || viewType == CheckoutCardsAdapter.VIEW_TYPE_BARCODE_OTHER;
                if (lightupScreen) mScreenBrightnessApi.lightUpTheScreen();
                else mScreenBrightnessApi.resumeNormalBrightness();
            }

            @Override public void onPageScrollStateChanged(int state) {}
        });

        // swap in a fixed speed scroller via reflection
        try {
            // mScroller is a private ViewPager field. If it is missing or can't be set, the
            // exception is swallowed and the pager keeps its default scroller and paging speed.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ISFixedSpeedScroller scroller = new ISFixedSpeedScroller(mViewPager.getContext(), new DecelerateInterpolator());
            mScroller.set(mViewPager, scroller);
        } catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
            // Do nothing.
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the pager is wired up, so it already exists by the time onPageSelected
        // runs.
        mScreenBrightnessApi = new ISScreenBrightnessApi(getWindow());

        setContentView(R.layout.activity_show_checkout_cards);
        mBatchId = getIntent().getLongExtra("batch_id", -1);
        mDeliveryId = getIntent().getLongExtra("order_delivery_id", -1);

        ViewPager mViewPager = (ViewPager) findViewById(R.id.pager);
        // The ids must be read first, and mOrderApi must already be set, because the adapter's
        // constructor and getCount look up the batch and delivery with them.
        CheckoutCardsAdapter pagerAdapter = new CheckoutCardsAdapter();
        mViewPager.setAdapter(pagerAdapter);

        customizeViewPager(mViewPager, pagerAdapter);

        TextView tvClose = (TextView) findViewById(R.id.tvClose);
        tvClose.setTypeface(getFontUtil().getFontAwesomeTypeface());
        tvClose.setOnClickListener(view -> finish());
    }

    /**
     * The extras use the same keys that onCreate reads. The transition helper runs after
     * startActivity so that it applies to this launch.
     */
    public static void start(Activity activity, long batchId, long deliveryId) {
        Intent intent = new Intent(activity, ISShowCheckoutCardsActivity.class);
        intent.putExtra("batch_id", batchId);
        intent.putExtra("order_delivery_id", deliveryId);
        activity.startActivity(intent);
        ISActivityUtil.setAnimBottomAndNothing(activity);
    }

    /**
     * Nothing is cached here: each call queries ISOrderApi with the stored id.
     */
    private ISBatch getBatch() {
        return mOrderApi.findBatch(mBatchId);
    }

    private ISOrderDelivery getDelivery() {
        return mOrderApi.findDelivery(mDeliveryId);
    }

    /**
     * Adds a dash before every fourth character after the first, so 1234567890 becomes
     * 1234-5678-90.
     */
    private String getFormattedLoyaltyNumber(ISOrderDelivery od) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < od.getLoyaltyNumber().length(); i++) {
            if (i % 4 == 0 && i > 0) sb.append("-");
            sb.append(od.getLoyaltyNumber().charAt(i));
        }
        return sb.toString();
    }


    /**
     * Sends ISBarcodeViewerActivity the image's window position, with the status bar height taken
     * off the top, its size, both ids and the image string, and starts it with no animation under
     * the VIEWER request code.
     */
    private void onBarcodeClicked(View view, ISOrderDelivery od, ISBatch batch, String imageString, Activity activity) {
        int statusBarHeight = ILV.getStatusBarHeight(activity.getWindow());
        ImageView imageView = (ImageView) view;
        int[] location = new int[2];
        imageView.getLocationInWindow(location);

        Intent intent = new Intent(view.getContext(), ISBarcodeViewerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("left", location[0]);
        intent.putExtra("top", location[1] - statusBarHeight);
        intent.putExtra("width", imageView.getWidth());
        intent.putExtra("height", imageView.getHeight());
        intent.putExtra("order_delivery_id", od.getId());
        intent.putExtra("batch_id", batch.getId());
        intent.putExtra("image_string", imageString);
        activity.startActivityForResult(intent, ISActivityUtil.RequestCodes.VIEWER);
    }

    /**
     * Width is 80% of screen width for horizontal rows and 90% of screen height otherwise; height
     * keeps the bitmap's aspect ratio. For example, a 1920-pixel screen height gives a width of
     * 1728, and a 600×150 bitmap then gives a height of 432. The existing layout params are
     * changed in place.
     */
    private void setImageViewSize(ImageView iv, Bitmap bm, boolean horizontal) {
        int width;
        if (horizontal) width = (int) (iv.getContext().getResources().getDisplayMetrics().widthPixels*0.8);
        else width = (int) (iv.getContext().getResources().getDisplayMetrics().heightPixels*0.9);

        int height = width * bm.getHeight() / bm.getWidth();
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
    }

}
