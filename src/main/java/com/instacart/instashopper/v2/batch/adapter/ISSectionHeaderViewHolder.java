/*
 * Shows a section title row. The constructor binds the title text view, and each bind sets its
 * text from a section-header row's title.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISV;

public class ISSectionHeaderViewHolder extends ISBaseViewHolder
{
    public static final int LAYOUT_ID = R.layout.picking_section_header;

    @Bind(R.id.tvHeader) TextView mTitleTextView;

    public ISSectionHeaderViewHolder(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Accepts only ISSectionHeaderAdapterItem rows; any other row makes the cast throw.
     */
    @Override
    public void setAdapterItem(ISBaseAdapterItem adapterItem)
    {
        // Help Cast the adapterItem
        ISSectionHeaderAdapterItem sectionHeaderAdapterItem = (ISSectionHeaderAdapterItem) adapterItem;
        mTitleTextView.setText(sectionHeaderAdapterItem.getData());
    }

    public void setExtraPadding(boolean extraPadding)
    {
        // With extra padding, the top padding comes from a dimension resource. Without it, the top
        // padding is set to the view's current bottom padding, so top and bottom match.
        int paddingTop = extraPadding
                ? mTitleTextView.getResources().getDimensionPixelSize(R.dimen.is_batchMap_itemSectionHeaderPaddingTop)
                : mTitleTextView.getPaddingBottom();
        ISV.setPaddingTop(mTitleTextView, paddingTop);
    }
}
