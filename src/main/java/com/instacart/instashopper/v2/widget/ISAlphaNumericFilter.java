package com.instacart.instashopper.v2.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that keeps only letters and digits of what is typed or pasted.
 */
public class ISAlphaNumericFilter implements InputFilter {

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
      int dend) {
    StringBuilder kept = new StringBuilder(end - start);
    for (int i = start; i < end; i++) {
      char c = source.charAt(i);
      if (Character.isLetterOrDigit(c)) {
        kept.append(c);
      }
    }
    // null keeps the source unchanged.
    return kept.length() == end - start ? null : kept;
  }
}
