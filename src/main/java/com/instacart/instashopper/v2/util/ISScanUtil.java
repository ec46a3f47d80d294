/*
 * Matches scanned product codes against an item's codes, renders barcodes and label codes as
 * bitmaps, and picks the camera and scanner library to use. isEqualToItem compares numeric codes
 * through their ISGtin base GTIN-14 values and compares non-numeric codes as exact strings.
 * generateBarcode chooses a ZXing format from the code length. Because encodeAsBitmap reports
 * failure by returning null, generateBarcode then falls back to EAN-8 and finally to a padded
 * EAN-13. All members are static and share no mutable state.
 */
package com.instacart.instashopper.v2.util;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.instacart.instashopper.v2.experiment.ISFeatureApi;
import com.instacart.instashopper.v2.help.ISDemoModeApi;
import com.instacart.instashopper.v2.model.ISGtin;
import com.instacart.instashopper.v2.model.ISItem;
import com.instacart.instashopper.v2.model.presenter.ISItemViewModel;
import com.instacart.instashopper.v2.scan.ISScannerSdk;
import com.google.zxing.oned.UPCEWriter;
import com.instacart.library.util.ILDebugging;
import com.instacart.library.util.ILStringUtil;
import com.instacart.library.util.ILT;

import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

public class ISScanUtil {
    /**
     * Opaque ARGB colors written for set and unset cells of the encoded bit matrix.
     */
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;
    private static final String TAG = ISScanUtil.class.getSimpleName();

    private ISScanUtil() {}

    /**
     * Returns true when the scanned value matches any of the item's product codes; null input
     * gives false. Non-numeric input needs an exact string match, while numeric input is compared
     * by base GTIN-14.
     */
    public static boolean isEqualToItem(String productCodeValue, ISItem item) {
        ISItemViewModel viewModel = new ISItemViewModel(item);
        Timber.tag(TAG).d("scan isEqualToItem upc %s prod codes %s for item %s lookup code %s",
                productCodeValue, item.getProductCodes(), item.getDisplayName(), viewModel.getLookupCode());

        if (productCodeValue == null) {
            return false;
        }

        // Anything ILStringUtil does not accept as numeric takes this exact-match path, so a mixed
        // code never goes through GTIN conversion.
        if (isAlphaNumeric(productCodeValue)) {
            for (String baseProduct : item.getProductCodes()) {
                if (productCodeValue.equals(baseProduct)) {
                    return true;
                }
            }
            return false;
        }

        final ISGtin productCodeGtin = ISGtin.createWithBarcode(productCodeValue);
        Timber.tag(TAG).d("scan isEqualToItem upc %s prod codes %s for item %s lookup code %s base gtin %s", productCodeValue, item.getProductCodes(),
                item.getDisplayName(), viewModel.getLookupCode(), productCodeGtin.baseGtin14());
        // A numeric scan that yields no base GTIN-14 cannot match anything.
        if (productCodeGtin.baseGtin14() == null) {
            return false;
        }
        // An item with a positive id and a display name but no product codes is rejected before
        // the loop.
        if (item.getId() > 0 && item.getDisplayName() != null && ILT.isEmpty(item.getProductCodes())) {
            return false;
        }

        String inputCode = productCodeGtin.baseGtin14();
        // The last character, the check digit, is dropped so that codes differing only there can
        // still match.
        String inputWithoutCheckDigit = inputCode.substring(0, inputCode.length()-1);
        for (String baseProduct : item.getProductCodes()) {
            // Non-numeric product codes are skipped here, since the input on this path is numeric
            // and could only match one exactly.
            if (isAlphaNumeric(baseProduct)) {
                continue;
            }
            String baseCode = ISGtin.createWithBarcode(baseProduct).baseGtin14();
            if (baseCode == null) {
                // A product code that yields no base GTIN is skipped, so later codes can still
                // match.
                continue;
            }
            // Example: input base 00012345678905 and product base 00012345678909 share
            // 0001234567890, so the contains test matches them. The first test compares the
            // product base with the raw scan rather than with its base, and contains accepts the
            // shorter code anywhere inside the other.
            String baseWithoutCheckDigit = baseCode.substring(0, baseCode.length()-1);
            // match on the full code or on either code without its check digit
            boolean codesAreEqual = baseCode.equals(productCodeValue)
                    || baseCode.contains(inputWithoutCheckDigit) || inputCode.contains(baseWithoutCheckDigit);
            if (codesAreEqual) {
                return true;
            }
        }
        return false;
    }

