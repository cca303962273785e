/*
 * Loads the installed applications off the UI thread and keeps only those that have a launch
 * intent. It then hands the filtered list to a CallBackGetAllApp on the UI thread. The constructor
 * stores the callback and PackageManager, doInBackground queries and filters through
 * checkForLaunchIntent, and onPostExecute delivers the result.
 */
package com.dorratix.ioscenter.customize;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.dorratix.ioscenter.Utils.intefaces.CallBackGetAllApp;

import java.util.ArrayList;
import java.util.List;

public class GetAllAppsTask extends AsyncTask<Void, Void, List<ApplicationInfo>> {

    private CallBackGetAllApp callback;
    private List<ApplicationInfo> apps;
    private PackageManager packageManager;


    public GetAllAppsTask(CallBackGetAllApp callback, PackageManager packageManager) {
        this.callback = callback;
        this.apps = new ArrayList<>();
        this.packageManager = packageManager;
    }

    @Override
    protected List<ApplicationInfo> doInBackground(Void... voids) {
        apps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        // The apps field is overwritten with the filtered list, so after the task runs it holds
        // the same list the callback receives.
        return (apps = checkForLaunchIntent(apps));
    }

    private List<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> installedApps) {
        ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : installedApps) {
            // A failure while checking one package is printed and that package is left out, so the
            // scan goes on with the rest.
            try {
                if (null != packageManager.getLaunchIntentForPackage(info.packageName)) {
                    applist.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return applist;
    }

    @Override
    protected void onPostExecute(List<ApplicationInfo> list) {
        super.onPostExecute(list);
        callback.callBackDataFromAsynctask(list);
    }
}
