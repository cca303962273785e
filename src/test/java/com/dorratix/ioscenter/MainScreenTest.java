/*
 * Exercises MainActivity under Robolectric: which fragment it shows in its frame, and the prompts
 * it raises on start for notification access, write-settings and runtime permissions. It also
 * covers the service switch with its overlay check and its service start, bind and stop, the
 * vibrate and language settings, and the toolbar share item, fab and back key. Each test starts
 * the activity through startMain and drives views by clicks or key events. It then reads the
 * outcome from shadow records of started activities, services and dialogs, and from the stored
 * settings.
 */
package com.dorratix.ioscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorratix.ioscenter.Utils.MediaListener;
import com.dorratix.ioscenter.fragment.CustomizeFragment;
import com.dorratix.ioscenter.fragment.ListPlayerFragment;
import com.dorratix.ioscenter.fragment.MainControlFragment;
import com.dorratix.ioscenter.fragment.SettingFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MainScreenTest extends AppTestBase {

    /**
     * The fragment now in the activity's frame layout, which the screens replace as the user
     * navigates.
     */
    private Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framLayout);
    }

    /**
     * Support AlertDialogs are a different class from framework ones, so ShadowAlertDialog does
     * not return them; this walks all shown dialogs and keeps the last support dialog still
     * showing, or null if there is none.
     */
    private android.support.v7.app.AlertDialog supportDialog() {
        android.support.v7.app.AlertDialog latest = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.support.v7.app.AlertDialog && dialog.isShowing()) {
                latest = (android.support.v7.app.AlertDialog) dialog;
            }
        }
        return latest;
    }

    @Test
    public void mainScreenShowsTheControlsAndAsksForSettingsNotificationsAndPermissions() {
        // With the write-settings app-op errored, the write-settings prompt checked below is
        // raised.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = startMain().get();

        assertTrue(shown(activity) instanceof MainControlFragment);
        assertNotNull(activity.getSupportActionBar());
        // On start the activity requests exactly the permission array the control fragment
        // declares.
        assertTrue(Arrays.equals(MainControlFragment.PERMISSIONS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions));

        // Clears the activities started so far, so the next started activity is the one a dialog
        // button opens.
        shadowOf(activity).clearNextStartedActivities();
        AlertDialog notificationPrompt = ShadowAlertDialog.getLatestAlertDialog();
        // The notification-access prompt is a framework AlertDialog; its positive button opens the
        // notification listener settings.
        notificationPrompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());

        // The write-settings prompt is a support dialog; its intent carries a package URI so the
        // settings page opens for this app.
        supportDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent writeSettings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.getAction());
        assertEquals("package:com.dorratix.ioscenter", writeSettings.getDataString());
    }

    @Test
    public void goToListPlayerExtraOpensThePlayerList() {
        // With this extra set, the activity opens the player list instead of the main controls.
        Intent intent = new Intent(app, MainActivity.class).putExtra("go_to_list_player", true);
        assertTrue(shown(startMain(intent).get()) instanceof ListPlayerFragment);
    }

    @Test
    public void enabledMediaListenerStopsTheNotificationPrompt() {
        ComponentName listener = new ComponentName(app, MediaListener.class);
        Intent bind = new Intent(NotificationListenerService.SERVICE_INTERFACE).setComponent(listener);
        // Checks that the listener resolves as a notification listener service, so listing it in
        // the secure setting below is a real grant.
        assertNotNull(app.getPackageManager().resolveService(bind, 0));
        // With the listener named in enabled_notification_listeners, notification access counts as
        // given and no framework prompt may appear.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                listener.flattenToString());

        startMain();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void serviceSwitchAsksForOverlayThenStartsAndBindsAndStopsWhenOff() {
        // Without overlay permission, turning the switch on first sends the user to the overlay
        // settings for a result.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity activity = startMain().get();
        SwitchCompat serviceSwitch = activity.findViewById(R.id.witchButton);
        shadowOf(app).clearStartedServices();

        serviceSwitch.performClick();
        // The enabled state is stored even before the permission is granted.
        assertTrue(storage().isServiceEnable());
        Intent overlay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // Robolectric lists a bound service among the started ones: so far only the bind.
        assertEquals(1, shadowOf(app).getAllStartedServices().size());

        // Granting the permission and returning RESULT_OK makes the activity start the service,
        // which is a second entry after the bind, and bind to it.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlay, android.app.Activity.RESULT_OK, null);
        assertEquals(2, shadowOf(app).getAllStartedServices().size());
        assertTrue(activity.isBound);
        // The activity receives the same service instance the base class bound.
        assertEquals(service, activity.mService);

        // Turning the switch off stores false, unbinds the activity's connection and stops
        // AppService.
        serviceSwitch.performClick();
        assertFalse(storage().isServiceEnable());
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity.mConnection));
        assertEquals(AppService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void serviceIsUnboundOnStopAndBoundAgainOnReturn() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity activity = controller.get();
        // Stopping the activity releases its binding.
        controller.pause().stop();
        assertFalse(shadowOf(app).getBoundServiceConnections().contains(activity.mConnection));

        // Coming back binds again; idle lets the bind complete before the check.
        controller.restart().start().resume();
        idle();
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(activity.mConnection));
    }

    @Test
    public void storedServiceStateIsRestoredAndTakesTheStartPath() {
        ShadowSettings.setCanDrawOverlays(false);
        // A stored enabled state checks the switch on start and takes the same path as a click, so
        // with no overlay permission the overlay settings are requested.
        storage().saveServiceStatus(true);

        MainActivity activity = startMain().get();

        assertTrue(((SwitchCompat) activity.findViewById(R.id.witchButton)).isChecked());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void vibrateSwitchIsSavedAndRestored() {
        ActivityController<MainActivity> controller = startMain();
        // The vibrate choice is stored at once, and a new activity created after destroy reads it
        // back into the switch.
        controller.get().findViewById(R.id.switchVibrate).performClick();
        assertTrue(storage().isVibrate());

        controller.pause().stop().destroy();
        assertTrue(((SwitchCompat) startMain().get().findViewById(R.id.switchVibrate)).isChecked());
    }

    @Test
    public void customizeRowOpensCustomizeScreen() {
        MainActivity activity = startMain().get();
        // Clicking the customize row replaces the shown fragment with CustomizeFragment.
        clickRowOf(activity.findViewById(R.id.tvCustomizeControl));
        assertTrue(shown(activity) instanceof CustomizeFragment);
    }

    @Test
    public void vietnameseIsSavedSwitchesTheLocaleAndRestartsFromSplash() {
        MainActivity activity = startMain().get();
        clickRowOf(activity.findViewById(R.id.tvLang));
        android.support.v7.app.AlertDialog dialog = supportDialog();
        // Choosing Vietnamese stores "vi", restarts from SplashActivity in a new cleared task, and
        // switches the resources' locale, so strings read through the old activity are already
        // Vietnamese.
        dialog.findViewById(R.id.rlVietnam).performClick();

        assertEquals("vi", storage().getString(MainControlFragment.Local_KeyValue));
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
        assertEquals("Ngôn ngữ", activity.getString(R.string.language));

        // A fresh activity shows the stored language on its row and checks the matching radio
        // button in the dialog.
        MainActivity reopened = startMain().get();
        assertEquals("Vietnam", ((TextView) reopened.findViewById(R.id.tvLang)).getText().toString());
        clickRowOf(reopened.findViewById(R.id.tvLang));
        assertTrue(((android.widget.RadioButton) supportDialog().findViewById(R.id.rbVietnam)).isChecked());
    }

    @Test
    public void fabToastsShareItemCarriesTheShareIntentAndBackFinishes() throws Exception {
        MainActivity activity = startMain().get();
        // The fab only shows a toast.
        activity.findViewById(R.id.fab).performClick();
        assertEquals("clicked FloatingButton", ShadowToast.getTextOfLatestToast());

        android.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.menu_item_share));
        // The share provider keeps its intent in the support ActivityChooserModel for its history
        // file, which is not public, so reflection fetches the model and then its intent.
        Object model = org.robolectric.util.ReflectionHelpers.callStaticMethod(
                Class.forName("android.support.v7.widget.ActivityChooserModel"), "get",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Context.class, activity),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class,
                        android.support.v7.widget.ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
        Intent share = org.robolectric.util.ReflectionHelpers.callInstanceMethod(model, "getIntent");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://share-app.example", share.getStringExtra(Intent.EXTRA_TEXT));

        View root = activity.findViewById(R.id.coordinator);
        // Back is sent as a key event to the root view, and the activity must finish.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingLayoutShows() {
        MainActivity activity = startMain().get();
        // Swaps in the setting screen directly; idle lets the fragment transaction commit before
        // the title in the first child is read.
        activity.hanldeFragment(new SettingFragment());
        idle();
        assertEquals(activity.getString(R.string.setting),
                ((TextView) ((android.view.ViewGroup) shown(activity).getView()).getChildAt(0)).getText().toString());
    }
}
