/*
 * Connects a FooterViewHolder's fields to the views in its row. bind looks up the add button and
 * the empty-list view by resource id and stores them on the holder, and unbind clears both
 * references.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISAvailabilityDayAdapter$FooterViewHolder$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityDayAdapter.FooterViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	@SuppressWarnings("ResourceType")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView is given the field name, so a layout that lacks either id is reported
		// against that field at bind time.
		view = finder.findRequiredView(source, R.id.list_availability_day_footer_button, "field 'mAddTimeRangeButton'");
		target.mAddTimeRangeButton = finder.castView(view, R.id.list_availability_day_footer_button, "field 'mAddTimeRangeButton'");
		view = finder.findRequiredView(source, R.id.list_availability_day_footer_empty_list_textview, "field 'mEmptyView'");
		// The empty view is stored as a plain View, so no castView step is needed.
		target.mEmptyView = view;
	}

	@Override
	public void unbind(final T target) {
		target.mAddTimeRangeButton = null;
		target.mEmptyView = null;
	}
}
