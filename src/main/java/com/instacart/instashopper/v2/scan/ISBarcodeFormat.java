/*
 * Maps each barcode format the app names to its Scandit symbology constant and its ZXing
 * BarcodeFormat, so one list of formats can configure whichever scanner backend is in use.
 */
package com.instacart.instashopper.v2.scan;

import com.google.zxing.BarcodeFormat;
import com.scandit.recognition.Barcode;

public enum ISBarcodeFormat {
    EAN_13(Barcode.SYMBOLOGY_EAN13, BarcodeFormat.EAN_13),
    EAN_8(Barcode.SYMBOLOGY_EAN8, BarcodeFormat.EAN_8),
    UPC_A(Barcode.SYMBOLOGY_UPCA, BarcodeFormat.UPC_A),
    DATA_MATRIX(Barcode.SYMBOLOGY_DATA_MATRIX, BarcodeFormat.DATA_MATRIX),
    QR_CODE(Barcode.SYMBOLOGY_QR, BarcodeFormat.QR_CODE),
    CODE_39(Barcode.SYMBOLOGY_CODE39, BarcodeFormat.CODE_39),
    CODE_128(Barcode.SYMBOLOGY_CODE128, BarcodeFormat.CODE_128),
    UPC_E(Barcode.SYMBOLOGY_UPCE, BarcodeFormat.UPC_E),
    PDF_417(Barcode.SYMBOLOGY_PDF417, BarcodeFormat.PDF_417),
    /**
     * UNKNOWN has no ZXing equivalent, so its zxingFormat is null.
     */
    UNKNOWN(Barcode.SYMBOLOGY_UNKNOWN, null);

    public final int scanditFormat;
    public final BarcodeFormat zxingFormat;

    ISBarcodeFormat(int scanditFormat, BarcodeFormat zxingFormat) {
        this.scanditFormat = scanditFormat;
        this.zxingFormat = zxingFormat;
    }
}
