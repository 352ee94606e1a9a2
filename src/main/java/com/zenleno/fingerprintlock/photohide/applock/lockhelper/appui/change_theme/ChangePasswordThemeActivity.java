package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.change_theme;

import android.os.Bundle;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.setuppassword.AppSetupPasswordFragment;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;
import com.zenleno.lock.themes.object.MyThemeSubject;

import java.util.ArrayList;

/**
 * Sets a new password (or, with EXTRA_SETUP_SECONDARY_PASSWORD, the secondary one) under the
 * theme INDEX_THEME of THEME_SUBJECT, through AppSetupPasswordFragment; RESULT_OK once saved.
 */
public class ChangePasswordThemeActivity extends BaseActivityApp {

    public AppSetupPasswordFragment mSetupPasswordFrm;
    public MyThemeSubject mThemeSubject;
    public int mThemeIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_theme);
        mThemeSubject = (MyThemeSubject) getIntent().getSerializableExtra("THEME_SUBJECT");
        mThemeIndex = getIntent().getIntExtra("INDEX_THEME", 0);
        // The setup page reads the selected theme to pick the pattern or the passcode page.
        if (mThemeSubject != null) {
            if (mThemeSubject.isThemeDefault) {
                ArrayList<AppBaseTheme> themes = AppThemeHelper.getInstance(this).getListThemes(mThemeSubject.typeTheme);
                if (mThemeIndex >= 0 && mThemeIndex < themes.size()) {
                    AppThemeHelper.getInstance(this).setSelectedTheme(this, themes.get(mThemeIndex));
                }
            } else {
                AppThemeHelper.getInstance(this).setSelectedThemeIndex(this, mThemeIndex);
                AppThemeHelper.getInstance(this).setSelectedThemeStyle(this, mThemeSubject.typeTheme);
            }
        }

        if (savedInstanceState == null) {
            mSetupPasswordFrm = new AppSetupPasswordFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fr_setup_password, mSetupPasswordFrm)
                    .commit();
        } else {
            mSetupPasswordFrm = (AppSetupPasswordFragment) getSupportFragmentManager().findFragmentById(R.id.fr_setup_password);
        }
    }

    /**
     * Called by AppSetupPasswordFragment once the password is saved. A built-in theme becomes the
     * current one (a theme app's choice is applied by the themes module itself).
     */
    public void goToNextStep() {
        if (!getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")
                && mThemeSubject != null && mThemeSubject.isThemeDefault) {
            AppBaseTheme theme = AppThemeHelper.getInstance(this).getSelectedTheme(this);
            getThemeModules().setCurrentThemeIndex(this, theme.id);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mSetupPasswordFrm != null && mSetupPasswordFrm.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
