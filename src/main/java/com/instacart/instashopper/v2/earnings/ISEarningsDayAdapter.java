/*
 * Lays out one day's earnings as a RecyclerView list: a header, an optional summary, then an
 * orders row header followed by one row per earning card. Every layout decision comes from the
 * single view model built in setDailyEarningsInfo, and with none set the list has no rows.
 * getItemCount, getItemViewType and the card offset in onBindViewHolder each encode the same
 * positional scheme, so a change to one must be matched in the others. A nested item decoration
 * asks the adapter which row is the first order row so that only that row can receive a divider.
 */
package com.instacart.instashopper.v2.earnings;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISDividerItemDecoration;

import java.util.Locale;

import javax.inject.Inject;

public class ISEarningsDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each constant tags one row kind: getItemViewType returns them, and onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_SUMMARY = 2;
    private static final int VIEW_TYPE_ROW_HEADER = 3;
    private static final int VIEW_TYPE_ORDER_INFO = 4;

    /**
     * Package-visible so the injector can assign it directly; it must be set before
     * setDailyEarningsInfo, which passes it into the view model.
     */
    @Inject
    Locale mLocale;

    /**
     * Null until setDailyEarningsInfo runs; while null, getItemCount is 0.
     */
    private ISDailyEarningsInfoViewModel mDailyEarningsInfoVM;

    ISEarningsDayAdapter() {
        ISDaggerUtil.inject(this);
    }

    /**
     * A viewType outside the four constants leaves holder null.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                holder = ISEarningsVHHeader.create(parent);
                break;
            }
            case VIEW_TYPE_SUMMARY: {
                holder = ISEarningsVHSummary.create(parent);
                break;
            }
            case VIEW_TYPE_ROW_HEADER: {
                holder = ISEarningsVHRowHeader.create(parent);
                break;
            }
            case VIEW_TYPE_ORDER_INFO: {
                holder = ISEarningsVHOrderInfoRowItem.create(parent);
                break;
            }
        }
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER: {
                ISEarningsVHHeader vhHeader = (ISEarningsVHHeader) holder;
                vhHeader.bindContent(mDailyEarningsInfoVM);
                break;
            }
            case VIEW_TYPE_SUMMARY: {
                ISEarningsVHSummary vhSummary = (ISEarningsVHSummary) holder;
                vhSummary.bindContent(mDailyEarningsInfoVM);
                break;
            }
            case VIEW_TYPE_ROW_HEADER: {
                ISEarningsVHRowHeader vhRowHeader = (ISEarningsVHRowHeader) holder;
                vhRowHeader.bindContent(R.string.text_orders);
                break;
            }
            case VIEW_TYPE_ORDER_INFO: {
                // Card index is position minus the rows above the first card: the header, the
                // summary if shown, and the row header. With the summary shown, position 3 gives
                // offset 3 and card 0; without it, position 2 gives offset 2 and card 0.
                int offset = 0;
                offset = showHeaderView() ? offset + 1: offset;
                offset = showSummaryView() ? offset + 1 : offset;
                offset = offset + 1; // +1 for ROW HEADER offset
                ISEarningDayCard earningDayCard = mDailyEarningsInfoVM.getCard(position - offset);
                ISEarningsVHOrderInfoRowItem vhOrderInfoRowItem = (ISEarningsVHOrderInfoRowItem) holder;
                vhOrderInfoRowItem.bindContent(earningDayCard);
                break;
            }
        }
    }

    /**
     * The leading rows present decide positions 0 to 2, and every later position is an order row.
     * With header and summary: 0 header, 1 summary, 2 row header, 3+ orders. Header only: 0
     * header, 1 row header, 2+ orders.
     */
    @Override public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_ORDER_INFO;
        switch (position) {
            case 0: {
                // showSummaryView implies showHeaderView, so this branch always yields HEADER; the
                // ROW_HEADER branch runs only with no view model, when there are no rows.
                if (showHeaderView() || showSummaryView()) {
                    viewType = showHeaderView() ? VIEW_TYPE_HEADER : VIEW_TYPE_ORDER_INFO;
                } else {
                    viewType = VIEW_TYPE_ROW_HEADER;
                }
                break;
            } case 1: {
                if (showHeaderView() && showSummaryView()) {
                    viewType = VIEW_TYPE_SUMMARY;
                } else if (showHeaderView() && !showSummaryView()) {
                    viewType = VIEW_TYPE_ROW_HEADER;
                } else if (!showHeaderView() && !showSummaryView()) {
                    viewType = VIEW_TYPE_ORDER_INFO;
                }
                break;
            } case 2: {
                if (showHeaderView() && showSummaryView()) {
                    viewType = VIEW_TYPE_ROW_HEADER;
                } else if (showHeaderView() && !showSummaryView()) {
                    viewType = VIEW_TYPE_ORDER_INFO;
                }
                break;
            } default: {
                break;
            }
        }
        return viewType;
    }

    @Override public int getItemCount() {
        // A null view model adds nothing, giving an empty list.
        int count = 0;

        // header
        if (showHeaderView()) {
            count++;
        }

        // summary
        if (showSummaryView()) {
            count++;
        }

        // count header
        if (showHeaderView() && mDailyEarningsInfoVM.cardCount() > 0) {
            // The row header and card rows are added only when there is at least one card. With
            // the summary shown and 3 cards the count is 1+1+1+3 = 6.
            count++;
            count = count + mDailyEarningsInfoVM.cardCount();
        }
        return count;
    }

    /**
     * Replaces the view model. Every count and type query reads it afresh, so the whole layout
     * follows the new info.
     */
    void setDailyEarningsInfo(ISDailyEarningsInfo dailyEarningsInfo) {
        mDailyEarningsInfoVM = new ISDailyEarningsInfoViewModel(dailyEarningsInfo, mLocale);
    }

    private boolean showHeaderView() {
        return mDailyEarningsInfoVM != null;
    }

    private boolean showSummaryView() {
        // The showHeaderView guard keeps showSummary from being called on a null view model.
        return showHeaderView() && mDailyEarningsInfoVM.showSummary();
    }

    /**
     * True only for an order-info row at position 2, or at 3 when the summary is shown.
     */
    private boolean isFirstOrderInfoRow(int position) {
        boolean firstOrderInfoRow = false;
        // The type check excludes position 2 when the summary is shown, since that position then
        // holds the row header.
        if (getItemViewType(position) == VIEW_TYPE_ORDER_INFO) {
            if (showSummaryView() && (position == 3)) {
                firstOrderInfoRow = true;
            } else if (position == 2) {
                firstOrderInfoRow = true;
            }
        }
        return firstOrderInfoRow;
    }

    /**
     * Restricts the base class's divider to the first order row. The RecyclerView's adapter must
     * be an ISEarningsDayAdapter, or the cast below fails.
     */
    static class ISEarningDayTopDividerItemDecoration extends ISDividerItemDecoration {

        ISEarningDayTopDividerItemDecoration(Drawable divider) {
            super(divider);
        }

        @Override public boolean isDecorated(View view, RecyclerView parent) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            ISEarningsDayAdapter adapter = (ISEarningsDayAdapter) parent.getAdapter();
            // A child with no adapter position reports -1. getItemViewType treats that as an order
            // row, but -1 matches neither 2 nor 3, so the child is not decorated.
            if (!adapter.isFirstOrderInfoRow(viewHolder.getAdapterPosition())) {
                return false;
            } else {
                return super.isDecorated(view, parent);
            }
        }
    }
}
