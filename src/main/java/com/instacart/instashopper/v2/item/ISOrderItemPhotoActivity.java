/*
 * Lets a shopper photograph an order item, preview the shot, retake it, and attach it with an
 * optional comment before returning a "force_pick" result. onCreate reads the batch and item
 * extras and finishes early when the batch is not in the database; otherwise it binds the views
 * and shows the item header and camera controls. The camera is opened in surfaceCreated,
 * configured and started in surfaceChanged, and released in onPause. Take calls takePicture, and
 * onPictureTaken keeps the raw bytes plus a rotated preview. Use writes those bytes to a cache
 * file and records it on the order item.
 */
package com.instacart.instashopper.v2.item;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageProcessApi;
import com.instacart.instashopper.v2.item.view.ISItemHeaderView;
import com.instacart.instashopper.v2.model.ISBatch;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.ISOrderItem;
import com.instacart.instashopper.v2.util.ISCameraUtil;
import com.instacart.library.util.ILV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class ISOrderItemPhotoActivity extends ISBaseActivity implements Camera.PictureCallback, SurfaceHolder.Callback,
		View.OnClickListener {

	/**
	 * Saved-state key for mPreviewIsRunning.
	 */
	private static final String KEY_IS_CAPTURING = "is_capturing";

	/**
	 * Reason that selects the forced-marked subtitle in onCreate and is used by usePhoto when no
	 * reason was passed.
	 */
	private static final String ATTACHMENT_REASON_FORCE_MARKED = "force_marked";

	private long mBatchId;
	private ISOrderItem mOrderItem;
	private ISItem mReplacementItem;
	private double mReplacementQuantity;
	private String mAttachmentReason;

	/**
	 * Raw bytes from the last capture, null until a picture is taken; usePhoto writes exactly
	 * these bytes to disk, not the preview bitmap.
	 */
	private byte[] mCameraData;

	@Bind(R.id.order_item_photo_take_photo_button)
	Button mTakePhotoButton;
	@Bind(R.id.order_item_photo_taken_imageview)
	ImageView mPhotoPreviewImageView;
	@Bind(R.id.order_item_photo_retake_photo_layout)
	View mRetakeLayout;
	@Bind(R.id.order_item_photo_retake_photo_button)
	Button mRetakePhotoButton;
	@Bind(R.id.order_item_photo_use_photo_button)
	Button mUsePhotoButton;
	@Bind(R.id.order_item_photo_comment_edittext)
	EditText mCommentEditText;

	@Bind(R.id.order_item_photo_preview_survaceview)
	SurfaceView mSurfaceView;
	private Camera mCamera;
	private SurfaceHolder mSurfaceHolder;
	/**
	 * Decides whether surfaceChanged stops the preview before changing parameters; saved and
	 * restored across recreation.
	 */
	private boolean mPreviewIsRunning;
	/**
	 * Display-only copy of the capture; it is null when decoding failed and is cleared by
	 * showCamera.
	 */
	private Bitmap mPhotoPreviewBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// Missing extras fall back to -1 for the batch id and replacement quantity.
		mBatchId = intent.getLongExtra("batch_id", -1);
		mOrderItem = (ISOrderItem) intent.getSerializableExtra("order_item");
		mReplacementItem = (ISItem) intent.getSerializableExtra("replacement_item");
		mReplacementQuantity = intent.getDoubleExtra("replacement_item_quantity", -1);
		mAttachmentReason = (String) intent.getSerializableExtra("attachment_reason");

		boolean commentEnabled = intent.getBooleanExtra("comment_enabled", false);

		ISBatch batch = getDbApi().getBatchForId(mBatchId);
		// Without a batch the activity finishes before setContentView, so bound fields and
		// mSurfaceHolder stay null; onResume and onDestroy check mSurfaceHolder for this reason.
		if (batch == null) {
			Timber.tag(TAG).w(new NullPointerException("Batch is NULL for batchId=" + mBatchId), "");
			finish();
		} else {
			setContentView(R.layout.activity_order_item_photo_camera);
			ButterKnife.bind(this);

			mSurfaceHolder = mSurfaceView.getHolder();
			mSurfaceHolder.addCallback(this);
			// Push-buffer type is what camera preview needs on older platform versions; newer ones
			// ignore it.
			mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			mPreviewIsRunning = true;

			ISItemHeaderView itemLayout = (ISItemHeaderView) findViewById(R.id.order_item_photo_item_details_layout);
			String subTitle = null;
			if (ATTACHMENT_REASON_FORCE_MARKED.equals(mAttachmentReason)) {
				subTitle = getString(R.string.text_take_photo_for_item_forced_marked_as_found);
			}

			itemLayout.populateWithItem(getInstaShopperApplication(), batch, mOrderItem, mReplacementItem,
					mReplacementQuantity, subTitle);

			mTakePhotoButton.setOnClickListener(this);
			mRetakePhotoButton.setOnClickListener(this);
			mUsePhotoButton.setOnClickListener(this);

			// The comment box shows only when comment_enabled is set, and then the retake area
			// gets a white background instead of a transparent one.
			ILV.setVisibility(mCommentEditText, commentEnabled);
			int backgroundColor = ContextCompat.getColor(this, commentEnabled ? android.R.color.white
					: android.R.color.transparent);
			mRetakeLayout.setBackgroundColor(backgroundColor);

			// Starts the UI in capture mode; the camera itself is opened later, once the surface
			// exists.
			showCamera();
		}
	}

	@Override
	protected void hookInActionBar() {
		// We do not want an Actionbar here.
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu is still displayed with whatever it
		// holds.
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean(KEY_IS_CAPTURING, mPreviewIsRunning);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onCreate, so the restored value overrides the true set there.
		mPreviewIsRunning = savedInstanceState.getBoolean(KEY_IS_CAPTURING, false);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Releasing frees the camera for other apps, and nulling it lets onResume and
		// surfaceCreated open it again.
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// When the surface outlived the pause, surfaceCreated is not called again, so the camera
		// is reopened and the preview restarted here.
		if (mCamera == null && mSurfaceHolder != null && mSurfaceHolder.getSurface() != null
				&& mSurfaceHolder.getSurface().isValid()) {
			surfaceCreated(mSurfaceHolder);
			// Format 0 is passed because surfaceChanged ignores it, and the current view size
			// stands in for the surface size.
			surfaceChanged(mSurfaceHolder, 0, mSurfaceView.getWidth(), mSurfaceView.getHeight());
		}
	}

	@Override
	protected void onDestroy() {
		if (mSurfaceHolder != null) {
			// Stops surface callbacks from reaching an activity that is being destroyed.
			mSurfaceHolder.removeCallback(this);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.order_item_photo_take_photo_button:
			//triggers picture taken
			mTakePhotoButton.setEnabled(false);
			// The take button was just disabled to block a second tap while capturing;
			// notifyCaptureFailed or showCamera enables it again.
			captureImage();
			break;
		case R.id.order_item_photo_retake_photo_button:
			// The camera is null when opening failed or after onPause released it.
			if (mCamera == null) {
				Timber.tag(getClass().getSimpleName()).d(".onClick: mCamera IS NULL");
			} else {
				try {
					// Preview restarts before the UI switches back, so if startPreview throws, the
					// photo stays on screen and only a toast appears.
					mCamera.startPreview();
					showCamera(); // switch back to camera preview mode.
				} catch (Exception e) {
					Toast.makeText(this, R.string.text_cannot_retake_photo_now, Toast.LENGTH_SHORT).show();
					Timber.tag(TAG).w(e, "");
				}
			}
			break;
		case R.id.order_item_photo_use_photo_button:
			usePhoto();
			return;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mCamera == null) {
			try {
				// On failure mCamera stays null and the take button is disabled, leaving the user
				// no capture path. Rotating the display by 90 degrees shows the preview upright in
				// portrait.
				mCamera = Camera.open();
				mCamera.setDisplayOrientation(90);
			} catch (Exception e) {
				Timber.tag(TAG).w(e, "");
				Toast.makeText(this, R.string.text_unable_to_open_camera, Toast.LENGTH_LONG).show();
				mTakePhotoButton.setEnabled(false);
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (mCamera != null) {
			// The preview is stopped before its size and focus are changed.
			if (mPreviewIsRunning) {
				mCamera.stopPreview(); // the surface is changing
			}

			Camera.Parameters parameters = mCamera.getParameters();
			List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
			// The preview size is picked from the device's supported list to suit the surface's
			// width and height.
			Camera.Size optimalSize = ISCameraUtil.getOptimalPreviewSize(previewSizes, width, height);
			parameters.setPreviewSize(optimalSize.width, optimalSize.height);

			// Continuous-picture focus is set only when supported; otherwise the device default
			// mode stays.
			if (parameters.getSupportedFocusModes().contains(
					Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			}
			try {
				mCamera.setParameters(parameters);
				mCamera.setPreviewDisplay(holder);
				mCamera.startPreview();
			} catch (IOException | RuntimeException e) {
				Toast.makeText(this, R.string.text_unable_to_open_camera, Toast.LENGTH_LONG).show();
				Timber.tag(TAG).w(e, "");
				mTakePhotoButton.setEnabled(false);
			}
			mPreviewIsRunning = true;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			mSurfaceHolder.removeCallback(this);
			mCamera.stopPreview();
			mCamera.release();
		}
		// Cleared so the next surfaceChanged does not call stopPreview on a camera whose preview
		// is not running.
		mPreviewIsRunning = false;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// Stored even when null; usePhoto then attaches nothing.
		mCameraData = data;

		if (data != null) {
			// Decoding here is only for display and uses options computed from the bytes.
			BitmapFactory.Options bitmapOptions = ISImageProcessApi.getScaledOptions(data);
			mPhotoPreviewBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, bitmapOptions);

			if (mPhotoPreviewBitmap == null) {
				Timber.tag(getClass().getSimpleName()).d(".onPictureTaken: mPhotoPreviewBitmap is NULL !");
			} else {
				// Rotated 90 degrees to match the portrait display orientation set in
				// surfaceCreated.
				mPhotoPreviewBitmap = ISImageProcessApi.rotateBitmap(mPhotoPreviewBitmap, 90);
			}
		}
		// The preview mode is shown even when decoding failed, leaving the image view empty.
		showPhotoPreview();
	}

	@Override
	protected String getNameForAnalytics() {
		return "batch.picking.scan_item_forced_marked";
	}

	/**
	 * switches back to the live camera preview and clears the taken photo
	 */
	private void showCamera() {
		ILV.setVisibility(mTakePhotoButton, true);
		ILV.setVisibility(false, mRetakeLayout, mPhotoPreviewImageView);
		mTakePhotoButton.setEnabled(true);
		mPhotoPreviewBitmap = null;
		mPhotoPreviewImageView.setImageDrawable(null);
	}

	private void showPhotoPreview() {
		// The picture callback can arrive after finish, so views are not touched then.
		if (isFinishing()) {
			return;
		}

		ILV.setVisibility(mTakePhotoButton, false);
		ILV.setVisibility(true, mRetakeLayout, mPhotoPreviewImageView);
		if (mCamera != null) {
			// Freezes the live preview while the photo is reviewed; Retake restarts it.
			mCamera.stopPreview();
		}
		mPhotoPreviewImageView.setImageBitmap(mPhotoPreviewBitmap);
	}

	/**
	 * takes a picture rotated to the current device orientation
	 */
	private void captureImage() {
		if (mCamera == null) {
			notifyCaptureFailed();
			Timber.tag(getClass().getSimpleName()).d(".captureImage: mCamera IS NULL !");
		} else {
			try {
				Camera.Parameters parameters = mCamera.getParameters();
				// Rotation comes from the current window orientation, so the saved picture matches
				// how the device is held.
				parameters.setRotation(ISCameraUtil.getCurrentCameraOrientation(getWindowManager()));
				mCamera.setParameters(parameters);

				// Only the JPEG callback is requested, and it goes to onPictureTaken on this
				// activity.
				mCamera.takePicture(null, null, this);
			} catch (Exception e) {
				Timber.tag(TAG).w(e, "");
				notifyCaptureFailed();
			}
		}
	}

	private void notifyCaptureFailed() {
		// Re-enables the take button so the user can try again.
		Toast.makeText(this, getString(R.string.text_image_capturefailed), Toast.LENGTH_LONG).show();
		mTakePhotoButton.setEnabled(true);
	}

	private void usePhoto() {
		if (mOrderItem != null) {
			// The attachment is set on the order item loaded from getDbApi() by batch and item id,
			// not on the copy passed in the intent.
			ISOrderItem orderItem = getDbApi().getOrderItem(mBatchId, mOrderItem.getId());

			// With no photo or no stored item, nothing is attached, but the result is still OK.
			if (mCameraData != null && orderItem != null) {

				// The path depends only on the item id, so repeat captures for one item write to
				// the same file.
				File file = new File(ISImageProcessApi.getCacheDir(this), "temp_order_item_" +
						orderItem.getId()
						+ "_attachment.jpg");

				try {
					FileOutputStream fileOutputStream = new FileOutputStream(file);
					try {
						fileOutputStream.write(mCameraData);
					} finally {
						// The stream is closed even when the write throws.
						fileOutputStream.close();
					}
				} catch (IOException e) {
					int messageResId;
					// Full storage is recognised from the exception message. On any write failure
					// the method returns before setResultOk, so the screen stays open.
					if (e.getMessage().contains("No space left")) {
						messageResId = R.string.text_no_space_left_on_device;
					} else {
						messageResId = R.string.text_cannot_use_photo_from_camera;
						Timber.tag(TAG).w(e, "");
					}

					Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
					return;
				}

				// The written file is compressed and scaled in place before it is attached.
				ISImageProcessApi.compressAndScaleImage(Uri.fromFile(file), 70);

				File photo = new File(file.getPath());
				orderItem.setAttachmentPhoto(photo);

				// A null reason defaults to force_marked.
				String attachmentReason = (mAttachmentReason == null) ? ATTACHMENT_REASON_FORCE_MARKED : mAttachmentReason;

				orderItem.setAttachmentReason(attachmentReason);

				orderItem.setAttachmentComment(mCommentEditText.getText().toString());
			}
		}

		// Reached on every path except a failed write, including when mOrderItem is null.
		setResultOk();
	}

	private void setResultOk() {
		// The caller gets action "force_pick" and the replacement item passed in originally.
		Intent i = new Intent("force_pick");
		i.putExtra("replacement_item", mReplacementItem);
		setResult(RESULT_OK, i);
		finish();
	}

}
