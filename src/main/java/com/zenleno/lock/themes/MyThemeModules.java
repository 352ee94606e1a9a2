/*
 * Keeps the lock settings in SharedPreferences. Every read goes through prefs() and every write
 * through editor(), and each of those asks PreferencesThemeHelperLock for its preferences or
 * editor. The class keeps no settings in fields, so each getter returns what is stored at the time
 * of the call. A theme app moves through two steps. saveApkThemeMaybeApplyInFuture stores it as
 * pending. setLockedPassword then turns it into the selected theme and current index, while
 * save2ndPassword throws it away. getAllThemesInApkTheme and getPreviewTheme read drawables from
 * that other installed package through the PackageManager.
 */
package com.zenleno.lock.themes;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.zenleno.lock.themes.data.preference.PreferencesThemeHelperLock;
import com.zenleno.lock.themes.object.AppTheme;
import com.zenleno.lock.themes.object.MyThemeSubject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lock settings of the themes module, kept in its preferences: the passwords, the current theme
 * (index and type: 0 pattern, 1 passcode, 2 DIY), fingerprint and visible-pattern flags, the
 * restore e-mail and the theme app in use.
 */
public class MyThemeModules {

    /**
     * Created lazily on the first getInstance call; the instance holds no settings of its own.
     */
    private static MyThemeModules sInstance;

    /**
     * Synchronized so that two threads calling this for the first time cannot each create an
     * instance.
     */
    public static synchronized MyThemeModules getInstance() {
        if (sInstance == null) {
            sInstance = new MyThemeModules();
        }
        return sInstance;
    }

    /**
     * Returns the prefsTheme field of the helper instance for this context; all getters read from
     * it.
     */
    private SharedPreferences prefs(Context context) {
        return PreferencesThemeHelperLock.getInstance(context).prefsTheme;
    }

    /**
     * Returns the helper's editor field. Each setter finishes with apply(), which updates the
     * in-memory values at once and writes to disk in the background.
     */
    private SharedPreferences.Editor editor(Context context) {
        return PreferencesThemeHelperLock.getInstance(context).editor;
    }

    public boolean isEnableUseFingerPrint(Context context) {
        // False until saveIsUseFingerPrint stores a value.
        return prefs(context).getBoolean("KEY_ENABLE_USE_FINGERPRINT", false);
    }

    public void saveIsUseFingerPrint(Context context, boolean enable) {
        editor(context).putBoolean("KEY_ENABLE_USE_FINGERPRINT", enable).apply();
    }

    public String getRestoreEmail(Context context) {
        // Returns an empty string when no e-mail has been saved.
        return prefs(context).getString("KEY_RESTORE_EMAIL", "");
    }

    public void saveRestoreEmail(Context context, String email) {
        editor(context).putString("KEY_RESTORE_EMAIL", email).apply();
    }

    public String getLockedPassword(Context context) {
        // Returns null when no password has been saved; UnlockAppViewApp then treats every entry
        // as wrong.
        return prefs(context).getString("KEY_LOCKED_PASSWORD", null);
    }

    /**
     * Saves the lock password; a theme app chosen for it (saveApkThemeMaybeApplyInFuture) now
     * becomes the theme in use, otherwise the built-in themes are.
     */
    public void setLockedPassword(Context context, String password) {
        // Reads the pending theme from prefs before apply(), so it sees the value as it was before
        // this save.
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = editor(context);
        editor.putString("KEY_LOCKED_PASSWORD", password);
        // The "" default lets isEmpty() cover a pending theme that was never saved.
        String pendingApk = prefs.getString("KEY_APK_THEME_PENDING", "");
        if (pendingApk.isEmpty()) {
            // With no pending theme app, the lock falls back to the built-in themes.
            editor.putBoolean("KEY_USE_THEME_DEFAULTS", true);
        } else {
            editor.putBoolean("KEY_USE_THEME_DEFAULTS", false);
            editor.putString("KEY_APK_THEME_SELECTED", pendingApk);
            // The pending index becomes the current theme index; it is 0 if only the app id was
            // stored.
            editor.putInt("KEY_CURRENT_THEME_INDEX", prefs.getInt("KEY_APK_THEME_PENDING_INDEX", 0));
            // Both pending keys are cleared, so a later password save does not apply the same
            // theme app again.
            editor.remove("KEY_APK_THEME_PENDING");
            editor.remove("KEY_APK_THEME_PENDING_INDEX");
        }
        // A single apply() writes the password and the theme switch together.
        editor.apply();
    }

    public String get2ndPassword(Context context) {
        // Returns null when no secondary password has been saved.
        return prefs(context).getString("KEY_SECONDARY_PASSWORD", null);
    }

