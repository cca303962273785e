/*
 * Application subclass holding a static flag that MainActivity's onBackPressed checks.
 */
package com.dorratix.ioscenter;

import android.app.Application;

public class App extends Application {

    public static boolean backStopActivityMain = true;


    @Override
    public void onCreate() {
        super.onCreate();
    }

}
