/*
 * Checks the flavor app list. It shows both tabs, and its drawer is locked closed so it cannot
 * open. With the search open, back closes the search rather than the screen. Clicking the
 * toolbar's last child then finishes the activity.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.flavor.applock_and_vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import batterystatus.fingerprintlock.photohide.applock.R;

/** The flavor app list (declared): the home screen's tabs without the drawer. */
@RunWith(RobolectricTestRunner.class)
public class LockAndGalleryActivityTest {

    @Test
    public void listsBothTabsWithoutTheDrawerAndBackClosesTheSearchFirst() {
        TestState.setupFinished();
        LockAndGalleryActivity act = Robolectric.buildActivity(LockAndGalleryActivity.class).setup().get();
        assertEquals(2, act.mViewpagerAdapter.getCount());
        // A locked-closed mode means the drawer cannot be opened by a swipe either.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, act.mDrawerLayout.getDrawerLockMode(GravityCompat.START));

        act.findViewById(R.id.main_search_view).performClick();
        // With the search open, back must only hide the search view.
        act.onBackPressed();
        assertEquals(View.GONE, act.findViewById(R.id.search_view).getVisibility());
        assertFalse(act.isFinishing());
        // The last child is found by position at run time, so adding a toolbar child after it
        // would change which view this clicks.
        act.mToolbar.getChildAt(act.mToolbar.getChildCount() - 1).performClick();
        assertTrue(act.isFinishing());
    }
}
