/*
 * ButterKnife binder for ISQualityIncentiveHeaderView: bind finds each of the four text views by
 * id and casts it into the matching field of the target, and unbind sets the same four fields back
 * to null. The field description strings appear only in the error that findRequiredView raises
 * when an id is missing from the inflated layout.
 */
package com.instacart.instashopper.v2.dashboard.recognition;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISQualityIncentiveHeaderView$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.recognition.ISQualityIncentiveHeaderView> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in turn, so the first id missing from the layout stops the bind with that
   * field named in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_qualityIncentiveHeader_periodText, "field 'mPeriodTextView'");
    target.mPeriodTextView = finder.castView(view, R.id.is_qualityIncentiveHeader_periodText, "field 'mPeriodTextView'");
    view = finder.findRequiredView(source, R.id.is_qualityIncentiveHeader_averageText, "field 'mAverageTextView'");
    target.mAverageTextView = finder.castView(view, R.id.is_qualityIncentiveHeader_averageText, "field 'mAverageTextView'");
    view = finder.findRequiredView(source, R.id.is_qualityIncentiveHeader_numRatingsText, "field 'mNumRatingsTextView'");
    target.mNumRatingsTextView = finder.castView(view, R.id.is_qualityIncentiveHeader_numRatingsText, "field 'mNumRatingsTextView'");
    view = finder.findRequiredView(source, R.id.is_qualityIncentiveHeader_delayText, "field 'mDelayTextView'");
    target.mDelayTextView = finder.castView(view, R.id.is_qualityIncentiveHeader_delayText, "field 'mDelayTextView'");
  }

  /**
   * Clears the references so the header no longer holds the bound text views.
   */
  @Override public void unbind(T target) {
    target.mPeriodTextView = null;
    target.mAverageTextView = null;
    target.mNumRatingsTextView = null;
    target.mDelayTextView = null;
  }
}
