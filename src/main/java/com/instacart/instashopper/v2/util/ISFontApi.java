/*
 * Sets the app-wide default font through the Calligraphy library, loads the Font Awesome typeface
 * from assets once per instance, and maps Font Awesome icon names to string resources.
 * overrideFont and getCurrentFontPath act on Calligraphy's global config, so they need no
 * instance. The typeface getter and the resource lookup do need one.
 */
package com.instacart.instashopper.v2.util;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;

import com.instacart.instashopper.v2.ISApplication;
import com.instacart.instashopper.v2.R;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ISFontApi {
  private final static String TAG = ISFontApi.class.getSimpleName();

  public static final String AWESOME_FONT_PATH = "fonts/fontawesome-webfont.ttf";
  public static final String ROBOTO_FONT_PATH = "fonts/Roboto-Regular.ttf";
  public static final String GTW_FONT_PATH = "fonts/gtw.ttf";

  // Constants for using Font Awesome for drop in icons
  public static final String CHAR_FA_CHECK = "fa-check";
  /**
   * Icon names use hyphens; getFontAwesomeResourceId turns them into underscores to find the
   * matching string resource.
   */
  public static final String CHAR_FA_ELLIPSIS_H = "fa-ellipsis-h";

  private final Typeface mFontAwesomeTypeface;

  protected ISFontApi(ISApplication app) {
    mFontAwesomeTypeface = Typeface.createFromAsset(app.getAssets(), AWESOME_FONT_PATH);
  }

  public static void overrideFont(String fontPath) {
    try {
      // Builds a whole new default config on each call. AppCompatButton is mapped to the
      // buttonStyle attribute, and the fontPath attribute serves as the per-view override. Any
      // exception is logged as a warning and not rethrown.
      CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
          .setDefaultFontPath(fontPath)
          .addCustomStyle(AppCompatButton.class, R.attr.buttonStyle)
          .setFontAttrId(R.attr.fontPath)
          .build()
      );
    } catch (Exception ex) {
      Timber.tag(TAG).w(ex, "Error overriding font %s", fontPath);
    }
  }

  public static String getCurrentFontPath() {
    return CalligraphyConfig.get().getFontPath();
  }

  public Typeface getFontAwesomeTypeface() {
    return mFontAwesomeTypeface;
  }

  public int getFontAwesomeResourceId(final Resources resources, final String faCharName) {
    // "fa-check" becomes "fa_check" and is looked up as a string resource in the fixed package
    // name. getIdentifier returns 0 when no such resource exists.
    return resources.getIdentifier(faCharName.replace("-", "_"), "string", "com.instacart.instashopper.v2");
  }
}
