/*
 * Lists launchable apps off the main thread and passes a priority-sorted list to a listener on the
 * main thread. doInBackground builds the list from launcher activities, and onPostExecute assigns
 * priorities from MyDataManager.getPriorityApps before sorting with AppEntity's own ordering. An
 * exception on one app skips only that app. An exception outside the loop returns whatever was
 * collected so far, which may be empty.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.model.InstalledAppsHelperLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MyAppDbHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class GetInstalledAppTaskApps extends AsyncTask<Void, Void, List<AppEntity>> {

    public Context mContext;
    public ItfGetInstalledAppListener mListener;

    public GetInstalledAppTaskApps(Context context,
            ItfGetInstalledAppListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    public List<AppEntity> doInBackground(Void... voids) {
        List<AppEntity> installedApps = new ArrayList<>();
        try {
            PackageManager manager = mContext.getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            // Only activities that resolve ACTION_MAIN with CATEGORY_LAUNCHER are listed.
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Launcher activities, queried with their metadata
            List<ResolveInfo> manageApps = manager
                    .queryIntentActivities(mainIntent, PackageManager.GET_META_DATA);
            if (manageApps != null && !manageApps.isEmpty()) {
                // Get app info from packageManager
                for (int i = 0; i < manageApps.size(); i++) {
                    ResolveInfo ri = manageApps.get(i);
                    try {
                        // This app's own package and every package that isDialer flags are skipped
                        // here, so that exactly one dialer entry can be added after the loop.
                        if (mContext.getPackageName().equals(ri.activityInfo.packageName)
                                || AppUtils.isDialer(ri.activityInfo.packageName)) {
                            continue;
                        }
                        AppEntity app = AppLockUtils.getAppInfo(manager, ri);
                        // A package can own several launcher activities; for settings only the
                        // first entry is kept, so it appears once.
                        if ("com.android.settings".equals(app.packageName)) {
                            boolean existItem = false;
                            for (AppEntity item : installedApps) {
                                if (item.packageName.equals("com.android.settings")) {
                                    existItem = true;
                                    break;
                                }
                            }

                            if (!existItem) {
                                installedApps.add(app);
                            }
                        } else {
                            installedApps.add(app);
                        }
                    } catch (Exception e) {
                        Timber.d(e.getMessage());
                        e.printStackTrace();
                    }
                }
                // The dialer entry is appended only when the launcher query returned at least one
                // activity.
                installedApps.add(AppUtils.getDialerApp(manager));
            }
        } catch (Exception ignore) {
        }
        return installedApps;
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onPostExecute(List<AppEntity> apps) {
        super.onPostExecute(apps);
        // Without a listener the result is dropped.
        if (mListener != null) {
            MyDataManager dataManager = MyDataManager.getInstance(mContext);
            ArrayList<AppEntity> sortedApps = new ArrayList<>();
            for (AppEntity app : apps) {
                // Non-dialer apps are reset to -1, and dialer entries keep the priority they
                // already had, unless the lookup below matches them.
                if (!AppUtils.isDialer(app.packageName)) {
                    app.priority = -1;
                }
                // Earlier entries in the priority list get a higher priority
                for (int i = 0; i < dataManager.getPriorityApps().size(); i++) {
                    if (dataManager.getPriorityApps().get(i).equals(app.packageName)) {
                        app.priority = dataManager.getPriorityApps().size() - i;
                        break;
                    }
                }
                sortedApps.add(app);
            }
            Collections.sort(sortedApps);
            // The listener caches the list, filters it and flags the locked apps before reporting.
            mListener.onSuccess(sortedApps);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    public interface ItfGetInstalledAppListener {
        void onSuccess(ArrayList<AppEntity> apps);
    }
}
