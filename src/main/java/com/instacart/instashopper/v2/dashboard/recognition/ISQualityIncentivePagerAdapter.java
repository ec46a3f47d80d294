/*
 * Supplies a two-page ViewPager in which page i is a vertical RecyclerView showing payloads[i].
 * Each page builds its own RatingsAdapter, which places fixed rows (average header, then on page 0
 * a last-week row and possibly a bonus row, then a section header when five-star reviews exist)
 * ahead of one row per review. The same adapter answers the divider decoration's questions about
 * insets and lines, and an anonymous decoration adds extra bottom space to the first and last
 * rows. The bonus row appears only on page 0 for a full-service driver and sends its clicks to the
 * Listener.
 */
package com.instacart.instashopper.v2.dashboard.recognition;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.model.ISDriverPresenter;
import com.instacart.instashopper.v2.model.recognitions.ISRatingsPayload;
import com.instacart.instashopper.v2.model.recognitions.ISRecognition;
import com.instacart.instashopper.v2.widget.ISDividerWithMarginDecorator;
import com.instacart.library.util.ILT;

public class ISQualityIncentivePagerAdapter extends PagerAdapter {
    /**
     * Receives clicks on the bonus row; the pager hands it unchanged to every page's
     * RatingsAdapter.
     */
    public interface Listener {
        void onBonusClick();
    }

    /**
     * Page 0 is this week and page 1 the last three months; instantiateItem reads
     * payloads[position], so the array needs at least two entries.
     */
    public static final int PAGE_COUNT = 2;

    private final Resources mResources;
    private final ISRatingsPayload[] mPayloads;
    private final ISDriver mDriver;
    private final Listener mListener;

    public ISQualityIncentivePagerAdapter(Resources resources, ISRatingsPayload[] payloads, ISDriver driver, Listener listener) {
        mResources = resources;
        mPayloads = payloads;
        mDriver = driver;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Reporting every page as gone makes the ViewPager destroy and rebuild its pages on
     * notifyDataSetChanged, so each rebuilt page gets a fresh RatingsAdapter.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Context context = container.getContext();
        // Only page 0 is built in this-week mode, and the full-service flag is recomputed from the
        // driver each time a page is created.
        final RatingsAdapter adapter = new RatingsAdapter(context.getResources(), mPayloads[position], position == 0, new ISDriverPresenter(mDriver).isFullService(), mListener);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        final RecyclerView recyclerView = new RecyclerView(container.getContext());
        // Offsets are computed per row: row 0 of page 0 gets one standard padding below it, and
        // the adapter's last row gets four. With a padding of 16 px the last row would get 64 px
        // below it.
        recyclerView.addItemDecoration(new ISDividerWithMarginDecorator(context, adapter) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int i = parent.getChildAdapterPosition(view);
                // On page 0 row 0 takes this branch even when it is also the last row, so in that
                // case it gets the single padding, not four.
                if (position == 0 && i == 0) {
                    outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.is_padding_std);
                } else if (adapter.getItemCount() - 1 == parent.getChildAdapterPosition(view)) {
                    outRect.bottom = 4 * view.getResources().getDimensionPixelSize(R.dimen.is_padding_std);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
        // The RecyclerView itself is the page object returned below, which is why isViewFromObject
        // compares by identity and destroyItem casts the object back to View.
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Positions other than 0 and 1 fall back to the base PagerAdapter title.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mResources.getString(R.string.is_this_week);

            case 1:
                return mResources.getString(R.string.is_last_3months);

            default:
                return super.getPageTitle(position);
        }
    }

    /**
     * Row positions are fixed: a count of leading rows from getPreRatingsRows, then one row per
     * five-star review. It also implements the divider callbacks so the decoration can ask about
     * margins and lines per position.
     */
    private static class RatingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements ISDividerWithMarginDecorator.DividerAdapter {
        /**
         * View type ids; only their being distinct matters to RecyclerView.
         */
        private static final int ROWTYPE_ROW = 0;
        private static final int ROWTYPE_SECTION_HEADER = 1;
        private static final int ROWTYPE_HEADER = 2;
        private static final int ROWTYPE_BONUS = 3;
        private static final int ROWTYPE_LAST_WEEK = 4;

