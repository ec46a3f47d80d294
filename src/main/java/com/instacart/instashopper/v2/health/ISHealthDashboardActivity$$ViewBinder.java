/*
 * Binds the status-check RecyclerView from the activity's layout into the target field, and clears
 * that field on unbind.
 */
package com.instacart.instashopper.v2.health;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

// ButterKnife looks this class up by name, so the "$$ViewBinder" suffix must stay.
public class ISHealthDashboardActivity$$ViewBinder<T extends ISHealthDashboardActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void unbind(T target) {
        target.statusCheckList = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the string names the field in that
        // error.
        view = finder.findRequiredView(source, R.id.list_status_check, "field 'statusCheckList'");
        target.statusCheckList = finder.castView(view, R.id.list_status_check, "field 'statusCheckList'");
    }
}
