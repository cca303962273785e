package com.dorratix.ioscenter.model;

import com.dorratix.ioscenter.R;

import java.io.Serializable;

/**
 * One control of the control center: an installed app, or a built-in control such as Flash,
 * which has no package and shows its own drawable.
 */
public class AppInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String packageName;
    private String appName;
    /**
     * -1 for an installed app, whose icon comes from the package manager; a drawable id for a
     * built-in control.
     */
    private int iconDefault;

    public AppInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
        this.iconDefault = packageName.isEmpty() ? R.drawable.ic_flash : -1;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getIconDefault() {
        return iconDefault;
    }
}
