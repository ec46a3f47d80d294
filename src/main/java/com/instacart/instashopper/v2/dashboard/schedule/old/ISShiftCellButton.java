/*
 * A deprecated clickable cell button that shows an icon beside a text label, inflated from a fixed
 * layout. The constructor injects the font API before inflating so the icon view can be given its
 * typeface. Callers then set the icon and the label by resource id.
 */
package com.instacart.instashopper.v2.dashboard.schedule.old;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.instashopper.v2.util.ISFontApi;
import com.instacart.instashopper.v2.view.ISIconTextView;

import javax.inject.Inject;

@Deprecated
public class ISShiftCellButton extends FrameLayout {

  @Inject
  ISFontApi mFontApi;

  private ISIconTextView mIconTextView;
  private TextView mButtonTextView;

  public ISShiftCellButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection must come first, because mFontApi is read a few lines below and would be null
    // otherwise.
    ISDaggerUtil.inject(this);
    addView(View.inflate(context, R.layout.cell_shiftbutton, null));
    mIconTextView = (ISIconTextView) findViewById(R.id.tvIcon);
    mButtonTextView = (TextView) findViewById(R.id.tvButton);
    mIconTextView.setTypeface(mFontApi.getFontAwesomeTypeface());
    setBackgroundResource(R.drawable.row_selector_white);
  }

  @Override public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Disabled buttons fade to 30% opacity instead of changing their colors.
    setAlpha(enabled ? 1f : 0.3f);
  }

  public void setIcon(int iconResId) {
    mIconTextView.setIconResId(iconResId);
  }

  public void setButtonText(int textResId) {
    mButtonTextView.setText(textResId);
  }

}
