/*
 * Builds the settings screen: it binds views with ButterKnife, links itself to a
 * LockSettingsPresenterApp as that presenter's view, and connects each switch to a stored
 * preference. The row click handler and the switch listeners share the same switches, so toggling
 * a row often runs that switch's listener. onResume reloads every switch from storage and turns
 * fingerprint use off when the device is not ready for it. Hiding or showing the launcher icon
 * takes two steps: another activity is opened with request code 14121 or 14122, and only a
 * RESULT_OK in onActivityResult changes the stored flag and the icon.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.AppBasePresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.model.LockSettingsHelperApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.presenter.LockSettingsPresenterApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.applocksettings.view.AppSettingsMvpView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyChangeAppSecurityMailDialog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.ThemeLockStoreActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.ConfirmAllLock2ndPassActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.LockToastUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.ViewHideUtils;
import com.zenleno.lock.themes.utils.MyFingerPrintStatus;
import com.zenleno.lock.themes.utils.MyThemeAndroidUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;

/**
 * Acts both as the toolbar click listener and as the settings view that the presenter calls back
 * into.
 */
public class SettingsmActivity extends BaseActivityApp
        implements AppViewToolBar.ItfToolbarClickListener,
        AppSettingsMvpView {

    @BindView(R.id.tv_version)
    public TextView tvCurrVersion;
    @BindView(R.id.switch_enable)
    public SwitchCompat switchEnableAppLocked;

    @BindView(R.id.btn_gift)
    public Button btnGift;

    @BindView(R.id.rlt_gift)
    public View rltGiftAction;

    @BindView(R.id.activity_settings)
    public View viewRoot;
    @BindView(R.id.switch_hide_applock)
    public SwitchCompat switchHideAppLocked;
    @BindView(R.id.tv_current_secu_mail)
    public TextView tvCurSecuMails;
    @BindView(R.id.switch_visible_pattern)
    public SwitchCompat switchVisiblePattern;
    @BindView(R.id.rlt_fingerprint)
    public RelativeLayout rltFingerprint;
    @BindView(R.id.switch_use_finger_print)
    public SwitchCompat switchFingerPrint;
    public AppViewToolBar mToolbar;

    public LockSettingsPresenterApp mSettingPresenter;
    public LockSettingsHelperApp mSettingHelper;
    public MyDataManager mDataManager;

    @BindView(R.id.divider_7)
    public View divGift;
    @BindView(R.id.img_gift)
    public ImageView imgGift;

    public CountDownTimer mCountdownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The presenter gets this activity as its view by hand, so each later getMvpView() call in
        // the listeners routes back into this class.
        mSettingPresenter = new LockSettingsPresenterApp();
        mSettingPresenter.mvpView = this;
        mSettingHelper = new LockSettingsHelperApp(this);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        // Must run after setContentView and before any bound field is used; the toolbar on the
        // next lines already needs viewRoot.
        ButterKnife.bind(this);
        mDataManager = ApplicationLockModules.getInstance().dataManager;
        mToolbar = new AppViewToolBar(this, viewRoot);
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.title_settings));
        mToolbar.imgRight.setVisibility(View.INVISIBLE);

        tvCurrVersion.setText(TextHideUtils.format(getString(R.string.mgs_version_app), "1.1"));
        rltGiftAction.setVisibility(View.GONE);
        // Each switch gets its stored state before its listener is attached, so this first
        // setChecked does not fire a listener.
        switchEnableAppLocked.setChecked(mDataManager.isAppLockEnabled());
        switchEnableAppLocked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Goes through enableAppLock, so turning the switch off asks for confirmation
                // before anything is saved.
                mSettingPresenter.getMvpView().enableAppLock(isChecked);
            }
        });

        switchVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
        switchVisiblePattern.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getThemeModules().setIsPatternVisibleOnDrawing(SettingsmActivity.this, isChecked);
            }
        });


        // Devices reporting NOT_SUPPORT never see the fingerprint row, and its switch listener is
        // never attached.
        if (MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.NOT_SUPPORT) {
            rltFingerprint.setVisibility(View.GONE);
        } else {

            rltFingerprint.setVisibility(View.VISIBLE);
            switchFingerPrint.setChecked(getThemeModules().isEnableUseFingerPrint(this));

            switchFingerPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Turning the switch off saves false at once. Turning it on saves true only
                    // when the status is READY_FOR_USE. In any other state it opens the
                    // confirmation dialog and saves nothing yet.
                    if (!isChecked) {
                        getThemeModules().saveIsUseFingerPrint(SettingsmActivity.this, false);
                    } else if (MyThemeAndroidUtils.myFingerPrintStatus(SettingsmActivity.this) != MyFingerPrintStatus.READY_FOR_USE) {
                        confirmOpenFingerPrintDialog();
                    } else {
                        getThemeModules().saveIsUseFingerPrint(SettingsmActivity.this, true);
                    }
                }
            });

        }

        // The switch shows the same stored flag that the hide-icon row and onActivityResult read
        // and write.
        switchHideAppLocked.setChecked(getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
        switchHideAppLocked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getDataManager().mPrefs.saveBoolean("HIDE_APP_ALREADY_LOCKED", isChecked);
            }
        });

        ViewHideUtils.setVisibility(View.VISIBLE, btnGift, divGift, imgGift);

        // load banner ads when the helper has a presenter and ads are enabled
        LockSettingsHelperApp settingsHelper = mSettingPresenter.mSettingsHelper;
        AppBasePresenter presenter = settingsHelper.mPresenter;
        // Banner loading needs the helper to hold a presenter and the network to be connected. It
        // is sent to that presenter's view, and loadBannerAdds in this class does nothing.
        if (presenter != null && AppUtils.isNetworkConnected(settingsHelper.mContext)) {
            ((AppSettingsMvpView) presenter.mvpView).loadBannerAdds();
        }
    }

    @Override
    public void loadBannerAdds() {

    }

    /**
     * Shown when the user turns fingerprint on while the status is not READY_FOR_USE. OK saves
     * true and opens security settings. Cancel turns the switch and the saved flag back to false.
     */
    public void confirmOpenFingerPrintDialog() {
        dismissDieByOtherAppDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.action_use_finger_print));
        builder.setMessage(getString(R.string.msg_at_least_one_fingerprint));

        builder.setPositiveButton(getString(R.string.action_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // True is saved before leaving for security settings. If no fingerprint is usable
                // when the user returns, onResume clears it again.
                getThemeModules().saveIsUseFingerPrint(SettingsmActivity.this, true);
                CommonUtils.openSecuritySettings(SettingsmActivity.this);
            }
        });

        builder.setNegativeButton(getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Unchecking fires the switch listener with false, so the UI and the stored flag
                // agree.
                switchFingerPrint.setChecked(false);
                getThemeModules().saveIsUseFingerPrint(SettingsmActivity.this, false);
            }
        });

        // The user must press a button. Otherwise back could close the dialog with the switch
        // checked while nothing had been saved.
        builder.setCancelable(false);
        alertDialog = builder.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the references the toolbar and presenter hold to this activity, so neither calls
        // back into a destroyed screen.
        mToolbar.mListener = null;

        // Cancelled and cleared only when one exists.
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }
        // After this, getMvpView() callbacks from the presenter no longer reach this activity.
        mSettingPresenter.mvpView = null;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Flips the switch, then passes its new state to enableAppLock.
            case R.id.btn_enable_app_lock:
                switchEnableAppLocked.setChecked(!switchEnableAppLocked.isChecked());
                mSettingPresenter.getMvpView().enableAppLock(switchEnableAppLocked.isChecked());
                break;
            case R.id.btn_change_password:
                mSettingPresenter.getMvpView().changePassword();
                break;
            case R.id.btn_change_security_mail:
                mSettingPresenter.mvpView.changeSecurityMail();
                break;
            case R.id.btn_rate_app:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Builds a Play Store details link from this app's package name. If no activity
                // can handle the VIEW intent, the exception is caught and logged.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
                break;
            case R.id.btn_share_app:
                break;
            case R.id.btn_use_fingerprint:
                // Only flips the switch. Its listener then decides between saving the value and
                // showing the fingerprint dialog.
                switchFingerPrint.setChecked(!switchFingerPrint.isChecked());
                break;
            case R.id.btn_visible_pattern:
                switchVisiblePattern.setChecked(!switchVisiblePattern.isChecked());
                getThemeModules().setIsPatternVisibleOnDrawing(this, switchVisiblePattern.isChecked());
                break;
            case R.id.btn_hide_applock:

                // The stored hidden flag picks the direction. A hidden icon leads to the secondary
                // password check with code 14122. A visible icon leads to the secondary password
                // setup with code 14121.
                boolean isAppHide = getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false);

                if (isAppHide) {

                    // confirm the secondary password before showing the icon again
                    startActivityForResult(new Intent(this, ConfirmAllLock2ndPassActivity.class), 14122);

                } else {
                    // Hiding is refused with a toast while the locked-app list is empty. At least
                    // one locked app is needed before the setup dialog is offered.
                    if (getDataManager().getAppsLocked().size() == 0) {

                        LockToastUtils.show(R.string.lock_at_least_1_app_to_enable_hide_my_self);

                    } else {

                        // ask to set up a secondary password before hiding the icon
                        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(SettingsmActivity.this, ThemeLockStoreActivity.class);
                                // This extra opens the theme store activity in secondary-password
                                // setup mode. Its RESULT_OK comes back under 14121.
                                intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
                                startActivityForResult(intent, 14121);
                            }
                        };

                        // Only OK starts the setup activity; otherwise nothing changes.
                        AppUtils.showConfirmDialog(this,
                                R.string.plz_setup_secondary_password,
                                okListener);

                    }
                }
                break;
            case R.id.btn_more_apps:
                moreApp();
                break;
            case R.id.btn_gift:

                break;
        }
    }

    /**
     * Opens the link in the moreapp string resource. If nothing handles it, the exception is
     * logged and nothing else happens.
     */
    public void moreApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.moreapp))));
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        }
    }

    /**
     * Enabling is applied through the presenter at once. Disabling first asks for confirmation. If
     * the user keeps it, the switch is checked again, which fires its listener and calls this
     * method with true.
     */
    @Override
    public void enableAppLock(boolean enable) {
        // Runs before any new dialog is built; a dialog that is shown is stored in the inherited
        // alertDialog field.
        dismissDieByOtherAppDialog();
        if (enable) {
            mSettingPresenter.setEnableAppLock(true);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.title_warning));
            builder.setMessage(getString(R.string.msg_disable_app_lock_2));

            builder.setNegativeButton(getString(R.string.action_disable), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    mSettingPresenter.setEnableAppLock(false);
                }
            });

            builder.setPositiveButton(getString(R.string.action_keep_it), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    switchEnableAppLocked.setChecked(true);
                }
            });

            // Not cancelable, so the switch cannot stay unchecked while the lock is still enabled.
            builder.setCancelable(false);
            alertDialog = builder.show();
        }
    }

    @Override
    public void changeSecurityMail() {

        // The current restore email goes to the dialog under the CUR_EMAILS argument. The listener
        // saves the new address through the settings helper, shows a success toast and updates the
        // label.
        String currMail = getThemeModules().getRestoreEmail(this);

        MyChangeAppSecurityMailDialog dialog = new MyChangeAppSecurityMailDialog();

        Bundle bundle = new Bundle();
        bundle.putString("CUR_EMAILS", currMail);
        dialog.setArguments(bundle);
        dialog.mListener = new MyChangeAppSecurityMailDialog.ChangeSecurityMailListener() {
            @Override
            public void changeMail(String email) {
                mSettingPresenter.mSettingsHelper.saveSecurityEmail(mSettingPresenter.mvpView.getContext(), email);
                AppLockUtils.showToast(SettingsmActivity.this, getString(R.string.msg_success));
                tvCurSecuMails.setText(email);
            }
        };
        ViewHideUtils.showDialogFragment(this, dialog, "ChangeSecurityMailDialog");
    }

    @Override
    public void changePassword() {

        // Changing the password opens the theme store activity with no extras, unlike the
        // secondary-password setup flow.
        startActivityNow(ThemeLockStoreActivity.class);

    }


    @Override
    public void onClickImgLeft() {
        // The toolbar's left image works as the back button; the right image is hidden in
        // onCreate.
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The email label is hidden when no restore email is stored and shown with the address
        // otherwise.
        String currMail = getThemeModules().getRestoreEmail(this);
        tvCurSecuMails.setVisibility(TextHideUtils.isEmpty(currMail) ? View.GONE : View.VISIBLE);
        tvCurSecuMails.setText(currMail);

        // This settles the outcome of the fingerprint dialog. For example, if the user pressed OK,
        // opened security settings and enrolled no fingerprint, the status is still not
        // READY_FOR_USE on return, so both the switch and the saved flag go back to false.
        if (MyThemeAndroidUtils.myFingerPrintStatus(SettingsmActivity.this) != MyFingerPrintStatus.READY_FOR_USE
                && getThemeModules().isEnableUseFingerPrint(this)) {

            switchFingerPrint.setChecked(false);
            getThemeModules().saveIsUseFingerPrint(SettingsmActivity.this, false);
        }


        // The switches are reloaded because other screens can change these values. A switch's
        // listener fires here only when the stored value differs from what it shows.
        switchEnableAppLocked.setChecked(mDataManager.isAppLockEnabled());
        switchVisiblePattern.setChecked(getThemeModules().isPatternVisibleOnDrawing(this));
        switchHideAppLocked.setChecked(getDataManager().mPrefs.prefs.getBoolean("KEY_APP_ICON_IS_HIDED", false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as backing out of either password screen, leaves
        // the flag, the switch and the icon as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 14121 comes from the secondary password setup. Success saves the hidden
                // flag, warns that the icon disappears shortly and hides the launcher icon.
                case 14121:
                    // secondary password set up: hide the app icon
                    switchHideAppLocked.setChecked(true);
                    getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
                    LockToastUtils.show(R.string.app_icon_will_be_hide_in_a_few_seconds);
                    AppUtils.setLauncherIconShown(this, false);
                    break;
                // Code 14122 comes from the secondary password check. Success clears the hidden
                // flag and shows the launcher icon again.
                case 14122:
                    // secondary password confirmed: show the app icon
                    switchHideAppLocked.setChecked(false);
                    getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                    LockToastUtils.show(R.string.app_icon_will_be_shown);
                    AppUtils.setLauncherIconShown(this, true);
                    break;
            }
        }
    }


}