        private final Resources mResources;
        private final ISRatingsPayload mPayload;
        private final boolean mThisWeek;
        private final boolean mFullService;
        private final Listener mListener;

        public RatingsAdapter(Resources resources, ISRatingsPayload payload, boolean thisWeek, boolean fullService, final Listener listener) {
            mResources = resources;
            mPayload = payload;
            mThisWeek = thisWeek;
            mFullService = fullService;
            mListener = listener;
        }

        /**
         * This week with bonus: 0 header, 1 last week, 2 bonus, 3 section header, 4 onward
         * reviews. This week without bonus: 0 header, 1 last week, 2 section header, 3 onward
         * reviews. Other tab: 0 header, 1 section header, 2 onward reviews. When there are no
         * reviews, getItemCount stops before the section header position, so it is never
         * requested.
         */
        @Override
        public int getItemViewType(int position) {
            if (mThisWeek) { //first tab
                if (position == 0) {
                    return ROWTYPE_HEADER;
                } else if (position == 1) {
                    return ROWTYPE_LAST_WEEK;
                } else if (position == 2) {
                    return isShowBonus() ? ROWTYPE_BONUS : ROWTYPE_SECTION_HEADER;
                } else if (position == 3 && isShowBonus()) {
                    return ROWTYPE_SECTION_HEADER;
                } else {
                    return ROWTYPE_ROW;
                }
            }
            else { //second tab
                if (position == 0) {
                    return ROWTYPE_HEADER;
                }
                else if (position == 1) {
                    return ROWTYPE_SECTION_HEADER;
                }
                else {
                    return ROWTYPE_ROW;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case ROWTYPE_SECTION_HEADER:
                    final View view = View.inflate(parent.getContext(), R.layout.list_ratings_sectionheader, null);
                    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT));
                    return new SectionHeaderViewHolder(view);

                case ROWTYPE_HEADER: {
                    return HeaderViewHolder.create(parent);
                }

                case ROWTYPE_BONUS: {
                    return BonusViewHolder.create(parent);
                }

                case ROWTYPE_LAST_WEEK: {
                    return LastWeekViewHolder.create(parent);
                }

                case ROWTYPE_ROW:
                default:
                    return RatingViewHolder.create(parent);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case ROWTYPE_ROW: {
                    final RatingViewHolder rVH = (RatingViewHolder) holder;
                    // Subtracting the leading rows maps a list position to a review index; this
                    // week with bonus has four leading rows, so position 4 shows review 0.
                    rVH.bind(mPayload.getFiveStars().get(position - getPreRatingsRows()));
                    break;
                }

                case ROWTYPE_SECTION_HEADER: {
                    final SectionHeaderViewHolder sHVH = (SectionHeaderViewHolder) holder;
                    sHVH.textView.setText(R.string.text_fivestar_reviews);
                    break;
                }

                case ROWTYPE_HEADER: {
                    final HeaderViewHolder rVH = (HeaderViewHolder) holder;
                    rVH.bind(mPayload, mThisWeek);
                    break;
                }

                case ROWTYPE_BONUS: {
                    final BonusViewHolder rVH = (BonusViewHolder) holder;
                    rVH.bind(mListener);
                    break;
                }

                case ROWTYPE_LAST_WEEK: {
                    final LastWeekViewHolder rVH = (LastWeekViewHolder) holder;
                    rVH.bind(mPayload);
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null review list counts as zero rows, leaving only the leading rows.
            final int ratingsCount = mPayload.getFiveStars() == null ? 0 : mPayload.getFiveStars().size();
            return getPreRatingsRows() + ratingsCount;
        }

        /**
         * Positions from 2 up to the second-to-last row get a standard left inset; the first two
         * rows and the last row get none. With 7 rows, positions 2 to 5 are inset.
         */
        @Override
        public int getMarginLeft(int position) {
            if (position > 1 && position < (getItemCount() - 1)) {
                return mResources.getDimensionPixelSize(R.dimen.is_padding_std);
            } else {
                return 0;
            }
        }

        /**
         * Only the last-week row gets a line above it.
         */
        @Override
        public boolean needsDividerTop(int position) {
            return getItemViewType(position) == ROWTYPE_LAST_WEEK;
        }

        /**
         * Every row gets a bottom line except position 2 when the bonus is shown, which is the
         * bonus row itself; on the other tab this is always true.
         */
        @Override
        public boolean needsDividerBottom(int position) {
            return position != 2 || !isShowBonus();
        }

        /**
         * Example: this week, full service, with reviews gives 1 + 1 + 1 + 1 = 4; the other tab
         * with no reviews gives 1.
         */
        private int getPreRatingsRows() {
            return 1 /* the header row (avg rating) */
                    + (isShowBonus() ? 1 : 0) /* bonus row */
                    + (ILT.isEmpty(mPayload.getFiveStars()) ? 0 : 1) /* section header */
                    + (mThisWeek ? 1 : 0); /* the last week row */
        }

        /**
         * The bonus is limited to the this-week page and to full-service drivers.
         */
        private boolean isShowBonus() {
            return mThisWeek && mFullService;
        }
    }

