/*
 * Reports a byte size for the file system holding a directory, as StatFs block count times block
 * size.
 */
package com.instacart.library.util;

import android.os.StatFs;

import java.io.File;

/**
 * Utils for disk operations
 */
public class ILDiskUtil {
	private ILDiskUtil() {
	}

	@Deprecated
	public static long getAvailableCacheSize(File cacheDir) {
		// Stays 0 when StatFs throws IllegalArgumentException for the path.
		long available = 0L;
		try {
			StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
			//noinspection deprecation
			available = (long) statFs.getBlockCount() * statFs.getBlockSize();
		} catch(IllegalArgumentException e) {
		}
		return available;
	}
}
