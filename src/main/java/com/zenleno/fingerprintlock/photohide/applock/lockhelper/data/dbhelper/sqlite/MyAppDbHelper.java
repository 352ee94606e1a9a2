package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite;

import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.ApplockDbListener;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;

import java.util.List;

import unnamed.DebugLog2;

/**
 * Keeps an in-memory copy of the installed app list, backed by the installed_apps table, and
 * shares one instance process-wide.
 */
public class MyAppDbHelper {
  public static MyAppDbHelper instance;

  public Context mContext;

  public List<AppEntity> mCacheApps;

  public CountDownTimer mCountDownTimer;

  public MyAppDbHelper(Context context) {
    mContext = context.getApplicationContext();
  }

  /**
   * Creates the shared instance on first use. Only the application context is kept, so passing an
   * Activity does not hold on to it.
   */
  public static MyAppDbHelper getInstance(Context context) {
    if (instance == null) {
      instance = new MyAppDbHelper(context);
    }
    return instance;
  }

  /**
   * Calls the listener at once if the list is already loaded, otherwise waits for
   * runGetCacheAppsTask to fill it.
   */
  public void getCacheApps(final ApplockDbListener<List<AppEntity>> dbListener) {
    final long time = System.currentTimeMillis();

    // Polls every 200 ms for up to 10 s until the cached list has been loaded
    mCountDownTimer = new CountDownTimer(10000, 200) {
      @Override
      public void onTick(long millisUntilFinished) {
        if (mCacheApps != null) {
          DebugLog2.newBuilder("getCacheApp time : ").append(System.currentTimeMillis() - time).toString();
          dbListener.onSuccess(mCacheApps);

          // Cancelling here stops further ticks and onFinish, so the listener is called only once.
          // This timer itself is cancelled: mCountDownTimer may hold a later call's timer.
          cancel();
        }
      }

      @Override
      public void onFinish() {
        // After 10 s with no load, the listener is still called with whatever mCacheApps holds,
        // which may be null.
        DebugLog2.newBuilder("getCacheApp time : ").append(System.currentTimeMillis() - time).toString();
        dbListener.onSuccess(mCacheApps);

        cancel();
      }
    };

    if (mCacheApps == null) {
      mCountDownTimer.start();
    } else {
      dbListener.onSuccess(mCacheApps);
    }
  }

  public MySqliteInstalledAppController getSqliteInstalledAppController() {
    if (MySqliteInstalledAppController.instance == null) {
      MySqliteInstalledAppController.instance = new MySqliteInstalledAppController(mContext.getApplicationContext());
    }
    return MySqliteInstalledAppController.instance;
  }

  /**
   * Loads the table on a pool thread. The result reaches callers only through mCacheApps, which
   * getCacheApps polls.
   */
  public void runGetCacheAppsTask() {
    new AsyncTask<Void, Void, List<AppEntity>>() {
      @Override
      protected List<AppEntity> doInBackground(Void... voids) {
        return getSqliteInstalledAppController().getInstalledApps();
      }

      @Override
      protected void onPostExecute(List<AppEntity> apps) {
        // Set on the main thread, and only if no newer list was cached while the table was read.
        if (mCacheApps == null) mCacheApps = apps;
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Takes the list into memory at once, writes it to the table on a pool thread, then hands the
   * same list to the listener (if any) on the main thread.
   */
  public void cacheApps(List<AppEntity> list, ApplockDbListener<List<AppEntity>> dbListener) {
    mCacheApps = list;
    new SaveCacheAppsTask(this, list, dbListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  public void saveCacheApps(final List<AppEntity> apps) {
    // The memory copy changes at once, so readers see the new list before the table write
    // finishes.
    mCacheApps = apps;
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... voids) {
        getSqliteInstalledAppController().saveCacheApps(apps);
        return null;
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Writes the list to the table in the background, then reports the list to the listener on the
   * main thread.
   */
  public static class SaveCacheAppsTask extends AsyncTask<Void, Void, Void> {

    public final MyAppDbHelper helper;
    public final List list;
    public final ApplockDbListener dbListener;

    public SaveCacheAppsTask(MyAppDbHelper helper, List list, ApplockDbListener listener) {
      super();
      this.helper = helper;
      this.list = list;
      this.dbListener = listener;
    }

    protected Void doInBackground(Void ... voidArray) {
      this.helper.getSqliteInstalledAppController().saveCacheApps(this.list);
      return null;
    }

    protected void onPostExecute(Void result) {
      super.onPostExecute(result);
      // The listener is optional. With null, the save still runs but nothing is reported.
      if (this.dbListener != null) {
        this.dbListener.onSuccess(this.list);
      }
    }
  }
}
