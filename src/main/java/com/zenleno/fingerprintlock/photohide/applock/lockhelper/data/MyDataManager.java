/*
 * Singleton facade over the SharedPreferences in PreferencesHelper that stores the app-lock
 * settings. The locked packages are stored as a JSON string array through Gson, alongside boolean
 * flags for lock enabled, asking on new installs, incoming call lock and the background-start
 * screen. getAppsLocked reports nothing while lock is disabled, whereas addLocked always works on
 * the stored list. It also builds the priority package list that GetInstalledAppTaskApps ranks
 * apps by.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data;

import android.content.Context;
import android.text.TextUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.prefs.PreferencesHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyDataManager implements MyPriorityPackageApps {

    /**
     * Preference keys; each value is read from and written to the single prefs object held by
     * mPrefs.
     */
    public static final String APPS_LOCKED = "APPS_LOCKED";
    public static final String APP_ID_NEED_LOCK = "APP_ID_NEED_LOCK";
    public static final String ENABLE_APP_LOCK = "ENABLE_APP_LOCK";
    public static final String IS_ASK_LOCKING_NEW_APP_INSTALL = "IS_ASK_LOCKING_NEW_APP_INSTALL";
    public static final String IS_UI_HIDE_MY_APP_SHOWING = "IS_UI_HIDE_MY_APP_SHOWING";
    public static final String APP_IN_COMMING_CALL = "APP_IN_COMMING_CALL";
    public static final String TIME_COUNT_ASK_GET_PRO_VERSION = "TIME_COUNT_ASK_GET_PRO_VERSION";
    public static final String SETTING_START_BACKGROUND_AUTO = "SETTING_START_BACKGROUND_AUTO";
    public static final String IS_CURRENT_APP_UNLOCKED = "isCurrentAppUnlocked";
    public static final String PREVIOUS_APP_LOCKED = "previousAppLocked";
    public static MyDataManager instance;
    public PreferencesHelper mPrefs;
    public Gson gson = new Gson();
    /**
     * Built on the first getPriorityApps call; that same mutable list is returned afterwards.
     */
    public ArrayList<String> mPriorityApp;

    public MyDataManager(PreferencesHelper preferencesHelper) {
        this.mPrefs = preferencesHelper;
    }

    public static MyDataManager getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used, taken as its application context; later
            // contexts are ignored.
            instance = new MyDataManager(new PreferencesHelper(context.getApplicationContext()));
        }
        return instance;
    }
    /**
     * Adds the package only when it is absent, then rewrites the whole stored list. The stored list
     * is read directly, since getAppsLocked is empty while app lock is disabled.
     */
    public void addLocked(String packageName) {
        // The "[]" default parses to an empty array, so the first add works even when nothing was
        // stored yet.
        List<String> appsLocked = new ArrayList<>(Arrays.asList(gson.fromJson(mPrefs.prefs.getString(APPS_LOCKED, "[]"), String[].class)));

        if (!appsLocked.contains(packageName)) {
            appsLocked.add(packageName.trim());
            saveAppsLocked(appsLocked);
        }
    }
    public String getAppIdAppNeedLock() {
        return mPrefs.prefs.getString(APP_ID_NEED_LOCK, "");
    }

    /**
     * Returns an empty list when lock is disabled, when the key is missing or empty, or when the
     * JSON fails to parse. Each call builds a new list, so edits persist only through
     * saveAppsLocked.
     */
    public ArrayList<String> getAppsLocked() {
        if (!isAppLockEnabled()) {
            return new ArrayList<>();
        }
        String jsonAppsListed = mPrefs.prefs.getString(APPS_LOCKED, "");
        if (!TextUtils.isEmpty(jsonAppsListed)) {
            try {
                return new ArrayList<>(
                        Arrays.asList(gson.fromJson(jsonAppsListed, String[].class)));
            } catch (Exception ignore) {
            }
        }
        return new ArrayList<>();
    }

    public ArrayList<String> getPriorityApps() {
        if (mPriorityApp != null) {
            return mPriorityApp;
        }
        mPriorityApp = new ArrayList<>();
        mPriorityApp.add("com.android.settings");
        mPriorityApp.add("com.android.vending");
        mPriorityApp.add("com.google.android.gm");
        // gallery and sms come from the constants in MyPriorityPackageApps. The order matters,
        // because earlier entries get higher priorities in GetInstalledAppTaskApps.
        mPriorityApp.add(gallery);
        mPriorityApp.add(sms);
        mPriorityApp.add("com.facebook.orca");
        mPriorityApp.add("com.facebook.katana");
        mPriorityApp.add("com.facebook.lite");
        mPriorityApp.add("com.facebook.mlite");
        mPriorityApp.add("com.zing.zalo");
        mPriorityApp.add("com.whatsapp");
        mPriorityApp.add("com.skype.raider");
        mPriorityApp.add("com.viber.voip");
        mPriorityApp.add("jp.naver.line.android");
        mPriorityApp.add("com.snapchat.android");
        return mPriorityApp;
    }

    public boolean isAppLockEnabled() {
        // Defaults to true when never saved, as does isAskLockingNewApp; isLockIncommingCall
        // defaults to false.
        return mPrefs.prefs.getBoolean(ENABLE_APP_LOCK, true);
    }

    public boolean isAskLockingNewApp() {
        return mPrefs.prefs.getBoolean(IS_ASK_LOCKING_NEW_APP_INSTALL, true);
    }

    public boolean isLockIncommingCall() {
        return mPrefs.prefs.getBoolean(APP_IN_COMMING_CALL, false);
    }

    /**
     * Only open for setting background service on china build
     **/
    public boolean isScreenEnableBackgroundOpened() {
        return mPrefs.prefs.getBoolean(SETTING_START_BACKGROUND_AUTO, false);
    }

    public boolean justOpenPackageInstaller() {
        long timeLastLauchPackageInstll =
                mPrefs.prefs.getLong("com.google.android.packageinstaller", 0L);
        // With a stored time of 5000 and a current time of 5600, the difference is 600, which is
        // under 1000, so the result is true. The default of 0 leaves the full epoch time, which
        // gives false.
        return System.currentTimeMillis() - timeLastLauchPackageInstll < 1000;
    }
    public void saveAppsLocked(List<String> appsLocked) {
        PreferencesHelper prefs = mPrefs;
        String json = gson.toJson(appsLocked);
        // A new editor is placed in prefs.editor for each write. apply() updates memory at once
        // and writes to disk asynchronously.
        prefs.editor = prefs.prefs.edit();
        prefs.editor.putString(APPS_LOCKED, json);
        prefs.editor.apply();
    }
    public void saveIsCurrentAppUnlocked(boolean lock) {
        // The value is stored exactly as passed, whatever the parameter name suggests.
        mPrefs.saveBoolean(IS_CURRENT_APP_UNLOCKED, lock);
    }

    public void saveIsLockIncommingCall(boolean checked) {
        mPrefs.saveBoolean(APP_IN_COMMING_CALL, checked);
    }

    public void savePreviousAppLocked(String packageName) {
        mPrefs.saveString(PREVIOUS_APP_LOCKED, packageName);
    }

    public void setAppLockEnable(boolean enable) {
        mPrefs.saveBoolean(ENABLE_APP_LOCK, enable);
    }
    public void setIsAskLockingNewApp(boolean isAskLockingNewApp) {
        mPrefs.saveBoolean(IS_ASK_LOCKING_NEW_APP_INSTALL, isAskLockingNewApp);
    }

    public void setIsUiGuideHideMyAppIsShowing(boolean isShowing) {
        mPrefs.saveBoolean(IS_UI_HIDE_MY_APP_SHOWING, isShowing);
    }
    public void setScreenEnableBackgroundOpen(boolean isOpen) {
        mPrefs.saveBoolean(SETTING_START_BACKGROUND_AUTO, isOpen);
    }
    public void setTimeCountAskGetProversion(int timeCount) {
        PreferencesHelper prefs = mPrefs;
        prefs.editor = prefs.prefs.edit();
        prefs.editor.putInt(TIME_COUNT_ASK_GET_PRO_VERSION, timeCount);
        prefs.editor.apply();
    }
}
