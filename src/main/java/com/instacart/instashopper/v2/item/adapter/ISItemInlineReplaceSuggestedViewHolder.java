package com.instacart.instashopper.v2.item.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.model.ISReplacementItem;
import com.instacart.instashopper.v2.view.item.ISOrderItemSingleView;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

/**
 * Row for a suggested replacement item. It reuses the standard order item layout, and its action
 * button always posts a ReplaceWithSuggestedItemEvent.
 */
public class ISItemInlineReplaceSuggestedViewHolder extends ISItemInlineReplaceBaseViewHolder {
    public static final int LAYOUT_ID = R.layout.view_order_item;
    @Inject ILEventBus mEventBus;
    @Inject ISFeatureApi mFeatureApi;

    private final ISOrderItemSingleView mItemView;
    private final Button mButton;

    public ISItemInlineReplaceSuggestedViewHolder(View itemView) {
        super(itemView);
        // The cast requires LAYOUT_ID's root to be an ISOrderItemSingleView; any other root throws
        // ClassCastException here.
        mItemView = (ISOrderItemSingleView) itemView;

        mButton = (Button)itemView.findViewById(R.id.order_item_row_action_button);
        // Other rows sharing this layout may keep the button hidden, so it is forced visible.
        ILV.setVisibility(mButton, true);

        // TL;DR: this is hacky indent correction logic
        //
        // since this uses the same view as other rows, we'll need to get rid of some padding
        // so that our row looks the same as our other rows

        // first, compute the indent:
        // calculate the padding to remove, which is simply:
        // item thumbnail width - thumb up icon width - the magic number
        // the "magic number" is the space between the thumb up icon and and the text
        Resources res = mButton.getResources();
        // For example, a 48px thumbnail, a 24px thumb icon and 4px of thin padding give a 20px
        // left indent.
        int indent = res.getDimensionPixelSize(R.dimen.list_batch_pick_row_thumbnail_size) -
                res.getDrawable(R.drawable.is_thumbup_blue).getIntrinsicWidth() -
                res.getDimensionPixelSize(R.dimen.is_padding_thin);

        View statusLayout = itemView.findViewById(R.id.order_item_status_layout);

        // finally, pad the layout, and clear its bottom margin
        statusLayout.setPadding(indent, 0, 0, 0);
        // This cast needs the parent to give margin-capable layout params, or it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)statusLayout.getLayoutParams();
        layoutParams.bottomMargin = 0;

        // tiny bit of layout cleanup
        mItemView.setPadding(0, 0, 0, mItemView.getResources().getDimensionPixelSize(R.dimen.is_padding_std));

    }

    /**
     * Holders are recycled, so the label and the click listener are reset on every bind to point
     * at the current item.
     */
    public void bind(final ISReplacementItem item) {
        mButton.setText(item.isShouldScan() ? R.string.is_scan_as_replacement : R.string.is_select_as_replacement);
        mItemView.populate(item, false, true);

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventBus.post(new ISItemInlineReplaceEvents.ReplaceWithSuggestedItemEvent(item, false));
            }
        });
    }

}
