/*
 * Holds a single-button row whose label and click action are set on each bind; a click forwards to
 * the listener's goToNextStep.
 */
package com.instacart.instashopper.v2.item.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.instacart.instashopper.v2.R;

public class ISItemInlineReplaceButtonViewHolder extends RecyclerView.ViewHolder {

    public static final int LAYOUT_ID = R.layout.view_item_replace_cell_button;

    private final Button mButton;

    public ISItemInlineReplaceButtonViewHolder(View view) {
        super(view);
        mButton = (Button) view.findViewById(R.id.item_replace_button_next);
    }

    /**
     * label is a string resource id. Each bind replaces the previous click listener, so a recycled
     * holder calls only the latest listener.
     */
    public void bind(int label, final ISItemInlineReplaceNextStepListener listener) {
        mButton.setText(label);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.goToNextStep();
            }
        });
    }
}
