/*
 * Shows the order items of a batch as a pick list grouped into sections, where each row shows the
 * item and its badge and an item whose status is replaced gets a two-part layout. The sectioned
 * base class decides where headers go and calls back here for layout ids, view holder setup and
 * binding. Replaced items use a third view type, so a recycled row always has the layout that
 * matches it. The batch is loaded once when the adapter is built, and every badge on the list uses
 * it.
 */
package com.instacart.instashopper.v2.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.image.ISImageRequestBuilder;
import com.instacart.instashopper.v2.item.view.ISStatusLabelLayout;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.view.ISImageView;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.util.ILV;

import java.util.List;

import timber.log.Timber;

/**
 * Header text is the display group of each item, so consecutive items in the same group share one
 * header.
 */
public class ISBasePickAdapter extends ISSectionedAdapter<ISOrderItem> {

    public static final String TAG = ISBasePickAdapter.class.getSimpleName();

    /**
     * Follows TYPE_HEADER (0) and TYPE_ROW (1). With getViewTypeCountExcludingHeader returning 2,
     * the total of 3 view types covers ids 0 to 2.
     */
    private static final int TYPE_REPLACEMENT = 2;
    protected ISApplication mApplication;
    protected final ISDbApi mDbApi;
    protected final long mBatchId;
    protected final ISBatch mBatch;
    /**
     * When true, every badge is hidden instead of being filled from the item's delivery.
     */
    protected final boolean mHideBadge;

    public ISBasePickAdapter(Context context, List<ISOrderItem> objects, long batchId, ISDbApi dbApi) {
        this(context, objects, batchId, dbApi, false);
    }

    public ISBasePickAdapter(Context context, List<ISOrderItem> objects, long batchId, ISDbApi dbApi, boolean hideBadge) {
        super(context, R.layout.list_batch_pick_row, objects);
        this.mDbApi = dbApi;
        mBatchId = batchId;
        // Loaded once here and reused by every hookInBadge call, so later changes to the batch do
        // not reach the badges until a new adapter is built.
        mBatch = mDbApi.getBatchForId(mBatchId);
        this.mHideBadge = hideBadge;
    }

    @Override
    protected void init() {
        // init runs from inside the super constructor, before this constructor's body.
        // mApplication must be set before super.init(), because the header scan calls getHeader,
        // which reads its resources. mApplication has no field initializer, so the value set here
        // is not cleared afterwards.
        mApplication = ((ISBaseActivity)mContext).getInstaShopperApplication();
        super.init();
    }

    @Override
    public int getViewTypeCountExcludingHeader() {
        // need 1 extra view type to inflate a RowReplacement
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Header positions keep the header type. Any other position is split into plain and
        // replaced rows by the status of its order item.
        switch (super.getItemViewType(position)) {
            case TYPE_HEADER:
                return TYPE_HEADER;

            // no header
            default:
                boolean replaced = isReplacement(position);
                return replaced ? TYPE_REPLACEMENT : TYPE_ROW;
        }
    }

    /**
     * position includes headers; getItem maps it to the item in the backing list.
     */
    protected boolean isReplacement(int position) {
        return getItem(position).getStatus() == ISOrderItem.OrderItemStatus.replaced;
    }

    @Override
    protected void hookInView(int position, View row) {
        // Plain rows and headers go to the base routing. Only replaced items get the two-part
        // binding.
        if (isHeader(position) || !isReplacement(position)) {
            super.hookInView(position, row);
        } else {
            if (isReplacement(position)) {
                hookInReplacement(position, row);
            } else {
                super.hookInView(position, row);
            }
        }
    }

    protected void hookInReplacement(int position, View row) {
        // A row typed as a replacement should hold the inner R.id.row view. If it is missing, the
        // state is logged and nothing is bound.
        if (row.findViewById(R.id.row) == null) {
            Timber.tag(TAG).d("hookInRow row null. " +
                    "header? " + isHeader(position) +
                    " replacement?  " + isReplacement(position) +
                    " header positions " + mHeaderPositions +
                    " layout id " + getLayoutId(position) +
                    " header id " + getHeaderLayoutId() +
                    " row id " + getRowLayoutId() +
                    " repl id 2130903231");
        } else {
            // Binds the original item first with the normal row logic, then restyles it below as
            // the crossed-out half.
            hookInRow(position, row.findViewById(R.id.row));
            ISPickRowViewHolder viewHolder = (ISPickRowViewHolder) row.findViewById(R.id.row).getTag(R.id.TAG_VIEW_HOLDER);
            if (viewHolder != null) {
                // hide original item's badge and status, dim its text
                viewHolder.tvBadge.setVisibility(View.GONE);
                viewHolder.statusLayout.setVisibility(View.GONE);
                viewHolder.displayNameTextView.setAlpha(0.5f);
                viewHolder.additionalInfoTextView.setAlpha(0.5f);
                // The strip is set again from the same item after the status layout was hidden, so
                // the original half still shows its status color.
                viewHolder.setColorStrip(getItem(position));
            }

            // Fills the second half with the substitute item.
            hookInReplacementRow(position, row.findViewById(R.id.rowReplacement));
        }
    }

    @Override
    protected int getLayoutId(int position) {
        int layoutId = super.getLayoutId(position);
        // The header check must come first, because getItem on a header position maps to a
        // neighbouring item, which could wrongly give it the replacement layout.
        if (!isHeader(position) && isReplacement(position)) {
            layoutId = getReplacementLayoutId();
        }
        return layoutId;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.section_header;
    }

