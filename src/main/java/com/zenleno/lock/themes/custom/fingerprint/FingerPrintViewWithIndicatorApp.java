/*
 * A RelativeLayout that shows a locked-app icon, a title, a status line and a fingerprint image,
 * and runs fingerprint authentication through a FingerPrintAuthHelper kept in a static field. The
 * scan state (isScanning, scanOwnerHashCode, mTryUnlockByFinger) and both listener lists are
 * static, so every instance shares one scan and one set of listeners. startAuthFinger claims the
 * scan for the calling view, and stopAuthFinger releases it. The helper reports back through
 * onAuthSuccess and onAuthFailed, which pass results on to the registered listeners. Error code
 * 566 instead schedules restartAuthRunnable, which gives up after five tries, and detaching the
 * owning view stops the scan.
 */
package com.zenleno.lock.themes.custom.fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.zenleno.lock.themes.utils.AppModuleEvent;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("LongLogTag")
public class FingerPrintViewWithIndicatorApp extends RelativeLayout implements FingerPrintAuthCallback {

    // Call listener get notify when success, fail,...
    public static List<CheckAuthUnlockListenerApp> sCheckAuthUnlockListenerList = new ArrayList<>();
    public View viewContainer;
    @SuppressLint("StaticFieldLeak")
    public static FingerPrintAuthHelper sFingerPrintAuthHelper = null;
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * view; only restartAuthRunnable is posted on it.
     */
    public Handler mHandler = new Handler();
    public ImageView imvAppLocked;
    public TextView tvTitleLocked;
    public TextView tvStatusAuth;
    public ImageView imvFingerPrint;
    /**
     * Keeps the last posted hide task so setStatusAuthenText can cancel it before posting the next
     * one.
     */
    public Runnable mHideStatusAuth;
    public Button btnBack;
    /**
     * Static scan state shared by all instances; scanOwnerHashCode is -1 when no view owns a
     * scan.
     */
    public static volatile boolean isScanning;
    public static volatile int scanOwnerHashCode = -1;
    public static List<ItfFingerPrintListener> sItfFingerPrintListenerList = new ArrayList<>();

    /**
     * Counts restarts after error code 566; stopAuthFinger resets it to 0, and at 5
     * restartAuthRunnable stops retrying.
     */
    public static volatile int mTryUnlockByFinger;

    public FingerPrintViewWithIndicatorApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the findViewById calls below; subclasses override it, and their layout
        // needs the same ids or the setVisibility and setOnClickListener calls hit null views.
        inflateLayout();
        viewContainer = findViewById(R.id.view_container);
        imvAppLocked = findViewById(R.id.imv_app_locked);
        tvTitleLocked = findViewById(R.id.tv_title_locked);
        tvStatusAuth = findViewById(R.id.tv_status_authen);
        tvStatusAuth.setVisibility(VISIBLE);
        imvFingerPrint = findViewById(R.id.imv_fingerprint);
        // The fingerprint image appears 50 ms after construction with a 250 ms fade-and-grow.
        imvFingerPrint.postDelayed(new Runnable() {
            @Override
            public void run() {
                imvFingerPrint.setVisibility(View.VISIBLE);
                scaleAlphaAnimation(imvFingerPrint, true, 250);
            }
        }, 50);

        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backToOtherAuthenUnlock();
            }
        });
    }

    /**
     * A null argument is ignored, and removing a listener that was never added changes nothing.
     */
    public static void removeFingerPrintListener(ItfFingerPrintListener callFingerPrint) {
        if (callFingerPrint != null) {
            sItfFingerPrintListenerList.remove(callFingerPrint);
        }
    }

    public static void removePasswordCheckListener(CheckAuthUnlockListenerApp passwordCheckListener) {
        if (passwordCheckListener != null) {
            sCheckAuthUnlockListenerList.remove(passwordCheckListener);
        }
    }

    /**
     * Skips null and already-registered listeners, so registering twice does not produce duplicate
     * callbacks.
     */
    public static void setItfFingerPrintListener(ItfFingerPrintListener callFingerPrint) {
        if (callFingerPrint != null && !sItfFingerPrintListenerList.contains(callFingerPrint)) {
            sItfFingerPrintListenerList.add(callFingerPrint);
        }
    }

    /**
     * Registers a listener notified on successful authentication.
     */
    public static void setOnPasswordCheckListener(CheckAuthUnlockListenerApp passwordCheckListener) {
        if (passwordCheckListener != null && !sCheckAuthUnlockListenerList.contains(passwordCheckListener)) {
            sCheckAuthUnlockListenerList.add(passwordCheckListener);
        }
    }

    /**
     * Asks each fingerprint listener to switch to another unlock method; an empty list does
     * nothing.
     */
    public void backToOtherAuthenUnlock() {
        if (!CommonUtils.isEmpty(sItfFingerPrintListenerList)) {
            for (ItfFingerPrintListener finger : sItfFingerPrintListenerList) {
                if (finger != null) {
                    finger.onBackToOtherUnLock();
                }
            }
        }
    }

    /**
     * Only the view that started the current scan stops it, so detaching another instance leaves
     * that scan running.
     */
    public void checkAndStopAuthWhenDetachedFromWindow() {
        DebugLog.loge("\nscanOwnerHashCode: " + scanOwnerHashCode + "\nhashCode: " + hashCode());
        if (scanOwnerHashCode == hashCode()) {
            stopAuthFinger();
        }
    }

    public View getIconAppLocked() {
        return imvAppLocked;
    }

    public void initFingerPrintAuthHelper() {
        // When this check fails the helper stays null, and startAuthFinger's startAuth call then
        // throws into its catch, which resets the scan state.
        if (AppUtils.isFingerprintAvailable(getContext())) {
            sFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(getContext(), this);
        }
    }

    public View inflateLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_fingerprint_lock, this);
    }

    @Override
    public void onAuthFailed(int errorCode, final String errorMessage) {
        DebugLog.loge("onAuthFailed - errorCode: " + errorCode);

        switch (errorCode) {
            case 566:
                // Cancelling the pending restart before posting a new one means a burst of 566
                // errors yields a single restart 500 ms after the last one.
                mHandler.removeCallbacks(restartAuthRunnable);
                mHandler.postDelayed(restartAuthRunnable, 500);
                break;

            default:
                // Other codes go to the fingerprint listeners when CommonUtils.isEmpty(...) is
                // false; otherwise scanning is stopped here.
                if (!CommonUtils.isEmpty(sItfFingerPrintListenerList)) {
                    for (ItfFingerPrintListener callFingerPrint : sItfFingerPrintListenerList) {
                        if (callFingerPrint != null) {
                            callFingerPrint.onAuthFingerPrintFailed(errorCode, errorMessage);
                        }
                    }
                } else {
                    // With no fingerprint listener to handle the failure, the scan ends here and
                    // the listeners fall back to another unlock method.
                    stopAuthFinger();
                    backToOtherAuthenUnlock();
                }
                break;
        }
    }

    /**
     * Does nothing if the scan was stopped before it ran. It drops the old helper so
     * startAuthFinger builds a fresh one, e.g. the fifth run raises the count from 4 to 5 and ends
     * the scan instead of restarting.
     */
    public Runnable restartAuthRunnable = new Runnable() {
        @Override
        public void run() {
            if (isScanning) {
                if (sFingerPrintAuthHelper != null) {
                    sFingerPrintAuthHelper.stopAuth();
                    sFingerPrintAuthHelper = null;
                }
                mTryUnlockByFinger += 1;
                if (mTryUnlockByFinger >= 5) {
                    backToOtherAuthenUnlock();
                    stopAuthFinger();
                } else {
                    DebugLog.loge("Restart auth finger after auth failed: " + mTryUnlockByFinger);
                    // Cleared first because startAuthFinger returns early while isScanning is
                    // true.
                    isScanning = false;
                    startAuthFinger();
                }
            }
        }
    };

    /**
     * Fingerprint listeners are told first, then password-check listeners, then the scan is
     * stopped and FINGER_AUTH_SUCCESS goes to the default EventBus.
     */
    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        DebugLog.loge("onAuthSuccess");
        if (!CommonUtils.isEmpty(sItfFingerPrintListenerList)) {
            for (ItfFingerPrintListener callFingerPrint : sItfFingerPrintListenerList) {
                if (callFingerPrint != null) {
                    callFingerPrint.onAuthFingerPrintSuccess();
                }
            }
        }
        if (!CommonUtils.isEmpty(sCheckAuthUnlockListenerList)) {
            for (CheckAuthUnlockListenerApp passwordCheckListener : sCheckAuthUnlockListenerList) {
                if (passwordCheckListener != null) {
                    passwordCheckListener.onAuthenSuccess();
                }
            }
        }
        // Must follow the loops, because stopAuthFinger clears sCheckAuthUnlockListenerList;
        // password-check listeners therefore last for a single successful scan.
        stopAuthFinger();
        EventBus.getDefault().post(AppModuleEvent.FINGER_AUTH_SUCCESS);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        checkAndStopAuthWhenDetachedFromWindow();
    }

    @Override
    public void onBelowMarshmallow() {

    }

    @Override
    public void onNoFingerPrintHardwareFound() {

    }

    @Override
    public void onNoFingerPrintRegistered() {

    }

    /**
     * Fixed 200 ms version: showing fades in while growing from 80% to full size, and hiding fades
     * out while shrinking to nothing, both scaled from the view's top-left corner.
     */
    public void scaleAlphaAnimation(View v, boolean isShow) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation;
        if (isShow) {
            animationSet.addAnimation(new AlphaAnimation(0.0f, 1f));
            scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1f);
        } else {
            animationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            scaleAnimation = new ScaleAnimation(1.0f, 0f, 1f, 0f);
        }

        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(200);
        v.startAnimation(animationSet);
    }

    public void setAlwaysHideIconAndTitle(boolean alwaysHide) {
        // Only hides; passing false leaves the current visibility as it is.
        if (alwaysHide) {
            if (imvAppLocked != null) {
                imvAppLocked.setVisibility(INVISIBLE);
            }
            if (tvTitleLocked != null) {
                tvTitleLocked.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void setBackground(Drawable bg) {
        // Applies the drawable to the inner container rather than to this layout itself.
        viewContainer.setBackground(bg);
    }

    public void setIconLocked(Drawable icon) {
        imvAppLocked.setImageDrawable(icon);
    }

    public void setStatusAuthenText(String str) {
        // Shows the message for 2000 ms.
        setStatusAuthenText(str, 2000);
    }

    public void setTextBtnBack(String s) {
        this.btnBack.setText(s);
    }

    public void startAuthFinger() {
        try {
            // Any instance's running scan blocks a new start, since the flag is static.
            if (isScanning) {
                DebugLog.loge("RETURN when scanning..." + hashCode());
                return;
            }
            isScanning = true;
            scanOwnerHashCode = hashCode();

            // While scanning, the title and status line are hidden and the fingerprint image and
            // back button are shown.
            tvTitleLocked.setVisibility(INVISIBLE);
            tvStatusAuth.setVisibility(INVISIBLE);
            imvFingerPrint.setVisibility(VISIBLE);
            btnBack.setVisibility(VISIBLE);
            if (sFingerPrintAuthHelper == null) {
                initFingerPrintAuthHelper();
            }
            DebugLog.loge("startAuthFinger - hashCode: " + hashCode());
            sFingerPrintAuthHelper.startAuth();
        } catch (Exception e) {
            DebugLog.loge(e);
            // On any failure, ownership and the scanning flag are released so a later call can try
            // again.
            scanOwnerHashCode = -1;
            isScanning = false;
        }
    }

    public void stopAuthFinger() {
        DebugLog.loge("stopAuthFinger");
        // The helper is stopped only during a scan, but the listener clearing, counter reset and
        // ownership release below happen on every call, whichever instance makes it.
        if (sFingerPrintAuthHelper != null && isScanning) {
            sFingerPrintAuthHelper.stopAuth();
            sFingerPrintAuthHelper = null;
        }
        if (!CommonUtils.isEmpty(sCheckAuthUnlockListenerList)) {
            sCheckAuthUnlockListenerList.clear();
        }
        mTryUnlockByFinger = 0;
        scanOwnerHashCode = -1;
        isScanning = false;
    }

    public void setStatusAuthenText(final String str, long delayTime) {
        tvStatusAuth.setText(str);
        // The entrance animation plays only when the status line was not already visible, so
        // back-to-back messages just swap the text.
        if (tvStatusAuth.getVisibility() != VISIBLE) {
            scaleAlphaAnimation(tvStatusAuth, true);
        }
        tvStatusAuth.setVisibility(VISIBLE);
        imvFingerPrint.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fingerprint));

        // A new message cancels the hide of the one before, so each shows for its own delay.
        tvStatusAuth.removeCallbacks(mHideStatusAuth);
        tvStatusAuth.postDelayed(mHideStatusAuth = new Runnable() {
            @Override
            public void run() {
                tvStatusAuth.setText("");
                tvStatusAuth.setVisibility(INVISIBLE);
                imvFingerPrint.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.fingerprint));
            }
        }, delayTime);
    }

    public void scaleAlphaAnimation(View v, boolean isShow, long totalDelay) {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation;
        if (isShow) {
            animationSet.addAnimation(new AlphaAnimation(0.0f, 1f));
            scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1f);
        } else {
            animationSet.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            scaleAnimation = new ScaleAnimation(1.0f, 0f, 1f, 0f);
        }

        animationSet.addAnimation(scaleAnimation);
        // Same as the two-argument version except that the caller sets the duration.
        animationSet.setDuration(totalDelay);
        v.startAnimation(animationSet);
    }

    /**
     * Callbacks for fingerprint authentication results.
     */
    public interface ItfFingerPrintListener {
        void onAuthFingerPrintSuccess();

        /**
         * Receives every failure code except 566, which is handled by restarting instead.
         */
        void onAuthFingerPrintFailed(int errorCode, String errorMessage);

        /**
         * Sent when the back button is pressed and when the fifth restart gives up.
         */
        void onBackToOtherUnLock();
    }
}
