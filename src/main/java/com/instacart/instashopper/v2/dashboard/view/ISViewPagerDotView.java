package com.instacart.instashopper.v2.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILDisplayUtils;

import java.util.ArrayList;
import java.util.List;

// a simple row of dots representing the pages of a ViewPager
public class ISViewPagerDotView extends LinearLayout {

  private List<ImageView> mDots = new ArrayList<>();
  private LinearLayout.LayoutParams mParams;
  private int mCurrentPosition = 0;

  public ISViewPagerDotView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Creates the dots and marks the first one active. Does nothing for fewer than two dots.
   *
   * @param count total number of dots to create
   */
  public void setUp(int count) {
    // With fewer than two pages no dots exist, so setActiveDot must not be called then; it would
    // index an empty list.
    if (count < 2) return;
    final int dp = ILDisplayUtils.dpToPx(3);
    // All dots share one params instance. A 3 dp margin on each side leaves 6 dp between
    // neighbouring dots.
    mParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    mParams.setMargins(dp, dp, dp, dp);
    for (int i = 0; i < count; i++) {
      final ImageView v = new ImageView(getContext());
      v.setBackgroundResource(R.drawable.welcome_bg_dot);
      v.setLayoutParams(mParams);
      mDots.add(v);
      addView(v);
    }
    setActiveDot(0);
  }

  /**
   * Sets the active dot and sets last active dot to inactive.
   *
   * @param position active dot position
   */
  public void setActiveDot(int position) {
    // The position must be from 0 to count - 1. The previous dot is reset first, so setting the
    // same position twice still leaves it active.
    mDots.get(mCurrentPosition).setBackgroundResource(R.drawable.welcome_bg_dot);
    mDots.get(position).setBackgroundResource(R.drawable.welcome_bg_dotactive);
    mCurrentPosition = position;
  }
}
