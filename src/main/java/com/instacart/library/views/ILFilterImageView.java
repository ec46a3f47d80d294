/*
 * Tints an ImageView with a color filter picked from a ColorStateList read from the
 * filterColorStates attribute, following pressed and enabled state. Touch handling keeps its own
 * pressed flag: a down event the superclass consumes sets it, and up, cancel, outside, or a move
 * leaving the visible bounds clears it; setEnabled recomputes the tint from that flag. Each update
 * builds a state array from the two flags and looks up the color, falling back to red.
 */
package com.instacart.library.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.instacart.library.R;
import com.instacart.library.util.ILT;

public class ILFilterImageView extends ImageView {
  public static final int DEFAULT_COLOR = Color.RED;

  private ColorStateList mIconStateColors;

  public ILFilterImageView(Context context) {
    this(context, null);
  }

  public ILFilterImageView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Without attributes the state list stays null, so touch and enabled changes never tint the
    // view.
    if(attrs != null) {
      int[] colorStatesAttribute = {
        R.attr.filterColorStates
      };

      TypedArray a = context.obtainStyledAttributes(attrs, colorStatesAttribute, 0, 0);
      mIconStateColors = a.getColorStateList(0);

      // When the attribute is missing, a single-color list of the default is stored, but no filter
      // is applied until the first state change.
      if(mIconStateColors != null) {
        setColorFilter(mIconStateColors.getColorForState(getDrawableState(), DEFAULT_COLOR));
      } else {
        mIconStateColors = ColorStateList.valueOf(DEFAULT_COLOR);
      }

      a.recycle();
    }
  }

  /**
   * Tracks press from touch events rather than View.isPressed, so the tint follows only the rules
   * in onTouchEvent.
   */
  private boolean mPressed;

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    final boolean superResult = super.onTouchEvent(event);

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        // Counts as pressed only if the superclass handled the down event, e.g. when the view is
        // clickable.
        mPressed = superResult;

        if (mPressed && mIconStateColors != null) {
          int[] state = getDerrivedState(true, isEnabled());
          int color = mIconStateColors.getColorForState(state, DEFAULT_COLOR);
          setColorFilter(color);
        }

        break;
      }

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_OUTSIDE:
      {
        mPressed = false;

        if (mIconStateColors != null) {
          int[] state = getDerrivedState(mPressed, isEnabled());
          int color = mIconStateColors.getColorForState(state, DEFAULT_COLOR);
          setColorFilter(color);
        }
        break;
      }

      case MotionEvent.ACTION_MOVE:
      {
        Rect localRect = new Rect();
        // Leaving the visible bounds while moving ends the pressed tint even though the gesture
        // continues.
        getLocalVisibleRect(localRect);

        int x = (int)event.getX();
        int y = (int)event.getY();

        if(!localRect.contains(x, y)) {
          mPressed = false;

          if (mIconStateColors != null) {
            int[] state = getDerrivedState(mPressed, isEnabled());
            int color = mIconStateColors.getColorForState(state, DEFAULT_COLOR);
            setColorFilter(color);
          }
        }

        break;
      }
    }

    return superResult;
  }

  private int[] getDerrivedState(boolean pressed, boolean enabled) {
    // Filled through mergeDrawableStates, which appends each state after the last nonzero entry;
    // with both flags true and a length of 3 the result is {state_pressed, state_enabled, 0}.
    int[] state = new int[ILT.countTrue(pressed, enabled) + 1];

    if(pressed) mergeDrawableStates(state, new int[]{android.R.attr.state_pressed});
    if(enabled) mergeDrawableStates(state, new int[]{android.R.attr.state_enabled});

    return state;
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Re-tints after the enabled change using the current pressed flag, so a disabled view gets
    // the color for a state without state_enabled.
    super.setEnabled(enabled);

    if (mIconStateColors != null) {
      int[] state = getDerrivedState(mPressed, isEnabled());
      int color = mIconStateColors.getColorForState(state, DEFAULT_COLOR);
      setColorFilter(color);
    }

  }
}
