/*
 * Checks the vault photo viewer LockMyDetailPhotoActivity and, in one test,
 * MyAppDetailPhotoActivity too. The first test opens the viewer from an album row and then pages,
 * shows details, rotates through EXIF orientation, shares, deletes and moves out. The view helper
 * builds a viewer directly on a vault album at a given index for the smaller cases. Those cover
 * which photo shows after deleting the last one, that the result still reports a delete after a
 * later rotation, and that rotating an undecodable file leaves it unchanged.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.photo;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.TextView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.AppLockMediaAlbum;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.photo.MyAppDetailPhotoActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail.LockDetailAlbumMediaInVaultActivity;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
public class LockMyDetailPhotoActivityTest {

    @Test
    public void swipesShowsDetailsRotatesSharesDeletesAndMovesOut() throws Exception {
        storage();
        setupFinished();
        File a = photo("Pictures/Trip/a.jpg");
        File folder = a.getParentFile();
        hide(".photo", a, photo("Pictures/Trip/b.jpg"));
        // Reads the real names in the vault's own order, so the test does not depend on how hiding
        // orders the files.
        AppLockMediaAlbum trip = AppUtils.loadVaultAlbums(new String[]{".photo"}).get(0);
        String first = trip.getMediaList().get(0).getRealName();
        String second = trip.getMediaList().get(1).getRealName();
        LockDetailAlbumMediaInVaultActivity album = Robolectric.buildActivity(LockDetailAlbumMediaInVaultActivity.class,
                new Intent().putExtra("photo_album", trip)).setup().get();
        click(row(album.rvPhotos, second));
        LockMyDetailPhotoActivity viewer = startNext(album, LockMyDetailPhotoActivity.class);
        // The viewer opens on the tapped photo, at index 1.
        assertEquals(second, viewer.appViewToolBar.tvTitle.getText().toString());

        viewer.pagerPhotos.setCurrentItem(0);
        assertEquals(first, viewer.appViewToolBar.tvTitle.getText().toString());
        click(viewer.findViewById(R.id.btn_detail));
        // The details dialog is titled with the photo's real name.
        assertEquals(first, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        // This is the vault file's path; rotation, deletion and the checks below all act on it.
        String path = viewer.currentPhoto.getUri();
        click(viewer.findViewById(R.id.btn_rotate_right));
        // Rotating right writes EXIF orientation 90 into the file.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        click(viewer.findViewById(R.id.btn_rotate_left));
        // A left rotation after a right one brings the orientation back to normal, so the turns
        // add up.
        assertEquals(ExifInterface.ORIENTATION_NORMAL, new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
        click(viewer.findViewById(R.id.img_share));
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing goes through a chooser whose stream is a content URI.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        click(viewer.findViewById(R.id.img_trash));
        press(BUTTON_POSITIVE);
        assertFalse(new File(path).exists());
        // Deleting the photo at index 0 moves the viewer to the next one.
        assertEquals(second, viewer.appViewToolBar.tvTitle.getText().toString());
        click(viewer.findViewById(R.id.img_unlock));
        press(BUTTON_POSITIVE);
        runVaultWork();
        // Only the second photo is restored to its folder, since the first was deleted.
        assertTrue(new File(folder, second).exists() && !new File(folder, first).exists());
        // The viewer reports RESULT_OK after the move-out.
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
    }

    /** The viewer on the photo at indexFocus of the vault album that these files, hidden as photos, make. */
    private static <T extends Activity> T view(Class<T> viewer, int indexFocus, File... files) {
        // Hiding happens before the album is loaded, so the intent carries the album with these
        // files.
        hide(".photo", files);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), viewer)
                .putExtra("photo_album", AppUtils.loadVaultAlbums(new String[]{".photo"}).get(0)).putExtra("indexFocus", indexFocus);
        return Robolectric.buildActivity(viewer, intent).setup().get();
    }

    @Test
    public void deletingTheLastPhotoShowsTheOneBeforeIt() throws Exception {
        storage();
        setupFinished();
        // Opens on index 2, the last of three photos.
        LockMyDetailPhotoActivity viewer = view(LockMyDetailPhotoActivity.class, 2,
                photo("Pictures/Trip/a.jpg"), photo("Pictures/Trip/b.jpg"), photo("Pictures/Trip/c.jpg"));
        // Reads the name at index 1 before the delete changes the list.
        String before = viewer.mPhotos.get(1).getRealName();
        click(viewer.findViewById(R.id.img_trash));
        press(BUTTON_POSITIVE);
        // With no photo after the deleted last one, the viewer falls back to the one before it.
        assertEquals(before, viewer.appViewToolBar.tvTitle.getText().toString());
    }

    @Test
    public void aDeleteIsReturnedEvenAfterARotation() throws Exception {
        storage();
        setupFinished();
        // Both viewer classes must behave the same here.
        for (Class<? extends Activity> type : new Class[]{MyAppDetailPhotoActivity.class, LockMyDetailPhotoActivity.class}) {
            Activity viewer = view(type, 0, photo("Pictures/Trip/a.jpg"), photo("Pictures/Trip/b.jpg"));
            // The URI of the photo at index 0 is the one the viewer is opened on and deletes.
            String deleted = AppUtils.loadVaultAlbums(new String[]{".photo"}).get(0).getMediaList().get(0).getUri();
            click(viewer.findViewById(R.id.img_trash));
            press(BUTTON_POSITIVE);
            // A rotation after the delete must not replace the delete in the result.
            click(viewer.findViewById(R.id.btn_rotate_right));
            viewer.onBackPressed();
            assertEquals(2323, shadowOf(viewer).getResultCode());
            // On back, the result code is 2323 and REMOVE_MEDIA_URI still names the deleted photo.
            assertEquals(deleted, shadowOf(viewer).getResultIntent().getStringExtra("REMOVE_MEDIA_URI"));
        }
    }

    @Test
    public void rotatingAPhotoThatTheGalleryDoesNotTakeLeavesItAsItIs() throws Exception {
        storage();
        setupFinished();
        // A 3-byte file hidden as a photo cannot be decoded.
        LockMyDetailPhotoActivity viewer = view(LockMyDetailPhotoActivity.class, 0, file("Pictures/Trip/damaged.jpg", 3));
        click(viewer.findViewById(R.id.btn_rotate_right));
        // The file stays at its 3 bytes, so a failed rotation leaves it unwritten.
        assertEquals(3, new File(viewer.currentPhoto.getUri()).length());
    }
}
