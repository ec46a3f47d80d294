/*
 * Lays out a week's earnings as one RecyclerView list: an optional header and summary built from
 * the weekly view model, then a titled section of daily earnings and a titled section of delayed
 * earnings. Each section appears only when its list has rows. getItemCount, getItemViewType and
 * onBindViewHolder each rebuild the same row layout from the same show* checks, so all three must
 * change together when a section is added or moved. setWeeklyEarningInfo fills all three data
 * sources at once. The nested decoration asks the adapter which rows begin a section, so it can
 * draw a top divider only there.
 */
package com.instacart.instashopper.v2.earnings;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISDateUtil;
import com.instacart.instashopper.v2.view.ISDividerItemDecoration;
import com.instacart.library.util.ILC;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ISEarningsWeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types returned by getItemViewType. onCreateViewHolder and onBindViewHolder switch on the
     * same values, and the two section title types share one holder class that differs only by the
     * string bound to it.
     */
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_SUMMARY = 2;
    private static final int VIEW_TYPE_DAILY_EARNING_HEADER = 3;
    private static final int VIEW_TYPE_DAILY_EARNING = 4;
    private static final int VIEW_TYPE_DELAYED_EARNING_HEADER = 5;
    private static final int VIEW_TYPE_DELAYED_EARNING = 6;

    @Inject
    ISDateUtil mDateUtil;
    @Inject
    Locale mLocale;

    /**
     * Null until setWeeklyEarningInfo runs. While it is null, showHeaderView is false, and so is
     * showSummaryView, so the header and summary rows are left out.
     */
    private ISWeeklyEarningsInfoViewModel mWeeklyEarningsInfoVM;
    private List<ISDailyEarning> mDailyEarnings;
    private List<ISDailyEarning> mDelayedEarnings;

    ISEarningsWeekAdapter() {
        ISDaggerUtil.inject(this);
    }

    /**
     * Delayed earnings use the createDelayedEarning variant of the row item holder, while both
     * section titles use the same row header holder.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                holder = ISEarningsVHHeader.create(parent);
                break;

            case VIEW_TYPE_SUMMARY:
                holder = ISEarningsVHSummary.create(parent);
                break;

            case VIEW_TYPE_DAILY_EARNING_HEADER:
            case VIEW_TYPE_DELAYED_EARNING_HEADER:
                holder = ISEarningsVHRowHeader.create(parent);
                break;

            case VIEW_TYPE_DAILY_EARNING:
                holder = ISEarningsVHRowItem.create(parent);
                break;

            case VIEW_TYPE_DELAYED_EARNING:
                holder = ISEarningsVHRowItem.createDelayedEarning(parent);
                break;
        }
        return holder;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                ((ISEarningsVHHeader) holder).bindContent(mWeeklyEarningsInfoVM, false);
                break;

            case VIEW_TYPE_SUMMARY:
                ((ISEarningsVHSummary) holder).bindContent(mWeeklyEarningsInfoVM);
                break;

            case VIEW_TYPE_DAILY_EARNING_HEADER:
                ((ISEarningsVHRowHeader) holder).bindContent(R.string.is_earnings_dailyEarnings);
                break;

            case VIEW_TYPE_DAILY_EARNING:
                // Daily items follow the header, the summary and the daily title, so the first
                // item sits at position 3, and each hidden top row moves it up by one. For
                // example, with the header but no summary the offset is 2, so position 2 maps to
                // mDailyEarnings index 0.
                int indexOffset = 3;
                if (!showHeaderView()) {
                    indexOffset -= 1;
                }
                if (!showSummaryView()) {
                    indexOffset -= 1;
                }

                ISDailyEarning dailyEarning = mDailyEarnings.get(position - indexOffset);
                ((ISEarningsVHRowItem) holder).bindContent(dailyEarning);
                break;

            case VIEW_TYPE_DELAYED_EARNING_HEADER:
                ((ISEarningsVHRowHeader) holder).bindContent(R.string.is_earnings_delayedEarnings);
                break;

            case VIEW_TYPE_DELAYED_EARNING:
                // Delayed items follow the top rows, the daily title with its n items, and the
                // delayed title. For example, with header, summary and 2 daily earnings the offset
                // is 3 + 2 + 1 = 6, so position 6 is mDelayedEarnings index 0.
                indexOffset = 3;
                if (showDailyEarnings()) {
                    indexOffset += ILC.count(mDailyEarnings) + 1;
                }
                if (!showHeaderView()) {
                    indexOffset -= 1;
                }
                if (!showSummaryView()) {
                    indexOffset -= 1;
                }

                ISDailyEarning delayedEarning = mDelayedEarnings.get(position - indexOffset);
                ((ISEarningsVHRowItem) holder).bindContent(delayedEarning);
                break;
        }
    }

    /**
     * The type is found by first testing the fixed early positions for each combination of visible
     * top rows, then range checks built from the list sizes. Because showSummaryView already
     * requires the header, xor(showHeaderView, showSummary) is true only for header without
     * summary. Returns -1 when the position falls in no section.
     */
    @Override public int getItemViewType(int position) {
        boolean showHeaderView = showHeaderView();
        boolean showSummary = showSummaryView();
        boolean showDailyEarnings = showDailyEarnings();
        if (position == 0 && showHeaderView) {
            return VIEW_TYPE_HEADER;
        }
        if (showSummary) {
            if (position == 0 && !showHeaderView) {
                return VIEW_TYPE_SUMMARY;
            } else if (position == 1 && showHeaderView) {
                return VIEW_TYPE_SUMMARY;
            }
        }

        if (showDailyEarnings) {
            if (position == 0 && !showHeaderView && !showSummary) {
                return VIEW_TYPE_DAILY_EARNING_HEADER;
            } else if (position == 1 && xor(showHeaderView, showSummary)) {
                return VIEW_TYPE_DAILY_EARNING_HEADER;
            } else if (position == 2 && showHeaderView && showSummary) {
                return VIEW_TYPE_DAILY_EARNING_HEADER;
            } else if (position == 1 && !showHeaderView && !showSummary) {
                return VIEW_TYPE_DAILY_EARNING;
            } else if (position == 2 && xor(showHeaderView, showSummary)) {
                return VIEW_TYPE_DAILY_EARNING;
            } else if (position == 3 && showHeaderView && showSummary) {
                return VIEW_TYPE_DAILY_EARNING;
            }
            // Any later position below header + summary + daily title + n is a daily item. For
            // example, header, summary and 3 daily earnings give a limit of 6, so positions 4 and
            // 5 also land here.
            int maxPossiblePosition = 0;
            if (showHeaderView) {
                maxPossiblePosition += 1;
            }
            if (showSummary) {
                maxPossiblePosition += 1;
            }
            maxPossiblePosition += ILC.count(mDailyEarnings) + 1;
            if (position < maxPossiblePosition) {
                return VIEW_TYPE_DAILY_EARNING;
            }
        }

        if (showDelayedEarnings()) {
            if (position == 0 && !showHeaderView && !showSummary && !showDailyEarnings) {
                return VIEW_TYPE_DELAYED_EARNING_HEADER;
            } else if (position == 1 && xor(showHeaderView, showSummary) && !showDailyEarnings) {
                return VIEW_TYPE_DELAYED_EARNING_HEADER;
            } else if (position == 2 && showHeaderView && showSummary && !showDailyEarnings) {
                return VIEW_TYPE_DELAYED_EARNING_HEADER;
            }

            // The delayed title sits right after every row above it. For example, header only plus
            // 2 daily earnings puts it at 1 + 3 = 4.
            int potentialPosition = 0;
            if (showHeaderView) {
                potentialPosition++;
            }
            if (showSummary) {
                potentialPosition++;
            }
            if (showDailyEarnings) {
                potentialPosition += ILC.count(mDailyEarnings) + 1;
            }
            if (position == potentialPosition) {
                return VIEW_TYPE_DELAYED_EARNING_HEADER;
            } else if (position == 1 && !showHeaderView && !showSummary && !showDailyEarnings) {
                return VIEW_TYPE_DELAYED_EARNING;
            } else if (position == 2 && xor(showHeaderView, showSummary) && !showDailyEarnings) {
                return VIEW_TYPE_DELAYED_EARNING;
            } else if (position == 3 && showHeaderView && showSummary && !showDailyEarnings) {
                return VIEW_TYPE_DELAYED_EARNING;
            }

            int maxPossiblePosition = 0;
            if (showHeaderView) {
                maxPossiblePosition++;
            }
            if (showSummary) {
                maxPossiblePosition++;
            }
            if (showDailyEarnings) {
                maxPossiblePosition += ILC.count(mDailyEarnings) + 1;
            }
            // Positions after the delayed title are treated as delayed items.
            int headerPosition = maxPossiblePosition;
            maxPossiblePosition += ILC.count(mDelayedEarnings) + 1;
            if (position > headerPosition && position <= maxPossiblePosition) {
                return VIEW_TYPE_DELAYED_EARNING;
            }
        }

        return -1;
    }

    /**
     * Each non-empty list adds its rows plus one section title, and an empty list adds nothing,
     * which matches the show* checks used for layout. For example, header, summary, 3 daily and 2
     * delayed earnings give 2 + 4 + 3 = 9.
     */
    @Override public int getItemCount() {
        int count = 0;

        if (showHeaderView()) {
            count += 1;
        }
        if (showSummaryView()) {
            count += 1;
        }
        int dailyEarningsRowCount = ILC.count(mDailyEarnings);
        if (dailyEarningsRowCount > 0) {
            count += 1;
            count += dailyEarningsRowCount;
        }
        int delayedEarningsRowCount = ILC.count(mDelayedEarnings);
        if (delayedEarningsRowCount > 0) {
            count += 1;
            count += delayedEarningsRowCount;
        }

        return count;
    }

    /**
     * weeklyEarningInfo must be non-null, since its lists are read here. The setters only store
     * references, and nothing here tells the RecyclerView that the rows changed.
     */
    void setWeeklyEarningInfo(ISWeeklyEarningsInfo weeklyEarningInfo) {
        mWeeklyEarningsInfoVM = new ISWeeklyEarningsInfoViewModel(weeklyEarningInfo, mDateUtil, mLocale);
        setDailyEarnings(weeklyEarningInfo.getDailyEarnings());
        setDelayedEarnings(weeklyEarningInfo.getDelayedEarnings());
    }

    void setDailyEarnings(List<ISDailyEarning> dailyEarnings) {
        mDailyEarnings = dailyEarnings;
    }

    void setDelayedEarnings(List<ISDailyEarning> delayedEarnings) {
        mDelayedEarnings = delayedEarnings;
    }

    /**
     * Requiring the header first also guards the call on mWeeklyEarningsInfoVM against null.
     */
    private boolean showSummaryView() {
        return showHeaderView() && mWeeklyEarningsInfoVM.showSummary();
    }

    private boolean showHeaderView() {
        return mWeeklyEarningsInfoVM != null;
    }

    private boolean showDelayedEarnings() {
        return ILC.count(mDelayedEarnings) > 0;
    }

    private boolean showDailyEarnings() {
        return ILC.count(mDailyEarnings) > 0;
    }

    /**
     * The first daily item sits right after the top rows and the daily title, at position 1, 2 or
     * 3 depending on which top rows are shown. Summary without header cannot occur, so that case
     * isn't checked.
     */
    private boolean isFirstDailyEarning(int position) {
        boolean first = false;
        if (getItemViewType(position) == VIEW_TYPE_DAILY_EARNING) {
            if (!showHeaderView() && !showSummaryView() && position == 1) {
                first = true;
            } else if (showHeaderView() && !showSummaryView() && position == 2) {
                first = true;
            } else if (showHeaderView() && showSummaryView() && position == 3) {
                first = true;
            }
        }
        return first;
    }

    /**
     * The first delayed item is one past the delayed title, whose position is counted here the
     * same way as in getItemViewType.
     */
    private boolean isFirstDelayedEarning(int position) {
        boolean first = false;
        if (getItemViewType(position) == VIEW_TYPE_DELAYED_EARNING) {
            int potentialPosition = 0;
            if (showHeaderView()) {
                potentialPosition++;
            }
            if (showSummaryView()) {
                potentialPosition++;
            }
            if (showDailyEarnings()) {
                potentialPosition += ILC.count(mDailyEarnings) + 1;
            }
            if (position == potentialPosition + 1) {
                first = true;
            }
        }
        return first;
    }

    /**
     * Every call here passes two arguments, and with two inputs this is a plain exclusive or.
     */
    private boolean xor(boolean... inputs) {
        boolean result;
        if (inputs.length == 0) {
            result = inputs[0];
        } else if (inputs.length == 2){
            result = inputs[0] ^ inputs[1];
        } else {
            result = inputs[0] ^ inputs[1] ^ inputs[2] ^ (inputs[0] && inputs[1] && inputs[2]);
        }
        return result;
    }

    /**
     * isDecorated casts the parent's adapter to ISEarningsWeekAdapter to reach its private
     * first-row checks, so it can only be attached to a list using that adapter.
     */
    static class ISEarningWeekTopDividerItemDecoration extends ISDividerItemDecoration {

        ISEarningWeekTopDividerItemDecoration(Drawable divider) {
            super(divider);
        }

        @Override public boolean isDecorated(View view, RecyclerView parent) {
            // top divider is drawn only for the first daily earning and the first delayed earning
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
            ISEarningsWeekAdapter adapter = (ISEarningsWeekAdapter) parent.getAdapter();
            // Rows other than the first of each section get no divider. For those two rows, the
            // super call still makes the final decision.
            if (adapter.isFirstDailyEarning(viewHolder.getAdapterPosition()) || adapter.isFirstDelayedEarning(viewHolder.getAdapterPosition())) {
                return super.isDecorated(view, parent);
            } else {
                return false;
            }
        }
    }
}
