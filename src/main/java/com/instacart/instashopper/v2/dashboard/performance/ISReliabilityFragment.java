/*
 * Lists reliability incidents. sendFetchPerformanceRequest fires the reliability request, and the
 * result comes back through the Otto subscriber. On success, onIssuesFetched replaces mIssues,
 * then updates the adapter, the header message and the final-warning line. Because
 * hasReliabilityIncidentsV2 returns true, the incident path is taken everywhere: rows come
 * straight from the container, section headers are off, taps are ignored, and the header text
 * comes from the metrics presenter.
 */
package com.instacart.instashopper.v2.dashboard.performance;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.performance.ISOrderIssue;
import com.instacart.instashopper.v2.model.performance.ISReliabilityIncident;
import com.instacart.instashopper.v2.model.performance.ISShiftWithMetrics;
import com.instacart.instashopper.v2.model.performance.ISShopperMetrics;
import com.instacart.instashopper.v2.model.performance.ISShopperMetricsContainer;
import com.instacart.instashopper.v2.model.presenter.ISShopperMetricsPresenter;
import com.instacart.instashopper.v2.network.performance.ISFetchPerformanceResponse;
import com.instacart.library.util.ILV;
import com.squareup.otto.Subscribe;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ISReliabilityFragment extends ISBaseIssueFragment<ISReliabilityIncident> {

    /**
     * Hides the base format with a one-line label. hookInListRow uses this one.
     */
    protected static final DateFormat ROW_DATE_FORMAT = new SimpleDateFormat("E, M/d", Locale.US);

    /**
     * Returns true unconditionally, so every check on it below takes the incident branch.
     */
    private boolean hasReliabilityIncidentsV2() {
        return true;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.text_reliability);
    }

    @Override
    protected ISShopperMetrics.PerformanceMetricType getMetricType() {
        return ISShopperMetrics.PerformanceMetricType.Reliability;
    }

    /**
     * Otto calls this for each fetch response. The progress dialog and the swipe spinner end on
     * both success and failure.
     */
    @Subscribe
    public void onFetchPerformanceResponse(ISFetchPerformanceResponse response) {
        hideProgressDialog();

        if (response.isSuccess()) {
            onIssuesFetched(response.getData());
        } else {
            handleError(response);
        }
    }

    @Override
    protected void sendFetchPerformanceRequest(boolean isProgress) {
        if (isProgress) {
            // A pull-to-refresh passes false, because the swipe spinner already shows progress.
            showProgressDialog();
        }

        getApiService().createFetchPerformanceReliabilityRequest().execute();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With the flag true, row taps do nothing.
        if (!hasReliabilityIncidentsV2()) {
            super.onItemClick(adapterView, view, position, id);
        }
    }

    @Override
    protected boolean needsSectionHeaders() {
        return !hasReliabilityIncidentsV2();
    }


    protected void onIssuesFetched(ISShopperMetricsContainer metricsContainer) {
        // The container is stored first, because setHeader and refreshListHeader both read it.
        mContainer = metricsContainer;
        // Clearing first makes a refresh replace the list rather than append to it.
        mIssues.clear();

        if (hasReliabilityIncidentsV2()) {
            mIssues.addAll(metricsContainer.getReliabilityIncidents());
        } else {
            for (ISShiftWithMetrics shift : metricsContainer.getShifts()) {
                for (ISOrderIssue issue : shift.getOrderIssues()) {
                    mIssues.add(new ISReliabilityIssueWrapper(shift, issue));
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        setHeader();
        refreshListHeader();
    }


    @Override
    protected int getListHeaderText() {
        return R.string.text_recent_incidents;
    }

    @Override
    protected int getListHeaderTextUnknown() {
        return R.string.text_reliability_listheaderunknown;
    }

    @Override
    protected String getHeaderMessage() {
        // Reads mContainer, so it may run only after a fetch has succeeded.
        return hasReliabilityIncidentsV2()
                ? new ISShopperMetricsPresenter(
                        getDbApi().getDriver(),
                        getResources(),
                        mContainer.getShopperMetrics()
                    ).getRemainingIncidentsString(false)
                : getString(
                        R.string.format_incidents,
                        mContainer.getShopperMetrics().getReliabilityIncidents()
                );
    }

    /**
     * Left empty, because section headers are off while the flag is true.
     */
    @Override
    protected void hookInSectionHeader(View row, ISReliabilityIncident item) {

    }

    @Override
    protected int getSectionHeaderLayoutResId() {
        return R.layout.section_header_reliability;
    }

    @Override
    protected CharSequence getSectionHeader(ISReliabilityIncident issueWrapper) {
        return "";
    }

    @Override
    protected void hookInListRow(View row, ISReliabilityIncident issueWrapper) {
        ((TextView)row.findViewById(R.id.tvDate)).setText(ROW_DATE_FORMAT.format(issueWrapper.getShiftStartsAt()));
        ((TextView)row.findViewById(R.id.tvIncident)).setText(issueWrapper.getKind());
        // Incident rows get a plain white background.
        if (hasReliabilityIncidentsV2()) {
            row.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    protected int getListRowLayoutResId() {
        return R.layout.list_reliability_row;
    }

    private void refreshListHeader() {
        // The warning shows once the count reaches the allowed number. For example, 3 incidents
        // with 3 allowed shows it, while 2 with 3 allowed hides it.
        boolean showWarning = mContainer.getShopperMetrics().getT30ReliabilityIncidents() >=
                mContainer.getShopperMetrics().getT30ReliabilityIncidentsAllowed();
        ILV.setVisibility(mListHeader.findViewById(R.id.tvFinalWarning), showWarning);
    }

}
