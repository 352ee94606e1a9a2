package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.clear_data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.clear_data.presenter.ClearAppDataAndAppCachePresenterApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.clear_data.view.ClearDataAndCacheMvpViewApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The clear-data model as its presenter joins it; the view is the interface the given code calls
 * (no screen implements it).
 */
@RunWith(RobolectricTestRunner.class)
public class ClearAppDataAndAppCacheHelperTest {

    @Test
    public void clearingEmptiesTheSettingsThenTellsTheViewAndDeletesTrees() throws Exception {
        final Context context = TestState.setupFinished();
        final List<Integer> savedWhenTold = new ArrayList<>();
        ClearAppDataAndAppCachePresenterApp presenter = new ClearAppDataAndAppCachePresenterApp();
        presenter.attachView(new ClearDataAndCacheMvpViewApp() {
            public void clearCacheSuccess() {
            }

            public void confirmClearData() {
            }

            public void clearDataSuccess() {
                savedWhenTold.add(ApplicationLockModules.getInstant().dataManager.mPrefs.prefs.getAll().size());
            }

            public Context getContext() {
                return context;
            }
        });
        presenter.setClearDataAndCacheHelper(new ClearAppDataAndAppCacheHelper(context));
        presenter.mClearDataAndCacheHelper.clearDataApp();
        assertEquals(1, savedWhenTold.size());
        assertEquals(0, (int) savedWhenTold.get(0));

        File dir = new File(context.getCacheDir(), "a/b");
        assertTrue(dir.mkdirs() && new File(dir, "c.txt").createNewFile());
        assertTrue(presenter.mClearDataAndCacheHelper.deleteDir(new File(context.getCacheDir(), "a")));
        assertFalse(new File(context.getCacheDir(), "a").exists());
        assertFalse(presenter.mClearDataAndCacheHelper.deleteDir(null));
    }
}
