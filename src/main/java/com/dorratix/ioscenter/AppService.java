/*
 * Keeps an overlay window over other apps that shows either a thin coloured handle or a
 * full-screen control panel. onCreate reads the stored player, colour, edge and size and builds
 * the handle's layout params. onStartCommand attaches the handle once, and showExpandView and
 * hideExpandView swap the two views in the window manager, so at most one of them is attached at a
 * time. A non-null mExpandView marks the panel as the attached view; applyCollapseLayout and
 * onDestroy both rely on this. Settings screens bind through MyBinder and call the public setters,
 * which change the handle in place.
 */
package com.dorratix.ioscenter;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorratix.ioscenter.Utils.StorageManager;
import com.dorratix.ioscenter.model.AppInfo;
import com.dorratix.ioscenter.widgets.ControlAppAdapter;
import com.dorratix.ioscenter.widgets.MyRelativeLayout;
import com.dorratix.ioscenter.widgets.RecycleViewGrid;

import java.util.List;

/**
 * The control center over other apps. Once started it shows a handle at the stored edge, colour
 * and size; a tap on the handle opens the panel of the selected controls, and launching an app
 * or a tap beside the icons closes it again. Bound, it takes live changes from the settings
 * screens.
 */
public class AppService extends Service implements ControlAppAdapter.OnItemClickListener {

    /**
     * Returned by every onBind, so all bound clients share this one instance and reach the service
     * through getService.
     */
    private final IBinder mBinder = new MyBinder();
    private WindowManager mWindowManager;
    /**
     * One plain View whose background colour is its only content; it is reused across every show
     * and hide of the panel.
     */
    private View mCollapseView;
    /**
     * Built once in onCreate and updated in place; applyCollapseLayout writes its width, height
     * and gravity.
     */
    private WindowManager.LayoutParams mCollapseParams;
    /**
     * A Gravity edge value: Gravity.BOTTOM gives a horizontal bar, and any other value gives a
     * vertical one.
     */
    private int mPosition;
    /**
     * Length of the handle in pixels along its edge.
     */
    private int mSize;
    /** The open panel, or null while the handle shows. */
    private MyRelativeLayout mExpandView;
    /**
     * Created once and shared by every panel, so setListApp reaches the grid of the panel that is
     * currently open; each opening reloads its list and vibrate flag from storage.
     */
    private ControlAppAdapter mAdapter;
    /** The player chosen on the player list; ListPlayerFragment restarts the service on a change. */
    private ResolveInfo mPlayer;
    /**
     * True from the first onStartCommand until onDestroy, so a repeated start does not add the
     * handle a second time.
     */
    private boolean isShowing = false;
    /** True while the size/colour/position screen is open: a tap on the handle opens nothing. */
    private boolean isEditCollapse = false;

