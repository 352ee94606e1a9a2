/*
 * The theme store starts a theme-subject list for result, and choosing a passcode theme there
 * starts the change-password screen for result. Robolectric does not run that chain, so each test
 * builds the next activity from the recorded intent and hands results back with receiveResult.
 * checkedRow scans the theme list for its single visible check mark. The other tests cover a theme
 * app installed while the subject screen is paused, and a DIY theme started for a secondary
 * password.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.themestore;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.assertStarted;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.change_theme.ChangePasswordThemeActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.diysetup.LetsDiySetupActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.theme.MyThemeInSubjectActivityApp;
import com.zenleno.lock.themes.MyThemeModules;
import com.zenleno.lock.themes.data.theme.AppThemeHelper;
import com.zenleno.lock.themes.object.AppTheme;
import com.zenleno.lock.themes.object.MyThemeSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class ThemeLockStoreActivityTest {

    @Test
    public void aPasscodeThemeSetsTheNewPasswordUnderIt() {
        TestState.setupFinished();
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class).setup().get();
        store.findViewById(R.id.btn_theme_passcode).performClick();
        IntentForResult toSubject = shadowOf(store).getNextStartedActivityForResult();
        MyThemeInSubjectActivityApp subject = Robolectric.buildActivity(MyThemeInSubjectActivityApp.class, toSubject.intent).setup().get();
        // Before any choice, the setup's theme at index 4 carries the check mark.
        assertEquals("the setup's theme (index 4) is checked", 4, checkedRow(subject));
        // Row 1 is picked, which opens the change-password screen for result.
        TestState.click(((ViewGroup) subject.findViewById(R.id.rv_themes)).getChildAt(1).findViewById(R.id.cv_container));
        IntentForResult toChange = shadowOf(subject).getNextStartedActivityForResult();

        ChangePasswordThemeActivity change = Robolectric.buildActivity(ChangePasswordThemeActivity.class, toChange.intent).setup().get();
        // settle() runs between steps so each passcode entry lands on a ready page.
        settle();
        TestState.typePasscode(change.getWindow().getDecorView(), "5678");
        settle();
        TestState.typePasscode(change.getWindow().getDecorView(), "5678");
        settle();
        assertEquals("5,6,7,8", MyThemeModules.getInstance().getLockedPassword(change));
        // The saved theme index is the id of row 1 in the type-1 list, the same row that was
        // picked.
        assertEquals(AppThemeHelper.getInstance(change).getListThemes(1).get(1).id,
                MyThemeModules.getInstance().getCurrentThemeIndex(change));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertTrue(change.isFinishing());

        // A fresh subject screen now checks row 1 instead of row 4.
        assertEquals(1, checkedRow(Robolectric.buildActivity(MyThemeInSubjectActivityApp.class, toSubject.intent).setup().get()));

        // Each result is passed back by hand: the subject finishes on RESULT_OK, and the store
        // then finishes with RESULT_OK too.
        shadowOf(subject).receiveResult(toChange.intent, Activity.RESULT_OK, null);
        assertTrue(subject.isFinishing());
        shadowOf(store).receiveResult(toSubject.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        assertTrue(store.isFinishing());
    }

    @Test
    public void aThemeAppInstalledMeanwhileSavesTheIndexInItsOwnList() {
        MyThemeSubject subject = new MyThemeSubject();
        subject.appId = "com.example.themes";
        subject.allThemes = new ArrayList<>();
        subject.allThemes.add(new AppTheme());
        subject.allThemes.add(new AppTheme());
        subject.allThemes.get(0).thumbDrawId = R.drawable.bg5; // not in the theme app's resources
        ActivityController<MyThemeInSubjectActivityApp> controller = Robolectric.buildActivity(MyThemeInSubjectActivityApp.class,
                new Intent().putExtra("THEME_SUBJECT", subject)).setup();
        PackageInfo themes = new PackageInfo();
        themes.packageName = subject.appId;
        // The package is installed while the screen exists, and pause/resume lets the screen see
        // it on resume.
        shadowOf(controller.get().getPackageManager()).installPackage(themes);
        controller.pause().resume();
        settle();
        RecyclerView rows = controller.get().findViewById(R.id.rv_themes);
        TestState.click(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.cv_container));
        // The last row sends INDEX_THEME 0, its index in subject.allThemes, rather than its row
        // position.
        assertEquals(0, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getIntExtra("INDEX_THEME", -1));
    }

    /** The one row of the theme list whose check mark shows. */
    private static int checkedRow(Activity subject) {
        RecyclerView themes = subject.findViewById(R.id.rv_themes);
        int checked = -1;
        // Every adapter row is checked; a second visible check mark fails the test, and -1 is
        // returned when none shows.
        for (int row = 0; row < themes.getAdapter().getItemCount(); row++) {
            if (themes.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.img_item_them_check).getVisibility() == View.VISIBLE) {
                assertEquals("one check mark", -1, checked);
                checked = row;
            }
        }
        return checked;
    }

    @Test
    public void aDiyThemeStartsItsSetupForTheSecondaryPassword() {
        TestState.setupFinished();
        ThemeLockStoreActivity store = Robolectric.buildActivity(ThemeLockStoreActivity.class,
                new Intent().putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true)).setup().get();
        // settle() lets the DIY list fill before its first row is tapped.
        settle();
        ((ViewGroup) store.findViewById(R.id.rv_diy_themes)).getChildAt(0).performClick();
        Intent toDiy = assertStarted(LetsDiySetupActivity.class, shadowOf(store).getNextStartedActivityForResult().intent);
        // The secondary-password flag is passed on to the DIY setup.
        assertTrue(toDiy.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD"));
        // Tapping the first DIY theme selects a theme of style 2.
        assertEquals(2, AppThemeHelper.getInstance(store).getSelectedTheme(store).style);
    }
}
