/*
 * Tests smaller parts of the app one at a time: BrightnessChangeActivity and its value extra, and
 * MyDialog's screen-timeout dialog. It also covers the generated data-binding mapper, the stored
 * settings with their defaults and app lists, ObjectSerializer's byte encoding, the player
 * preference screen and MainActivity's first-run defaults. Each test builds what it needs
 * directly, without going through the launch screens.
 */
package com.dorratix.ioscenter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.dorratix.ioscenter.Utils.MyDialog;
import com.dorratix.ioscenter.Utils.ObjectSerializer;
import com.dorratix.ioscenter.databinding.FragmentMainControlBackupBindingImpl;
import com.dorratix.ioscenter.databinding.FragmentMainControlBindingImpl;
import com.dorratix.ioscenter.databinding.FragmentMainControlV2BindingImpl;
import com.dorratix.ioscenter.model.AppInfo;
import com.dorratix.ioscenter.widgets.ListPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PartsTest extends AppTestBase {

    /**
     * Builds the activity through to resume with the brightness in the "value" extra.
     */
    private BrightnessChangeActivity brightness(int value) {
        Intent intent = new Intent(app, BrightnessChangeActivity.class).putExtra("value", value);
        return Robolectric.buildActivity(BrightnessChangeActivity.class, intent).setup().get();
    }

    @Test
    public void brightnessValueSetsThisWindowAndFinishes() {
        BrightnessChangeActivity activity = brightness(120);
        // The window brightness is the value scaled from 0..255 to 0..1, so 120 gives 120/255,
        // about 0.47; the activity then finishes at once.
        assertEquals(120 / 255f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void negativeBrightnessValuesSetTheOrientationAndStay() {
        // Negative values, checked at -10 and -1, keep the activity open and leave the requested
        // orientation unspecified.
        for (int value : new int[]{-10, -1}) {
            BrightnessChangeActivity activity = brightness(value);
            assertFalse(activity.isFinishing());
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        }
    }

    @Test
    public void screenTimeoutPickerReportsEachChoiceAndCloses() {
        IntroActivity activity = Robolectric.setupActivity(IntroActivity.class);
        List<String> reported = new ArrayList<>();
        for (int id : new int[]{R.id.tv15s, R.id.tv30s, R.id.tv1M, R.id.tv2M, R.id.tv10M, R.id.tv30M}) {
            // A new dialog is opened for each choice because a click closes it; the callback
            // collects what each choice reports, in click order.
            MyDialog.getInstance(activity).screenTimeoutDialog(reported::add);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(id).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList("15", "30", "1", "2", "10", "1800"), reported);

        // A later activity gets the dialog on its own window, not on the first one's.
        IntroActivity next = Robolectric.setupActivity(IntroActivity.class);
        MyDialog.getInstance(next).screenTimeoutDialog(reported::add);
        // getInstance must show the dialog on the newest activity, so the dialog's base context is
        // that activity.
        assertSame(next, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void mapperBindsEachLayoutByItsRootTagAndRefusesAWrongOne() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

        View main = inflater.inflate(R.layout.fragment_main_control, null);
        // The mapper picks the binding class from the tag on the inflated root, so each of the
        // three layouts gets its own implementation.
        assertTrue(mapper.getDataBinder(null, main, R.layout.fragment_main_control) instanceof FragmentMainControlBindingImpl);
        View backup = inflater.inflate(R.layout.fragment_main_control_backup, null);
        FragmentMainControlBackupBindingImpl backupBinding = (FragmentMainControlBackupBindingImpl)
                mapper.getDataBinder(null, backup, R.layout.fragment_main_control_backup);
        // The backup binding has its views bound, checked here on two of its fields.
        assertNotNull(backupBinding.rlVibration);
        assertNotNull(backupBinding.rlResize);
        View v2 = inflater.inflate(R.layout.fragment_main_control_v2, null);
        assertTrue(mapper.getDataBinder(null, v2, R.layout.fragment_main_control_v2) instanceof FragmentMainControlV2BindingImpl);

        View wrong = inflater.inflate(R.layout.fragment_main_control_v2, null);
        // A v2 view passed with the main layout's id has a root tag that does not match, and the
        // mapper refuses it; a layout id without a binding gives null instead.
        assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, wrong, R.layout.fragment_main_control));
        assertNull(mapper.getDataBinder(null, wrong, R.layout.activity_main));

        // Tag strings map back to layout ids, with 0 for an unknown tag.
        assertEquals(R.layout.fragment_main_control_backup, mapper.getLayoutId("layout/fragment_main_control_backup_0"));
        assertEquals(0, mapper.getLayoutId("layout/fragment_unknown_0"));
        assertEquals("viewClick", mapper.convertBrIdToString(BR.viewClick));
        assertEquals(1, mapper.collectDependencies().size());
    }

    @Test
    public void storageRoundTripsAppListsAndThePlayerAndHasItsDefaults() {
        // On empty storage the reads return an empty selected list, left position and size 450.
        // The background is the default background resource id as a string, there is no player,
        // and a missing int reads as -1.
        assertTrue(storage().getSelectedList().isEmpty());
        assertEquals(-769226, storage().getCollapseColor());
        assertEquals(Gravity.LEFT, storage().getCollapsePosition());
        assertEquals(450, storage().getCollapseSize());
        assertEquals(String.valueOf(R.string.default_background), storage().getValue());
        assertNull(storage().getResolInfo());
        assertEquals(-1, storage().getInt("missing"));

        // Flash is stored with an empty package; when read back it gets its built-in icon, while
        // an ordinary app gets -1 as its icon default.
        storage().saveSelectedList(new ArrayList<>(Arrays.asList(new AppInfo("", "Flash"),
                new AppInfo("com.example.notes", "Notes"))));
        storage().saveUnselectedList4AppDefault(new ArrayList<>(Arrays.asList(new AppInfo("", "Flash"))));
        List<AppInfo> selected = storage().getSelectedList();
        assertEquals("Notes", selected.get(1).getAppName());
        assertEquals("com.example.notes", selected.get(1).getPackageName());
        assertEquals(-1, selected.get(1).getIconDefault());
        assertEquals(R.drawable.ic_flash, selected.get(0).getIconDefault());
        assertEquals("Flash", storage().getUnselectedList4AppDefault().get(0).getAppName());

        ResolveInfo player = installPlayer("com.example.music");
        // The chosen player is stored and read back with the same activity name.
        storage().setResolInfo(player);
        assertEquals(player.activityInfo.name, storage().getResolInfo().activityInfo.name);
    }

    @Test
    public void serializerWritesEachByteAsTwoLettersAndNullAsEmpty() throws Exception {
        // A single byte encodes to two letters.
        assertEquals("dp", ObjectSerializer.encodeBytes(new byte[]{0x3F}));
        // Zero and the bytes at both edges of the signed range must survive an encode and decode
        // unchanged.
        byte[] bytes = {0, 0x7F, (byte) 0x80, (byte) 0xA5, -1};
        assertArrayEquals(bytes, ObjectSerializer.decodeBytes(ObjectSerializer.encodeBytes(bytes)));
        // Null serializes to the empty string, and the empty string deserializes to null.
        assertEquals("", ObjectSerializer.serialize(null));
        assertNull(ObjectSerializer.deserialize(""));
    }

    @Test
    public void preferenceScreenOpens() {
        ListPlayerActivity activity = Robolectric.setupActivity(ListPlayerActivity.class);
        assertNotNull(activity.getListView());
    }

    @Test
    public void mainActivityStoresTheFirstRunDefaults() throws Exception {
        installApp("com.android.camera2", "Camera", true);
        installApp("com.android.deskclock", "Clock", true);
        MainActivity activity = startMain().get();

        // Called directly; the defaults are stored off the main thread, so the test waits for the
        // first-run flag to clear before reading Flash, Camera and Clock.
        activity.setupAppCustomizeDefault();
        waitUntil(() -> !storage().getIsFirstRunApp());

        List<String> names = new ArrayList<>();
        for (AppInfo info : storage().getSelectedList()) {
            names.add(info.getAppName());
        }
        assertEquals(Arrays.asList("Flash", "Camera", "Clock"), names);
    }
}
