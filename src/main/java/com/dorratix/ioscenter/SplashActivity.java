/*
 * Shows the splash layout, then opens MainActivity if the confirmation flag is set or
 * IntroActivity if not, and closes itself. On first run it first builds the default selected-app
 * list from an asynchronous scan of installed apps and navigates when the scan's callback runs; on
 * later runs it waits 1.5 seconds instead.
 */
package com.dorratix.ioscenter;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.dorratix.ioscenter.Utils.StorageManager;
import com.dorratix.ioscenter.Utils.intefaces.CallBackGetAllApp;
import com.dorratix.ioscenter.customize.GetAllAppsTask;
import com.dorratix.ioscenter.model.AppInfo;
import com.dorratix.ioscenter.widgets.Logger;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {

    private final String TAG = "App:";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setupAppCustomizeDefault();
    }


    /**
     * Same seeding as MainActivity.setupAppCustomizeDefault, except the calculator and clock
     * checks have no leading dot, so they match more packages; for example com.example.alarmclock
     * becomes "Clock".
     */
    public void setupAppCustomizeDefault() {
        Log.d(TAG, "setupAppCustomizeDefault: ");
        boolean isFirst = StorageManager.getInstance(getApplicationContext()).getIsFirstRunApp();
        if (isFirst) {
            Log.d(TAG, "setupAppCustomizeDefault 1: ");
            final ArrayList<AppInfo> listApp = new ArrayList<>();
            listApp.add(new AppInfo("", "Flash"));
            GetAllAppsTask loadAppTask = new GetAllAppsTask(new CallBackGetAllApp() {
                @Override
                public void callBackDataFromAsynctask(List<ApplicationInfo> listData) {
                    Log.d(TAG, "setupAppCustomizeDefault 2: ");
                    for (int i = 0; i < listData.size(); i++) {
                        Log.d(TAG, "setupAppCustomizeDefault 3: ");
                        String appName = listData.get(i).loadLabel(getApplicationContext().getPackageManager()).toString();
                        AppInfo appinfo = new AppInfo(listData.get(i).packageName, appName);
                        Logger.i("app info: "+listData.get(i).packageName + " ---- "+appName);
                        String packageName = appinfo.getPackageName();
                        if (packageName.indexOf(".camera") != -1) {
                            appinfo.setAppName("Camera");
                            listApp.add(appinfo);
                        }
                        else if (packageName.indexOf("calculator") != -1) {
                            appinfo.setAppName("Calculator");
                            listApp.add(appinfo);
                        }
                        else if (packageName.indexOf("clock") != -1){
                            appinfo.setAppName("Clock");
                            listApp.add(appinfo);
                        }

                        // Four entries means Flash plus three matches, which ends the scan.
                        if (listApp.size() == 4) {
                            break;
                        }
                    }
                    // Navigation comes before the saves, but startActivity and finish return at
                    // once, so both saves still run within this callback.
                    gotoSettingActivity();
                    StorageManager.getInstance(getApplicationContext()).saveSelectedList(listApp);
                    StorageManager.getInstance(getApplicationContext()).setFirstRunApp(false);
                }
            }, getApplicationContext().getPackageManager());
            loadAppTask.execute();

        } else {
            // A Handler created without a looper posts to the current thread's looper, here the
            // main thread, so gotoSettingActivity runs there after 1500 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "setupAppCustomizeDefault 4: ");
                    gotoSettingActivity();
                }
            }, 1500);
        }
    }

    private  void gotoSettingActivity() {
        // IntroActivity calls saveConfirmGrant(true) from its button, so the intro keeps appearing
        // until the user taps through it once.
        if (StorageManager.getInstance(getApplicationContext()).getConfirmGrant() ) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

        }else {
            Intent intent = new Intent(this,IntroActivity.class);
            startActivity(intent);
        }
        // finish drops the splash so that back from the next screen does not return to it.
        finish();
    }
}
