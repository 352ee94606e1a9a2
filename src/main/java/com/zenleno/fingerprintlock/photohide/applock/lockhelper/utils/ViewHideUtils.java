package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;

import java.io.File;
import java.util.Locale;

/**
 * View helpers: keyboard, visibility, image loading (Glide), dialogs and system screens.
 */
public class ViewHideUtils {

    private static long sLastClickTime;

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when called again within 500 ms of the last accepted click.
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < 500) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * Loads a local photo, or a frame of a local video, into the view. A missing file leaves it
     * empty.
     */
    public static void loadPhoto(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).into(imageView);
    }

    /**
     * Like loadPhoto, but always reads the file again, so a rotated file shows its new state.
     */
    public static void loadPhotoFitXyNoCache(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * Offers the apps that can view the file. The type comes from the real name's extension.
     */
    public static void openWithMediaFile(Context context, LockAppMediaObj mediaObj) {
        Uri uri = CommonUtils.getShareUri(context, mediaObj.getUri());
        String name = mediaObj.getRealName();
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US) : "";
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            mimeType = mediaObj.isVideo() ? "video/*" : "image/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, name);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Shows the dialog under the tag, replacing one already shown under it.
     */
    public static void showDialogFragment(FragmentActivity activity, DialogFragment dialog, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Fragment old = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (old instanceof DialogFragment) {
            ((DialogFragment) old).dismissAllowingStateLoss();
        }
        dialog.show(activity.getSupportFragmentManager(), tag);
    }

    public static void startUsageAccessSettings(Activity activity) {
        try {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
