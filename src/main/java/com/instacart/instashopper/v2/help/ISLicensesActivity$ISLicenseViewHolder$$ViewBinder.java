/*
 * Binds one license row: it stores the name label into the holder and wires the site and license
 * buttons to the holder's click handlers. The handlers are attached through debouncing listeners,
 * so rapid repeated taps are filtered.
 */
package com.instacart.instashopper.v2.help;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.instacart.instashopper.v2.R;

public class ISLicensesActivity$ISLicenseViewHolder$$ViewBinder<T extends com.instacart.instashopper.v2.help.ISLicensesActivity.ISLicenseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_licenseItem_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.is_licenseItem_name, "field 'mName'");
    // The two buttons are not kept in fields. Only their listeners are set, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.is_licenseItem_site, "method 'onSiteBtnSelected'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSiteBtnSelected(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.is_licenseItem_license, "method 'onLicenseBtnSelected'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLicenseBtnSelected(p0);
        }
      });
  }

  /**
   * Only mName is cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mName = null;
  }
}
