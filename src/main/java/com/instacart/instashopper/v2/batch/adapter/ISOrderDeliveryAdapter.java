/*
 * Fills each row of a customer info list from one order delivery, with the current batch supplying
 * badge, license, workflow and id data. getView reuses or inflates a row and passes it to
 * hookInRow. hookInRow sets the title, badge and due cell, fills the button cells through
 * hookInButtonRow, and wires the contact, Mia and feedback views. setBatch replaces both the batch
 * and the list contents.
 */
package com.instacart.instashopper.v2.batch.adapter;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISAlcoholLicensesDetail;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.model.ISOrderDeliveryPresenter;
import com.instacart.instashopper.v2.model.ISUser;
import com.instacart.instashopper.v2.model.ISWorkflow;
import com.instacart.instashopper.v2.model.presenter.ISOrderDeliveryAddressPresenter;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsApi;
import com.instacart.instashopper.v2.network.analytics.ISAnalyticsDataBuilder;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.view.ISCustomerInfoButtonCell;
import com.instacart.instashopper.v2.view.ISCustomerInfoDueCell;
import com.instacart.instashopper.v2.view.ISFeedbackList;
import com.instacart.instashopper.v2.view.item.ISBadgeTextView;
import com.instacart.library.util.ILGrammarUtil;
import com.instacart.library.util.ILT;
import com.instacart.library.util.ILV;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads user information into the rows of the customer info list
 */
public class ISOrderDeliveryAdapter extends ArrayAdapter<ISOrderDelivery> {
  private static final String TAG = ISOrderDeliveryAdapter.class.getSimpleName();

  /**
   * Filled by ISDaggerUtil.inject in the constructor, so it is set before any row's click handler
   * can use it.
   */
  @Inject ISAnalyticsApi mAnalyticsApi;

  private final ISBaseActivity mActivity;

  /**
   * Click handlers read this field when tapped rather than capturing it, so after setBatch they
   * act on the new batch.
   */
  private ISBatch mBatch;
  /**
   * One instance shared by every row; its stop() result is attached to the Mia analytics event on
   * each tap.
   */
  private ISAnalyticsDataBuilder.TimeInterval mTimeInterval;

  public ISOrderDeliveryAdapter(ISBaseActivity activity, List<ISOrderDelivery> orderDeliveries, ISBatch batch) {
    // This layout id only reaches ArrayAdapter's own getView, which is overridden; rows are
    // inflated from getLayoutId() instead.
    super(activity, R.layout.list_customer_info_row, orderDeliveries);
    ISDaggerUtil.inject(this);

    Log.v(TAG, "init count=" + getCount() + ", deliveries count=" + orderDeliveries);
    mActivity = activity;
    mBatch = batch;
    mTimeInterval = new ISAnalyticsDataBuilder.TimeInterval();
  }

  /**
   * Subclasses may swap the row layout, but it must contain every id hookInRow looks up, or the
   * casts and calls there fail.
   */
  @LayoutRes
  protected int getLayoutId() {
    return R.layout.list_customer_info_row;
  }

  @Override
  public View getView(int position, View row, ViewGroup parent) {
    // Recycled rows are reused as is, so hookInRow sets text, visibility and listeners on every
    // pass instead of only after inflating.
    if (row == null) {
      row = View.inflate(getContext(), getLayoutId(), null);
    }
    hookInRow(position, row);
    return row;
  }

  public void setBatch(ISBatch batch) {
    mBatch = batch;
    // Clearing first means a null batch leaves an empty list rather than rows from the previous
    // batch.
    clear();
    if (mBatch != null) {
      addAll(batch.getOrderDeliveries());
    }
    notifyDataSetChanged();
  }

  protected ISUser getUser(int position) {
    return getItem(position).getUser();
  }

