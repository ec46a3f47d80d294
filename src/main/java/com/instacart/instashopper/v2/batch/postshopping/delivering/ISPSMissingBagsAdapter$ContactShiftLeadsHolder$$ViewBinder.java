/*
 * Connects the shift-lead card's contact container and its Next button to the view holder through
 * ButterKnife. The parent binder fills its own fields first. unbind releases the parent's fields
 * and then nulls both views, so the holder keeps no view references after it is unbound.
 */
package com.instacart.instashopper.v2.batch.postshopping.delivering;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.batch.postshopping.ISPSCollapsibleViewHolder$$ViewBinder;

public class ISPSMissingBagsAdapter$ContactShiftLeadsHolder$$ViewBinder<T extends ISPSMissingBagsAdapter.ContactShiftLeadsHolder> extends ISPSCollapsibleViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.is_missingBags_contactShiftLeads_view, "field 'mContactLeadsView'");
    target.mContactLeadsView = finder.castView(view, R.id.is_missingBags_contactShiftLeads_view, "field 'mContactLeadsView'");
    // Both ids are looked up in the same source. The quoted description names the field in the
    // error raised when a required view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.is_missingBags_contactShiftLeads_next, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_missingBags_contactShiftLeads_next, "field 'mButton'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mContactLeadsView = null;
    target.mButton = null;
  }
}
