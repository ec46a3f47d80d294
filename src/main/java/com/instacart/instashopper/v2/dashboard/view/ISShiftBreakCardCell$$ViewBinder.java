/*
 * Connects the four child views of an ISShiftBreakCardCell layout to the cell's fields and later
 * clears them. bind looks up each id in the given source with findRequiredView, which reports a
 * failure when the id is absent, and then casts the view to the field's type. unbind nulls the
 * same four fields so the views can be released.
 */
package com.instacart.instashopper.v2.dashboard.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * ButterKnife-generated view binder for ISShiftBreakCardCell
 */
public class ISShiftBreakCardCell$$ViewBinder<T extends ISShiftBreakCardCell>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each description string only names the field in a
    // failure message.
    View view;
    view = finder.findRequiredView(source, R.id.cell_shift_break_card_icon_imageview, "field 'mIconImageView'");
    target.mIconImageView = finder.castView(view, R.id.cell_shift_break_card_icon_imageview, "field 'mIconImageView'");
    view = finder.findRequiredView(source, R.id.cell_shift_break_card_title_textview, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.cell_shift_break_card_title_textview, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.cell_shift_break_card_countdown_textview, "field 'mCountdownTextView'");
    target.mCountdownTextView = finder.castView(view, R.id.cell_shift_break_card_countdown_textview, "field 'mCountdownTextView'");
    view = finder.findRequiredView(source, R.id.cell_end_break_footer_text, "field 'mEndBreakTextView'");
    target.mEndBreakTextView = finder.castView(view, R.id.cell_end_break_footer_text, "field 'mEndBreakTextView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind filled, so the cell must not touch these views until it
    // is bound again.
    target.mIconImageView = null;
    target.mTitleTextView = null;
    target.mCountdownTextView = null;
    target.mEndBreakTextView = null;
  }
}
