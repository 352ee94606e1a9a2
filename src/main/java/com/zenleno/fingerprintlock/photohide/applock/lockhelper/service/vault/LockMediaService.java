package com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.blankj.utilcode.util.FileUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MessageEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Moves gallery media into the private vault in the background. Each moved item is posted as a
 * LOCK_MEDIA_SUCCESS event with its gallery object, and every batch ends with one event whose
 * mediaObj is null, so the screens reload.
 */
public class LockMediaService extends JobIntentService {

    public static final String EXTRA_LIST_MEDIA = "EXTRA_LIST_MEDIA";
    // Items per queued work; keeps each intent well below the binder transaction limit.
    public static final int SIZE_WORK = 100;

    public static void enqueueWork(Context context, ArrayList<LockAppMediaObj> listMedia) {
        enqueueListMedia(context, LockMediaService.class, 1001, listMedia);
    }

    public static void enqueueListMedia(Context context, Class<?> cls, int jobId, ArrayList<LockAppMediaObj> listMedia) {
        for (int i = 0; i < listMedia.size(); i += SIZE_WORK) {
            Intent work = new Intent();
            work.putExtra(EXTRA_LIST_MEDIA, new ArrayList<>(listMedia.subList(i, Math.min(i + SIZE_WORK, listMedia.size()))));
            enqueueWork(context, cls, jobId, work);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        ArrayList<LockAppMediaObj> listMedia = (ArrayList<LockAppMediaObj>) intent.getSerializableExtra(EXTRA_LIST_MEDIA);
        if (listMedia != null) {
            for (LockAppMediaObj obj : listMedia) {
                File galleryFile = new File(obj.getUri());
                // The whole path is built before the album folder is created, because the file
                // name depends on whether the vault is still empty.
                File vaultFile = new File(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.vault/")
                        + MyAppLockDataFileManager.newNameFolderInVault(obj) + "/" + obj.getFileType()
                        + "/" + MyAppLockDataFileManager.newNameFileInVault(obj));
                if (moveFile(galleryFile, vaultFile)) {
                    removeFromGallery(obj, galleryFile);
                    MessageEventLock event = new MessageEventLock(MyEventLock.LOCK_MEDIA_SUCCESS);
                    event.mediaObj = obj;
                    EventBus.getDefault().post(event);
                } else {
                    Timber.e("lock media failed: %s", galleryFile);
                }
            }
        }
        EventBus.getDefault().post(new MessageEventLock(MyEventLock.LOCK_MEDIA_SUCCESS));
    }

    /**
     * Deletes the gallery entry of the old path (the media provider also removes a file that could
     * not be deleted directly, as on an SD card) and lets the scanner drop it.
     */
    public void removeFromGallery(LockAppMediaObj obj, File galleryFile) {
        try {
            getContentResolver().delete(obj.isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.MediaColumns.DATA + "=?", new String[]{galleryFile.getAbsolutePath()});
        } catch (Exception e) {
            Timber.e(e);
        }
        MediaScannerConnection.scanFile(this, new String[]{galleryFile.getAbsolutePath()}, null, null);
    }

    /**
     * Renames the file, or copies it and deletes the source when both are not on one volume.
     * An existing target is never overwritten.
     */
    public static boolean moveFile(File from, File to) {
        if (!from.isFile() || to.exists()) {
            return false;
        }
        to.getParentFile().mkdirs();
        if (from.renameTo(to)) {
            return true;
        }
        if (FileUtils.copy(from, to)) {
            from.delete();
            return true;
        }
        return false;
    }
}
