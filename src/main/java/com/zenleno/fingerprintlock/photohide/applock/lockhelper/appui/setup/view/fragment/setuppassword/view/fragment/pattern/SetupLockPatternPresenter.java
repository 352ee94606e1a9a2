/*
 * Runs the two-step pattern setup: a first drawing is stored, and a second must equal it. The
 * fragment passes each completed drawing as a JSON string. The presenter checks its length, moves
 * mState from 1 to 2, and drives the fragment's prompt text, pattern reset and confirmation
 * listener by casting mvpView to the fragment class.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.pattern;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.lock.themes.custom.pattern.MyPoint;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;
import com.zenleno.lock.themes.data.entity.AppPatternTheme;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.DebugLog2;

public class SetupLockPatternPresenter extends AppBasePresenter<SetupLockPatternMvpView> {

    public int mState = 1; //1 is first create password, 2 is confirm repassword
    /**
     * JSON of the first accepted drawing, compared as a string with the confirming one.
     */
    public String mSavedPassword;

    public void initData() {
        // The theme is applied only when AppUtils.isSetupFinished() is true and the selected theme
        // has style 0, which is then treated as an AppPatternTheme.
        if (AppUtils.isSetupFinished()) {
            AppBaseTheme theme = AppThemeHelper.getInstance(mvpView.getContext()).getSelectedTheme(mvpView.getContext());
            if (theme.style == 0) {
                AppPatternTheme temp = (AppPatternTheme) theme;
                ((SetupLockPatternFragmentApp) mvpView).setPassTheme(temp);
            }
        }
    }

    public void onPatternDetected(String pattern) {
        // The JSON is parsed back into points only to count them; the stored and compared form
        // stays the string.
        Type listType = new TypeToken<List<MyPoint>>() {
        }.getType();
        List<MyPoint> list = new Gson().fromJson(pattern, listType);
        // A pattern needs at least four dots. Three dots show the warning, clear the drawing and
        // leave mState unchanged, so the user redraws in the same step.
        boolean isValid = list.size() >= 4;
        if (!isValid) {
            SetupLockPatternFragmentApp view = (SetupLockPatternFragmentApp) mvpView;
            view.mTvState.setText(view.getResources().getText(R.string.warning_pattern_not_acceptable));
            view.mPatternView.resetPattern();
            return;
        }
        int currentState = mState;
        DebugLog2.newBuilder("pattern detected mState").append(mState).toString();
        if (currentState == 1) {
            mSavedPassword = pattern;
            SetupLockPatternFragmentApp view = (SetupLockPatternFragmentApp) mvpView;
            view.mTvState.setText(view.getText(R.string.draw_pattern_again));
            view.mPatternView.resetPattern();
            mState = 2;
        } else if (currentState == 2) {
            DebugLog2.newBuilder("pattern detected mState").append(mState).toString();
            // Exact string equality, so both drawings must visit the same dots in the same order.
            boolean isMatch = mSavedPassword.equals(pattern);
            if (isMatch) {
                if (((SetupLockPatternFragmentApp) mvpView).mPasswordCheckListener != null) {
                    ((SetupLockPatternFragmentApp) mvpView).mPasswordCheckListener.onPasswordConfirmed(pattern);
                }
            } else {
                // On a mismatch mState stays 2 and the first pattern is kept, so only the
                // confirming drawing is retried.
                DebugLog2.newBuilder("pattern detected onPatternNotMatched").append(mState).toString();
                SetupLockPatternFragmentApp view = (SetupLockPatternFragmentApp) mvpView;
                view.mTvState.setText(view.getResources().getText(R.string.pattern_not_matched));
                view.mPatternView.resetPattern();
            }
        }
    }
}
