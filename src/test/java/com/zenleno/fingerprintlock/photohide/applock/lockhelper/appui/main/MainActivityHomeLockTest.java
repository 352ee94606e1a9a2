package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.AppCheckServicesLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import batterystatus.fingerprintlock.photohide.applock.R;

/**
 * The home screen with installed apps of each group: sensitive (on the priority list), third-party
 * and system.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityHomeLockTest {

    private MainActivityHomeLock act;

    @Before
    public void start() throws Exception {
        MyDataManager.instance = null;
        TestState.setupFinished();
        install("com.whatsapp", "WhatsApp", false);
        install("com.example.notes", "Café Notes", false);
        install("com.example.clock", "Clock", true);
        // A system app on the priority list counts as sensitive; one without a label is left out.
        install("com.android.settings", "Settings", true);
        install("com.example.daemon", "com.example.daemon", true);
        act = Robolectric.buildActivity(MainActivityHomeLock.class,
                new Intent().putExtra("action", "OPEN_NAVIGATION_SCREEN")).setup().get();
        for (int i = 0; i < 100 && act.mAllAppsFrm.mList.size() < 7; i++) {
            Thread.sleep(20);
            settle();
        }
    }

    private static void install(String pkg, String label, boolean system) {
        ShadowPackageManager spm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        ri.activityInfo.applicationInfo.nonLocalizedLabel = label;
        ri.activityInfo.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        ri.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ri.activityInfo.applicationInfo;
        spm.installPackage(pi);
        spm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    private static void settle() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The texts of the rows a tab shows, in order. */
    private List<String> rows(int tab) {
        act.mViewPager.setCurrentItem(tab);
        settle();
        RecyclerView rv = (tab == 0 ? act.mAllAppsFrm : act.mLockedAppFrm).rvAllApps;
        List<String> names = new ArrayList<>();
        for (int i = 0; rv.isShown() && i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private View row(String name) {
        RecyclerView rv = act.mAllAppsFrm.rvAllApps;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name.equals(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private String lockedTabTitle() {
        TabLayout.Tab tab = act.slidingTabs.getTabAt(1);
        return tab.getText().toString();
    }

    @Test
    public void tabsListTheGroupsWithCountsAndTheDrawerOpens() {
        assertTrue(act.mDrawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(Arrays.asList("Sensitive apps (2)", "Settings", "WhatsApp", "Third-party apps (1)", "Café Notes",
                "System apps (1)", "Clock"), rows(0));
        assertEquals(Arrays.asList(), rows(1));
        assertEquals("LOCKED APPS (0)", lockedTabTitle());
    }

    @Test
    public void lockIconLocksAndUnlocksTheApp() {
        rows(0);
        row("Café Notes").findViewById(R.id.img_lock).performClick();
        settle();
        assertEquals(Arrays.asList("com.example.notes"), act.getDataManager().getAppsLocked());
        assertEquals(Arrays.asList("Third-party apps (1)", "Café Notes"), rows(1));
        assertEquals("LOCKED APPS (1)", lockedTabTitle());

        rows(0);
        row("Café Notes").findViewById(R.id.img_lock).performClick();
        settle();
        assertTrue(act.getDataManager().getAppsLocked().isEmpty());
        assertEquals(Arrays.asList(), rows(1));
    }

    @Test
    public void lockingWithAppLockOffAsksToTurnItOn() {
        act.getDataManager().setAppLockEnable(false);
        rows(0);
        row("Clock").findViewById(R.id.img_lock).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(act.getDataManager().isAppLockEnabled());
        assertTrue(act.mMyNavigationView.itemEnableApplock.isChecked());
        assertEquals(AppCheckServicesLock.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        for (int i = 0; i < 100 && act.getDataManager().getAppsLocked().isEmpty(); i++) {
            settle();
        }
        assertEquals(Arrays.asList("com.example.clock"), act.getDataManager().getAppsLocked());
        assertEquals(Arrays.asList("System apps (1)", "Clock"), rows(1));
    }

    @Test
    public void rowTapOpensTheActionDialogThatLocksTheApp() {
        rows(0);
        row("WhatsApp").performClick();
        settle();
        Dialog dialog = ((DialogFragment) act.getSupportFragmentManager()
                .findFragmentByTag("ClickAppActionDialog")).getDialog();
        assertEquals("WhatsApp", ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
        dialog.findViewById(R.id.btn_lock_app).performClick();
        settle();
        assertEquals(Arrays.asList("com.whatsapp"), act.getDataManager().getAppsLocked());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchFiltersByNameIgnoringAccentsAndTheClearButtonResetsIt() {
        act.findViewById(R.id.main_search_view).performClick();
        EditText edt = act.findViewById(R.id.edt_search);
        edt.setText(" CAFE ");
        assertEquals(Arrays.asList("Third-party apps (1)", "Café Notes"), rows(0));
        edt.setText("cl");
        assertEquals(Arrays.asList("System apps (1)", "Clock"), rows(0));

        View clear = act.findViewById(R.id.img_dimmis);
        clear.performClick();
        settle();
        assertEquals(View.VISIBLE, act.findViewById(R.id.search_view).getVisibility());
        clear.performClick();
        settle();
        assertEquals(View.GONE, act.findViewById(R.id.search_view).getVisibility());
        assertEquals(7, rows(0).size());
    }
}
