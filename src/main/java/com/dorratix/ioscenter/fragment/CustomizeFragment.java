/*
 * Shows a reorderable list of apps, split into a stored selection and the other launchable apps,
 * and keeps the selection in storage. onCreateView builds the adapter from the stored selection
 * and attaches drag support. onStart runs a background scan for installed apps that have a launch
 * intent. When the scan ends, callBackDataFromAsynctask fills allApps with every app that is not
 * already selected. The adapter reports edits through onSelectedListChange, which saves the list
 * and passes it to the activity's service when that service reports being restricted. onPause
 * saves again, and onStop cancels a scan that is still running.
 */
package com.dorratix.ioscenter.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorratix.ioscenter.MainActivity;
import com.dorratix.ioscenter.R;
import com.jpardogo.android.googleprogressbar.library.ChromeFloatingCirclesDrawable;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.dorratix.ioscenter.Utils.StorageManager;
import com.dorratix.ioscenter.customize.adapter.CustomizeAdapterNew;
import com.dorratix.ioscenter.customize.adapter.OnStartDragListener;
import com.dorratix.ioscenter.customize.adapter.SimpleItemTouchHelperCallback;
import com.dorratix.ioscenter.model.AppInfo;
import com.dorratix.ioscenter.widgets.Logger;

import java.util.ArrayList;
import java.util.List;

public class CustomizeFragment extends Fragment implements CustomizeAdapterNew.AdapterChangeListenter, OnStartDragListener {

    RecyclerView reAppList;
    /**
     * Apps offered for selection. After each scan this list is cleared and refilled in place, then
     * the adapter is notified; the list object itself is never replaced.
     */
    private ArrayList<AppInfo> allApps = new ArrayList<>();
    /**
     * Replaced by the stored selection when the view is created, and later used to filter allApps.
     */
    private ArrayList<AppInfo> selectedApps = new ArrayList<>();
    private CustomizeAdapterNew mAdapter;

    private GoogleProgressBar googleProgressBar;
    private ImageView imgBackground;

