package com.utility.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;

import java.io.File;

/**
 * Write access to a removable SD card through a document-tree grant (Storage Access Framework).
 */
public class FileUtilsApp {

    /**
     * True when a removable storage volume is mounted beside the primary one.
     */
    public static boolean isExistSDCard(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        return dirs.length > 1 && dirs[1] != null;
    }

    /**
     * True when the user has granted write access to a document tree.
     */
    public static boolean isHavePermissionWithTreeUri(Context context) {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (permission.isWritePermission()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the tree the user picked: its read and write grant persists across restarts.
     */
    public static void processRequestTreeUriPermissionResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri treeUri = data.getData();
        activity.getContentResolver().takePersistableUriPermission(treeUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }
}
