/*
 * Checks the photo vault screen. Opened from the home drawer, it lists each hidden album under the
 * name of its original gallery folder. Opened without storage access, it closes with a toast once
 * the permission is denied.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.MainActivityHomeLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class MyHiddenPhotoActivityTest {

    @Test
    public void drawerItemShowsTheVaultAlbumsUnderTheirGalleryNames() throws Exception {
        storage();
        setupFinished();
        // Photos from two different folders give two vault albums.
        hide(".photo", photo("DCIM/Camera/IMG_1.jpg"), photo("Pictures/Trip/beach.jpeg"));
        MainActivityHomeLock home = Robolectric.buildActivity(MainActivityHomeLock.class).setup().get();
        click(home.findViewById(R.id.item_private_photo));
        MyHiddenPhotoActivity vault = startNext(home, MyHiddenPhotoActivity.class);
        // Albums load asynchronously, so the test waits for both before reading the list.
        idleUntil(() -> vault.mPairAlbums.size() == 2);

        assertEquals(new HashSet<>(Arrays.asList("Camera", "Trip")), new HashSet<>(texts(vault.rvPhotoVault, R.id.tv_albums)));
    }

    @Test
    public void closesWhenStorageIsRefused() {
        // Without the storage and setup steps, the screen asks for the storage permission on
        // start.
        MyHiddenPhotoActivity vault = Robolectric.buildActivity(MyHiddenPhotoActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(vault).getLastRequestedPermission();
        // Feeds a denial back into the permission callback for the same request.
        vault.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(vault.getString(R.string.msg_alert_not_grant_storage_permissions), ShadowToast.getTextOfLatestToast());
        // A denial shows the message and finishes the screen.
        assertTrue(vault.isFinishing());
    }
}
