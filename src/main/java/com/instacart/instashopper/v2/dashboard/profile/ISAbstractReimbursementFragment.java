/*
 * Base fragment for a reimbursement form with an amount field, a description field, a receipt
 * photo picker and a delivery list whose first entry is a null no-delivery row. onCreate restores
 * the picker index and image list from saved state, hookInControls hands them to the picker view,
 * and onSaveInstanceState reads them back from that view. Camera and gallery results arrive in
 * onActivityResult, are turned into byte arrays and are added to the picker. Subclasses supply
 * submitRequest and can write the picked images to cache files with newImageFiles.
 */
package com.instacart.instashopper.v2.dashboard.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.fragments.ISBaseFragment;
import com.instacart.instashopper.v2.image.ISImageData;
import com.instacart.instashopper.v2.image.ISImageProcessApi;
import com.instacart.instashopper.v2.model.ISOrderDelivery;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.view.ISDecimal2DigitsEditText;
import com.instacart.instashopper.v2.view.ISPhotoPickerView;
import com.instacart.library.util.ILGalleryUtil;
import com.instacart.library.util.ILStreamUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class ISAbstractReimbursementFragment extends ISBaseFragment implements ISImageProcessApi.PhotoPicker {
    public static class ReimbursementRequestSubmittedEvent {}

    private static final String BUNDLE_PHOTO_INDEX = "photo_index";
    private static final String BUNDLE_IMAGE_BYTES = "image_bytes";

    /**
     * addNoDeliveryRow keeps index 0 as the null no-delivery row, and subclasses add real
     * deliveries after it.
     */
    protected final ArrayList<ISOrderDelivery> mDeliveries = new ArrayList<>();

    protected Button mSubmitButton;
    protected ISPhotoPickerView mPhotoPickerView;
    protected ISDecimal2DigitsEditText mAmountEditText;
    protected TextView mDescriptionEditText;
    protected int mCurrentPhotoIndex = 0;
    /**
     * Only carries restored images from onCreate to hookInControls; after that, saving state and
     * newImageFiles read the images from the picker view instead.
     */
    protected ArrayList<ISImageData> mImageBytes = new ArrayList<>();

    protected CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start both fields keep their defaults, index 0 and an empty list.
        if (savedInstanceState != null) {
            mCurrentPhotoIndex = savedInstanceState.getInt(BUNDLE_PHOTO_INDEX);
            mImageBytes = (ArrayList<ISImageData>) savedInstanceState.getSerializable(BUNDLE_IMAGE_BYTES);
        }

        addNoDeliveryRow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any subscriptions a subclass added, such as an upload still running,
        // so their callbacks no longer run.
        mDisposables.dispose();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads from the picker view rather than the fields, so photos added or browsed since
        // onCreate are kept.
        outState.putInt(BUNDLE_PHOTO_INDEX, mPhotoPickerView.getCurrentPhotoIndex());
        outState.putSerializable(BUNDLE_IMAGE_BYTES, mPhotoPickerView.getImageBytes());
    }

    @Override
    protected void hookInControls(View v, Bundle savedInstanceState) {
        getActivity().setTitle(R.string.title_reimbursement);
        mPhotoPickerView = v.findViewById(R.id.reimbursement_photopickerview);
        mPhotoPickerView.setImageProcessTarget(ISImageProcessApi.ImageProcessTarget.REIMBURSEMENT);
        // onCreate runs before this, so restored values reach the picker here.
        mPhotoPickerView.setCurrentPhotoIndex(mCurrentPhotoIndex);
        mPhotoPickerView.setImageBytes(mImageBytes);
        // The home activity is no ISBaseActivity, so the picker's buttons start the camera and the
        // gallery from here and onActivityResult hands the image on to onImageProcessed.
        mPhotoPickerView.findViewById(R.id.btnShoot).setOnClickListener(b -> ISActivityUtil.showSystemCamera(this, cameraFile(), ISActivityUtil.RequestCodes.CAMERA));
        mPhotoPickerView.findViewById(R.id.btnPick).setOnClickListener(b -> ISActivityUtil.showGalleryActivity(this, R.string.text_image_pick, ISActivityUtil.RequestCodes.GALLERY));

        mAmountEditText = v.findViewById(R.id.reimbursement_amount_edittext);
        // Caps the amount at 9999.99, which is 999999 once converted to cents.
        mAmountEditText.setMaxAmountAllowed(9999.99);

        mDescriptionEditText = (EditText) v.findViewById(R.id.reimbursement_description_edittext);
        mSubmitButton = (Button) v.findViewById(R.id.reimbursement_submit_button);
        mSubmitButton.setOnClickListener(v1 -> submitRequest());
    }

    @Override
    public void onImageProcessed(byte[] bitmapArray, ISImageProcessApi.ImageProcessTarget imageProcessTarget) {
        mPhotoPickerView.addImageFromBitmapArray(bitmapArray);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == ISActivityUtil.RequestCodes.CAMERA) {
            // cameraFile always builds the same path, so the photo is read back from the file that
            // was passed when the camera was started.
            onImageProcessed(ISImageProcessApi.getScaledBitmapArray(Uri.fromFile(cameraFile())), ISImageProcessApi.ImageProcessTarget.REIMBURSEMENT);
        } else if (resultCode == Activity.RESULT_OK && requestCode == ISActivityUtil.RequestCodes.GALLERY && data != null) {
            onImageProcessed(ISImageProcessApi.getBitmapArrayForUpload(getActivity(), ILGalleryUtil.getImageUri(getActivity(), data)), ISImageProcessApi.ImageProcessTarget.REIMBURSEMENT);
        }
    }

    private File cameraFile() {
        return new File(ISImageProcessApi.getCacheDir(getActivity()), "temp_image.jpg");
    }

    protected abstract void submitRequest();

    /**
     * Puts a null entry first, standing for a reimbursement not tied to any delivery.
     */
    protected void addNoDeliveryRow() {
        // On an empty list the null row is appended as entry 0; otherwise the current entry 0 is
        // replaced, so the size does not change.
        if (mDeliveries.isEmpty()) {
            mDeliveries.add(null);
        } else {
            mDeliveries.set(0, null);
        }
    }

    /**
     * Writes the picked images to jpeg files in the cache directory.
     */
    protected List<File> newImageFiles() {
        File dir = getActivity().getCacheDir();
        List<File> files = new ArrayList<>();
        for (ISImageData imageData : mPhotoPickerView.getImageBytes()) {
            // Images with the same bytesKey map to the same file, and the later one overwrites the
            // earlier.
            File f = new File(dir, imageData.bytesKey + ".jpeg");
            try (OutputStream os = new FileOutputStream(f)) {
                InputStream is = new ByteArrayInputStream(imageData.bytes);
                ILStreamUtil.copyLarge(is, os);
                files.add(f);
            } catch (IOException e) {
                // A failed write is logged and skipped, so the returned list can hold fewer files
                // than there are images.
                Log.w(TAG, "error saving to file for file " + f, e);
            }
        }

        return files;
    }
}
