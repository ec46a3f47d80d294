/*
 * Renders speed metrics from a presenter: the item count comes from the presenter, and each row
 * asks it for the batches at its position. A row shows a date header from the first batch and one
 * inflated order card per batch, with store, picking and checkout speeds. Every position reports
 * the header view type, so all rows use one holder layout. Each holder gets its Locale injected
 * when it is built.
 */
package com.instacart.instashopper.v2.performance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.performance.ISBatchWithMetrics;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.util.ILDateUtil;
import com.instacart.library.util.ILT;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class ISPerfMetricsSpeedDataAdapter
		extends RecyclerView.Adapter<ISPerfMetricsSpeedDataAdapter.ISPerfMetricsSpeedDataVH> {
	private static final int VIEW_TYPE_SPEED_DATA_HEADER = 1;
	private static final int VIEW_TYPE_SPEED_DATA_DETAIL = 2;

	/**
	 * Null until updateData; getItemCount then returns 0, so onBindViewHolder is never asked to
	 * bind against a null presenter.
	 */
	private ISPerfMetricsSpeedPresenter presenter;

	@Override public ISPerfMetricsSpeedDataVH onCreateViewHolder(ViewGroup parent, int viewType) {
		// The viewType argument is ignored; every holder inflates the same layout.
		return ISPerfMetricsSpeedDataVH.create(parent);
	}

	@Override public void onBindViewHolder(ISPerfMetricsSpeedDataVH holder, int position) {
		holder.bindContent(position, presenter);
	}

	@Override public int getItemViewType(int position) {
		return VIEW_TYPE_SPEED_DATA_HEADER;
	}

	@Override public int getItemCount() {
		return presenter == null ? 0 : presenter.getItemCount();
	}

	/**
	 * Only swaps the reference; callers must notify the adapter afterwards, as the activity does.
	 */
	void updateData(ISPerfMetricsSpeedPresenter presenter) {
		this.presenter = presenter;
	}

	static class ISPerfMetricsSpeedDataVH extends RecyclerView.ViewHolder {
		@Bind(R.id.is_perfMetrics_speedDetail_header) TextView speedDetailHeader;
		@Bind(R.id.is_perfMetrics_speedDetail_container) LinearLayout speedDetailContainer;

		/**
		 * Set by ISDaggerUtil.inject in the constructor and used for both the header and the card
		 * time formats.
		 */
		@Inject Locale locale;

		/**
		 * Taken from the parent's context and reused to inflate order cards and line-item rows.
		 */
		private LayoutInflater inflater;

		ISPerfMetricsSpeedDataVH(LayoutInflater inflater, View itemView) {
			super(itemView);
			this.inflater = inflater;
			ButterKnife.bind(this, itemView);
			// Runs after the views are bound; bindContent needs both the views and the locale.
			ISDaggerUtil.inject(this);
		}

		static ISPerfMetricsSpeedDataVH create(ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// attachToRoot is false because the RecyclerView attaches the item view itself.
			View itemView = inflater.inflate(R.layout.item_perfmetrics_speeddetail, parent, false);

			return new ISPerfMetricsSpeedDataVH(inflater, itemView);
		}

		void bindContent(int position, ISPerfMetricsSpeedPresenter presenter) {
			List<ISBatchWithMetrics> batches = presenter.getItems(position);
			LinearLayout orderCardView;

			// On an empty batch list, the header and container keep whatever this holder showed
			// before.
			if (!ILT.isEmpty(batches)) {
				Date assignedAt = batches.get(0).getAssignedAt();

				// The header uses the first batch's assigned time in UTC, formatted as weekday,
				// abbreviated month and day of month.
				speedDetailHeader.setText(ILDateUtil
						                          .getDateAsString(assignedAt, "EEE, MMM d", TimeZone.getTimeZone("UTC"),
						                                           locale));
				// Holders are recycled, so the previous row's cards are cleared; without this,
				// cards would pile up.
				speedDetailContainer.removeAllViews();

				int batchDetailCount = batches.size();
				for (int i = 0; i < batchDetailCount; i++) {
					ISBatchWithMetrics batch = batches.get(i);
					orderCardView = (LinearLayout) inflater
							.inflate(R.layout.view_order_card, speedDetailContainer, false);
					populateOrderDetailsFor(batch, orderCardView);

					// With three cards, the first gets a 5 px bottom margin, the middle gets 5 px
					// top and bottom, and the last gets a 5 px top; a single card keeps its layout
					// margins.
					if (i != 0) {
						reduceBottomMargin(orderCardView);
					}
					if (i != batchDetailCount - 1) {
						reduceTopMargin(orderCardView);
					}

					speedDetailContainer.addView(orderCardView);
				}
			}
		}

		/**
		 * Fills the card's warehouse name and address, the assigned time in the device's default
		 * zone, and the store speed. It then appends two inflated rows for picking speed and
		 * checkout speed.
		 */
		private void populateOrderDetailsFor(ISBatchWithMetrics batch, LinearLayout orderCardView) {
			TextView warehouseNameView = (TextView) orderCardView
					.findViewById(R.id.is_orderCard_warehouseName);
			warehouseNameView.setText(batch.getWarehouseLocation().getName());

			TextView warehouseLocationView = (TextView) orderCardView
					.findViewById(R.id.is_orderCard_warehouseLocation);
			warehouseLocationView.setText(batch.getWarehouseLocation().getAddress());

			TextView ordertime = (TextView) orderCardView.findViewById(R.id.is_orderCard_time);
			ordertime.setText(
					ILDateUtil.getDateAsString(batch.getAssignedAt(), "h:mm a", TimeZone.getDefault(),
					                           locale));

			// These ids resolve to the card's own key/value pair; the inflated rows below carry
			// their own pair with the same ids.
			TextView lineItemKey = (TextView) orderCardView.findViewById(R.id.is_lineItem_key);
			lineItemKey.setText(R.string.is_perfMetrics_speedDataCard_storeSpeed);

			TextView storeSpeedValue = (TextView) orderCardView.findViewById(R.id.is_lineItem_value);
			// totalSpi is boxed to serve as the format argument of the store-speed string
			// resource.
			String speedPerItem = storeSpeedValue.getResources().getString(
					R.string.is_perfMetrics_speedDataCard_storeSpeed_value,
					Integer.valueOf(batch.getMetrics().getTotalSpi()));
			storeSpeedValue.setText(speedPerItem);

			LinearLayout lineItemsContainer = (LinearLayout) orderCardView
					.findViewById(R.id.is_orderCard_lineItems);
			// Inflated against the container for layout params, but not attached until addView.
			View lineItemContainerView = inflater
					.inflate(R.layout.view_lineitem, lineItemsContainer, false);

			lineItemKey = (TextView) lineItemContainerView.findViewById(R.id.is_lineItem_key);
			lineItemKey.setText(R.string.is_perfMetrics_speedDataCard_pickingSpeed);

			TextView lineItemValue = (TextView) lineItemContainerView
					.findViewById(R.id.is_lineItem_value);
			lineItemValue.setText(String.valueOf(batch.getMetrics().getShoppingSpi()));
			lineItemsContainer.addView(lineItemContainerView);

			lineItemContainerView = inflater
					.inflate(R.layout.view_lineitem, lineItemsContainer, false);

			lineItemKey = (TextView) lineItemContainerView.findViewById(R.id.is_lineItem_key);
			lineItemKey.setText(R.string.is_perfMetrics_speedDataCard_checkoutSpeed);

			TextView checkoutValue = (TextView) lineItemContainerView
					.findViewById(R.id.is_lineItem_value);
			checkoutValue.setText(String.valueOf(batch.getMetrics().getCheckoutSpi()));
			lineItemsContainer.addView(lineItemContainerView);
		}

		private void reduceTopMargin(LinearLayout containerCard) {
			// Inflating with a LinearLayout parent yields margin params; any other params are left
			// untouched.
			if (containerCard.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) containerCard
						.getLayoutParams();
				// Only the bottom margin changes, to 5 pixels; the other three are kept.
				p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, 5);
			}
		}

		private void reduceBottomMargin(LinearLayout containerCard) {
			if (containerCard.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) containerCard
						.getLayoutParams();
				// Only the top margin changes, to 5 pixels; the other three are kept.
				p.setMargins(p.leftMargin, 5, p.rightMargin, p.bottomMargin);
			}
		}
	}
}
