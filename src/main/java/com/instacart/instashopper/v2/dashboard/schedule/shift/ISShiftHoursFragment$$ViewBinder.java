/*
 * Binds ISShiftHoursFragment's view fields to its inflated layout through ButterKnife. bind looks
 * up each view by resource id in the source through the finder, casts it to the field's declared
 * type and assigns it to the target. The quoted field name only describes the field when a lookup
 * or cast fails. unbind sets the same fourteen fields back to null, so the fragment holds no views
 * once they are released.
 */
package com.instacart.instashopper.v2.dashboard.schedule.shift;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISToolTipView;

/**
 * T may be the fragment or a subclass of it, and only fields declared on ISShiftHoursFragment are
 * touched.
 */
public class ISShiftHoursFragment$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.schedule.shift.ISShiftHoursFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so findRequiredView fails if the source lacks an id instead of
   * leaving the field null. A layout that drops any of these ids breaks binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shift_hours_zone_spinner, "field 'mZoneSpinner'");
    // castView converts the found view to the field's type, and a view of another class fails here
    // with the same field description.
    target.mZoneSpinner = finder.castView(view, R.id.shift_hours_zone_spinner, "field 'mZoneSpinner'");
    view = finder.findRequiredView(source, R.id.shift_hours_warehouse_location_spinner, "field 'mWarehouseLocationSpinner'");
    target.mWarehouseLocationSpinner = finder.castView(view, R.id.shift_hours_warehouse_location_spinner, "field 'mWarehouseLocationSpinner'");
    view = finder.findRequiredView(source, R.id.is_zoneSelection_tooltip, "field 'toolTip'");
    target.toolTip = finder.castView(view, R.id.is_zoneSelection_tooltip, "field 'toolTip'");
    view = finder.findRequiredView(source, R.id.shift_hours_role_spinner, "field 'mRoleSpinner'");
    target.mRoleSpinner = finder.castView(view, R.id.shift_hours_role_spinner, "field 'mRoleSpinner'");
    view = finder.findRequiredView(source, R.id.shift_hours_rates_peak_info_cell, "field 'mPeakCell'");
    target.mPeakCell = finder.castView(view, R.id.shift_hours_rates_peak_info_cell, "field 'mPeakCell'");
    view = finder.findRequiredView(source, R.id.shift_hours_swiperefreshlayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.shift_hours_swiperefreshlayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.shift_hours_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.shift_hours_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.shift_hours_cancel_shift_button, "field 'mCancelShiftButton'");
    target.mCancelShiftButton = finder.castView(view, R.id.shift_hours_cancel_shift_button, "field 'mCancelShiftButton'");
    view = finder.findRequiredView(source, R.id.shift_hours_end_current_shift_button, "field 'mEndShiftButton'");
    target.mEndShiftButton = finder.castView(view, R.id.shift_hours_end_current_shift_button, "field 'mEndShiftButton'");
    view = finder.findRequiredView(source, R.id.is_shiftHours_estimateFooter, "field 'mEstimateFooterLayout'");
    target.mEstimateFooterLayout = finder.castView(view, R.id.is_shiftHours_estimateFooter, "field 'mEstimateFooterLayout'");
    view = finder.findRequiredView(source, R.id.is_shiftHours_estimateTitle, "field 'mEstimateTitleTextView'");
    target.mEstimateTitleTextView = finder.castView(view, R.id.is_shiftHours_estimateTitle, "field 'mEstimateTitleTextView'");
    view = finder.findRequiredView(source, R.id.is_shiftHours_estimateSubtitle, "field 'mEstimateSubtitleTextView'");
    target.mEstimateSubtitleTextView = finder.castView(view, R.id.is_shiftHours_estimateSubtitle, "field 'mEstimateSubtitleTextView'");
    view = finder.findRequiredView(source, R.id.is_shiftHours_estimateDescription, "field 'mEstimateDescriptionTextView'");
    target.mEstimateDescriptionTextView = finder.castView(view, R.id.is_shiftHours_estimateDescription, "field 'mEstimateDescriptionTextView'");
    view = finder.findRequiredView(source, R.id.is_shiftHours_buttonsContainer, "field 'mButtonsContainer'");
    target.mButtonsContainer = finder.castView(view, R.id.is_shiftHours_buttonsContainer, "field 'mButtonsContainer'");
  }

  /**
   * Mirrors bind field by field. A field added to bind must also be cleared here, or the fragment
   * keeps the old view reachable after its view is gone.
   */
  @Override public void unbind(T target) {
    target.mZoneSpinner = null;
    target.mWarehouseLocationSpinner = null;
    target.toolTip = null;
    target.mRoleSpinner = null;
    target.mPeakCell = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCancelShiftButton = null;
    target.mEndShiftButton = null;
    target.mEstimateFooterLayout = null;
    target.mEstimateTitleTextView = null;
    target.mEstimateSubtitleTextView = null;
    target.mEstimateDescriptionTextView = null;
    target.mButtonsContainer = null;
  }
}
