/*
 * Shows a vertical picker that inflates a layout chosen by the subclass and, each time it is
 * attached to a window, wires up its input field and header. The input layout gets a hint, an
 * expected value and a replacement flag. The header text depends on whether a replacement item is
 * present and whether that item is the customer's first-choice replacement. Subclasses supply the
 * layout, hint, non-replacement header text and the picked unit count and weight.
 */
package com.instacart.instashopper.v2.item.view;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDisplayable;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.ISReplacementItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;

public abstract class ISAbstractPickerView extends LinearLayout {
    protected ISItemPickInputLayout mInputLayout;
    protected ISBaseActivity mActivity;
    protected ISDisplayable mItem;
    protected ISItem mReplacementItem;
    protected double mReplacementItemQuantity;

    public ISAbstractPickerView(final ISBaseActivity activity,
                                final ISDisplayable item,
                                final ISItem replacementItem,
                                final double replacementItemQuantity) {
        // The layout id is requested inside this constructor, before any subclass constructor body
        // or field initializer has run, so getLayoutResId must not depend on subclass instance
        // fields.
        super(activity);
        mActivity = activity;
        mItem = item;
        mReplacementItem = replacementItem;
        mReplacementItemQuantity = replacementItemQuantity;
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with a null root and then adding the result means the inflated root's XML
        // layout_ attributes are not applied against this view.
        final View view = ISAbstractPickerView.inflate(activity,
                                                       getLayoutResId(),
                                                       null);
        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        // Controls are hooked up on every attach, so the hint, expected value and header are
        // refreshed whenever the view is re-attached, and the inflated layout must already contain
        // the input layout and header text view by then.
        super.onAttachedToWindow();
        hookInControls(this);
    }

    /**
     * The edit field is hooked up before the header, so mInputLayout is set before any later step
     * that uses it.
     */
    protected void hookInControls(final View parent) {
        hookInEdit(parent);
        hookInHeader(parent);
    }

    protected void hookInHeader(final View parent) {
        final CharSequence text = isReplacement() ? getReplacementText() : getNonReplacementText();
        final TextView headerTextView = parent.findViewById(R.id.item_pick_input_header_textview);
        headerTextView.setText(text);
    }

    protected void hookInEdit(final View parent) {
        mInputLayout = parent.findViewById(R.id.inputLayout);
        mInputLayout.getEditText().setHint(getEditTextHint());
        mInputLayout.setExpectedValue(getExpectedValue());
        mInputLayout.setIsReplacement(isReplacement());
    }

    /**
     * Returns the ordered quantity only when the displayed item is an order-item presenter; any
     * other displayable yields 0.
     */
    protected double getExpectedValue() {
        double result = 0;
        if (mItem instanceof ISOrderItemViewPresenter) {
            final ISOrderItemViewModel oiVM = new ISOrderItemViewModel(((ISOrderItemViewPresenter) mItem).getOrderItem());
            result = oiVM.getOrderedQuantity();
        }
        return result;
    }

    /**
     * Picks a prompt by comparing unit kinds: an original sold by loose weight with a normal
     * replacement asks how many, a normal original with a loose-weight replacement asks how much,
     * and matching kinds state the customer's requested quantity.
     */
    private CharSequence getReplacementText() {
        final String htmlText;

        if (isReplacementCustomersFirstChoice()) {
            final ISItemViewModel itemViewModel =
                    new ISItemViewModel(mItem.getItem());
            final ISItemViewModel replacementViewModel =
                    new ISItemViewModel(mReplacementItem);

            if (itemViewModel.isLooseWeight() && replacementViewModel.isNormal()) {
                htmlText = getContext().getString(R.string.text_html_try_to_match_requested_size_how_many_did_you_get);
            } else if (itemViewModel.isNormal() && replacementViewModel.isLooseWeight()) {
                htmlText = getContext().getString(R.string.text_html_try_to_match_requested_quantity_how_much_did_you_get);
            } else {
                String displayQuantity;
                // A positive replacement quantity passed to the constructor wins; otherwise the
                // presenter's requested replacement quantity is shown. The cast is valid because
                // the first-choice check returned true only for an order-item presenter.
                if (mReplacementItemQuantity > 0) {
                    displayQuantity = replacementViewModel.getQtyString(mReplacementItemQuantity);
                } else {
                    displayQuantity = ((ISOrderItemViewPresenter) mItem).getDisplayReplacementQuantityRequested();
                }
                htmlText = getContext().getString(R.string.format_html_customer_specified_quantity_for_replacement, displayQuantity, mReplacementItem.getDisplayName());
            }
        } else {
            // Any replacement that is not the customer's first choice gets a generic prompt about
            // matching both size and quantity.
            htmlText = getContext().getString(R.string.text_html_try_to_match_requested_size_and_quantity_how_many_did_you_get);
        }

        return Html.fromHtml(htmlText);
    }

    public boolean isReplacement() {
        return mReplacementItem != null;
    }

    /**
     * True only when a replacement exists, the item is an order-item presenter, and the
     * presenter's first-choice replacement exists and has the same id as the replacement item.
     */
    private boolean isReplacementCustomersFirstChoice() {
        if (!isReplacement() || !(mItem instanceof ISOrderItemViewPresenter)) {
            return false;
        }

        ISReplacementItem customersFirstChoice =
                ((ISOrderItemViewPresenter) mItem).getReplacementCustomersFirstChoice();
        return customersFirstChoice != null && mReplacementItem.getId() == customersFirstChoice.getId();
    }

    protected abstract String getEditTextHint();

    protected abstract int getLayoutResId();

    protected abstract CharSequence getNonReplacementText();

    /**
     * The subclass reports the picked amount as a unit count, and as a weight through the next
     * method.
     */
    public abstract double getUnitCount();

    public abstract double getWeight();

}
