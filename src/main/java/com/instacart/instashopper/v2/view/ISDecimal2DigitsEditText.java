/*
 * Shows an amount that always has two decimals and treats typed digits as cents. On each text
 * change the digits are stripped of '.' and ',' and divided by 100, so typing "5" after "1.23"
 * gives "1235" and then "12.35". Writes from code go through setEditTextValue, which detaches
 * every watcher in mTextWatchers while it sets the text, so the normalizing watcher does not run
 * again on its own output. An optional maximum rejects larger amounts: the last accepted amount is
 * put back and the text flashes red.
 */
package com.instacart.instashopper.v2.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.instacart.instashopper.v2.R;
import com.instacart.library.views.ILTextWatcherStub;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ISDecimal2DigitsEditText extends AppCompatEditText {

  /**
   * Sentinel meaning "no maximum"; passing -1 to setMaxAmountAllowed also turns the limit off.
   */
  public static final double UNDEFINED_MAX_AMOUNT = -1;
  private static final String STRING_FORMAT_2_DECIMALS = "%.2f";

  private final List<TextWatcher> mTextWatchers = new ArrayList<>();

  private double mMaxAmount = UNDEFINED_MAX_AMOUNT;
  /**
   * Last amount that passed the maximum check; getNormalizedAmount restores it when a new amount
   * is too large.
   */
  private double mCurrentValidAmount;
  /**
   * Flips on each blur that sees a zero amount, so only every other such blur clears the text.
   */
  private boolean mIgnoreFocusChange;

  public ISDecimal2DigitsEditText(Context context) {
    super(context);
    init();
  }

  public ISDecimal2DigitsEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ISDecimal2DigitsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * On focus, empty text gets the hint value and the cursor goes to the end; on blur, a zero
   * amount may be cleared.
   */
  @Override protected void onFocusChanged(boolean focused, int direction,
      Rect previouslyFocusedRect) {
    String input = getText().toString();
    if (focused) {
      if (TextUtils.isEmpty(input)) {
        input = getContext().getString(R.string.text_quantity_2_decimal_hint);
        setEditTextValue(input);
      }
      // Puts the cursor at the end, because digits are always appended on the cents side.
      setSelection(input.length());
    } else if (!TextUtils.isEmpty(input)) {
      if (getAmount() == 0) {
        // hide the ".00" when empty
        if (!mIgnoreFocusChange) {
          setEditTextValue("");
        }
        // need to ignore every other focus change event
        mIgnoreFocusChange = !mIgnoreFocusChange;
      }
    }
    // Called last so the super implementation sees the text already adjusted.
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
  }

  /**
   * Back while the keyboard is up clears focus, which runs the blur handling in onFocusChanged.
   */
  @Override public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      clearFocus();
    }
    return super.onKeyPreIme(keyCode, event);
  }

  @Override public void addTextChangedListener(TextWatcher watcher) {
    super.addTextChangedListener(watcher);
    // Mirrors the registration so the deactivate and reactivate helpers can reach every watcher,
    // including the normalizing one.
    mTextWatchers.add(watcher);
  }

  @Override public void removeTextChangedListener(TextWatcher watcher) {
    super.removeTextChangedListener(watcher);
    mTextWatchers.remove(watcher);
  }

  public void setMaxAmountAllowed(double maxAmount) {
    mMaxAmount = maxAmount;
  }

  /**
   * Returns 0 for text that does not parse, such as an empty field.
   */
  public double getAmount() {
    double amount = 0;
    try {
      amount = Double.parseDouble(getText().toString());
    } catch (NumberFormatException ignored) {
    }
    return amount;
  }

  public void setAmount(double amount) {
    // Locale.US forces '.' as the decimal mark, so Double.parseDouble in getAmount can read the
    // text back.
    String amountText = String.format(Locale.US, STRING_FORMAT_2_DECIMALS, amount);
    setEditTextValue(amountText);
  }

  private void init() {
    TextWatcher amountNormalizationTextWatcher = new ILTextWatcherStub() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        String normalizedAmount = getNormalizedAmount(s.toString());
        // Replacing the text here is re-entrant; setEditTextValue detaches the watchers first to
        // stop the recursion.
        setEditTextValue(normalizedAmount);
        setSelection(normalizedAmount.length());
      }
    };

    // Goes through the overridden add so this watcher is also in mTextWatchers.
    addTextChangedListener(amountNormalizationTextWatcher);
    mCurrentValidAmount = 0.0d;
    mIgnoreFocusChange = false;
  }

  private String getNormalizedAmount(String amountString) {
    // "12.345" becomes "12345", which is then read as 123.45.
    String amountNormalized = amountString.replaceAll("[.,]", "");
    double newAmount = 0.0d;
    try {
      // Empty or unparseable digits throw, and the amount stays 0.0, shown as "0.00".
      newAmount = Double.parseDouble(amountNormalized) / 100d;
    } catch (NumberFormatException ignored) {
    }
    // With a maximum of 50, typing up to "50.01" keeps the last valid amount and calls showError.
    if (mMaxAmount != UNDEFINED_MAX_AMOUNT && newAmount > mMaxAmount) {
      newAmount = mCurrentValidAmount;
      showError();
    } else {
      mCurrentValidAmount = newAmount;
    }
    return String.format(Locale.US, STRING_FORMAT_2_DECIMALS, newAmount);
  }

  private void setEditTextValue(String value) {
    deactivateWatchers();
    setText(value);
    reactivateWatchers();
  }

  private void reactivateWatchers() {
    for (TextWatcher textWatcher : mTextWatchers) {
      super.addTextChangedListener(textWatcher);
    }
  }

  private void deactivateWatchers() {
    for (TextWatcher textWatcher : mTextWatchers) {
      super.removeTextChangedListener(textWatcher);
    }
  }

  private void showError() {
    Integer colorFrom = getResources().getColor(R.color.red);
    Integer colorTo = getResources().getColor(android.R.color.black);
    // Fades the text color from red back to black over 200 ms.
    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
    colorAnimation.addUpdateListener(
        animator -> setTextColor((int) animator.getAnimatedValue()));
    colorAnimation.setDuration(200);
    colorAnimation.start();
  }
}
