/*
 * Binds the sheet's next button and the customer list layout onto the activity by view id, and
 * clears both references on unbind.
 */
package com.instacart.instashopper.v2.batch;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISBatchInfoBSActivity$$ViewBinder<T extends ISBatchInfoBSActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent, so the customer info partial must already be
        // inflated before bind is called.
        target.btn = (View) finder.findRequiredView(source, R.id.customerInfo_bottomSheet_btn, "field 'btn'");
        target.linearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_sheet_customer_linear_layout, "field 'linearLayout'"), R.id.bottom_sheet_customer_linear_layout, "field 'linearLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released once the activity no longer needs
        // them.
        target.btn = null;
        target.linearLayout = null;
    }
}