    ItemTouchHelper.Callback itemTouchHelperCallback;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customize, container, false);
        setAdapterView(view);
        googleProgressBar = view.findViewById(R.id.googleProgressBar);
        imgBackground = view.findViewById(R.id.imgBackground);
        googleProgressBar.setIndeterminateDrawable(new ChromeFloatingCirclesDrawable.Builder(getContext())
                                                           .colors(getResources().getIntArray(R.array.google_colors))
                                                           .build());
        return view;
    }

    private void setAdapterView(View view) {
        if (selectedApps != null) {
            selectedApps = getSelectedList();
            mAdapter = new CustomizeAdapterNew(getContext(), this, selectedApps,
                    allApps);
            mAdapter.setmListener(this);
            reAppList = view.findViewById(R.id.reAppList);
            reAppList.setHasFixedSize(true);
            reAppList.setAdapter(mAdapter);
            reAppList.setLayoutManager(new LinearLayoutManager(getActivity()));

            // The touch callback wraps the same adapter, and onStartDrag passes view holders to
            // mItemTouchHelper, so drags the adapter starts go through this helper.
            itemTouchHelperCallback = new SimpleItemTouchHelperCallback(mAdapter);
            mItemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
            mItemTouchHelper.attachToRecyclerView(reAppList);
        }

    }

    /**
     * Rebuilds allApps in three steps: stored unselected default entries first, then one entry for
     * each launchable app whose label loads, then removal of every entry whose package name
     * matches a selected app.
     */
    public void callBackDataFromAsynctask(List<ApplicationInfo> result){
        allApps.clear();
        ArrayList<AppInfo> unselectedDefaults = StorageManager.getInstance(getContext()).getUnselectedList4AppDefault();
        // Defaults are added only when the scan found apps; onPostExecute also calls this method
        // only for a non-empty result.
        if (result.size()>0) allApps.addAll(0,unselectedDefaults);
        for (int i = 0; i < result.size(); i++) {
            // If one label fails to load, only that app is skipped and the loop goes on.
            try{
                String appName = result.get(i).loadLabel(getContext().getPackageManager()).toString();
                AppInfo appInfo = new AppInfo(result.get(i).packageName, appName);
                Logger.i("app info: " + result.get(i).packageName + " ---- " + appName);
                allApps.add(appInfo);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        if (selectedApps.size() > 0) {
            // Removing index i shifts the next entry into slot i, so i-- together with the loop's
            // i++ checks that slot again. For example, with [A,B,C] and B selected, B is removed
            // at i=1, i becomes 0 and then 1, and C is checked. Duplicates of a selected package
            // are all removed.
            for (int i = 0; i < allApps.size(); i++) {
                for (int j = 0; j < selectedApps.size(); j++) {
                    if (allApps.get(i).getPackageName().equals(selectedApps.get(j).getPackageName())) {
                        allApps.remove(allApps.get(i));
                        i--;
                        break;
                    }
                }
            }
        }

        Logger.i("all app list " + allApps.size());
        Logger.i("selected app list " + selectedApps.size());
        mAdapter.notifyDataSetChanged();
    }

    private ArrayList<AppInfo> getSelectedList() {
        return StorageManager.getInstance(getContext()).getSelectedList();
    }

    /**
     * Storage is cleared before it is written, so afterwards it holds exactly the given list. The
     * adapter's change flag is then reset so its state reads as saved.
     */
    private void saveSelectedList(ArrayList<AppInfo> selectedApps) {
        StorageManager.getInstance(getContext()).clearAppList();

        StorageManager.getInstance(getContext()).saveSelectedList(selectedApps);
        mAdapter.isSelectedListChange = false;
    }

    @Override
    public void onSelectedListChange(ArrayList<AppInfo> appInfos) {
        saveSelectedList(appInfos);
        // The service field may be null; the service gets the new list only when it exists and
        // reports being restricted.
        if (((MainActivity) getActivity()).mService != null && ((MainActivity) getActivity()).mService.isRestricted()) {
            ((MainActivity) getActivity()).mService.setListApp(appInfos);
        }
    }

    @Override
    public void onItemSelected(AppInfo appInfo) {
        Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(appInfo.getPackageName());
        // Apps without a launch intent are ignored instead of started.
        if (launchIntent != null) startActivity(launchIntent);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("save selected list");
        // Saving here keeps the adapter's current list even if no change callback fired.
        saveSelectedList((ArrayList) mAdapter.getSelectedList());
    }

    @Override
    public void onStop() {
        super.onStop();
        // A cancelled AsyncTask skips onPostExecute, so a scan still running when the fragment
        // stops does not post a view update.
        if (getAllAppsTask != null && getAllAppsTask.getStatus() == AsyncTask.Status.RUNNING){
            getAllAppsTask.cancel(true);
        }
    }

    /**
     * Runs the package scan in the background and hands the result to the fragment on the main
     * thread.
     */
    public class GetAllAppsTask extends AsyncTask<Void, Void, List<ApplicationInfo>> {

        private List<ApplicationInfo> apps = new ArrayList<>();
        private CustomizeFragment fragment;
        private PackageManager packageManager;

        public GetAllAppsTask(CustomizeFragment fragment, PackageManager packageManager) {
            this.fragment = fragment;
            this.packageManager = packageManager;
        }

        @Override
        protected List<ApplicationInfo> doInBackground(Void... voids) {
            apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

            apps = checkForLaunchIntent(apps);

            return apps;
        }

        /**
         * Keeps only apps for which the package manager returns a launch intent. An app whose
         * lookup throws is dropped.
         */
        private List<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> list) {
            ArrayList<ApplicationInfo> appsFilter = new ArrayList<>();
            for (ApplicationInfo info : list) {
                try {
                    Intent launchIntent = packageManager.getLaunchIntentForPackage(info.packageName);
                    if (launchIntent != null) {
                        appsFilter.add(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return appsFilter;
        }

        @Override
        protected void onPostExecute(List<ApplicationInfo> result) {
            super.onPostExecute(result);
            // The list is revealed 2500 ms after the scan ends. The spinner and background are
            // hidden first, and data is merged only for a non-empty result, so an empty scan
            // leaves the adapter's lists unchanged.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    googleProgressBar.setVisibility(View.GONE);
                    imgBackground.setVisibility(View.GONE);
                    reAppList.setVisibility(View.VISIBLE);
                    if (result.size()>0) fragment.callBackDataFromAsynctask(result);
                }
            },2500);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i("load selected list");
        // A new task is created on every onStart because an AsyncTask instance can be executed
        // only once.
        getAllAppsTask = new GetAllAppsTask( this, getContext().getPackageManager()); //check for app launcher
        getAllAppsTask.execute();
    }

    GetAllAppsTask getAllAppsTask;

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

}
