/*
 * Runs the clear-data helper through its presenter. The view it attaches records how many entries
 * the app's main preferences still hold when it is told the data was cleared. It then builds a
 * nested folder with a file inside the cache folder and deletes it with the helper's deleteDir.
 */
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

/** The clear-data model as its presenter joins it, told through the view interface it calls. */
@RunWith(RobolectricTestRunner.class)
public class ClearAppDataAndAppCacheHelperTest {

    /**
     * Stays -1 unless clearDataSuccess runs, so a view that is never told fails the check against
     * 0.
     */
    private int settingsLeftWhenTold = -1;

    @Test
    public void clearingEmptiesTheSettingsBeforeTellingTheViewAndTreesAreDeleted() throws Exception {
        final Context context = TestState.setupFinished();
        ClearAppDataAndAppCachePresenterApp presenter = new ClearAppDataAndAppCachePresenterApp();
        presenter.attachView(new ClearDataAndCacheMvpViewApp() {
            public void clearCacheSuccess() {
            }

            public void confirmClearData() {
            }

            public void clearDataSuccess() {
                // Counted at the moment of the callback, so 0 shows the preferences were emptied
                // before the view was told.
                settingsLeftWhenTold = ApplicationLockModules.getInstance().dataManager.mPrefs.prefs.getAll().size();
            }

            public Context getContext() {
                return context;
            }
        });
        presenter.setClearDataAndCacheHelper(new ClearAppDataAndAppCacheHelper(context));
        // The helper is called through the presenter's field, so it reports to the view attached
        // above.
        presenter.mClearDataAndCacheHelper.clearDataApp();
        assertEquals(0, settingsLeftWhenTold);

        File dir = new File(context.getCacheDir(), "a/b");
        // mkdirs creates both a and b; && skips creating c.txt if that fails.
        assertTrue(dir.mkdirs() && new File(dir, "c.txt").createNewFile());
        // deleteDir gets the folder a, so it must remove the non-empty tree of b and c.txt beneath
        // it as well.
        assertTrue(presenter.mClearDataAndCacheHelper.deleteDir(dir.getParentFile()));
        assertFalse(dir.getParentFile().exists());
    }
}
