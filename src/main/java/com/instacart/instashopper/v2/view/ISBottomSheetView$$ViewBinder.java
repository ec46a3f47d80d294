/*
 * Binds three child views of an ISBottomSheetView through ButterKnife. bind looks up each id in
 * the source, fails if the view is absent, and casts it into the matching field. unbind clears
 * those same three fields to null.
 */
package com.instacart.instashopper.v2.view;

import android.view.View;
import butterknife.ButterKnife;
import com.instacart.instashopper.v2.R;

public class ISBottomSheetView$$ViewBinder<T extends ISBottomSheetView> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.bottom_sheet_container, "field 'bottomSheetContainer'");
    target.bottomSheetContainer = finder.castView(view, R.id.bottom_sheet_container, "field 'bottomSheetContainer'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    view = finder.findRequiredView(source, R.id.bottom_sheet_icon, "field 'bottomSheetHeaderIcon'");
    target.bottomSheetHeaderIcon = finder.castView(view, R.id.bottom_sheet_icon, "field 'bottomSheetHeaderIcon'");
  }

  @Override
  public void unbind(T target) {
    target.bottomSheetContainer = null;
    target.bottomSheet = null;
    target.bottomSheetHeaderIcon = null;
  }
}
