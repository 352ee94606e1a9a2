/*
 * Checks, under Robolectric, the installed-app scan and the locked-app store. Fake launcher apps
 * are installed and InstalledAppsHelperLock is run through scan(). The test then checks which
 * packages come back and in what order, how the HIDE_APP_ALREADY_LOCKED preference filters locked
 * ones, and that a fresh process later groups apps read back from the cache database. Two smaller
 * tests cover locking while app lock is disabled, and two callbacks waiting on the cache database.
 * The shared result list holds whatever the scan callback delivers and is cleared at the start of
 * each scan.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app.StartupMyActivityLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite.MyAppDbHelper;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsHelperLockTest {

    private final AppBaseApplication app = (AppBaseApplication) RuntimeEnvironment.getApplication();
    /**
     * Filled only by the callback passed in scan(); tests read entries by index, so its order is
     * the scan's delivery order.
     */
    private final List<AppEntity> result = new ArrayList<>();

    @Test
    public void theScanRanksAppsWithoutThisAppAndItsCacheDatabaseFeedsTheNextStart() throws Exception {
        TestState.setupFinished();
        ShadowSettings.setCanDrawOverlays(true);
        TestState.installLauncherApp("org.example.beta/.Main");
        TestState.installLauncherApp("org.example.alpha/.Main");
        TestState.installLauncherApp("com.whatsapp/.Main");
        // Settings gets two launcher activities, yet it appears once in each expected list, so the
        // scan yields one entry per package.
        TestState.installLauncherApp("com.android.settings/.Main");
        TestState.installLauncherApp("com.android.settings/.Wifi");
        MyDataManager data = ApplicationLockModules.getInstance().dataManager;
        // Locking com.whatsapp before the scan is what lets the preference below either drop it or
        // keep it with a lock flag.
        data.addLocked("com.whatsapp");
        // The launcher puts the cache database in place.
        Robolectric.buildActivity(StartupMyActivityLock.class).setup();

        // With the preference on, the locked package is left out of the results entirely.
        data.mPrefs.saveBoolean("HIDE_APP_ALREADY_LOCKED", true);
        // The expected order is package-name order (com.android.settings < org.example.alpha <
        // org.example.beta), not the order the apps were installed in.
        assertEquals(Arrays.asList("com.android.settings", "org.example.alpha", "org.example.beta"), scan());
        data.mPrefs.saveBoolean("HIDE_APP_ALREADY_LOCKED", false);
        // With the preference off, com.whatsapp comes back and slots into second place by package
        // name.
        assertEquals(Arrays.asList("com.android.settings", "com.whatsapp", "org.example.alpha", "org.example.beta"), scan());
        // Index 1 is com.whatsapp, which was locked; index 2 is org.example.alpha, which was not.
        assertTrue(result.get(1).isNeedLock);
        assertFalse(result.get(2).isNeedLock);

        // The next process groups the apps that the launcher reads back from the database (no icons).
        TestState.newProcess();
        Robolectric.buildActivity(StartupMyActivityLock.class).setup();
        // A null icon on the first entry marks apps read back from the cache database rather than
        // from a fresh scan; waiting on both conditions avoids asserting on a half-filled list.
        TestState.idleUntil(() -> app.mUserAddApps.size() == 2 && app.mUserAddApps.get(0).icon == null);
        assertNull(app.mUserAddApps.get(0).icon);
        assertEquals("org.example.alpha", app.mUserAddApps.get(0).packageName);
        // com.whatsapp lands at index 1 of the sensitive group with priority 5, while the two
        // org.example apps go to the user-added group.
        assertEquals("com.whatsapp", app.mSensitiveApps.get(1).packageName);
        assertEquals(5, app.mSensitiveApps.get(1).priority);
    }

    @Test
    public void lockingWithAppLockOffKeepsTheAppsLockedBefore() {
        MyDataManager data = ApplicationLockModules.getInstance().dataManager;
        data.addLocked("com.whatsapp");
        data.setAppLockEnable(false);
        // The second package is added while app lock is off.
        data.addLocked("com.android.settings");
        data.setAppLockEnable(true);
        // Re-enabling keeps both entries, in the order they were added, so disabling neither
        // cleared the earlier lock nor dropped the later one.
        assertEquals(Arrays.asList("com.whatsapp", "com.android.settings"), data.getAppsLocked());
    }

    @Test
    public void twoWaitsForTheCacheEachGetItOnce() {
        MyAppDbHelper db = MyAppDbHelper.getInstance(app);
        List<String> calls = new ArrayList<>();
        // Both callbacks are registered while mCacheApps has not yet been assigned by this test.
        db.getCacheApps(apps -> calls.add("first"));
        db.getCacheApps(apps -> calls.add("second"));
        // Assigning the list only after both registrations means each waiter must be answered
        // later, from work still queued on the main looper.
        db.mCacheApps = new ArrayList<>();
        // Advancing the main looper by 11 seconds runs every pending check; the assertion then
        // shows each callback fired exactly once, in registration order.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("first", "second"), calls);
    }

    private List<String> scan() throws Exception {
        result.clear();
        // The fromCache flag is ignored; every delivered entity is appended.
        new InstalledAppsHelperLock(app, (apps, fromCache) -> result.addAll(apps)).getAppsInstalled();
        // Returns once the first delivery arrives, so the package list reflects that delivery
        // only.
        TestState.idleUntil(() -> !result.isEmpty());
        List<String> packages = new ArrayList<>();
        for (AppEntity entity : result) {
            packages.add(entity.packageName);
        }
        return packages;
    }
}
