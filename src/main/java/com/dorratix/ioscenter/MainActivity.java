/*
 * Hosts the app's fragments in R.id.framLayout and keeps a bound connection to AppService while in
 * the foreground, forwarding collapse-view position, edit state, color and size to it through
 * mService. onCreate asks for the system permissions the features need, builds the service intent
 * and shows either ListPlayerFragment or MainControlFragment. onResume binds and onStop unbinds,
 * so mService is usable only between onServiceConnected and onStop. Starting the service is a
 * separate path that first obtains the overlay permission and continues in onActivityResult.
 */
package com.dorratix.ioscenter;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.dorratix.ioscenter.Utils.MediaListener;
import com.dorratix.ioscenter.Utils.StorageManager;
import com.dorratix.ioscenter.Utils.Utils;
import com.dorratix.ioscenter.Utils.intefaces.CallBackGetAllApp;
import com.dorratix.ioscenter.customize.GetAllAppsTask;
import com.dorratix.ioscenter.fragment.ListPlayerFragment;
import com.dorratix.ioscenter.fragment.MainControlFragment;
import com.dorratix.ioscenter.model.AppInfo;
import com.dorratix.ioscenter.widgets.Logger;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; the forwarding methods check
     * it for null, so calls made before the connection completes are dropped.
     */
    public AppService mService;

    /**
     * onResume binds only while this is false and doUnbindService unbinds only while it is true;
     * it turns true only when onServiceConnected runs.
     */
    public boolean isBound = false;

    public void doStartService() {
        checkStartService();
    }

    public void doBindService() {
        // Uses the intent built in onCreate, which runs before onResume calls this;
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinding when the system considers us unbound throws IllegalArgumentException, which is
     * caught. isBound is cleared, so the next onResume binds again.
     */
    public void doUnbindService() {
        if (isBound) {
            try {
                unbindService(mConnection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            isBound = false;
        }
    }

    public void doStopServie() {
        stopService(intent);
    }

    private Fragment mFragment;

    /**
     * Pairs the overlay-permission request in checkStartService with its result in
     * onActivityResult.
     */
    public static final int Overlay_REQUEST_CODE = 251;
    private Intent intent;
    boolean isRequestNotifiactionPolicy = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isRequestNotifiactionPolicy = getIntent().getBooleanExtra("silent", false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and up, without permission to change system settings a non-cancelable
            // dialog sends the user to this app's write-settings page.
            if (!Settings.System.canWrite(this)) {
                showDialogRequestPermission(getResources().getString(R.string.message_bright_permission_required),
                        android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The secure setting is a colon-separated list of enabled listener components; null
            // means none is enabled, and a substring match on MediaListener's class name detects
            // this app's listener.
            String notifListener = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            if (notifListener == null || !notifListener.contains(MediaListener.class.getName())) {
                promptForMusicAccess();
            }
        }

        // Built before any binding or start, since onResume, doStopServie and checkStartService
        // all use this intent.
        intent = new Intent(this, AppService.class);

        Intent intentData = getIntent();
        if (intentData != null) {
            // With go_to_list_player the list fragment replaces the container without a back stack
            // entry; otherwise MainControlFragment is shown and its transaction is added to the
            // back stack.
            if (intentData.getBooleanExtra("go_to_list_player", false)){
                hanldeFragment(new ListPlayerFragment());
            }else {
                onChangeFragment(new MainControlFragment());
            }
        }

    }

    /**
     * On first run only, seeds the selected-app list with a Flash entry whose package name is
     * empty, then lets GetAllAppsTask collect installed apps and adds at most three matching ones
     * before saving.
     */
    public void setupAppCustomizeDefault() {
        boolean isFirst = StorageManager.getInstance(getApplicationContext()).getIsFirstRunApp();
        if (isFirst) {
            final ArrayList<AppInfo> listApp = new ArrayList<>();
            listApp.add(new AppInfo("", "Flash"));
            GetAllAppsTask loadAppTask = new GetAllAppsTask(new CallBackGetAllApp() {
                @Override
                public void callBackDataFromAsynctask(List<ApplicationInfo> listData) {
                    for (int i = 0; i < listData.size(); i++) {
                        String appName = listData.get(i).loadLabel(getApplicationContext().getPackageManager()).toString();
                        AppInfo appinfo = new AppInfo(listData.get(i).packageName, appName);
                        Logger.i("app info: "+listData.get(i).packageName + " ---- "+appName);
                        String packageName = appinfo.getPackageName();
                        // Matching is by substring of the package name, checked in the order
                        // camera, calculator, deskclock; for example com.android.deskclock becomes
                        // "Clock". Two camera packages would both be added, since nothing checks
                        // for an existing Camera entry.
                        if (packageName.indexOf(".camera") != -1) {
                            appinfo.setAppName("Camera");
                            listApp.add(appinfo);
                        }
                        else if (packageName.indexOf(".calculator") != -1) {
                            appinfo.setAppName("Calculator");
                            listApp.add(appinfo);
                        }
                        else if (packageName.indexOf(".deskclock") != -1){
                            appinfo.setAppName("Clock");
                            listApp.add(appinfo);
                        }

                        // Flash plus three matches makes four and ends the scan early; with fewer
                        // matches the whole list is scanned.
                        if (listApp.size() == 4) {
                            break;
                        }
                    }
                    // Saved once the scan has added its matches.
                    StorageManager.getInstance(getApplicationContext()).saveSelectedList(listApp);
                    // The first-run flag is cleared only here, after the scan has finished and the
                    // list is saved.
                    StorageManager.getInstance(getApplicationContext()).setFirstRunApp(false);
                }
            }, getApplicationContext().getPackageManager());
            loadAppTask.execute();
        }
    }

    @Override
    public void onBackPressed() {
        // While App.backStopActivityMain is false the back key is ignored entirely.
        if (!App.backStopActivityMain) {
            return;
        }
        // With no back stack entries the default handling finishes the activity; otherwise only
        // the top entry is popped.
        int count = getFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            super.onBackPressed();
        } else {
            getFragmentManager().popBackStack();
        }

    }

    /**
     * Replaces the container without adding to the back stack, so back does not restore the
     * previous fragment.
     */
    public void hanldeFragment(Fragment pFragment) {
        mFragment = pFragment;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.framLayout, mFragment);
        ft.commit();
    }

    /**
     * Same replacement as hanldeFragment, but recorded on the back stack under a name built from
     * the fragment's ID.
     */
    public void onChangeFragment(Fragment pFragment) {
        mFragment = pFragment;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.addToBackStack("" + pFragment.getId());
        ft.replace(R.id.framLayout, mFragment);
        ft.commit();
    }

    /**
     * This and the setters below forward to AppService only while mService is set; otherwise the
     * value is dropped and not replayed when the connection arrives.
     */
    public void updatePosition(int position) {
        if (mService != null) {
            Logger.i("update position " + position);
            mService.setCollapseViewPosition(position);
        }
    }

    public void setEditCollapse(boolean status) {
        if (mService != null) {
            Logger.i("is edit collapse " + status);
            mService.setEditCollapse(status);
        }
    }

    public void setColorCollapView(int newColor) {
        Logger.i("call service change color " + mService);
        if (mService != null) {
            mService.setCollapseViewColor(newColor);
        }
    }

    public void getColorCollapView() {
        if (mService == null) {
            return;
        }
        if (StorageManager.getInstance(MainActivity.this).getCollapseColor() > 0) {
            int currentColor = StorageManager.getInstance(MainActivity.this).getCollapseColor();
        }
    }

    public void setSizeCollapView(int newSize) {
        if (mService != null) {
            mService.setCollapseViewSize(newSize);
        }
    }


    public ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast assumes the binder is an AppService.MyBinder, which holds for a local
            // binding within this process.
            AppService.MyBinder binder = (AppService.MyBinder) service;
            isBound = true;
            Logger.i("bind service");
            mService = binder.getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Called when the service's process is lost, not on unbindService, so the state is
            // reset here as well as in doUnbindService.
            isBound = false;
            mService = null;
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        if (!isBound) {
            doBindService();
        }
    }

    @Override
    protected void onStop() {
        // Unbinding here pairs with binding in onResume, so the activity does not hold the service
        // while it is in the background.
        super.onStop();
        if (isBound) {
            doUnbindService();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // checking music access
    private void promptForMusicAccess() {
        // The flag is static, so the dialog is shown at most once per process, even across
        // recreated MainActivity instances.
        if (alreadyPrompted) return;
        alreadyPrompted = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Notification Access Required");
        builder.setMessage("Center Control requires access to notifications in order to display music info and album art. Please enable it on the next page.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Opens the notification listener settings screen; NEW_TASK opens it as its own
                // task.
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.show();
    }

    private static boolean alreadyPrompted = false;


    void showDialogRequestPermission(String message, String action) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        // The dialog can't be dismissed with back or outside taps and has only a Yes button; the
        // package URI opens this app's page of the given settings screen.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(action);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                });

        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * If Utils.isDozing returns false, on API 23 and up it opens the system prompt to exempt this
     * package from battery optimizations; on older versions the empty intent is never started.
     */
    void checkDozoin() {
        boolean isDozinMode = Utils.isDozing(getApplicationContext());
        if (!isDozinMode) {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        }
    }

    /**
     * From API 23 the overlay permission is asked first; the service starts only once it is
     * granted, otherwise onActivityResult retries.
     */
    public void checkStartService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getApplicationContext())) {
                Intent draw = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(draw, Overlay_REQUEST_CODE);
            } else {
                startService(intent);
            }
        } else {
            startService(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Overlay_REQUEST_CODE) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getApplicationContext())) {
                    checkStartService();
                }
            } else {
                checkStartService();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
