/*
 * Supplies a RecyclerView with one icon per AppInfo; tapping an icon launches that app's package,
 * except the entry named "Flash", which toggles the flashlight. The AppService passed in serves as
 * both the Context and the click listener, and it is told the tapped view's id after each launch
 * attempt. isVibrate gates a short vibration before launches, and isFlashOn keeps the flashlight
 * state for all rows of one adapter. The list is held by reference: setListApp swaps it and clear
 * empties it in place, and neither calls a notify method.
 */
package com.dorratix.ioscenter.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorratix.ioscenter.AppService;
import com.dorratix.ioscenter.R;
import com.dorratix.ioscenter.Utils.FlashlightProvider;
import com.dorratix.ioscenter.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class ControlAppAdapter extends RecyclerView.Adapter<ControlAppAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until rows are added or a list is set.
     */
    private List<AppInfo> mListApp = new ArrayList<>();
    private OnItemClickListener mListener;
    private boolean isVibrate = false;

    public boolean isVibrate() {
        return isVibrate;
    }

    public void setVibrate(boolean vibrate) {
        isVibrate = vibrate;
    }

    public interface OnItemClickListener {
        void onExpanseItemClick(int id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;

        public ViewHolder(View view) {
            super(view);
            imgIcon = view.findViewById(R.id.imgIcon);
        }
    }

    public ControlAppAdapter(AppService context) {
        mContext = context;
        mListener = context;
    }

    public List<AppInfo> getListApp() {
        return mListApp;
    }

    /**
     * Stores the given list itself rather than a copy; a null list would make getItemCount and
     * onBindViewHolder throw.
     */
    public void setListApp(List<AppInfo> listApp) {
        mListApp = listApp;
    }

    /**
     * Empties the held list in place, so the list given to setListApp or returned by getListApp is
     * emptied too.
     */
    public void clear() {
        mListApp.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.center_control_list_app_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Shared by every row and starts false, so the first Flash tap turns the light on; it only
     * tracks toggles made through this adapter.
     */
    boolean isFlashOn = false;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // An out-of-range position binds nothing, so the holder keeps whatever icon and listener
        // it had before.
        if (mListApp.size() > 0 && position < mListApp.size()) {
            final AppInfo app = mListApp.get(position);
            try {
                Logger.i("package name " + app.getPackageName());
                // An iconDefault of -1 selects the installed app's icon; any other value is used
                // as a drawable resource id.
                if (app.getIconDefault() == -1) {
                    // Throws NameNotFoundException when the package is not installed; the catch
                    // below then clears the icon and click listener of this row.
                    Drawable image = mContext.getPackageManager().getApplicationIcon(app.getPackageName());
                    Logger.i("image " + image);
                    holder.imgIcon.setImageDrawable(image);
                } else {
                    holder.imgIcon.setImageResource(app.getIconDefault());
                }
                // Each bind replaces the holder's listener, so a recycled holder always acts on
                // the app at its current position.
                holder.imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FlashlightProvider mFlashlightProvider = new FlashlightProvider(mContext);
                        // The "Flash" entry toggles the flashlight instead of launching an app
                        if(app.getAppName().equals("Flash") ){
                            // The flag flips only after the provider call returns, so an exception
                            // there leaves the recorded state unchanged.
                            if(isFlashOn) {
                                mFlashlightProvider.turnFlashlightOff();

                                isFlashOn =false;
                            }else {
                                mFlashlightProvider.turnFlashlightOn();
                                isFlashOn = true;
                            }
                        }else {
                            // A 100 ms vibration runs only for launch taps while vibration is
                            // enabled; Flash taps never vibrate.
                            if (isVibrate) {
                                Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                                if (v != null) {
                                    v.vibrate(100);
                                }
                            }

                            // This is null when the package has no launchable activity; the launch
                            // is then skipped but the listener is still notified.
                            Intent i = mContext.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                            if (i != null) mContext.startActivity(i);
                            mListener.onExpanseItemClick(view.getId());
                        }
                    }
                });
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Without this reset, a recycled holder would keep the previous row's icon and
                // launch that row's app.
                holder.imgIcon.setImageDrawable(null);
                holder.imgIcon.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListApp.size();
    }

}
