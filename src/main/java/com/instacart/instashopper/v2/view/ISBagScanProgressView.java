/*
 * Shows how many bags are found, as text formatted from the found and total counts and as a green
 * bar sized to that share of the screen width. setUp wraps the bag list in a presenter and
 * refreshes. refresh reads both values from the presenter each time, so calling it again after
 * bags change updates the view; the bar animates from its current width, or jumps when the target
 * is zero.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.model.ISBagLocation;
import com.instacart.instashopper.v2.model.ISBags;
import com.instacart.library.util.ILT;

/**
 * ProgressView that displays text followed by a progress bar.
 */
public class ISBagScanProgressView extends FrameLayout {

  /**
   * Holds the bag list itself, so the found count is recounted on every call.
   */
  private static class BagScanProgressPresenter<ISBag> {

    private final Resources mResources;
    private final ISBags mBags;

    private BagScanProgressPresenter(Resources res, ISBags bags) {
      mResources = res;
      mBags = bags;
    }

    private int getNumFound() {
      int ct = 0;
      for (ISBagLocation bag : mBags) {
        if (bag.isFound()) {
          ++ct;
        }
      }
      return ct;
    }

    public String getText() {
      return mResources.getString(R.string.is_format_of, getNumFound(), mBags.size());
    }

    public int getScaledWidth() {
      // Screen width times found over total, in integer math: 1080 pixels with 2 of 3 bags found
      // gives 1080*2/3 = 720. An empty list returns 0 and so never divides by zero.
      return ILT.isEmpty(mBags) ? 0 : mResources.getDisplayMetrics().widthPixels * getNumFound() / mBags.size();
    }
  }

  @Bind(R.id.is_progressview_textview) TextView mTextView;
  @Bind(R.id.is_progressview_progressview) View mProgressView;

  private BagScanProgressPresenter<? extends Number> mProgressPresenter;

  public ISBagScanProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  /**
   * Must run before refresh, which dereferences the presenter.
   */
  public void setUp(ISBags bags) {
    mProgressPresenter = new BagScanProgressPresenter<>(getResources(), bags);
    refresh();
  }

  public void refresh() {
    final int width = mProgressPresenter.getScaledWidth();
    mTextView.setText(mProgressPresenter.getText());
    mProgressView.setBackgroundColor(getResources().getColor(R.color.is_carrot_green));

    final ViewGroup.LayoutParams params = mProgressView.getLayoutParams();

    // A zero target skips the animation and sets the width directly.
    if (width == 0) {
      mProgressView.getLayoutParams().width = 0;
      mProgressView.requestLayout();
    } else {

      // Starting from the current layout width lets repeated refreshes grow or shrink the bar from
      // wherever it last stood.
      final int startWidth = params.width;
      final int endWidth = width;
      Animation animation =
          new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
              // Linear blend of start and end widths: halfway from 200 to 600 gives 400. Each
              // frame writes into the shared params object and requests layout.
              params.width = (int) (endWidth * interpolatedTime + (1 - interpolatedTime) * startWidth);
              mProgressView.requestLayout();
            }
          };

      animation.setDuration(400);
      mProgressView.startAnimation(animation);
    }
  }
}
