/*
 * Shows one leaderboard card in a RecyclerView. create inflates a table layout, and bindContent
 * sets the title and the description with the driver count, then rebuilds the driver rows.
 * boundRowCount carries the number of rows added from one bind to the next, so a recycled holder
 * removes exactly those before adding new ones.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISPerfMetricsVHLeaderboard extends RecyclerView.ViewHolder {

    @Bind(R.id.is_perfMetrics_title) TextView titleView;
    @Bind(R.id.is_perfMetrics_description) TextView descriptionView;

    private TableLayout containerTableView;
    private LayoutInflater inflater;
    /**
     * Zero before the first bind, so the first removeViews call removes nothing.
     */
    private int boundRowCount = 0;

    private ISPerfMetricsVHLeaderboard(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The cast requires the inflated layout's root to be a TableLayout.
        containerTableView = (TableLayout) itemView;
        inflater = LayoutInflater.from(containerTableView.getContext());
    }

    static RecyclerView.ViewHolder create(ViewGroup parent) {
        View itemView =  LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_perfmetrics_leaderboard, parent, false);

        return new ISPerfMetricsVHLeaderboard(itemView);
    }

    void bindContent(ISPerfMetricsCard card) {

        ISPerfLeaderboard leaderboard = card.leaderboard;

        titleView.setText(card.title);

        descriptionView.setText(descriptionView.getResources().getString(R.string.is_perfMetrics_speedDataLeaderboardCard_description, leaderboard.driversCount));

        // Rows from an earlier binding sit right after the table's first two children.
        containerTableView.removeViews(2, boundRowCount);
        // Counts every added row, separator included, so truncateIndex and driverIndex are table
        // row positions rather than driver positions.
        int addedRowIndex = 0;
        for (ISPerfLeaderboard.ISDriverShown driver : leaderboard.drivers) {

            // At the truncateIndex a separator row takes the place of the driver row
            if (((addedRowIndex == leaderboard.truncateIndex) && (leaderboard.truncateIndex > 0))) {

                TableRow row = (TableRow) inflater.inflate(R.layout.row_leaderboard_separator, containerTableView, false);
                containerTableView.addView(row, addedRowIndex++ + 2);
                continue;
            }

            // The row at position driverIndex gets its own layout; every other driver row uses the
            // standard one.
            TableRow row = addedRowIndex == leaderboard.driverIndex
                    ? (TableRow) inflater.inflate(R.layout.row_leaderboard_you, containerTableView, false)
                    : (TableRow) inflater.inflate(R.layout.row_leaderboard_std, containerTableView, false);

            TextView column1View = (TextView)row.findViewById(R.id.is_leaderBoard_column1);
            TextView column2View = (TextView)row.findViewById(R.id.is_leaderBoard_column2);
            TextView column3View = (TextView)row.findViewById(R.id.is_leaderBoard_column3);

            column1View.setText(String.valueOf(driver.rank));
            column2View.setText(driver.shopperName);
            column3View.setText(driver.shopperSpeed);

            containerTableView.addView(row, addedRowIndex++ + 2);
        }
        boundRowCount = addedRowIndex;
    }

}
