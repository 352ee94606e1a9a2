/*
 * Runs the first-time setup flow. A swipe-locked pager shows a password page, a grant-access page
 * and, only when the fingerprint status is NOT_YET_READY, a fingerprint page, with a step image
 * that tracks the page. A splash and progress overlay covers the screen while an interstitial ad
 * may load, and a delayed check requests overlay permission. Installed apps are fetched in
 * parallel and cached in MyAppDbHelper. goToNextStep advances through the pages, and on the last
 * page establishedAndGoToMain starts the services, saves the setup-finished flag and opens the
 * main screen.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;
import androidx.viewpager.widget.ViewPager;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.Applockhelper.MySharedPrefHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.MyBaseFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.LockedSwipeViewpager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.model.InstalledAppsHelperLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.presenter.AppSetupLockPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.SetupMvpViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.adapter.LockSetupPagerAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.fingerprint.LockFingerPrintFragmentApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.grandaccess.LockGrantAccessFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.AppSetupPasswordFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MyAppDbHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.OnGetInstalledAppResult;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ChinaAppDeviceUtilsLock;
import com.zenleno.lock.themes.utils.MyFingerPrintStatus;
import com.zenleno.lock.themes.utils.MyThemeAndroidUtils;
import com.google.android.gms.ads.AdListener;
import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DebugLog2;

public class AppsSetupActivityApp extends BaseActivityApp implements View.OnClickListener, OnGetInstalledAppResult, SetupMvpViewApp {
    /**
     * Has no ButterKnife binding; onCreate assigns it with findViewById, and onAttachFragment
     * null-checks it because it can run earlier.
     */
    public ImageView mImgBackground;
    @BindView(R.id.btn_skip)
    public Button btnSkip;
    @BindView(R.id.img_setup_step_viewer)
    public ImageView mImgSetupStep;
    @BindView(R.id.vp_setup)
    public LockedSwipeViewpager mViewPager;
    @BindView(R.id.btnbackground)
    public ImageButton btnEnableBackgroundService;
    /**
     * Static, and reassigned on every onCreate.
     */
    public static SharedPreferences sp;
    public static MySharedPrefHelper dataprocessor;
    @BindView(R.id.iv_apps_setup_logo)
    public ImageView img;
    public InstalledAppsHelperLock mAppHelper;
    /**
     * Indexed by pager position in onPageSelected, so its three entries cover the at most three
     * setup pages.
     */
    public int[] imgSetupStepIds = {
            R.drawable.check1,
            R.drawable.check2,
            R.drawable.check3
    };
    public ArrayList<MyBaseFragment> fragments;
    public LockSetupPagerAdapter mPagerAdapter;
    public LockFingerPrintFragmentApp fingerPrintFrm;
    public AppSetupPasswordFragment setPasswordFrm;
    public LockGrantAccessFragment grantAccessFrm;
    /**
     * True when the fingerprint status is NOT_YET_READY. It decides whether the fingerprint page
     * is added and is passed to the grant-access page as IS_SUPPORT_FINGER_PRINT.
     */
    public boolean mIsFingerPrintNotYetReady = false;
    @BindView(R.id.progress_bar)
    public View mProgressBar;
    @BindView(R.id.frSplash)
    public View frSplash;
    public AppSetupLockPresenter mPresenter;

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onGetInstalledAppsSuccess(List<AppEntity> apps, boolean isGetAllLaunchApp) {
        // The list is cached in memory at once and then written out on the thread pool.
        MyAppDbHelper db = MyAppDbHelper.getInstance(this);
        db.mCacheApps = apps;
        new MyAppDbHelper.SaveCacheAppsTask(db, apps, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressLint("CheckResult")
    public void initTheme() {
    }

    /**
     * Also runs for fragments the FragmentManager restores. The first instance of each type is
     * kept, so the page builder in onCreate reuses it instead of creating a second one. Attaching
     * the grant-access page hides the background and the step image.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        DebugLog2.concat("on onAttachFragment", fragment);
        if (fragment instanceof AppSetupPasswordFragment) {
            if (setPasswordFrm == null) {
                setPasswordFrm = (AppSetupPasswordFragment) fragment;
                DebugLog2.builder("on setPasswordFrm").append(setPasswordFrm).toString();
            }
        } else if (fragment instanceof LockGrantAccessFragment) {
            if (grantAccessFrm == null) {
                grantAccessFrm = (LockGrantAccessFragment) fragment;
                DebugLog2.builder("on setPasswordFrm").append(grantAccessFrm).toString();
                if (mImgBackground != null) mImgBackground.setVisibility(View.GONE);
                if (mImgSetupStep != null) mImgSetupStep.setVisibility(View.GONE);
            }
        } else if (fragment instanceof LockFingerPrintFragmentApp) {
            if (fingerPrintFrm == null) {
                fingerPrintFrm = (LockFingerPrintFragmentApp) fragment;
                DebugLog2.builder("on setPasswordFrm").append(fingerPrintFrm).toString();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        ButterKnife.bind(this);
        sp = getSharedPreferences("lock_pref", Context.MODE_PRIVATE);
        dataprocessor = new MySharedPrefHelper(this);
        // The saved logo resource from "defaulticon" is applied only when the "defaultsplash" key
        // exists.
        if (sp.contains("defaultsplash")) {
            img.setImageResource(dataprocessor.getintValue("defaulticon"));
        }
        isAppVisible = (savedInstanceState != null);

        mPresenter = new AppSetupLockPresenter();
        mPresenter.mvpView = this;

        mAppHelper = new InstalledAppsHelperLock(this, this);


        initTheme();


        mIsFingerPrintNotYetReady = (MyThemeAndroidUtils.myFingerPrintStatus(AppsSetupActivityApp.this) == MyFingerPrintStatus.NOT_YET_READY);

        // These lookups must come before setBackgroundImage, which dereferences mImgBackground,
        // the one view here that ButterKnife does not bind.
        mViewPager = findViewById(R.id.vp_setup);
        mImgSetupStep = findViewById(R.id.img_setup_step_viewer);
        mImgBackground = findViewById(R.id.img_setup_bg);

        MyAppLockDataFileManager.identity(R.drawable.bg5);
        setBackgroundImage(R.drawable.bg5);

        // Builds the pages in a later main-thread message, and the null checks reuse any fragment
        // already captured by onAttachFragment. Any exception is logged and leaves the pager
        // without an adapter.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    fragments = new ArrayList<>();
                    if (setPasswordFrm == null) {
                        setPasswordFrm = new AppSetupPasswordFragment();
                    }
                    fragments.add(setPasswordFrm);

                    if (grantAccessFrm == null) {
                        LockGrantAccessFragment fragment = new LockGrantAccessFragment();
                        Bundle arguments = new Bundle();
                        arguments.putBoolean("IS_SUPPORT_FINGER_PRINT", mIsFingerPrintNotYetReady);
                        fragment.setArguments(arguments);
                        grantAccessFrm = fragment;
                    }
                    fragments.add(grantAccessFrm);
                    if (mIsFingerPrintNotYetReady) {
                        if (fingerPrintFrm == null) {
                            fingerPrintFrm = new LockFingerPrintFragmentApp();
                        }
                        fragments.add(fingerPrintFrm);
                    }

                    // Saves fingerprint use only when the status is READY_FOR_USE, which is
                    // separate from the NOT_YET_READY check that adds the page.
                    getThemeModules().saveIsUseFingerPrint(AppsSetupActivityApp.this, (MyThemeAndroidUtils.myFingerPrintStatus(AppsSetupActivityApp.this) == MyFingerPrintStatus.READY_FOR_USE));

                    mPagerAdapter = new LockSetupPagerAdapter(getSupportFragmentManager(), fragments);
                    mViewPager.setAdapter(mPagerAdapter);
                    // A limit of size minus one keeps every page alive. For example, three pages
                    // give a limit of 2, so no page is destroyed while the user swipes.
                    mViewPager.setOffscreenPageLimit(fragments.size() - 1);

                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position 2 exists only when the fingerprint page was added, and scrolling onto
                // it hides the background and the step image.
                if (position == 2) {
                    mImgBackground.setVisibility(View.GONE);
                    mImgSetupStep.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Skip shows only on the first page. The selected fragment is refreshed and
                    // the step image follows the position, so position 1 shows check2 and the
                    // background-service button. Exceptions are printed and not rethrown.
                    btnSkip.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    fragments.get(position).onRefresh();
                    mImgSetupStep.setImageDrawable(ContextCompat.getDrawable(getContext(), imgSetupStepIds[position]));
                    if (position == 1) {
                        showEnableBackgroundService();
                    } else {
                        btnEnableBackgroundService.setVisibility(View.GONE);
                    }


                    // Page 2 hides both the step image and the background, while other pages show
                    // the step image again.
                    mImgSetupStep.setVisibility(position == 2 ? View.GONE : View.VISIBLE);

                    if (position == 2) {
                        mImgBackground.setVisibility(View.GONE);
                        mImgSetupStep.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mPresenter.initData();


        mAppHelper.getAppsInstalled();


        // A finished setup skips the splash. Otherwise any earlier timer is cancelled first, and
        // if the interstitial already failed to load the overlays are hidden at once.
        if (AppUtils.isSetupFinished()) {
            hideProgressBar();
        } else {
            cancelCountDownTimer();
            if (getAppBaseApplication().mInterstitialOPAFailedToLoad) {
                hideProgressBar();
            } else {
                frSplash.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                // Waits up to five seconds for the interstitial ad; the splash is hidden after two seconds
                countDownTimer = new CountDownTimer(5000, 100) {
                    @Override
                    public void onTick(long l) {
                        // Once the ad is loaded and the activity is not paused, it is shown if
                        // canShowOPA allows it, and the progress bar is hidden when the ad closes.
                        // Otherwise the overlays are hidden at once. Cancelling the timer stops
                        // further ticks and skips onFinish.
                        if (fullAdOnCreateIsLoadedSuccess()) {
                            if (fullAdOnCreateIsLoadedSuccess() && getAppBaseApplication().canShowOPA()) {
                                getAppBaseApplication().showInterstitialOPA();
                                getAppBaseApplication().mInterstitialOPA.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        hideProgressBar();
                                    }
                                });
                            } else {
                                hideProgressBar();
                            }
                            countDownTimer.cancel();
                        } else {
                            // l is the number of milliseconds left. For example, l = 2900 gives
                            // 5000 - 2900 = 2100 ms elapsed, so only the splash goes and the
                            // progress bar stays.
                            if ((5000 - l) >= 2000) {
                                if (frSplash != null) {
                                    frSplash.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                        // At timeout the ad gets one last check; if it still cannot be shown, the
                        // overlays are removed so setup is not blocked.
                        if (fullAdOnCreateIsLoadedSuccess() && getAppBaseApplication().canShowOPA()) {
                            getAppBaseApplication().showInterstitialOPA();
                            getAppBaseApplication().mInterstitialOPA.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    hideProgressBar();
                                }
                            });
                        } else {
                            hideProgressBar();
                        }
                    }
                }.start();
            }
        }




        // Without overlay permission a spinner shows for 500 ms. Then the permission is checked
        // again, and if it is still missing the permission screen opens with a toast. Exceptions
        // there are swallowed.
        if (!AppUtils.canDrawOverlays(AppsSetupActivityApp.this)) {
            AppLockUtils.showProgress(AppsSetupActivityApp.this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppLockUtils.dismissProgress();
                    try {
                        if (!AppUtils.canDrawOverlays(AppsSetupActivityApp.this)) {
                            FloatingPermissionCompat.get().apply(AppsSetupActivityApp.this);
                            Toast.makeText(getApplicationContext(), getString(R.string.please_enable_display_popup_window), Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {

                    }
                }
            }, 500);
        }
        DebugLog.loge("");
    }

    /**
     * Starts the restart-service setup, hides its button and records in the data manager that this
     * screen was opened.
     */
    public void enableBackgroundService() {
        ChinaAppDeviceUtilsLock.startEnableRestartService(this);
        btnEnableBackgroundService.setVisibility(View.GONE);
        getDataManager().setScreenEnableBackgroundOpen(true);
    }

    public boolean fullAdOnCreateIsLoadedSuccess() {
        // The onPause check keeps the ad from being shown while the activity is in the background.
        return (getAppBaseApplication().mInterstitialOPA != null && getAppBaseApplication().mInterstitialOPA.isLoaded() && !onPause);
    }

    @Override
    public void onBackPressed() {
        // On a later page, back moves one page left. On the first page, fragment 0 may consume it.
        // If the pages are not built yet or nothing consumes it, default back handling runs.
        if ((mViewPager != null) && (fragments != null) && (!fragments.isEmpty())) {
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
                return;
            } else {
                if (fragments.get(0).handleBackPressed()) {
                    return;
                }
            }
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    public void goToNextStep() {
        // With three pages, positions 0 and 1 advance and position 2 finishes setup. With two
        // pages, position 1 finishes.
        if (mViewPager.getCurrentItem() < fragments.size() - 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        } else {
            establishedAndGoToMain();
        }
    }




    /**
     * Set between onPause and onResume, and read by the ad-readiness check in the countdown
     * callbacks.
     */
    public volatile boolean onPause = false;

    @Override
    public void onPause() {
        super.onPause();
        onPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        onPause = false;
    }

    @Override
    public void hideFirstSetupIcons() {
        mImgSetupStep.setVisibility(View.GONE);
    }

    /**
     * Each splash branch in onCreate ends here, either directly or when the ad closes.
     */
    public void hideProgressBar() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }

        if (frSplash != null) {
            frSplash.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBackgroundImage(int resId) {
        // Needs mImgBackground to be assigned already, which onCreate does just before its call.
        mImgBackground.setImageDrawable(ContextCompat.getDrawable(this, resId));
    }

    public void establishedAndGoToMain() {
        periodicCheckRunServiceLockApp();
        // The fingerprint flag is saved here as well as during page setup, so a status that became
        // READY_FOR_USE during setup is recorded.
        if (MyThemeAndroidUtils.myFingerPrintStatus(AppsSetupActivityApp.this) == MyFingerPrintStatus.READY_FOR_USE) {
            getThemeModules().saveIsUseFingerPrint(getContext(), true);
        }
        startMyAppCheckService();

        // IS_APP_SETUP_FINISHED is saved before this activity finishes and the main activity
        // starts.
        ApplicationLockModules.getInstance().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
        finish();
        startActivityClearTask(mainActivity());
    }


    public void showEnableBackgroundService() {
        // Null-checked because this can be reached from page selection.
        if (btnEnableBackgroundService != null)
            btnEnableBackgroundService.setVisibility(View.VISIBLE);
    }
}
