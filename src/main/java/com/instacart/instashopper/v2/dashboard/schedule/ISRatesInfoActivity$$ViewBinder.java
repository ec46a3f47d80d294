/*
 * Binds the views of an ISRatesInfoActivity layout to its fields and wires its disclaimer click.
 * bind looks up each id in source through the Finder, casts the view to the field's type and
 * assigns it. It then installs a click listener that calls onDisclaimerBtnClicked on the target.
 * unbind nulls the same eleven fields so the activity no longer holds the views, while the
 * disclaimer listener stays on its view.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISRatesInfoActivity$$ViewBinder<T extends ISRatesInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One temporary, reused for each lookup.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not found, so
    // every view here must exist in the layout.
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    // castView casts the view to the field's declared type. A view of another type fails with the
    // same field description.
    target.mToolbar = finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.is_ratesInfo_estimatesHeader, "field 'mEstimatesHeaderLayout'");
    target.mEstimatesHeaderLayout = finder.castView(view, R.id.is_ratesInfo_estimatesHeader, "field 'mEstimatesHeaderLayout'");
    view = finder.findRequiredView(source, R.id.is_ratesInfo_estimatesFooter, "field 'mEstimatesFooterLayout'");
    target.mEstimatesFooterLayout = finder.castView(view, R.id.is_ratesInfo_estimatesFooter, "field 'mEstimatesFooterLayout'");
    view = finder.findRequiredView(source, R.id.is_ratesInfo_earnMore, "field 'mEarnMoreTextView'");
    target.mEarnMoreTextView = finder.castView(view, R.id.is_ratesInfo_earnMore, "field 'mEarnMoreTextView'");
    view = finder.findRequiredView(source, R.id.is_ratesInfo_flames, "field 'mFlamesImageView'");
    target.mFlamesImageView = finder.castView(view, R.id.is_ratesInfo_flames, "field 'mFlamesImageView'");
    view = finder.findRequiredView(source, R.id.is_ratesInfo_ratesHeader, "field 'mRatesHeaderTextView'");
    target.mRatesHeaderTextView = finder.castView(view, R.id.is_ratesInfo_ratesHeader, "field 'mRatesHeaderTextView'");
    view = finder.findRequiredView(source, R.id.is_ratesInfo_fsBaseRates_textView, "field 'mFSBaseRatesTextView'");
    target.mFSBaseRatesTextView = finder.castView(view, R.id.is_ratesInfo_fsBaseRates_textView, "field 'mFSBaseRatesTextView'");
    view = finder.findRequiredView(source, R.id.is_ratesInfo_doBaseRate_textView, "field 'mDOBaseRateTextView'");
    target.mDOBaseRateTextView = finder.castView(view, R.id.is_ratesInfo_doBaseRate_textView, "field 'mDOBaseRateTextView'");
    view = finder.findRequiredView(source, R.id.is_ratesInfo_lineItems, "field 'mRatesInfoLineItemsLayout'");
    target.mRatesInfoLineItemsLayout = finder.castView(view, R.id.is_ratesInfo_lineItems, "field 'mRatesInfoLineItemsLayout'");
    view = finder.findRequiredView(source, R.id.is_ratesInfo_hourlyGuaranteeText, "field 'mRatesInfoHourlyGuaranteeText'");
    target.mRatesInfoHourlyGuaranteeText = finder.castView(view, R.id.is_ratesInfo_hourlyGuaranteeText, "field 'mRatesInfoHourlyGuaranteeText'");
    view = finder.findRequiredView(source, R.id.is_ratesInfo_hourlyGuaranteeContainer, "field 'mHourlyGuaranteeContainer'");
    target.mHourlyGuaranteeContainer = finder.castView(view, R.id.is_ratesInfo_hourlyGuaranteeContainer, "field 'mHourlyGuaranteeContainer'");
    // The disclaimer view gets no field. It is found only to attach the click handler, so its
    // description names the method it triggers.
    view = finder.findRequiredView(source, R.id.is_ratesInfo_disclaimer, "method 'onDisclaimerBtnClicked'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap starts the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it, and the listener keeps the
        // target reachable for as long as the view holds the listener.
        target.onDisclaimerBtnClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field, and the click listener is left in place.
    target.mToolbar = null;
    target.mEstimatesHeaderLayout = null;
    target.mEstimatesFooterLayout = null;
    target.mEarnMoreTextView = null;
    target.mFlamesImageView = null;
    target.mRatesHeaderTextView = null;
    target.mFSBaseRatesTextView = null;
    target.mDOBaseRateTextView = null;
    target.mRatesInfoLineItemsLayout = null;
    target.mRatesInfoHourlyGuaranteeText = null;
    target.mHourlyGuaranteeContainer = null;
  }
}
