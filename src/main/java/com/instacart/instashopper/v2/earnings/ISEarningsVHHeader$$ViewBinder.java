package com.instacart.instashopper.v2.earnings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISEarningsVHHeader$$ViewBinder<T extends com.instacart.instashopper.v2.earnings.ISEarningsVHHeader> implements ButterKnife.ViewBinder<T> {

  /**
   * Performs findViewById(), etc;
   * @param finder The finder to bind views with
   * @param target The target class that holds views
   * @param source The source class that holds views
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each id must exist in item_earnings_header. findRequiredView throws otherwise, naming the
    // field in its message.
    View view;
    view = finder.findRequiredView(source, R.id.is_earnings_headerTotals_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.is_earnings_headerTotals_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.is_earnings_headerTotals_peakLevel, "field 'mPeakLevel'");
    target.mPeakLevel = finder.castView(view, R.id.is_earnings_headerTotals_peakLevel, "field 'mPeakLevel'");
    view = finder.findRequiredView(source, R.id.is_earnings_headerTotals_total, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.is_earnings_headerTotals_total, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.is_earnings_headerTotals_subTitle, "field 'mSubTitle'");
    target.mSubTitle = finder.castView(view, R.id.is_earnings_headerTotals_subTitle, "field 'mSubTitle'");
  }

  /**
   * Resets views contained in the view holder to null
   * @param target The target class that holds views
   */
  @Override
  public void unbind(T target) {
    // Clears all four view references, so the holder no longer keeps its views after unbinding.
    target.mTitle = null;
    target.mPeakLevel = null;
    target.mTotal = null;
    target.mSubTitle = null;
  }
}
