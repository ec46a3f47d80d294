/*
 * Connects the drawer layout's `recyclerView` and `contentFrame` fields to required views, cast to
 * their declared types. `unbind` nulls both fields again.
 */
package com.instacart.instashopper.v2.batch.drawer;

import android.view.View;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISDrawerLayout$$ViewBinder<T extends ISDrawerLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.is_drawer_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.is_drawer_recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.is_drawer_contentFrame, "field 'contentFrame'");
        target.contentFrame = finder.castView(view, R.id.is_drawer_contentFrame, "field 'contentFrame'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.contentFrame = null;
    }
}
