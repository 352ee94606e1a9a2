package com.zenleno.fingerprintlock.photohide.applock.lockhelper.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.StopAppLockInMainForgeGroundActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;

import java.util.HashMap;

import io.paperdb.Paper;
import timber.log.Timber;

/**
 * Foreground service that watches which app comes to the front (usage events, polled on the main
 * looper) and shows the lock view (LockViewService) over an app the user locked. The auto-lock
 * time-out ("KEY_AUTO_LOCK_TIME_OUT ", ms; 0 every time, -1 until the screen turns off) decides
 * when an app that was unlocked asks again; the time an app was last known unlocked is kept per
 * package in Paper "KEY_HASHMAP_LAST_TIME_UNLOCKED_APP".
 */
public class AppCheckServicesLock extends Service {

    public static final String ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE";
    public static final String KEY_HASHMAP_LAST_TIME_UNLOCKED_APP = "KEY_HASHMAP_LAST_TIME_UNLOCKED_APP";
    public static final String KEY_IS_DEVICE_ADMIN_SCREEN_SHOWING = "IS_DEVICE_ADMIN_SCREEN_SHOWING";
    // The device-admin request screen belongs to the Settings app, which prevent-uninstall locks
    public static final String SETTINGS_PACKAGE = "com.android.settings";
    public static final String NOTIFICATION_CHANNEL_ID = "app_lock_service";
    public static final int NOTIFICATION_ID = 1;
    // Usage events are read every 250 ms; the first read looks one minute back for the app in front
    public static final long CHECK_INTERVAL = 250;
    public static final long FIRST_CHECK_LOOK_BACK = 60000;

    /**
     * The running service, or null. Callers of the static members live in the same process.
     */
    public static AppCheckServicesLock sInstance;

    public Handler mHandler = new Handler(Looper.getMainLooper());
    public UsageStatsManager mUsageStatsManager;
    public long mLastQueryTime;
    /**
     * Last app other than this one seen in front; events of the same app (another of its
     * activities) are not checked again.
     */
    public String mCurrentPackage;
    public boolean mIsLockViewShowing;

