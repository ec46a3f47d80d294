/*
 * Shows a driver's avatar, loaded from its URL through the image service, with a star image whose
 * visibility follows the bug_reporting feature flag. The constructor injects both APIs, and
 * onFinishInflate looks up both child image views. setDriver uses all four, so it works only after
 * inflation and outside edit mode.
 */
package com.instacart.instashopper.v2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.image.ISImageApi;
import com.instacart.instashopper.v2.model.ISDriver;
import com.instacart.instashopper.v2.util.ISDaggerUtil;
import com.instacart.library.network.images.ILImageRequestBuilder;
import com.instacart.library.util.ILV;

import javax.inject.Inject;

public class ISAvatarLayout extends FrameLayout {

  @Inject
  ISImageApi mImageApi;
  @Inject
  ISFeatureApi mFeatureApi;

  private ImageView mAvatarImageView;
  private ImageView mStarImageView;

  public ISAvatarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection is skipped in the layout editor preview, leaving both injected fields null there.
    if (!isInEditMode()) {
      ISDaggerUtil.inject(this);
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    mAvatarImageView = (ImageView) findViewById(R.id.avatar_layout_avatar_imageview);
    mStarImageView = (ImageView) findViewById(R.id.avatar_layout_star_imageview);
  }

  public void setDriver(ISDriver driver) {
    // A null driver leaves the avatar and star as they were, not cleared.
    if (driver != null) {
      ILImageRequestBuilder builder =
          new ILImageRequestBuilder(mImageApi.getImageService(), driver.getAvatarUrl());
      builder.setImageView(mAvatarImageView);
      builder.execute();

      ILV.setVisibility(mStarImageView, mFeatureApi.hasFeature("bug_reporting"));
    }
  }
}
