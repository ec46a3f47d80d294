/*
 * Looks up three required views in a source by resource id and stores each one, cast to its field
 * type, on the target activity, and unbind clears the same three fields. Each lookup and cast gets
 * a field description that the finder can use when it reports a failure.
 */
package com.instacart.instashopper.v2.batch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISHoldProgressView;

public class ISBatchAcknowledgeActivity$$ViewBinder<T extends ISBatchAcknowledgeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.batch_acknowledge_recyclerview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.batch_acknowledge_recyclerview, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.batch_acknowledge_transition_button, "field 'transitionButton'");
        target.transitionButton = (Button) finder.castView(view, R.id.batch_acknowledge_transition_button, "field 'transitionButton'");

        view = finder.findRequiredView(source, R.id.batch_acknowledge_hold_progressView, "field 'holdProgressView'");
        target.holdProgressView = (ISHoldProgressView) finder.castView(view, R.id.batch_acknowledge_hold_progressView, "field 'holdProgressView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same three fields that bind filled, so the target keeps no view references
        // afterward.
        target.recyclerView = null;
        target.transitionButton = null;
        target.holdProgressView = null;
    }
}