    /**
     * The secondary password leaves the theme unchanged, so a theme app chosen on the way is
     * dropped.
     */
    public void save2ndPassword(Context context, String password) {
        // The pending keys are removed in the same apply(). For example, after
        // saveApkThemeMaybeApplyInFuture(app, 2) followed by save2ndPassword, the next
        // setLockedPassword goes back to the default themes.
        editor(context).putString("KEY_SECONDARY_PASSWORD", password)
                .remove("KEY_APK_THEME_PENDING")
                .remove("KEY_APK_THEME_PENDING_INDEX")
                .apply();
    }

    public int getCurrentThemeIndex(Context context) {
        // Returns 4 when no index has been stored.
        return prefs(context).getInt("KEY_CURRENT_THEME_INDEX", 4);
    }

    public void setCurrentThemeIndex(Context context, int index) {
        editor(context).putInt("KEY_CURRENT_THEME_INDEX", index).apply();
    }

    public int getCurrentTypeTheme(Context context) {
        // Returns 0, the pattern type, when nothing has been stored.
        return prefs(context).getInt("KEY_CURRENT_TYPE_THEME", 0);
    }

    public void setCurrentTypeTheme(Context context, int type) {
        editor(context).putInt("KEY_CURRENT_TYPE_THEME", type).apply();
    }

    /**
     * Paths of the DIY theme's photos, one per key 0-9.
     */
    public ArrayList<String> getDiyPhotos(Context context) {
        // TextUtils.split returns an empty array for an empty string, so an empty list comes back
        // when no photos are saved. Wrapping the result in a new ArrayList makes the list
        // changeable for the caller.
        return new ArrayList<>(Arrays.asList(TextUtils.split(prefs(context).getString("KEY_DIY_PHOTOS", ""), "\n")));
    }

    public void setDiyPhotos(Context context, ArrayList<String> paths) {
        // Joins the paths with newlines; getDiyPhotos splits on the same separator. For example,
        // ["a","b"] is stored as "a\nb".
        editor(context).putString("KEY_DIY_PHOTOS", TextUtils.join("\n", paths)).apply();
    }

    public boolean isPatternVisibleOnDrawing(Context context) {
        // Defaults to true. UnlockAppViewApp turns on stealth mode when this is false.
        return prefs(context).getBoolean("KEY_PATTERN_VISIBLE_ON_DRAWING", true);
    }

    public void setIsPatternVisibleOnDrawing(Context context, boolean visible) {
        editor(context).putBoolean("KEY_PATTERN_VISIBLE_ON_DRAWING", visible).apply();
    }

    /**
     * The subject's themes whose thumbnail the installed theme app carries (online-only themes
     * are kept).
     */
    public ArrayList<AppTheme> getAllThemesInApkTheme(Context context, MyThemeSubject subject) {
        // Returns an empty list when the subject or its theme list is null, or when the app is not
        // installed.
        ArrayList<AppTheme> themes = new ArrayList<>();
        if (subject == null || subject.allThemes == null) {
            return themes;
        }
        Resources apkResources;
        try {
            // Resources of the theme app's package, looked up by subject.appId.
            apkResources = context.getPackageManager().getResourcesForApplication(subject.appId);
        } catch (PackageManager.NameNotFoundException e) {
            return themes;
        }
        for (AppTheme theme : subject.allThemes) {
            // A thumbDrawId of 0 or less gives no resource id to look up, so the theme is kept
            // without a check.
            if (theme.thumbDrawId <= 0) {
                themes.add(theme);
                continue;
            }
            try {
                // getResourceName throws NotFoundException when the id is not in that package. The
                // call serves only as an existence check; the name is ignored. For example, themes
                // with ids 0, present and absent give a list of the first two.
                apkResources.getResourceName(theme.thumbDrawId);
                themes.add(theme);
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return themes;
    }

    /**
     * Remembers the theme app and theme index; they apply when the new lock password is saved.
     */
    public void saveApkThemeMaybeApplyInFuture(Context context, MyThemeSubject subject, int index) {
        // Overwrites any earlier pending choice; nothing changes on the lock until
        // setLockedPassword runs.
        editor(context).putString("KEY_APK_THEME_PENDING", subject.appId)
                .putInt("KEY_APK_THEME_PENDING_INDEX", index)
                .apply();
    }

    public boolean isUseThemeDefaults(Context context) {
        // True until a password save promotes a pending theme app, which sets it to false.
        return prefs(context).getBoolean("KEY_USE_THEME_DEFAULTS", true);
    }

    public String getApkThemeSelected(Context context) {
        // Empty until setLockedPassword promotes a pending theme app.
        return prefs(context).getString("KEY_APK_THEME_SELECTED", "");
    }

    /**
     * The drawable drawableId from the subject's theme app, or null when it cannot be had.
     */
    public Drawable getPreviewTheme(Context context, MyThemeSubject subject, int drawableId) {
        try {
            // Returns null when the app is not installed or the drawable id is not in it.
            Resources apkResources = context.getPackageManager().getResourcesForApplication(subject.appId);
            return ResourcesCompat.getDrawable(apkResources, drawableId, null);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            return null;
        }
    }
}
