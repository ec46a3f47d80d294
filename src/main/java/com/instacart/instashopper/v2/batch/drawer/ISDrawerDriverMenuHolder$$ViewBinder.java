/*
 * Looks up the label and icon views by id inside the source and stores them in the holder's
 * fields; unbind sets both fields back to null.
 */
package com.instacart.instashopper.v2.batch.drawer;

import android.view.View;
import android.widget.TextView;
import butterknife.ButterKnife;
import com.instacart.instashopper.v2.R;

public class ISDrawerDriverMenuHolder$$ViewBinder<T extends ISDrawerDriverMenuHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws, naming the quoted field, if the id is missing; castView throws if the view is not a
    // TextView.
    view = finder.findRequiredView(source, R.id.tvLabel, "field 'labelTextView'");
    target.labelTextView = finder.<TextView>castView(view, R.id.tvLabel, "field 'labelTextView'");
    view = finder.findRequiredView(source, R.id.tvIcon, "field 'iconTextView'");
    target.iconTextView = finder.<TextView>castView(view, R.id.tvIcon, "field 'iconTextView'");
  }

  @Override public void unbind(T target) {
    target.labelTextView = null;
    target.iconTextView = null;
  }
}
