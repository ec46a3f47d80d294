/*
 * Photo picker strip with shoot and pick buttons above a row of thumbnails, holding up to a
 * maximum number of images. A button tap hands the current image-process target to the host
 * activity's camera or gallery flow. Images arrive through addImageFromBitmapArray; each is stored
 * in mImageBytes at mCurrentPhotoIndex and shown as a square thumbnail. Tapping a thumbnail offers
 * removal, and both buttons are disabled while the thumbnail count equals the maximum. Button taps
 * do nothing until setImageProcessTarget has been called.
 */
package com.instacart.instashopper.v2.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instacart.instashopper.v2.ISBaseActivity;
import com.instacart.instashopper.v2.ISDialogActivityIFace;
import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.image.ISImageData;
import com.instacart.instashopper.v2.image.ISImageProcessApi;

import java.util.ArrayList;

public class ISPhotoPickerView extends LinearLayout implements View.OnClickListener
{
	private static final int DEFAULT_MAX_PHOTOS = 4;
	private static final int PHOTO_DIZE_DPS = 56;

	private ArrayList<ISImageData> mImageBytes;
	/**
	 * Slot the next added image goes to; addImageFromBitmapArray keeps it within 0 to max-1.
	 */
	private int mCurrentPhotoIndex = 0;
	private int mMaxPhotos = DEFAULT_MAX_PHOTOS;

	private Button mBtnShoot;
	private Button mBtnPick;
	private TextView mTitleTextView;
	private LinearLayout mPhotoLayout;

	private ISImageProcessApi.ImageProcessTarget mImageProcessTarget;

	public ISPhotoPickerView(Context context) {
		super(context);
		mImageBytes = new ArrayList<>();
		init();
	}

