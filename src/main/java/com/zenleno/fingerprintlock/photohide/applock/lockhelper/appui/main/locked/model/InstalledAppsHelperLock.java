/*
 * Builds the list of apps shown for locking and saves lock choices. getAppsInstalled scans
 * installed apps on a background task, caches them through MyAppDbHelper and reports with the flag
 * false; getCacheApps reads that cache and reports with true. Both rebuild mAllApps, leaving out
 * already-locked packages when HIDE_APP_ALREADY_LOCKED is on, then mark locked entries through
 * updateLockedApp before the callback. handleLockApp adds one app to the data manager's locked
 * list or removes it. Both loads do nothing when the result listener is null.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.model;

import android.content.Context;
import android.os.AsyncTask;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.GetInstalledAppTaskApps;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.ApplockDbListener;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MyAppDbHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.OnGetInstalledAppResult;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InstalledAppsHelperLock {

    public Context mContext;

    /**
     * list all apps
     */
    public ArrayList<AppEntity> mAllApps = new ArrayList<>();

    public OnGetInstalledAppResult mGetAppResult;

    public GetInstalledAppTaskApps mGetInstalledAppTask;

    /**
     * Taken from the singleton when the helper is built.
     */
    public MyDataManager mDataManager = ApplicationLockModules.getInstance().dataManager;

    public InstalledAppsHelperLock(Context context, OnGetInstalledAppResult appResult) {
        mContext = context;
        mGetAppResult = appResult;
    }

    public void getAppsInstalled() {
        if (mGetAppResult != null) {
            // An earlier task is cancelled and replaced, so the field holds at most one task.
            if (mGetInstalledAppTask != null) {
                mGetInstalledAppTask.cancel(true);
                mGetInstalledAppTask = null;
            }
            mGetInstalledAppTask = new GetInstalledAppTaskApps(mContext,
                    new GetInstalledAppTaskApps.ItfGetInstalledAppListener() {
                        @Override
                        public void onSuccess(ArrayList<AppEntity> apps) {
                            // The scan is cached first; the filter then runs on the list the
                            // database helper returns, not on the raw scan.
                            MyAppDbHelper.getInstance(mContext).cacheApps(apps, new ApplockDbListener<List<AppEntity>>() {
                                @Override
                                public void onSuccess(List<AppEntity> allApps) {
                                    mAllApps.clear();
                                    for (AppEntity app : allApps) {
                                        boolean addApp = true;
                                        // skip apps that are already locked when hiding them is enabled
                                        if (mDataManager.mPrefs.prefs.getBoolean("HIDE_APP_ALREADY_LOCKED", false)) {
                                            for (String lockedPackage : mDataManager.getAppsLocked()) {
                                                if (app.packageName.equalsIgnoreCase(lockedPackage)) {
                                                    addApp = false;
                                                    break;
                                                }
                                            }
                                        }
                                        if (addApp) {
                                            mAllApps.add(app);
                                        }
                                    }
                                    updateLockedApp();
                                    // false tells the listener this list comes from a fresh scan.
                                    mGetAppResult.onGetInstalledAppsSuccess(mAllApps, false);
                                }
                            });
                        }
                    });
            // The thread-pool executor lets this task run alongside other AsyncTasks rather than
            // waiting in the default serial queue.
            mGetInstalledAppTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public void getCacheApps() {
        if (mGetAppResult != null) {
            MyAppDbHelper.getInstance(mContext).getCacheApps(new ApplockDbListener<List<AppEntity>>() {
                @Override
                public void onSuccess(List<AppEntity> allApps) {
                    mAllApps.clear();
                    for (AppEntity app : allApps) {
                        boolean addApp = true;
                        // skip apps that are already locked when hiding them is enabled
                        if (mDataManager.mPrefs.prefs.getBoolean("HIDE_APP_ALREADY_LOCKED", false)) {
                            for (String lockedPackage : mDataManager.getAppsLocked()) {
                                if (app.packageName.equalsIgnoreCase(lockedPackage)) {
                                    addApp = false;
                                    break;
                                }
                            }
                        }
                        if (addApp) {
                            mAllApps.add(app);
                        }
                    }
                    updateLockedApp();
                    // true tells the listener this list came from the cache.
                    mGetAppResult.onGetInstalledAppsSuccess(mAllApps, true);
                }
            });
        }
    }

    /**
     * add or remove app to lock
     *
     * @param app
     */
    public void handleLockApp(AppEntity app) {
        // isNeedLock holds the state the caller wants, not the state already saved.
        if (app.isNeedLock) { // handle lock app
            mDataManager.addLocked(app.packageName);
        } else { // handle unlock app
            ArrayList<String> appsLocked = mDataManager.getAppsLocked();
            // remove matches exactly and drops only the first matching entry.
            appsLocked.remove(app.packageName);
            mDataManager.saveAppsLocked(appsLocked);

            // Unlocking the system Settings app while the prevent-uninstall option is on posts an
            // event to turn that option off.
            if (app.packageName.equals("com.android.settings")
                    && Paper.book().read("KEY_ENABLE_PREVENT_UNINSTALL", false)) {
                EventBus.getDefault().post(MyEventLock.OFF_PREVENT_UNINSTALL_APP);
            }

        }
    }

    /**
     * update locked apps
     */
    public void updateLockedApp() {
        // Flags are only set, never cleared; an entry that is not in the locked list keeps the
        // isNeedLock value it arrived with. Example: with the locked list
        // ["com.android.settings"], only the entry with exactly that package name gets isNeedLock
        // set to true.
        List<String> lockedApp = mDataManager.getAppsLocked();
        for (String packName : lockedApp) {
            for (AppEntity app : mAllApps) {
                if (packName.equals(app.packageName)) {
                    app.isNeedLock = true;
                    break;
                }
            }
        }
    }
}
