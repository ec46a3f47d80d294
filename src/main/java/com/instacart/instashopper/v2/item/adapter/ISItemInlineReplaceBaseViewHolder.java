/*
 * RecyclerView row holder whose constructor injects mFeatureApi through ISDaggerUtil, so
 * subclasses can read feature flags once super returns.
 */
package com.instacart.instashopper.v2.item.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.util.ISDaggerUtil;

import javax.inject.Inject;

public class ISItemInlineReplaceBaseViewHolder extends RecyclerView.ViewHolder {

    @Inject
    ISFeatureApi mFeatureApi;

    public ISItemInlineReplaceBaseViewHolder(View itemView) {
        super(itemView);
        ISDaggerUtil.inject(this);
    }
}
