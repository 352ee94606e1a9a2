/*
 * Hosts the pattern-drawing step of password setup as the view half of a view–presenter pair.
 * onCreateView builds the presenter, points it back at this fragment and finds the views, then
 * lets the presenter apply a theme, so the views exist before initData runs. Each completed
 * drawing goes to the presenter as JSON. The presenter then writes prompts into mTvState, clears
 * mPatternView and, on a confirmed match, calls mPasswordCheckListener. onRefresh restarts the
 * two-step flow from the first drawing.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.pattern;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;
import com.zenleno.lock.themes.custom.CheckAuthUnlockListenerApp;
import com.zenleno.lock.themes.custom.view.ScaledImageViewApp;
import com.zenleno.lock.themes.data.entity.AppPatternTheme;
import com.google.gson.Gson;

import java.util.List;

public class SetupLockPatternFragmentApp extends BaseSetupMyPasswordFragmentApp implements SetupLockPatternMvpView {

    public SetupLockPatternPresenter mPresenter;
    public PatternLockView mPatternView;
    public TextView mTvState;
    public ScaledImageViewApp mImgDefaultIcon;

    public CheckAuthUnlockListenerApp mPasswordCheckListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_pattern, container, false);
        mPresenter = new SetupLockPatternPresenter();
        // mvpView is assigned before initData below, since initData reads the context from mvpView
        // and casts it back to this fragment.
        mPresenter.mvpView = this;
        mPatternView = view.findViewById(R.id.pv_setup_pattern);
        mTvState = view.findViewById(R.id.tv_state_setup_pattern);
        mImgDefaultIcon = view.findViewById(R.id.img_setup_pattern_default_icon);
        mImgDefaultIcon.setVisibility(View.VISIBLE);
        mPatternView.addPatternLockListener(mPatternLockViewListener);
        mPresenter.initData();
        return view;
    }

    @Override
    public void onRefresh() {
        SetupLockPatternPresenter presenter = mPresenter;
        if(presenter != null){
            // Back to state 1 so the next drawing is stored as a new first pattern; mSavedPassword
            // is left in place but is overwritten by that drawing.
            presenter.mState = 1;
            SetupLockPatternFragmentApp view = (SetupLockPatternFragmentApp) presenter.mvpView;
            view.mPatternView.resetPattern();
            view.mTvState.setText(view.getResources().getText(R.string.draw_locker_pattern));
        }
    }

    @Override
    public void setDefaultIconVisibility(boolean visible) {
        // When the icon view is not yet found, a timer retries every 50 ms for half a second and
        // applies the visibility on each tick once the field is set; if it stays null, the request
        // is dropped.
        if(mImgDefaultIcon != null) {
            mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }else{
            new CountDownTimer(500, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(mImgDefaultIcon != null){
                        mImgDefaultIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * A null theme leaves all views as they are, and each view is themed only if it has already
     * been found. textColor is used as a colour resource id, and the default icon shows only for
     * the theme whose id is 1; for example, id 3 hides it.
     */
    public void setPassTheme(AppPatternTheme theme) {
        if(theme == null)
            return;
        if(mPatternView != null) {
            mPatternView.setTheme(theme);
        }
        if(mTvState != null) {
            mTvState.setTextColor(getResources().getColor(theme.textColor));
        }
        boolean showLogo = (theme.id == 1);
        if(mImgDefaultIcon != null) {
            mImgDefaultIcon.setVisibility(showLogo? View.VISIBLE : View.INVISIBLE);
        }else{
            // Same delayed retry as in setDefaultIconVisibility, for a call made before the icon
            // view exists.
            new CountDownTimer(500, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(mImgDefaultIcon != null){
                        mImgDefaultIcon.setVisibility(showLogo ? View.VISIBLE : View.INVISIBLE);
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    @Override
    public void setPasswordCheckListener(CheckAuthUnlockListenerApp listener){
        // Kept here and read by the presenter only after the second drawing matches the first.
        mPasswordCheckListener = listener;
    }

    public PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {
        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            // A drawing finished while no presenter is set is ignored.
            if(mPresenter == null)
                return;

            // the presenter reads the drawn pattern back as a JSON list
            mPresenter.onPatternDetected(new Gson().toJson(pattern));
        }

        @Override
        public void onCleared() {

        }
    };

    @Override
    public int getCurrentState() {
        // Returns 1 while the first pattern is awaited and 2 during confirmation; onCreateView
        // must have run first, since mPresenter is created there.
        return mPresenter.mState;
    }
}
