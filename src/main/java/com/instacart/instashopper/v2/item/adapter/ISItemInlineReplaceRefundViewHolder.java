/*
 * Shows the refund row of the inline-replace list in one of two states chosen at bind time:
 * collapsed, where a tap anywhere on the row runs the given callback, or expanded, where a refund
 * button posts a RefundItemEvent on the event bus.
 */
package com.instacart.instashopper.v2.item.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

class ISItemInlineReplaceRefundViewHolder extends ISItemInlineReplaceBaseViewHolder
{
    @Inject
    ILEventBus mEventBus;

    public static final int LAYOUT_ID = R.layout.view_item_replace_cell_refund;
    
    private final View mView;
    private final View mBottomSpace;
    private final View mButtonLayout;
    private final TextView mTextView;

    public ISItemInlineReplaceRefundViewHolder(final View itemView) 
    {
        super(itemView);
        mView = itemView;
        mBottomSpace = itemView.findViewById(R.id.item_replace_refund_bottom_space);
        mButtonLayout = itemView.findViewById(R.id.item_replace_refund_button_layout);
        mTextView = (TextView) itemView.findViewById(R.id.item_replace_refund_header_textview);
    }

    public void bind(final boolean expanded, final View.OnClickListener callback)
    {
        // Expanded shows the button layout and hides the bottom spacer; collapsed does the
        // reverse.
        ILV.setVisibility(mBottomSpace, !expanded);
        ILV.setVisibility(mButtonLayout, expanded);
        // Clearing the row listener when expanded leaves the button as the only tap target.
        mView.setOnClickListener(expanded ? null : callback);
        Button button = (Button) mView.findViewById(R.id.item_replace_refund_button);
        button.setOnClickListener(view ->
        {
            mEventBus.post(new ISItemInlineReplaceEvents.RefundItemEvent());
        });
        // Resource id 0 means no drawable in that slot, so the chevron appears only while
        // collapsed.
        mTextView.setCompoundDrawablesWithIntrinsicBounds(expanded ? 0 : R.drawable.is_chevron_triangle, 0, 0, 0);
    }
}
