/*
 * Keeps the app's settings in one private SharedPreferences file. Booleans and ints are stored
 * under fixed keys, two app lists as text through ObjectSerializer, and a ResolveInfo as Gson
 * JSON. The single instance from getInstance holds one Editor made in the constructor, which most
 * save methods fill and commit synchronously. The generic setters replace that editor with a fresh
 * one, and setResolInfo uses its own editor and applies in the background. Getters read straight
 * from the preferences, each with its own default for an absent key.
 */
package com.dorratix.ioscenter.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.view.Gravity;

import com.dorratix.ioscenter.R;
import com.dorratix.ioscenter.model.AppInfo;
import com.dorratix.ioscenter.widgets.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

public class StorageManager {
    public final String TAG = "sharepreference";
    /**
     * Name of the preferences file that every key in this class is stored in.
     */
    public final String NAME = "ct_center";
    public final String APP_LIST = "SELECTED_LIST";
    public final String APP_LIST_UNSELECT_DEFAULT = "UNELECTED_LIST_4APP_DEFAULT";
    /**
     * Built from the first context passed in; later getInstance calls ignore their context.
     */
    private static StorageManager storageManager;
    Context mContext;
    public static final String COLOR = "color";
    public static final String POSITION = "position";
    public static final String SIZE = "size";
    public static final String ABSOLUTE = "absolute";
    public static final String SERVICE = "service";
    public static final String PACKAGE_MANAGER = "package_manager";
    public static final String VIBRATE = "vibrate";
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    public static final String FIRST_APP = "first_run_ap";
    public static final String STRING_BACKGROUND = "string_background";
    public static final String OVER_ALL = "over_all";
    public static final String CONFIRM_GRANT ="confirm_grant";

    public StorageManager(Context context) {
        mContext = context;
        sharedPreferences = mContext.getSharedPreferences(NAME, PRIVATE_MODE);
        editor = sharedPreferences.edit();
    }

    public static StorageManager getInstance(Context context) {
        if (storageManager == null) {
            storageManager = new StorageManager(context);
        }
        return storageManager;
    }

    public void saveServiceStatus(boolean isEnable) {
        editor.putBoolean(SERVICE, isEnable);
        editor.commit();
    }

    public boolean isServiceEnable() {
        return sharedPreferences.getBoolean(SERVICE, false);
    }

