/*
 * Stand-in for the Scandit barcode SDK's (legacy com.scandit.barcodepicker SDK; a vendor download,
 * not served) Barcode: one recognised code, its data and symbology.
 */
package com.scandit.recognition;

public class Barcode {

    public static final int SYMBOLOGY_UNKNOWN = 0;
    public static final int SYMBOLOGY_EAN13 = 1;
    public static final int SYMBOLOGY_EAN8 = 2;
    public static final int SYMBOLOGY_UPCA = 3;
    public static final int SYMBOLOGY_UPCE = 4;
    public static final int SYMBOLOGY_CODE39 = 5;
    public static final int SYMBOLOGY_CODE128 = 6;
    public static final int SYMBOLOGY_QR = 7;
    public static final int SYMBOLOGY_DATA_MATRIX = 8;
    public static final int SYMBOLOGY_PDF417 = 9;
    public static final int SYMBOLOGY_GS1_DATABAR = 10;
    public static final int SYMBOLOGY_GS1_DATABAR_EXPANDED = 11;

    private static final String[] SYMBOLOGY_NAMES = {"unknown", "ean13", "ean8", "upca", "upce", "code39",
            "code128", "qr", "data-matrix", "pdf417", "databar", "databar-expanded"};

    private final int mSymbology;
    private final String mData;

    public Barcode(int symbology, String data) {
        mSymbology = symbology;
        mData = data;
    }

    public String getData() {
        return mData;
    }

    public int getSymbology() {
        return mSymbology;
    }

    public String getSymbologyName() {
        return mSymbology >= 0 && mSymbology < SYMBOLOGY_NAMES.length ? SYMBOLOGY_NAMES[mSymbology] : "unknown";
    }
}
