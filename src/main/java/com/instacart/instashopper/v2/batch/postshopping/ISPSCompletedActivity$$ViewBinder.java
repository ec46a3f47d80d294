/*
 * Butter Knife view binder for ISPSCompletedActivity. bind finds each required view in source by
 * ID, casts it into the matching activity field, and wires the done button to onDoneGoToDashboard.
 * unbind clears the three view fields so the activity stops holding them, but it leaves the click
 * listener on the button.
 */
package com.instacart.instashopper.v2.batch.postshopping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.ISCircularTextView;
import com.instacart.instashopper.v2.view.ISToolbar;

public class ISPSCompletedActivity$$ViewBinder<T extends ISPSCompletedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the ID, and castView throws if the view is not
    // the declared type; both name the field in the message.
    view = finder.findRequiredView(source, R.id.is_completed_checkmark, "field 'mCheckmark'");
    target.mCheckmark = (ISCircularTextView) finder.castView(view, R.id.is_completed_checkmark, "field 'mCheckmark'");
    view = finder.findRequiredView(source, R.id.is_completed_statusText, "field 'mStatusText'");
    target.mStatusText = (TextView) finder.castView(view, R.id.is_completed_statusText, "field 'mStatusText'");
    view = finder.findRequiredView(source, R.id.is_toolbar, "field 'mToolbar'");
    target.mToolbar = (ISToolbar) finder.castView(view, R.id.is_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.is_completed_done, "method 'onDoneGoToDashboard'");
    // Debouncing drops repeated taps in quick succession, so a double tap calls
    // onDoneGoToDashboard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneGoToDashboard();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCheckmark = null;
    target.mStatusText = null;
    target.mToolbar = null;
  }
}
