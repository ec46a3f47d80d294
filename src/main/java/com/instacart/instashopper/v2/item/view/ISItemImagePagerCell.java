/*
 * Shows one order item as a list cell: quantity, name, an optional weight, status and badge,
 * instructions, and a ViewPager of images with a page indicator. setOrderItem fills the text
 * views, creates the pager adapter on the first call and only swaps its item on later calls, then
 * syncs the indicator. notifyDataSetChanged and showThanksLayout use the adapter, so setOrderItem
 * must run first. The adapter maps pager positions to the item's own image, shopper-taken images,
 * an add-photo page or a no-photo page. Taps on the add-photo buttons post AddPhotoRequestedEvent
 * on the activity's event bus.
 */
package com.instacart.instashopper.v2.item.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.view.ISInstructionsTextView;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.image.ISImageRequestBuilder;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISItemShopperImage;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.view.ISImageView;
import com.instacart.instashopper.v2.view.ISOnImageClickListener;
import com.instacart.instashopper.v2.view.ISPageIndicator;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.util.ILV;

import java.util.ArrayList;
import java.util.List;

public class ISItemImagePagerCell extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ShopperImagePagerAdapter mAdapter;
    private ISPageIndicator mPageControl;
    private ViewPager mViewPager;

    /**
     * Only the XML constructor exists. The pager is found in onFinishInflate, and the adapter and
     * indicator are set in setOrderItem.
     */
    public ISItemImagePagerCell(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewPager = findViewById(R.id.cell_item_image_viewpager);
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {}

    @Override
    public void onPageSelected(final int position) {
        // mPageControl is assigned in setOrderItem, which also registers this listener, so page
        // selection only arrives after the indicator exists.
        mPageControl.setPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(final int state) {}

    public void setOrderItem(final ISBaseActivity baseActivity,
                             final ISBatch batch,
                             final ISOrderDelivery orderDelivery,
                             final ISOrderItem orderItem) {
        final TextView quantityTextView = findViewById(R.id.cell_item_imagepager_quantity_textview),
                nameTextView = findViewById(R.id.cell_item_imagepager_name_textview),
                totalWeightTextView = findViewById(R.id.cell_item_imagepager_total_weight_textview);

        final View statusLayout = findViewById(R.id.cell_item_imagepager_status_layout);
        final ISStatusLabelLayout statusTextView = findViewById(R.id.cell_item_imagepager_status_view);
        final ISBadgeTextView badgeTextView = findViewById(R.id.cell_item_imagepager_badge_textview);
        final View pendingItemSpacer = findViewById(R.id.cell_item_imagepager_pending_space);

        final ISInstructionsTextView instructionsTextView = findViewById(R.id.cell_item_imagepager_instructions_textview);

        final ISOrderItemViewPresenter oiViewPresenter = new ISOrderItemViewPresenter(orderItem);
        quantityTextView.setText(oiViewPresenter.getDisplayQuantity());
        nameTextView.setText(oiViewPresenter.getUnderlinedDisplayName());

        final ISItem item = orderItem.getItem();
        // Weight is shown only for catalog items of product type "normal", not for items added by
        // the user or the shopper.
        final boolean shouldShowWeight = !item.isUserAdded() && !item.isShopperAdded() &&
                "normal".equals(item.getProductType());
        ILV.setVisibility(totalWeightTextView, shouldShowWeight);

        if (shouldShowWeight) {
            final ISItemViewModel itemVM = new ISItemViewModel(item);
            String totalSize = itemVM.getWeight();
            totalWeightTextView.setText(totalSize);
        }

        statusTextView.setStatus(orderItem);
        badgeTextView.setBadge(batch, orderDelivery, false);

        instructionsTextView.bind(oiViewPresenter.getConsolidatedInstructionsHtml());

        // The status row is hidden only when the order item has no status and the badge is not
        // visible. It runs after setBadge so the badge's visibility is already current.
        final boolean showStatusLayout = !(orderItem.getStatus() == null && !ILV.isVisible(badgeTextView));
        ILV.setVisibility(statusLayout, showStatusLayout);

        // The spacer takes the status layout's place when it is hidden
        ILV.setVisibility(pendingItemSpacer, !showStatusLayout);

        // The adapter is created once per cell. Later calls keep the first batch and activity and
        // only replace the item, which suits recycled cells.
        if (mAdapter == null) {
            mAdapter = new ShopperImagePagerAdapter(batch, orderItem.getItem(), baseActivity);
            mViewPager.setAdapter(mAdapter);
        } else {
            mAdapter.setItem(orderItem.getItem());
        }

        // setOnPageChangeListener replaces any listener set earlier, so repeated calls do not
        // stack listeners.
        mViewPager.setOnPageChangeListener(this);

        mPageControl = findViewById(R.id.cell_item_image_viewpager_indicator);
        refreshPageControl();
    }

    /**
     * Refreshes the pages and then the indicator, because the page count may have changed.
     */
    public void notifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
        refreshPageControl();
    }

    public void showThanksLayout() {
        mAdapter.setShowThanks();
    }

    private void refreshPageControl() {
        // With the adapter's fixed count of 1, the indicator gets one page, and the visibility
        // flag passed below is false.
        mPageControl.setNumPages(mAdapter.getCount());
        mPageControl.setPosition(mViewPager.getCurrentItem());
        ILV.setVisibilityWeak(mPageControl, mAdapter.getCount() > 1);
    }

    /**
     * Marker event carrying no data; the bus type alone signals that the shopper wants to add a
     * photo.
     */
    public static class AddPhotoRequestedEvent {}

    private static class ShopperImagePagerAdapter extends PagerAdapter implements View.OnClickListener {
        private static final int TYPE_IMAGE = 0;
        private static final int TYPE_NO_PHOTO = 1;
        private static final int TYPE_ADD_PHOTO = 2;
        private static final int TYPE_SHOPPER_IMAGE = 3;

        /**
         * The activity is kept for the event bus and for image click listeners; the image API
         * comes from it once.
         */
        private final ISBaseActivity mBaseActivity;
        private final ISImageApi mImageApi;
        /**
         * Holds a copy of the current item's shopper images, rebuilt on every setItem.
         */
        private final List<ISItemShopperImage> mISItemShopperImages;
        private final ISBatch mBatch;

        private ISItem mItem;
        /**
         * Cached by setItem. When true, position 0 is not the item's own image and shopper images
         * start at position 0.
         */
        private boolean mIsMissingImage;
        /**
         * Once set, this stays true for the adapter's life, because setItem does not reset it.
         */
        private boolean mShowThanks;

        public ShopperImagePagerAdapter(final ISBatch batch, final ISItem item, final ISBaseActivity activity) {
            mBatch = batch;
            mBaseActivity = activity;
            mImageApi = activity.getImageApi();

            mISItemShopperImages = new ArrayList<>();
            setItem(item);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // Each page's key object is its view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            View view;

            // Unknown types fall into the image branch together with TYPE_IMAGE and
            // TYPE_SHOPPER_IMAGE.
            switch (getItemViewType(position)) {
                case TYPE_NO_PHOTO:
                    view = buildNoPhotoView(container.getContext());
                    break;
                case TYPE_ADD_PHOTO:
                    view = buildAddPhotoView(container.getContext());
                    break;
                default:
                    // fall through
                case TYPE_IMAGE:
                case TYPE_SHOPPER_IMAGE:
                    view = buildImageView(position, container.getContext());
                    break;

            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object view) {
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            // The pager always has exactly one page. For example, an item with its own image shows
            // that image at position 0. An item without one shows add-photo if the batch allows
            // custom images, otherwise no-photo.
            return 1;
        }

        @Override
        public int getItemPosition(final Object object) {
            // Returning POSITION_NONE makes ViewPager destroy and re-instantiate every page on
            // notifyDataSetChanged, so a new item or the thanks flag rebuilds the visible views.
            return POSITION_NONE;
        }

        @Override
        public void onClick(final View view) {
            // All three add-photo buttons share this listener, so any of them posts the same
            // event.
            mBaseActivity.getEventBus().post(new AddPhotoRequestedEvent());
        }

        public void setShowThanks() {
            mShowThanks = true;
            notifyDataSetChanged();
        }

        /**
         * The missing-image flag is computed before the shopper list is rebuilt, and
         * notifyDataSetChanged comes last, so the rebuilt pages see consistent state.
         */
        public void setItem(final ISItem item) {
            mItem = item;
            mIsMissingImage = isMissingImage();
            mISItemShopperImages.clear();
            setupShopperImages();
            notifyDataSetChanged();
        }

        private void setupShopperImages() {
            // A null shopper-image list leaves the copy empty.
            if (mItem.getShopperImages() != null) {
                for (final ISItemShopperImage shopperImage : mItem.getShopperImages()) {
                    mISItemShopperImages.add(shopperImage);
                }
            }
        }

        private View buildNoPhotoView(final Context context) {
            return View.inflate(context, R.layout.no_photo_layout, null);
        }

        private View buildAddPhotoView(final Context context) {
            final ViewFlipper view = (ViewFlipper) View.inflate(context, R.layout.cell_add_photo_layout, null);
            view.findViewById(R.id.add_first_photo_button).setOnClickListener(this);
            view.findViewById(R.id.add_another_photo_button).setOnClickListener(this);
            view.findViewById(R.id.thank_you_add_photo_button).setOnClickListener(this);
            // Flipper child 2 wins whenever thanks was requested. Child 0 is shown only when the
            // item has no image of its own and no shopper images. Child 1 covers every other case.
            if (mShowThanks) {
                view.setDisplayedChild(2);
            } else if (mIsMissingImage && mISItemShopperImages.isEmpty()) {
                view.setDisplayedChild(0);
            } else {
                view.setDisplayedChild(1);
            }
            return view;
        }

        private View buildImageView(final int position, final Context context) {
            final View view = View.inflate(context, R.layout.page_item_view, null);
            final ISImageView itemView = view.findViewById(R.id.ivContainer);
            final TextView commentTextView = view.findViewById(R.id.page_item_comment_textview);

            // For the item's own image, the primary image is loaded through the image API first.
            // On success or failure, the large image is then requested into the same view, so the
            // view first shows the primary image and then receives the large one.
            if (isDefaultImage(position)) {
                itemView.setOnClickListener(new ISOnImageClickListener(mBaseActivity, mItem));
                mImageApi.fetchBitmap(mItem.getPrimaryImageUrl(), new ISImageApi.ImageApiDelegate() {

                    @Override
                    public void onFetched(final Bitmap bm) {
                        itemView.setImageBitmap(bm);
                        fetchBitmap(position, itemView);
                    }

                    @Override
                    public void onFailure() {
                        fetchBitmap(position, itemView);
                    }

                });
                ILV.setVisibility(commentTextView, false);
            } else {
                // Shopper pages read the URL and comment from the list at the shifted index. The
                // comment is shown under the image and also passed to the click listener.
                final String imageUrl = getImageUrl(position);
                final String comment = getComment(position);
                itemView.setOnClickListener(new ISOnImageClickListener(mBaseActivity, imageUrl, comment));
                fetchBitmap(position, itemView);
                ILV.setVisibility(commentTextView, true);
                commentTextView.setText(comment);
            }
            return view;
        }

        private boolean isMissingImage() {
            // check whether the item has no usable image of its own
            final String firstImageUrl = mItem.getLargeImageUrl();
            // An image counts as missing when the large URL is null or contains the missing-item
            // marker.
            return (firstImageUrl == null || firstImageUrl.contains(ISItem.IMAGE_URL_MISSING_ITEM));
        }

        /**
         * Page 0 shows the item's own image when it has one; the last page offers adding a photo
         * when the batch allows it, or shows "no photo" when it is the only page; other pages
         * show shopper images.
         */
        private int getItemViewType(final int position) {
            if (isDefaultImage(position)) {
                return TYPE_IMAGE;
            }

            // The last position is count minus one. With a count of 1 this is 0, so position 0
            // reaches here only when the item has no image of its own.
            final int totalShopperImages = getCount() - 1;
            if (position == totalShopperImages) { // Last position
                // When the batch allows custom images, the last page always offers adding a photo,
                // whether or not shopper images exist.
                if (mBatch.isCanAddCustomImages()) {
                    return TYPE_ADD_PHOTO;
                } else {
                    // a lone page without add-photo support shows "no-photo"
                    if (totalShopperImages == 0) { // means 0 shopper images added.
                        return TYPE_NO_PHOTO;
                    }
                }
            }

            return TYPE_SHOPPER_IMAGE;
        }

        private void fetchBitmap(final int position, final ISImageView itemView) {
            // Requests the image for this position into the inner image view through the image
            // service.
            new ISImageRequestBuilder(mImageApi.getImageService(),
                                      getImageUrl(position),
                                      itemView.getImageView()).execute();
        }

        private String getImageUrl(final int position) {
            // Maps a pager position to a shopper-image index. For example, position 2 reads index
            // 1 when the item has its own image, and index 2 when it does not.
            return isDefaultImage(position) ? mItem.getLargeImageUrl(): mISItemShopperImages.get(getShopperImagePosition(position)).getLargeUrl();
        }

        private String getComment(final int position) {
            return isDefaultImage(position) ? null: mISItemShopperImages.get(getShopperImagePosition(position)).getComment();
        }

        private boolean isDefaultImage(final int position) {
            // Position 0 is the item's own image only when that image is not missing.
            return position == 0 && !mIsMissingImage;
        }

        private int getShopperImagePosition(final int position) {
            return !mIsMissingImage ? position - 1 : position; // the item's own image takes position 0 when present
        }

    }

}