    /**
     * The inflated layout's root must be an ISQualityIncentiveHeaderView, since the constructor
     * casts the item view to it.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ISQualityIncentiveHeaderView mHeaderView;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            mHeaderView = (ISQualityIncentiveHeaderView) itemView;
        }

        public void bind(ISRatingsPayload payload, boolean thisWeek) {
            mHeaderView.bind(payload, thisWeek);
        }

        static HeaderViewHolder create(ViewGroup parent) {
            final View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.is_qualityincentive_headerview, parent, false);
            return new HeaderViewHolder(v);
        }
    }

    /**
     * The inflated section header layout's root must be a TextView, since the constructor casts
     * the item view to it.
     */
    private static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }
    }

    static class RatingViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.is_qualityIncentiveRow_comment)
        TextView mCommentTextView;
        @Bind(R.id.is_qualityIncentiveRow_when)
        TextView mWhenTextView;

        private RatingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final ISRecognition recognition) {
            // The comment text is shown inside literal double quotes; a null comment formats as
            // the word null.
            mCommentTextView.setText(String.format("\"%s\"", recognition.getComments()));
            // A null delivery time clears the field; otherwise it shows today, yesterday, a
            // weekday or a short date from ISRecognitionAdapter.getDateString.
            mWhenTextView.setText(recognition.getDeliveredAt() == null ? null : ISRecognitionAdapter.getDateString(itemView.getContext(), recognition.getDeliveredAt()));
        }

        static RatingViewHolder create(ViewGroup parent) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_qualityincentive_rowview, parent, false);
            return new RatingViewHolder(v);
        }
    }

    static class BonusViewHolder extends RecyclerView.ViewHolder {

        private BonusViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final Listener listener) {
            // Each bind replaces the row's click listener with one that calls the given listener.
            itemView.setOnClickListener(v -> listener.onBonusClick());
        }

        static BonusViewHolder create(ViewGroup parent) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_qualityincentive_bonusview, parent, false);
            return new BonusViewHolder(v);
        }
    }

    static class LastWeekViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.is_qualityIncentiveLastWeek_period)
        TextView mPeriodTextView;
        @Bind(R.id.is_qualityIncentiveLastWeek_average)
        TextView mAverageTextView;

        private LastWeekViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final ISRatingsPayload payload) {
            // An average of zero is shown as the pending text, others with two decimals, so 4.8567
            // becomes 4.86.
            mAverageTextView.setText(payload.getAveragePrevStarRating() == 0 ? mAverageTextView.getResources().getString(R.string.text_pending)
                    : String.format("%.2f", payload.getAveragePrevStarRating()));
            // Only the end date is checked; when it is null the period view keeps whatever text it
            // already had.
            if (payload.getPrevWeekEndDate() != null) {
                mPeriodTextView.setText(String.format("(%s - %s)", payload.getPrevWeekStartDate(), payload.getPrevWeekEndDate()));
            }
        }

        /**
         * Inflating against the parent without attaching gives the row the parent's layout params
         * and leaves attaching to the RecyclerView.
         */
        static LastWeekViewHolder create(ViewGroup parent) {
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.is_qualityincentive_lastweekview, parent, false);
            return new LastWeekViewHolder(v);
        }
    }
}
