/*
 * Connects ISDatePickerView's hint, three date fields and status icon to the views in its inflated
 * layout, and releases them again.
 */
package com.instacart.instashopper.v2.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * view references
 **/
public class ISDatePickerView$$ViewBinder<T extends ISDatePickerView> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws with the quoted field description if an id is missing, and castView
     * does the same if a view has the wrong type, so a layout lacking any of these five views
     * fails here rather than later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.datepicker_hint, "field 'mHint'");
        target.mHint = finder.<TextView>castView(view, R.id.datepicker_hint, "field 'mHint'");
        view = finder.findRequiredView(source, R.id.datepicker_mm, "field 'mMonthView'");
        target.mMonthView = finder.<EditText>castView(view, R.id.datepicker_mm, "field 'mMonthView'");
        view = finder.findRequiredView(source, R.id.datepicker_dd, "field 'mDayView'");
        target.mDayView = finder.<EditText>castView(view, R.id.datepicker_dd, "field 'mDayView'");
        view = finder.findRequiredView(source, R.id.datepicker_yyyy, "field 'mYearView'");
        target.mYearView = finder.<EditText>castView(view, R.id.datepicker_yyyy, "field 'mYearView'");
        view = finder.findRequiredView(source, R.id.datepicker_status_icon, "field 'mStatusIcon'");
        target.mStatusIcon = finder.<TextView>castView(view, R.id.datepicker_status_icon, "field 'mStatusIcon'");
    }

    /**
     * Clearing the references lets the views be freed; the target's view fields are null from here
     * until bind runs again.
     */
    @Override public void unbind(T target) {
        target.mHint = null;
        target.mMonthView = null;
        target.mDayView = null;
        target.mYearView = null;
        target.mStatusIcon = null;
    }
}
