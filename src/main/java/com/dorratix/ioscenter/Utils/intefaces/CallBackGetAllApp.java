/*
 * Receives the list of applications that an asynchronous task gathered.
 */
package com.dorratix.ioscenter.Utils.intefaces;

import android.content.pm.ApplicationInfo;

import java.util.List;

public interface CallBackGetAllApp {

    void callBackDataFromAsynctask(List<ApplicationInfo> apps);

}
