/*
 * Binds ISContactShopperView's button, image and label to their layout ids on bind, casting each
 * to its field type. It clears all three on unbind. Every lookup is required, so a layout missing
 * any of the three ids fails binding.
 */
package com.instacart.instashopper.v2.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISContactShopperView$$ViewBinder<T extends com.instacart.instashopper.v2.view.ISContactShopperView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.is_contactShopper_button, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.is_contactShopper_button, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.is_contactShopper_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.is_contactShopper_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.is_contactShopper_text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.is_contactShopper_text, "field 'mTextView'");
  }

  /**
   * Clearing the fields drops the references to the inflated views once the target is unbound.
   */
  @Override public void unbind(T target) {
    target.mButton = null;
    target.mImageView = null;
    target.mTextView = null;
  }
}
