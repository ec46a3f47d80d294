/*
 * Feeds the earnings landing screen's RecyclerView with a fixed block of rows built from the
 * current week's view model, followed by a growing list of prior weeks. The rows run as header,
 * optional summary, by-day button, referral button, then a row header and one row per prior week.
 * getItemViewType, getItemCount and the offset in onBindViewHolder must all agree on this order.
 * Binding a row near the end posts a PageNextEarningsEvent on the bus, and pages that come back
 * are appended through addPriorWeeklyEarnings. A nested divider decoration asks the adapter which
 * row is the first prior week.
 */
package com.instacart.instashopper.v2.earnings;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.api.ISDbApi;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.view.ISDividerItemDecoration;
import com.instacart.library.ILEventBus;
import com.instacart.library.util.ILC;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ISEarningsLandingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_SUMMARY = 2;
    private static final int VIEW_TYPE_EARNINGS_DAY_BTN = 3;
    private static final int VIEW_TYPE_ROW_HEADER = 4;
    private static final int VIEW_TYPE_PRIOR_WEEK_EARNING = 5;
    private static final int VIEW_TYPE_REFERRAL = 6;
    @Inject ISDateUtil mDateUtil;
    @Inject ILEventBus mBus;
    @Inject Locale mLocale;
    @Inject ISDbApi mDbApi;
    @Inject ISFeatureApi mFeatureApi;
    private ISWeeklyEarningsInfoViewModel mWeeklyEarningsInfoVM;
    /**
     * Only ever appended to. Its rows start right after the row header, in the order the pages
     * arrived.
     */
    private List<ISWeeklyEarning> mPriorWeeklyEarnings = new ArrayList<>();

    ISEarningsLandingAdapter() {
        ISDaggerUtil.inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                holder = ISEarningsVHHeader.create(parent);
                break;
            case VIEW_TYPE_SUMMARY:
                holder = ISEarningsVHSummary.create(parent);
                break;
            case VIEW_TYPE_EARNINGS_DAY_BTN:
                holder = ISEarningsVHDayBtn.create(parent);
                break;
            case VIEW_TYPE_ROW_HEADER:
                holder = ISEarningsVHRowHeader.create(parent);
                break;
            case VIEW_TYPE_PRIOR_WEEK_EARNING:
                holder = ISEarningsVHRowItem.create(parent);
                break;
            case VIEW_TYPE_REFERRAL:
                holder = ISEarningsVHReferrerBtn.create(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Until setWeeklyEarningInfo runs, rows are created but left unbound, and no pagination is
        // triggered.
        if (mWeeklyEarningsInfoVM == null) {
            return;
        }
        paginatePriorEarnings(position);
        // The by-day button has no case because its holder sets its own text and click handling
        // when it is created.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                ((ISEarningsVHHeader) holder).bindContent(mWeeklyEarningsInfoVM, true);
                break;
            case VIEW_TYPE_SUMMARY:
                ((ISEarningsVHSummary) holder).bindContent(mWeeklyEarningsInfoVM);
                break;
            case VIEW_TYPE_ROW_HEADER:
                ((ISEarningsVHRowHeader) holder).bindContent(R.string.is_earnings_priorWeeks);
                break;
            case VIEW_TYPE_PRIOR_WEEK_EARNING:
                // Five fixed rows come before the first prior week when the summary is shown, and
                // four without it. With the summary shown, position 7 binds prior week index 2.
                int offset = 5;
                if (!showSummaryView()) offset--;
                ISWeeklyEarning weeklyEarning = mPriorWeeklyEarnings.get(position - offset);
                ((ISEarningsVHRowItem) holder).bindContent(weeklyEarning);
                break;
            case VIEW_TYPE_REFERRAL:
                ((ISEarningsVHReferrerBtn) holder).bindContent(mDbApi.getDriver());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the fixed rows falls through to the prior-week type, and so does a
        // negative one.
        if (showSummaryView()) {
            switch (position) {
                case 0:
                    return VIEW_TYPE_HEADER;
                case 1:
                    return VIEW_TYPE_SUMMARY;
                case 2:
                    return VIEW_TYPE_EARNINGS_DAY_BTN;
                case 3:
                    return VIEW_TYPE_REFERRAL;
                case 4:
                    return VIEW_TYPE_ROW_HEADER;
            }
        } else {
            switch (position) {
                case 0:
                    return VIEW_TYPE_HEADER;
                case 1:
                    return VIEW_TYPE_EARNINGS_DAY_BTN;
                case 2:
                    return VIEW_TYPE_REFERRAL;
                case 3:
                    return VIEW_TYPE_ROW_HEADER;
            }
        }
        return VIEW_TYPE_PRIOR_WEEK_EARNING;
    }

    @Override
    public int getItemCount() {
        // With the summary shown and 10 prior weeks, the count is 3 + 1 + 1 + 10 = 15. With no
        // prior weeks the row header is dropped too, giving 3 or 4.
        int count = 0;
        // header, earnings by day, & referral
        count += 3;

        if (showSummaryView()) count++;
        if (getPriorWeeklyEarningsItemCount() > 0) {
            // row header
            count ++;
            // prior earnings
            count += getPriorWeeklyEarningsItemCount();
        }
        return count;
    }

    void setWeeklyEarningInfo(ISWeeklyEarningsInfo weeklyEarningInfo) {
        // This only replaces the view model and notifies nothing, so rows refresh only when the
        // caller signals a change.
        mWeeklyEarningsInfoVM = new ISWeeklyEarningsInfoViewModel(weeklyEarningInfo, mDateUtil,
                mLocale);
    }

    boolean addPriorWeeklyEarnings(List<ISWeeklyEarning> priorWeeklyEarnings) {
        boolean added;
        // An empty list counts as already contained and returns false. If even one item is new,
        // the whole list is appended, so items already held are added again.
        if (mPriorWeeklyEarnings.containsAll(priorWeeklyEarnings)) {
            added = false;
        } else {
            mPriorWeeklyEarnings.addAll(priorWeeklyEarnings);
            added = true;
        }
        return added;
    }

    int getPriorWeeklyEarningsItemCount() {
        return ILC.count(mPriorWeeklyEarnings);
    }

    private void paginatePriorEarnings(int position) {
        int numberOfViewsRemaining = 3;

        // Fires for the last two positions, since it needs position > count - 3. With 15 rows,
        // binding position 13 or 14 posts an event, and it posts again on every rebind of those
        // rows. The next page starts at the start date of the last prior week held.
        if (position > getItemCount() - numberOfViewsRemaining && getPriorWeeklyEarningsItemCount() > 0) {
            Date pageStartDate = mPriorWeeklyEarnings.get(mPriorWeeklyEarnings.size() - 1).mStartDate;
            mBus.post(new PageNextEarningsEvent(pageStartDate));
        }
    }

    private boolean showSummaryView() {
        // False while no weekly info is set, so the layout then uses the shorter mapping without a
        // summary row.
        return mWeeklyEarningsInfoVM != null && mWeeklyEarningsInfoVM.showSummary();
    }

    private boolean isFirstPriorWeeklyEarning(int position) {
        boolean isFirst = false;
        if (getItemViewType(position) == VIEW_TYPE_PRIOR_WEEK_EARNING) {
            // Matches only the first prior-week row. A holder with no adapter position (-1) maps
            // to the prior-week type but fails both position checks.
            if (showSummaryView() && position == 5) isFirst = true;
            else if (!showSummaryView() && position == 4) isFirst = true;
        }
        return isFirst;
    }

    static class PageNextEarningsEvent {
        Date mStartDate;

        PageNextEarningsEvent(Date startDate) {
            mStartDate = startDate;
        }
    }

    static class ISEarningLandingTopDividerItemDecoration extends ISDividerItemDecoration {

        ISEarningLandingTopDividerItemDecoration(Drawable divider) {
            super(divider);
        }

        @Override
        public boolean isDecorated(View view, RecyclerView parent) {
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            // The cast requires this decoration to be attached only to a RecyclerView whose
            // adapter is an ISEarningsLandingAdapter.
            ISEarningsLandingAdapter adapter = (ISEarningsLandingAdapter) parent.getAdapter();
            // Only the first prior-week row may get a divider, and every other row is refused
            // before the base class is consulted.
            if (!adapter.isFirstPriorWeeklyEarning(viewHolder.getAdapterPosition())) return false;
            return super.isDecorated(view, parent);
        }
    }
}
