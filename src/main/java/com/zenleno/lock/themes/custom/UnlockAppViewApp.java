/*
 * The constructor reads the checkSecondPassword attribute, inflates the layout and calls
 * initPasswordView. initPasswordView picks the lock type and builds the matching input from the
 * current theme. Every pattern, passcode or DIY entry ends in checkPassword, which compares it as
 * a string with the saved password and notifies mPasswordCheckListener. The fingerprint listeners
 * are registered through static methods of FingerPrintViewWithIndicatorApp.
 * startAuthIfEnableFinger registers them before each scan, and stopAuthIfEnableFinger, also run on
 * detach, removes them. The host should call setOnPasswordCheckListener before any entry can be
 * made; without a listener, results are only returned internally.
 */
package com.zenleno.lock.themes.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.google.gson.Gson;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.SelfieLockHelper;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.custom.diy.MyDiyViewWithIndicator;
import com.zenleno.lock.themes.custom.fingerprint.FingerPrintViewWithIndicatorApp;
import com.zenleno.lock.themes.custom.passcode.MyPasscodeStatusView;
import com.zenleno.lock.themes.custom.passcode.PasscodeViewApp;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;
import com.zenleno.lock.themes.data.entity.AppPasscodeTheme;
import com.zenleno.lock.themes.data.entity.AppPatternTheme;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;
import com.zenleno.lock.themes.utils.MyFingerPrintStatus;
import com.zenleno.lock.themes.utils.MyThemeAndroidUtils;

import java.util.List;

/**
 * Lock widget of the unlock screens. It shows the pattern, passcode or DIY keypad of the saved
 * password (the secondary one when the layout sets app:checkSecondPassword), plus the fingerprint
 * view while fingerprint unlock is on, and reports the outcome to its CheckAuthUnlockListenerApp.
 */
public class UnlockAppViewApp extends FrameLayout {

    /**
     * Set only from the layout attribute in the constructor. initPasswordView has already run, so
     * changing this later does not rebuild the input.
     */
    public boolean mCheckSecondPassword;
    // 0 pattern, 1 passcode, 2 DIY
    public int mPasswordType;
    /**
     * May be null; each use checks for null first.
     */
    public CheckAuthUnlockListenerApp mPasswordCheckListener;
    public InflaterAdsListener mInflaterAdsListener;
    public OnGiftClickListener mOnGiftClickListener;
    /**
     * Read only by captureSelfie.
     */
    public SelfieLockHelper.CaptureRequestHandler mCaptureRequestHandler;

    /**
     * Made INVISIBLE while the fingerprint view is showing, and VISIBLE again when the user
     * chooses another unlock method.
     */
    public View mLayoutPassword;
    public ImageView mImvIconAppLocked;
    public MyPasscodeStatusView mTvState;
    public PatternLockView mPatternView;
    public PasscodeViewApp mPasscodeView;
    /**
     * Created only for the DIY type; it stays null for pattern and passcode.
     */
    public MyDiyViewWithIndicator mDiyView;
    public View mBtnPromotionAds;
    public FingerPrintViewWithIndicatorApp mFingerPrintView;

    public UnlockAppViewApp(Context context) {
        this(context, null);
    }

