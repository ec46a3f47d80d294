/*
 * Stacks drawables as layers and fades between them by setting each layer's alpha. crossFade
 * blends two neighbouring layers for a scroll-style position and offset, while fadeInto shows this
 * drawable in an ImageView and animates every layer from transparent to opaque together over 300
 * ms.
 */
package com.instacart.library.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ILCrossFadeDrawable extends LayerDrawable {

  private final Drawable[] mLayers;

  public ILCrossFadeDrawable(Drawable[] layers) {
    super(layers);
    mLayers = layers;
  }

  public void crossFade(int position, float positionOffset) {
    // Layers are indexed from the end, so position 0 is the top layer; e.g. with 3 layers,
    // position 0 and offset 0.25 sets layer 2 to alpha 191 and layer 1 to alpha 63.
    mLayers[mLayers.length - 1 - position].setAlpha((int)(255*(1 - positionOffset)));

    // The last position has no layer beneath it, so only the fading layer is set.
    if(position < mLayers.length - 1) {
      mLayers[mLayers.length - 2 - position].setAlpha((int)(255*(positionOffset)));
    }
  }

  public void fadeInto(ImageView imageView) {
    imageView.setImageDrawable(this);

    List<Animator> animators = new ArrayList<Animator>();
    for (Drawable layer : mLayers) {
      animators.add(ObjectAnimator.ofInt(layer, "alpha", 0, 255));
    }

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(animators);
    animatorSet.setDuration(300);
    animatorSet.start();
  }
}
