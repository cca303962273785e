package com.dorratix.ioscenter.Utils;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class Utils {

    /**
     * True once the app is exempt from battery optimisation (Doze), and always before API 23,
     * which has no Doze.
     */
    public static boolean isDozing(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        return true;
    }
}
