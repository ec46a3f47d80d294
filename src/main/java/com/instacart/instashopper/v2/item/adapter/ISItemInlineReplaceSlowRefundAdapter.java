/*
 * Walks the shopper through an ordered series of replacement steps for one order item, one list
 * screen per step. The constructor builds mSteps from the item's replace options, and mCurrentStep
 * indexes into it; row count, view types, dividers, button text and tracking names are read from
 * the current step code. goToNextStep and handleBackPressed move the index, ask the listener to
 * redraw, and send paired disappear/appear analytics events timed by mTimeInterval. Step codes
 * double as RecyclerView view types, alongside 0 for the header, 5 for the custom item and
 * ROWTYPE_BUTTON.
 */
package com.instacart.instashopper.v2.item.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.model.ISOrderItemViewModel;
import com.instacart.instashopper.v2.model.ISReplacementItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsConsts;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.List;

class ISItemInlineReplaceSlowRefundAdapter implements ISItemInlineReplaceAdapterIFace, ISItemInlineReplaceNextStepListener, ISAnalyticsConsts
{
    /**
     * Kept above the step codes 0 to 6 so the next-button row never shares a view type with a
     * step.
     */
    static final int ROWTYPE_BUTTON = 11;

    private final List<ISReplacementItem> mItems = new ArrayList<>();
    private final ISItemInlineReplaceAdapterIFace.Listener mListener;
    private final Boolean mOrganicOnly;

    /**
     * Ordered step codes fixed in the constructor; mCurrentStep must stay a valid index because
     * every per-step method calls get with it.
     */
    private List<Integer> mSteps = new ArrayList<>();
    private int mCurrentStep;
    private final ISOrderItem mOrderItem;
    private boolean mCustomItemExpanded;
    /**
     * Replaced by each getEventWrapper call, so each event's duration covers the time since the
     * previous event or since construction.
     */
    private ISAnalyticsDataBuilder.TimeInterval mTimeInterval;

