/*
 * Shows the themes of one theme subject in a three-column grid and sends a tapped theme on to the
 * change-password-theme screen. The subject arrives as an intent extra. The list comes from the
 * installed theme package or from the subject's own list, and is chosen again on each resume. A
 * tap saves the package theme, goes straight on for a default subject, or else asks to download
 * first. When the next screen returns RESULT_OK, this screen passes that result back and closes.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.BaseActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.change_theme.ChangePasswordThemeActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.adapter.AppThemeAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.lock.themes.MyThemeSubjectHelper;
import com.zenleno.lock.themes.object.AppTheme;
import com.zenleno.lock.themes.object.MyThemeSubject;

import java.util.ArrayList;

public class MyThemeInSubjectActivityApp extends BaseActivityApp implements AppThemeAdapter.ItfThemeSelectListener {
    /**
     * Tags the launch of the change-theme screen; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int REQUEST_CODE_CHANGE_THEME = 9023;

    /**
     * Starts from an intent extra, but onResume, which always follows onCreate, overwrites it from
     * the package check before any tap can reach onThemeSelect.
     */
    public boolean mIsAppThemeInstalled = false;

    public SwipeRefreshLayout mSwipeRefresh;

    public RecyclerView rvThemes;

    public TextView tvSubject;

    public MyThemeSubject mCurrSubject;

    public ArrayList<AppTheme> mList;
    public AppThemeAdapter mAdapter;



    public void onClickBack() {
        onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_theme_in_subject);
        ButterKnife.bind(this);
        // A missing extra leaves this null, and the appId read just below then throws.
        mCurrSubject = (MyThemeSubject) getIntent().getSerializableExtra("THEME_SUBJECT");
        mIsAppThemeInstalled = getIntent().getBooleanExtra("IS_APP_THEM_INSTALLED", false);

        tvSubject.setText(MyThemeSubjectHelper.getInstance().getDisplayName(this,mCurrSubject));
        // AppUtils.isPackageInstalled decides which list backs the adapter. onThemeSelect looks up
        // positions in this same mList, so both must use one list.
        mList = AppUtils.isPackageInstalled(this, mCurrSubject.appId) ? getThemeModules().getAllThemesInApkTheme(this, mCurrSubject) : mCurrSubject.allThemes;
        mAdapter = new AppThemeAdapter(this, mList, mCurrSubject);
        mAdapter.mListener = this;

        // Three themes per row.
        rvThemes.setLayoutManager(new GridLayoutManager(this, 3));
        rvThemes.setAdapter(mAdapter);
        mSwipeRefresh.setColorSchemeResources(R.color.blue, R.color.purple, R.color.green, R.color.orange);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // The spinner is stopped at once; the adapter only redraws the current list,
                // nothing is reloaded.
                mSwipeRefresh.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a change made while another screen was open is seen. mList
        // follows the flag, so onThemeSelect's index stays one of the listed themes.
        mIsAppThemeInstalled = AppUtils.isPackageInstalled(this, mCurrSubject.appId);
        mList = mIsAppThemeInstalled ? getThemeModules().getAllThemesInApkTheme(this, mCurrSubject) : mCurrSubject.allThemes;
        mAdapter.mList = mList;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancel, leaves this screen open so another theme can be
        // picked.
        if (requestCode == REQUEST_CODE_CHANGE_THEME && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onThemeSelect(AppTheme appTheme) {
        // Matches by equals; a theme not found in mList yields -1, which is passed on unchanged.
        int index = mList.indexOf(appTheme);
        if (mIsAppThemeInstalled) {
            getThemeModules().saveApkThemeMaybeApplyInFuture(this, mCurrSubject, index);
        } else if (!mCurrSubject.isThemeDefault) {
            AppLockUtils.showDialogConfirmDownloadThemes(this, mCurrSubject, index);
            return;
        }
        Intent intent = new Intent(this, ChangePasswordThemeActivity.class);
        intent.putExtra("INDEX_THEME", index);
        intent.putExtra("THEME_SUBJECT", mCurrSubject);
        // Forwarded as true whenever the extra is present, whatever value it held.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        startActivityForResult(intent, REQUEST_CODE_CHANGE_THEME);
    }
}
