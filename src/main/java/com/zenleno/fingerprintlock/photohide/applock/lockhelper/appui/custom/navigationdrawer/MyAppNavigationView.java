/*
 * Builds the navigation drawer's settings panel for the main home activity and turns each row tap
 * into a stored preference change, a runtime permission request, a confirmation dialog or an
 * activity launch. initView copies the current state from the shared data manager, the theme
 * module and the device policy manager into the checkable rows, and onActivityResume reruns it so
 * the rows match changes made elsewhere. onViewClicked dispatches on the tapped view's id. The
 * view is also the settings presenter's MVP view, so changePassword, changeSecurityMail and
 * enableAppLock can be reached directly or through the presenter. At most one confirmation dialog
 * is tracked at a time, in mConfirmActionDialog, and the hosting context must be a
 * MainActivityHomeLock.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.dialog.AppBaseDialogFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.model.LockSettingsHelperApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.presenter.LockSettingsPresenterApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AppIntruderCountChooserDialogFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AppSettingsMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.HideMySelfGuideDialogFragmentLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.BaseCustomViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyChangeAppSecurityMailDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader.MyInavderManagerActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.MyHiddenPhotoActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.video.vault.PrivateVideomActivityLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;
import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.zenleno.lock.themes.utils.MyFingerPrintStatus;
import com.zenleno.lock.themes.utils.MyThemeAndroidUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.utility.DebugLog;

import io.reactivex.functions.Consumer;

public class MyAppNavigationView extends BaseCustomViewApp implements AppSettingsMvpView {

    /**
     * Both constructors assign this, so it refers to the most recently constructed drawer; the
     * delayed intruder-count dialog and the share texts are reached through it rather than through
     * the current instance.
     */
    public static MyAppNavigationView latestInstance;
    public AppNavigationItem itemHideMyself;
    public AppNavigationItem itemEnableApplock;
    public AppNavigationItem itemUseFingerPrint;
    public AppNavigationItem itemAskLockNewApp;
    public AppNavigationItem itemPreventUninstall;
    public AppNavigationItem itemShowSystemApps;
    public AppNavigationItem itemAutoLockTimeOut;
    public AppNavigationItem itemIntruderSelfie;
    public AppNavigationItem itemVisiblePattern;
    public AppNavigationItem itemLockIncomingCall;
    public AppNavigationItem itemIntruderManager;
    public AppNavigationItem itemRate;
    public ScrollView scrollView;
    public TextView tvVersion;
    /**
     * Assigned only in initView by casting the view's context, so every method that uses it
     * assumes initView has already run.
     */
    public MainActivityHomeLock mainActivity;
    public LockSettingsPresenterApp mSettingPresenter;
    public LockSettingsHelperApp mSettingHelper;
    public MyDataManager mDataManager;

    /**
     * Holds either the disable-app-lock warning or the fingerprint prompt while it is shown; both
     * builders store the dialog returned by show() here, and enableAppLock and
     * dismissConfirmActionDialog close it before anything replaces it.
     */
    public AlertDialog mConfirmActionDialog;

    /**
     * Records the new view as latestInstance; the drawer's state is only filled in later by
     * initView.
     */
    public MyAppNavigationView(Context context) {
        super(context);
        this.latestInstance = this;
    }

    public MyAppNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.latestInstance = this;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_navigation_view;
    }

    @Override
    public void initView() {

        // Throws ClassCastException if this view is inflated in any activity other than
        // MainActivityHomeLock.
        mainActivity = (MainActivityHomeLock) getContext();
        scrollView.setVerticalScrollBarEnabled(false);
        mSettingPresenter = new LockSettingsPresenterApp();
        // The presenter's view is this drawer, so presenter calls such as
        // getMvpView().changePassword() come back into the overrides below.
        mSettingPresenter.mvpView = this;
        mSettingHelper = new LockSettingsHelperApp(mainActivity);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        mDataManager = ApplicationLockModules.getInstance().dataManager;
        itemEnableApplock.setChecked(mDataManager.isAppLockEnabled());


        // The incoming-call row is made visible here but is hidden again a few lines below, so it
        // keeps its checked state while staying off screen.
        ViewHideUtils.setVisibility(View.VISIBLE, itemAskLockNewApp, itemLockIncomingCall, itemEnableApplock, itemAutoLockTimeOut);
        itemAskLockNewApp.setChecked(mDataManager.isAskLockingNewApp());
        itemUseFingerPrint.setChecked(mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity));
        itemLockIncomingCall.setChecked(mDataManager.isLockIncommingCall());
        itemLockIncomingCall.setVisibility(GONE);


        // The hide-myself row mirrors KEY_APP_ICON_IS_HIDED, read with a default of false;
        // refreshUiItemHideMySelf also hides the row when the value is false.
        refreshUiItemHideMySelf(mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));

        // Every run resets KEY_SHOW_SYSTEM_APP to false and hides its row, so system apps are not
        // listed after initView or a resume.
        dataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", false);
        itemShowSystemApps.setVisibility(GONE);

        itemPreventUninstall.setVisibility(GONE);
        itemPreventUninstall.setVisibility(View.VISIBLE);
        // The prevent-uninstall state is taken from whether the device admin is currently active,
        // and the AppLockUtils flag and the row are both synced to that value.
        boolean isSettingsLocked = MyPolicyManager.getInstance().isAdminActive(getContext());
        AppLockUtils.setPreventUninstallApp(isSettingsLocked);
        updatePreventUnInstallUi(isSettingsLocked);
        updateIntruderManagerStatus();
        itemRate.setVisibility(View.VISIBLE);
        // A fingerprint setting left on while the sensor is not ready gets switched off
        if (MyThemeAndroidUtils.myFingerPrintStatus(mainActivity) != MyFingerPrintStatus.READY_FOR_USE) {
            if (mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity)) {
                itemUseFingerPrint.setChecked(false);
                mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, false);
            }
        }
        // NOT_SUPPORT hides the row. Any other status keeps it visible and re-reads the saved
        // flag. For example, a supported but not-ready sensor with a saved true is switched to
        // false by the block above, so this line then shows the row unchecked.
        if (MyThemeAndroidUtils.myFingerPrintStatus(mainActivity) == MyFingerPrintStatus.NOT_SUPPORT) {
            itemUseFingerPrint.setVisibility(View.GONE);
        } else {
            itemUseFingerPrint.setVisibility(View.VISIBLE);
            itemUseFingerPrint.setChecked(mainActivity.getThemeModules().isEnableUseFingerPrint(mainActivity));
        }

        // The visible-pattern row only makes sense for the theme type 0 and is hidden for any
        // other type, though its checked state is still loaded.
        itemVisiblePattern.setVisibility(mainActivity.getThemeModules().getCurrentTypeTheme(mainActivity) == 0 ?
                View.VISIBLE : GONE);
        itemVisiblePattern.setChecked(mainActivity.getThemeModules().isPatternVisibleOnDrawing(mainActivity));

        // The version shown is the fixed text "1.1" inserted into the localized format string, not
        // a value read from the package.
        tvVersion.setText(TextHideUtils.format(mainActivity.getString(R.string.mgs_version_app), "1.1"));
    }

    @Override
    public void loadBannerAdds() {

    }

    /**
     * The reference is cleared only when the dialog was still showing; a dialog that was already
     * closed keeps its reference until the next replacement.
     */
    public void dismissConfirmActionDialog() {
        if (mConfirmActionDialog != null) {
            if (mConfirmActionDialog.isShowing()) {
                mConfirmActionDialog.dismiss();
                mConfirmActionDialog = null;
            }
        }
    }


    /**
     * Dispatches on the clicked view's id; ids without a case are ignored. i and uri are shared by
     * the two cases that open store pages.
     */
    public void onViewClicked(View view) {
        Intent i;
        Uri uri;

        switch (view.getId()) {

            case R.id.item_ask_locking_new_app:
                // The new value is the opposite of the row's checked state; the row is then
                // re-read from storage so it always shows what was saved, and the new-app receiver
                // check runs after the flag has changed.
                MyAppNavigationView.this.dataManager().setIsAskLockingNewApp(!itemAskLockNewApp.isChecked());
                itemAskLockNewApp.setChecked(dataManager().isAskLockingNewApp());
                AppLockUtils.checkAndRegisterReceiverNewAppInstalled(getContext());
                break;

            case R.id.item_enable_applock:
                // Both directions go through enableAppLock: enabling happens at once, disabling
                // asks for confirmation first.
                MyAppNavigationView.this.enableAppLock(!itemEnableApplock.isChecked());
                break;


            case R.id.item_auto_lock_time_out:
                new AutoLockTimeOutChooserDialogFragmentApp().show(mainActivity.getSupportFragmentManager(), "AutoLockTimeOutChooserDialogFragment");
                break;

            case R.id.item_intruder_manager:
                mainActivity.startActivityNow(MyInavderManagerActivity.class);
                break;

            case R.id.item_use_finger_print:
                // isUseFinger is the requested new state. Turning off saves false at once. Turning
                // on saves true only if the sensor is ready. Otherwise the prompt opens and the
                // row shows checked before anything is saved; Cancel unchecks it and saves false,
                // OK saves true.
                boolean isUseFinger = !itemUseFingerPrint.isChecked();
                if (!isUseFinger) {
                    mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, false);
                } else if (MyThemeAndroidUtils.myFingerPrintStatus(mainActivity) == MyFingerPrintStatus.READY_FOR_USE) {
                    mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, true);
                } else {
                    confirmOpenFingerPrintDialog();
                    itemUseFingerPrint.setChecked(isUseFinger);
                    break;
                }
                itemUseFingerPrint.setChecked(isUseFinger);
                break;

            case R.id.item_lock_incomming_call:
                // Turning the incoming-call lock on needs READ_PHONE_STATE. The save happens
                // later, in the subscribe callback, and only if permission is granted; a denial
                // shows a toast and leaves the flag off. Turning it off needs no permission and is
                // saved at once.
                boolean isEnable = MyAppNavigationView.this.dataManager().isLockIncommingCall();
                if (!isEnable) {
                    new RxPermissions((Activity) getContext())
                            .request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(granted -> {
                                if (granted) {
                                    MyAppNavigationView.this.dataManager().saveIsLockIncommingCall(!isEnable);
                                    itemLockIncomingCall.setChecked(dataManager().isLockIncommingCall());
                                } else {
                                    CommonUtils.showToast(getContext(), R.string.msg_alert_not_grant_permissions);
                                }
                            }, Throwable::printStackTrace);
                } else {
                    MyAppNavigationView.this.dataManager().saveIsLockIncommingCall(!isEnable);
                    itemLockIncomingCall.setChecked(dataManager().isLockIncommingCall());
                }
                break;
            case R.id.item_intruder_selfie:
                // Turning intruder selfie on requests storage and camera together; RxPermissions
                // reports granted only when every requested permission is granted. Errors in the
                // stream are printed, and the row stays unchanged.
                boolean newStatus = !itemIntruderSelfie.isChecked();
                if (newStatus) {
                    new RxPermissions((Activity) getContext())
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .subscribe(granted -> {
                                if (granted) {
                                    PreferencesThemeHelperLock.getInstance(getContext())
                                            .saveBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", newStatus);
                                    itemIntruderSelfie.setChecked(newStatus);
                                    updateIntruderManagerStatus();
                                    // The count chooser opens 250 ms after the grant. It is
                                    // reached through the static latestInstance, and any failure to show
                                    // it is printed and dropped so the toggle itself still
                                    // succeeds.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                new AppIntruderCountChooserDialogFragment().show(latestInstance.mainActivity.getSupportFragmentManager(), "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 250);
                                } else {
                                    CommonUtils.showToast(getContext(), R.string.msg_alert_not_grant_permissions);
                                }
                            }, Throwable::printStackTrace);
                } else {
                    // Turning the feature off needs no permission; the flag is saved, and
                    // updateIntruderManagerStatus also hides the intruder manager row.
                    PreferencesThemeHelperLock.getInstance(getContext())
                            .saveBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", newStatus);
                    itemIntruderSelfie.setChecked(newStatus);
                    updateIntruderManagerStatus();
                }

                break;
            case R.id.item_share:
                // Shares a plain-text message with the app name as subject and a store link built
                // from this package name; the chooser is started as a new task through AppUtils.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, latestInstance.getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "\n" + latestInstance.getResources().getString(R.string.msg_share_app) + "\n\n" +
                        "https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName() + "\n\n");
                AppUtils.startActivityNewTask(Intent.createChooser(intent, latestInstance.getResources().getString(R.string.title_choose_one)));
                break;

            case R.id.item_more_app:
                // Opens the developer's listing page in whatever app handles the web link, started
                // as a new task.
                i = new Intent(Intent.ACTION_VIEW);
                uri = Uri.parse("https://play.google.com/store/apps/developer?id=SecurityApp");
                i.setData(uri);
                AppUtils.startActivityNewTask(i);
                break;
            case R.id.item_private_photo:
                mainActivity.startActivityNow(MyHiddenPhotoActivity.class);
                break;
            case R.id.item_private_video:
                mainActivity.startActivityNow(PrivateVideomActivityLock.class);
                break;
            case R.id.item_hide_myself:
                // When the icon is already hidden, one tap shows it again with no confirmation.
                // Hiding needs at least one locked app, and the flag, row and launcher icon only
                // change once the guide dialog's onConfirm runs.
                if (mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
                    refreshUiItemHideMySelf(false);
                    mainActivity.getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                    LockToastUtils.show(R.string.app_icon_will_be_shown);
                    AppUtils.setLauncherIconShown(mainActivity, true);
                } else if (mainActivity.getDataManager().getAppsLocked().size() == 0) {
                    LockToastUtils.show(R.string.lock_at_least_1_app_to_enable_hide_my_self);
                } else {
                    HideMySelfGuideDialogFragmentLock hideMySelfGuideDialogFragmentLock = new HideMySelfGuideDialogFragmentLock();
                    hideMySelfGuideDialogFragmentLock.dialogListener = new AppBaseDialogFragment.DialogListener() {
                        @Override
                        public void onConfirm() {
                            refreshUiItemHideMySelf(true);
                            mainActivity.getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
                            LockToastUtils.show(R.string.app_icon_will_be_hide_in_a_few_seconds);
                            AppUtils.setLauncherIconShown(mainActivity, false);
                        }
                    };
                    hideMySelfGuideDialogFragmentLock.show(mainActivity.getSupportFragmentManager(), "");
                }
                break;

            case R.id.item_show_system_apps:
                // Flips the row, stores the new value and asks the activity to reload its app
                // list, so the list follows the setting at once.
                boolean isShow = itemShowSystemApps.isChecked();
                itemShowSystemApps.setChecked(!isShow);
                mainActivity.getDataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", !isShow);
                mainActivity.reloadListApps();
                break;

            case R.id.item_visible_pattern:
                // The row is flipped first and its new checked state is what gets saved, so the
                // row and the stored flag stay equal.
                itemVisiblePattern.setChecked(!itemVisiblePattern.isChecked());
                setVisiblePatternDrawing(itemVisiblePattern.isChecked());
                break;

            case R.id.item_prevent_uninstall:
                // If the settings app is not yet locked, the user needs app lock turned on and
                // usage access granted before being asked to confirm. Confirming locks the
                // settings app and then toggles the device admin. If the settings app is already
                // locked, the admin is toggled directly.
                if (!AppLockUtils.isSettingsAppLocked()) {
                    if (!dataManager().isAppLockEnabled()) {
                        LockToastUtils.show(R.string.please_enable_applock_for_use_this_func);
                    } else if (!ApplicationLockModules.getInstance().checkPermissions.isEnabledUseDataAccess(AppBaseApplication.mInstance)) {
                        AlertDialog.Builder adb = AppUtils.newDialogBuilder(getContext());
                        adb.setTitle(getContext().getString(R.string.title_notice));
                        adb.setMessage(getContext().getString(R.string.msg_confirm_enable_use_access_data));
                        adb.setPositiveButton(R.string.action_allow, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // This only opens the usage-access screen; the user has to tap the
                                // row again afterwards to continue the flow.
                                ViewHideUtils.startUsageAccessSettings(mainActivity);
                            }
                        });

                        adb.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                        // Not cancelable, so the dialog can only be closed with one of its two
                        // buttons.
                        adb.setCancelable(false);
                        adb.show();
                    } else {
                        AppUtils.showConfirmDialog(mainActivity, R.string.prevent_uninstall_request_lock_settings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppLockUtils.lockSettingsApp();
                                handleSettingDeviceAdmin();
                            }
                        });
                    }
                } else {
                    handleSettingDeviceAdmin();
                }

                break;
            case R.id.item_change_pass:
                // The presenter's view is this drawer, so this call ends in changePassword below,
                // which starts the change-lock-type flow.
                mSettingPresenter.getMvpView().changePassword();
                break;
            case R.id.item_getpro:
                i = new Intent(Intent.ACTION_VIEW);
                // Opens the store page of a separate package rather than this one, started as a
                // new task.
                uri = Uri.parse("https://play.google.com/store/apps/details?id=batterystatus.fingerprintlock.photohide.applockpro");
                i.setData(uri);
                AppUtils.startActivityNewTask(i);
                break;
            case R.id.item_rate:
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                // The store page is built from the running package name, so it follows whatever
                // package this build is installed as.
                Uri storeUri = Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
                rateIntent.setData(storeUri);
                AppUtils.startActivityNewTask(rateIntent);
                break;
        }
    }

    /**
     * Saves the choice in the theme module, which initView reads back through
     * isPatternVisibleOnDrawing.
     */
    private void setVisiblePatternDrawing(boolean visible) {
        mainActivity.getThemeModules().setIsPatternVisibleOnDrawing(mainActivity, visible);
    }

    /**
     * Acts as a toggle on the current admin state: an active admin is removed here, and an
     * inactive one is requested through the main activity.
     */
    public final void handleSettingDeviceAdmin() {
        if (MyPolicyManager.getInstance().isAdminActive(getContext())) {
            disableDeviceAdmin();
        } else {
            mainActivity.requestDeviceAdmin();
        }
    }

    /**
     * Removes the device admin and then clears the prevent-uninstall flag and the row, so all
     * three stay in agreement.
     */
    public void disableDeviceAdmin() {
        MyPolicyManager.getInstance().disableAdmin(getContext());
        AppLockUtils.setPreventUninstallApp(false);
        updatePreventUnInstallUi(false);
    }


    /**
     * Reruns the whole initView so that rows changed in other screens, such as the fingerprint
     * setting or device admin, are refreshed.
     */
    public void onActivityResume() {
        initView();
    }

    @Override
    public void changePassword() {
        mainActivity.startChangeTypeLock();
    }


    @Override
    public void changeSecurityMail() {
        // The current restore email from the theme module is passed to the dialog in its arguments
        // under the key "CUR_EMAILS".
        String curEmails = mainActivity.getThemeModules().getRestoreEmail(mainActivity);

        MyChangeAppSecurityMailDialog fragment = new MyChangeAppSecurityMailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("CUR_EMAILS", curEmails);
        fragment.setArguments(bundle);
        ViewHideUtils.showDialogFragment(mainActivity, fragment, "ChangeSecurityMailDialog");
    }

    @Override
    public void enableAppLock(boolean enable) {
        if (mConfirmActionDialog != null && mConfirmActionDialog.isShowing()) {
            mConfirmActionDialog.dismiss();
            mConfirmActionDialog = null;
        }
        itemEnableApplock.setChecked(enable);
        String msg = mainActivity.getString(R.string.msg_disable_app_lock_2);
        if (enable) {
            mDataManager.mPrefs.saveBoolean("ENABLE_APP_LOCK", enable);
            AppCheckServicesLock.start(mainActivity);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mainActivity.reloadData();
                }
            }, 200);
        } else {
            // When the launcher icon is hidden, the warning adds a line saying that disabling will
            // also bring the icon back, which the Disable button below does.
            if (mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
                msg += "\n" + mainActivity.getString(R.string.confirm_disable_applock_hide_myself);
            }
            AlertDialog.Builder adb = new AlertDialog.Builder(mainActivity);
            adb.setTitle(mainActivity.getString(R.string.title_warning));
            adb.setMessage(msg);
            // Disable does the full teardown in this order: the presenter stores the disabled
            // state, the service is sent its stop action through startForegroundService, the
            // device admin is removed, the icon is restored if it was hidden, and the data is
            // reloaded.
            adb.setNegativeButton(mainActivity.getString(R.string.action_disable), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    mSettingPresenter.setEnableAppLock(false);
                    itemEnableApplock.setChecked(false);
                    Intent intent = new Intent(mainActivity, AppCheckServicesLock.class);
                    intent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    ContextCompat.startForegroundService(mainActivity, intent);
                    disableDeviceAdmin();
                    if (mainActivity.getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false)) {
                        refreshUiItemHideMySelf(false);
                        mainActivity.getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                        LockToastUtils.show(R.string.app_icon_will_be_shown);
                        AppUtils.setLauncherIconShown(mainActivity, true);
                    }
                    mainActivity.reloadData();
                }
            });
            // Keep it only rechecks the row; nothing is saved, because the enabled state in
            // storage never changed.
            adb.setPositiveButton(mainActivity.getString(R.string.action_keep_it), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    itemEnableApplock.setChecked(true);
                }
            });
            // Cannot be dismissed by back or outside taps, so the row cannot be left unchecked
            // while app lock is still enabled.
            adb.setCancelable(false);
            mConfirmActionDialog = adb.show();
        }
    }

    /**
     * Replaces any tracked dialog with a prompt to enrol a fingerprint. OK saves true before
     * opening the security settings; if the sensor is still not ready when the drawer is rebuilt,
     * initView switches the setting off again.
     */
    public void confirmOpenFingerPrintDialog() {
        dismissConfirmActionDialog();
        AlertDialog.Builder adb = new AlertDialog.Builder(mainActivity);
        adb.setTitle(mainActivity.getString(R.string.action_use_finger_print));
        adb.setMessage(mainActivity.getString(R.string.msg_at_least_one_fingerprint));
        adb.setPositiveButton(mainActivity.getString(R.string.action_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, true);
                CommonUtils.openSecuritySettings(mainActivity);
            }
        });
        adb.setNegativeButton(mainActivity.getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                itemUseFingerPrint.setChecked(false);
                // Cancel reverts the optimistic checkmark set in onViewClicked and stores false,
                // so the row and the theme module agree.
                mainActivity.getThemeModules().saveIsUseFingerPrint(mainActivity, false);
            }
        });
        adb.setCancelable(false);
        mConfirmActionDialog = adb.show();
    }

    /**
     * Sets the check state; false also hides the row, while true leaves its visibility as it is.
     */
    public void refreshUiItemHideMySelf(boolean visible) {
        itemHideMyself.setChecked(visible);
        if (!visible) itemHideMyself.setVisibility(View.GONE);
    }

    /**
     * Fetched from the modules singleton on each call, unlike mDataManager, which is cached when
     * initView runs.
     */
    public final MyDataManager dataManager() {
        return ApplicationLockModules.getInstance().dataManager;
    }

    public void changeMailSuccess(String mail) {
        // The context comes from the presenter's view, which is this drawer, and the email is
        // saved through the presenter's settings helper before the success toast.
        mSettingPresenter.mSettingsHelper.saveSecurityEmail(mSettingPresenter.mvpView.getContext(), mail);
        AppLockUtils.showToast(mainActivity, mainActivity.getString(R.string.msg_success));
    }

    public final void updateIntruderManagerStatus() {
        // Read from the theme preferences with a default of false; the intruder manager row is
        // shown only while selfie capture is on.
        boolean isEnable = PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme.getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false);
        DebugLog.loge("isEnable: " + isEnable);
        itemIntruderSelfie.setChecked(isEnable);
        if (isEnable) {
            itemIntruderManager.setVisibility(View.VISIBLE);
        } else {
            itemIntruderManager.setVisibility(GONE);
        }
    }


    /**
     * Keeps prevent-uninstall tied to the settings-app lock: if that lock is gone while the device
     * admin is still active, the admin is removed and the row is cleared.
     */
    public void refreshPreventUnInstallApps() {
        if (!AppLockUtils.isSettingsAppLocked()) {
            if (MyPolicyManager.getInstance().isAdminActive(getContext())) {
                disableDeviceAdmin();
            }
        }
    }

    /**
     * Only sets the checkmark; it does not touch the device admin or the stored flag.
     */
    public void updatePreventUnInstallUi(boolean enable) {
        itemPreventUninstall.setChecked(enable);
    }

    /**
     * Shared consumer for RxJava error callbacks that logs the throwable's message; it casts its
     * argument, so anything other than a Throwable throws ClassCastException.
     */
    public static final class StreamErrorLogger implements Consumer {
        public static final StreamErrorLogger INSTANCE = new StreamErrorLogger();

        @Override // io.reactivex.functions.Consumer
        public final void accept(Object obj) {
            DebugLog.loge(((Throwable) obj).getMessage());
        }
    }

    /**
     * Works exactly like StreamErrorLogger: it casts its argument to Throwable and logs the
     * message.
     */
    public static final class ErrorMessageLogger implements Consumer {
        public static final ErrorMessageLogger INSTANCE = new ErrorMessageLogger();

        @Override // io.reactivex.functions.Consumer
        public final void accept(Object obj) {
            DebugLog.loge(((Throwable) obj).getMessage());
        }
    }

    /**
     * Shared stateless listener that only cancels the dialog whose button was pressed.
     */
    public static final class CancelDialogClick implements DialogInterface.OnClickListener {
        public static final CancelDialogClick INSTANCE = new CancelDialogClick();

        @Override // android.content.DialogInterface.OnClickListener
        public final void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    }
}
