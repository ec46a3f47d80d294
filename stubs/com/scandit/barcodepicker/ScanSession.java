/*
 * Stand-in for the Scandit barcode SDK's (legacy; not served) ScanSession: the codes recognised by
 * the latest scan and all codes recognised since scanning started.
 */
package com.scandit.barcodepicker;

import com.scandit.recognition.Barcode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScanSession {

    private final List<Barcode> mNewlyRecognizedCodes = new ArrayList<>();
    private final List<Barcode> mAllRecognizedCodes = new ArrayList<>();

    void startNewScan(Barcode barcode) {
        mNewlyRecognizedCodes.clear();
        mNewlyRecognizedCodes.add(barcode);
        mAllRecognizedCodes.add(barcode);
    }

    void clear() {
        mNewlyRecognizedCodes.clear();
        mAllRecognizedCodes.clear();
    }

    public List<Barcode> getNewlyRecognizedCodes() {
        return Collections.unmodifiableList(mNewlyRecognizedCodes);
    }

    public List<Barcode> getAllRecognizedCodes() {
        return Collections.unmodifiableList(mAllRecognizedCodes);
    }
}
