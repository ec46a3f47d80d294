/*
 * Drives the review-changes step shown after shopping: for each delivery it supplies one card
 * (preceded by a delivery row in multi-batch mode) and answers the card's questions about title,
 * hint, buttons, icons and listed items. Most methods map an adapter position to its delivery with
 * getDeliveryForRowPosition, wrap it in a fresh ISOrderDeliveryPresenter and branch on three
 * flags: whether the customer can be called, whether changes are pending and whether they were
 * already reviewed with the customer. Nothing is cached between calls, so every answer reflects
 * the delivery's current state. Button and item clicks are forwarded to the view, cast to the
 * nested view interface.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.content.res.Resources;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemChange;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.view.item.ISOrderItemDoubleView;
import com.instacart.library.util.ILStringUtil;

import java.util.ArrayList;
import java.util.List;

public class ISPSReviewChangesAdapterPresenter extends ISPSAdapterPresenter {

    /**
     * View type of the review-changes card; 0 is used for the delivery row in multi-batch
     * sections.
     */
    public final static int PS_STEP_CHANGES = 1;

    /**
     * The view must implement the nested interface because the click callbacks cast mView to it.
     */
    ISPSReviewChangesAdapterPresenter(ISBatch batch, ISFontApi fontApi, ISAnalyticsApi analyticsApi,
                                      ISPSReviewChangesAdapterPresenterView view) {
        super(batch, fontApi, analyticsApi, view);
    }

    /**
     * Construct a new {@link ISPSViewHolder} for the given viewType
     *
     * @param parent,        ViewGroup into which the new {@link ISPSViewHolder} is being added after being bound to an
     *                       adapter position
     * @param viewType,      The view type of the new {@link ISPSViewHolder}
     * @param clickListener, Listener to handle click events
     * @return The newly created {@link ISPSViewHolder}
     */
    @Override
    ISPSViewHolder newViewHolderFor(ViewGroup parent, int viewType, ISPSCardViewHolder.ISPSCardClickListener clickListener) {
        // Any view type other than 0 or PS_STEP_CHANGES returns null.
        ISPSViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = ISPSDeliveryRowViewHolder.createViewHolder(parent, this);
                break;
            case PS_STEP_CHANGES:
                viewHolder = ISPSReviewChangesCardViewHolder.createViewHolder(parent, this, clickListener);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Get the number of {@link ISPSViewHolder} for a given delivery
     *
     * @param delivery, Delivery for which the number of {@link ISPSViewHolder} is required.
     * @return The number of {@link ISPSViewHolder}
     */
    @Override
    int getItemCountInSectionWithoutHeader(ISOrderDelivery delivery) {
        // Each delivery contributes exactly one position besides its header.
        return 1;
    }

    /**
     * Get the item type for the given {@link ISPSViewHolder} and delivery.
     *
     * @param cardPositionIndexInSection, position index of {@link ISPSViewHolder}
     * @param delivery, for which the type needs to be found out
     * @return The item type
     */
    @Override
    int getItemTypeForSection(int cardPositionIndexInSection, ISOrderDelivery delivery) {
        // In a single batch every position is the card; in a multi-batch section index 0 becomes
        // the delivery row (type 0) and every other index stays PS_STEP_CHANGES.
        int viewType = PS_STEP_CHANGES;
        if (mBatchPresenter.isMultiBatch()) {
            switch (cardPositionIndexInSection) {
                case 0:
                    // delivery row comes first in multi-batch sections
                    viewType = 0;
                    break;
            }
        }
        return viewType;
    }

    /**
     * Return the Card Header String Resource for the given adapter position if the card is in collapsed state.
     * @param adapterPosition
     * @return The string resource for the header string id
     */
    @Override
    int getCardCollapsedHeaderTitleFor(int adapterPosition) {
        // Stays 0 for the delivery row or any other type, meaning no collapsed header title.
        int titleStringId = 0;
        switch (getItemType(adapterPosition)) {
            case PS_STEP_CHANGES:
                titleStringId = R.string.is_reviewChanges_withCustomer;
                break;
        }
        return titleStringId;
    }

    @Override
    String getCardTitle(Resources resources, int adapterPosition) {
        String cardTitle = null;
        // The do-not-call title is used whenever no call is required, whatever the item type;
        // otherwise only a PS_STEP_CHANGES position gets the title naming the customer, and other
        // types return null.
        if (!customerCallRequired(adapterPosition)) {
            cardTitle = resources.getString(R.string.is_reviewChanges_doNotCallToReview);
        } else {
            switch (getItemType(adapterPosition)) {
                case PS_STEP_CHANGES:
                    ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
                    ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);
                    cardTitle = resources.getString(R.string.is_reviewChanges_callToReview, deliveryPresenter.getCustomerFirstName());
                    break;
            }
        }
        return cardTitle;
    }

    @Override
    boolean isCardHintPresent(int adapterPosition) {
        // The hint is always shown; each branch of getCardHint yields a string.
        return true;
    }

    @Override
    String getCardHint(Resources resources, int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);

        String hint = null;
        // Checked first, so a customer who does not want calls gets this hint even when changes
        // are pending.
        if (!deliveryPresenter.canCallUser()) {
            hint = resources.getString(R.string.is_reviewChanges_customerDoesNotWantCall,
                    deliveryPresenter.getCustomerFirstName());
        } else if (deliveryPresenter.hasPendingOrderChanges()) {
            // For example, 2 replacements and 1 refund give two plural phrases joined with "," and
            // no space; a zero count adds no phrase.
            List<String> pendingChanges = new ArrayList<>(2);
            int pendingReplacements = deliveryPresenter.getPendingReplacementItems().size();
            if (pendingReplacements > 0) {
                pendingChanges.add(resources.getQuantityString(R.plurals.is_reviewchanges_replacement, pendingReplacements, pendingReplacements));
            }

            int pendingRefunds = deliveryPresenter.getPendingRefundedItems().size();
            if (pendingRefunds > 0) {
                pendingChanges.add(resources.getQuantityString(R.plurals.is_reviewchanges_refund, pendingRefunds, pendingRefunds));
            }

            hint = ILStringUtil.join(",", pendingChanges);
        } else {
            // No pending changes: canContactUser picks between "all changes approved" and "no
            // changes to review".
            hint = deliveryPresenter.canContactUser() ?
                        resources.getString(R.string.is_reviewChanges_allChangesApproved) :
                        resources.getString(R.string.is_reviewChanges_noChangesToReview);
        }

        return hint;
    }

    @Override
    boolean isPrimaryBtnEnabled(int adapterPosition) {
        // Always enabled; the text and icon below decide what the button means.
        return true;
    }

    @Override
    String getPrimaryBtnText(Resources resources, int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);

        String primaryBtnText = null;
        // With pending changes and a callable customer, the button reads "call <first name>" until
        // the review is done and then "done"; in every other case it leads to checkout.
        if (deliveryPresenter.canCallUser() && deliveryPresenter.hasPendingOrderChanges()) {
            primaryBtnText = deliveryPresenter.hasReviewedChangesWithCustomer() ?
                    resources.getString(R.string.is_reviewChanges_done) :
                    resources.getString(R.string.format_call, deliveryPresenter.getCustomerFirstName());
        } else {
            primaryBtnText = resources.getString(R.string.text_goto_checkout);
        }

        return primaryBtnText;
    }

    @Override
    String getSecondaryBtnText(Resources resources, int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);
        // Built from the customer's first name, though isSecondaryBtnPresent always reports the
        // button as absent.
        return resources.getString(R.string.format_call_again, deliveryPresenter.getCustomerFirstName());
    }

    @Override
    boolean isSecondaryBtnPresent(int adapterPosition) {
        return false;
    }

    @DrawableRes
    int getPrimaryBtnLeftDrawable(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);

        // Same condition as shouldCallCustomerBeforeMoving: the phone icon appears only while a
        // required call is still outstanding, and 0 means no drawable.
        return (deliveryPresenter.canCallUser() && deliveryPresenter.hasPendingOrderChanges()
                && !deliveryPresenter.hasReviewedChangesWithCustomer()) ?
                    R.drawable.is_call_phone :
                    0;
    }

    @DrawableRes
    int getReviewChangeStatusIcon(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);

        // Three outcomes: the don't-call icon when calls are not allowed, no icon (0) while
        // changes are pending, and a green check once nothing is pending.
        return !deliveryPresenter.canCallUser() ?
                    R.drawable.is_dont_call :
                    (deliveryPresenter.hasPendingOrderChanges() ?
                            0 :
                            R.drawable.ic_check_circle_bg_green);
    }

    /**
     * True whenever the customer can be called, even with no pending changes.
     */
    boolean shouldShowSpecialBtns(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);
        return deliveryPresenter.canCallUser();
    }


    boolean shouldCallCustomerBeforeMoving(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);
        // True only while the call is still owed: calls allowed, changes pending and not yet
        // reviewed; once reviewed this turns false and the primary text becomes "done".
        return (deliveryPresenter.canCallUser() && deliveryPresenter.hasPendingOrderChanges()
                && !deliveryPresenter.hasReviewedChangesWithCustomer());
    }

    List<ISOrderItem> getOrderItemsForReview(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);

        // The pending items listed in the card; showAnyItems decides whether any are shown.
        return deliveryPresenter.getPendingOrderItems();
    }

    boolean showAnyItems(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);
        // Items are listed only when there is something to review and the customer can be called.
        return deliveryPresenter.canCallUser() && deliveryPresenter.hasPendingOrderChanges();
    }

    boolean canCallCustomerAgain(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);
        // "Call again" is offered only after the changes have been reviewed with the customer.
        return deliveryPresenter.hasReviewedChangesWithCustomer();
    }

    boolean customerCallRequired(int adapterPosition) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderDeliveryPresenter deliveryPresenter = new ISOrderDeliveryPresenter(delivery);
        // Same two flags as showAnyItems; getCardTitle relies on this to choose between its two
        // title forms.
        return deliveryPresenter.hasPendingOrderChanges() && deliveryPresenter.canCallUser();
    }

    boolean cannAddItemToOrder(){
        // Adding items to the order is always allowed at this step.
        return true;
    }

    /**
     * Picks the item and quantity to display, then fills the view with prices hidden.
     */
    void populateOrderItemView(int adapterPosition, ISOrderItem orderItem, ISOrderItemDoubleView orderItemView) {
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);
        ISOrderItemChange orderItemChange = orderItemViewModel.getLastOrderItemChange();
        ISItem item;
        // Stays -1 when there is no recorded change and no substitute.
        double pickedQty = -1;
        // With no recorded change the substitute is shown, and its quantity is the delivered
        // weight for loose-weight items or the picked count otherwise.
        if (orderItemChange == null) {
            item = orderItem.getSubstitute();
            ISItemViewModel itemViewModel = new ISItemViewModel(item);
            if (item != null) {
                pickedQty = itemViewModel.isLooseWeight() ? orderItem.getDeliveredWeight() : orderItem.getQtyPicked();
            }
        } else {
            // A recorded change takes precedence: its item and quantity are shown, using the
            // latest change from getLastOrderItemChange.
            item = orderItemChange.getItem();
            pickedQty = orderItemChange.getQty();
        }

        orderItemView.showPriceInformation(false);
        orderItemView.populate(mBatch, delivery, orderItem, item, pickedQty);
        // fadeContent receives true for every status except to_refund, so only items being
        // refunded are drawn unfaded.
        orderItemView.fadeContent(!ISOrderItem.OrderItemStatus.to_refund.equals(orderItem.getStatus()));
    }

    /**
     * Callback for add item to order button event.
     * @param adapterPosition, position for which the button is clicked.
     */
    void onBtnAddItemClicked(int adapterPosition) {
        // The cast holds when mView is the view given to the constructor, whose declared type is
        // the nested interface.
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ((ISPSReviewChangesAdapterPresenterView)mView).addItemToOrder(delivery);
    }

    /**
     * Callback for call customer button event.
     * @param adapterPosition, position for which the button is clicked.
     */
    void onBtnCallCustomerClicked(int adapterPosition) {
        // The view places the call; the reviewed flag these methods read is not changed here.
        ISOrderDelivery delivery = getDeliveryForRowPosition(adapterPosition);
        ((ISPSReviewChangesAdapterPresenterView)mView).callCustomer(delivery);
    }

    /**
     * Callback for order item click event.
     * @param orderItem, change to be shown to the user.
     */
    void onOrderItemChangeClicked(ISOrderItem orderItem) {
        ((ISPSReviewChangesAdapterPresenterView)mView).showOrderItemChange(orderItem);
    }

    /**
     * ISPSReviewChangesAdapterPresenterView should be implemented by an Object providing the view to this Presenter.
     */
    interface ISPSReviewChangesAdapterPresenterView extends ISPSAdapterPresenterView {
        /**
         * Each callback receives the delivery or order item already resolved from the adapter
         * position.
         */
        void addItemToOrder(ISOrderDelivery delivery);
        void callCustomer(ISOrderDelivery delivery);
        void showOrderItemChange(ISOrderItem orderItem);
    }
}
