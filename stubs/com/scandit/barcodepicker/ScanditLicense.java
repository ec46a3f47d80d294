/*
 * Stand-in for the Scandit barcode SDK's (legacy; not served) ScanditLicense. The stand-in picker
 * recognises nothing by itself, so no key is needed and none is checked.
 */
package com.scandit.barcodepicker;

public class ScanditLicense {

    public static void setAppKey(String appKey) {
        // nothing to unlock
    }
}
