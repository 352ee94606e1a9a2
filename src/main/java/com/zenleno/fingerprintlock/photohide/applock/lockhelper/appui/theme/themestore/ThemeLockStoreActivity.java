/*
 * Lets the user choose a lock theme. Two buttons build a theme subject from the helper's built-in
 * list of one type and start the subject screen for a result, while the DIY list is hosted as a
 * fragment in fr_diy_themes. Both child screens report back through onActivityResult under their
 * own request codes, and an OK from either is passed up to the caller. The secondary-password flag
 * is read from the launching intent on each call, not stored in a field.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppViewToolBar;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.MyThemeInSubjectActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.StoreDiyMyFragment;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;
import com.zenleno.lock.themes.object.AppTheme;
import com.zenleno.lock.themes.object.MyThemeSubject;

import java.util.ArrayList;

/**
 * Theme store: the built-in pattern and passcode themes (each opened in
 * MyThemeInSubjectActivityApp) and the DIY themes (StoreDiyMyFragment). Setting a password under
 * one of them ends this screen with RESULT_OK. EXTRA_SETUP_SECONDARY_PASSWORD is passed on.
 */
public class ThemeLockStoreActivity extends BaseActivityApp implements AppViewToolBar.ItfToolbarClickListener {

    /**
     * Request codes for the two child screens. The DIY fragment starts its setup through this
     * activity with REQUEST_CODE_DIY_SETUP, so both results arrive in this activity's
     * onActivityResult.
     */
    public static final int REQUEST_CODE_THEME_SUBJECT = 9024;
    public static final int REQUEST_CODE_DIY_SETUP = 9025;

    public AppViewToolBar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_lock_store);
        // The toolbar reports its button taps back here through mListener. Its right image is
        // hidden, so onClickImgRight has nothing to do.
        mToolbar = new AppViewToolBar(this, findViewById(R.id.view_theme_store_root));
        mToolbar.mListener = this;
        mToolbar.showTextTitle(getString(R.string.main_title_theme_store));
        mToolbar.imgRight.setVisibility(View.INVISIBLE);

        // 0 and 1 are the typeTheme values passed on to AppThemeHelper.getListThemes and stored in
        // the subject.
        findViewById(R.id.btn_theme_pattern).setOnClickListener(v -> openThemeSubject(0));
        findViewById(R.id.btn_theme_passcode).setOnClickListener(v -> openThemeSubject(1));

        // After recreation the fragment manager restores the DIY fragment itself. Adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fr_diy_themes, new StoreDiyMyFragment())
                    .commit();
        }
    }

    /**
     * The built-in themes of one lock type (0 pattern, 1 passcode) as a theme subject.
     */
    public void openThemeSubject(int typeTheme) {
        // Only each theme's preview drawable is copied into its AppTheme; the other fields keep
        // their defaults. The subject is flagged as default themes.
        MyThemeSubject subject = new MyThemeSubject();
        subject.isThemeDefault = true;
        subject.typeTheme = typeTheme;
        subject.allThemes = new ArrayList<>();
        for (AppBaseTheme theme : AppThemeHelper.getInstance(this).getListThemes(typeTheme)) {
            AppTheme appTheme = new AppTheme();
            appTheme.thumbDrawId = theme.imagePreviewId;
            subject.allThemes.add(appTheme);
        }
        Intent intent = new Intent(this, MyThemeInSubjectActivityApp.class);
        intent.putExtra("THEME_SUBJECT", subject);
        intent.putExtra("IS_APP_THEM_INSTALLED", false);
        // Only the presence of the extra is checked, so its value is never read and true is always
        // forwarded.
        if (isSetupSecondaryPassword()) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        startActivityForResult(intent, REQUEST_CODE_THEME_SUBJECT);
    }

    /**
     * True whenever the launching intent carries the extra, whatever its value, including false.
     */
    public boolean isSetupSecondaryPassword() {
        return getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result under any other request code, leaves the store open so another
        // theme can be chosen.
        if ((requestCode == REQUEST_CODE_THEME_SUBJECT || requestCode == REQUEST_CODE_DIY_SETUP)
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClickImgLeft() {
        // The toolbar's left image acts like the system Back key.
        onBackPressed();
    }

    @Override
    public void onClickImgRight() {
    }
}
