/*
 * Shows a missing-bags recovery checklist as a RecyclerView of collapsible cards: check all
 * locations, contact shift leads and the on-shift shopper when present, then call shopper support.
 * refresh builds the row list from the delivery, and each row's value doubles as its view type,
 * which onCreateViewHolder maps to a card holder. Only the row at mEnabledRow is expanded. A
 * header tap or a Next button calls onEnableRow, which moves that index and redraws the whole
 * list. Phone calls are passed out through the caller's Listener.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISContactShopperView;
import com.instacart.library.util.ILT;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ISPSMissingBagsAdapter extends RecyclerView.Adapter<ISPSCollapsibleViewHolder> {
    /**
     * These row kinds are stored in mRows and returned as view types. Rows always appear in this
     * numeric order.
     */
    private static final int CHECK_LOCATIONS = 0;
    private static final int CONTACT_SHIFT_LEAD = 1;
    private static final int CONTACT_SHOPPER = 2;
    private static final int CONTACT_HAPPINESS = 3;

    /**
     * Row kinds listed by position. Optional rows may be absent, so a kind's position shifts with
     * the delivery.
     */
    private final List<Integer> mRows = new ArrayList<>();
    private final ISOrderDelivery mDelivery;
    private final AdapterListener mListener;
    /**
     * Position of the expanded card. It starts at 0, so the check-locations card opens first.
     */
    private int mEnabledRow;

    public ISPSMissingBagsAdapter(ISOrderDelivery delivery, final Listener listener) {
        mDelivery = delivery;
        // Holders receive this wrapper instead of the caller's listener. Row taps then change
        // mEnabledRow here, while phone calls still reach the caller.
        mListener = new AdapterListener() {
            @Override
            public void onEnableRow(int position) {
                mEnabledRow = position;
                // Rebinding every row collapses the previously open card and expands the chosen
                // one.
                notifyDataSetChanged();
            }

            @Override
            public void callPhone(String phoneNumber) {
                listener.callPhone(phoneNumber);
            }
        };
        // refresh reads mDelivery, so it must run after that field is assigned.
        refresh();
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position);
    }

    @Override
    public ISPSCollapsibleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseMissingBagsViewHolder viewHolder;

        // Any type other than the first three, including CONTACT_HAPPINESS, falls through to the
        // default branch.
        switch (viewType) {
            case CHECK_LOCATIONS:
                viewHolder = CheckLocationsViewHolder.createViewHolder(parent);
                break;
            case CONTACT_SHIFT_LEAD:
                viewHolder = ContactShiftLeadsHolder.createViewHolder(parent);
                break;
            case CONTACT_SHOPPER:
                viewHolder = ContactShopperViewHolder.createViewHolder(parent);
                break;
            default:
                viewHolder = ISContactHappinessViewHolder.createViewHolder(parent);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ISPSCollapsibleViewHolder holder, int position) {
        // The raw holder type lets the delivery and the listener be passed without casts. For
        // example, with rows [CHECK_LOCATIONS, CONTACT_SHIFT_LEAD, CONTACT_HAPPINESS] and
        // mEnabledRow 1, only the shift-lead card is expanded.
        holder.bind(mDelivery, position, position == mEnabledRow, mListener);
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    public void refresh() {
        // Example: a delivery with shift leads and no on-shift shopper gives [0, 1, 3], so the
        // happiness card sits at position 2 and is labelled step 3. mEnabledRow is not reset here.
        mRows.clear();
        mRows.add(CHECK_LOCATIONS);
        if (!ILT.isEmpty(mDelivery.getShiftLeads()))
            mRows.add(CONTACT_SHIFT_LEAD);
        // The presence of this row depends on getCbtOrPickerOnShift, while the card itself binds
        // getCbtOrPicker.
        if (mDelivery.getCbtOrPickerOnShift() != null)
            mRows.add(CONTACT_SHOPPER);
        mRows.add(CONTACT_HAPPINESS);
        notifyDataSetChanged();
    }

    /**
     * Shared base for the four cards. Its bind sets the header text with a step number, sets the
     * expanded state, and makes a header tap open this row.
     */
    abstract static class BaseMissingBagsViewHolder extends ISPSCollapsibleViewHolder<ISOrderDelivery, AdapterListener> {
        private BaseMissingBagsViewHolder(View itemView) {
            super(itemView);
        }

        void bind(CharSequence title, final int position, boolean enable, final AdapterListener listener) {
            // Adding 1 turns the 0-based position into a step number that starts at 1.
            setCollapsedText(title, position + 1);
            setEnabled(enable);
            // The lambda captures this bind's position. Each rebind replaces the lambda, so a
            // recycled holder never keeps an old position.
            mCollapsedTextView.setOnClickListener(v -> listener.onEnableRow(position));
        }
    }

    static class CheckLocationsViewHolder extends BaseMissingBagsViewHolder {
        @Bind(R.id.is_missingBags_checkLocation_next) Button mButton;

        private static final int LAYOUT_ID = R.layout.is_missingbags_checklocations_card;

        private CheckLocationsViewHolder(View view) {
            super(view);
        }

        public static CheckLocationsViewHolder createViewHolder(ViewGroup parent) {
            return new CheckLocationsViewHolder(inflate(parent, LAYOUT_ID));
        }

        public void bind(ISOrderDelivery delivery, final int position, boolean enable, final AdapterListener listener) {
            bind(getString(R.string.is_check_all_locations), position, enable, listener);
            // Next opens position + 1. Such a row always exists, because the happiness row is
            // always added last and has no Next button.
            mButton.setOnClickListener(view -> listener.onEnableRow(position + 1));
        }
    }

    static class ContactShiftLeadsHolder extends BaseMissingBagsViewHolder {
        @Bind(R.id.is_missingBags_contactShiftLeads_view) ViewGroup mContactLeadsView;
        @Bind(R.id.is_missingBags_contactShiftLeads_next) Button mButton;

        private static final int LAYOUT_ID = R.layout.is_missingbags_contactshiftleads_card;

        private ContactShiftLeadsHolder(View view) {
            super(view);
        }

        public static ContactShiftLeadsHolder createViewHolder(ViewGroup parent) {
            return new ContactShiftLeadsHolder(inflate(parent, LAYOUT_ID));
        }

        public void bind(ISOrderDelivery delivery, final int position, boolean enable, final AdapterListener listener) {
            bind(getString(R.string.is_contact_shift_lead), position, enable, listener);
            // The contact views are rebuilt only when the child count differs from the number of
            // shift leads. When the counts are equal, the existing children are kept and are not
            // bound again.
            if (mContactLeadsView.getChildCount() != delivery.getShiftLeads().length) {
                mContactLeadsView.removeAllViews();
                for (ISDriver shiftLead: delivery.getShiftLeads()) {
                    // The view is inflated with a null parent and then added to the container. The
                    // cast requires the layout's root view to be an ISContactShopperView.
                    ISContactShopperView contactView = (ISContactShopperView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.is_contactshopper_view, null);
                    mContactLeadsView.addView(contactView);
                    // Each shift-lead view receives the adapter's wrapper listener, the same one
                    // used for row changes and calls.
                    contactView.bind(shiftLead, listener);
                }
            }

            mButton.setOnClickListener(view -> listener.onEnableRow(position + 1));
        }
    }

    static class ContactShopperViewHolder extends BaseMissingBagsViewHolder {
        @Bind(R.id.is_missingBags_contactShopper_view) ISContactShopperView mContactShopperView;
        @Bind(R.id.is_missingBags_contactShopper_next) Button mButton;

        private static final int LAYOUT_ID = R.layout.is_missingbags_contactshopper_card;

        private ContactShopperViewHolder(View view) {
            super(view);
        }

        public static ContactShopperViewHolder createViewHolder(ViewGroup parent) {
            return new ContactShopperViewHolder(inflate(parent, LAYOUT_ID));
        }

        public void bind(ISOrderDelivery delivery, final int position, boolean enable, final AdapterListener listener) {
            bind(getString(R.string.is_contact_shopper), position, enable, listener);
            // Unlike the shift-lead card, this card rebinds its single contact view on every bind.
            mContactShopperView.bind(delivery.getCbtOrPicker(), listener);
            mButton.setOnClickListener(view -> listener.onEnableRow(position + 1));
        }
    }

    public static class ISContactHappinessViewHolder extends BaseMissingBagsViewHolder {
        @Inject ISAnalyticsApi mAnalyticsApi;
        @Bind(R.id.is_missingBags_contactHappiness_call) Button mButton;

        private static final int LAYOUT_ID = R.layout.is_missingbags_contacthappiness_card;

        private ISContactHappinessViewHolder(View view) {
            super(view);
            // Injection runs in the constructor, so mAnalyticsApi is set before any bind installs
            // the click handler that uses it.
            ISDaggerUtil.inject(this);
        }

        public static ISContactHappinessViewHolder createViewHolder(ViewGroup parent) {
            return new ISContactHappinessViewHolder(inflate(parent, LAYOUT_ID));
        }

        public void bind(ISOrderDelivery delivery, final int position, boolean enable, final AdapterListener listener) {
            bind(getString(R.string.is_contact_shopper_happiness), position, enable, listener);
            mButton.setOnClickListener(view -> {
                // The call goes first, using the support number from string resources. The event
                // is then tracked with the delivery and its workflow state, which are read when
                // the button is tapped.
                listener.callPhone(itemView.getResources().getString(R.string.shopper_support_phone));
                mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("missing_bag.call_shopper_happiness_confirmed").with(delivery).with("batch_state", delivery.getWorkflow().getState()));
            });
        }
    }

    /**
     * Callers implement Listener. AdapterListener adds onEnableRow for the adapter's internal row
     * switching.
     */
    public interface Listener {
        void callPhone(String phone);
    }

    public interface AdapterListener extends Listener {
        void onEnableRow(int position);
    }
}
