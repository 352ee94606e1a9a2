/*
 * Checks the home screen that lists installed apps. Before each test, it registers five launcher
 * apps with chosen labels and flags and opens the screen with the navigation action. It then waits
 * until the list holds seven rows: three group headers and four apps. rows() switches the pager to
 * a tab and reads the visible names in order. click() finds an app's row by its name from that
 * read. The tests cover grouping and counts, locking from the icon and from the row dialog,
 * locking while app lock is off, and search.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.settle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import batterystatus.fingerprintlock.photohide.applock.R;

/** The home screen listing installed apps of the three groups: sensitive, third-party, system. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityHomeLockTest {

    private MainActivityHomeLock act;

    @Before
    public void start() throws Exception {
        TestState.setupFinished();
        install("com.whatsapp", "WhatsApp", 0);
        install("com.example.notes", "Café Notes", 0);
        install("com.example.clock", "Clock", ApplicationInfo.FLAG_SYSTEM);
        // A system app on the priority list is sensitive; one without a label is left out.
        install("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM);
        // A label equal to the package name counts as no label here, as the expected rows show.
        install("com.example.daemon", "com.example.daemon", ApplicationInfo.FLAG_SYSTEM);
        act = Robolectric.buildActivity(MainActivityHomeLock.class,
                new Intent().putExtra("action", "OPEN_NAVIGATION_SCREEN")).setup().get();
        // The apps load asynchronously. Seven is the three headers plus the four labelled apps;
        // the daemon is excluded.
        TestState.idleUntil(() -> act.mAllAppsFrm.mList.size() >= 7);
    }

    /**
     * Registers a package and a launcher entry for it. The label and flags are set on the shared
     * application info and on the resolve info itself.
     */
    private static void install(String pkg, String label, int flags) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        ri.activityInfo.applicationInfo.flags = flags;
        ri.activityInfo.applicationInfo.nonLocalizedLabel = label;
        ri.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ri.activityInfo.applicationInfo;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /** The rows a tab shows, in order. */
    private List<String> rows(int tab) {
        act.mViewPager.setCurrentItem(tab);
        // Switching tabs lays out the tab's fragment asynchronously, so the rows are read only
        // after it settles.
        settle();
        RecyclerView rv = (tab == 0 ? act.mAllAppsFrm : act.mLockedAppFrm).rvAllApps;
        List<String> names = new ArrayList<>();
        // The isShown check returns an empty list when the tab's list is hidden, as the locked tab
        // is while it is empty.
        for (int i = 0; rv.isShown() && i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private void click(String app, int id) {
        // The row is found by the app's position in tab 0's visible children. An id of 0 taps the
        // row itself rather than a view inside it.
        View row = act.mAllAppsFrm.rvAllApps.getChildAt(rows(0).indexOf(app));
        TestState.click(id == 0 ? row : row.findViewById(id));
    }

    private String lockedTab() {
        // The second tab's title carries the count of locked apps.
        return act.slidingTabs.getTabAt(1).getText().toString();
    }

    @Test
    public void tabsListTheGroupsWithCountsAndTheDrawerOpens() {
        assertTrue(act.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        // Each header shows how many apps its group holds; Settings counts as sensitive despite
        // its system flag.
        assertEquals(asList("Sensitive apps (2)", "Settings", "WhatsApp", "Third-party apps (1)", "Café Notes",
                "System apps (1)", "Clock"), rows(0));
        assertEquals(asList(), rows(1));
        assertEquals("LOCKED APPS (0)", lockedTab());
    }

    @Test
    public void lockIconLocksAndUnlocksTheApp() {
        click("Café Notes", R.id.img_lock);
        assertEquals(asList("com.example.notes"), act.getDataManager().getAppsLocked());
        // The locked tab shows only the locked app, under its group header.
        assertEquals(asList("Third-party apps (1)", "Café Notes"), rows(1));
        assertEquals("LOCKED APPS (1)", lockedTab());

        click("Café Notes", R.id.img_lock);
        assertTrue(act.getDataManager().getAppsLocked().isEmpty());
        assertEquals(asList(), rows(1));
    }

    @Test
    public void lockingWithAppLockOffAsksToTurnItOn() {
        // With app lock off, tapping the lock icon first asks to turn it on. Accepting turns it
        // on, starts the service and finishes the lock.
        act.getDataManager().setAppLockEnable(false);
        click("Clock", R.id.img_lock);
        TestState.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(act.mMyNavigationView.itemEnableApplock.isChecked());
        assertStarted(AppCheckServicesLock.class, shadowOf(act.getApplication()).getNextStartedService());
        assertEquals(asList("com.example.clock"), act.getDataManager().getAppsLocked());
        assertEquals(asList("System apps (1)", "Clock"), rows(1));
    }

    @Test
    public void rowTapOpensTheActionDialogThatLocksTheApp() {
        click("WhatsApp", 0);
        Dialog dialog = ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("ClickAppActionDialog")).getDialog();
        assertEquals("WhatsApp", ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
        TestState.click(dialog.findViewById(R.id.btn_lock_app));
        assertEquals(asList("com.whatsapp"), act.getDataManager().getAppsLocked());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchFiltersByNameIgnoringAccentsAndClearResetsIt() {
        act.findViewById(R.id.main_search_view).performClick();
        EditText edt = act.findViewById(R.id.edt_search);
        // " CAFE " matches "Café Notes", so the search ignores surrounding spaces, letter case and
        // accents.
        edt.setText(" CAFE ");
        assertEquals(asList("Third-party apps (1)", "Café Notes"), rows(0));
        edt.setText("cl");
        assertEquals(asList("System apps (1)", "Clock"), rows(0));

        // The first tap empties the box, the second closes the search.
        TestState.click(act.findViewById(R.id.img_dimmis));
        assertTrue(act.appSearchView.isShowing());
        TestState.click(act.findViewById(R.id.img_dimmis));
        assertFalse(act.appSearchView.isShowing());
        // After the search closes, all seven rows come back.
        assertEquals(7, rows(0).size());
    }
}
