/*
 * Runs a two-page pager for choosing a new lock password. Page 0 holds the pattern setup fragment,
 * page 1 holds the passcode setup fragment, and a toggle row switches between them. onCreateView
 * builds both children, registers this fragment as their password listener, wires a presenter to
 * it and then calls initData, which picks the starting page. When a child reports a confirmed
 * password, onPasswordConfirmed saves it either as the secondary password or as the main lock
 * password with a theme index and type. It then asks the host activity to advance. The current
 * pager index doubles as the password type.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.MyBaseFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.change_theme.ChangePasswordThemeActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.LockedSwipeViewpager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.AppsSetupActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.presenter.SetupApplockPasswordPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.SetupPasswordMvpViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.adapter.SetupPasswordLockPagerAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.BaseSetupMyPasswordFragmentApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.passcode.SetupPassCodeFragmentApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.view.fragment.pattern.SetupLockPatternFragmentApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyAnimationUtils;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.custom.CheckAuthUnlockListenerApp;

import java.util.ArrayList;

public class AppSetupPasswordFragment extends MyBaseFragment implements View.OnClickListener, SetupPasswordMvpViewApp, CheckAuthUnlockListenerApp {

    public SetupApplockPasswordPresenter mPresenter;
    public SetupLockPatternFragmentApp patternFrm;
    public SetupPassCodeFragmentApp passcodeFrm;
    public LockedSwipeViewpager mViewPager;
    public LinearLayout mLayoutChangePassType;
    public TextView mTvChangePassType;
    public ImageView mImgChangePassType;

    public ArrayList<BaseSetupMyPasswordFragmentApp> fragments = new ArrayList<>();

    public SetupPasswordLockPagerAdapter mPagerAdapter;

    public AppSetupPasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public int getPasswordType() {
        // The page index maps straight to the type: 0 means pattern and any other page gives 1
        // (passcode). onPasswordConfirmed stores this value as the theme type.
        return mViewPager.getCurrentItem() == 0 ? 0 : 1;
    }

    @Override
    public void goToNextStep() {
        // Only these two host activities are recognised, so in any other host this call has no
        // effect.
        if (getActivity() instanceof AppsSetupActivityApp) {
            ((AppsSetupActivityApp) getActivity()).goToNextStep();
        } else if (getActivity() instanceof ChangePasswordThemeActivity) {
            ((ChangePasswordThemeActivity) getActivity()).goToNextStep();
        }
    }

    /**
     * @return whether this {@link AppSetupPasswordFragment} can handle pressed back
     */
    @Override
    public boolean handleBackPressed() {
        // Guards against calls before onCreateView has built the pager and the list. The visible
        // child's state is passed on, and the presenter consumes the back press only when that
        // state is 2.
        if (mPresenter != null && fragments != null && !fragments.isEmpty() && mViewPager != null) {
            return mPresenter.handleBackPressed(fragments.get(mViewPager.getCurrentItem()).getCurrentState());
        } else {
            return false;
        }
    }

    @Override
    public void hideFirstSetupIcons(boolean isDefaultTheme) {
        // The flag is ignored, so the toggle row is hidden whenever the presenter calls this,
        // which it does only once setup has finished.
        if (mLayoutChangePassType != null) {
            mLayoutChangePassType.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Records child fragments attached through the child fragment manager. onCreateView
        // creates a child only while its field is still null, so it reuses these instances. The
        // null checks keep the first attached instance of each kind.
        if (fragment instanceof SetupLockPatternFragmentApp && patternFrm == null) {
            patternFrm = (SetupLockPatternFragmentApp) fragment;
        } else if (fragment instanceof SetupPassCodeFragmentApp && passcodeFrm == null) {
            passcodeFrm = (SetupPassCodeFragmentApp) fragment;
        }
    }


    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.layout_change_pass_type) {
            onClickChangePassType(v);
        }
    }

    public void onClickChangePassType(View v) {
        // The click animation plays even when the method then returns early.
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

        if (mViewPager == null || mTvChangePassType == null || mImgChangePassType == null) {
            return;
        }
        PagerAdapter pagerAdapter = mViewPager.getAdapter();
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            return;
        }

        // The label and icon always name the type the user could switch to, not the current one.
        // Moving to page 1 (passcode) makes the row offer pattern, and moving back to page 0 makes
        // it offer passcode.
        if (mViewPager.getCurrentItem() == 0) {//>> đang là pattern -> chuyển thành passcod
            // Passing false switches pages without a scroll animation.
            mViewPager.setCurrentItem(1, false);

            mTvChangePassType.setText(getText(R.string.pattern));
            mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pattern));


        } else {
            mViewPager.setCurrentItem(0, false);

            mTvChangePassType.setText(getText(R.string.passcode));
            mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setup_password, container, false);


        mPresenter = new SetupApplockPasswordPresenter();
        mPresenter.mvpView = this;
        mViewPager = view.findViewById(R.id.vp_setup_password);
        mLayoutChangePassType = view.findViewById(R.id.layout_change_pass_type);
        mTvChangePassType = view.findViewById(R.id.tv_change_pass_type);
        mImgChangePassType = view.findViewById(R.id.img_change_pass_type);
        // The list is rebuilt on each onCreateView so it holds exactly pattern then passcode. This
        // keeps indices 0 and 1 consistent with getPasswordType, the toggle and
        // showPatternUnlock/showPasscodeUnlock.
        fragments = new ArrayList<>();
        if (patternFrm == null) {
            patternFrm = new SetupLockPatternFragmentApp();
        }
        fragments.add(patternFrm);
        if (passcodeFrm == null) {
            passcodeFrm = new SetupPassCodeFragmentApp();
        }
        fragments.add(passcodeFrm);
        mPagerAdapter = new SetupPasswordLockPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);
        // The starting label and icon match page 0, so the row first offers passcode.
        mTvChangePassType.setText(getText(R.string.passcode));
        mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tells the newly selected child to refresh itself. Any exception is printed and
                // swallowed so that a failing refresh cannot crash the page change.
                try {
                    mPagerAdapter.mFragments.get(position).onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mLayoutChangePassType.setOnClickListener(this);

        for (BaseSetupMyPasswordFragmentApp fragment : fragments) {
            // Both children report confirmed or mismatched passwords back to this fragment through
            // this listener.
            fragment.setPasswordCheckListener(this);
        }

        // The presenter needs the launching intent before initData, and onPasswordConfirmed reads
        // it later. initData calls back into showPatternUnlock or showPasscodeUnlock, so the pager
        // must already have its adapter by this point.
        mPresenter.activityIntent = getActivity().getIntent();
        mPresenter.initData();

        return view;
    }

    @Override
    public void onPasswordConfirmed(String lastPass) {
        SetupApplockPasswordPresenter presenter = this.mPresenter;
        Context context = ((SetupPasswordMvpViewApp) presenter.mvpView).getContext();
        MyAppLockDataFileManager.updateState(4);
        Intent activityIntent = presenter.activityIntent;
        // With the extra present, only the secondary password is saved. The theme index, type and
        // main password stay unchanged.
        if (activityIntent != null && activityIntent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            MyThemeModules.getInstance().save2ndPassword(context, lastPass);
        } else {
            // Keeps the current theme index when isSetupFinished() is true; otherwise it forces index 4.
            int themeIndex = AppUtils.isSetupFinished()
                    ? MyThemeModules.getInstance()
                    .getCurrentThemeIndex(((SetupPasswordMvpViewApp) presenter.mvpView).getContext()) : 4;
            // The type is read from the page visible at confirm time: 0 after pattern setup, 1
            // after passcode setup.
            int passwordType = ((SetupPasswordMvpViewApp) presenter.mvpView).getPasswordType();
            MyThemeModules.getInstance().setCurrentThemeIndex(context, themeIndex);
            MyThemeModules.getInstance().setCurrentTypeTheme(context, passwordType);
            MyThemeModules.getInstance().setLockedPassword(context, lastPass);
        }
        ((SetupPasswordMvpViewApp) presenter.getMvpView()).goToNextStep();
    }

    @Override
    public void onPasswordNotCorrect(String lastPass) {

    }

    @Override
    public void onRefresh() {
        // The null check covers calls made before onCreateView. Only the visible page is
        // refreshed.
        if (mPagerAdapter != null && mViewPager != null) {
            int viewpagerIndex = mViewPager.getCurrentItem();
            mPagerAdapter.mFragments.get(viewpagerIndex).onRefresh();
        }
    }

    /**
     * fragments is non-null from its field initializer, so before onCreateView this loops over an
     * empty list and does nothing.
     */
    public void showDefaultIconVisibility(boolean isShow) {
        for (BaseSetupMyPasswordFragmentApp fragment : fragments) {
            fragment.setDefaultIconVisibility(isShow);
        }
    }


    @Override
    public void onAuthenSuccess() {
    }

    @Override
    public void showPasscodeUnlock() {
        if (mViewPager != null) {
            // Index 1 is the passcode page. The null check covers calls made before the pager is
            // looked up.
            mViewPager.setCurrentItem(1, false);
        }
    }

    @Override
    public void showPatternUnlock() {
        if (mViewPager != null) {
            // Index 0 is the pattern page, which is also where a first-time setup starts.
            mViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void forgotPassword() {
    }

}
