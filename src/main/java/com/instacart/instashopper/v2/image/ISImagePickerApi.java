/*
 * Drives picking an image from the camera or the gallery and confirming it in a preview dialog.
 * Camera shots target a temp JPEG named after mFilenameWithoutSuffix in ISImageProcessApi's cache
 * dir. onCameraOptionSelected must run before confirmCameraImageSelected, which fails if that file
 * is absent. Both confirm methods record the chosen Uri for getImageUri, and a declined camera
 * preview deletes the temp file unless automatic clearing has been turned off.
 */
package com.instacart.instashopper.v2.image;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.instacart.instashopper.v2.R;
import com.instacart.instashopper.v2.util.ISActivityUtil;
import com.instacart.instashopper.v2.util.ISRxDialog;
import com.instacart.library.util.ILGalleryUtil;

import io.reactivex.Flowable;

import java.io.File;

import timber.log.Timber;

public class ISImagePickerApi {
    private static final String TAG = ISImagePickerApi.class.getSimpleName();


    /**
     * Null until setDestinationFilename or onCameraOptionSelected builds the path; the file itself
     * may not exist yet.
     */
    protected File mTempFile = null;

    private boolean mClearImage = true;
    private String mFilenameWithoutSuffix = "temp_image";
    private Uri mImageUri = null;

    public void setDestinationFilename(Context context, String filename) {
        mFilenameWithoutSuffix = filename;

        // Rebuilds the path at once, so "receipt" gives receipt.jpg in the cache dir; any file at
        // the old path is not deleted here.
        initTempFile(context);
    }

    public void setClearCachedImageAutomatically(boolean clearImage) {
        mClearImage = clearImage;
    }

    public void onCameraOptionSelected(AppCompatActivity activity) {
        // Without this, an earlier shot at the same path would still exist and pass the existence
        // check in confirmCameraImageSelected.
        if (mTempFile!=null){
            // delete previous
            mTempFile.delete();
        }

        initTempFile(activity);
        ISActivityUtil.showSystemCamera(activity, mTempFile, ISActivityUtil.RequestCodes.CAMERA);
    }

    public void onGalleryOptionSelected(AppCompatActivity activity) {
        ILGalleryUtil.startGalleryActivityForResult(activity, R.string.text_image_pick, ISActivityUtil.RequestCodes.GALLERY);
    }

    public Flowable<Boolean> confirmCameraImageSelected(Context context) {
        if (mTempFile == null || !mTempFile.exists()) {
            NullPointerException ex = new NullPointerException("byte array is null for file=" + mTempFile);
            Timber.tag(TAG).w(ex, "");
            return Flowable.error(ex);
        }

        // Set before the dialog, so getImageUri returns this Uri even when the user declines and
        // the file is deleted.
        mImageUri = Uri.fromFile(mTempFile);
        return ISRxDialog.createRxDialogImagePreview(context, mImageUri, R.string.il__text_ok, R.string.il__text_cancel)
                .doOnNext(imagePreviewConfirmed -> {
                    if (!imagePreviewConfirmed) {
                        if (mClearImage) {
                            mTempFile.delete();
                        }
                    }
                });
    }

    public Flowable<Boolean> confirmGalleryImageSelected(Context context, Intent data) {
        // Gallery picks are not copied into the temp file; the Uri points at ILGalleryUtil's copy
        // of the picked content.
        mImageUri = ILGalleryUtil.getImageUri(context, data);
        return ISRxDialog.createRxDialogImagePreview(context, mImageUri, R.string.il__text_ok, R.string.il__text_cancel);
    }

    public Uri getImageUri() {
        return mImageUri;
    }

    public File getTemporaryDestinationFile() {
        return mTempFile;
    }

    private void initTempFile(Context context) {
        String destinationFile = mFilenameWithoutSuffix + ".jpg";
        mTempFile = new File(ISImageProcessApi.getCacheDir(context), destinationFile);
    }
}
