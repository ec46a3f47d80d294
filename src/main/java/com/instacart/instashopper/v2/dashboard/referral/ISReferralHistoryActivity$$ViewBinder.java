package com.instacart.instashopper.v2.dashboard.referral;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * A class calling methods to bind and unbind
 * view fields.
 *
 * @generated
 */
@SuppressWarnings("all")
public class ISReferralHistoryActivity$$ViewBinder<T extends com.instacart.instashopper.v2.dashboard.referral.ISReferralHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_referralHistory_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.is_referralHistory_recyclerview, "field 'mRecyclerView'");
  }

    @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
