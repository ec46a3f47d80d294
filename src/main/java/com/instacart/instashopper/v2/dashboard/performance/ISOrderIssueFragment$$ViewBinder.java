/*
 * Binds ISOrderIssueFragment's views with Butter Knife. bind finds each required view by id in the
 * source and casts it into the matching field. findRequiredView fails on a missing id and names
 * the field in its message. unbind sets the same six fields back to null.
 */
package com.instacart.instashopper.v2.dashboard.performance;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.view.item.ISOrderItemRowView;

public class ISOrderIssueFragment$$ViewBinder<T extends ISOrderIssueFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_orderissue_type_textview, "field 'mTypeTextView'");
    target.mTypeTextView = finder.castView(view, R.id.fragment_orderissue_type_textview, "field 'mTypeTextView'");
    view = finder.findRequiredView(source, R.id.fragment_orderissue_message_textview, "field 'mMessageTextView'");
    target.mMessageTextView = finder.castView(view, R.id.fragment_orderissue_message_textview, "field 'mMessageTextView'");
    view = finder.findRequiredView(source, R.id.fragment_orderissue_tips_textview, "field 'mTipsTextView'");
    target.mTipsTextView = finder.castView(view, R.id.fragment_orderissue_tips_textview, "field 'mTipsTextView'");
    view = finder.findRequiredView(source, R.id.fragment_orderissue_founditem_view, "field 'mFoundItemView'");
    target.mFoundItemView = finder.castView(view, R.id.fragment_orderissue_founditem_view, "field 'mFoundItemView'");
    // This field is a plain View, so no cast step is needed.
    target.mOrderItemLayout = finder.findRequiredView(source, R.id.fragment_orderissue_orderitem_layout, "field 'mOrderItemLayout'");
    view = finder.findRequiredView(source, R.id.fragment_orderissue_orderitem_view, "field 'mOrderItemView'");
    target.mOrderItemView = finder.castView(view, R.id.fragment_orderissue_orderitem_view, "field 'mOrderItemView'");
  }

  /**
   * Clearing these references keeps the fragment from holding views after they are torn down.
   */
  @Override public void unbind(T target) {
    target.mTypeTextView = null;
    target.mMessageTextView = null;
    target.mTipsTextView = null;
    target.mFoundItemView = null;
    target.mOrderItemLayout = null;
    target.mOrderItemView = null;
  }
}
