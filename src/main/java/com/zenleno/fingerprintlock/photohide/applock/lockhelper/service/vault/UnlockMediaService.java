package com.zenleno.fingerprintlock.photohide.applock.lockhelper.service.vault;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MessageEventLock;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.MyEventLock;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Moves vault media back to the gallery folder each item came from, under its original name. Each
 * restored item is posted as an UNLOCK_MEDIA_SUCCESS event with its vault object, and every batch
 * ends with one event whose mediaObj is null.
 */
public class UnlockMediaService extends JobIntentService {

    public static void enqueueWork(Context context, ArrayList<LockAppMediaObj> listMedia) {
        LockMediaService.enqueueListMedia(context, UnlockMediaService.class, 1002, listMedia);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onHandleWork(@NonNull Intent intent) {
        ArrayList<LockAppMediaObj> listMedia = (ArrayList<LockAppMediaObj>) intent.getSerializableExtra(LockMediaService.EXTRA_LIST_MEDIA);
        if (listMedia != null) {
            for (LockAppMediaObj obj : listMedia) {
                File vaultFile = new File(obj.getUri());
                File typeFolder = vaultFile.getParentFile();
                File albumFolder = typeFolder.getParentFile();
                String realName = obj.getRealName();
                File galleryFile = newFileInGallery(new File(obj.getOriginalFolderInGalleryPath()), realName);
                if (LockMediaService.moveFile(vaultFile, galleryFile)) {
                    // A name that was encoded whole kept its extension only in the mapping, so the
                    // entry leaves with the file.
                    if (!vaultFile.getName().contains(MyAppLockDataFileManager.getMyPrefixTypeFile(obj.getFileType(), false))) {
                        String name = realName.contains(".") ? realName.substring(0, realName.lastIndexOf(".")) : realName;
                        MyAppLockDataFileManager.getFileExtension(albumFolder.getName(), typeFolder.getName(), name, true);
                    }
                    // Album folders left empty go too; delete() keeps a folder that still has files.
                    typeFolder.delete();
                    albumFolder.delete();
                    MediaScannerConnection.scanFile(this, new String[]{galleryFile.getAbsolutePath()}, null, null);
                    MessageEventLock event = new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS);
                    event.mediaObj = obj;
                    EventBus.getDefault().post(event);
                } else {
                    Timber.e("unlock media failed: %s", vaultFile);
                }
            }
        }
        EventBus.getDefault().post(new MessageEventLock(MyEventLock.UNLOCK_MEDIA_SUCCESS));
    }

    /**
     * The file with that name in folder, or "name (n).ext" when the name is already taken there.
     */
    public static File newFileInGallery(File folder, String realName) {
        File file = new File(folder, realName);
        int dot = realName.lastIndexOf(".");
        String name = dot > 0 ? realName.substring(0, dot) : realName;
        String extension = dot > 0 ? realName.substring(dot) : "";
        for (int i = 1; file.exists(); i++) {
            file = new File(folder, name + " (" + i + ")" + extension);
        }
        return file;
    }
}
