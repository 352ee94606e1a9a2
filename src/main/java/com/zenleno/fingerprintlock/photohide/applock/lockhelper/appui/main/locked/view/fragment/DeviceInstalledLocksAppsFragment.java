/*
 * Shows a grouped list of apps on either the all-apps tab or the locked-apps tab, chosen by the
 * page type that onCreate reads from the arguments. onCreateView binds the views, creates three
 * group headers and calls displayApps, which rebuilds mList from the application-wide sensitive,
 * user-added and system app lists through updateMainList and then notifies the adapter. Each
 * section in mList is a header entity holding the group info, followed by the apps that pass
 * isNeedAdd. mListClone keeps those same apps without headers, so handleSearch can flag matches
 * and rebuild. Lock toggles from the adapter go to the presenter only once app lock is enabled;
 * otherwise a dialog asks first.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import batterystatus.fingerprintlock.photohide.applock.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.MyBaseFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.MyEmptyRecyclerView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.UseEmptyView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.presenter.DeviceInstalledLockAppsPresenter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.view.adapter.MyDeviceInstalledAppsAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.MyGroupAppInfo;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;

import java.util.ArrayList;

public class DeviceInstalledLocksAppsFragment extends MyBaseFragment
        implements MyDeviceInstalledAppsAdapter.ItfAppsAdapterListener {
    public UseEmptyView emptyView;
    public MyEmptyRecyclerView rvAllApps;
    public LinearLayoutManager mLlManager;
    public MyDeviceInstalledAppsAdapter mAdapter;
    public Unbinder mUnbinder;
    /**
     * Adapter data: header entities mixed with app entities. The adapter holds this instance, and
     * updateMainList clears and refills it in place.
     */
    public ArrayList<AppEntity> mList = new ArrayList<>();
    /**
     * Apps only, with no headers, taken from the last full rebuild. handleSearch iterates this
     * list.
     */
    public ArrayList<AppEntity> mListClone = new ArrayList<>();
    /**
     * Holds the accent-stripped form of the last query handled. Repeating the same text does
     * nothing.
     */
    public String mPreviousQuery;
    public String mTypePageApps;
    public DeviceInstalledLockAppsPresenter installedAppsPresenter;

    /**
     * The page type is stored under "TYPE_PAGE_APPS" and read back in onCreate. isInAllAppsScreen
     * and isLockedAppScreen compare it with "INSTALLED_APPS_TAB" and "LOCKED_APPS_TAB".
     */
    public static DeviceInstalledLocksAppsFragment newInstance(String typeOfPage) {
        DeviceInstalledLocksAppsFragment fragment = new DeviceInstalledLocksAppsFragment();
        Bundle args = new Bundle();
        args.putString("TYPE_PAGE_APPS", typeOfPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_installed_apps, container, false);
        context.getPackageManager();
        // The groups must exist before displayApps runs, because updateMainList reads their
        // enabled flags and writes their counts. Each count starts at 0.
        this.mSensitiveGroup = new MyGroupAppInfo(getString(R.string.titile_sensitive_app), 0);
        this.mUserAddGroup = new MyGroupAppInfo(getString(R.string.third_party_app), 0);
        this.mSystemGroup = new MyGroupAppInfo(getString(R.string.system_app), 0);
        mList = new ArrayList<>();
        // emptyView and rvAllApps are filled only by this bind, so the RecyclerView setup has to
        // come after it.
        mUnbinder = ButterKnife.bind(this, view);
        mLlManager = new LinearLayoutManager(context);
        mAdapter = new MyDeviceInstalledAppsAdapter(context, mList, isLockedAppScreen());
        mAdapter.listener = this;
        rvAllApps.setLayoutManager(mLlManager);
        rvAllApps.setAdapter(mAdapter);
        rvAllApps.setEmptyView(emptyView);
        // The no-result text is shown only on the all-apps tab.
        emptyView.setTextNoResultVisible(isInAllAppsScreen() ? View.VISIBLE : View.GONE);
        displayApps();
        if (isLockedAppScreen()) {
            ((MainActivityHomeLock) getActivity()).setTextSlidingTabLocked();
        }
        return view;
    }

    public void setInstalledAppsPresenter(DeviceInstalledLockAppsPresenter installedAppsPresenter) {
        this.installedAppsPresenter = installedAppsPresenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTypePageApps = args.getString("TYPE_PAGE_APPS");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. onCreateView creates a new Unbinder the next time the view is
        // built.
        mUnbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, displayApps no longer reports an empty list to the old host.
        installAppsListener = null;
    }

    /**
     * Before onCreateView runs, mAdapter is null and displayApps would fail at
     * notifyDataSetChanged, so the null check skips the refresh.
     */
    public void refreshListApps() {
        if (mAdapter != null) {
            displayApps();
        }
    }

    /**
     * Uses a full rebuild that also refills mListClone. Entities still flagged isIgnoreBySearch
     * fail isNeedAdd, so they enter neither list.
     */
    public void displayApps() {
        if (mListClone == null) {
            mListClone = new ArrayList<>();
        }
        mListClone.clear();
        updateMainList(true);
        // On an empty list the listener gets the page type. The ad check is posted to the current
        // thread's looper, so it runs after this pass completes.
        if (mList.isEmpty()) {
            if (installAppsListener != null) {
                installAppsListener.emptyLockedApps(mTypePageApps);
            }
            new Handler().post(new Runnable() {

                public void run() {
                    loadBannerAdsIfEmpty();
                }
            });
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * With lock enabled, the presenter toggles the entity at once. Otherwise the dialog's positive
     * button turns lock on before toggling. Any exception from the activity callback, such as a
     * null activity or a host that is not MainActivityHomeLock, is printed and ignored.
     */
    @Override
    public void handleLockApps(AppEntity appEntity) {
        if (getDataManager().isAppLockEnabled()) {
            if (installedAppsPresenter != null) {
                installedAppsPresenter.changeCurStatusLockApp(appEntity);
            }
        } else {
            AlertDialog.Builder dialogBuilder = AppUtils.newDialogBuilder(context);
            dialogBuilder.setTitle(getString(R.string.title_notice));
            dialogBuilder.setMessage(getString(R.string.msg_enable_app_lock_for_use));
            dialogBuilder.setPositiveButton(R.string.action_enable, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    getDataManager().setAppLockEnable(true);
                    if (installedAppsPresenter != null) {
                        installedAppsPresenter.changeCurStatusLockApp(appEntity);
                    }
                    try {
                        ((MainActivityHomeLock) getActivity()).onUserConfirmEnableApplockFromListApp();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            dialogBuilder.setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            // The dialog cannot be dismissed by back or an outside tap, so the user has to pick a
            // button.
            dialogBuilder.setCancelable(false);
            dialogBuilder.show();
        }
    }

    public final boolean isInAllAppsScreen() {
        return "INSTALLED_APPS_TAB".equals(mTypePageApps);
    }

    public final boolean isLockedAppScreen() {
        return "LOCKED_APPS_TAB".equals(mTypePageApps);
    }

    public MyGroupAppInfo mSensitiveGroup, mUserAddGroup, mSystemGroup;

    /**
     * An entity hidden by search is always excluded. Otherwise the all-apps tab takes every
     * entity, and any other page type takes only entities with isNeedLock. For example, on the
     * locked tab an entity with isNeedLock false is left out.
     */
    public final boolean isNeedAdd(AppEntity appInfo) {
        if (appInfo.isIgnoreBySearch) {
            return false;
        }
        if ("INSTALLED_APPS_TAB".equals(mTypePageApps) || appInfo.isNeedLock) {
            return true;
        }
        return false;
    }

    /**
     * Sections are built in a fixed order: sensitive, user-added, then system. A non-empty section
     * adds a new header entity that points to the shared group object, then its apps. An empty
     * section adds nothing and leaves that group's old count. For example, 2 sensitive, 0
     * user-added and 3 system apps give 7 items in mList and 5 in mListClone. The entities are
     * shared application-wide, so each tab writes only its own hide flag.
     */
    public final void updateMainList(boolean isNeedClonePreSearch) {
        mList.clear();
        // On the search path (false), the clone is kept so later queries still cover the full
        // pre-search set.
        if (isNeedClonePreSearch) {
            mListClone.clear();
        }
        ArrayList<AppEntity> listAddBuffer = new ArrayList<>();
        for (AppEntity a : AppBaseApplication.mInstance.mSensitiveApps) {
            if (isNeedAdd(a)) {
                if (isLockedAppScreen()) {
                    a.isHideInLockList = !mSensitiveGroup.enabled;
                } else {
                    a.isHideInAllList = !mSensitiveGroup.enabled;
                }
                listAddBuffer.add(a);
            }
        }
        if (listAddBuffer.size() > 0) {
            mSensitiveGroup.count = listAddBuffer.size();
            AppEntity groupAppInfo = new AppEntity();
            groupAppInfo.groupAppInfo = this.mSensitiveGroup;
            mList.add(groupAppInfo);
            mList.addAll(listAddBuffer);
            if (isNeedClonePreSearch) {
                mListClone.addAll(listAddBuffer);
            }
        }
        listAddBuffer = new ArrayList<>();
        for (AppEntity a : AppBaseApplication.mInstance.mUserAddApps) {
            if (isNeedAdd(a)) {
                if (isLockedAppScreen()) {
                    a.isHideInLockList = !mUserAddGroup.enabled;
                } else {
                    a.isHideInAllList = !mUserAddGroup.enabled;
                }
                listAddBuffer.add(a);
            }
        }
        if (listAddBuffer.size() > 0) {
            mUserAddGroup.count = listAddBuffer.size();
            AppEntity groupAppInfo = new AppEntity();
            groupAppInfo.groupAppInfo = this.mUserAddGroup;
            mList.add(groupAppInfo);
            mList.addAll(listAddBuffer);
            if (isNeedClonePreSearch) {
                mListClone.addAll(listAddBuffer);
            }
        }
        listAddBuffer = new ArrayList<>();
        for (AppEntity a : AppBaseApplication.mInstance.mSystemApps) {
            if (isNeedAdd(a)) {
                if (isLockedAppScreen()) {
                    a.isHideInLockList = !mSystemGroup.enabled;
                } else {
                    a.isHideInAllList = !mSystemGroup.enabled;
                }
                listAddBuffer.add(a);
            }
        }
        if (listAddBuffer.size() > 0) {
            mSystemGroup.count = listAddBuffer.size();
            AppEntity groupAppInfo = new AppEntity();
            groupAppInfo.groupAppInfo = this.mSystemGroup;
            mList.add(groupAppInfo);
            mList.addAll(listAddBuffer);
            if (isNeedClonePreSearch) {
                mListClone.addAll(listAddBuffer);
            }
        }
    }

    /**
     * Because this runs from a posted task, the activity may be gone or emptyView may already be
     * null. Any such exception is printed and ignored. If the list is still empty and the activity
     * reports the locked tab showing, the sliding tab is expanded; otherwise the center ad is
     * hidden.
     */
    public void loadBannerAdsIfEmpty() {
        try {
            if (mList.isEmpty() && ((MainActivityHomeLock) getActivity()).isLockedAppsTabShowing()) {
                ((MainActivityHomeLock) getActivity()).expandSlidingTab();
            } else {
                emptyView.getViewCenterAd().setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Compares the raw input with the stored accent-stripped query. Each name is lowercased,
     * trimmed and accent-stripped before the contains test, while the query only passes through
     * removeAccents. For example, "cam" matches "Camera" because "camera" contains "cam". Entities
     * with a null name keep their previous flag. The rebuild then passes false, so mListClone is
     * not changed.
     */
    public void handleSearch(String newText) {
        if (TextHideUtils.isEquals(newText, mPreviousQuery)) {
            return;
        }
        if (mListClone != null && mList != null) {
            newText = TextHideUtils.removeAccents(newText);
            for (int i = 0; i < mListClone.size(); i++) {
                if (mListClone.get(i).name != null) {
                    if (TextHideUtils.removeAccents(mListClone.get(i).name.toLowerCase().trim()).contains(newText)) {
                        mListClone.get(i).isIgnoreBySearch = false;
                    } else {
                        mListClone.get(i).isIgnoreBySearch = true;
                    }
                }
            }
            updateMainList(false);
            mAdapter.notifyDataSetChanged();
            mPreviousQuery = newText;
        }
    }

    /**
     * displayApps notifies this listener with the page type when the list is empty. It is set to
     * null in onDetach.
     */
    public ItfInstallAppsFrmListener installAppsListener;

    public interface ItfInstallAppsFrmListener {

        void emptyLockedApps(String mTypePageApps);
    }
}
