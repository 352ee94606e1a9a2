/*
 * Lock screen that guards entry to the app's main screen. It hosts an UnlockAppViewApp and
 * registers itself as that view's listener for password, fingerprint, ads and gift callbacks. A
 * correct password or a fingerprint match saves KEY_APP_IS_UNLOCKED and replaces the task with the
 * main screen. A wrong password shows a toast, vibrates, shakes the icon and asks the view to
 * capture a selfie. onResume and onPause start and stop fingerprint auth and track whether the
 * screen is in the foreground, and on devices flagged by isChinaDevice a button can start the
 * background restart service.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ContextWrapperUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.Applockhelper.MySharedPrefHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.MyDataForgotPassActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.LockViewService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ChinaAppDeviceUtilsLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.SelfieLockHelper;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.zenleno.lock.themes.custom.UnlockAppViewApp;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.zenleno.lock.themes.utils.AppLockThemeUtils;
import com.zenleno.lock.themes.utils.MyFingerPrintStatus;
import com.zenleno.lock.themes.utils.MyThemeAndroidUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.utility.DebugLog;

public class UnlockAppCheckOnResume2Activity extends AppCompatActivity implements
        CheckAuthUnlockListenerApp,
        UnlockAppViewApp.InflaterAdsListener, UnlockAppViewApp.OnGiftClickListener {

    /**
     * Static, so every onCreate replaces it; it supplies the "defaulticon" resource id read in
     * onCreate.
     */
    public static MySharedPrefHelper dataprocessor;
    public final String TAG = getClass().getSimpleName();
    public Animation shakeAnimation;
    /**
     * True only between onResume and onPause; onAuthenSuccess reads it so that a late fingerprint
     * result does not launch the main screen while this screen is in the background.
     */
    public boolean mIsInforeGround;
    public UnlockAppViewApp mUnlockAppView;
    /**
     * Copied from the ApplicationLockModules singleton in onCreate, whereas getDataManager()
     * returns MyDataManager.getInstance instead.
     */
    public MyDataManager mDataManager;
    /**
     * When set, it is cancelled and cleared in onDestroy.
     */
    public CountDownTimer mCountdownTimer;
    public ImageButton enableBackgroundButton;

    public UnlockAppCheckOnResume2Activity() {
    }

    /**
     * Starts the restart service, hides the button and records the setting screen as opened.
     * onResume shows the button again whenever the service is not running or that flag is still
     * false.
     */
    public static void enableBackgroundService(UnlockAppCheckOnResume2Activity context) {
        ChinaAppDeviceUtilsLock.startEnableRestartService(context);
        context.enableBackgroundButton.setVisibility(View.GONE);
        context.getDataManager().setScreenEnableBackgroundOpen(true);
    }

    @Override
    public void forgotPassword() {
        startActivityNow(MyDataForgotPassActivity.class);
    }

    @Override
    public void onPasswordConfirmed(String password) {
        // The unlocked flag is written before the new task replaces this one.
        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);
        startMainScreen();
    }

    @Override
    public void onPasswordNotCorrect(String messageShow) {
        LockToastUtils
                .show(TextUtils.isEmpty(messageShow) ? getString(R.string.please_try_again)
                        : messageShow);
        AppLockThemeUtils.vibrate(this, 100);
        try {
            // A failure while shaking the icon is ignored so that the selfie capture below still
            // runs.
            mUnlockAppView.getIconAppLocked().startAnimation(getAnimShake());
        } catch (Exception ignore) {
        }

        mUnlockAppView.captureSelfie();

    }

    @Override
    public void onAuthenSuccess() {

        DebugLog.loge(TAG);

        // Outside the foreground no screen is started, but the unlocked flag below is saved either
        // way.
        if (mIsInforeGround) {
            startMainScreen();
        }

        PreferencesThemeHelperLock.getInstance(this).saveBoolean("KEY_APP_IS_UNLOCKED", true);

    }


    /**
     * Subclasses change the destination by overriding mainActivity(); this entry point itself
     * cannot be overridden.
     */
    public final void startMainScreen() {
        startActivityClearTask(mainActivity());
    }

    public Class<? extends Activity> mainActivity() {
        return MainActivityHomeLock.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.loge(TAG);
        getSharedPreferences("lock_pref", MODE_PRIVATE);
        dataprocessor = new MySharedPrefHelper(this);
        setContentView(getLayoutResourcesId());


        mDataManager = ApplicationLockModules.getInstance().dataManager;
        // Must run after setContentView, because the view is looked up in the inflated layout;
        // subclasses can override it together with getLayoutResourcesId.
        mUnlockAppView = getUnlockAppView();



        // "defaulticon" is seeded by the startup screen; until then (0) the app logo is shown.
        mUnlockAppView.setIconAppLocked(ContextCompat.getDrawable(this, dataprocessor.getintValue("defaulticon") != 0 ? dataprocessor.getintValue("defaulticon") : R.drawable.ic_logo));

        // Selfie capture requests go to a SelfieLockHelper handler bound to this activity, and the
        // promotion button is kept invisible.
        mUnlockAppView.setOnPasswordCheckListener(this);
        mUnlockAppView.setInflaterAdsListener(this);
        mUnlockAppView.setOnGiftClickListener(this);
        mUnlockAppView.setOnSelfieCaptureRequest(new SelfieLockHelper.CaptureRequestHandler(this));
        mUnlockAppView.setVisibilityPromotionAdsBtn(View.INVISIBLE);

        AppUtils.requestOverlayPermission(this);

        enableBackgroundButton = findViewById(R.id.btn_enable_backgroud_service);
        // Hidden by default; only onResume can show it, and only when isChinaDevice reports true.
        enableBackgroundButton.setVisibility(View.GONE);
        enableBackgroundButton.setOnClickListener(v -> enableBackgroundService(this));

    }

    public int getLayoutResourcesId() {
        return R.layout.activity_unlock_app_on_resume2;
    }

    public UnlockAppViewApp getUnlockAppView() {
        return findViewById(R.id.view_unlock_app);
    }

    public Animation getAnimShake() {
        // Loaded on first use and then reused for every shake.
        if (shakeAnimation == null) {
            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        }
        return shakeAnimation;
    }

    @Override
    public void onBackPressed() {
        // Back moves the whole task to the background instead of finishing this screen.
        moveTaskToBack(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any running LockViewService is stopped while this screen is shown.
        if (CommonUtils.isServiceRunning(this, LockViewService.class)) {
            stopService(new Intent(this, LockViewService.class));
        }

        mIsInforeGround = true;
        // Fingerprint auth starts only if the device reports READY_FOR_USE and the theme module
        // has fingerprint use enabled.
        boolean enableFingerprint = MyThemeAndroidUtils.myFingerPrintStatus(this)
                == MyFingerPrintStatus.READY_FOR_USE && MyThemeModules.getInstance()
                .isEnableUseFingerPrint(this);
        if (enableFingerprint) {
            // The listener is registered again before auth starts, as onCreate already did.
            mUnlockAppView.setOnPasswordCheckListener(this);
            mUnlockAppView.startAuthIfEnableFinger();
        }

        boolean isChinabuild = ChinaAppDeviceUtilsLock.isChinaDevice();

        // On other devices the button stays as onCreate left it, hidden.
        if (!isChinabuild) {
            return;
        }

        // On China devices, offer the background-start setting until the service runs and it was opened
        boolean isScreenBackgroundOpened =
                AppCheckServicesLock.isRunning(this)
                        && getDataManager().isScreenEnableBackgroundOpened();

        if (!isScreenBackgroundOpened) {
            enableBackgroundButton.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        mIsInforeGround = false;
        if (mUnlockAppView != null) {
            // Fingerprint auth is stopped whenever the screen leaves the foreground, and onResume
            // starts it again.
            mUnlockAppView.stopAuthIfEnableFinger();
        }
    }

    public MyDataManager getDataManager() {
        return MyDataManager.getInstance(getApplicationContext());
    }

    public void onClickForgotPassword(View v) {
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        startActivityNow(MyDataForgotPassActivity.class);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped before onCreate runs, so resources are read through
        // ContextWrapperUtils' wrapper.
        super.attachBaseContext(ContextWrapperUtils.wrap(newBase));
    }

    /**
     * The target starts a new task in place of this one, so Back does not return here.
     */
    public void startActivityClearTask(Class<? extends Activity> responseClass) {
        startActivity(new Intent(this, responseClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void startActivityNow(Class<? extends Activity> responseClass) {
        // A plain start, so this screen stays in the back stack beneath the target.
        startActivity(new Intent(this, responseClass));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
