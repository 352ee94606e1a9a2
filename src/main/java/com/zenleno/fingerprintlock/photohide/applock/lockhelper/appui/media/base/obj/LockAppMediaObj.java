package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj;

import com.utility.DebugLog;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.MyAppLockDataFileManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;

import java.io.File;
import java.io.Serializable;

/**
 * One photo or video file, in the gallery or in the vault. For a vault file
 * (".../dont_remove/.vault/&lt;base64 gallery folder&gt;/&lt;type&gt;/&lt;stored name&gt;") the
 * original name and folder are read back from the vault naming scheme of
 * MyAppLockDataFileManager.
 */
public class LockAppMediaObj implements Serializable {

    private final String uri;
    private final String name;
    private final String fileType;
    private final long size;
    private final long lastModifyDated;
    private String realName;
    private String originalFolderInGalleryPath;
    private boolean selected;
    private int rotation;

    /**
     * @param fileType ".photo" or ".video"
     */
    public LockAppMediaObj(File file, String fileType) {
        this.uri = file.getAbsolutePath();
        this.name = file.getName();
        this.fileType = fileType;
        this.size = file.length();
        this.lastModifyDated = file.lastModified();
        this.realName = name;
        this.originalFolderInGalleryPath = file.getParent();

        File typeFolder = file.getParentFile();
        File albumFolder = typeFolder == null ? null : typeFolder.getParentFile();
        if (albumFolder != null && uri.startsWith(MyAppLockDataFileManager.pathPrivateVaultFolder("/dont_remove/.vault/"))) {
            try {
                this.originalFolderInGalleryPath = TextHideUtils.decodeBase64ToString(albumFolder.getName());
            } catch (Exception e) {
                DebugLog.loge(e);
                this.originalFolderInGalleryPath = "";
            }
            this.realName = restoreRealName(albumFolder.getName(), typeFolder.getName());
        }
    }

    /**
     * Reverses MyAppLockDataFileManager.newNameFileInVault: the plain form is millis, prefix,
     * type, "_" and the name; the base64 form encodes the same without the extension, which is
     * read back from the extension mapping.
     */
    private String restoreRealName(String albumFolderName, String typeFolderName) {
        String plainPrefix = MyAppLockDataFileManager.getMyPrefixTypeFile(fileType, false);
        int index = name.indexOf(plainPrefix);
        if (index >= 0) {
            return name.substring(index + plainPrefix.length());
        }
        try {
            String decoded = TextHideUtils.decodeBase64ToString(name);
            index = decoded.indexOf(fileType + "_");
            if (index < 0) {
                return name;
            }
            String nameWithoutExtension = decoded.substring(index + fileType.length() + 1);
            return nameWithoutExtension + MyAppLockDataFileManager.getFileExtension(
                    albumFolderName, typeFolderName, nameWithoutExtension, false);
        } catch (Exception e) {
            // Not a name that the vault wrote.
            return name;
        }
    }

    /**
     * Absolute path of the file.
     */
    public String getUri() {
        return uri;
    }

    /**
     * Name of the file on disk.
     */
    public String getName() {
        return name;
    }

    /**
     * Original file name, with its extension.
     */
    public String getRealName() {
        return realName;
    }

    public long getSize() {
        return size;
    }

    public long getLastModifyDated() {
        return lastModifyDated;
    }

    public boolean isPhoto() {
        return ".photo".equals(fileType);
    }

    public boolean isVideo() {
        return ".video".equals(fileType);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getFileType() {
        return fileType;
    }

    /**
     * The gallery folder of the file: its own folder, or for a vault file the folder it came from.
     */
    public String getOriginalFolderInGalleryPath() {
        return originalFolderInGalleryPath;
    }
}
