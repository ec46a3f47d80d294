/*
 * Shows one replacement item as a row: its name, its image, a price string that depends on the
 * product type, and a button that posts a replace event on the injected event bus. The button's
 * label, barcode icon and right padding all depend on item.isShouldScan(). Each of these is set
 * again on every bind, so a recycled holder does not keep the previous item's state. The event bus
 * is injected in the constructor, before any view lookup and before bind can attach the click
 * listener that reads it.
 */
package com.instacart.instashopper.v2.item.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISImageView;
import com.instacart.instashopper.v2.widget.ISItemBindHelper;
import com.instacart.library.ILEventBus;

import javax.inject.Inject;

public class ISItemInlineReplaceCustomerChoiceViewHolder extends RecyclerView.ViewHolder {
    public final static int LAYOUT_ID = R.layout.view_item_replace_cell_customer_choice;

    /**
     * Set by ISDaggerUtil.inject in the constructor through the generated member injector; the
     * click listener in bind reads it when the button is tapped.
     */
    @Inject ILEventBus mEventBus;

    private final TextView mNameTextView;
    private final TextView mPriceTextView;
    private final Button mButton;
    private final ISImageView mImageView;

    public ISItemInlineReplaceCustomerChoiceViewHolder(View view) {
        super(view);
        // Injection runs first so mEventBus is set before bind can attach a click listener that
        // posts to it.
        ISDaggerUtil.inject(this);

        mNameTextView = (TextView) view.findViewById(R.id.item_replace_customer_choice_name_textview);
        mPriceTextView = (TextView) view.findViewById(R.id.item_replace_customer_choice_price_textview);
        mButton = (Button) view.findViewById(R.id.item_replace_customer_choice_replace_button);
        mImageView = (ISImageView) view.findViewById(R.id.ivContainer);
    }

    public void bind(ISItem item) {
        mButton.setText(item.isShouldScan() ? R.string.is_scan_as_replacement : R.string.is_select_as_replacement);

        final Context context = mButton.getContext();
        final ISItemViewModel itemPresenter = new ISItemViewModel(item);

        final CharSequence name = itemPresenter.getFormattedDisplayName();
        // A null display name becomes an empty string, so Html.fromHtml always receives a string.
        mNameTextView.setText(Html.fromHtml(name == null ? "" : name.toString()));

        // The image is bound only when the button's context is an ISBaseActivity; in any other
        // context the image view is left untouched.
        if (context instanceof ISBaseActivity) {
            ISItemBindHelper.bindItemImage((ISBaseActivity) context, mImageView, item, true);
        }

        // For "looseweight" the display price is used and for "variable" the
        // price-and-weight-variable text is used. A null product type, any other type, or a null
        // result from either branch falls back to getPriceAndWeight. For example, "variable" with
        // a null variable price ends up using getPriceAndWeight.
        String price = null;
        if (item.getProductType() != null) {
            switch (item.getProductType()) {
                case "looseweight":
                    price = itemPresenter.getDisplayPrice(context.getResources());
                    break;
                case "variable":
                    price = itemPresenter.getPriceAndWeightVariable(mPriceTextView.getResources());
                    break;
                default:
                    break;
            }
        }
        if (price == null) {
            price = itemPresenter.getPriceAndWeight(context.getResources());
        }
        mPriceTextView.setText(price);

        // The event carries this bind's item and the flag true; the lambda captures the item, so
        // rebinding replaces the listener with one for the new item.
        mButton.setOnClickListener(view -> {
            mEventBus.post(new ISItemInlineReplaceEvents.ReplaceWithSuggestedItemEvent(item, true));
        });

        // When scanning, the right padding becomes the left padding plus the barcode icon's
        // intrinsic width, balancing the icon drawn on the left. Otherwise it is reset to the left
        // padding, which undoes a previous scan bind on a recycled view.
        int paddingLeft = mButton.getPaddingLeft();
        mButton.setPadding(
                paddingLeft,
                mButton.getPaddingTop(),
                item.isShouldScan() ? (paddingLeft + mButton.getResources().getDrawable(R.drawable.is_barcode_icon_white).getIntrinsicWidth()) : paddingLeft,
                mButton.getPaddingBottom()
        );

        // Resource id 0 clears the left drawable, so non-scan items lose any icon left over from a
        // recycled bind.
        mButton.setCompoundDrawablesWithIntrinsicBounds(item.isShouldScan() ? R.drawable.is_barcode_icon_white : 0, 0, 0, 0);
    }
}
