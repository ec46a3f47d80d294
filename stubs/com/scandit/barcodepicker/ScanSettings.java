/*
 * Stand-in for the Scandit barcode SDK's (legacy; not served) ScanSettings: which symbologies a
 * BarcodePicker accepts.
 */
package com.scandit.barcodepicker;

import java.util.HashSet;
import java.util.Set;

public class ScanSettings {

    private final Set<Integer> mEnabledSymbologies = new HashSet<>();
    private boolean mRestrictedAreaScanningEnabled;

    public static ScanSettings create() {
        return new ScanSettings();
    }

    public void setSymbologyEnabled(int symbology, boolean enabled) {
        if (enabled) {
            mEnabledSymbologies.add(symbology);
        } else {
            mEnabledSymbologies.remove(symbology);
        }
    }

    public boolean isSymbologyEnabled(int symbology) {
        return mEnabledSymbologies.contains(symbology);
    }

    /**
     * This is only stored and never read, so it changes nothing here, unlike the SDK, where it
     * limits recognition to the restricted scanning area.
     */
    public void setRestrictedAreaScanningEnabled(boolean enabled) {
        mRestrictedAreaScanningEnabled = enabled;
    }
}
