/*
 * Connects a TimeRangeViewHolder's four fields to the views of one row. bind finds each required
 * view by id and casts the from and until views to TextView, and unbind nulls all four fields so
 * the holder stops referencing the row.
 */
package com.instacart.instashopper.v2.dashboard.schedule.availability;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISAvailabilityDayAdapter$TimeRangeViewHolder$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.schedule.availability.ISAvailabilityDayAdapter.TimeRangeViewHolder>
		implements ButterKnife.ViewBinder<T> {
	@Override
	@SuppressWarnings("ResourceType")
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup names its target field so a missing view is reported against it; the from
		// and until ids are cast because the holder types those fields as TextView.
		view = finder.findRequiredView(source, R.id.list_availability_day_row_from_button, "field 'mFromTextView'");
		target.mFromTextView = finder.castView(view, R.id.list_availability_day_row_from_button, "field 'mFromTextView'");
		view = finder.findRequiredView(source, R.id.list_availability_day_row_until_button, "field 'mUntilTextView'");
		target.mUntilTextView = finder.castView(view, R.id.list_availability_day_row_until_button, "field 'mUntilTextView'");
		// The separator and the remove button are plain View fields, so they are stored as found
		// without castView.
		view = finder.findRequiredView(source, R.id.list_availability_day_row_remove_separator, "field 'mRemoveButtonSeparator'");
		target.mRemoveButtonSeparator = view;
		view = finder.findRequiredView(source, R.id.list_availability_day_row_remove_button, "field 'mRemoveButton'");
		target.mRemoveButton = view;
	}

	@Override
	public void unbind(final T target) {
		target.mFromTextView = null;
		target.mUntilTextView = null;
		target.mRemoveButtonSeparator = null;
		target.mRemoveButton = null;
	}
}
