/*
 * Receives a captured Bitmap through a single callback method.
 */
package com.dorratix.ioscenter.widgets;

import android.graphics.Bitmap;

public interface ScreenshotCallback {
    void onScreenshot(Bitmap bitmap);
}
