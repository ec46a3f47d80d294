package com.instacart.instashopper.v2.earnings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;

public class ISEarningsVHDayBtn$$ViewBinder<T extends com.instacart.instashopper.v2.earnings.ISEarningsVHDayBtn> implements ButterKnife.ViewBinder<T> {

  /**
   * Performs findViewById(), etc;
   * @param finder The finder to bind views with
   * @param target The target class that holds views
   * @param source The source class that holds views
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks is_list_rowBtn. One view backs both the field and the click
    // handler.
    view = finder.findRequiredView(source, R.id.is_list_rowBtn, "field 'btn' and method 'onEarningsByDayBtnClicked'");
    target.btn = finder.castView(view, R.id.is_list_rowBtn, "field 'btn'");
    // The debouncing listener ignores rapid repeated taps, so a double tap does not post two
    // events.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onEarningsByDayBtnClicked();
        }
      });
  }

  /**
   * Resets views contained in the view holder to null
   * @param target The target class that holds views
   */
  @Override
  public void unbind(T target) {
    // Clears the reference so the holder no longer holds the button after unbinding.
    target.btn = null;
  }
}
