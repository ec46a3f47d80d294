package com.instacart.instashopper.v2.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Input filter for decimal numbers with at most the given number of digits before and after the
 * point: with (6, 2), "123456.78" is accepted and "1234567" or "1.234" are refused.
 */
public class ISDecimalDigitsInputFilter implements InputFilter {

  private final Pattern mPattern;

  public ISDecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
    mPattern = Pattern.compile("[0-9]{0," + digitsBeforeZero + "}([.,][0-9]{0," + digitsAfterZero
        + "})?");
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
      int dend) {
    // The text as it would read after the change.
    String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
        + dest.subSequence(dend, dest.length());
    // An empty string refuses the change; null accepts it.
    return mPattern.matcher(result).matches() ? null : "";
  }
}
