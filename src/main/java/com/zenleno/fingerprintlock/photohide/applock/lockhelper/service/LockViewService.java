/*
 * Builds the overlay window on the first start command and reuses it on later ones, refreshing
 * only the icon and the listeners. AppCheckServicesLock starts the service with the package name
 * and stops it to hide the lock. The unlock view reports back through the
 * CheckAuthUnlockListenerApp callbacks. A right password or fingerprint records the app as
 * unlocked and stops the service. A wrong one gives a toast, a vibration, a shake and a selfie
 * capture. onDestroy stops fingerprint auth and removes the window, so a stopSelf or stopService
 * from outside also takes the overlay down.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.forgot_password.MyDataForgotPassActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.SelfieLockHelper;
import com.zenleno.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.zenleno.lock.themes.custom.UnlockAppViewApp;
import com.zenleno.lock.themes.utils.AppLockThemeUtils;

import timber.log.Timber;

/**
 * Foreground service that covers the screen with the unlock view (an overlay window) over the
 * locked app named by EXTRA_PACKAGE_NAME, until the right pattern, passcode or fingerprint is
 * given. Stopping the service takes the overlay down.
 */
public class LockViewService extends Service implements CheckAuthUnlockListenerApp {

    /**
     * Package of the locked app. Without it the overlay shows the logo, and unlock records
     * nothing.
     */
    public static final String EXTRA_PACKAGE_NAME = "EXTRA_PACKAGE_NAME";

    public WindowManager mWindowManager;
    public View mLockView;
    public UnlockAppViewApp mUnlockAppView;
    public String mPackageName;
    public Animation shakeAnimation;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service is started with startForegroundService, so startForeground comes first, even
        // when the overlay then fails and the service stops at once. It reuses the check service's
        // notification id.
        startForeground(AppCheckServicesLock.NOTIFICATION_ID, AppCheckServicesLock.buildNotification(this));
        mPackageName = intent != null ? intent.getStringExtra(EXTRA_PACKAGE_NAME) : null;
        if (!showLockView()) {
            stopSelf();
        }
        // Not sticky, so a killed lock view is not restarted by the system. AppCheckServicesLock
        // starts it again in showLockView.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Fingerprint authentication is stopped before the overlay is removed.
        if (mUnlockAppView != null) {
            mUnlockAppView.stopAuthIfEnableFinger();
        }
        if (mLockView != null) {
            // removeView can throw if the window is already gone. The error is ignored and the
            // reference is cleared either way, so a later start builds a fresh view.
            try {
                mWindowManager.removeView(mLockView);
            } catch (Exception ignored) {
            }
            mLockView = null;
        }
        super.onDestroy();
    }

    /**
     * Adds the overlay once and shows the icon of the locked app on it. False when the overlay
     * permission is missing or the window cannot be added.
     */
    public boolean showLockView() {
        // Only Android M and later need the runtime overlay permission, so older versions skip the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Timber.d("LockViewService: no overlay permission");
            return false;
        }
        if (mLockView == null) {
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            // A service context has no activity theme, so the layout is inflated through a
            // ContextThemeWrapper carrying AppTheme.
            mLockView = LayoutInflater.from(new ContextThemeWrapper(this, R.style.AppTheme))
                    .inflate(R.layout.layout_lock_view_service, null);
            mUnlockAppView = mLockView.findViewById(R.id.view_unlock_app);
            // Back goes to the home screen; it never gets past the lock
            mLockView.setOnKeyListener((v, keyCode, event) -> {
                // Back is consumed on both down and up, but home opens only on up, so one press
                // starts one home intent.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    goHome();
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            });

            // TYPE_PHONE is not allowed for apps from O on, which must use
            // TYPE_APPLICATION_OVERLAY.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            // The window is full screen and has no FLAG_NOT_FOCUSABLE, so it can take key focus,
            // which the Back listener needs. TRANSLUCENT lets parts of the layout be see-through.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            try {
                mWindowManager.addView(mLockView, params);
            } catch (Exception e) {
                Timber.d("LockViewService addView: %s", e.toString());
                // Both fields are cleared so the next start inflates and adds a new view instead
                // of reusing one that was never attached.
                mLockView = null;
                mUnlockAppView = null;
                return false;
            }
            mLockView.requestFocus();
        }

        // If mPackageName is null or no longer installed, getAppIcon falls back to the logo.
        mUnlockAppView.setIconAppLocked(getAppIcon(mPackageName));
        // The fingerprint view drops its listeners whenever it stops, so set it again each time;
        // the view starts the sensor only when fingerprint unlock is on and ready
        mUnlockAppView.setOnPasswordCheckListener(this);
        mUnlockAppView.setOnSelfieCaptureRequest(new SelfieLockHelper.CaptureRequestHandler(this));
        mUnlockAppView.startAuthIfEnableFinger();
        return true;
    }

    public Drawable getAppIcon(String packageName) {
        if (packageName != null) {
            try {
                return getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return ContextCompat.getDrawable(this, R.drawable.ic_logo);
    }

    /**
     * The unlock is recorded only when a package name is known. Stopping the service then removes
     * the overlay in onDestroy.
     */
    public void unlock() {
        if (mPackageName != null) {
            AppCheckServicesLock.saveAppUnlocked(this, mPackageName);
        }
        stopSelf();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context.
     */
    public void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onPasswordConfirmed(String password) {
        unlock();
    }

    @Override
    public void onAuthenSuccess() {
        unlock();
    }

    @Override
    public void onPasswordNotCorrect(String messageShow) {
        // A null or empty message falls back to the generic retry text.
        LockToastUtils.show(TextUtils.isEmpty(messageShow) ? getString(R.string.please_try_again) : messageShow);
        AppLockThemeUtils.vibrate(this, 100);
        // If loading or starting the shake throws, only the shake is skipped; the selfie capture
        // below still runs.
        try {
            if (shakeAnimation == null) {
                shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
            }
            mUnlockAppView.getIconAppLocked().startAnimation(shakeAnimation);
        } catch (Exception ignored) {
        }
        mUnlockAppView.captureSelfie();
    }

    /**
     * Opens the forgot-password screen marked as opened from the service; its Back asks for this
     * lock again, a reset password counts as unlocking the app.
     */
    @Override
    public void forgotPassword() {
        // NEW_TASK is needed to start from a service. The service then stops itself, which removes
        // the overlay so the forgot-password screen can be seen.
        Intent intent = new Intent(this, MyDataForgotPassActivity.class);
        intent.putExtra("EXTRA_OPEN_RESET_PASS_FROM_SERVICE", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        stopSelf();
    }
}
