/*
 * Base screen for this app's activities. It locks the app again when the user comes back from the
 * background, and it handles shared work: toasts, dialogs, broadcasts and background scheduling.
 * onStop records the last time a screen was used. It also arms isAppLocked, unless isAppAlive
 * marked the stop as an intended move inside the app. onResume then asks isAppLocked() whether the
 * timeout has passed; if it has, it opens the unlock screen and disarms the flag. finish,
 * startActivityForResult into this package and grantDeviceAdmin all set isAppAlive, and a resume
 * that does not lock clears it.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ContextWrapperUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.MyDataForgotPassActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.StartupMyActivityLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.UnlockAppCheckOnResume2Activity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.LockAlarmReceiver;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.MyJobService;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.zenleno.lock.themes.utils.MyFingerPrintStatus;
import com.zenleno.lock.themes.utils.MyThemeAndroidUtils;
import com.firebase.jobdispatcher.DefaultJobValidator;
import com.firebase.jobdispatcher.GooglePlayJobWriter;
import com.firebase.jobdispatcher.GooglePlayReceiver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.firebase.jobdispatcher.ValidationEnforcer;

import io.paperdb.Paper;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public abstract class BaseActivityApp extends AppCompatActivity implements AppBaseMvpView {

  /**
   * Handles the two actions registered in onCreate. It is registered in onCreate and unregistered
   * in onDestroy.
   */
  @SuppressWarnings("FieldCanBeLocal")
  public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      handleOnReceiver(intent);
    }
  };

  /**
   * Only one material dialog is kept at a time. requestDeviceAdmin checks it before building
   * another, and onDestroy dismisses it if it is still showing.
   */
  public MaterialDialog mMaterialDialog;
  public Toast mToast;
  /**
   * Set true in onCreate. A subclass can clear it to keep the keyboard open when a touch lands
   * outside the focused EditText.
   */
  public boolean isAutoHideKeyboardWhenTouchOver;
  /**
   * True marks the next onStop as an intended departure, so the lock is not armed. onResume clears
   * it when no lock is due.
   */
  public boolean isAppAlive; //ung dung con song khong
  public boolean isAppVisible; //ung dung co hien thi hay khong
  /**
   * Armed in onStop. isAppLocked() checks the timeout only while this is true.
   */
  public boolean isAppLocked = false;
  public AlertDialog alertDialog;
  public final String activityName = this.getClass().getSimpleName();
  /**
   * Owned by subclasses. cancelCountDownTimer stops it and drops the reference.
   */
  public CountDownTimer countDownTimer;

  public void setIsMyAppAlive(boolean mIsAppAlive) {
    this.isAppAlive = mIsAppAlive;

    Timber.d("setIsAppAlive : " + isAppAlive);
  }

  public void setBackgroundLock(View view, Drawable drawable) {
    if (view == null) return;

    view.setBackground(drawable);
  }

  public void showToastResource(int message) {
    showToast(getString(message));
  }

  public void showToast(String message) {
    Timber.d("show toast: %s", message);
    // The previous toast is cancelled first so rapid messages do not queue behind each other. The
    // application context is used so the toast does not hold this activity.
    if (mToast != null) {
      mToast.cancel();
      mToast = null;
    }
    mToast = Toast.makeText(this.getApplicationContext(), message, Toast.LENGTH_SHORT);
    mToast.show();
  }

  public boolean isAppLocked() {
    if (isAppLocked) {
      long currentTime = System.currentTimeMillis();

      // The timeout is in milliseconds, because it is added to System.currentTimeMillis values. -1
      // means only the unlocked flag decides, and the default 0 locks on every return once armed.
      int autolockTimeOut = (int) Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
      boolean isLock;

      if (autolockTimeOut == -1) {
        isLock = !PreferencesThemeHelperLock.getInstance(AppBaseApplication.mInstance).prefsTheme
            .getBoolean("KEY_APP_IS_UNLOCKED", false);
      } else {
        long lastTimeUsed = (long) Paper.book().read("KEY_LAST_TIME_USED_APP", (long) 0);
        // Example: with last use at 10,000 ms and a timeout of 5,000, the app is locked from
        // 15,000 on; at 14,999 the screen stays open.
        isLock = currentTime >= (lastTimeUsed + autolockTimeOut);
      }

      return isLock;
    }

    return false;
  }

  /**
   * The startup and forgot-password screens never record a last-use time, never arm the lock and
   * never launch the unlock screen.
   */
  public final boolean isSpecialActivity() {
    return this instanceof StartupMyActivityLock || this instanceof MyDataForgotPassActivity;
  }

  /**
   * Counts prompts up to 3 and then wraps. With stored counts 0, 1 and 2 the call writes 1, 2 and
   * 3; at 3 it writes 0. Nothing changes when the suggest-later preference is false.
   */
  public void updateProVersionPrompt() {
    boolean isSuggestProVersionLator = getDataManager().mPrefs.prefs.getBoolean("IS_SUGGESS_PRO_VERSION_LATER", true);
    if (isSuggestProVersionLator) {
      int count = getDataManager().mPrefs.prefs.getInt("TIME_COUNT_ASK_GET_PRO_VERSION", 0);
      Timber.d("TIME_COUNT_PRO: " + count);
      if (count >= 3) { // reset time count
        getDataManager().setTimeCountAskGetProversion(0);
        return;
      } else {
        getDataManager().setTimeCountAskGetProversion(++count);
      }
    }
  }

  public void unLockApp() {
    isAppLocked = false;
  }

  @Override
  public void attachBaseContext(Context context) {
    // Each screen's base context comes from ContextWrapperUtils.wrap before any resource is
    // loaded.
    super.attachBaseContext(ContextWrapperUtils.wrap(context));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Timber.tag(activityName);
    isAutoHideKeyboardWhenTouchOver = true;

    IntentFilter intentFilter = new IntentFilter();
    //you can custom action for this filter
    intentFilter.addAction("INTENT_ACTION_CLEAR_APPLOCK_DATA");
    intentFilter.addAction("INTENT_ACTION_REQUEST_FINISH_APP");
    // Only senders holding this app's signature permission reach it, so other apps cannot finish
    // the screens.
    registerReceiver(broadcastReceiver, intentFilter, getPackageName() + ".permission.FINISH_SCREENS", null);

    // Also listens for the local kill-all action. Both registrations are undone in onDestroy.
    registerKillAllReceiver();
  }

  public void startActivityClearTask(Class<? extends Activity> mClass) {
    Intent i = new Intent(this, mClass);
    // NEW_TASK with CLEAR_TASK discards every activity in the current task, so the target becomes
    // the only screen.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(i);
  }

  @Override
  public void onStop() {
    super.onStop();
    Timber.e("onStop : " + isAppAlive);

    // isAppLocked() measures the auto-lock timeout from this last-use time.
    if (!this.isSpecialActivity()) {
      long lastTimeOff = System.currentTimeMillis();
      Paper.book().write("KEY_LAST_TIME_USED_APP", lastTimeOff);
    }

    // The lock is armed only when no intended move set isAppAlive and setup is finished.
    if (!isAppAlive) {
      if (AppUtils.isSetupFinished() && !this.isSpecialActivity()) {
        isAppLocked = true;
      }
    }
    ApplicationLockModules.getInstance().dataManager.mPrefs.saveBoolean("IS_OPENING_ADS", false);
  }

  @Override
  public void onResume() {
    super.onResume();

    // The unlock screen opens first and unLockApp then disarms the flag, so one return shows at
    // most one unlock screen. Special screens are disarmed without showing it.
    if (isAppLocked() && AppUtils.isSetupFinished()) {
      // skip unlock screen for certain screens
      if (!this.isSpecialActivity()) {
        Intent mIntent = new Intent(BaseActivityApp.this, UnlockAppCheckOnResume2Activity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mIntent);
      }

      unLockApp();
    } else {
      // No lock is due, so isAppAlive is cleared. The next stop then counts as leaving the app
      // unless something sets the flag again.
      setIsMyAppAlive(false);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    if (mMaterialDialog != null && mMaterialDialog.isShowing()) mMaterialDialog.dismiss();
    // The overridden unregisterReceiver catches the error if this receiver is not registered.
    unregisterReceiver(broadcastReceiver);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(killAllActivityReceiver);
  }

  public void handleOnReceiver(Intent intent) {
    // An intent that carries any extras finishes the screen only if it has
    // EXTRA_KEY_FINISH_ACTIVITY. The action checks run only for intents without extras.
    if (intent.getExtras() != null) {
      if (intent.getExtras().containsKey("EXTRA_KEY_FINISH_ACTIVITY")) {
        finish();
      }
    } else if ("INTENT_ACTION_CLEAR_APPLOCK_DATA".equals(intent.getAction())) {
      onDataCleared();
    } else if ("INTENT_ACTION_REQUEST_FINISH_APP".equals(intent.getAction())) {
      finish();
    }
  }

  /**
   * my own default implementation
   */
  public void onDataCleared() {
    // Subclasses can override this to react to cleared data instead of closing.
    finish();
  }

  public void requestDeviceAdmin() {
    // A dialog that is already showing is not stacked. Exceptions thrown by show() are ignored.
    if (mMaterialDialog == null || !mMaterialDialog.isShowing()) {
      mMaterialDialog = new MaterialDialog.Builder(this)
          .title(R.string.lbl_enable_device_admin_title)
          .content(R.string.lbl_description_bind_device_admin_permission)
          .negativeText(R.string.action_cancel)
          .positiveText(R.string.action_go_settings)
          .onPositive((dialog, which) -> grantDeviceAdmin())
          .build();

      try {
        mMaterialDialog.show();
      } catch (Exception ignored) {
      }
    }
  }

  public void grantDeviceAdmin() {
    MyPolicyManager.getInstance().requestDeviceAdmin(BaseActivityApp.this);
    // Marks the trip to the device admin settings as intended, so coming back does not lock the
    // app.
    setIsMyAppAlive(true);
  }

  public Class<? extends Activity> mainActivity() {
    return MainActivityHomeLock.class;
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  public void killOnRestartApp() {
    Timber.d(activityName + " killOnRestartApp");
    Intent intent = new Intent(this, StartupMyActivityLock.class);
    intent.putExtra("RESTART_APP_BY_CHANGE_LANGUAGE", true);

    AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    // A random request code from 0 to 99,999, together with FLAG_CANCEL_CURRENT, gives the restart
    // a fresh PendingIntent.
    int i = (int) (Math.random() * (100000));
    PendingIntent pendingIntent = PendingIntent.getActivity(this, i, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    // The startup screen opens about 100 ms from now, after finishAffinityQuietly has closed this
    // task's screens.
    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);

    finishAffinityQuietly();
  }

  public MyDataManager getDataManager() {
    return MyDataManager.getInstance(getApplicationContext());
  }

  public MyThemeModules getThemeModules() {
    return MyThemeModules.getInstance();
  }

  public boolean isFingerprintAvailable() {
    // Both the device fingerprint state and the user setting must allow it.
    return MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.READY_FOR_USE &&
        MyThemeModules.getInstance().isEnableUseFingerPrint(this);
  }

  public AppBaseApplication getAppBaseApplication() {
    return AppBaseApplication.mInstance;
  }

  public void periodicCheckRunServiceLockApp() {
    try {
      Timber.d("FirebaseDispaster using: ");
      PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(), 0);
      GooglePlayJobWriter genericJobWriter = new GooglePlayJobWriter();

      ValidationEnforcer enforcer = new ValidationEnforcer(new DefaultJobValidator(this));
      // A recurring job that replaces any job with the same tag, falls due within a 25 to 30
      // second window and is kept across reboots.
      Job myJob = new Job.Builder(enforcer)
          .setService(MyJobService.class) // the JobService that will be called
          .setTag("MyJobService")        // uniquely identifies the job
          .setRecurring(true)
          .setReplaceCurrent(true)
          .setLifetime(Lifetime.FOREVER)
          .setTrigger(Trigger.executionWindow((int) TimeUnit.SECONDS.toSeconds(25), (int) TimeUnit.SECONDS.toSeconds(30)))
          .setRetryStrategy(RetryStrategy.DEFAULT_LINEAR)
          .build();
      GooglePlayReceiver.onSchedule(myJob);

      Intent scheduleIntent = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE");
      scheduleIntent.setPackage("com.google.android.gms");
      scheduleIntent.putExtra("scheduler_action", "SCHEDULE_TASK");
      scheduleIntent.putExtra("app", pendingIntent);
      scheduleIntent.putExtra("source", 8);
      scheduleIntent.putExtra("source_version", 1);

      // getExtras returns a copy, so the job written into it is put back with putExtras.
      Bundle extras = scheduleIntent.getExtras();
      genericJobWriter.writeToBundle(myJob, extras);

      scheduleIntent.putExtras(extras);

      // Play services hands a due job back to the library's service for ACTION_TASK_READY; without
      // one in this app no job ever runs, so the alarm below takes over.
      Intent taskReady = new Intent("com.google.android.gms.gcm.ACTION_TASK_READY").setPackage(getPackageName());
      if (getPackageManager().queryIntentServices(taskReady, 0).isEmpty()) throw new IllegalStateException("No job service");
      sendBroadcast(scheduleIntent);

    } catch (Exception e) {
      // Any failure above, including a missing task service, falls back to a repeating alarm.
      Timber.d("FirebaseDispaster error: " + e.toString());

      // using Alarm Manager if device does not support Firebase
      try {
        AlarmManager alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The fixed request code 999 lets cancel remove an alarm this method set earlier before
        // the new one is set.
        PendingIntent pi = PendingIntent.getBroadcast(this,
            999, new Intent(this, LockAlarmReceiver.class),
            0);

        // 900,000 ms is 15 minutes, and the first run is due at once.
        long repeatTime = 900000; //milliseconds
        if (alarm != null) {
          alarm.cancel(pi);
        }

        alarm.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), repeatTime, pi);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Focus is read before dispatch because the touch may move focus. The keyboard is hidden only
    // when an EditText held focus at the start and some view still holds it after.
    View v = getCurrentFocus();
    boolean ret = super.dispatchTouchEvent(ev);

    if (v instanceof EditText && isAutoHideKeyboardWhenTouchOver && getCurrentFocus() != null) {
      View w = getCurrentFocus();
      int[] scrcoords = new int[2];
      w.getLocationOnScreen(scrcoords);
      // Converts the raw screen touch point into the focused view's parent coordinates, the same
      // space as getLeft and getTop, so it can be tested against the view's bounds.
      float x = ev.getRawX() + w.getLeft() - scrcoords[0];
      float y = ev.getRawY() + w.getTop() - scrcoords[1];

      // Only a finger lifted outside the focused view hides the keyboard. Errors while hiding it
      // are ignored.
      if (ev.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() ||
          y < w.getTop() || y > w.getBottom())) {

        try {
          InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
      }
    }
    return ret;
  }

  public void registerKillAllReceiver() {
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(killAllActivityReceiver, new IntentFilter("sample.demo.com.applock.KILL_ALL_ACTIVITY"));
  }

  public BroadcastReceiver killAllActivityReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      // If the extra is true, this screen is recreated; otherwise every activity in the task
      // finishes.
      boolean reCreateActivity = intent.getBooleanExtra("sample.demo.com.applock.RE_CREATE_ACTIVITY", false);
      if (reCreateActivity) {
        recreate();
      } else {
        finishAffinityQuietly();
      }
    }
  };

  @Override
  public void finish() {
    super.finish();
    // Finishing is an intended move, so the following onStop does not arm the lock.
    setIsMyAppAlive(true);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    super.startActivityForResult(intent, requestCode);
    // Leaving for another screen of this app counts as an intended departure and does not arm the
    // lock.
    if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(getPackageName())) {
      setIsMyAppAlive(true);
    }
  }

  @SuppressLint("ObsoleteSdkInt")
  public void finishAffinityQuietly() {
    try {
      // Exceptions from finishAffinity are swallowed, so the receiver and restart paths that call
      // this do not crash.
      finishAffinity();
    } catch (Exception ignored) {
    }
  }

  @Override
  public void unregisterReceiver(BroadcastReceiver receiver) {
    try {
      super.unregisterReceiver(receiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void startMyAppCheckService() {
    AppCheckServicesLock.start(this);
  }

  public void cancelCountDownTimer() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  public void dismissDieByOtherAppDialog() {
    // Also called before a new notice is shown, so only one notice dialog exists at a time.
    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
      alertDialog = null;
    }
  }

  public void startActivityNow(Class<? extends Activity> mClass){
    startActivity(new Intent(BaseActivityApp.this,mClass));
  }

  /**
   * Shows a notice that cannot be cancelled. Its OK button restarts the app through
   * killOnRestartApp.
   */
  public void dieByOtherAppCleanKilled() {
    dismissDieByOtherAppDialog();

    AlertDialog.Builder builderInner = new AlertDialog.Builder(this);
    builderInner.setTitle(R.string.title_notice);
    builderInner.setMessage(getString(R.string.please_restart_app_die_by_cleand_app));
    builderInner.setPositiveButton(R.string.action_ok,
        (dialog, which) -> {
          dialog.cancel();
          BaseActivityApp.this.killOnRestartApp();
        });
    builderInner.setCancelable(false);
    alertDialog = builderInner.show();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }
}
