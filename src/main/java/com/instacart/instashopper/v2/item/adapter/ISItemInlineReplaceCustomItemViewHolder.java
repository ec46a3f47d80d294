/*
 * Draws the custom-replacement row, which toggles between a collapsed header and an expanded state
 * with an action button. The constructor injects the event bus before wiring the button, whose
 * click posts a ReplaceWithCustomItemEvent. bind then picks the button label and icon by whether
 * the item should be scanned, and shows or hides parts by the expanded flag.
 */
package com.instacart.instashopper.v2.item.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

class ISItemInlineReplaceCustomItemViewHolder extends RecyclerView.ViewHolder {

    @Inject ILEventBus mEventBus;

    private final Button mButton;
    private final ImageView mImageView;
    private final TextView mTextView;
    private final View mButtonLayout;
    private final View mBottomSpace;
    private final View mView;
    public static final int LAYOUT_ID = R.layout.view_item_replace_cell_customitem;

    public ISItemInlineReplaceCustomItemViewHolder(View view) {
        super(view);
        // Injection comes before the click listener is attached, so mEventBus is set by the time
        // any click arrives.
        ISDaggerUtil.inject(this);
        mView = view;
        mBottomSpace = view.findViewById(R.id.item_replace_customitem_bottom_space);
        mButtonLayout = view.findViewById(R.id.item_replace_customitem_button_layout);
        mTextView = (TextView) view.findViewById(R.id.item_replace_customitem_header_textview);
        mButton = (Button) view.findViewById(R.id.item_replace_customitem_button);
        mImageView = (ImageView) view.findViewById(R.id.item_replace_customitem_imageview);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEventBus.post(new ISItemInlineReplaceEvents.ReplaceWithCustomItemEvent());
            }
        });
    }

    /**
     * Collapsed, the bottom spacer shows, the button area hides and tapping the whole row calls
     * toggleListener; expanded, the reverse, with the row click cleared so only the button acts.
     */
    public void bind(ISItem item, boolean expanded, View.OnClickListener toggleListener) {
        mButton.setText(item.isShouldScan() ? R.string.is_scan_replacement : R.string.is_select_replacement);
        mImageView.setBackgroundResource(item.isShouldScan() ? R.drawable.is_barcode_icon_green : R.drawable.is_search_icon);
        ILV.setVisibility(mBottomSpace, !expanded);
        ILV.setVisibility(mButtonLayout, expanded);
        mView.setOnClickListener(expanded ? null : toggleListener);
        // Passing 0 for the left drawable removes it, so the chevron appears only while collapsed.
        mTextView.setCompoundDrawablesWithIntrinsicBounds(expanded ? 0 : R.drawable.is_chevron_triangle, 0, 0, 0);
    }
}
