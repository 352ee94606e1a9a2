/*
 * Walks the whole first-run path in one test. The launcher activity hands off to setup, where a
 * passcode entered twice is saved and Submit finishes setup. The main screen then lists the
 * installed launcher apps. A later launch shows the lock screen, and only the correct passcode
 * gets past it. State carries between steps through the app's singletons and settings, so the
 * steps must run in this order; TestState.startNext moves from each started activity to the next.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.unlock_app;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.setup.AppsSetupActivityApp;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;
import com.zenleno.lock.themes.MyThemeModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void firstLaunchSetsAPasscodeThenTheLockScreenGuardsTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting overlay permission up front keeps the launcher activity from detouring to the
        // system permission screen, which StartupMyActivityLockTest shows it does when the grant
        // is missing.
        ShadowSettings.setCanDrawOverlays(true);
        TestState.installLauncherApp("org.example.notes/.Main");
        TestState.installLauncherApp("org.example.chat/.Main");
        // The app's own launch intent, so the startup activity is built the way the launcher
        // starts it; the same intent is reused for the second launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

        StartupMyActivityLock startup = Robolectric.buildActivity(StartupMyActivityLock.class, launcher).setup().get();

        // Setup: the passcode twice, then Submit on the usage access page.
        AppsSetupActivityApp setup = startNext(startup, AppsSetupActivityApp.class);
        // Advances the main looper clock by six seconds, so that work the setup screen posts with
        // a delay of up to that long has run before its views are used.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        View root = setup.getWindow().getDecorView();
        // The pass-type switch is clicked before typing; for the PIN entered next, the test then
        // expects theme type 1.
        root.findViewById(R.id.layout_change_pass_type).performClick();
        // The same four digits twice confirm the passcode, and the stored locked password is then
        // expected to equal TestState.PASSCODE.
        TestState.typePasscode(root, "1234");
        TestState.typePasscode(root, "1234");
        assertEquals(TestState.PASSCODE, MyThemeModules.getInstance().getLockedPassword(app));
        assertEquals(1, MyThemeModules.getInstance().getCurrentTypeTheme(app));
        // Confirming the passcode moves the pager from page 0 to page 1.
        assertEquals(1, setup.mViewPager.getCurrentItem());
        root.findViewById(R.id.layout_submit).performClick();
        assertTrue(AppUtils.isSetupFinished());

        // The main screen lists the installed apps.
        MainActivityHomeLock main = startNext(setup, MainActivityHomeLock.class);
        List<String> listed = new ArrayList<>();
        // The app list fills in asynchronously, so idleUntil keeps re-reading mList until both
        // packages appear; listed is cleared on each pass so entries from an earlier pass are not
        // counted twice.
        TestState.idleUntil(() -> {
            listed.clear();
            for (AppEntity entity : main.mAllAppsFrm.mList) {
                listed.add(entity.packageName);
            }
            return listed.containsAll(Arrays.asList("org.example.notes", "org.example.chat"));
        });
        // Passing listed as the message shows which packages were found if the check fails.
        assertTrue(listed.toString(), listed.containsAll(Arrays.asList("org.example.notes", "org.example.chat")));

        // A new launch shows the lock screen: a wrong passcode is refused, the right one opens main.
        StartupMyActivityLock lock = Robolectric.buildActivity(StartupMyActivityLock.class, launcher).setup().get();
        TestState.typePasscode(lock.mUnlockAppView, "9999");
        // The refusal shows as the wrong_password toast, and a null next-started activity shows
        // that nothing was launched.
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());
        // The null read above consumed nothing, so the next started activity is the one this
        // correct entry causes.
        TestState.typePasscode(lock.mUnlockAppView, "1234");
        assertStarted(MainActivityHomeLock.class, shadowOf(lock).getNextStartedActivity());
    }
}
