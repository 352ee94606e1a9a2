/*
 * Settings screen for the app lock. On every resume it reloads each stored preference into the
 * switch rows and hides the rows that do not apply. Click handlers bound by ButterKnife flip a row
 * and write the new value back through the data manager or theme modules, sometimes after a
 * confirming AlertDialog. The fingerprint, prevent-uninstall and disable-lock flows can send the
 * user to system settings or a device-admin request, and onActivityResult plus the next onResume
 * bring the switches back in line with what actually changed. The shared alertDialog field holds
 * the latest dialog opened by the fingerprint or disable-lock paths.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.checkpreventuninstall.MyPolicyManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AutoLockTimeOutChooserDialogFragmentApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.navigationdrawer.AppNavigationItem;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.invader.MyInavderManagerActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.ThemeLockStoreActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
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

/**
 * Every row field below stays null until ButterKnife.bind runs in onCreate, so no handler or
 * onResume code may touch them earlier.
 */
@SuppressLint("NonConstantResourceId")
public class MyAppSettingsActivity extends BaseActivityApp {

    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;

    @BindView(R.id.tv_version)
    public TextView tvVersion;

    /**
     * Switch rows whose checked state mirrors a stored preference; onResume rewrites them on each
     * return to the screen, so values changed elsewhere show up here.
     */
    @BindView(R.id.item_enable_applock)
    public AppNavigationItem itemEnableApplock;
    @BindView(R.id.item_show_system_apps)
    public AppNavigationItem itemShowSystemApps;
    @BindView(R.id.item_ask_locking_new_app)
    public AppNavigationItem itemAskLockNewApp;
    @BindView(R.id.item_visible_pattern)
    public AppNavigationItem itemVisiblePattern;

    @BindView(R.id.item_lock_incomming_call)
    public AppNavigationItem itemLockIncomingCall;
    @BindView(R.id.item_use_finger_print)
    public AppNavigationItem itemUseFingerPrint;

    @BindView(R.id.item_hide_myself)
    public AppNavigationItem itemHideMyself;

    @BindView(R.id.item_prevent_uninstall)
    public AppNavigationItem itemPreventUninstall;

    @BindView(R.id.item_rate)
    public AppNavigationItem itemRate;

