/*
 * Binds the photo screen's seven views into the activity's fields when the layout is bound, and
 * clears them again on unbind. Each view is looked up by its layout id through the finder. The
 * quoted field description is what the finder reports if a required view is missing. Every view
 * except the retake layout is then cast to the type of its field.
 */
package com.instacart.instashopper.v2.item;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.instacart.instashopper.v2.R;

public class ISOrderItemPhotoActivity$$ViewBinder<T extends com.instacart.instashopper.v2.item.ISOrderItemPhotoActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * The field assignments depend on the activity layout already being inflated into source,
	 * since every id is required.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.order_item_photo_take_photo_button, "field 'mTakePhotoButton'");
		target.mTakePhotoButton = finder.castView(view, R.id.order_item_photo_take_photo_button, "field 'mTakePhotoButton'");
		view = finder.findRequiredView(source, R.id.order_item_photo_taken_imageview, "field 'mPhotoPreviewImageView'");
		target.mPhotoPreviewImageView = finder.castView(view, R.id.order_item_photo_taken_imageview, "field 'mPhotoPreviewImageView'");
		view = finder.findRequiredView(source, R.id.order_item_photo_retake_photo_layout, "field 'mRetakeLayout'");
		// The retake layout field is a plain View, so the found view is stored without a cast.
		target.mRetakeLayout = view;
		view = finder.findRequiredView(source, R.id.order_item_photo_retake_photo_button, "field 'mRetakePhotoButton'");
		target.mRetakePhotoButton = finder.castView(view, R.id.order_item_photo_retake_photo_button, "field 'mRetakePhotoButton'");
		view = finder.findRequiredView(source, R.id.order_item_photo_use_photo_button, "field 'mUsePhotoButton'");
		target.mUsePhotoButton = finder.castView(view, R.id.order_item_photo_use_photo_button, "field 'mUsePhotoButton'");
		view = finder.findRequiredView(source, R.id.order_item_photo_comment_edittext, "field 'mCommentEditText'");
		target.mCommentEditText = finder.castView(view, R.id.order_item_photo_comment_edittext, "field 'mCommentEditText'");
		view = finder.findRequiredView(source, R.id.order_item_photo_preview_survaceview, "field 'mSurfaceView'");
		target.mSurfaceView = finder.castView(view, R.id.order_item_photo_preview_survaceview, "field 'mSurfaceView'");
	}

	/**
	 * Nulls exactly the fields set in bind, so no view reference outlives the binding; the fields
	 * must not be used after this.
	 */
	@Override public void unbind(T target) {
		target.mTakePhotoButton = null;
		target.mPhotoPreviewImageView = null;
		target.mRetakeLayout = null;
		target.mRetakePhotoButton = null;
		target.mUsePhotoButton = null;
		target.mCommentEditText = null;
		target.mSurfaceView = null;
	}
}
