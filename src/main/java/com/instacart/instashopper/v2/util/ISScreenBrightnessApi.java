package com.instacart.instashopper.v2.util;

import android.view.Window;
import android.view.WindowManager;

/**
 * Class that worries about how the screen is lit
 */
public class ISScreenBrightnessApi {
    private final Window mWindow;
    public ISScreenBrightnessApi(Window window) {
        mWindow = window;
    }

    /**
     * Sets the window to full screen brightness
     */
    public void lightUpTheScreen() {
        // The attributes must be set back on the window for the change to take effect.
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // A value of 1 is full brightness, for this window only.
        params.screenBrightness = 1;
        mWindow.setAttributes(params);
    }
    public void resumeNormalBrightness() {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // A negative value hands brightness back to the system setting.
        params.screenBrightness = -1;
        //set it back to default
        mWindow.setAttributes(params);
    }
}