  protected void hookInRow(final int position, View row) {
    final ISOrderDelivery delivery = getItem(position);
    TextView tv = (TextView) row.findViewById(R.id.tvCustomerInfo);
    Log.v(TAG, "hookInRow position " + position + " user " + getUser(position) + " textview " + tv + " delivery id " + delivery.getId());
    tv.setText(String.format("%s (%s order)", getUser(position).getName(),
        ILGrammarUtil.getOrdinalNumber(delivery.getOrderNum())));

    ISBadgeTextView badgeTextView = (ISBadgeTextView) row.findViewById(R.id.tvBadge);
    badgeTextView.setBadge(mBatch, delivery, false);

    // Due
    hookInDueRow(delivery, row, R.id.rowDue);
    hookInButtonRow(delivery, row, R.id.rowAddress);
    hookInButtonRow(delivery, row, R.id.rowAlcoholLicense);
    hookInButtonRow(delivery, row, R.id.rowCustomerNote);
    hookInButtonRow(delivery, row, R.id.rowPickerNote);
    hookInButtonRow(delivery, row, R.id.rowItems);
    row.findViewById(R.id.tvContact).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        ISActivityUtil.showCustomerContactActivity(mActivity, mBatch.getId(), delivery.getId());
      }
    });

    View miaView = row.findViewById(R.id.tvMia);
    // Shown only while the delivery is delivering, though the listener below is attached on every
    // bind.
    ILV.setVisibility(row.findViewById(R.id.layoutMia), delivery.isDelivering());
    miaView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mAnalyticsApi.track(ISAnalyticsDataBuilder.forTracking("batch.delivering.customer_info.customer_MIA")
            .with(mBatch)
            .with(delivery)
            .with(mTimeInterval.stop()));
        ISActivityUtil.startMiaActivity(mActivity, mBatch.getId(), delivery.getId());
      }
    });

    ISFeedbackList feedbackList = (ISFeedbackList) row.findViewById(R.id.feedbackList);
    // Hidden when there is no feedback; getFeedbacks must not return null, since isEmpty is called
    // on it.
    ILV.setVisibility(feedbackList, !delivery.getFeedbacks().isEmpty());
    feedbackList.setFeedbacks(delivery.getFeedbacks());
  }


  private void hookInButtonRow(final ISOrderDelivery delivery, View row, @IdRes int rowResId) {
    ISCustomerInfoButtonCell cell = (ISCustomerInfoButtonCell) row.findViewById(rowResId);
    // Cleared first so the check at the end sees only text set by the current case; the alcohol
    // license case sets none, so its bottom view ends up hidden.
    cell.getTextViewBottom().setText(null);

    switch (rowResId) {

      // Always visible; each map tap builds a fresh presenter so the delivery's address at tap
      // time is used.
      case R.id.rowAddress: {
        cell.showDividerTop(true);
        cell.getButton().setText(R.string.text_map);
        cell.getTextViewTop().setText(getAddressPresenter(delivery).getDisplayStreetAddress());
        cell.getButton().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            ISActivityUtil.openMap(mActivity, getAddressPresenter(delivery).getNavigationAddress());
          }
        });
        cell.getTextViewBottom().setText(delivery.getAddress().getAddressTypeString(getContext()));
        ILV.setVisibility(cell , true);
        break;
      }

      case R.id.rowAlcoholLicense: {
        // Shown only for an alcoholic delivery whose batch has a warehouse location with a
        // non-null license array; otherwise the cell and its top divider are hidden.
        ISAlcoholLicensesDetail[] licenses = delivery.isAlcoholic() 
            && mBatch.getWarehouseLocation() != null 
            && mBatch.getWarehouseLocation().getAlcoholLicensesDetails() != null
            ? mBatch.getWarehouseLocation().getAlcoholLicensesDetails() : null;
        ILV.setVisibility(cell, licenses != null);
        cell.showDividerTop(licenses != null);

        if (licenses != null) {
          // Writes one "type:  identifier" line per license, with a newline before each after the
          // first; an empty array leaves empty text while the cell stays visible.
          StringBuilder sb = new StringBuilder();
          for (int i=0; i<licenses.length; i++) {
            if (i>0) {
              sb.append('\n');
            }
            sb.append(String.format("%s:  %s", licenses[i].getLicenseType(), licenses[i].getLicenseIdentifier()));
          }
          cell.getTextViewTop().setText(sb.toString());
        }
        ILV.setVisibility(cell.getButton(), false);
        break;
      }

      case R.id.rowCustomerNote: {
        String note = new ISOrderDeliveryPresenter(delivery).getAddressNotes();
        // Shown only for a non-empty note, wrapped by format_quote; Linkify.ALL makes web
        // addresses, emails, phone numbers and map addresses in it tappable.
        ILV.setVisibility(cell, ILT.isNotEmpty(note));
        if (ILT.isNotEmpty(note)) {
          cell.showDividerTop(true);
          cell.getTextViewTop().setAutoLinkMask(Linkify.ALL);
          cell.getTextViewTop().setText(getContext().getString(R.string.format_quote, note));
          cell.getTextViewBottom().setText(getContext().getString(R.string.text_customer_note));
        }
        ILV.setVisibility(cell.getButton(), false);
        break;
      }

      case R.id.rowItems: {
        // Visible only when the delivery has items and the batch workflow exists and is not
        // acknowledged; for example, three items under an acknowledged workflow keep the cell
        // hidden.
        int itemCount = delivery.getOrderItems().size();
        cell.getTextViewTop().setText(getContext().getString(R.string.format_items, String.valueOf(itemCount)));
        cell.showDividerTop(true);
        ILV.setVisibility(cell, itemCount > 0 &&
            mBatch.getWorkflow() != null && mBatch.getWorkflow().getState() != ISWorkflow.ISWorkflowState.acknowledged);

        cell.getButton().setText(R.string.text_show_items);
        cell.getButton().setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            ISActivityUtil.showCustomerViewItemsActivity(mActivity, mBatch.getId(), delivery.getId());
          }
        });

        break;
      }
    }

    boolean textBottomVisible = ILT.isNotEmpty(cell.getTextViewBottom().getText().toString());
    ILV.setVisibility(cell.getTextViewBottom(), textBottomVisible);
  }


  protected void hookInDueRow(ISOrderDelivery delivery, View row, @IdRes int rowResId) {
    ISCustomerInfoDueCell dueCell = (ISCustomerInfoDueCell) row.findViewById(rowResId);
    dueCell.setupViews(delivery);
  }

  /**
   * Builds a new presenter on each call; address rows call it once per bind and again on every map
   * tap.
   */
  private ISOrderDeliveryAddressPresenter getAddressPresenter(ISOrderDelivery delivery) {
    return new ISOrderDeliveryAddressPresenter(delivery.getAddress());
  }


  private boolean isDeliveryEnabled(ISOrderDelivery delivery) {
    return mBatch.isDeliveryEnabled(delivery);
  }

  private boolean isDeliveryOnly() {
    return mBatch.isDeliveryOnly();
  }

}
