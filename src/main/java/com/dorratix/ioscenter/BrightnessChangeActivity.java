/*
 * Applies a brightness level passed in the "value" extra to its own window and closes at once, or,
 * for negative values, only adjusts the orientation request and stays open. onCreate chooses the
 * path: refreshBrightness sets the window attribute and finishes, and orientationManager handles
 * the rest. getBrightnessLevel reads the system setting instead and is not called from this class.
 */
package com.dorratix.ioscenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.dorratix.ioscenter.widgets.Logger;

public class BrightnessChangeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // requestWindowFeature has to run before setContentView, which otherwise throws; the
        // fullscreen flag hides the status bar over this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.brightness_layout);
        Intent intent = getIntent();
        // Without the extra the default 20 is used, giving 20/255 ≈ 0.078; a value of 128 gives
        // about 0.502 of full brightness.
        int intBright = intent.getIntExtra("value", 20);
        // Non-negative values, on the 0..255 scale, set this window's brightness and close the
        // activity; -10 and other negatives only change orientation and leave it open.
        if (intBright >= 0) {
            Logger.i("get current value " + intBright);
            refreshBrightness(intBright / 255f);
        } else if (intBright == -10) {
            orientationManager(true);
        } else {
            orientationManager(false);
        }
    }

    /**
     * Before API 26 onCreate locks portrait; every branch here requests
     * SCREEN_ORIENTATION_UNSPECIFIED, so that lock is released whatever canRotate and the current
     * orientation are.
     */
    private void orientationManager(boolean canRotate) {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (canRotate) {
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /**
     * Only this activity's window is affected, and the activity finishes right after. A negative
     * value becomes BRIGHTNESS_OVERRIDE_NONE, the window default.
     */
    private void refreshBrightness(float value) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (value < 0) params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        else
            params.screenBrightness = value;
        getWindow().setAttributes(params);
        finish();
    }

    int getBrightnessLevel() {
        try {
            // Reads the system-wide setting, which needs no write permission; if the setting is
            // absent the catch returns 0.
            int brightness = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            return brightness / 255;
        } catch (Settings.SettingNotFoundException e) {
            return 0;
        }
    }
}
