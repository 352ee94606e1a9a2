/*
 * Shows the DIY themes in a RecyclerView whose adapter is filled through an AppStoreDiyPresenter,
 * with this fragment as the presenter's view. The presenter is attached and asked for style-2
 * themes each time the view is built, and it is detached when the view is destroyed. A row tap
 * reaches startDiySetup, which saves the tapped theme as selected in AppThemeHelper and then
 * starts LetsDiySetupActivity through the host activity.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.MyBaseFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.LetsDiySetupActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.ThemeLockStoreActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.adapter.LockStoreDiyAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.presenter.AppStoreDiyPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore.view.fragment.view.AppStoreMvpView;
import com.zenleno.lock.themes.data.entity.AppBaseTheme;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;

/**
 * The DIY themes of the store; a tap starts the DIY setup for that theme.
 */
public class StoreDiyMyFragment extends MyBaseFragment implements AppStoreMvpView, LockStoreDiyAdapter.OnListItemClickListener {

    /**
     * Style of the DIY themes in AppThemeHelper.
     */
    public static final int THEME_TYPE_DIY = 2;

    /**
     * A new presenter is made with each view. It is attached before initData and detached in
     * onDestroyView, so it lives as long as the view, not the fragment.
     */
    public AppStoreDiyPresenter presenter;
    public LockStoreDiyAdapter mAdapter;
    public RecyclerView rvThemes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_diy, container, false);
        rvThemes = view.findViewById(R.id.rv_diy_themes);
        mAdapter = new LockStoreDiyAdapter(context);
        // The adapter sends row taps back here, and startDiySetup receives the row position.
        mAdapter.mOnListItemClickListener = this;
        rvThemes.setAdapter(mAdapter);
        presenter = new AppStoreDiyPresenter();
        presenter.attachView(this);
        presenter.initData(THEME_TYPE_DIY);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check mark follows the current theme, which may have changed meanwhile.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void startDiySetup(int position) {
        // The position indexes mAdapter.mThemes, so the list must still match the rows on screen
        // when the tap arrives.
        AppBaseTheme theme = mAdapter.mThemes.get(position);
        // The theme is saved as selected before the setup screen starts. Nothing here undoes that
        // choice if the setup ends without OK.
        AppThemeHelper.getInstance(context).setSelectedTheme(context, theme);
        Intent intent = new Intent(context, LetsDiySetupActivity.class);
        // The same forwarding as in the store: the extra's presence on the host's intent decides,
        // and its value is ignored.
        if (getActivity().getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        // The store gets the result and closes when the DIY setup is done.
        getActivity().startActivityForResult(intent, ThemeLockStoreActivity.REQUEST_CODE_DIY_SETUP);
    }
}