	public ISPhotoPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mImageBytes = new ArrayList<>();
		init();		
	}

	public ISPhotoPickerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mImageBytes = new ArrayList<>();
		init();
	}

	public TextView getTitleTextView() {
		return mTitleTextView;
	}

	private void init() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.photo_picker, this, true);						

		mBtnShoot = (Button) findViewById(R.id.btnShoot);
		mBtnPick = (Button) findViewById(R.id.btnPick);
		mPhotoLayout = (LinearLayout) findViewById(R.id.layoutPhotos);
		mTitleTextView = (TextView)findViewById(R.id.tvLabel);

		ISBaseActivity activity = getActivity();
		if(activity != null) {
			mBtnShoot.setTypeface(activity.getFontUtil().getFontAwesomeTypeface());
			mBtnPick.setTypeface(activity.getFontUtil().getFontAwesomeTypeface());
		}

		mBtnShoot.setOnClickListener(this);
		mBtnPick.setOnClickListener(this);
	}

	public void addImageFromBitmapArray(byte[] bitmapArray) {
		// The label is the 1-based slot number. A slot already in the list is overwritten;
		// otherwise the image is appended. Once the index reaches max-1 it stays there, so with
		// the default of 4 the fourth and every later image land in slot 3.
		ISImageData imageData = new ISImageData(bitmapArray, String.valueOf(mCurrentPhotoIndex + 1));
		if (mImageBytes.size() > mCurrentPhotoIndex) {
			mImageBytes.set(mCurrentPhotoIndex, imageData);
		} else {
			mImageBytes.add(imageData);
		}
		addPhotoView(mCurrentPhotoIndex);
		if (mCurrentPhotoIndex < getMaxPhotos() -1) {
			mCurrentPhotoIndex++;
		}

		setButtonsEnabled();
	}

	private void addPhotoView(final int index)
	{
		// Assumes the context is an Activity that also implements ISDialogActivityIFace, since the
		// click handler casts it.
		final Activity activity = (Activity) getContext();
		// No thumbnail is added for an index that has no data.
		if (activity != null && index < mImageBytes.size()) {
			ImageView iv = new ImageView(activity);			
			int dps = ISV.fromDpToPx(activity, PHOTO_DIZE_DPS);
			LinearLayout.LayoutParams params = new LayoutParams(dps, dps);			
			iv.setLayoutParams(params);
			// The params object is already attached, so this margin still takes effect.
			params.rightMargin = ISV.fromDpToPx(activity, 12);

			mPhotoLayout.addView(iv);

			byte[] imageBytes = mImageBytes.get(index).bytes;

			// Null bytes give an empty thumbnail instead of a decode call.
			if (imageBytes == null) {
				iv.setImageBitmap(null);
			}
			else {
				iv.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
			}		

			// The dialog offers a single "remove" option, which arrives as 0. Removal uses the
			// thumbnail's position at the time of the tap.
			iv.setOnClickListener(view -> ((ISDialogActivityIFace) activity).getDialogManager().showListDialog(null, new String[] { activity.getString(R.string.text_remove) }, (dialogInterface, which) -> {
                switch (which) {
                    case 0:
                        removePhoto(mPhotoLayout.indexOfChild(view));
                        break;

                    case 1:
                        replacePhoto(index);
                        break;
                }
                setButtonsEnabled();
            }));
		}
	}

	public void setTitleText(String text) {
		mTitleTextView.setText(text);
	}

	private void replacePhoto(int index)
	{
	}

	private void removePhoto(int index) {                        
		// Remove bytes
		if (mImageBytes.size() > index) {
			mImageBytes.remove(index);
			// Clamps the next slot to the new size so the next add appends instead of leaving a
			// gap. With 3 images and index 3, removing one leaves size 2 and index 2.
			mCurrentPhotoIndex = Math.min(mCurrentPhotoIndex, mImageBytes.size());
		}

		// Remove view
		if (mPhotoLayout.getChildCount() > index) {
			mPhotoLayout.removeViewAt(index);
		}
	}

	/**
	 * Both buttons follow the thumbnail count, not the size of the byte list.
	 */
	private void setButtonsEnabled() {
		mBtnPick.setEnabled(!hasMaxPhotos());
		mBtnShoot.setEnabled(!hasMaxPhotos());
	}

	/**
	 * Null when the context is not an ISBaseActivity. In that case init skips the Font Awesome
	 * typeface and onClick does nothing.
	 */
	private ISBaseActivity getActivity() {
		ISBaseActivity activity = null;

		Context context = getContext();
		if (context instanceof ISBaseActivity) {
			activity = (ISBaseActivity) context;
		}
		return activity;
	}

	@Override
	public void onClick(View view) {
		if (mImageProcessTarget != null) {
			ISBaseActivity activity = getActivity();
			if (activity != null) {
				switch (view.getId()) {
					case R.id.btnShoot:
						activity.onCameraPick(mImageProcessTarget);
						break;

					case R.id.btnPick:
						activity.onGalleryPick(mImageProcessTarget);
						break;
				}
			}
		}
	}

	/**
	 * Returns the same list the view itself updates, not a copy.
	 */
	public ArrayList<ISImageData> getImageBytes() {
		return mImageBytes;
	}

	/**
	 * Adopts the given list and adds a thumbnail for each non-null entry. The next slot index and
	 * the button states are not changed here.
	 */
	public void setImageBytes(ArrayList<ISImageData> imageBytes) {
		mImageBytes = imageBytes;
		
		for (int i = 0; i < imageBytes.size(); i++) {
			ISImageData data = imageBytes.get(i);
			if (data != null) {
				addPhotoView(i);
			}
		}
	}

	public int getMaxPhotos() {
		return mMaxPhotos;
	}

	public void setMaxPhotos(int maxPhotos) {
		mMaxPhotos = maxPhotos;
	}

	/**
	 * True only when the thumbnail count exactly equals the maximum.
	 */
	private boolean hasMaxPhotos() {
		return getNumPhotos() == getMaxPhotos();
	}

	private int getNumPhotos() {
		return mPhotoLayout.getChildCount();
	}

	public ISImageProcessApi.ImageProcessTarget getImageProcessTarget() {
		return mImageProcessTarget;
	}

	public void setImageProcessTarget(ISImageProcessApi.ImageProcessTarget imageProcessTarget) {
		mImageProcessTarget = imageProcessTarget;
	}	

	public int getCurrentPhotoIndex() {
		return mCurrentPhotoIndex;
	}

	public void setCurrentPhotoIndex(int currentPhotoIndex) {
		mCurrentPhotoIndex = currentPhotoIndex;
	}
}
