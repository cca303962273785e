package com.dorratix.ioscenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.dorratix.ioscenter.Utils.MyDialog;
import com.dorratix.ioscenter.Utils.StorageManager;
import com.dorratix.ioscenter.widgets.Screenshotter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** What every test shares: a fresh process state, installed apps, and MainActivity as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;
    protected AppService service;

    @Before
    public void resetProcess() {
        app = RuntimeEnvironment.getApplication();
        // Singletons outlive a test as they outlive an activity; a new process starts without them.
        ReflectionHelpers.setStaticField(StorageManager.class, "storageManager", null);
        ReflectionHelpers.setStaticField(MyDialog.class, "mDialog", null);
        ReflectionHelpers.setStaticField(Screenshotter.class, "mInstance", null);
        ReflectionHelpers.setStaticField(MainActivity.class, "alreadyPrompted", false);
        Locale.setDefault(Locale.US);
    }

    protected StorageManager storage() {
        return StorageManager.getInstance(app);
    }

    /** Installs an app; a launchable one has a MAIN/LAUNCHER activity. */
    protected void installApp(String packageName, String label, boolean launchable) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
        if (launchable) {
            ComponentName main = new ComponentName(packageName, packageName + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    /** Starts MainActivity with AppService ready to be bound, as Android would bind it. */
    protected ActivityController<MainActivity> startMain(Intent intent) {
        service = Robolectric.buildService(AppService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AppService.class), service.onBind(null));
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, intent).setup();
        idle();
        return controller;
    }

    protected ActivityController<MainActivity> startMain() {
        return startMain(new Intent(app, MainActivity.class));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock 10 ms on each turn, until the condition holds; AsyncTasks
     * do their work on their own threads.
     */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The views that AppService shows over other apps, the handle or the panel. */
    protected List<View> overlays() {
        List<View> overlays = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    /** A media-button receiver, as music players declare one. */
    protected ResolveInfo installPlayer(String packageName) {
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = packageName;
        player.activityInfo.name = packageName + ".MediaButtonReceiver";
        player.activityInfo.applicationInfo = new ApplicationInfo();
        player.activityInfo.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON), player);
        return player;
    }

    /** The row that holds a view: the main screen's rows have no id of their own. */
    protected static void clickRowOf(View child) {
        ((View) child.getParent()).performClick();
        idle();
    }
}
