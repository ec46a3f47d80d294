/*
 * Custom row that shows an order item or plain item with name, photo, badge, instructions and a
 * price or weight description. The constructor gets the event bus from Dagger, and onFinishInflate
 * binds the child views, so populate can only run after inflation. The populate overloads chain
 * downward: the order item and replacement forms call the batch form, which calls the item-only
 * form and then sets the badge. The order item form then overwrites the name and, when the
 * delivery has a user, the instructions and description. The mShowPriceInformation flag decides
 * whether descriptions include prices or weight only.
 */
package com.instacart.instashopper.v2.view.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.view.ISInstructionsTextView;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISUser;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISOrderItemViewPresenter;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISImageView;
import com.instacart.instashopper.v2.widget.ISItemBindHelper;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILV;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class ISOrderItemRowView extends RelativeLayout {

    @Inject ILEventBus mEventBus;

    @Bind(R.id.order_item_row_name_textview) TextView mNameTextView;
    @Bind(R.id.order_item_row_description_textview) TextView mDescriptionTextView;
    @Bind(R.id.order_item_row_instructions_textview) ISInstructionsTextView mInstructionsTextView;
    @Bind(R.id.order_item_row_badge_textview) ISBadgeTextView mBadgeTextView;
    @Bind(R.id.order_item_row_photo_imageview) ISImageView mImageView;
    @Bind(R.id.order_item_row_action_button) Button mButton;

    /**
     * Read only while populating, so changing it through showPriceInformation affects the next
     * populate call and does not redraw the current text.
     */
    private boolean mShowPriceInformation = true;


    public ISOrderItemRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in the layout editor preview, where Dagger injection cannot run; mEventBus stays
        // null there.
        if(!isInEditMode()) {
            ISDaggerUtil.inject(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.bind(this, this);
    }

    /**
     * Fills the row for an order item. The item-only path first sets the name, image, hidden
     * instructions and item-based description, then this method replaces the name with the order
     * item's display name. If the delivery has no user, the instructions stay hidden and the
     * item-based description is kept.
     */
    public void populate(ISBatch batch, ISOrderDelivery delivery, ISOrderItem orderItem) {
        // Image
        ILV.setVisibilityWeak(mImageView.getMagnifierIconView(), false);
        mImageView.setClickable(false);

        ISOrderItemViewPresenter orderItemPresenter = new ISOrderItemViewPresenter(orderItem);

        // Passes -1 as the quantity, so the name built by the item-only path has no quantity
        // prefix; the line that follows overwrites that name anyway.
        populate(batch, delivery, orderItem.getItem(), -1);

        // Name
        mNameTextView.setText(orderItemPresenter.getFormattedDisplayName());

        // Instructions
        ISUser user = delivery.getUser();
        if(user != null) {
            mInstructionsTextView.bind(orderItemPresenter.getConsolidatedInstructionsHtml());

            // Checks the text after binding, so the event fires only if the consolidated
            // instructions actually produced visible text.
            boolean hasInstructions = !TextUtils.isEmpty(mInstructionsTextView.getText());
            if (hasInstructions) {
                // Notify those who care Instructions are being displayed.
                post(() -> mEventBus.post(new InstructionsShownEvent(orderItem)));
            }

            // Description
            String description = null;

            String productType = orderItem.getItem().getProductType();
            // Guard needed because a switch on a null String throws NullPointerException.
            if (productType != null) {
                switch (productType) {
                    case "looseweight":
                        if (mShowPriceInformation) {
                            description = orderItemPresenter.getDisplayPriceExact(getResources());
                        } else {
                            description = String.format("(%s)", getResources().getString(R.string.text_per_lb_full));
                        }
                        break;

                    case "variable":
                        if (mShowPriceInformation) {
                            description = orderItemPresenter.getEstimatedPriceWeightPerUnit(getResources());
                        } else {
                            description = String.format("(%s)", orderItemPresenter.getEstimatedWeight(getResources()));
                        }
                        break;
                }
            }

            // Product types other than looseweight and variable, and a null type, reach this
            // fallback. With prices hidden, a weight of "2 lb" becomes "(2 lb)".
            if (description == null) {
                ISItemViewModel item = new ISItemViewModel(orderItem.getItem());

                if (mShowPriceInformation) {
                    description = item.getPriceAndWeight(getResources());
                } else {
                    description = String.format("(%s)", item.getWeight());
                }
            }

            mDescriptionTextView.setText(description);
        }
    }

    /**
     * Draws the replacement item with its quantity and badge, then replaces the name with the
     * order item's substitute display name.
     */
    public void populate(ISBatch batch, ISOrderDelivery delivery, ISOrderItem orderItem, ISItem replacementItem, double qty) {
        populate(batch, delivery, replacementItem, qty);

        // Name
        ISOrderItemViewPresenter orderItemPresenter = new ISOrderItemViewPresenter(orderItem);
        mNameTextView.setText(orderItemPresenter.getFormattedSubstituteDisplayName());
    }

    /**
     * The badge is set after the item is drawn; callers that hide the badge must do so after this
     * call.
     */
    public void populate(ISBatch batch, ISOrderDelivery delivery, ISItem item, double qty) {
        populate(item, qty, false);
        mBadgeTextView.setBadge(batch, delivery, false);
    }

    /**
     * Fills the row from a bare item. It hides the instructions view, and the photo's magnifier
     * and clickability follow isActionable.
     */
    public void populate(ISItem item, double qty, boolean isActionable) {
        Context context = getContext();

        ISItemViewModel itemPresenter = new ISItemViewModel(item);

        // Name
        String name;
        // Quantity is shown only for positive values; with qty 2 the name becomes "<b>2 …</b>
        // name", where the quantity text comes from getQtyString and Html.fromHtml makes it bold.
        // Zero or -1 gives the plain name, and a null name becomes an empty string.
        if(qty > 0) {
            String qtyString = new ISItemViewModel(item).getQtyString(qty);
            name = String.format("<b>%s</b> %s", qtyString, itemPresenter.getFormattedDisplayName());
        }
        else {
            CharSequence nameStr = itemPresenter.getFormattedDisplayName();
            if(nameStr == null) {
                name = "";
            }
            else {
                name = nameStr.toString();
            }
        }
        mNameTextView.setText(Html.fromHtml(name));

        // Image
        if(context instanceof ISBaseActivity) {
            ISItemBindHelper.bindItemImage((ISBaseActivity)context, mImageView, item, isActionable);
        }
        else {
            Picasso.with(context)
                    .load(item.getFirstAvailableImageUrl())
                    .placeholder(R.drawable.missing_item)
                    .into(mImageView.getImageView());
        }
        ILV.setVisibilityWeak(mImageView.getMagnifierIconView(), isActionable);
        mImageView.setClickable(isActionable);

        // Instructions
        ILV.setVisibility(mInstructionsTextView, false);

        // Description
        String description = null;

        // On this path loose-weight and variable items show price text only when
        // mShowPriceInformation is true. Otherwise the fallback shows the weight alone.
        String productType = item.getProductType();
        if (mShowPriceInformation && productType != null) {
            switch (productType) {
                case "looseweight":
                    description = itemPresenter.getDisplayPrice(getResources());
                    break;

                case "variable":
                    description = itemPresenter.getPriceAndWeightVariable(getResources());
                    break;
            }
        }

        if (description == null) {
            if (mShowPriceInformation) {
                description = itemPresenter.getPriceAndWeight(getResources());
            } else {
                description = String.format("(%s)", itemPresenter.getWeight());
            }
        }

        mDescriptionTextView.setText(description);
    }

    /**
     * The badge and action button keep their alpha; only the content views fade.
     */
    public void setContentAlpha(float alpha) {
        mNameTextView.setAlpha(alpha);
        mDescriptionTextView.setAlpha(alpha);
        mInstructionsTextView.setAlpha(alpha);
        mImageView.setAlpha(alpha);

    }

    public Button getButton() {
        return mButton;
    }

    public void setBadgeVisibility(boolean visible) {
        ILV.setVisibility(mBadgeTextView, visible);
    }

    public TextView getInstructionsTextView() {
        return mInstructionsTextView;
    }

    /**
     * Chooses the large or normal thumbnail size and makes the image square at that size. New
     * LayoutParams replace any existing rules and margins on the image.
     */
    public void setLargeSize(boolean large) {
        int imageWidth = getResources().getDimensionPixelSize(large ? R.dimen.list_batch_pick_row_thumbnail_size_large : R.dimen.list_batch_pick_row_thumbnail_size);
        mImageView.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
    }

    public void showPriceInformation(boolean showPriceInformation) {
        mShowPriceInformation = showPriceInformation;
    }

    /**
     * Event sent when this view populates its instructions text view.
     */
    public static class InstructionsShownEvent {

        public final ISOrderItem orderItem;

        public InstructionsShownEvent(ISOrderItem orderItem) {
            this.orderItem = orderItem;
        }
    }
}
