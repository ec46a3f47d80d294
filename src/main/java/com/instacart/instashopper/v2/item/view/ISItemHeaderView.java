/*
 * Builds an item header by inflating its own layout on every construction path. It fills an
 * embedded order-item scan view with the order item and any replacement, then either shows a
 * colored title or hides the title view when no title is given.
 */
package com.instacart.instashopper.v2.item.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.library.util.ILV;

public class ISItemHeaderView extends LinearLayout {

    public ISItemHeaderView(final Context context) {
        super(context);
        init();
    }

    public ISItemHeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ISItemHeaderView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Inflating with attachToRoot true makes the layout's contents children of this LinearLayout,
     * which is what lets populateWithItem find them by id.
     */
    private void init() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_header_view, this, true);
    }

    /**
     * Convenience overload that uses the orange color resource for the title.
     */
    public void populateWithItem(final ISApplication application,
                                 final ISBatch batch,
                                 final ISOrderItem orderItem,
                                 final ISItem replacementItem,
                                 final double replacementQuantity,
                                 final String title) {
        populateWithItem(application, batch, orderItem, replacementItem, replacementQuantity, title, R.color.il__orange);
    }

    public void populateWithItem(final ISApplication application,
                                 final ISBatch batch,
                                 final ISOrderItem orderItem,
                                 final ISItem replacementItem,
                                 final double replacementQuantity,
                                 final String title,
                                 @ColorRes int titleColor) {

        // The replacement item and quantity go straight to the scan view, which decides how to
        // present them.
        final ISOrderItemScanView itemView = findViewById(R.id.item_header_orderitem_view);
        itemView.populateWithOrderItem(application, batch, orderItem, replacementItem, replacementQuantity);

        final TextView textView = findViewById(R.id.item_header_title_textview);
        // A null title hides the title view. Otherwise the text is set and the color resource is
        // resolved through ContextCompat against this view's context.
        if (title != null) {
            textView.setText(title);
            textView.setTextColor(ContextCompat.getColor(getContext(), titleColor));
        } else {
            ILV.setVisibility(textView, false);
        }
    }

}