    public void saveSelectedList(ArrayList<AppInfo> appList) {
        try {
            // A null list serializes to the empty string, which getSelectedList later reads back
            // as null rather than an empty list.
            editor.putString(APP_LIST, ObjectSerializer.serialize(appList));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Commits even when serialization failed, so this key keeps its old value while anything
        // else pending on the shared editor is written.
        editor.commit();
    }

    public void saveUnselectedList4AppDefault(ArrayList<AppInfo> appList) {
        try {
            editor.putString(APP_LIST_UNSELECT_DEFAULT, ObjectSerializer.serialize(appList));
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public ArrayList<AppInfo> getUnselectedList4AppDefault() {
        ArrayList<AppInfo> appList = new ArrayList<>();
        try {
            // When the key is absent, the default is a serialized empty list, so the result is an
            // empty list. On a read or class error, the empty list made above is returned.
            appList = (ArrayList<AppInfo>)
                    ObjectSerializer.deserialize(
                            sharedPreferences.getString(APP_LIST_UNSELECT_DEFAULT,
                                    ObjectSerializer.serialize(new ArrayList<AppInfo>())));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return appList;
    }

    public ArrayList<AppInfo> getSelectedList() {
        ArrayList<AppInfo> appList = new ArrayList<>();
        try {
            appList = (ArrayList<AppInfo>)
                    ObjectSerializer.deserialize(
                            sharedPreferences.getString(APP_LIST,
                                    ObjectSerializer.serialize(new ArrayList<AppInfo>())));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return appList;
    }

    public boolean getIsFirstRunApp(){
        return sharedPreferences.getBoolean(FIRST_APP, true);
    }

    public void setFirstRunApp(boolean isFirstRun){
        editor.putBoolean(FIRST_APP, isFirstRun);
        editor.commit();
    }

    public void saveOverAllStage(boolean value){
        editor.putBoolean(OVER_ALL,value);
        editor.commit();
    }

    public void saveConfirmGrant(boolean confirm){
        editor.putBoolean(CONFIRM_GRANT,confirm);
        editor.commit();
    }

    public boolean getConfirmGrant(){
        return sharedPreferences.getBoolean(CONFIRM_GRANT,false);
    }

    public boolean getOverAllStage(){
        return sharedPreferences.getBoolean(OVER_ALL,false);
    }

    public void saveSize(int size) {
        editor.putInt(SIZE, size);
        editor.commit();
    }

    /**
     * The raw stored size, 100 if unset; getCollapseSize derives its value from the same key.
     */
    public int getSizeBarValue() {
        return sharedPreferences.getInt(SIZE,100);
    }

    public int getCollapseSize(){
        // Example: with no saved size, 100 * 2 + 250 gives 450.
        return sharedPreferences.getInt(SIZE,100) * 2 + 250;
    }

    public void saveColor(int color) {
        Logger.i("save color " + color);
        editor.putInt(COLOR, color);
        editor.commit();
    }

    public int getCollapseColor(){
        // Returned when no color has been saved.
        return sharedPreferences.getInt(COLOR, -769226);
    }

    public void savePosition(int postion) {
        editor.putInt(POSITION, postion);
        editor.commit();
    }

    public int getCollapsePosition(){
        return sharedPreferences.getInt(POSITION, Gravity.LEFT);
    }

    /**
     * The chosen background, as the string resource id of its label written as a decimal string;
     * the default is that of the default background.
     */
    public String getValue() {
        return sharedPreferences.getString("value", String.valueOf(R.string.default_background));
    }

    public void clearAppList(){
        // After removal, getSelectedList falls back to its serialized empty-list default.
        editor.remove(APP_LIST);
        editor.commit();
    }

    public void setString(String key, String Value) {
        // A fresh editor: the field now points to it, so the other save methods use it from here
        // on.
        editor = sharedPreferences.edit();
        editor.putString(key, Value);
        editor.commit();
    }

    public void setBoolean(String key, boolean Value) {
        editor = sharedPreferences.edit();
        editor.putBoolean(key, Value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key,false);
    }

    /**
     * Same store as getBoolean but defaulting to true, so an unset key reads as a first open.
     */
    public boolean isFirstOpenApp(String key) {
        return sharedPreferences.getBoolean(key,true);
    }

    public void setFirstOpenApp(String key, boolean Value) {
        editor = sharedPreferences.edit();
        editor.putBoolean(key, Value);
        editor.commit();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void setInt(String key, int Value) {
        editor = sharedPreferences.edit();
        editor.putInt(key, Value);
        editor.commit();
    }

    public void setResolInfo(ResolveInfo resolInfo) {
        // Writes through its own editor with apply, so the save is asynchronous, unlike the commit
        // calls elsewhere.
        sharedPreferences.edit().putString(PACKAGE_MANAGER, new Gson().toJson(resolInfo)).apply();
    }

    public ResolveInfo getResolInfo() {
        // A missing or empty entry gives null; otherwise the stored JSON is parsed back into a
        // ResolveInfo.
        return sharedPreferences.getString(PACKAGE_MANAGER, "").equals("") ? null : new Gson().fromJson(sharedPreferences.getString(PACKAGE_MANAGER, ""), ResolveInfo.class);
    }

    public void saveAbsolute(int absolute) {
        editor.putInt(ABSOLUTE, absolute);
        editor.commit();
    }

    public void saveVibarteStatus(boolean isEnable) {
        editor.putBoolean(VIBRATE, isEnable);
        editor.commit();
    }

    public boolean isVibrate() {
        return sharedPreferences.getBoolean(VIBRATE, false);
    }

    public int getAbsolute() {
        return sharedPreferences.getInt(ABSOLUTE, 0);
    }

    /**
     * Returns -1 when the key is absent.
     */
    public int getInt(String key) {
        return sharedPreferences.getInt(key, -1);
    }

}
