/*
 * The scanner libraries a scan listener can report; track() sends the lowercase name.
 */
package com.instacart.instashopper.v2.scan;

public enum ISScannerSdk {
    ZXING, SCANDIT
}
