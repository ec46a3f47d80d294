/*
 * Static helpers that decode, scale, crop, rotate and re-encode images for upload and storage. One
 * decode path asks ILBitmapUtil.decodeSampledBitmapFromUri for 1000 by 430 and re-encodes the
 * result as JPEG at quality 80. The other, createImageFromOriginal, reads the image bounds, picks
 * a power-of-two sample size, scales so the shorter edge is 640, crops the centre square and
 * applies the EXIF rotation. The writers either stream bytes to a path through Okio or overwrite
 * the source file in place, and many failures are logged or swallowed and surface as null, false
 * or an untouched file.
 */
package com.instacart.instashopper.v2.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.instacart.library.util.ILBitmapUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import timber.log.Timber;

public class ISImageProcessApi {

    public static final int SHOPPER_IMAGE_SIZE = 1200;
    private static final int DEFAULT_QUALITY = 70;
    private static final int ORIENTATION_UNDEFINED = -1;
    /**
     * Edge of the square built by createImageFromOriginal, and the size that
     * getScaledOptions(byte[]) samples toward.
     */
    private static final int BITMAP_SIZE = 640;
    /**
     * Size requested from ILBitmapUtil.decodeSampledBitmapFromUri by the upload and writeImage
     * paths.
     */
    private static final int DEFAULT_BITMAP_WIDTH = 1000;
    private static final int DEFAULT_BITMAP_HEIGHT = 430;

    private static final String TAG = ISImageProcessApi.class.getSimpleName();

    private ISImageProcessApi(){

    }