    @BindView(R.id.item_intruder_manager)
    public AppNavigationItem itemIntruderManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings);
        ButterKnife.bind(this);
        // The toolbar back arrow does the same as the system back action.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Gives the rate row its text from the rate-dialog title string.
        itemRate.setText2(getString(R.string.dialog_rate_title3));
        itemIntruderManager.setOnClickListener(v -> startActivityNow(MyInavderManagerActivity.class));

    }

    @Override
    public void onResume() {
        super.onResume();
        getThemeModules().getRestoreEmail(this);
        // Resets the show-system-apps preference to false on each resume and hides its row, so
        // that option is off whenever this screen is visible.
        getDataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", false);
        itemShowSystemApps.setVisibility(View.GONE);
        // Each switch is refreshed from storage rather than kept from the previous visit.
        itemEnableApplock.setChecked(getDataManager().isAppLockEnabled());
        itemAskLockNewApp.setChecked(getDataManager().isAskLockingNewApp());
        itemUseFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));
        itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());

        // These rows are hidden on every resume, whatever their stored values.
        itemHideMyself.setVisibility(View.GONE);
        itemPreventUninstall.setVisibility(View.GONE);
        itemLockIncomingCall.setVisibility(View.GONE);
        // Reads the selfie-capture flag straight from the theme preferences; it counts as false
        // when it was never written.
        boolean isEnable = PreferencesThemeHelperLock.getInstance(getContext()).prefsTheme
                .getBoolean("ENABLE_CAPTURE_SELFIE_ON_INCORRECT_PASSWORD", false);
        DebugLog.loge("isEnable: " + isEnable);
        if (isEnable) {
            itemIntruderManager.setVisibility(View.VISIBLE);
        } else {
            itemIntruderManager.setVisibility(View.GONE);
        }
        itemPreventUninstall.setVisibility(View.GONE);
        // Device-admin status decides prevent-uninstall: both the stored flag and the switch are
        // overwritten with it, so an admin turned off from system settings is reflected here.
        boolean isAdminActive = MyPolicyManager
                .getInstance()
                .isAdminActive(getContext());
        AppLockUtils.setPreventUninstallApp(isAdminActive);
        updatePreventUnInstallUi(isAdminActive);
        MyFingerPrintStatus fingerPrintStatus = MyThemeAndroidUtils.myFingerPrintStatus(this);
        boolean isReadyForFingerPrint = fingerPrintStatus == MyFingerPrintStatus.READY_FOR_USE;

        // If fingerprint use was saved as on but the status is not READY_FOR_USE, for instance
        // after returning from the security settings opened by confirmOpenFingerPrintDialog, the
        // saved preference and the switch are turned off.
        if (!isReadyForFingerPrint && getThemeModules().isEnableUseFingerPrint(this)) {
            itemUseFingerPrint.setChecked(false);
            getThemeModules().saveIsUseFingerPrint(this, false);
        }


        // Queries the status a second time. On unsupported devices the row is hidden; otherwise it
        // is re-synced with the value that may have been cleared just above.
        if (MyThemeAndroidUtils.myFingerPrintStatus(this) ==
                MyFingerPrintStatus.NOT_SUPPORT) {
            itemUseFingerPrint.setVisibility(View.GONE);
        } else {
            itemUseFingerPrint.setVisibility(View.VISIBLE);
            itemUseFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));
        }
        // The visible-pattern row applies only when the current theme type is 0; for any other
        // type it is hidden, though its checked state is still loaded.
        itemVisiblePattern.setVisibility(
                getThemeModules()
                        .getCurrentTypeTheme(this) == 0
                        ? View.VISIBLE
                        : View.GONE
        );
        itemVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
        // The version shown is the fixed string 1.8 inserted into the version message format.
        tvVersion.setText(TextHideUtils.format(getString(R.string.mgs_version_app), "1.8"));
        loadBannerAds();
    }

    public void loadBannerAds() {
    }

    /**
     * Explains that a fingerprint must be set up. OK saves fingerprint use as on before opening
     * security settings, and onResume clears it again if the status is still not ready on return.
     * Cancel unchecks the row and saves off. setCancelable(false) means one of the two buttons
     * must be pressed.
     */
    public void confirmOpenFingerPrintDialog() {
        dismissDieByOtherAppDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setTitle(getString(R.string.action_use_finger_print))
                .setMessage(getString(R.string.msg_at_least_one_fingerprint))
                .setPositiveButton(getString(R.string.action_ok), (dialog, which) -> {
                    dialog.cancel();
                    getThemeModules().saveIsUseFingerPrint(this, true);
                    CommonUtils.openSecuritySettings(this);
                })
                .setNegativeButton(getString(R.string.action_cancel), (dialog, which) -> {
                    dialog.cancel();
                    itemUseFingerPrint.setChecked(false);
                    getThemeModules().saveIsUseFingerPrint(this, false);
                })
                .setCancelable(false);
        // Kept in the shared alertDialog field so enableAppLock can dismiss it if it is still
        // showing.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Turning on saves ENABLE_APP_LOCK at once. Turning off only unchecks the switch and asks
     * first, and nothing is saved until Disable is pressed. Any dialog already held in alertDialog
     * is dismissed first so two dialogs never stack.
     */
    public void enableAppLock(boolean isOn) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        itemEnableApplock.setChecked(isOn);
        String msg = getString(R.string.msg_disable_app_lock_2);
        if (isOn) {
            getDataManager().mPrefs.saveBoolean("ENABLE_APP_LOCK", isOn);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder
                    .setTitle(getString(R.string.title_warning))
                    .setMessage(msg)
                    .setNegativeButton(getString(R.string.action_disable), (dialog, which) -> {
                        dialog.cancel();
                        getDataManager().setAppLockEnable(false);
                        itemEnableApplock.setChecked(false);
                        MyPolicyManager.getInstance().disableAdmin(getContext());
                        AppLockUtils.setPreventUninstallApp(false);
                        updatePreventUnInstallUi(false);
                    })
                    .setPositiveButton(getString(R.string.action_keep_it), (dialog, which) -> {
                        dialog.cancel();
                        // Keep it restores the check that enableAppLock cleared before the dialog
                        // appeared.
                        itemEnableApplock.setChecked(true);
                    })
                    .setCancelable(false);
            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Turning the option on needs READ_PHONE_STATE: the saved flag flips only after the grant
     * arrives asynchronously, and a denial leaves it off and shows a toast. Turning it off needs
     * no permission.
     */
    @SuppressLint("CheckResult")
    @OnClick(R.id.item_lock_incomming_call)
    public void lockInCommingCall() {
        boolean isLockIncommingCall = getDataManager().isLockIncommingCall();
        if (!isLockIncommingCall) {
            RxPermissions rxPermissions = new RxPermissions((Activity) getContext());
            rxPermissions
                    .request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(result -> {
                        if (result) {
                            // isLockIncommingCall was captured before the request, so this stores
                            // true; the switch is then read back from storage.
                            getDataManager().saveIsLockIncommingCall(!isLockIncommingCall);
                            itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());
                        } else {
                            CommonUtils.showToast(getContext(), R.string.msg_alert_not_grant_permissions);
                        }
                    }, Throwable::printStackTrace);

        } else {
            getDataManager().saveIsLockIncommingCall(!isLockIncommingCall);
            itemLockIncomingCall.setChecked(getDataManager().isLockIncommingCall());
        }

    }

    /**
     * Opens the theme store for a result with request code 173; onActivityResult restarts the lock
     * service for that code whatever the result code is.
     */
    @OnClick(R.id.item_change_pass)
    public void changePassword() {
        Intent intent = new Intent(this, ThemeLockStoreActivity.class);
        startActivityForResult(intent, 173);
    }

    @OnClick(R.id.item_auto_lock_time_out)
    public void handleSetAutoLockTimeOut() {
        AutoLockTimeOutChooserDialogFragmentApp dialogFragment = new AutoLockTimeOutChooserDialogFragmentApp();
        dialogFragment.show(getSupportFragmentManager(), "AutoLockTimeOutChooserDialogFragment");
    }

    @OnClick(R.id.item_rate)
    public void rateApp() {
    }

    /**
     * isCliked is the state the user asks for, the inverse of the current check. Turning on with a
     * ready fingerprint just saves true. Turning on when not ready shows the confirm dialog and
     * leaves the row checked, but saves false until OK is pressed there. Turning off always saves
     * false.
     */
    @OnClick(R.id.item_use_finger_print)
    public void handleClickFinger() {
        boolean isCliked = !itemUseFingerPrint.isChecked();
        if (isCliked) {
            MyFingerPrintStatus fingerPrintStatus = MyThemeAndroidUtils.myFingerPrintStatus(this);
            boolean isReadyForFingerPrint = fingerPrintStatus == MyFingerPrintStatus.READY_FOR_USE;
            if (isReadyForFingerPrint) {
                getThemeModules().saveIsUseFingerPrint(this, true);
            } else {
                confirmOpenFingerPrintDialog();
                itemUseFingerPrint.setChecked(isCliked);
                getThemeModules().saveIsUseFingerPrint(this, false);
                return;
            }
        } else
            getThemeModules().saveIsUseFingerPrint(this, false);

        itemUseFingerPrint.setChecked(isCliked);

    }

    /**
     * Three cases. If the Settings app is already locked, it goes straight to toggling device
     * admin. If the app lock is disabled, it only shows a toast. Otherwise it needs usage-access
     * permission first, and once that is granted it asks to lock Settings and then requests admin.
     */
    @OnClick(R.id.item_prevent_uninstall)
    public void handleClickPreventUninstall() {
        boolean isSettingsLock = AppLockUtils.isSettingsAppLocked();
        // when settings app are locked
        if (isSettingsLock) {
            handleSettingDeviceAdmin();
        } else {
            boolean isAppLockEnable = getDataManager().isAppLockEnabled();
            if (!isAppLockEnable) {
                LockToastUtils.show(R.string.please_enable_applock_for_use_this_func);
            } else {
                boolean isCanUseDataAccess = ApplicationLockModules.getInstance()
                        .checkPermissions
                        .isEnabledUseDataAccess(AppBaseApplication.mInstance);
                if (!isCanUseDataAccess) {
                    AlertDialog.Builder builder = AppUtils.newDialogBuilder(getContext());
                    builder.setTitle(getContext().getString(R.string.title_notice))
                            .setMessage(getContext().getString(R.string.msg_confirm_enable_use_access_data))
                            .setPositiveButton(
                                    R.string.action_allow,
                                    (dialog, which) -> {
                                        dialog.cancel();
                                        // Sends the user to usage-access settings; they must tap
                                        // the row again after returning, since nothing here
                                        // resumes the flow.
                                        ViewHideUtils.startUsageAccessSettings(this);
                                    }
                            )
                            .setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.cancel())
                            .setCancelable(false)
                            .show();
                } else {
                    AppUtils.showConfirmDialog(
                            this,
                            R.string.prevent_uninstall_request_lock_settings,
                            (dialog, which) -> {
                                // Settings is locked before admin is requested, so later taps take
                                // the first branch.
                                AppLockUtils.lockSettingsApp();
                                handleSettingDeviceAdmin();
                            }
                    );
                }
            }
        }

    }

    /**
     * Toggles device admin. An active admin is disabled and prevent-uninstall cleared at once. An
     * inactive one is requested, and the switch changes only when onActivityResult sees request
     * code 100 with RESULT_OK.
     */
    public final void handleSettingDeviceAdmin() {
        boolean isAdminActive = MyPolicyManager
                .getInstance()
                .isAdminActive(getContext());

        if (isAdminActive) {
            MyPolicyManager.getInstance().disableAdmin(getContext());
            AppLockUtils.setPreventUninstallApp(false);
            updatePreventUnInstallUi(false);
        } else {
            requestDeviceAdmin();
        }

    }

    @OnClick(R.id.item_share)
    public void shareApp() {
        // isFastDoubleClick filters out a quick second tap so the chooser does not open twice.
        if (!ViewHideUtils.isFastDoubleClick()) {
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                String shareMessage = "\n" + getString(R.string.msg_share_app) + "\n\n";
                shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.example.securelocker\n\n";
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.title_choose_one)));
            } catch (Exception e) {
            }
        }

    }

    @OnClick(R.id.item_visible_pattern)
    public void visiblePattern() {
        // Flips the row first and reads the new state back from it, so the saved value always
        // matches the visible check.
        itemVisiblePattern.setChecked(!itemVisiblePattern.isChecked());
        boolean isVisible = itemVisiblePattern.isChecked();
        getThemeModules().setIsPatternVisibleOnDrawing(this, isVisible);
    }

    @OnClick(R.id.item_show_system_apps)
    public void handleShowHideSystemApp() {
        // Stores the inverse of the current check; onResume hides this row and resets the
        // preference to false.
        boolean oldState = itemShowSystemApps.isChecked();
        itemShowSystemApps.setChecked(!oldState);
        getDataManager().mPrefs.saveBoolean("KEY_SHOW_SYSTEM_APP", !oldState);
    }


    @OnClick(R.id.item_ask_locking_new_app)
    public void handleSwitchAskingLockNewApp() {
        // Saves the inverse of the current check, then reads the stored value back into the
        // switch; the receiver check runs only after the save.
        boolean isOldData = itemAskLockNewApp.isChecked();
        getDataManager().setIsAskLockingNewApp(!isOldData);
        itemAskLockNewApp.setChecked(getDataManager().isAskLockingNewApp());
        AppLockUtils.checkAndRegisterReceiverNewAppInstalled(this);
    }


    @OnClick(R.id.item_enable_applock)
    public void handleSwitchEnableApplock() {
        // Passes the requested state; when it is off, enableAppLock decides whether it is actually
        // saved.
        boolean isOldData = itemEnableApplock.isChecked();
        enableAppLock(!isOldData);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 173 comes from changePassword: the lock service's view is reset and the
        // service is started in the foreground, and super is skipped for this code.
        if (requestCode == 173) {
            AppCheckServicesLock.resetLockView();
            ContextCompat.startForegroundService(getContext(), new Intent(getContext(), AppCheckServicesLock.class));

        } else if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            AppLockUtils.setPreventUninstallApp(true);
            itemPreventUninstall.setChecked(true);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Only changes the switch; callers save the matching flag through AppLockUtils themselves.
     */
    public void updatePreventUnInstallUi(boolean isAciveUninstall) {
        itemPreventUninstall.setChecked(isAciveUninstall);
    }


}
