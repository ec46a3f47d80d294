/*
 * Screen for choosing why an order item is being replaced or refunded. The list shows a header and
 * then one row per FlagReasonForReplacement value, each with a label and description. Tapping a
 * row stores that reason on the order item and opens the replacement screen for a result. An
 * availability warning appears when last-day found rate exceeds the threshold. An orientation view
 * model starts in onStart unless the "item_replacement" orientation is completed, and it receives
 * saved state and activity results.
 */
package com.instacart.instashopper.v2.item;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISItemAvailabilityRate;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.orientation.ISOrientationBSParentActivityVM;
import com.instacart.instashopper.v2.orientation.ISOrientationCompletedRepoApi;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISReplaceReasonActivity extends ISBaseItemActivity implements AdapterView.OnItemClickListener {

    /**
     * Compared with a strict greater-than, so a found rate of exactly 0.8 shows no warning.
     */
    private static final double FOUND_THRESHOLD = 0.8;
    private ListView mListView;
    /**
     * This initial instance is replaced in onCreate by the one from ViewModelProviders, which
     * survives configuration changes.
     */
    private ISOrientationBSParentActivityVM bsPresenter = new ISOrientationBSParentActivityVM();
    @Inject ISOrientationCompletedRepoApi orientationCompletedRepoApi;

    private static int getLabelResource(ISOrderItem.FlagReasonForReplacement reason) {
        switch (reason) {
            case out_of_stock: return R.string.text_replreason_outofstock;
            case not_carried: return R.string.text_replreason_notcarried;
            case poor_quality: return R.string.text_replreason_poorquality;
            case changed_mind: return R.string.text_replreason_changedmind;
            // Returns 0 for any reason value not listed.
            default: return 0;
        }
    }

    private static int getDescriptionResource(ISOrderItem.FlagReasonForReplacement reason) {
        switch (reason) {
            case out_of_stock: return R.string.text_replreason_outofstock_desc;
            case not_carried: return R.string.text_replreason_notcarried_desc;
            case poor_quality: return R.string.text_replreason_poorquality_desc;
            case changed_mind: return R.string.text_replreason_changedmind_desc;
            default: return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_replace_reason);
        ((TextView) findViewById(R.id.tvIcon)).setTypeface(getFontUtil().getFontAwesomeTypeface());

        setTitle(R.string.text_replace_orrefund);

        ReplaceReasonAdapter adapter = new ReplaceReasonAdapter(this);
        mListView = (ListView) findViewById(R.id.listView);
        mListView.addHeaderView(newHeader());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        // May call finish when the order item is missing; the rest of onCreate still runs.
        boolean shouldShowWarning = shouldShowWarning();
        ILV.setVisibility(findViewById(R.id.layoutWarning), shouldShowWarning);
        if (shouldShowWarning) {
            ((TextView) findViewById(R.id.tvWarning)).setText(getWarningSpannable());
        }

        bsPresenter = ViewModelProviders.of(this).get(ISOrientationBSParentActivityVM.class);
        bsPresenter.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The orientation is shown only until "item_replacement" is marked completed.
        if (!orientationCompletedRepoApi.hasCompletedOrientation("item_replacement")) {
            bsPresenter.start(this,
                    "item_replacement",
                    ISAnalyticsDataBuilder.forTracking("--only used for passing---")
                            .with("batch_id",mBatchId)
                            .with("order_item_id",mOrderItemId).build());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bsPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        bsPresenter.onActivityResult(requestCode);
    }

    @Override
    protected int getHomeAsUpIndicatorResId() {
        return R.drawable.is_close_black;
    }

    @Override
    public void finish() {
        super.finish();
        ISActivityUtil.setAnimNothingAndBottom(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // list positions include the header rows
        int index = position - mListView.getHeaderViewsCount();
        // A tap on the header gives a negative index and is ignored. Indexes map to enum ordinals
        // because the adapter is built from values() in the same order. Example: with one header,
        // position 3 gives index 2, which is values()[2].
        if (index >= 0) {
            getOrderItem().setReplacementReason(ISOrderItem.FlagReasonForReplacement.values()[index].toString());

            // This overload takes the screen class returned by ISActivityUtil.
            startActivity(ISActivityUtil.getItemReplacementActivity(this, getOrderItem(), mBatchId));
        }
    }


    private void startActivity(Class<? extends ISBaseActivity> cls) {
        // Request code 25; the result arrives in onActivityResult, which forwards it to
        // bsPresenter.
        ISActivityUtil.startActivityForResult(this, cls, mBatchId, mOrderItemId, 25);
        ISActivityUtil.setAnimRightAndNothing(this);
    }

    private CharSequence getWarningSpannable() {
        ISItemAvailabilityRate availabilityRate = getOrderItem().getItem().getItemAvailabilityRate();
        // The found count is the rate times the total, truncated by the cast; for example, 0.85 ×
        // 20 = 17.
        int foundCount = (int) (availabilityRate.getFoundRateLastDay() * availabilityRate.getTotalCountLastDay());
        int totalCount = availabilityRate.getTotalCountLastDay();

        // The format string is rendered as HTML, so it may carry markup.
        return Html.fromHtml(getString(R.string.format_itemavailability_warning, foundCount, totalCount));
    }

    private boolean shouldShowWarning() {
        boolean flag = false;

        ISOrderItem orderItem = getOrderItem();
        if (orderItem == null) {
            finish();
        } else {
            ISItemAvailabilityRate itemAvailabilityRate = orderItem.getItem().getItemAvailabilityRate();
            // A null availability rate means no warning.
            flag = itemAvailabilityRate != null && itemAvailabilityRate.getFoundRateLastDay() > FOUND_THRESHOLD;
        }

        return flag;
    }

    private View newHeader() {
        return View.inflate(this, R.layout.list_replacereason_header, null);
    }

    private static class ReplaceReasonAdapter extends ArrayAdapter<ISOrderItem.FlagReasonForReplacement> {

        public ReplaceReasonAdapter(Context context) {
            // Resource 0 is passed because getView inflates its own rows.
            super(context, 0, ISOrderItem.FlagReasonForReplacement.values());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and only the texts are reset.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.list_2line_row, null);
            }

            ISOrderItem.FlagReasonForReplacement reason = getItem(position);

            ((TextView) convertView.findViewById(R.id.tv1)).setText(getLabelResource(reason));
            ((TextView) convertView.findViewById(R.id.tv2)).setText(getDescriptionResource(reason));

            return convertView;
        }
    }
}
