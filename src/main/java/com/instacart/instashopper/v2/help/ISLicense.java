/*
 * Fixed list of third-party libraries, each with a display name, a project page URL and a license
 * URL. The values are read through package-private getters, and nothing in this file iterates over
 * the list or shows it.
 */
package com.instacart.instashopper.v2.help;

/**
 * Declaration order is the order that values() returns.
 */
enum ISLicense {
  /**
   * Each constant passes the name, site URL and license URL in that order; a new library needs all
   * three.
   */
  ANDROIDCROP("android-crop", "https://github.com/jdamcd/android-crop", "https://github.com/jdamcd/android-crop#license"),
  BETTERTEXTCLOCKBACKPORT("BetterTextClockBackport", "https://github.com/imknown/BetterTextClockBackport", "https://github.com/imknown/BetterTextClockBackport/blob/master/LICENSE"),
  BOTTOMSHEET("BottomSheet", "https://github.com/soarcn/BottomSheet", "https://github.com/soarcn/BottomSheet#license"),
  BUTTERKNIFE("Butter Knife", "http://jakewharton.github.io/butterknife/", "https://github.com/JakeWharton/butterknife/blob/master/LICENSE.txt"),
  CALLIGRAPHY("Calligraphy", "https://github.com/chrisjenx/Calligraphy", "https://github.com/chrisjenx/Calligraphy/blob/master/LICENSE"),
  DAGGER("Dagger", "http://square.github.io/dagger/", "https://github.com/square/dagger/blob/master/LICENSE.txt"),
  IMAGEVIEWZOOM("ImageViewZoom", "https://github.com/sephiroth74/ImageViewZoom", "https://github.com/sephiroth74/ImageViewZoom/blob/master/LICENSE"),
  LIBPHONENUMBER("libphonenumber", "https://github.com/googlei18n/libphonenumber", "https://github.com/googlei18n/libphonenumber/blob/master/LICENSE"),
  MATERIALLOADINGPROGRESSBAR("MaterialLoadingProgressBar", "https://github.com/lsjwzh/MaterialLoadingProgressBar", "https://github.com/lsjwzh/MaterialLoadingProgressBar/blob/master/LICENSE"),
  OKHTTP("OkHttp", "http://square.github.io/okhttp/", "https://github.com/square/okhttp/blob/master/LICENSE.txt"),
  OTTO("Otto", "http://square.github.io/otto/", "https://github.com/square/otto/blob/master/LICENSE.txt"),
  PICASSO("Picasso", "https://github.com/square/picasso", "https://github.com/square/picasso/blob/master/LICENSE.txt"),
  RETROFIT("Retrofit", "http://square.github.io/retrofit/", "https://github.com/square/retrofit/blob/master/LICENSE.txt"),
  RXANDROID("RxAndroid", "https://github.com/ReactiveX/RxAndroid", "https://github.com/ReactiveX/RxAndroid/blob/0.x/LICENSE"),
  RXBINDING("RxBinding", "https://github.com/JakeWharton/RxBinding", "https://github.com/JakeWharton/RxBinding/blob/master/LICENSE.txt"),
  RXJAVA("RxJava", "https://github.com/Netflix/RxJava", "https://github.com/Netflix/RxJava/blob/master/LICENSE"),
  SEGMENT("Segment Analytics Android", "https://github.com/segmentio/analytics-android", "https://github.com/segmentio/analytics-android/blob/master/LICENSE.md"),
  TAPE("Tape", "https://github.com/square/tape", "https://github.com/square/tape/blob/master/LICENSE.txt"),
  TIMBER("Timber", "https://github.com/JakeWharton/timber", "https://github.com/JakeWharton/timber/blob/master/LICENSE.txt"),
  /**
   * The last constant ends with a semicolon, which must stay before the fields.
   */
  TRUETIME("TrueTime", "https://github.com/instacart/truetime-android", "https://github.com/instacart/truetime-android/blob/master/LICENSE");

  /**
   * The final fields are set once in the constructor, so each constant's values never change.
   */
  private final String mName;
  private final String mSiteUrl;
  private final String mLicenseUrl;

  /**
   * Enum constructors are implicitly private, so the constants above are the only instances.
   */
  ISLicense(String name, String siteUrl, String licenseUrl) {
    mName = name;
    mSiteUrl = siteUrl;
    mLicenseUrl = licenseUrl;
  }

  /**
   * The getters are package-private, so only classes in the help package can read these values.
   */
  String getName() {
    return mName;
  }

  String getSiteUrl() {
    return mSiteUrl;
  }

  String getLicenseUrl() {
    return mLicenseUrl;
  }
}
