package com.instacart.library.views;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

/**
 * TextWatcher that formats the text of an EditText as a NANP phone number while it is typed,
 * keeping the cursor at the end if it was there before formatting.
 */
public class ILPhoneNumberFormattingTextWatcher extends ILTextWatcherStub {
  /**
   * The editable text for the input field that's being formatted.
   */
  private final EditText mEditText;

  public ILPhoneNumberFormattingTextWatcher(EditText editText) {
    mEditText = editText;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    int selectionStart = Selection.getSelectionStart(editable);

    PhoneNumberUtils phoneUtils = new PhoneNumberUtils();

    // Detached while formatting so the edits made by formatNumber do not re-enter this method;
    // reattached at the end.
    mEditText.removeTextChangedListener(this);
    boolean isCursorAtEnd = (editable.length() == selectionStart);
    phoneUtils.formatNumber(editable, PhoneNumberUtils.FORMAT_NANP);
    if(isCursorAtEnd) {
      selectionStart = editable.length();
    }
    // Clamped because formatting can shorten the text below the old cursor offset.
    Selection.setSelection(mEditText.getText(), Math.min(mEditText.getText().length(), selectionStart));
    mEditText.addTextChangedListener(this);
  }
}
