package com.instacart.instashopper.v2.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 * Date picker dialog whose title stays as set: a title given through setTitle is kept while the
 * shopper moves through dates.
 */
public class ISDatePickerDialog extends DatePickerDialog {

  private CharSequence mTitle;

  public ISDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear,
      int dayOfMonth) {
    super(context, listener, year, monthOfYear, dayOfMonth);
  }

  @Override public void setTitle(CharSequence title) {
    mTitle = title;
    super.setTitle(title);
  }

  @Override public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
    super.onDateChanged(view, year, month, dayOfMonth);
    if (mTitle != null) {
      super.setTitle(mTitle);
    }
  }
}
