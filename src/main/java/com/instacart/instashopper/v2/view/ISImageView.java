/*
 * Frame that wraps an image view and a magnifier icon text view, both found by id after inflation.
 * It forwards enabled and clickable states and image setters to those children. Injection is
 * skipped in edit mode (layout preview), so mFontApi stays null there, and the icon typeface is
 * set only outside edit mode. The child fields are null until onFinishInflate runs, so the setters
 * and getters rely on the layout containing ivItem and tvIcon.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISFontApi;

import javax.inject.Inject;

public class ISImageView extends FrameLayout {

  @Inject ISFontApi mFontApi;

  private ImageView mImageView;
  private TextView mMagnifierIconView;

  public ISImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      ISDaggerUtil.inject(this);
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();

    mImageView = (ImageView) findViewById(R.id.ivItem);
    mMagnifierIconView = (TextView) findViewById(R.id.tvIcon);
    if (!isInEditMode()) {
      // Gives the icon text view the Font Awesome typeface so its text renders as a magnifier
      // glyph.
      mMagnifierIconView.setTypeface(mFontApi.getFontAwesomeTypeface());
    }
  }

  /**
   * Passes the state to both children, keeping their own enabled or clickable looks in step with
   * the frame.
   */
  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    mImageView.setEnabled(enabled);
    mMagnifierIconView.setEnabled(enabled);
  }

  @Override public void setClickable(boolean clickable) {
    super.setClickable(clickable);
    mImageView.setClickable(clickable);
    mMagnifierIconView.setClickable(clickable);
  }

  public void setImageResource(int resId) {
    mImageView.setImageResource(resId);
  }

  public void setImageBitmap(Bitmap bm) {
    mImageView.setImageBitmap(bm);
  }

  public ImageView getImageView() {
    return mImageView;
  }

  public TextView getMagnifierIconView() {
    return mMagnifierIconView;
  }

  /**
   * The size is in dp, so the icon scales with screen density.
   */
  public void setMagnifierIconSizeDp(int dps) {
    mMagnifierIconView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dps);
  }
}