    public UnlockAppViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute must be read before initPasswordView, because that method depends on
        // mCheckSecondPassword. The TypedArray is recycled right after.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnlockAppViewApp);
        mCheckSecondPassword = a.getBoolean(R.styleable.UnlockAppViewApp_checkSecondPassword, false);
        a.recycle();
        // Inflates into this FrameLayout, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_unlock_app_view, this);
        mLayoutPassword = findViewById(R.id.layout_unlock_password);
        mImvIconAppLocked = findViewById(R.id.imv_unlock_app_icon);
        mTvState = findViewById(R.id.tv_unlock_state);
        mPatternView = findViewById(R.id.unlock_pattern_view);
        mPasscodeView = findViewById(R.id.unlock_passcode_view);
        mBtnPromotionAds = findViewById(R.id.img_unlock_promotion_ads);
        mFingerPrintView = findViewById(R.id.unlock_fingerprint_view);
        // The listener is usually set after construction, so it is looked up at click time rather
        // than captured here.
        findViewById(R.id.tv_unlock_forgot_password).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPasswordCheckListener != null) {
                    mPasswordCheckListener.forgotPassword();
                }
            }
        });
        // Runs last, once the attribute and all child views are available.
        initPasswordView();
    }

    private void initPasswordView() {
        Context context = getContext();
        if (mCheckSecondPassword) {
            // The secondary password is saved without its type: a pattern is a JSON list.
            String secondPassword = getSavedPassword();
            // For example, a saved "[{...}]" gives pattern (0), while "1,2,3,4" or null gives
            // passcode (1). The DIY type is never chosen for the secondary password.
            mPasswordType = secondPassword != null && secondPassword.startsWith("[") ? 0 : 1;
        } else {
            // The primary password uses the type stored with the current theme.
            mPasswordType = MyThemeModules.getInstance().getCurrentTypeTheme(context);
        }
        // The current theme sets the background and the text color of the prompt and the forgot
        // link.
        AppBaseTheme theme = AppThemeHelper.getInstance(context).getCurrentTheme(context);
        setBackgroundResource(theme.imgBgId);
        // The color resource comes from whichever theme subtype is current.
        int textColor = ContextCompat.getColor(context, theme instanceof AppPasscodeTheme
                ? ((AppPasscodeTheme) theme).textColor : ((AppPatternTheme) theme).textColor);
        mTvState.setTextColor(textColor);
        ((TextView) findViewById(R.id.tv_unlock_forgot_password)).setTextColor(textColor);

        // For DIY (type 2), both views stay GONE and the DIY view is added below.
        mPatternView.setVisibility(mPasswordType == 0 ? VISIBLE : GONE);
        mPasscodeView.setVisibility(mPasswordType == 1 ? VISIBLE : GONE);
        if (mPasswordType == 0) {
            if (theme instanceof AppPatternTheme) {
                mPatternView.setTheme((AppPatternTheme) theme);
            }
            // Stealth mode, which hides the drawn line, is on when the visible-pattern setting is
            // off.
            mPatternView.setInStealthMode(!MyThemeModules.getInstance().isPatternVisibleOnDrawing(context));
            mTvState.setText(mCheckSecondPassword ? R.string.unlock_draw_secondary_pattern : R.string.unlock_draw_pattern);
            mPatternView.addPatternLockListener(new PatternLockViewListener() {
                @Override
                public void onStarted() {
                }

                @Override
                public void onProgress(List<PatternLockView.Dot> progressPattern) {
                }

                @Override
                public void onComplete(List<PatternLockView.Dot> pattern) {
                    // Same form as the setup saves: the Gson JSON of the dot list.
                    if (!checkPassword(new Gson().toJson(pattern))) {
                        // The pattern is cleared only when it is wrong; a correct pattern is left
                        // for the listener to act on.
                        mPatternView.resetPattern();
                    }
                }

                @Override
                public void onCleared() {
                }
            });
        } else if (mPasswordType == 1) {
            if (theme instanceof AppPasscodeTheme) {
                mPasscodeView.setTheme((AppPasscodeTheme) theme);
            }
            mTvState.setText(mCheckSecondPassword ? R.string.unlock_enter_secondary_passcode : R.string.unlock_enter_passcode);
            // With the confirm key shown, the passcode is delivered on confirm at any length from
            // 4 to 12, rather than automatically at the maximum length.
            mPasscodeView.setConfirmButtonVisible(true);
            // In unlock mode, the status view saves the prompt set above and puts it back when the
            // entry is emptied or delivered.
            mTvState.setIsSettingUpPassword(false);
            // The status view registers its listener here, before the check listener below, so it
            // restores the prompt before checkPassword runs.
            mTvState.setupWithPassCodeView(mPasscodeView);
            mPasscodeView.addOnPasswordListener(new PasscodeCheckListener() {
                @Override
                public void onPasswordDetected(String password) {
                    if (!checkPassword(password)) {
                        // reset() clears the digits without calling listeners, so the dots are not
                        // redrawn here; the prompt was already restored by the status view.
                        mPasscodeView.reset();
                    }
                }
            });
        } else {
            // The DIY view carries its own prompt and indicator, so the shared status line is
            // hidden.
            mTvState.setVisibility(GONE);
            // Built in code and added at full width to the input container.
            mDiyView = new MyDiyViewWithIndicator(context, null);
            ((ViewGroup) findViewById(R.id.layout_unlock_input)).addView(mDiyView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Photos are placed on the keys only when exactly ten paths are saved.
            mDiyView.show(MyThemeModules.getInstance().getDiyPhotos(context));
            mDiyView.setBackgroundCurrTheme();
            // Replaces the prompt text that show() sets.
            mDiyView.setText(context.getString(R.string.unlock_enter_passcode));
            mDiyView.setOnPasswordListener(new PasscodeCheckListener() {
                @Override
                public void onPasswordDetected(String password) {
                    if (!checkPassword(password)) {
                        // Clears the entry and the indicator dots so the next try starts empty.
                        mDiyView.resetDiyView();
                    }
                }
            });
        }
    }

    private String getSavedPassword() {
        // The secondary view compares against the secondary password, and every other view against
        // the lock password.
        return mCheckSecondPassword ? MyThemeModules.getInstance().get2ndPassword(getContext())
                : MyThemeModules.getInstance().getLockedPassword(getContext());
    }

    /**
     * Compares the entry with the saved password and reports the result; true when it matches.
     */
    private boolean checkPassword(String password) {
        // Read fresh on each attempt, so a password saved while this view is open is used at once.
        String savedPassword = getSavedPassword();
        // A null saved password never matches. For example, with nothing saved, the entry
        // "1,2,3,4" is reported as wrong.
        boolean isCorrect = savedPassword != null && savedPassword.equals(password);
        if (mPasswordCheckListener != null) {
            if (isCorrect) {
                mPasswordCheckListener.onPasswordConfirmed(password);
            } else {
                mPasswordCheckListener.onPasswordNotCorrect(getContext().getString(R.string.wrong_password));
            }
        }
        return isCorrect;
    }

    public void setOnPasswordCheckListener(CheckAuthUnlockListenerApp listener) {
        mPasswordCheckListener = listener;
        // Also registered statically, so the fingerprint view sends onAuthenSuccess to the same
        // listener.
        FingerPrintViewWithIndicatorApp.setOnPasswordCheckListener(listener);
    }

    public void setInflaterAdsListener(InflaterAdsListener listener) {
        mInflaterAdsListener = listener;
    }

    public void setOnGiftClickListener(OnGiftClickListener listener) {
        mOnGiftClickListener = listener;
    }

    public void setOnSelfieCaptureRequest(SelfieLockHelper.CaptureRequestHandler handler) {
        mCaptureRequestHandler = handler;
    }

    public void setVisibilityPromotionAdsBtn(int visibility) {
        mBtnPromotionAds.setVisibility(visibility);
    }

    /**
     * Shows the fingerprint view and starts the sensor when fingerprint unlock is on and ready
     * (never for the secondary password).
     */
    public void startAuthIfEnableFinger() {
        // Does nothing for the secondary password, when fingerprint use is off, or when the sensor
        // status is anything other than READY_FOR_USE.
        Context context = getContext();
        if (mCheckSecondPassword || !MyThemeModules.getInstance().isEnableUseFingerPrint(context)
                || MyThemeAndroidUtils.myFingerPrintStatus(context) != MyFingerPrintStatus.READY_FOR_USE) {
            return;
        }
        // Check listeners are dropped whenever a scan stops, so each scan registers again.
        FingerPrintViewWithIndicatorApp.setItfFingerPrintListener(mFingerPrintListener);
        FingerPrintViewWithIndicatorApp.setOnPasswordCheckListener(mPasswordCheckListener);
        // The password layout is made INVISIBLE rather than GONE, so it keeps its space.
        mFingerPrintView.setVisibility(VISIBLE);
        mLayoutPassword.setVisibility(INVISIBLE);
        mFingerPrintView.startAuthFinger();
    }

    /**
     * Stops the sensor if this view's scan holds it, and unregisters this view's listeners.
     */
    public void stopAuthIfEnableFinger() {
        // The sensor is stopped before the listeners are removed, so a late result from this scan
        // still finds them.
        mFingerPrintView.checkAndStopAuthWhenDetachedFromWindow();
        FingerPrintViewWithIndicatorApp.removeFingerPrintListener(mFingerPrintListener);
        FingerPrintViewWithIndicatorApp.removePasswordCheckListener(mPasswordCheckListener);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the scan and unregisters while the view is still attached, before the superclass
        // handles the detach.
        stopAuthIfEnableFinger();
        super.onDetachedFromWindow();
    }

    public View getIconAppLocked() {
        // Returns the icon that is on screen: the fingerprint view's icon while it is visible, and
        // the password layout's icon otherwise.
        return mFingerPrintView.getVisibility() == VISIBLE ? mFingerPrintView.getIconAppLocked() : mImvIconAppLocked;
    }

    public void setIconAppLocked(Drawable icon) {
        mImvIconAppLocked.setImageDrawable(icon);
        // Set on both, so the icon is correct whichever view is showing.
        mFingerPrintView.setIconLocked(icon);
    }

    /**
     * Hands a wrong attempt to the intruder-selfie handler, if one is set.
     */
    public void captureSelfie() {
        if (mCaptureRequestHandler != null) {
            // Only passes the request on; the host decides when an attempt counts as wrong.
            mCaptureRequestHandler.onIncorrectPassword();
        }
    }

    /**
     * A field initializer, so it exists before the constructor body runs and can be registered as
     * soon as a scan starts.
     */
    public FingerPrintViewWithIndicatorApp.ItfFingerPrintListener mFingerPrintListener = new FingerPrintViewWithIndicatorApp.ItfFingerPrintListener() {
        @Override
        public void onAuthFingerPrintSuccess() {
            // The check listener gets onAuthenSuccess from the fingerprint view itself.
        }

        @Override
        public void onAuthFingerPrintFailed(int errorCode, String errorMessage) {
            // Shows the error text in the fingerprint view and keeps that view on screen.
            mFingerPrintView.setStatusAuthenText(errorMessage);
        }

        @Override
        public void onBackToOtherUnLock() {
            // Stops the scan, hides the fingerprint view and shows the password input again.
            mFingerPrintView.checkAndStopAuthWhenDetachedFromWindow();
            mFingerPrintView.setVisibility(GONE);
            mLayoutPassword.setVisibility(VISIBLE);
        }
    };

    /**
     * Passcode and DIY entries are checked once delivered; typing itself needs nothing here.
     */
    private abstract static class PasscodeCheckListener implements OnPasswordListenerApp {
        /**
         * Empty on purpose; the prompt is handled by the status view.
         */
        @Override
        public void onPasswordStart() {
        }

        /**
         * Empty; the length is shown by the status view or the DIY indicator.
         */
        @Override
        public void onPasswordInput(int length) {
        }
    }

    public interface InflaterAdsListener {
    }

    public interface OnGiftClickListener {
    }
}