    public class MyBinder extends Binder {
        public AppService getService() {
            return AppService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Only builds the handle and its params; nothing is attached to the window until
     * onStartCommand.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        StorageManager storage = StorageManager.getInstance(this);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mAdapter = new ControlAppAdapter(this);
        mPlayer = storage.getResolInfo();
        mCollapseView = new View(this);
        mCollapseView.setBackgroundColor(storage.getCollapseColor());
        mCollapseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEditCollapse) {
                    showExpandView();
                }
            }
        });
        // The zero size is overwritten by applyCollapseLayout below, which needs mPosition and
        // mSize loaded first.
        mCollapseParams = newLayoutParams(0, 0);
        mPosition = storage.getCollapsePosition();
        mSize = storage.getCollapseSize();
        applyCollapseLayout();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isShowing) {
            mWindowManager.addView(mCollapseView, mCollapseParams);
            isShowing = true;
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // never read, so the null intent of such a restart is not a problem.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isShowing) {
            // Removes whichever view is attached: the panel while mExpandView is set, the handle
            // otherwise.
            mWindowManager.removeView(mExpandView != null ? mExpandView : mCollapseView);
            isShowing = false;
        }
    }

    /**
     * The show-everything setting lets the windows lay out over the whole screen, status and
     * navigation bars included.
     */
    private WindowManager.LayoutParams newLayoutParams(int width, int height) {
        // Android O and later accept only TYPE_APPLICATION_OVERLAY for app overlays; TYPE_PHONE
        // covers older releases.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input such as Back keeps going to the app underneath.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (StorageManager.getInstance(this).getOverAllStage()) {
            flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }
        return new WindowManager.LayoutParams(width, height, type, flags, PixelFormat.TRANSLUCENT);
    }

    /** The handle is a bar along its edge: mSize long, 12dp thick, centred on that edge. */
    private void applyCollapseLayout() {
        // 12dp converted to pixels; at density 2.0 this gives 24px.
        int thickness = (int) (12 * getResources().getDisplayMetrics().density);
        boolean bottom = mPosition == Gravity.BOTTOM;
        // Example at density 2.0: BOTTOM with mSize 300 gives a bar 300 wide and 24 high with
        // gravity BOTTOM|CENTER_HORIZONTAL; LEFT gives 24 wide and 300 high with
        // LEFT|CENTER_VERTICAL.
        mCollapseParams.width = bottom ? mSize : thickness;
        mCollapseParams.height = bottom ? thickness : mSize;
        mCollapseParams.gravity = mPosition | (bottom ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        // Pushed to the window only while the handle is attached; otherwise the new params take
        // effect when hideExpandView or onStartCommand adds it.
        if (isShowing && mExpandView == null) {
            mWindowManager.updateViewLayout(mCollapseView, mCollapseParams);
        }
    }

    public void setCollapseViewPosition(int position) {
        mPosition = position;
        applyCollapseLayout();
    }

    public void setCollapseViewSize(int size) {
        mSize = size;
        applyCollapseLayout();
    }

    /**
     * Only the view's colour changes, not its params, so no layout update is needed even while the
     * panel is open.
     */
    public void setCollapseViewColor(int color) {
        mCollapseView.setBackgroundColor(color);
    }

    public void setEditCollapse(boolean status) {
        isEditCollapse = status;
    }

    /**
     * Replaces the list of the panel that is open now; the next opening still reloads the stored
     * selection.
     */
    public void setListApp(List<AppInfo> listApp) {
        mAdapter.setListApp(listApp);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Inflated anew on every opening; the shared adapter gets the stored selection and vibrate
     * flag before it is set on the new grid.
     */
    private void showExpandView() {
        StorageManager storage = StorageManager.getInstance(this);
        mExpandView = (MyRelativeLayout) LayoutInflater.from(this).inflate(R.layout.control_center_layout, null);
        String background = storage.getValue();
        // The stored value is matched against the text form of each resource id; any other value
        // keeps the layout's own background.
        if (background.equals(String.valueOf(R.string.transparent))) {
            mExpandView.setBackgroundColor(Color.TRANSPARENT);
        } else if (background.equals(String.valueOf(R.string.current_wallpaper))) {
            mExpandView.setBackground(WallpaperManager.getInstance(this).getDrawable());
        }
        RecycleViewGrid grid = mExpandView.findViewById(R.id.rvControl);
        // Four icons per row.
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter.setListApp(storage.getSelectedList());
        mAdapter.setVibrate(storage.isVibrate());
        grid.setAdapter(mAdapter);

        TextView tvPlayer = mExpandView.findViewById(R.id.tvPlayer);
        // Without a chosen player, the label asks the user to pick one, and the button below opens
        // that picker instead of sending a key.
        tvPlayer.setText(mPlayer != null ? mPlayer.loadLabel(getPackageManager()) : getString(R.string.choose_player));
        mExpandView.findViewById(R.id.btnPlayPause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayer != null) {
                    // A press is a down event followed by an up event, both sent to the same
                    // receiver.
                    sendMediaKey(KeyEvent.ACTION_DOWN);
                    sendMediaKey(KeyEvent.ACTION_UP);
                } else {
                    Intent intent = new Intent(AppService.this, MainActivity.class);
                    intent.putExtra("go_to_list_player", true);
                    // NEW_TASK is required to start an activity from a service context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Closed so the opened screen is not left behind the full-screen panel.
                    hideExpandView();
                }
            }
        });
        mExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideExpandView();
            }
        });
        // The handle is removed before the panel is added; its params stay in mCollapseParams for
        // hideExpandView.
        mWindowManager.removeView(mCollapseView);
        // Fills the screen in both directions, so taps anywhere outside the grid reach the panel's
        // own click listener.
        mWindowManager.addView(mExpandView, newLayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT));
    }

    private void hideExpandView() {
        // A second call, such as a launch arriving after a tap has already closed the panel, finds
        // mExpandView null and does nothing.
        if (mExpandView != null) {
            mWindowManager.removeView(mExpandView);
            // Cleared before the handle is re-added, so applyCollapseLayout again updates the
            // attached handle.
            mExpandView = null;
            mWindowManager.addView(mCollapseView, mCollapseParams);
        }
    }

    /** Sends the play/pause media key to the chosen player's media-button receiver. */
    private void sendMediaKey(int action) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // Addressed to the chosen component only; mPlayer must be non-null, which the play/pause
        // click handler checks first.
        intent.setComponent(new ComponentName(mPlayer.activityInfo.packageName, mPlayer.activityInfo.name));
        // Both events use KEYCODE_MEDIA_PLAY_PAUSE; only the action differs between the two calls.
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        sendBroadcast(intent);
    }

    /** An app was launched from the panel. */
    @Override
    public void onExpanseItemClick(int id) {
        // Every item id closes the panel the same way.
        hideExpandView();
    }
}