    /**
     * Decodes imageSrc, re-encodes it as JPEG at quality 80 in memory, then streams those bytes to
     * imageDst. A source that can't be decoded throws IOException before the destination is
     * opened.
     */
    public static void writeImage(Context context, @NonNull Uri imageSrc, String imageDst) throws IOException {

        Bitmap bitmap = ILBitmapUtil.decodeSampledBitmapFromUri(context,imageSrc, DEFAULT_BITMAP_WIDTH, DEFAULT_BITMAP_HEIGHT);
        if (bitmap == null) {
            throw new IOException("Unable to decode image " + imageSrc);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(bitmap.getByteCount());
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        InputStream is = new ByteArrayInputStream(bos.toByteArray());

        File fReal = new File(imageDst);
        Source source = Okio.source(is);

        BufferedSink bs = Okio.buffer(Okio.sink(fReal));
        bs.writeAll(source);

        bitmap.recycle();
        is.close();
        bos.close();
        source.close();
        bs.close();
    }

    /**
     * Copies the bytes to imageDst unchanged, with no decoding or recompression.
     */
    public static void writeImage(@NonNull byte[] bitmapArray, String imageDst) throws IOException {
        InputStream is = new ByteArrayInputStream(bitmapArray);

        File fReal = new File(imageDst);
        Source source = Okio.source(is);

        BufferedSink bs = Okio.buffer(Okio.sink(fReal));
        bs.writeAll(source);

        is.close();
        source.close();
        bs.close();
    }

    /**
     * Returns JPEG bytes at quality 80 from the sampled decode. If that decode yields null it
     * falls back to getScaledBitmapArray, a 640 square at quality 85, which may itself be null. A
     * null Uri or a FileNotFoundException also gives null.
     */
    public static byte[] getBitmapArrayForUpload(Context context, Uri imageSrc) {
        if (null == imageSrc) {
            return null;
        }
        try {
            Bitmap bitmap = ILBitmapUtil.decodeSampledBitmapFromUri(context, imageSrc, DEFAULT_BITMAP_WIDTH, DEFAULT_BITMAP_HEIGHT);
            if (bitmap != null) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream(bitmap.getByteCount());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                return bos.toByteArray();
            } else {
                return getScaledBitmapArray(imageSrc);
            }
        } catch (FileNotFoundException e) {
            Timber.tag(TAG).w(e, "Error constructing bitmap array for upload");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shrinks the file at filePathSource in place. The re-encoded JPEG is first written to tmp.jpg
     * in the cache dir, and the original is deleted only after that copy is complete. A missing
     * source does nothing, and an IOException is logged rather than thrown, so callers can't tell
     * whether the file changed.
     */
    public static void compressImageFileForUpload(Context context, String filePathSource) {
        InputStream is = null;
        File fReal = new File(filePathSource);

        if (fReal.exists()) {
            Uri uri = Uri.fromFile(fReal);

            ByteArrayOutputStream bos = null;
            try {
                Bitmap bitmap = ILBitmapUtil.decodeSampledBitmapFromUri(context, uri, DEFAULT_BITMAP_WIDTH, DEFAULT_BITMAP_HEIGHT);
                if (bitmap == null) {
                    throw new IOException("Unable to decode image " + uri);
                }
                bos = new ByteArrayOutputStream(bitmap.getByteCount());
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
                is = new ByteArrayInputStream(bos.toByteArray());

                // temp save away old pic
                File tempFile = new File(getCacheDir(context), "tmp.jpg");
                Source source = Okio.source(is);
                BufferedSink bs = Okio.buffer(Okio.sink(tempFile));
                bs.writeAll(source);

                bitmap.recycle();
                is.close();
                bos.close();
                source.close();
                bs.close();

                // now save off resized version of original
                fReal.delete();

                source = Okio.source(tempFile);
                bs = Okio.buffer(Okio.sink(fReal));
                bs.writeAll(source);

                source.close();
                bs.close();

                // temp file no longer needed
                tempFile.delete();
            } catch (IOException e) {
                Timber.tag(TAG).w(e, "");
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void  rotateImageIfNeeded(Uri uri) {
        rotateImageIfNeeded(uri, DEFAULT_QUALITY, false);
    }

    /**
     * Overwrites the file at uri's path with a JPEG at the given quality. With
     * compressAndComputeRatio false, the full image is decoded and turned by its EXIF rotation.
     * With true, it becomes the 640 square from createImageFromOriginal, which is already rotated,
     * so rotating again here would turn it twice. Only getPath is used, so uri must be a file Uri;
     * a file that can't be decoded is left untouched, and write errors are ignored.
     */
    public static void  rotateImageIfNeeded(Uri uri, int quality, boolean compressAndComputeRatio) {

        int rotation = rotationForImage(new File(uri.getPath()));
        Bitmap bm;

        if (compressAndComputeRatio) {
            bm = createImageFromOriginal(uri);
        } else {
            bm = BitmapFactory.decodeFile(uri.getPath());
        }

        if (bm == null) {
            return;
        }

        // A rotation of -1 (no readable EXIF) passes this test, but rotateBitmap leaves the bitmap
        // as it is.
        if (rotation != 0 && !compressAndComputeRatio) {
            bm = rotateBitmap(bm, rotation);
        }

        try {
            FileOutputStream os = new FileOutputStream(uri.getPath());
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, quality, os);
            } finally {
                os.close();
            }
        } catch (IOException e) {
            // TODO: Include a toast?
        }
    }

    /**
     * Replaces the file at uri's path with its EXIF-rotated 640 square as JPEG at the given
     * quality. Returns false if decoding, encoding or writing fails, and true once the file is
     * written.
     */
    public static boolean compressAndScaleImage(Uri uri, int quality) {
        Bitmap bm;

        bm = createImageFromOriginal(uri);
        if (bm == null) {
            return false;
        }
        try {
            FileOutputStream os = new FileOutputStream(uri.getPath());
            try {
                if (!bm.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                    return false;
                }
            } finally {
                os.close();
            }

        } catch (IOException e) {
            // TODO: Include a toast?
            return false;
        }

        return bm != null;
    }


    // Get Bitmap and bitmap array
    public static byte[] getScaledBitmapArray(Uri imagePath) {
        // Null when the file can't be decoded or decoding runs out of memory, since
        // getCompressedBitmapArray passes null through.
        Bitmap bitmap = ISImageProcessApi.createImageFromOriginal(imagePath);
        return getCompressedBitmapArray(bitmap);
    }

    /**
     * JPEG at quality 85 through bitmapToStream; a null bitmap gives null.
     */
    public static byte[] getCompressedBitmapArray(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (bitmap == null) {
            return null;
        } else {
            bitmapToStream(bitmap, bos);
            return bos.toByteArray();
        }
    }


    /**
     * PNG is lossless, so Android ignores the quality of 100 here.
     */
    public static byte[] getBitmapArray(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if (bitmap == null) {
            return null;
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            return bos.toByteArray();
        }
    }

    private static void bitmapToStream(Bitmap bitmap, OutputStream stream) {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
    }

    private static Bitmap createImageFromOriginal(Uri filePathUri) {
        return createImageFromOriginal(filePathUri, BITMAP_SIZE);
    }

    /**
     * @return square crop of image, with longest edge fitting within outSize x outSize dimensions.  Takes EXIF orientation into account.
     */
    private static Bitmap createImageFromOriginal(Uri filePathUri, int outSize) {
        // Example: 4000 by 3000 picks inSampleSize 4 (decoded at 1000 by 750), is scaled to 853 by
        // 640, has its centre 640 square cropped, and is then rotated by EXIF. Rotating a square
        // leaves its size unchanged.
        File original = new File(filePathUri.getPath());
        final String absoluteImagePathFromUri = original.getAbsolutePath();
        ScaleOptions scaledOptions = getScaledOptions(original, outSize);
        final Bitmap res = naiveResizeOriginalToStandard(absoluteImagePathFromUri, scaledOptions.originalWidth, scaledOptions.originalHeight, scaledOptions.inSampleSize, outSize);

        final Bitmap ret;
        if (res != null) {
            final int rot = rotationForImage(original);
            ret = rotateBitmap(res, rot);
        } else {
            ret = res;
        }
        System.gc();
        return ret;
    }

    private static Bitmap naiveResizeOriginalToStandard(String absolutePath, int origWidth, int origHeight, int decodeToScale, int outSize) {
        int inSampleSize = decodeToScale;
        // Both must hold to force a sample size of at least 4: at least 7,680,000 pixels (2560
        // times 3000), and a heap limit under 34 MiB (35,651,584 bytes).
        if (origWidth * origHeight >= 2560 * 3000 && Runtime.getRuntime().maxMemory() < 34 * 1024 * 1024) {
            Timber.tag(TAG).d("Large camera with limited heap size: ensuring at least 1/4th scale factor");
            inSampleSize = Math.max(4, inSampleSize);
        }

        final BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
        bmpOptions.inSampleSize = inSampleSize;

        // Uses the original dimensions, so the output size doesn't depend on inSampleSize. The
        // shorter edge becomes outSize and the longer edge keeps the aspect ratio.
        Dimensions scaledDim = new Dimensions(outSize, outSize);
        final float imageRatio = origWidth / (float) origHeight;
        scaledDim = scaleDimensionsPreservingAspectRatio(scaledDim, imageRatio);

        final int outWidth = scaledDim.width;
        final int outHeight = scaledDim.height;
        Bitmap bm = null;
        Bitmap scaled = null;

        try {

            bm = BitmapFactory.decodeFile(absolutePath, bmpOptions);
            if (bm == null) {
                Timber.tag(TAG).d("naiveResizeOriginalToStandard, createScaledBitmap decodeFile returned null");
                return null;
            }
            Timber.tag(TAG).d(String.format("Generated intermediate bitmap at 1/%d scale: %dx%d",
                    inSampleSize, bm.getWidth(), bm.getHeight()));
            Timber.tag(TAG).d("Scaled dim width " + outWidth + " height " + outHeight);

            // An OutOfMemoryError while decoding or scaling makes this return null.
            scaled = Bitmap.createScaledBitmap(bm, outWidth, outHeight, true);
        } catch (OutOfMemoryError e) {
            Timber.tag(TAG).d("naiveResizeOriginalToStandard, createScaledBitmap triggered OutOfMemoryError: ", e);
            return null;
        }
        // Frees the sampled decode once the scaled copy exists, unless both are the same object.
        recycleIfSafe(bm, scaled);
        System.gc();

        // Example: 640 by 853 gives size 640 and offsets 0 and 106, a centred square. Small images
        // are scaled up first, so 300 by 200 becomes 960 by 640 and is then cropped to 640.
        final int size = Math.min(outSize, Math.min(scaled.getHeight(), scaled.getWidth()));
        bm = scaled;
        scaled = Bitmap.createBitmap(bm, (bm.getWidth() - size) / 2, (bm.getHeight() - size) / 2, size, size);
        recycleIfSafe(bm, scaled);
        Timber.tag(TAG).d("processed bm height " + scaled.getHeight() + " width " + scaled.getWidth());
        return scaled;
    }

    /**
     * Returns the input when orientation is 0 or -1. Otherwise it returns a rotated copy and
     * recycles the input, so callers must use only the returned bitmap.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Bitmap generatedBitmap = bitmap;
        if (orientation != 0 && orientation != ORIENTATION_UNDEFINED) {
            final Matrix matrix = new Matrix();
            matrix.preRotate(orientation);
            final Bitmap rotatedStandard = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            recycleIfSafe(bitmap, rotatedStandard);
            generatedBitmap = rotatedStandard;
        }
        return generatedBitmap;
    }

    /**
     * Convenience static method to recycle a potentially outdated bitmap if it is contraindicated to hold on.
     */
    private static void recycleIfSafe(Bitmap oldImage, Bitmap newImage) {
        if (oldImage != null && !oldImage.equals(newImage)) {
            oldImage.recycle();
        }
    }

    /**
     * @param imagePathFromUri File parseable by ExifInterface for image orientation
     * @return Rotation of image in degrees, or -1 if unavailable
     */
    private static int rotationForImage(File imagePathFromUri) {
        // An unreadable file stays at -1, while a file with no orientation tag reads as
        // ORIENTATION_NORMAL and gives 0.
        int rotation = ORIENTATION_UNDEFINED;
        try {
            ExifInterface exif = new ExifInterface(imagePathFromUri.getAbsolutePath());
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            rotation = exifOrientationToDegrees(exifOrientation);
        } catch (IOException e) {
            // Keep ORIENTATION_UNDEFINED
        }

        return rotation;
    }

    /**
     * Maps an EXIF orientation to degrees, or ORIENTATION_UNDEFINED if unknown.
     */
    private static int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        } else if (exifOrientation == ExifInterface.ORIENTATION_NORMAL) {
            return 0;
        }
        // Mirrored and transposed EXIF values land here, so rotateBitmap leaves such images
        // unturned.
        return ORIENTATION_UNDEFINED;
    }

    /**
     * @return Largest area Dimensions in scaledDim that can maintain the input aspect ratio while fitting in targetDim
     */
    private static Dimensions scaleDimensionsPreservingAspectRatio(Dimensions targetDim, float aspectRatio) {
        int newW;
        int newH;
        // Example with a 640 by 640 target: 3000 by 4000 (ratio 0.75) gives 640 by 853, and 4000
        // by 3000 (ratio 1.33) gives 853 by 640. The shorter edge matches the target and the
        // longer one exceeds it.
        if (targetDim.width / (float) targetDim.height > aspectRatio) {
            newW = targetDim.width;
            newH = Math.round((float) newW / aspectRatio);
        } else {
            newH = targetDim.height;
            newW = Math.round((float) newH * aspectRatio);
        }
        return new Dimensions(newW, newH);
    }


    /**
     * Both the picker's temp file and compressImageFileForUpload's tmp.jpg live here; internal
     * cache is used when external cache returns null.
     */
    public static File getCacheDir(Context context) {
        // Prefer external cache storage when available
        File extCacheDir = context.getExternalCacheDir();
        if (extCacheDir != null) {
            return extCacheDir;
        }
        return context.getCacheDir();
    }

    private static ScaleOptions getScaledOptions(File filePath, int outSize) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions into outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath.getAbsolutePath(), options);
        return getScaledOptions(outSize, options);
    }

    /**
     * Returns a ScaleOptions whose inSampleSize targets 640; a null array throws
     * NullPointerException.
     */
    public static BitmapFactory.Options getScaledOptions(byte[] imageData) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
        return getScaledOptions(BITMAP_SIZE, options);
    }

    private static ScaleOptions getScaledOptions(int outSize, BitmapFactory.Options options) {
        int origWidth = options.outWidth;
        int origHeight = options.outHeight;
        Log.v(TAG, "orig width " + options.outWidth + " height " + options.outHeight);
        final ScaleOptions scaledOptions = new ScaleOptions(origWidth, origHeight);
        scaledOptions.inTempStorage = new byte[16 * 1024];
        scaledOptions.inPurgeable = true;
        scaledOptions.inSampleSize = 1;
        // Halves until both edges are under twice outSize. Example with 4000 by 3000 and outSize
        // 640: 2000 by 1500 (size 2), then 1000 by 750 (size 4), and the loop stops.
        while (origWidth >= outSize * 2 || origHeight >= outSize * 2) {
            scaledOptions.inSampleSize *= 2;
            origWidth /= 2;
            origHeight /= 2;
        }
        return scaledOptions;
    }

    /**
     * Keeps the original dimensions, because the sizing loop shrinks only local copies and the
     * bounds decode fills a different Options object.
     */
    private static class ScaleOptions extends BitmapFactory.Options {
        private final int originalWidth;
        private final int originalHeight;

        private ScaleOptions(int originalWidth, int originalHeight) {
            this.originalHeight = originalHeight;
            this.originalWidth = originalWidth;
        }
    }

    /**
     * Width and height pair used by the aspect-ratio scaling.
     */
    public static class Dimensions {
        public final int width;
        public final int height;

        public Dimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Tag passed along with processed bytes to PhotoPicker.onImageProcessed.
     */
    public enum ImageProcessTarget {
        ITEM_FLAG,
        INSURANCE,
        LICENSE,
        REIMBURSEMENT,
        CHAT_IMAGE,
        AVATAR,
        RECEIPT
    }

    public interface PhotoPicker {
        void onImageProcessed(byte[] bytes, ImageProcessTarget target);
    }
}
