/*
 * Tests the screens reached from MainActivity's settings rows: music control and its player list,
 * and the customize list with add, remove, drag and swipe. It also covers the size, colour and
 * position screen, which updates the running service's overlay handle. Tests set stored state and
 * installed apps first and start MainActivity. They then drive views and read back the stored
 * settings and, where a service runs, its overlay views.
 */
package com.dorratix.ioscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorratix.ioscenter.fragment.CustomizeFragment;
import com.dorratix.ioscenter.fragment.ListPlayerFragment;
import com.dorratix.ioscenter.fragment.MainControlFragment;
import com.dorratix.ioscenter.fragment.MusicControlFragment;
import com.dorratix.ioscenter.fragment.SizeColorPositionFragment;
import com.dorratix.ioscenter.model.AppInfo;
import com.dorratix.ioscenter.widgets.ColorSeekBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingsScreensTest extends AppTestBase {

    private Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framLayout);
    }

    /**
     * Names only, in list order, so one string checks both content and order.
     */
    private String names(List<AppInfo> apps) {
        List<String> names = new ArrayList<>();
        for (AppInfo info : apps) {
            names.add(info.getAppName());
        }
        return names.toString();
    }

    /**
     * Sends one touch event of the given action at x, y relative to the view, stamped with the
     * current uptime.
     */
    private void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void musicRowShowsTheChosenPlayerAndOpensThePlayerList() {
        // The stored player's label is shown on the music screen, and its row opens the player
        // list.
        ResolveInfo player = installPlayer("com.example.music");
        storage().setResolInfo(player);
        MainActivity activity = startMain().get();

        clickRowOf(activity.findViewById(R.id.tvMusicControl));
        assertTrue(shown(activity) instanceof MusicControlFragment);
        assertEquals(player.loadLabel(app.getPackageManager()).toString(),
                ((TextView) activity.findViewById(R.id.tvChoosePlayer)).getText().toString());

        activity.findViewById(R.id.rlGoToListPlayer).performClick();
        idle();
        assertTrue(shown(activity) instanceof ListPlayerFragment);
    }

    @Test
    public void playerListLeavesOutVideoBrowserAndThisAppMarksTheStoredOneAndStoresATap() {
        // These packages, this app's own among them, are installed as players but must not appear
        // in the list.
        for (String excluded : Arrays.asList("com.google.android.youtube", "com.android.chrome",
                "com.vanced.android.youtube", "com.dorratix.ioscenter")) {
            installPlayer(excluded);
        }
        storage().setResolInfo(installPlayer("com.example.music"));
        installPlayer("org.example.radio");
        storage().saveServiceStatus(true);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = startMain(new Intent(app, MainActivity.class).putExtra("go_to_list_player", true)).get();
        RecyclerView list = activity.findViewById(R.id.rlListPlayer);

        // Two players remain: the stored one, marked and first, and the radio one.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(((RadioButton) list.getChildAt(0).findViewById(R.id.rbPlayer)).isChecked());
        assertFalse(((RadioButton) list.getChildAt(1).findViewById(R.id.rbPlayer)).isChecked());

        shadowOf(app).clearStartedServices();
        // Tapping the second row stores it as the player and moves the mark to it.
        list.getChildAt(1).performClick();
        idle();

        assertEquals("org.example.radio", storage().getResolInfo().activityInfo.packageName);
        assertTrue(((RadioButton) list.getChildAt(1).findViewById(R.id.rbPlayer)).isChecked());
        assertFalse(((RadioButton) list.getChildAt(0).findViewById(R.id.rbPlayer)).isChecked());
        // The running service is stopped, then started and bound again.
        assertEquals(AppService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // After clearing, the new start and the new bind are both recorded, which gives two
        // entries.
        assertEquals(2, shadowOf(app).getAllStartedServices().size());
    }

    private RecyclerView openCustomize(MainActivity activity) throws InterruptedException {
        clickRowOf(activity.findViewById(R.id.tvCustomizeControl));
        RecyclerView list = activity.findViewById(R.id.reAppList);
        // The list loads off the main thread: a progress bar shows while the list stays hidden,
        // and waiting for more than four children makes sure rows past the headers exist.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.googleProgressBar).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 4);
        return list;
    }

    private RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        // Scrolling first makes the holder exist, since RecyclerView only keeps holders for
        // laid-out positions.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private int positionOf(RecyclerView list, String name) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Header rows have no item label and are skipped.
            TextView label = holderAt(list, position).itemView.findViewById(R.id.tvItemName);
            if (label != null && name.equals(label.getText().toString())) {
                return position;
            }
        }
        // -1 when no row carries the name.
        return -1;
    }

    private void clickAddOrRemove(RecyclerView list, int position) {
        holderAt(list, position).itemView.findViewById(R.id.rlClickAddOrDeleted).performClick();
        idle();
    }

    @Test
    public void customizeLoadsThenAddsRemovesReordersAndSwipesSavingEachChange() throws Exception {
        installApp("com.example.alpha", "Alpha", true);
        installApp("com.example.beta", "Beta", true);
        storage().saveSelectedList(new ArrayList<>(Arrays.asList(new AppInfo("", "Flash"),
                new AppInfo("com.example.alpha", "Alpha"))));
        MainActivity activity = startMain().get();
        RecyclerView list = openCustomize(activity);

        // Position 0 is the Include header and position 3 is More controls, with the two selected
        // items between them.
        assertEquals("Include", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("More controls", ((TextView) list.getChildAt(3)).getText().toString());

        clickAddOrRemove(list, positionOf(list, "Beta"));
        assertEquals("[Flash, Alpha, Beta]", names(storage().getSelectedList()));
        // Position 1 is Flash, the first selected item, so this removes it.
        clickAddOrRemove(list, 1);
        assertEquals("[Alpha, Beta]", names(storage().getSelectedList()));
        // A built-in control goes back to the top of More controls.
        assertEquals(4, positionOf(list, "Flash"));

        RecyclerView.ViewHolder alpha = holderAt(list, 1);
        // Touching the drag handle highlights the row in light gray.
        touch(alpha.itemView.findViewById(R.id.imgDragItem), MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(Color.LTGRAY, ((ColorDrawable) alpha.itemView.getBackground()).getColor());
        // The callback is a private field of the customize fragment, so it is read by reflection
        // and called directly instead of simulating a drag.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(shown(activity), "itemTouchHelperCallback");
        // Moves Alpha from position 1 to 2, past Beta, and the new order is stored.
        callback.onMove(list, alpha, holderAt(list, 2));
        assertEquals("[Beta, Alpha]", names(storage().getSelectedList()));

        // Swiping removes the item and stores the shortened list.
        callback.onSwiped(holderAt(list, 1), ItemTouchHelper.END);
        idle();
        assertEquals("[Alpha]", names(storage().getSelectedList()));
    }

    @Test
    public void customizeTakesEightAtMostAndHeadersNeitherMoveNorSwipe() throws Exception {
        ArrayList<AppInfo> eight = new ArrayList<>();
        // Eight selected apps fill the limit.
        for (int i = 0; i < 8; i++) {
            eight.add(new AppInfo("com.example.app" + i, "App " + i));
        }
        storage().saveSelectedList(eight);
        installApp("com.example.ninth", "Ninth", true);
        MainActivity activity = startMain().get();
        RecyclerView list = openCustomize(activity);

        // Adding a ninth leaves the stored list at eight.
        clickAddOrRemove(list, positionOf(list, "Ninth"));
        assertEquals(8, storage().getSelectedList().size());

        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(shown(activity), "itemTouchHelperCallback");
        // Headers sit at 0 and at 9 (after items 1 to 8) and get no movement flags; moving item 8
        // onto 10, across the header, is refused.
        assertEquals(0, callback.getMovementFlags(list, holderAt(list, 0)));
        assertEquals(0, callback.getMovementFlags(list, holderAt(list, 9)));
        assertFalse(callback.onMove(list, holderAt(list, 8), holderAt(list, 10)));
    }

    @Test
    public void sizeColourPositionAreSavedAndPushedToTheRunningServiceAndBackReturns() {
        ShadowSettings.setCanDrawOverlays(true);
        storage().saveServiceStatus(true);
        MainActivity activity = startMain().get();
        // Runs the service's start command so it creates its overlay views, the first of which is
        // the handle.
        service.onStartCommand(null, 0, 1);
        View handle = overlays().get(0);
        // Rows are reached through the setting label's parent, and the second child opens size,
        // colour and position.
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.tvSetting).getParent();

        rows.getChildAt(1).performClick();
        idle();
        assertTrue(shown(activity) instanceof SizeColorPositionFragment);
        // On this screen, a click on the handle leaves it as the first overlay.
        handle.performClick();
        assertEquals(handle, overlays().get(0));

        activity.findViewById(R.id.rbRight).performClick();
        // The right position is stored and applied to the handle's window gravity, which stays
        // centered vertically.
        assertEquals(Gravity.RIGHT, storage().getCollapsePosition());
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, ((WindowManager.LayoutParams) handle.getLayoutParams()).gravity);

        ColorSeekBar colorBar = activity.findViewById(R.id.colorSlider);
        // Touching a third of the way along the slider picks a colour, which is stored and set as
        // the handle background.
        touch(colorBar, MotionEvent.ACTION_DOWN, colorBar.getWidth() / 3f, 5);
        assertEquals(colorBar.getColor(), storage().getCollapseColor());
        assertEquals(colorBar.getColor(), ((ColorDrawable) handle.getBackground()).getColor());

        ((SeekBar) activity.findViewById(R.id.seekBarSize)).setProgress(50);
        // Progress 50 stores size 350 and sets the handle height to match.
        assertEquals(350, storage().getCollapseSize());
        assertEquals(350, handle.getLayoutParams().height);

        activity.findViewById(R.id.switchShowEverything).performClick();
        assertTrue(storage().getOverAllStage());

        // Back returns to the main controls; after that, a click on the handle puts a
        // MyRelativeLayout first among the overlays.
        activity.findViewById(R.id.rlBack).performClick();
        idle();
        assertTrue(shown(activity) instanceof MainControlFragment);
        handle.performClick();
        assertTrue(overlays().get(0) instanceof com.dorratix.ioscenter.widgets.MyRelativeLayout);
    }
}
