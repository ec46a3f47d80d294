/*
 * Stand-in for the Scandit barcode SDK's (legacy; not served) OnScanListener.
 */
package com.scandit.barcodepicker;

public interface OnScanListener {

    void didScan(ScanSession session);
}
