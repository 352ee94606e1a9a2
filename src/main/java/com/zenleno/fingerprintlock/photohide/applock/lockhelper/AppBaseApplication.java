/*
 * Application entry point: it wraps the base context, installs MultiDex, and in onCreate sets up
 * shared modules, preferences, Paper storage, a crash handler and a receiver for newly installed
 * apps. The crash handler schedules the lock service to start again one second later and then ends
 * the process. Installed-app results from InstalledAppsHelperLock are split into three public
 * lists that screens read through mInstance. An interstitial ad is shown at most once per 15
 * minutes, using a timestamp stored through PreferencesHelper.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.multidex.MultiDex;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ContextWrapperUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.model.InstalledAppsHelperLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.OnGetInstalledAppResult;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.prefs.PreferencesHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CheckLockPermissions;
import com.google.android.gms.ads.InterstitialAd;
import com.utility.DebugLog;
import com.utility.LockSharedPreference;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppBaseApplication extends Application {

    public static AppBaseApplication mInstance;
    public List<AppEntity> mSensitiveApps = new ArrayList<>();
    public List<AppEntity> mSystemApps = new ArrayList<>();
    public List<AppEntity> mUserAddApps;
    public InstalledAppsHelperLock mInstalledAppsHelper;
    public InterstitialAd mInterstitialOPA;
    public boolean mInterstitialOPAFailedToLoad = false;


    public AppBaseApplication() {

        mUserAddApps = new ArrayList<>();
        new HashMap<String, List<AppEntity>>();

    }

    @Override
    public void attachBaseContext(Context base) {
        // The context wrapper is applied before MultiDex.install, so the Application is attached
        // with the wrapped context.
        super.attachBaseContext(ContextWrapperUtils.wrap(base));
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // mInstance is assigned only after initModules returns, so code that runs inside
        // initModules cannot rely on it.
        initModules();
        mInstance = this;
        DebugLog.DEBUG = false;
        LockSharedPreference.setPreferenceMode(this, LockSharedPreference.PreferenceMode.MODE_DEFAULT);
        Paper.init(this);

        // Replaces the default handler for every thread, so any uncaught exception goes through
        // the restart path in handleUncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(mUncaughtExceptionHandler);
        AppLockUtils.checkAndRegisterReceiverNewAppInstalled(this);
        MyAppLockDataFileManager.migrateMappingExtensionData();
    }

    public Thread.UncaughtExceptionHandler mUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            handleUncaughtException(AppBaseApplication.this, ex);
        }
    };

    // Schedules a restart of the lock service and then kills the process.
    public static void handleUncaughtException(AppBaseApplication mInstance, Throwable ex) {
        MyAppLockDataFileManager.logDebug("Uncaught exception start!", new Object[0]);
        ex.printStackTrace();

        Context appContext = mInstance.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) mInstance.getSystemService(Context.ALARM_SERVICE);
        int pendingIntentId = 1001;
        // FLAG_ONE_SHOT lets this PendingIntent be sent once; request code 1001 identifies it to
        // the system. Android 8+ starts a service of a dead app only as a foreground service.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? PendingIntent.getForegroundService(appContext, pendingIntentId, new Intent(appContext, AppCheckServicesLock.class), PendingIntent.FLAG_ONE_SHOT)
                : PendingIntent.getService(appContext, pendingIntentId, new Intent(appContext, AppCheckServicesLock.class), PendingIntent.FLAG_ONE_SHOT);
        // ELAPSED_REALTIME counts from boot, does not wake the device and ignores wall-clock
        // changes; the alarm fires 1000 ms after the current uptime.
        long milliseconds = 1000;
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + milliseconds, pendingIntent);
        // The alarm must be registered before exit, because nothing in this process runs after
        // System.exit.
        System.exit(2);
    }

    /**
     * The helper is created once and reused; each call asks it for cached apps, and its success
     * callback regroups the lists.
     */
    public void getCacheApps() {
        if (mInstalledAppsHelper == null) {
            mInstalledAppsHelper = new InstalledAppsHelperLock(this, new OnGetInstalledAppResult() {
                @Override
                public void onGetInstalledAppsSuccess(List<AppEntity> appEntities, boolean isLoadNewData) {

                    updateGroupApps(appEntities);
                }
            });
        }
        mInstalledAppsHelper.getCacheApps();
    }

    public final void initModules() {
        PreferencesHelper preferencesHelper = providePreferencesHelper(this);
        ApplicationLockModules.getInstance().setDataManager(provideDataManager(preferencesHelper));
        ApplicationLockModules.getInstance().setPreferencesHelper(preferencesHelper);
        ApplicationLockModules.getInstance().setCheckPermissions(CheckLockPermissions.getInstance());
    }

    public final MyDataManager provideDataManager(PreferencesHelper preferencesHelper) {
        return new MyDataManager(preferencesHelper);
    }

    public final PreferencesHelper providePreferencesHelper(Context context) {
        return new PreferencesHelper(context);
    }

    public boolean isAtleastOneAppGet() {
        // True when at least one of the three groups has an entry.
        return AppLockUtils.isNotNullOrEmpty(mSensitiveApps) || AppLockUtils.isNotNullOrEmpty(mUserAddApps) || AppLockUtils.isNotNullOrEmpty(mSystemApps);
    }

    /**
     * A null list leaves the groups unchanged. Otherwise all three lists are cleared and refilled
     * in one pass. Priority above 0 wins over type, for example priority 1 with type 2 goes to
     * mSensitiveApps. Priority 0 and any type other than 2 goes to mUserAddApps. Type 2 goes to
     * mSystemApps only when its name does not start with "com.", so a type-2 entry named "com.x"
     * lands in no list.
     */
    public void updateGroupApps(List<AppEntity> apps) {
        if (apps != null) {
            mSensitiveApps.clear();
            mUserAddApps.clear();
            mSystemApps.clear();
            for (AppEntity app : apps) {
                List<AppEntity> groupList = null;
                if (app.getPriority() > 0) {
                    groupList = mSensitiveApps;
                } else if (app.getAppType() != 2) {
                    groupList = mUserAddApps;
                } else {
                    if (!app.getName().startsWith("com.")) {
                        groupList = mSystemApps;
                    }
                }
                if (groupList != null) {
                    groupList.add(app);
                }
            }
        }
    }

    /**
     * Clears the search flag on every entry in all three groups, so later searches start with
     * nothing excluded.
     */
    public void resetIgnoreBySearchAll() {
        for (AppEntity app : mSensitiveApps) {
            app.setIgnoreBySearch(false);
        }
        for (AppEntity app : mUserAddApps) {
            app.setIgnoreBySearch(false);
        }

        for (AppEntity app : mSystemApps) {
            app.setIgnoreBySearch(false);
        }
    }

    /*
     *ad opa
     */


    public long timeOpaShow;

    public boolean canShowOPA() {
        timeOpaShow = PreferencesHelper.getPreviousTimeOPAShowed(this);
        // 15 * 60 * 1000 = 900000 ms, and the test is strict: for a stored time t, the result is
        // false at t + 900000 and true at t + 900001.
        if (System.currentTimeMillis() - timeOpaShow > 15 * 60 * 1000) {
            return true;
        }
        return false;
    }

    public void showInterstitialOPA() {
        if (canShowOPA()) {
            mInterstitialOPA.show();
            // The time is saved only after show, so the 15-minute window starts from the last
            // display.
            PreferencesHelper.saveOPAShowedTime(this, System.currentTimeMillis());
        }
    }

}
