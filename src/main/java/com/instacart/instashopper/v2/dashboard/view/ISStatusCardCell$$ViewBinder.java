/*
 * Wires the four view fields of ISStatusCardCell. bind finds each required view by resource id in
 * the source through the ButterKnife finder and casts it to the field's widget type; unbind sets
 * the same four fields back to null so the cell stops holding those views.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISStatusCardCell$$ViewBinder<T extends ISStatusCardCell> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view has the wrong
    // type; the quoted field name is the description used in either error.
    view = (View) finder.findRequiredView(source, R.id.cell_status_card_icon_imageview, "field 'mIconImageView'");
    target.mIconImageView = (ImageView) finder.castView(view, R.id.cell_status_card_icon_imageview, "field 'mIconImageView'");
    view = (View) finder.findRequiredView(source, R.id.cell_status_card_title_textview, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) finder.castView(view, R.id.cell_status_card_title_textview, "field 'mTitleTextView'");
    view = (View) finder.findRequiredView(source, R.id.cell_status_card_subtitle_textview, "field 'mSubTitleTextView'");
    target.mSubTitleTextView = (TextView) finder.castView(view, R.id.cell_status_card_subtitle_textview, "field 'mSubTitleTextView'");
    view = (View) finder.findRequiredView(source, R.id.cell_status_card_action_button, "field 'mActionButton'");
    target.mActionButton = (Button) finder.castView(view, R.id.cell_status_card_action_button, "field 'mActionButton'");
  }

  @Override public void unbind(T target) {
    target.mIconImageView = null;
    target.mTitleTextView = null;
    target.mSubTitleTextView = null;
    target.mActionButton = null;
  }
}