    public Runnable mCheckRunnable = new Runnable() {
        @Override
        public void run() {
            checkUsageEvents();
            mHandler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                onScreenOff();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                startCheckLoop();
            } else if ("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP".equals(action)) {
                // Back from the forgot-password screen: the app it was opened for is locked again
                String packageName = getDataManager().mPrefs.getString(MyDataManager.PREVIOUS_APP_LOCKED, "");
                if (isLockPending(packageName)) {
                    mCurrentPackage = packageName;
                    showLockView(packageName);
                }
            } else if ("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS".equals(action)) {
                // The password was reset from the lock of that app, which counts as unlocking it
                String packageName = getDataManager().mPrefs.getString(MyDataManager.PREVIOUS_APP_LOCKED, "");
                if (!packageName.isEmpty()) {
                    saveAppUnlocked(AppCheckServicesLock.this, packageName);
                }
                hideLockView();
            }
        }
    };

    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, AppCheckServicesLock.class));
    }

    public static boolean isRunning(Context context) {
        return sInstance != null;
    }

    /**
     * Drops the lock view, built with the password and theme of that time, and forgets the app in
     * front, so the next usage event checks it again with a new view.
     */
    public static void resetLockView() {
        AppCheckServicesLock service = sInstance;
        if (service != null) {
            service.stopService(new Intent(service, LockViewService.class));
            service.mIsLockViewShowing = false;
            service.mCurrentPackage = null;
        }
    }

    /**
     * Set before the device-admin request opens; while it is set the Settings app (locked for
     * prevent-uninstall) is let through, until another app comes to the front.
     */
    public static void setIsDeviceAdminScreenShowing(Context context, boolean isShowing) {
        MyDataManager.getInstance(context).mPrefs.saveBoolean(KEY_IS_DEVICE_ADMIN_SCREEN_SHOWING, isShowing);
    }

    /**
     * Records that the app was unlocked now (the lock view calls this on a right password or
     * fingerprint).
     */
    public static void saveAppUnlocked(Context context, String packageName) {
        saveLastTimeUnlocked(packageName);
        MyDataManager dataManager = MyDataManager.getInstance(context);
        dataManager.savePreviousAppLocked(packageName);
        dataManager.saveIsCurrentAppUnlocked(true);
        if (sInstance != null) {
            sInstance.mIsLockViewShowing = false;
        }
    }

    public static void saveLastTimeUnlocked(String packageName) {
        HashMap<String, Long> lastTimes = Paper.book().read(KEY_HASHMAP_LAST_TIME_UNLOCKED_APP, new HashMap<String, Long>());
        lastTimes.put(packageName, System.currentTimeMillis());
        Paper.book().write(KEY_HASHMAP_LAST_TIME_UNLOCKED_APP, lastTimes);
    }

    /**
     * The ongoing notification of the lock services; tapping it opens the screen that turns app
     * lock off after the password.
     */
    public static Notification buildNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.service_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(context, StopAppLockInMainForgeGroundActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        return new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_lock)
                .setContentTitle(context.getString(R.string.service_notification_title))
                .setContentText(context.getString(R.string.service_notification_text))
                .setContentIntent(pendingIntent)
                .setOngoing(true)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        mLastQueryTime = System.currentTimeMillis() - FIRST_CHECK_LOOK_BACK;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction("INTENT_ACTION_REQUEST_SHOW_POPUP_LOCK_APP");
        filter.addAction("INTENT_ACTION_RESET_PASS_FROM_SERVICE_SUCCESS");
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started in the foreground, so startForeground comes first in every case
        startForeground(NOTIFICATION_ID, buildNotification(this));

        boolean isStopRequested = intent != null && ACTION_STOP_FOREGROUND_SERVICE.equals(intent.getAction());
        if (isStopRequested || !getDataManager().isAppLockEnabled()) {
            Timber.d("AppCheckServicesLock stop");
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        startCheckLoop();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopCheckLoop();
        unregisterReceiver(mReceiver);
        hideLockView();
        sInstance = null;
        super.onDestroy();
    }

    public MyDataManager getDataManager() {
        return MyDataManager.getInstance(this);
    }

    public void startCheckLoop() {
        mHandler.removeCallbacks(mCheckRunnable);
        mHandler.post(mCheckRunnable);
    }

    public void stopCheckLoop() {
        mHandler.removeCallbacks(mCheckRunnable);
    }

    /**
     * Reads the usage events since the last read and checks the last app that came to the front.
     */
    public void checkUsageEvents() {
        if (mUsageStatsManager == null) {
            return;
        }
        long now = System.currentTimeMillis();
        UsageEvents usageEvents = mUsageStatsManager.queryEvents(mLastQueryTime, now);
        mLastQueryTime = now;
        if (usageEvents == null) {
            return;
        }
        UsageEvents.Event lastForegroundEvent = null;
        while (usageEvents.hasNextEvent()) {
            UsageEvents.Event event = new UsageEvents.Event();
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                lastForegroundEvent = event;
            }
        }
        if (lastForegroundEvent != null) {
            checkEvent(lastForegroundEvent);
        }
    }

    /**
     * Checks one usage event: a locked app that comes to the front gets the lock view unless it was
     * unlocked within the time-out.
     */
    public void checkEvent(UsageEvents.Event event) {
        // MOVE_TO_FOREGROUND has the same value as ACTIVITY_RESUMED
        if (event.getEventType() != UsageEvents.Event.MOVE_TO_FOREGROUND) {
            return;
        }
        String packageName = event.getPackageName();
        if (packageName == null) {
            return;
        }
        // This app's own screens lock themselves (BaseActivityApp); a lock over another app is
        // taken down so they can show
        if (packageName.equals(getPackageName())) {
            hideLockView();
            return;
        }

        MyDataManager dataManager = getDataManager();
        if (dataManager.mPrefs.prefs.getBoolean(KEY_IS_DEVICE_ADMIN_SCREEN_SHOWING, false)) {
            if (SETTINGS_PACKAGE.equals(packageName)) {
                mCurrentPackage = packageName;
                hideLockView();
                return;
            }
            setIsDeviceAdminScreenShowing(this, false);
        }

        if (packageName.equals(mCurrentPackage)) {
            // Still the same app: it is locked again only if it was left before being unlocked
            if (isLockPending(packageName) && !mIsLockViewShowing) {
                showLockView(packageName);
            }
            return;
        }

        // The app left now was unlocked until now
        if (mCurrentPackage != null && isAppUnlocked(mCurrentPackage)) {
            saveLastTimeUnlocked(mCurrentPackage);
        }
        mCurrentPackage = packageName;

        if (dataManager.getAppsLocked().contains(packageName)) {
            if (isNeedLock(packageName)) {
                showLockView(packageName);
                return;
            }
            dataManager.savePreviousAppLocked(packageName);
            dataManager.saveIsCurrentAppUnlocked(true);
        }
        hideLockView();
    }

    /**
     * -1: locked until it is unlocked once after the screen went off (or all apps were unlocked by
     * choosing that time-out); otherwise locked once the time-out has passed since it was last
     * unlocked (0: every time).
     */
    public boolean isNeedLock(String packageName) {
        int autoLockTimeOut = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
        HashMap<String, Long> lastTimes = Paper.book().read(KEY_HASHMAP_LAST_TIME_UNLOCKED_APP, new HashMap<String, Long>());
        Long lastTimeUnlocked = lastTimes.get(packageName);
        if (autoLockTimeOut == -1) {
            boolean isAllAppUnlocked = Paper.book().read("KEY_IS_ALL_APP_UNLOCKED", false);
            return !isAllAppUnlocked && lastTimeUnlocked == null;
        }
        return lastTimeUnlocked == null || System.currentTimeMillis() >= lastTimeUnlocked + autoLockTimeOut;
    }

    /**
     * The lock was shown for this app and it has not been unlocked since.
     */
    public boolean isLockPending(String packageName) {
        MyDataManager dataManager = getDataManager();
        return packageName.equals(dataManager.mPrefs.getString(MyDataManager.PREVIOUS_APP_LOCKED, ""))
                && !dataManager.mPrefs.prefs.getBoolean(MyDataManager.IS_CURRENT_APP_UNLOCKED, false)
                && dataManager.getAppsLocked().contains(packageName);
    }

    public boolean isAppUnlocked(String packageName) {
        MyDataManager dataManager = getDataManager();
        return packageName.equals(dataManager.mPrefs.getString(MyDataManager.PREVIOUS_APP_LOCKED, ""))
                && dataManager.mPrefs.prefs.getBoolean(MyDataManager.IS_CURRENT_APP_UNLOCKED, false);
    }

    public void showLockView(String packageName) {
        Timber.d("show lock view: %s", packageName);
        MyDataManager dataManager = getDataManager();
        dataManager.savePreviousAppLocked(packageName);
        dataManager.saveIsCurrentAppUnlocked(false);
        mIsLockViewShowing = true;
        Intent intent = new Intent(this, LockViewService.class);
        intent.putExtra(LockViewService.EXTRA_PACKAGE_NAME, packageName);
        ContextCompat.startForegroundService(this, intent);
    }

    public void hideLockView() {
        if (mIsLockViewShowing) {
            mIsLockViewShowing = false;
            stopService(new Intent(this, LockViewService.class));
        }
    }

    /**
     * The app in front is left now: with the time-out -1 every unlock ends here, the app's own
     * screens included; otherwise its time-out counts from now.
     */
    public void onScreenOff() {
        stopCheckLoop();
        if (mCurrentPackage != null && isAppUnlocked(mCurrentPackage)) {
            saveLastTimeUnlocked(mCurrentPackage);
        }
        mCurrentPackage = null;
        int autoLockTimeOut = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
        if (autoLockTimeOut == -1) {
            Paper.book().delete(KEY_HASHMAP_LAST_TIME_UNLOCKED_APP);
            Paper.book().write("KEY_IS_ALL_APP_UNLOCKED", false);
            PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", false);
        }
    }
}
