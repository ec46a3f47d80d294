/*
 * Connects ISVacationFragment's view fields to the views of an inflated layout and releases them
 * again. bind asks the finder for each view by resource id inside source, casts it to the field's
 * declared type and assigns it. unbind sets the same eight fields back to null, so the fragment no
 * longer holds the views. A field added to one method has to be added to the other as well, or it
 * is either never set or never released.
 */
package com.instacart.instashopper.v2.dashboard.schedule;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

/**
 * A view binder which contains 'unbinding' code to set all ISVacationFragment fields
 * whose annotated fields have @Bind annotations to null, ensuring that references to objects
 * are freed.
 */
public class ISVacationFragment$$ViewBinder<T extends ISVacationFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from source, so
    // every listed id must exist in the layout; the description string is used only in that
    // message.
    view = (View) finder.findRequiredView(source, R.id.set_vacation_imageview, "field 'mVacationImageView'");
    target.mVacationImageView = (ImageView) finder.castView(view, R.id.set_vacation_imageview, "field 'mVacationImageView'");
    view = (View) finder.findRequiredView(source, R.id.set_vacation_title_textview, "field 'mTitleTextView'");
    target.mTitleTextView = (TextView) finder.castView(view, R.id.set_vacation_title_textview, "field 'mTitleTextView'");
    view = (View) finder.findRequiredView(source, R.id.set_vacation_start_date_layout, "field 'mStartLayout'");
    // The two layout fields are typed View, so they need no castView step; each other field is
    // cast and fails with its field name if the view has a different type.
    target.mStartLayout = view;
    view = (View) finder.findRequiredView(source, R.id.set_vacation_start_date_textview, "field 'mStartDateTextView'");
    target.mStartDateTextView = (TextView) finder.castView(view, R.id.set_vacation_start_date_textview, "field 'mStartDateTextView'");
    view = (View) finder.findRequiredView(source, R.id.set_vacation_end_layout, "field 'mEndLayout'");
    target.mEndLayout = view;
    view = (View) finder.findRequiredView(source, R.id.set_vacation_end_date_textview, "field 'mEndDateTextView'");
    target.mEndDateTextView = (TextView) finder.castView(view, R.id.set_vacation_end_date_textview, "field 'mEndDateTextView'");
    view = (View) finder.findRequiredView(source, R.id.set_vacation_button, "field 'mButton'");
    target.mButton = (Button) finder.castView(view, R.id.set_vacation_button, "field 'mButton'");
    view = (View) finder.findRequiredView(source, R.id.set_vacation_subtitle, "field 'mSubtitleTextView'");
    target.mSubtitleTextView = (TextView) finder.castView(view, R.id.set_vacation_subtitle, "field 'mSubtitleTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mVacationImageView = null;
    target.mTitleTextView = null;
    target.mStartLayout = null;
    target.mStartDateTextView = null;
    target.mEndLayout = null;
    target.mEndDateTextView = null;
    target.mButton = null;
    target.mSubtitleTextView = null;
  }
}
