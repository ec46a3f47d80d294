package com.instacart.instashopper.v2.widget;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch delegate that hands each touch to several delegates, since a view takes only one. The first
 * delegate that handles the event wins.
 */
public class ISTouchDelegateComposite extends TouchDelegate {

  private final List<TouchDelegate> mDelegates = new ArrayList<>();

  public ISTouchDelegateComposite(View view) {
    super(new Rect(), view);
  }

  public void addDelegate(TouchDelegate delegate) {
    if (delegate != null) {
      mDelegates.add(delegate);
    }
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    // Each delegate may move the event's location into its own view, so each gets a copy from
    // the original coordinates.
    float x = event.getX();
    float y = event.getY();
    for (TouchDelegate delegate : mDelegates) {
      event.setLocation(x, y);
      if (delegate.onTouchEvent(event)) {
        return true;
      }
    }
    return false;
  }
}
