/*
 * Immutable, serializable pair of an image file and the string key that goes with it.
 */
package com.instacart.instashopper.v2.image;

import java.io.File;
import java.io.Serializable;

public class ISImageFileData implements Serializable {
    public final File file;
    public final String key;

    public ISImageFileData(File file, String key) {
        this.file = file;
        this.key = key;
    }
}
