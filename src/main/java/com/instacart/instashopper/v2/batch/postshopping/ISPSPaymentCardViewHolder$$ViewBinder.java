/*
 * Wires click handling for the payment card's two action buttons on top of the base card bindings.
 * bind first runs the parent binder, then looks up each required button in the source view and
 * attaches a debouncing listener that forwards to the target holder: the primary button calls
 * onPrimaryBtnClicked, the secondary calls onButtonNameClicked.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;

public class ISPSPaymentCardViewHolder$$ViewBinder<T extends ISPSPaymentCardViewHolder> extends ISPSCardViewHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.is_postShopping_cardActionPrimary, "method 'onPrimaryBtnClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrimaryBtnClicked();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.is_postShopping_cardActionSecondary, "method 'onButtonNameClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonNameClicked();
            }
        });
    }

    /**
     * Nothing beyond the base bindings is stored here, so unbinding only delegates.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
