/*
 * Writes info-level log lines under one fixed tag while the static debug flag is true; spec logs a
 * View.MeasureSpec mode by its constant name.
 */
package com.dorratix.ioscenter.widgets;

import android.util.Log;
import android.view.View;

public class Logger {
    private static final String TAG = "ColorSeekBarLib";
    private static boolean debug = true;

    public static void i(String message)
    {
        if(debug)Log.i(TAG,message);
    }

    public static void spec(int mode)
    {
        if(debug){
            switch (mode){
                case View.MeasureSpec.UNSPECIFIED:
                    Log.i(TAG,"UNSPECIFIED");
                    return;
                case View.MeasureSpec.EXACTLY:
                    Log.i(TAG,"EXACTLY");
                    return;
                case View.MeasureSpec.AT_MOST:
                    Log.i(TAG,"AT_MOST");
                    return;
            }
            // A mode that matches none of the three constants is logged as its decimal value.
            Log.i(TAG, String.valueOf(mode));
        }
    }
}