    private static boolean isAlphaNumeric(String value) {
        return !ILStringUtil.isNumeric(value);
    }

    /**
     * Encodes the content as an Aztec code; any exception is logged and gives null.
     */
    public static Bitmap generatePrinterLabelCode(String content, int width, int height) {
        Bitmap b = null;
        try {
            b = encodeAsBitmap(content, BarcodeFormat.AZTEC, width, height);
        } catch (Exception ex) {
            Timber.tag(TAG).w(ex, "");
        }
        return b;
    }

    /**
     * Format comes from the length: 8 gives UPC-E, 12 gives UPC-A, and any other length gives
     * EAN-13. An empty or null code returns null.
     */
    public static Bitmap generateBarcode(final String upc, int width, int height) {
        if (ILT.isEmpty(upc)) {
            return null;
        }
        //default to EAN_13
        BarcodeFormat format = BarcodeFormat.EAN_13;
        switch (upc.length()) {
            case 8:
                format = BarcodeFormat.UPC_E;
                break;
            case 12:
                format = BarcodeFormat.UPC_A;
                break;
        }
        Bitmap b;
        try {
            b = encodeAsBitmap(upc, format, width, height);
            if (b != null) {
                return b;
            }
            // A failed UPC-E attempt retries the same eight digits as EAN-8 before the EAN-13
            // fallback.
            if (BarcodeFormat.UPC_E.equals(format)) {
                //try the 8-digit EAN_8 variant
                b = encodeAsBitmap(upc, BarcodeFormat.EAN_8, width, height);
                if (b != null) {
                    return b;
                }
            }
        } catch (Exception ex) {
            //silently catch error and fallback to EAN_13
        }

        //fallback
        format = BarcodeFormat.EAN_13;
        String fallbackUpc = upc;
        // Short numeric codes are zero-padded to 12 digits and given a check digit, so 1234567
        // becomes 000001234567 plus ISGtin.checkDigit, 13 digits in all. Non-numeric input returns
        // null here.
        if (upc.length() < 12) {
            try {
                fallbackUpc = String.format("%012d", Long.parseLong(fallbackUpc));
            } catch (NumberFormatException e) {
                return null;
            }
            fallbackUpc += ISGtin.checkDigit(fallbackUpc);
        }

        // Longer codes keep only their last 13 characters, so 00012345678905 becomes
        // 0012345678905.
        if (fallbackUpc.length() > 13) {
            fallbackUpc = fallbackUpc.substring(fallbackUpc.length() - 13);
        }

        return encodeAsBitmap(fallbackUpc, format, width, height);
    }

    /**
     * Returns null for null contents or when the writer throws. Otherwise the bitmap takes its
     * size from the bit matrix, which can differ from the requested width and height.
     */
    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height) {
        if (contents == null) {
            return null;
        }
        // The character-set hint is only set when some character is above 0xFF; otherwise hints
        // stay null and the writer uses its default.
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contents);
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            if (BarcodeFormat.UPC_E.equals(format)) {
                UPCEWriter upceWriter = new UPCEWriter();
                result = upceWriter.encode(contents, format, width, height, hints);
            } else {
                result = writer.encode(contents, format, width, height, hints);
            }
        } catch (Throwable iae) {
            Timber.tag(TAG).w(iae, "could not generate barcode for upc %s formt %s", contents, format);
            return null;
        }
        // Fills pixels row by row at index y * w + x, matching the stride that setPixels is given.
        int w = result.getWidth();
        int h = result.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static String guessAppropriateEncoding(CharSequence contents) {
        // Very crude at the moment
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * Returns the index of the first back-facing camera, or -1 when there is none or no camera at
     * all.
     */
    public static int getCameraId() {
        int cid = -1;
        int cc = Camera.getNumberOfCameras();
        for (int i = 0; i < cc; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cid = i;
                break;
            }
        }
        return cid;
    }

    /**
     * Gives SCANDIT only when the device is neither in demo mode nor an emulator; either condition
     * alone selects ZXING.
     */
    public static ISScannerSdk getScannerSdk(ISFeatureApi featureApi, ISDemoModeApi demoModeApi) {
        final ISScannerSdk scannerSdk;
        if (!demoModeApi.isDemoMode() && !ILDebugging.isRunningOnEmulator()) {
            //use regular Scandit scanner to scan normally
            scannerSdk = ISScannerSdk.SCANDIT;
        } else {
            //always use ZXing if running on emulator or device is in demo mode
            scannerSdk = ISScannerSdk.ZXING;
        }
        return scannerSdk;
    }
}
