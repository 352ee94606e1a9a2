/*
 * Checks how hiding media renames files in the vault and records their extensions, and how moving
 * them out restores them. Photos are created on fake storage, hidden as ".photo", and read back
 * through AppUtils.loadVaultAlbums. MyAppLockDataFileManager.getFileExtension is then queried
 * against the extension-mapping file. Two tests make that mapping file unwritable by putting a
 * directory in its place. One shows that pending extensions stay in the Paper store until the file
 * can be written; the other shows that a hidden file keeps its extension in its name meanwhile.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base;

import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestMedia.*;
import static com.zenleno.fingerprintlock.photohide.applock.lockhelper.TestState.*;
import static org.junit.Assert.*;

import android.content.Context;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault.UnlockMediaService;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppUtils;

import io.paperdb.Paper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class MyAppLockDataFileManagerTest {

    @Test
    public void vaultNamesGiveBackRealNamesFoldersAndExtensions() throws Exception {
        Context context = setupFinished();
        storage();
        File img1 = photo("DCIM/Camera/IMG_1.jpeg");
        // Every LockAppMediaObj is expected to report this folder as its original gallery folder.
        File camera = img1.getParentFile();
        hide(".photo", img1, photo("DCIM/Camera/IMG_2.jpg"));

        // The first file of an empty vault gets a base64 name, its extension going to the mapping;
        // later ones keep theirs after a prefix.
        Vector<LockAppMediaObj> hidden = AppUtils.loadVaultAlbums(new String[]{".photo"}).get(0).getMediaList();
        HashSet<String> realNames = new HashSet<>();
        for (LockAppMediaObj obj : hidden) {
            assertFalse(obj.getName().startsWith("IMG_"));
            assertEquals(camera.getPath(), obj.getOriginalFolderInGalleryPath());
            realNames.add(obj.getRealName());
        }
        // The real names come back with their own extensions, .jpeg and .jpg, even though the
        // vault names no longer start with IMG_.
        assertEquals(new HashSet<>(Arrays.asList("IMG_1.jpeg", "IMG_2.jpg")), realNames);
        // The mapping is keyed by the base64 of the original folder path, trimmed.
        String album = TextHideUtils.encodeStringToBase64(camera.getPath()).trim();
        // IMG_1 was the first file into the empty vault, so its extension sits in the mapping
        // under this album key.
        assertEquals(".jpeg", MyAppLockDataFileManager.getFileExtension(album, "LnBob3Rv", "IMG_1", false));

        // Moving out restores the names, overwrites nothing and takes the mapping entry along.
        photo("DCIM/Camera/IMG_1.jpeg");
        UnlockMediaService.enqueueWork(context, new ArrayList<>(hidden));
        // Runs the queued move-out work so the files are back before the checks.
        runVaultWork();
        // The colliding file is restored as "IMG_1 (1).jpeg", leaving the recreated one untouched;
        // IMG_2.jpg had no collision and keeps its name.
        assertTrue(new File(camera, "IMG_1 (1).jpeg").exists() && new File(camera, "IMG_2.jpg").exists());
        // After the move-out, the same lookup returns "" because the entry left with the file.
        assertEquals("", MyAppLockDataFileManager.getFileExtension(album, ".photo", "IMG_1", false));
        assertTrue(MyAppLockDataFileManager.isVaultEmpty());
    }

    @Test
    public void extensionsToMoveKeepTillTheMappingFileCanBeWritten() throws Exception {
        setupFinished();
        storage();
        File mapping = MyAppLockDataFileManager.getExtensionMappingFile();
        mapping.delete();
        // A directory at the mapping file's path stops the mapping from being written.
        mapping.mkdir();
        // Queues a pending entry in the Paper store as JSON nested album, then vault folder, then
        // file name, then extension.
        Paper.book().write("file_extensions", "{\"album\":{\".photo\":{\"a\":\".jpg\"}}}");
        // While the mapping cannot be written, the pending entry is not yet visible to the lookup.
        assertEquals("", MyAppLockDataFileManager.getFileExtension("album", ".photo", "a", false));
        mapping.delete();
        // Once the directory is gone, the same lookup finds ".jpg", so the pending entry was held
        // until then.
        assertEquals(".jpg", MyAppLockDataFileManager.getFileExtension("album", ".photo", "a", false));
    }

    @Test
    public void aNameKeepsItsExtensionWhenTheMappingFileCannotBeWritten() throws Exception {
        setupFinished();
        storage();
        File mapping = MyAppLockDataFileManager.getExtensionMappingFile();
        mapping.delete();
        mapping.mkdir();
        hide(".photo", photo("DCIM/Camera/IMG_1.jpeg"));
        // Even without a writable mapping, the real name still ends in .jpeg, so the extension was
        // kept in the vault name.
        assertEquals("IMG_1.jpeg", AppUtils.loadVaultAlbums(new String[]{".photo"}).get(0).getMediaList().get(0).getRealName());
    }
}
