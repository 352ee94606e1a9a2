package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.detail;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.MediaTestState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.MediaTestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.mediahelper.media.photo.vault.MyHiddenPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import batterystatus.fingerprintlock.photohide.applock.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaTestState.KeepingJobScheduler.class)
public class LockDetailAlbumMediaInVaultActivityTest {

    @Test
    public void opensWithDeletesAndMovesOutTheSelectedPhotos() throws Exception {
        storageGranted();
        File deleted = jpeg("Pictures/Trip/a.jpg");
        File b = jpeg("Pictures/Trip/b.jpeg");
        File c = jpeg("Pictures/Trip/c.jpg");
        hideGallery(TestState.setupFinished());
        MyHiddenPhotoActivity vault = Robolectric.buildActivity(MyHiddenPhotoActivity.class).setup().get();
        idleUntil(() -> vault.mPairAlbums.size() == 1);
        click(item(vault.rvPhotoVault, R.id.tv_albums, "Trip"));
        LockDetailAlbumMediaInVaultActivity album = Robolectric.buildActivity(LockDetailAlbumMediaInVaultActivity.class,
                shadowOf(vault).getNextStartedActivity()).setup().get();
        assertEquals(new HashSet<>(Arrays.asList("a.jpg", "b.jpeg", "c.jpg")), new HashSet<>(texts(album.rvPhotos, R.id.tv_name)));

        click(item(album.rvPhotos, R.id.tv_name, "c.jpg").findViewById(R.id.open_more));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
        Intent view = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", view.getType());

        click(album.findViewById(R.id.img_right));
        click(item(album.rvPhotos, R.id.tv_name, "a.jpg"));
        assertEquals("Trip (1)", album.mToolbar.tvTitle.getText().toString());
        click(album.findViewById(R.id.img_trash));
        confirm();
        assertFalse(deleted.exists());
        assertEquals(new HashSet<>(Arrays.asList("b.jpeg", "c.jpg")), new HashSet<>(texts(album.rvPhotos, R.id.tv_name)));

        click(album.findViewById(R.id.img_select_all));
        assertEquals("Trip (2)", album.mToolbar.tvTitle.getText().toString());
        click(album.findViewById(R.id.img_unlock));
        confirm();
        runVaultWork();
        assertTrue(b.exists() && c.exists() && album.isFinishing());
    }
}
