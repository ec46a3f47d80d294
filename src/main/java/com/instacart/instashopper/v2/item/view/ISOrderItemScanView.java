/*
 * Shows an order item, or its replacement, as an image, a title made of a bold quantity and the
 * name, a price subtitle chosen by product type, and a delivery badge. populateWithOrderItem
 * stores the batch, order item, replacement and quantity, starts the image request, and then calls
 * refresh. refresh reads only those stored fields, so it can be called again to redraw. The
 * ISOrderApi is injected in the constructor, except in the layout editor.
 */
package com.instacart.instashopper.v2.item.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.image.ISImageRequestBuilder;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISImageView;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISOrderItemScanView extends LinearLayout {

    private ISOrderItem mOrderItem;
    private ISItem mReplacementItem;
    /**
     * A value above zero replaces the order's own quantity in the title.
     */
    private double mReplacementQuantity;
    private ISBatch mBatch;

    /**
     * The field is package-visible so the generated inject adapter in this package can assign it.
     */
    @Inject
    ISOrderApi mOrderApi;

    private ISImageView mImageView;

    private TextView mTitleTextView;

    private TextView mSubTextView;

    private ISBadgeTextView mBadgeTextView;

    public ISOrderItemScanView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Injection is skipped in the editor preview. As a result, mOrderApi is null there.
        if (!isInEditMode()) {
            ISDaggerUtil.inject(this);
        }
    }

    /**
     * The child views exist only after XML inflation, so this view must be inflated from a layout
     * before it is populated.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mImageView = (ISImageView)findViewById(R.id.imageView);
        mTitleTextView = (TextView)findViewById(R.id.titleTextView);
        mSubTextView = (TextView)findViewById(R.id.subTextView);
        mBadgeTextView = (ISBadgeTextView)findViewById(R.id.badgeTextView);
    }

    public void populateWithOrderItem(ISApplication app, ISBatch batch, ISOrderItem orderItem, ISItem replacementItem, double replacementQuantity) {
        mBatch = batch;
        mOrderItem = orderItem;
        mReplacementItem = replacementItem;
        mReplacementQuantity = replacementQuantity;

        // A non-null replacement item takes precedence over the ordered item, both for the image
        // and in refresh.
        ISItem item = replacementItem == null ? orderItem.getItem() : replacementItem;
        final ISImageRequestBuilder imageRequestBuilder = new ISImageRequestBuilder(app.getImageApi().getImageService(), item.getFirstAvailableImageUrl(), mImageView.getImageView());
        imageRequestBuilder.execute();

        refresh();
    }

    public void refresh() {
        final ISItem item = mReplacementItem == null ? mOrderItem.getItem() : mReplacementItem;
        // The magnifier icon is passed false through ILV.setVisibility on every refresh.
        ILV.setVisibility(mImageView.getMagnifierIconView(), false);

        ISItemViewModel itemVM = new ISItemViewModel(item);
        String displaySubText = null;

        // Without an order item, this point is reached only when a replacement item is set,
        // because the item lookup above otherwise dereferences the order item.
        if (mOrderItem != null) {
            ISOrderItemViewPresenter orderItemVM = new ISOrderItemViewPresenter(mOrderItem);
            // For example, a replacement quantity of 2 uses itemVM.getQtyString(2). A quantity of
            // 0 or below uses the order's display quantity.
            String displayQuantityOption = mReplacementQuantity > 0 ? itemVM.getQtyString(mReplacementQuantity) : orderItemVM.getDisplayQuantity();
            // The HTML string bolds the quantity text, followed by a space and the item's display
            // name.
            mTitleTextView.setText(Html.fromHtml(String.format("<b>%s</b> %s", displayQuantityOption, item.getDisplayName())));

            // The null check is needed because switching on a null String throws.
            if (item.getProductType() != null) {
                // Product types other than looseweight and variable leave the subtitle null so
                // that the shared fallback below fills it.
                switch (item.getProductType()) {
                    case "looseweight":
                        displaySubText = orderItemVM.getDisplayPriceExact(getResources());
                        break;
                    case "variable":
                        displaySubText = orderItemVM.getEstimatedPriceWeightPerUnit(getResources());
                        break;
                }
            }
        } else { // scenario where no order item is passed in, so just show item name
            mTitleTextView.setText(item.getDisplayName());
        }

        // This fallback covers unmatched product types, a missing product type, and the case with
        // no order item.
        if (displaySubText == null) {
            displaySubText = itemVM.getPriceAndWeight(getResources());
        }
        mSubTextView.setText(displaySubText);

        // The badge is updated only when both a batch and an order item are stored. Otherwise it
        // keeps whatever it showed before.
        if (mBatch != null && mOrderItem != null) {
            // The delivery is found by batch id and order item id. The result is passed with false
            // to setBadge.
            ISOrderDelivery delivery = mOrderApi.findDeliveryUsingItem(mBatch.getId(), mOrderItem.getId());
            mBadgeTextView.setBadge(mBatch, delivery, false);
        }
    }
}
