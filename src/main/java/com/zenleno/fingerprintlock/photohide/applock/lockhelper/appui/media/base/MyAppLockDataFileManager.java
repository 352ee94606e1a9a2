/*
 * Builds paths and names for the vault folder on external storage and keeps a mapping of stripped
 * file extensions. newNameFileInVault, when the vault folder is empty, removes a name's extension
 * and stores it in a JSON mapping file, encoded through TextHideUtils and keyed by encoded
 * original folder, file type and bare name; getFileExtension later reads that entry and can remove
 * it. Both mapping methods first call migrateMappingExtensionData, so a mapping still held in
 * Paper storage moves into the file before use. The rest format sizes and log.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base;

import android.os.Environment;
import android.text.TextUtils;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.AppBaseApplication;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.AppLockUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;
import com.blankj.utilcode.util.FileUtils;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.CommonUtils;
import com.utility.DebugLog;

import io.paperdb.Paper;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONObject;

import timber.log.Timber;

public class MyAppLockDataFileManager {

    private static final String PACKAGE_PREFIX_NAME = ".appvault.demo.example.applock";
    private static final String VAULT_PREFIX_NAME = "_Acme";
    private static final String PREFIX_NAME = "_JDOE";


    /**
     * subPath is appended directly, so it must begin with a separator, e.g. "/dont_remove/.vault/".
     */
    public static String pathPrivateVaultFolder(String subPath) {
        return Environment.getExternalStorageDirectory() + File.separator + PACKAGE_PREFIX_NAME + subPath;
    }

    public static String pathPrivateVaultFolder() {
        return Environment.getExternalStorageDirectory() + File.separator + PACKAGE_PREFIX_NAME;
    }

    public static void logDebug(String result, Object... args) {
        Timber.d(result, args);
    }

    /**
     * Creates the vault folder and the empty mapping file when missing and returns the file, or
     * null when createNewFile throws IOException.
     */
    public static File getExtensionMappingFile() {
        File folder = null;
        try {
            folder = new File(pathPrivateVaultFolder());
            if (!folder.exists())
                folder.mkdirs();

            File txtFile = new File(folder, ".TWVkaWFFeHRlbnNpb25NYXBwaW5n.txt");
            if (!txtFile.exists())
                txtFile.createNewFile();

            return txtFile;


        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up mapping[folder][folderChild][name] and returns the stored extension, or "" when any
     * level is missing or anything throws. With remover set, the entry is deleted and the whole
     * mapping re-encoded and saved; the value read beforehand is still returned. Example: mapping
     * {"F":{".photo":{"a":".jpg"}}} with folder "F", child ".photo" and name "a" returns ".jpg".
     */
    public static String getFileExtension(String folder, String folderChild, String name, boolean remover) {

        try {
            migrateMappingExtensionData();

            // Two alternative child names are normalised to ".photo" and ".video" before the
            // lookup.
            if (folderChild.equals("LnBob3Rv"))
                folderChild = ".photo";
            if (folderChild.equals("LnZpZGVv"))
                folderChild = ".video";

            String mappingData = TextHideUtils.decodeBase64ToString(AppLockUtils.readTextInFile(getExtensionMappingFile()));

            // Empty decoded text is treated as an empty JSON object, so a fresh mapping file gives
            // "" instead of a parse error.
            mappingData = TextUtils.isEmpty(mappingData) ? "{}" : mappingData;
            JSONObject jsonMappingData = new JSONObject(mappingData);

            if (!jsonMappingData.has(folder)) {
                return "";
            }

            JSONObject jsonFolder = jsonMappingData.getJSONObject(folder);

            if (!jsonFolder.has(folderChild) || !(jsonFolder.getJSONObject(folderChild).has(name))) {
                return "";
            }

            String keyValue = jsonFolder.getJSONObject(folderChild).getString(name);

            if (remover) {
                JSONObject tmpFile = jsonMappingData.getJSONObject(folder).getJSONObject(folderChild);
                tmpFile.remove(name);
                AppLockUtils.saveTextToFile(getExtensionMappingFile(), TextHideUtils.encodeStringToBase64(jsonMappingData.toString()));
            }

            return keyValue;

        } catch (Exception e) {
            DebugLog.loge(e);
        }

        return "";

    }

    /**
     * The vault counts as empty when its folder is missing or lists no files; this result decides
     * both the naming scheme and the prefix.
     */
    public static boolean isVaultEmpty() {
        File path = new File(pathPrivateVaultFolder("/dont_remove/.vault/"));
        if (!path.exists() || AppLockUtils.isEmptyList(FileUtils.listFilesInDir(pathPrivateVaultFolder("/dont_remove/.vault/")))) {
            return true;
        }
        return false;
    }

    /**
     * Moves the mapping stored under the Paper key "file_extensions" into the file once. The key
     * is blanked once the file is written, so later calls return early.
     */
    public static void migrateMappingExtensionData() {
        // Skipped without storage permission, since the mapping file is on external storage; the
        // Paper value then waits for a later call.
        try {
            if (!CommonUtils.hasStoragePermission(AppBaseApplication.mInstance))
                return;

            String mediaExtensionMapping = Paper.book().read("file_extensions", "");
            if (TextUtils.isEmpty(mediaExtensionMapping))
                return;

            DebugLog.loge("migrateMappingExtensionData:\n" + mediaExtensionMapping);
            // The Paper key is blanked only after a successful save, so a failed write is tried
            // again on the next call.
            if (AppLockUtils.saveTextToFile(getExtensionMappingFile(), TextHideUtils.encodeStringToBase64(mediaExtensionMapping)))
                Paper.book().write("file_extensions", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the encoded original gallery folder path, used as the top-level mapping key; null
     * input gives "".
     */
    public static String newNameFolderInVault(LockAppMediaObj objectApp) {
        if (objectApp == null)
            return "";

        return TextHideUtils.encodeStringToBase64(objectApp.getOriginalFolderInGalleryPath()).trim();
    }

    /**
     * When the vault is empty, the extension is stripped and recorded, and the whole new name is
     * base64-encoded. Example: "a.jpg" becomes the base64 of millis, VAULT_PREFIX_NAME, type, "_"
     * and "a", with ".jpg" recorded; if it cannot be recorded, "a.jpg" is encoded whole. Otherwise
     * the plain name is kept after the PREFIX_NAME prefix.
     */
    public static String newNameFileInVault(LockAppMediaObj objectMedia) {
        if (isVaultEmpty()) {
            StringBuilder SB = new StringBuilder();
            SB.append(System.currentTimeMillis()).append(getMyPrefixTypeFile(objectMedia.getFileType(), true));

            String name = objectMedia.getName();

            if (name != null && name.contains(".")) {
                // Only the last dot splits: "a.b.jpg" keeps "a.b" as the name and ".jpg" as the
                // extension.
                String extension = name.substring(name.lastIndexOf("."));
                name = name.substring(0, name.lastIndexOf("."));

                try {
                    migrateMappingExtensionData();

                    String mappingData = TextHideUtils.decodeBase64ToString(AppLockUtils.readTextInFile(getExtensionMappingFile()));

                    mappingData = TextUtils.isEmpty(mappingData) ? "{}" : mappingData;

                    JSONObject jsonMappingData = new JSONObject(mappingData);
                    JSONObject jsonFolder;
                    JSONObject jsonChildFolder;
                    String folderName = newNameFolderInVault(objectMedia);

                    // Existing folder and type objects are reused so other entries survive; a
                    // repeated bare name under the same folder and type overwrites its extension.
                    if (jsonMappingData.has(folderName))
                        jsonFolder = jsonMappingData.getJSONObject(folderName);
                    else
                        jsonFolder = new JSONObject();

                    if (jsonFolder.has(objectMedia.getFileType()))
                        jsonChildFolder = jsonFolder.getJSONObject(objectMedia.getFileType());
                    else
                        jsonChildFolder = new JSONObject();

                    jsonChildFolder.put(name, extension);
                    jsonFolder.put(objectMedia.getFileType(), jsonChildFolder);

                    jsonMappingData.put(folderName, jsonFolder);

                    // A failed save becomes an exception so the catch below restores the full
                    // name.
                    if (!AppLockUtils.saveTextToFile(getExtensionMappingFile(), TextHideUtils.encodeStringToBase64(jsonMappingData.toString())))
                        throw new IOException("extension mapping not saved");

                } catch (Exception e) {
                    DebugLog.loge(e);
                    // Not recorded, so the name keeps its extension.
                    name = objectMedia.getName();
                }
            }

            SB.append(name);
            return TextHideUtils.encodeStringToBase64(SB.toString());
        }
        // Example: millis 1000, type "x" and name "a.jpg" give "1000" + PREFIX_NAME + "x_a.jpg",
        // with no encoding and no mapping entry.
        return System.currentTimeMillis() + getMyPrefixTypeFile(objectMedia.getFileType(), true) + objectMedia.getName();

    }

    /**
     * Picks VAULT_PREFIX_NAME only when isSaveVaultFolder is true and the vault is empty,
     * otherwise PREFIX_NAME, then appends the type and "_"; each call lists the vault folder
     * again.
     */
    public static String getMyPrefixTypeFile(String type, boolean isSaveVaultFolder) {
        StringBuilder SB = new StringBuilder();
        if (isSaveVaultFolder && isVaultEmpty()) {
            SB.append(VAULT_PREFIX_NAME);
        } else {
            SB.append(PREFIX_NAME);
        }
        SB.append(type);
        SB.append("_");
        return SB.toString();
    }


    /**
     * Chooses the unit from floor(log base 1024 of size). Example: 1536 gives digitGroups 1 and
     * 1536/1024 = 1.5, so "1.5 KB"; 1023 gives digitGroups 0 and "1,023 Bytes".
     */
    public static String readableFileSize(long size) {
        if (size <= 0) return "0 Bytes";
        final String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }


    public static int identity(int i) {
        return i;
    }

    /**
     * Step marker of the setup flow; it only logs the step.
     */
    public static void updateState(int state) {
        logDebug("updateState: %d", state);
    }
}
