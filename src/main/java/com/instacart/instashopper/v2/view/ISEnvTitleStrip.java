/*
 * Styles a child text view as a banner for the app's environment once inflation finishes. The
 * order of checks decides the result. A phoenix build hides the label before anything else. Demo
 * mode shows a green "demo" label. In prod the label is shown, in red, only on debug builds. Any
 * other environment shows its short name on orange.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.ISConfiguration;
import com.instacart.instashopper.v2.R;
import com.instacart.library.util.ILV;

public class ISEnvTitleStrip extends FrameLayout {

  public ISEnvTitleStrip(Context context) {
    super(context);
  }

  public ISEnvTitleStrip(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ISEnvTitleStrip(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Child views exist only after inflation, so styling runs here and not in the constructors.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    init();
  }

  private void init() {
    TextView titleTextView = (TextView) findViewById(R.id.env_titlestrip_textview);
    // Does nothing if the layout has no label view.
    if (titleTextView != null) {
      ISApplication application = ISV.getApplication(getContext());
      ISConfiguration.EnvType envType = application.getConfiguration().getEnvType();
      if (ISConfiguration.isPhoenixBuild()) {
        ILV.setVisibility(titleTextView, false);
      } else if (application.getDemoModeApi().isDemoMode()) {
        setBackgroundResource(R.color.green_bright);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setText(R.string.title_demo);
      } else if (envType == ISConfiguration.EnvType.PROD) {
        titleTextView.setText(envType.getShortDisplayName());
        // White is set first and then replaced by red_dark on debug builds; release builds keep
        // white with the label hidden.
        setBackgroundResource(R.color.il__white);
        boolean isDebugBuild = application.getConfiguration().isDebugBuild();
        ILV.setVisibility(titleTextView, isDebugBuild);
        if (isDebugBuild) {
          titleTextView.setTextColor(Color.WHITE);
          setBackgroundResource(R.color.red_dark);
        }
      } else {
        titleTextView.setVisibility(VISIBLE);
        titleTextView.setText(envType.getShortDisplayName());
        titleTextView.setTextColor(Color.BLACK);
        setBackgroundResource(R.color.is_carrot_orange);
      }
    }
  }

}
