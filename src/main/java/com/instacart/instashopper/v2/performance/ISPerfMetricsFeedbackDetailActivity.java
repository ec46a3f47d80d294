/*
 * Screen that loads the shopper's order-issue feedback and shows it in a list. onCreate sets the
 * layout, binds the views, then sets up the toolbar title and the list. hookView attaches an
 * adapter, requests the feedback detail from the shopper API, shows a spinner while the request
 * runs, and pushes the resulting order issues into the adapter. The subscription is added to the
 * base activity's mUiDisposables.
 */
package com.instacart.instashopper.v2.performance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.network.ISInstacartServer;
import com.instacart.instashopper.v2.network.ISRetrofitEndpoint;
import com.instacart.instashopper.v2.network.ServerShopperApi;
import com.instacart.instashopper.v2.util.ISLogThrowableAction;
import com.instacart.library.util.ILV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ISPerfMetricsFeedbackDetailActivity extends ISBaseActivity {
    @Bind(R.id.is_perfMetrics_list) RecyclerView list;
    @Bind(R.id.is_perfMetrics_spinner) ProgressBar spinner;
    /**
     * Injected by the matching InjectAdapter before use. The qualifier picks which
     * ISInstacartServer binding is supplied.
     */
    @ServerShopperApi @Inject ISInstacartServer mShopperApiServer;

    private ISPerfMetricsFeedbackDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_metrics);
        // Binding must come after setContentView so the ids resolve, and before hookView, which
        // uses list and spinner.
        ButterKnife.bind(this);
        hookToolbar();
        hookView();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true lets the menu be shown without changing it.
        return true;
    }

    private void hookView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);

        adapter = new ISPerfMetricsFeedbackDetailAdapter();
        list.setAdapter(adapter);

        // map casts each response to the feedback-detail response type and takes its order-issue
        // list. The main-thread subscribeOn sitting directly below doOnSubscribe makes the spinner
        // show on the main thread. Results are observed on the main thread. doFinally hides the
        // spinner after success, error or disposal.
        Disposable s = mShopperApiServer.apiFactory(ISRetrofitEndpoint.class).metricsFeedbackDetail()
                .map(response -> ((ISPerfMetricsFeedbackDetailResponse)response).getData())
                .doOnSubscribe(subscription -> ILV.setVisibility(spinner, true))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> ILV.setVisibility(spinner, false))
                .subscribe(orderIssues -> {
                    // This adapter's updateData does not notify the list, so the full refresh
                    // right after it is what redraws the row.
                    adapter.updateData(orderIssues);
                    adapter.notifyDataSetChanged();
                }, new ISLogThrowableAction(this,mUiDisposables));
        // Adding the subscription to the base class's container makes that container the owner of
        // its disposal.
        mUiDisposables.add(s);
    }

    private void hookToolbar() {
        String toolbarTitle = getString(R.string.is_perfMetrics_feedbackDetail_toolbarTitle);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(toolbarTitle);


    }
}
