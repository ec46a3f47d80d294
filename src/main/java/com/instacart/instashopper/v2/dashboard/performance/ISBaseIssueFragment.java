/*
 * Base fragment that lists one performance metric's issues in a swipe-to-refresh list, with a
 * header cell above it, a list header, and a footer with tips and definition links. Subclasses
 * supply the fetch, the texts and the row binding, then refill mIssues and notify the adapter when
 * results arrive. hookInControls builds the views and starts a fetch with a progress dialog only
 * while mIssues is empty. A pull-to-refresh starts a fetch without the dialog. Taps on rows and
 * footer links go to the listener taken from the host activity in onAttach.
 */
package com.instacart.instashopper.v2.dashboard.performance;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.dashboard.ISHomeActivity;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.model.performance.ISShopperMetrics;
import com.instacart.instashopper.v2.model.performance.ISShopperMetricsContainer;
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.widget.ISSectionedAdapter;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class ISBaseIssueFragment<T extends Serializable> extends ISBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
                   View.OnClickListener,
                   AdapterView.OnItemClickListener {

    /**
     * Two-line row date: the short weekday name, a newline, then month/day without zero padding,
     * in a US locale. Subclasses may hide it with their own format.
     */
    protected static final DateFormat ROW_DATE_FORMAT = new SimpleDateFormat("E,\nM/d", Locale.US);

    /**
     * Host callbacks. onViewIssue receives the list item that was tapped.
     */
    public interface Listener<S extends Serializable> extends ISPerformanceFooterListener {
        void onViewIssue(S issueWrapper);
    }

    private SwipeRefreshLayout mRefreshLayout;
    private ListView mListView;

    /**
     * Handed to the adapter in hookInControls. Subclasses clear and refill it and then call
     * notifyDataSetChanged. While it is empty, building the views triggers a fetch.
     */
    protected final ArrayList<T> mIssues;

    /**
     * Null until the first fetch result arrives. Header filling and footer clicks are skipped
     * while it is null.
     */
    protected ISShopperMetricsContainer mContainer;
    protected Listener<T> mListener;
    protected OrderIssueAdapter<T> mAdapter;
    protected ISPerformanceHeaderCell mHeader;
    protected View mListHeader;


    public ISBaseIssueFragment() {
        mIssues = new ArrayList<>();
    }

    abstract protected void sendFetchPerformanceRequest(boolean isProgress);
    abstract protected String getHeaderMessage();
    abstract protected int getListHeaderText();
    abstract protected int getListHeaderTextUnknown();
    abstract protected int getListRowLayoutResId();
    abstract protected void hookInListRow(View row, T item);
    abstract protected CharSequence getSectionHeader(T issueWrapper);
    abstract protected String getTitle();
    abstract protected ISShopperMetrics.PerformanceMetricType getMetricType();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an ISHomeActivity, or this cast throws.
        mListener = ((ISHomeActivity)activity).getPerformanceListener();

    }

    @Override
    public void onPause() {
        super.onPause();
        ISV.clearSwipeRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped so that the fragment holds no reference to the activity once
        // detached.
        mListener = null;
    }

    @Override
    protected void hookInControls(View parent, Bundle savedInstanceState) {
        getActivity().setTitle(getTitle());
        mHeader = (ISPerformanceHeaderCell) parent.findViewById(R.id.fragment_accuracy_header);
        mListHeader = newListHeader();

        // When views are rebuilt after data has already arrived, the header is filled right away.
        // Otherwise the subclass fills it once the fetch returns.
        if (mContainer != null) {
            setHeader();
        }

        mAdapter = new OrderIssueAdapter<>(getActivity(), mIssues);
        mRefreshLayout = (SwipeRefreshLayout) parent.findViewById(R.id.fragment_accuracy_refreshlayout);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.is_carrot_green));
        mListView = (ListView) parent.findViewById(R.id.list_swiperefresh_list);

        // The header and footer are added before setAdapter, which older Android versions require
        // for header views.
        mListView.addHeaderView(mListHeader);
        mListView.addFooterView(newListFooter());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);

        // Issues kept from an earlier fetch are shown again without a new request.
        if (mIssues.isEmpty()) {
            sendFetchPerformanceRequest(true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_accuracy;
    }

    @Override
    public void hideProgressDialog() {
        super.hideProgressDialog();
        // This also stops the swipe spinner, so a refresh started by pulling ends through the same
        // hide call.
        mRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.tvTips:
                if (mContainer != null) {
                    mListener.onTipsSelected(getMetricType(), mContainer.getTips());
                }
                break;
            case R.id.tvDefinition:
                if (mContainer != null) {
                    mListener.onDefinitionSelected(getMetricType(), mContainer.getDefinition());
                }
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position counts header views. For example, with one header a tap at position 3
        // maps to adapter index 2. A footer tap gives an index equal to getCount and is rejected.
        int pos = position - mListView.getHeaderViewsCount();
        if (pos < 0 || pos >= mAdapter.getCount()) {
            return;
        }

        // Rows whose real position is negative do not map to an issue, so they open nothing.
        if (mAdapter.getRealPosition(pos) < 0) {
            return;
        }
        mListener.onViewIssue(mAdapter.getItem(pos));
    }


    @Override
    public void onRefresh() {
        // No progress dialog here, because the swipe spinner already shows progress.
        sendFetchPerformanceRequest(false);
    }


    protected View newListHeader() {
        View listHeader = View.inflate(getActivity(), R.layout.list_accuracy_header, null);
        TextView header = (TextView) listHeader.findViewById(R.id.tvListHeader);
        header.setText(getListHeaderText());
        return listHeader;
    }


    /**
     * Call only once mContainer is set, because getHeaderMessage implementations read it.
     */
    protected void setHeader() {
        mHeader.setText(getHeaderMessage());
    }

    protected View newListFooter() {
        ISPerformanceFooterCell listFooter = (ISPerformanceFooterCell) View.inflate(
                getActivity(), R.layout.cell_performance_footer, null);
        hookInListFooter(listFooter);
        return listFooter;
    }

    /**
     * Both footer links route back to onClick, and their labels are formatted with the screen
     * title.
     */
    protected void hookInListFooter(ISPerformanceFooterCell listFooter) {
        TextView tips = (TextView) listFooter.findViewById(R.id.tvTips);
        tips.setOnClickListener(this);
        tips.setText(getString(R.string.text_performance_tips, getTitle()));
        TextView definition = (TextView) listFooter.findViewById(R.id.tvDefinition);
        definition.setOnClickListener(this);
        definition.setText(getString(R.string.text_performance_definition, getTitle()));
    }

    protected boolean needsSectionHeaders() {
        return true;
    }

    /**
     * item is the entry after the header row (see hookInHeader) and may be null. In that case only
     * the colour and the 16dp top padding are applied.
     */
    protected void hookInSectionHeader(View row, T item) {
        TextView tv = (TextView) row.findViewById(R.id.tvHeader);
        if (item != null) {
            tv.setText(getSectionHeader(item));
        }
        tv.setTextColor(getResources().getColor(R.color.il__gray70));
        row.setPadding(
                row.getPaddingLeft(),
                ISV.fromDpToPx(getActivity(), 16),
                row.getPaddingRight(),
                row.getPaddingBottom()
        );
    }

    protected int getEmptyListText() {
        return R.string.text_none;
    }

    protected int getSectionHeaderLayoutResId() {
        return R.layout.section_header;
    }

    /**
     * Sectioned adapter that adds one placeholder row showing getEmptyListText when there are no
     * real items.
     */
    protected class OrderIssueAdapter<S extends T> extends ISSectionedAdapter<S> {
        /**
         * View type of the placeholder row. getViewTypeCount reserves one extra type for it.
         */
        protected static final int TYPE_EMPTY = 2;

        public OrderIssueAdapter(Context context, List<S> objects) {
            super(context, 0, objects);
        }

        @Override
        protected void setHeaderPositions() {
            // When a subclass turns section headers off, header positions are never computed.
            if (needsSectionHeaders()) {
                super.setHeaderPositions();
            }
        }

        @Override
        public int getCount() {
            // With zero real items, one extra slot is counted for the placeholder row.
            int count = super.getCount();
            if (isEmptyContent()) {
                count++;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // In the empty state, every position that is not a header renders as the placeholder.
            return isEmptyContent() && !isHeader(position)
                    ? TYPE_EMPTY
                    : super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount() + 1;
        }

        @Override
        protected int getHeaderLayoutId() {
            return getSectionHeaderLayoutResId();
        }

        @Override
        protected int getRowLayoutId() {
            return getListRowLayoutResId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            switch(getItemViewType(position)) {
                case TYPE_EMPTY:
                    // ListView recycles views per view type, so a non-null convertView here is
                    // already a placeholder TextView.
                    if (convertView == null) {
                        convertView = View.inflate(getContext(), R.layout.list_accuracy_empty_row, null);
                    }
                    TextView tv = (TextView) convertView;
                    tv.setText(getEmptyListText());
                    v = convertView;
                    break;
                default:
                    v = super.getView(position, convertView, parent);
                    break;
            }
            return v;
        }

        @Override
        protected void hookInHeader(int position, View header) {
            // A header binds to the item at position + 1, the first row of its section.
            ISBaseIssueFragment.this.hookInSectionHeader(header, getItem(position + 1));
        }

        @Override
        protected void hookInRow(int position, View row) {
            T issueWrapper = getItem(position);
            ISBaseIssueFragment.this.hookInListRow(row, issueWrapper);
        }

        @Override
        protected CharSequence getHeader(S position) {
            return ISBaseIssueFragment.this.getSectionHeader(position);
        }

        private boolean isEmptyContent() {
            return super.getRealCount() == 0;
        }

    }

}
