/*
 * A Picasso request handler that serves installed apps' icons for URIs like app-icon:<package>.
 * getUri builds such a URI, canHandleRequest accepts only that scheme, and load looks the package
 * up in PackageManager and draws its icon into a bitmap. It must be registered with the Picasso
 * instance before these URIs can reach it.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.main.locked;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class GetAppIconRequestHandler extends RequestHandler {
    public PackageManager mPackageManager;
    private static final String SCHEME_APP_ICON = "app-icon";

    public GetAppIconRequestHandler(Context context) {
        mPackageManager = context.getPackageManager();
    }

    /**
     * Builds the uri that loads the icon of the given app.
     */
    public static Uri getUri(String packageApp) {
        return Uri.fromParts(SCHEME_APP_ICON, packageApp, null);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return SCHEME_APP_ICON.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        // The scheme-specific part is the package passed to getUri, e.g.
        // "app-icon:com.android.settings" gives "com.android.settings".
        String packageName = request.uri.getSchemeSpecificPart();
        try {
            // Any drawable (adaptive icons are not bitmaps) is drawn into a bitmap of its own size.
            Drawable icon = mPackageManager.getApplicationIcon(packageName);
            // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1,
            // so each side is raised to at least 1 pixel.
            Bitmap result = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                    Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
            return new Result(result, Picasso.LoadedFrom.DISK);
        } catch (PackageManager.NameNotFoundException e) {
            // no icon for an unknown package
        }
        // This is reached only when the package is not installed.
        return null;
    }
}
