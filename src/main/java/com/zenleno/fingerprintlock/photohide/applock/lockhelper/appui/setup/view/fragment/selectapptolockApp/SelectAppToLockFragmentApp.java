/*
 * Abstract fragment with no members of its own that joins MyBaseFragment with the installed-app
 * result, search-view and select-apps-adapter listener interfaces, leaving their methods for
 * subclasses to implement.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.selectapptolockApp;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.appbase.MyBaseFragment;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.custom.AppSearchView;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.view.fragment.selectapptolockApp.adapter.SelectAppsLockAdapter;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.OnGetInstalledAppResult;

public abstract class SelectAppToLockFragmentApp extends MyBaseFragment implements OnGetInstalledAppResult, AppSearchView.ItfSearchViewListener, SelectAppsLockAdapter.ItfSelectsAppsAdapterListener {
}
