/*
 * Shows per-batch speed metrics in a vertical list. onCreate sets the layout, binds views, titles
 * the toolbar, then hookView builds the list and starts one request through the injected shopper
 * API server. The response data is wrapped in a presenter that is handed to the adapter on the
 * main thread, while the spinner is shown for the life of the request. Errors go to
 * ISLogThrowableAction, and the subscription is kept in mUiDisposables.
 */
package com.instacart.instashopper.v2.performance;

import android.graphics.drawable.Drawable;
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
import com.instacart.instashopper.v2.view.ISV;
import com.instacart.instashopper.v2.view.ItemDecorationEndOffset;
import com.instacart.instashopper.v2.view.ItemDecorationStartOffset;
import com.instacart.library.util.ILV;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ISPerfMetricsSpeedDataActivity extends ISBaseActivity {
	/**
	 * Package-visible so the generated view binder can assign them; they are null until
	 * ButterKnife.bind runs in onCreate.
	 */
	@Bind(R.id.is_perfMetrics_list) RecyclerView list;
	@Bind(R.id.is_perfMetrics_spinner) ProgressBar spinner;

	private ISPerfMetricsSpeedDataAdapter adapter;
	private ISPerfMetricsSpeedPresenter presenter;

	/**
	 * The qualifier selects the shopper API server binding; the generated inject adapter writes
	 * this field directly.
	 */
	@Inject @ServerShopperApi ISInstacartServer mShopperApiServer;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_performance_metrics);
		// Must follow setContentView so the ids resolve, and precede hookView, which dereferences
		// list and spinner.
		ButterKnife.bind(this);

		hookToolbar();
		hookView();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returning true lets the menu be shown without changing its items.
		return true;
	}

	private void hookView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		list.setLayoutManager(layoutManager);

		adapter = new ISPerfMetricsSpeedDataAdapter();
		list.setAdapter(adapter);

		Drawable dividerDrawable = ISV.getDrawable(this, R.drawable.divider);
		// A pixel offset from the standard padding dimension, used by the first two decorations.
		int paddingTop = getResources().getDimensionPixelOffset(R.dimen.is_padding_std);
		// Three decorations are added in this order: two built from the padding and one from the
		// divider drawable.
		list.addItemDecoration(new ItemDecorationStartOffset(paddingTop));
		list.addItemDecoration(new ItemDecorationEndOffset(paddingTop));
		list.addItemDecoration(new ItemDecorationEndOffset(dividerDrawable));

		// The subscribeOn nearest doOnSubscribe shows the spinner on the main thread; the presenter
		// is built off it, where the response arrives. Only the subscriber and doFinally run after
		// observeOn moves work to the main thread.
		Disposable disposable = mShopperApiServer.apiFactory(ISRetrofitEndpoint.class)
						.metricsSpeedDetail()
		        .map(ISBatchWithMetricsListResponse::getData)
						.map(batchWithMetricsData -> {
							// The same instance reaches the subscriber below, so the field and the
							// adapter share one presenter.
							presenter = new ISPerfMetricsSpeedPresenter(batchWithMetricsData);
							return presenter;
						})
		        .doOnSubscribe(subscription ->
				        ILV.setVisibility(spinner, true))
		        .subscribeOn(AndroidSchedulers.mainThread())
		        .subscribeOn(Schedulers.io())
		        .observeOn(AndroidSchedulers.mainThread())
		        .doFinally(() -> ILV.setVisibility(spinner, false))
				    .subscribe(presenterParam -> {
								      adapter.updateData(presenterParam);
								      // Needed because updateData only swaps the reference;
								      // without it the list keeps its old item count.
								      adapter.notifyDataSetChanged();
							      },
				               new ISLogThrowableAction(this, mUiDisposables));

		// Tracked with the activity's other UI subscriptions, the same set passed to the error
		// action.
		mUiDisposables.add(disposable);
	}

	private void hookToolbar() {
		String toolbarTitle = getString(R.string.is_perfMetrics_speedData_toolbarTitle);

		// Title display is turned on before the title is set from the string resource.
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle(toolbarTitle);
	}
}
