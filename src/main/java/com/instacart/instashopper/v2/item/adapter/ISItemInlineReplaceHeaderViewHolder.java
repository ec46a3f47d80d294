/*
 * Header row for a collapsible section. It shows the given title and sub text. While collapsed it
 * shows a spacer and a chevron and passes clicks to the listener; once expanded it hides the
 * spacer, drops the chevron and stops reacting to taps.
 */
package com.instacart.instashopper.v2.item.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILV;

public class ISItemInlineReplaceHeaderViewHolder extends RecyclerView.ViewHolder {
    public final static int LAYOUT_ID = R.layout.view_item_replace_cell_header;

    private final View mView;
    private final TextView mTextView;
    private final TextView mSubText;
    private final View mSpace;

    public ISItemInlineReplaceHeaderViewHolder(View view) {
        super(view);

        mView = view;
        mTextView = (TextView) view.findViewById(R.id.item_replace_header_textview);
        mSubText = (TextView) view.findViewById(R.id.item_replace_subtext_textview);
        mSpace = view.findViewById(R.id.item_replace_header_space);
    }

    public void bind(int positionTextId, int subText, boolean expanded, View.OnClickListener listener) {
        mTextView.setText(positionTextId);
        mSubText.setText(subText);

        // The spacer's visibility follows the collapsed state.
        ILV.setVisibility(mSpace, !expanded);

        // Clearing the listener when expanded stops a second tap from firing expansion again, and
        // removes a listener left on a recycled view.
        mView.setOnClickListener(expanded ? null : listener);

        // The compound drawable is set on every bind, since the views are recycled and must undo the collapsed state
        mTextView.setCompoundDrawablesWithIntrinsicBounds(expanded ? 0 : R.drawable.is_chevron_triangle, 0, 0, 0);
    }
}
