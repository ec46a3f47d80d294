package com.instacart.instashopper.v2;

/**
 * Automatic build configuration settings.
 */

public final class BuildConfig {

	public static final String APPLICATION_ID = "com.instacart.instashopper.v2";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "app";
	public static final String PROJECT_NAME = "";
	public static final int VERSION_CODE = 4533;
	public static final String VERSION_NAME = "4.62.4";

	public static final boolean DEBUG = false;
	
	// Local IP addresses of the development servers (empty in release builds)
	public static final String LOCAL_IP_CATALOG_API       = "";
	public static final String LOCAL_IP_SHOPPER_API       = "";
	public static final String LOCAL_IP_SHOPPER_WEB       = "";

}
