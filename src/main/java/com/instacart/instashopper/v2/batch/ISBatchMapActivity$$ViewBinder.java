/*
 * Binds the map screen's five views onto the activity's fields. bind looks up each view in the
 * source by id and casts it to the field's type. findRequiredView fails when an id is absent, so
 * the layout must contain all five ids. unbind clears the same fields so the activity stops
 * referencing views it no longer shows.
 */
package com.instacart.instashopper.v2.batch;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISBatchMapActivity$$ViewBinder<T extends ISBatchMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field uses two steps: a lookup by id, then a cast checked against the field's type. The
    // quoted field name only labels the error raised when the view is missing or has the wrong
    // type.
    view = (View) finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = (ISToolbar) finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
    view = (View) finder.findRequiredView(source, R.id.batch_map_floor_tablayout, "field 'mFloorTabLayout'");
    target.mFloorTabLayout = (TabLayout) finder.castView(view, R.id.batch_map_floor_tablayout, "field 'mFloorTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.batch_map_unknown_location_textview, "field 'mNoLocationItemTextView'");
    target.mNoLocationItemTextView = (TextView) finder.castView(view, R.id.batch_map_unknown_location_textview, "field 'mNoLocationItemTextView'");
    view = (View) finder.findRequiredView(source, R.id.batch_map_viewpager, "field 'mFloorViewPager'");
    target.mFloorViewPager = (ViewPager) finder.castView(view, R.id.batch_map_viewpager, "field 'mFloorViewPager'");
    view = (View) finder.findRequiredView(source, R.id.batch_map_item_recyclerview, "field 'mItemRecyclerView'");
    target.mItemRecyclerView = (RecyclerView) finder.castView(view, R.id.batch_map_item_recyclerview, "field 'mItemRecyclerView'");
  }

  /**
   * After unbind, any activity code that reads these fields sees null, so it must not run once the
   * views are released.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mFloorTabLayout = null;
    target.mNoLocationItemTextView = null;
    target.mFloorViewPager = null;
    target.mItemRecyclerView = null;
  }
}