    public ISItemInlineReplaceSlowRefundAdapter(final ISOrderItem orderItem, final Boolean organicOnly, ISItemInlineReplaceAdapterIFace.Listener listener)
    {
        ISDaggerUtil.inject(this);
        mListener = listener;
        mOrderItem = orderItem;

        final ISItemViewModel itemViewModel = new ISItemViewModel(orderItem.getItem());
        mItems.addAll(itemViewModel.getPickingReplacementsForDisplay());

        mOrganicOnly = organicOnly;

        final ISOrderItemViewModel orderItemViewModel = new ISOrderItemViewModel(orderItem);

        // steps: 1 shopper's choice, 2 suggested replacements, 3 refunded, 4 refund only, 6 customer's choice
        if (!orderItemViewModel.canReplace())
        {
            // An item that cannot be replaced gets the single refund-only step, which has no next
            // button.
            mSteps.add(4);
        }
        else
        {
            // Replaceable items get optional customer's-choice and suggested steps, then always
            // shopper's choice and refunded; e.g. a customer choice plus picking replacements
            // yields [6, 2, 1, 3], while neither yields [1, 3].
            if (orderItemViewModel.isCustomersChoiceReplacement())
            {
                mSteps.add(6);
            }
            if (ILT.isNotEmpty(orderItem.getItem().getPickingReplacements()))
            {
                mSteps.add(2);
            }
            mSteps.add(1);
            mSteps.add(3);
        }
        mTimeInterval = new ISAnalyticsDataBuilder.TimeInterval();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
    {
        RecyclerView.ViewHolder holder;

        switch (viewType)
        {
            case 4 :
                holder = new ISItemInlineReplaceRefundAdapter.RefundOnlyViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_item_replace_cell_refund_only));
                break;
            case 1 :
                // The guidelines holder gets the order item and organic flag through its
                // constructor; onBindViewHolder has no branch for it or for the refund-only
                // holder.
                holder = new ISItemInlineReplaceShoppersChoiceAdapter.GuidelinesViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_item_replace_cell_guidelines), mOrderItem, mOrganicOnly);
                break;
            case 6 :
                holder = new ISItemInlineReplaceCustomerChoiceViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_item_replace_cell_customer_choice));
                break;
            case 0 :
                holder = new ISItemInlineReplaceHeaderViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_item_replace_cell_header));
                break;
            case 2 :
                holder = new ISItemInlineReplaceSuggestedViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_order_item));
                break;
            case 3 :
                holder = new ISItemInlineReplaceRefundViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), ISItemInlineReplaceRefundViewHolder.LAYOUT_ID));
                break;
            case 5 :
                holder = new ISItemInlineReplaceCustomItemViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_item_replace_cell_customitem));
                break;
            case ROWTYPE_BUTTON :
                holder = new ISItemInlineReplaceButtonViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_item_replace_cell_button));
                break;
            // Any unknown view type falls back to a suggested-item holder.
            default :
                holder = new ISItemInlineReplaceSuggestedViewHolder(ISV.inflateViewForRecyclerView(parent.getContext(), R.layout.view_order_item));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position)
    {
        // Dispatches on holder class rather than position. Suggested items use position - 1
        // because the header sits at row 0; the refund row is always bound expanded with no row
        // callback, so its button shows at once; the button holder gets the current step's text
        // and this adapter as its next-step listener.
        if (holder instanceof ISItemInlineReplaceHeaderViewHolder)
        {
            ((ISItemInlineReplaceHeaderViewHolder) holder).bind(R.string.is_itemReplace_suggestedTitle, R.string.is_itemReplace_suggestedSubText, true, null);
        }
        else if (holder instanceof ISItemInlineReplaceSuggestedViewHolder)
        {
            ((ISItemInlineReplaceSuggestedViewHolder) holder).bind(mItems.get(position - 1));
        }
        else if (holder instanceof ISItemInlineReplaceRefundViewHolder)
        {
            ((ISItemInlineReplaceRefundViewHolder) holder).bind(true, null);
        }
        else if (holder instanceof ISItemInlineReplaceCustomerChoiceViewHolder)
        {
            ((ISItemInlineReplaceCustomerChoiceViewHolder) holder).bind(mOrderItem.getFirstReplacementChoice().getReplacement());
        }
        else if (holder instanceof ISItemInlineReplaceButtonViewHolder)
        {
            ((ISItemInlineReplaceButtonViewHolder) holder).bind(getNextButtonTextResId(), this);
        }
        else if (holder instanceof ISItemInlineReplaceCustomItemViewHolder)
        {
            ((ISItemInlineReplaceCustomItemViewHolder) holder).bind(mOrderItem.getItem(), mCustomItemExpanded, view ->
            {
                mCustomItemExpanded = true;
                mListener.onCellExpanded(null);
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // Rows per step: suggested is header + items + button, refunded is the refund row alone,
        // and every other step has two rows; e.g. three suggestions give 5 rows.
        final int step = mSteps.get(mCurrentStep);
        switch (step)
        {
            case 2 :
                return mItems.size() + 2;
            case 3 :
                return 1;
            default :
                return 2;
        }
    }

    @Override
    public int getItemViewType(final int position)
    {
        // The last row is the button only on steps that have one; refunded and refund-only have
        // none, so all their rows map below.
        if (position == getItemCount() - 1 && hasNextButton())
        {
            return ROWTYPE_BUTTON;
        }
        else
        {
            final int step = mSteps.get(mCurrentStep);
            switch (step)
            {
                // Example with three items: position 0 header, 1 to 3 suggested items, 4 button.
                case 2 :
                    return position == 0 ? 0 : 2;
                case 4 :
                    // Refund-only shows its notice at 0 and the custom item at 1.
                    return position == 0 ? 4 : 5;
                default :
                    return step;
            }
        }
    }

    @Override
    public boolean needsDividerBottom(final int position)
    {
        final int step = mSteps.get(mCurrentStep);
        // Dividers depend only on the step: every row of refund-only gets one, no row in other
        // steps.
        return step == 4;
    }

    @Override
    public String getEventState()
    {
        // Reads the first step, not the current one, so the state names the path picked at
        // construction; [6, 2, 1, 3] reports users_choice even after moving on.
        final int userStep = mSteps.get(0);
        switch (userStep)
        {
            case 2 :
                return "instacart_suggested";
            case 6 :
                return "users_choice";
            case 4 :
                return "refund_requested";
            default :
                return "shoppers_choice";
        }
    }

    @Override
    public void goToNextStep()
    {
        // The disappear event must be built before the index moves and the appear event after,
        // since both name the current step. The next button is shown only on steps 6, 2 and 1,
        // each followed by another entry in mSteps.
        mListener.trackEvent(getEventWrapper(false));
        mCurrentStep++;
        mListener.notifyDataSetChanged();
        mListener.trackEvent(getEventWrapper(true));

    }

    private String getTrackingAction()
    {
        final int step = mSteps.get(mCurrentStep);
        switch (step)
        {
            case 1 :
                return "batch.picking.refund_friction.shoppers_choice";
            case 4 :
                return "batch.picking.refund_friction.refund_only";
            case 3 :
                return "batch.picking.item_replacement_refund.refunded";
            case 6 :
                return "batch.picking.refund_friction.customer_choice";
            default :
                return "batch.picking.refund_friction.suggested";
        }
    }


    private boolean hasNextButton()
    {
        final int step = mSteps.get(mCurrentStep);
        switch (step)
        {
            case 6 :
            case 2 :
            case 1 :
                return true;
            default :
                return false;
        }
    }

    private int getNextButtonTextResId()
    {
        final int step = mSteps.get(mCurrentStep);
        switch (step)
        {
            case 1 :
                return R.string.is_itemReplace_buttonNext_customItem;
            case 6 :
                return R.string.is_itemReplace_buttonNext_customerChoice;
            default :
                return R.string.is_itemReplace_buttonNext_suggested;
        }
    }

    public boolean handleBackPressed()
    {
        boolean wasHandled = false;
        // The disappear event is sent, and the interval restarted, even at the first step where
        // nothing moves; false then lets the caller handle back itself.
        mListener.trackEvent(getEventWrapper(false));
        wasHandled = mCurrentStep > 0;
        if (wasHandled)
        {
            mCurrentStep--;
            mListener.notifyDataSetChanged();
            mListener.trackEvent(getEventWrapper(true));
        }
        return wasHandled;
    }

    public EventWrapper getEventWrapper(boolean viewDidAppear)
    {
        // The event name comes from the current step, and stop() ends the interval begun at the
        // previous call or at construction.
        EventWrapper eventWrapper = new EventWrapper(
                viewDidAppear ? ISAnalyticsApi.getViewAppearEventName(getTrackingAction()) : ISAnalyticsApi.getViewDisappearEventName(getTrackingAction()),
                mTimeInterval.stop()
        );
        // Restarting here makes each call a timing boundary, so calling it only to inspect an
        // event still resets the clock.
        mTimeInterval = new ISAnalyticsDataBuilder.TimeInterval();
        return eventWrapper;
    }

    public int getCurrentStep()
    {
        return mCurrentStep;
    }

    public void setCurrentStep(int currentStep)
    {
        // No range check: the value must be a valid index into mSteps or the next per-step call
        // throws.
        mCurrentStep = currentStep;
    }
}
