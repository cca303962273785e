package com.dorratix.ioscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratix.ioscenter.model.AppInfo;
import com.dorratix.ioscenter.widgets.MyRelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppServiceTest extends AppTestBase {

    private ServiceController<AppService> controller;

    @Before
    public void storeControlsAndCamera() {
        installApp("com.example.notes", "Notes", true);
        storage().saveSelectedList(new ArrayList<>(Arrays.asList(new AppInfo("", "Flash"),
                new AppInfo("com.example.notes", "Notes"))));
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", back);
    }

    private void startService() {
        controller = Robolectric.buildService(AppService.class).create().startCommand(0, 1);
        service = controller.get();
    }

    private MyRelativeLayout openPanel() {
        overlays().get(0).performClick();
        idle();
        return (MyRelativeLayout) overlays().get(0);
    }

    private View icon(MyRelativeLayout panel, int position) {
        RecyclerView grid = panel.findViewById(R.id.rvControl);
        return grid.getChildAt(position).findViewById(R.id.imgIcon);
    }

    @Test
    public void handleShowsAtTheStoredEdgeColourAndSize() {
        storage().savePosition(Gravity.BOTTOM);
        storage().saveColor(Color.BLUE);
        storage().saveSize(50);
        startService();

        List<View> shown = overlays();
        assertEquals(1, shown.size());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) shown.get(0).getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(350, params.width);
        assertEquals(Color.BLUE, ((ColorDrawable) shown.get(0).getBackground()).getColor());
    }

    @Test
    public void panelOpensWithTheStoredControlsFlashTogglesTheTorchAndAnAppLaunchesVibratesAndCloses() {
        storage().saveVibarteStatus(true);
        startService();
        MyRelativeLayout panel = openPanel();
        assertEquals(2, ((RecyclerView) panel.findViewById(R.id.rvControl)).getChildCount());

        CameraManager cameras = app.getSystemService(CameraManager.class);
        icon(panel, 0).performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        icon(panel, 0).performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        icon(panel, 1).performClick();
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.notes", launched.getComponent().getPackageName());
        assertEquals(100, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertFalse(overlays().get(0) instanceof MyRelativeLayout);
    }

    @Test
    public void anAppWithoutLauncherLaunchesNothingAndAGoneAppTakesNoOtherAppsIconOrTap() {
        installApp("com.example.widget", "Widget", false);
        storage().saveSelectedList(new ArrayList<>(Arrays.asList(new AppInfo("", "Flash"),
                new AppInfo("com.example.widget", "Widget"))));
        startService();
        icon(openPanel(), 1).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(overlays().get(0) instanceof MyRelativeLayout);

        MyRelativeLayout panel = openPanel();
        service.setListApp(new ArrayList<>(Arrays.asList(new AppInfo("", "Flash"),
                new AppInfo("com.example.gone", "Gone"))));
        idle();
        assertNull(((ImageView) icon(panel, 1)).getDrawable());
        assertFalse(icon(panel, 1).hasOnClickListeners());
    }

    @Test
    public void noVibrationWhileTheSettingIsOff() {
        startService();
        icon(openPanel(), 1).performClick();
        assertEquals(0, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void playPauseGoesToTheChosenPlayer() {
        ResolveInfo player = installPlayer("com.example.music");
        storage().setResolInfo(player);
        startService();
        MyRelativeLayout panel = openPanel();
        assertEquals(player.loadLabel(app.getPackageManager()).toString(),
                ((TextView) panel.findViewById(R.id.tvPlayer)).getText().toString());

        panel.findViewById(R.id.btnPlayPause).performClick();

        List<Intent> keys = shadowOf(app).getBroadcastIntents();
        assertEquals(2, keys.size());
        assertEquals("com.example.music.MediaButtonReceiver", keys.get(0).getComponent().getClassName());
        KeyEvent down = keys.get(0).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        KeyEvent up = keys.get(1).getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, down.getKeyCode());
        assertEquals(KeyEvent.ACTION_DOWN, down.getAction());
        assertEquals(KeyEvent.ACTION_UP, up.getAction());
    }

    @Test
    public void withoutAPlayerPlayPauseOpensThePlayerList() {
        startService();
        openPanel().findViewById(R.id.btnPlayPause).performClick();

        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("go_to_list_player", false));
    }

    @Test
    public void panelShowsTheChosenBackgroundAndATapBesideTheIconsClosesIt() {
        storage().setString("value", String.valueOf(R.string.transparent));
        startService();
        MyRelativeLayout panel = openPanel();
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) panel.getBackground()).getColor());

        panel.performClick();
        assertFalse(overlays().get(0) instanceof MyRelativeLayout);
    }

    @Test
    public void stoppingRemovesTheHandleAndThePanel() {
        startService();
        openPanel();
        controller.destroy();
        assertTrue(overlays().isEmpty());
    }
}