    @Override
    protected void hookInHeader(int position, View row) {
        TextView tvHeader = (TextView) row.findViewById(R.id.tvHeader);
        // A header sits just before the first item of its section, so position + 1 is that item.
        // For example, with headers at positions 0 and 3, header 3 takes its text from position 4.
        tvHeader.setText(getHeader(getItem(position+1)));
    }

    @Override
    protected String getHeader(ISOrderItem orderItem) {
        ISItemViewModel presenter = new ISItemViewModel(orderItem.getItem());
        // Also called for every adjacent pair of items during the header scan, so it depends on
        // mApplication having been set in init.
        return presenter.getDisplayGroup(mApplication.getResources());
    }

    @Override
    protected int getRowLayoutId() {
        return R.layout.list_batch_pick_row_thin;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onRowInflated(int position, View row) {
        // The replacement layout holds two row views, each needing its own holder. A plain row
        // gets its holder on the root view.
        if (isReplacement(position)) {
            onReplacementRowInflated(row);
        } else {
            setViewHolder(row);
        }
    }

    @Override
    protected void hookInRow(int position, View row) {
        // The holder comes from the tag set in setViewHolder, so onRowInflated must have run on
        // this view before.
        ISPickRowViewHolder viewHolder = (ISPickRowViewHolder) row.getTag(R.id.TAG_VIEW_HOLDER);
        ISOrderItem orderItem = getItem(position);
        row.setTag(R.id.TAG_ORDER_ITEM, orderItem);
        hookInOrderItemRow(orderItem, viewHolder);
        viewHolder.statusLayout.setStatus(orderItem);
        hookInBadge(orderItem, viewHolder);
        viewHolder.setColorStrip(orderItem);
    }

    protected int getReplacementLayoutId() {
        return R.layout.fragment_item_pick_replacement;
    }

    /**
     * Populates replacement row
     * Assumes row was set using ISPickRowViewHolder
     */
    @SuppressWarnings("ConstantConditions")
    protected void hookInReplacementRow(int position, View row) {
        ISPickRowViewHolder viewHolder = (ISPickRowViewHolder) row.getTag(R.id.TAG_VIEW_HOLDER);
        ISOrderItem orderItem = getItem(position);
        // With no substitute, the replacement half is left as it was inflated or last bound.
        ISItem replItem = orderItem.getSubstitute();
        if (replItem != null) {
            if (viewHolder != null) {
                ISOrderItemViewPresenter orderItemPresenter = new ISOrderItemViewPresenter(orderItem);
                viewHolder.displayNameTextView.setText(orderItemPresenter.getFormattedSubstituteDisplayName());
                ISItemViewModel itemPresenter = new ISItemViewModel(replItem);
                viewHolder.additionalInfoTextView.setText(itemPresenter.getDisplayPrice(row.getResources()));
                // Loads the substitute's first available image into the inner image view of the
                // replacement half.
                new ISImageRequestBuilder(mApplication.getImageApi().getImageService(), replItem.getFirstAvailableImageUrl(), viewHolder.iv.getImageView()).execute();
                viewHolder.statusLayout.setStatus(orderItem);
                hookInBadge(orderItem, viewHolder);
                viewHolder.setColorStrip(orderItem);
            }
        }
    }

    private void onReplacementRowInflated(View row) {
        // init / create view holders
        setViewHolder(row.findViewById(R.id.row));
        setViewHolder(row.findViewById(R.id.rowReplacement));
    }

    /**
     * Looks up the child views once per inflation. An id missing from the layout leaves that field
     * null, which setColorStrip checks for colorStrip.
     */
    private void setViewHolder(View row) {
        ISPickRowViewHolder viewHolder = new ISPickRowViewHolder();
        viewHolder.iv = (ISImageView) row.findViewById(R.id.iv);
        viewHolder.displayNameTextView = (TextView) row.findViewById(R.id.tv1);
        viewHolder.additionalInfoTextView = (TextView) row.findViewById(R.id.tv2);
        viewHolder.tvHeader = (TextView) row.findViewById(R.id.tvHeader);
        viewHolder.statusLayout = (ISStatusLabelLayout) row.findViewById(R.id.btnRow);
        viewHolder.tvBadge = (ISBadgeTextView) row.findViewById(R.id.tvBadge);
        viewHolder.colorStrip = row.findViewById(R.id.colorStrip);

        row.setTag(R.id.TAG_VIEW_HOLDER, viewHolder);
    }

    /**
      * Populates view holder bound to row view
      */
    private void hookInOrderItemRow(final ISOrderItem item, final ISPickRowViewHolder viewHolder) {
        // Row binding needs an ISBaseActivity, so with any other context the name, image and
        // instructions are not filled.
        if (getContext() instanceof ISBaseActivity) {
            viewHolder.hookInOrderItemRow((ISBaseActivity) getContext(), mBatchId, item);
        }
    }

    /**
     * Populates view that hold badge text
     */
    private void hookInBadge(ISOrderItem item, ISPickRowViewHolder viewHolder) {
        // When shown, the badge is built from the batch and the delivery found for this item's
        // order delivery id. The false is passed on as the third argument.
        if (mHideBadge) {
            ILV.setVisibility(viewHolder.tvBadge, false);
        } else {
            viewHolder.tvBadge.setBadge(mBatch, mDbApi.getOrderDelivery(mBatchId, item.getOrderDeliveryId()), false);
        }
    }
}
