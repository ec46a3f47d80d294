/*
 * Holds the child views of one pick row and binds an order item into them: the formatted name, the
 * image, and the delivery's consolidated instructions. The view fields are filled from outside
 * after inflation, and mOrderApi is injected in the constructor. setColorStrip shows a status
 * strip only for colors other than the default green.
 */
package com.instacart.instashopper.v2.widget;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISOrderApi;
import com.instacart.instashopper.v2.item.view.ISStatusLabelLayout;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISUser;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISImageView;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISPickRowViewHolder {

    public ISImageView iv;
    public TextView displayNameTextView;
    public TextView additionalInfoTextView;
    public ISStatusLabelLayout statusLayout;
    public ISBadgeTextView tvBadge;
    public TextView tvHeader;
    public View colorStrip;
    /**
     * Used to find the delivery of an item, which decides whether instructions are shown.
     */
    @Inject ISOrderApi mOrderApi;

    public ISPickRowViewHolder() {
        ISDaggerUtil.inject(this);
    }

    /**
       * Populates view holder bound to row view
       */
    public void hookInOrderItemRow(final ISBaseActivity activity,
                                   final long batchId,
                                   final ISOrderItem item) {
        // Rows are recycled, so text, color, typeface, paint flags and size are first reset to
        // fixed defaults (black, 16sp, no flags) before new values are applied.
        resetAdditionalInfoTextView();
        ISOrderItemViewPresenter orderItemPresenter = new ISOrderItemViewPresenter(item);
        displayNameTextView.setText(orderItemPresenter.getFormattedDisplayName());

        ISItemBindHelper.bindItemImage(activity, iv, item.getItem());

        // Looked up by batch id and order item id.
        ISOrderDelivery delivery = mOrderApi.findDeliveryUsingItem(batchId, item.getId());

        // Instructions are shown only when both a delivery and its user exist. Otherwise the
        // second line stays as the reset left it, with empty text.
        if (delivery != null) {
            ISUser user = delivery.getUser();
            if (user != null) {
                additionalInfoTextView.setText(orderItemPresenter.getConsolidatedInstructionsHtml());
                additionalInfoTextView.setTextColor(activity.getResources().getColor(R.color.grey));
                boolean hasText = !TextUtils.isEmpty(additionalInfoTextView.getText());
                // Hidden when the instructions come out empty, so a blank line takes no space.
                ILV.setVisibility(additionalInfoTextView, hasText);
            }
        }
    }

    private void resetAdditionalInfoTextView() {
        additionalInfoTextView.setText(null);
        additionalInfoTextView.setTextColor(Color.BLACK);
        additionalInfoTextView.setTypeface(Typeface.DEFAULT);
        additionalInfoTextView.setPaintFlags(0);
        additionalInfoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    void setColorStrip(ISOrderItem orderItem) {
        // Layouts without a colorStrip view leave this field null, and then nothing is done.
        if (colorStrip != null) {
            // set background from the item's status color
            ISOrderItemViewPresenter helper = new ISOrderItemViewPresenter(orderItem);
            int colorResId = helper.getStatusColorResourceId(orderItem).colorResId;
            // Only non-default colors show the strip. For example, a replaced item whose status
            // color is not is_carrot_green gets a visible strip in that color.
            if (colorResId != R.color.is_carrot_green) {
                colorStrip.setBackgroundResource(colorResId);
                colorStrip.setVisibility(View.VISIBLE);
            } else {
                // green is the default, so no strip is shown
                colorStrip.setVisibility(View.GONE);
            }

        }
    }
}
