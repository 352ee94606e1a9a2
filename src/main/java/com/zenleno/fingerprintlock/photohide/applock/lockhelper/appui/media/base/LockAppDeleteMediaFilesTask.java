/*
 * Deletes a list of media files in the background while a ProgressDialog names the item just
 * handled. For each item the file is deleted, a broadcast asks the media scanner to update, and
 * the item's name is published; onProgressUpdate puts that name into the dialog message, and
 * onPostExecute closes the dialog and calls the listener. mPrDialog is created in onPreExecute, so
 * the progress and post callbacks depend on execute having run it first.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import batterystatus.fingerprintlock.photohide.applock.R;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.appui.media.base.obj.LockAppMediaObj;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.ApplicationLockModules;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.MyDataManager;
import com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils.TextHideUtils;

import java.io.File;
import java.util.ArrayList;

public class LockAppDeleteMediaFilesTask extends AsyncTask<ArrayList<LockAppMediaObj>, String, Void> {
    public ProgressDialog mPrDialog;
    public Context mContext;
    public DeleteFilesListener mListener;

    public LockAppDeleteMediaFilesTask(Context context, DeleteFilesListener listener) {
        MyDataManager dataManager = ApplicationLockModules.getInstance().dataManager;
        mContext = context;
        mListener = listener;
    }

    @SuppressWarnings("deprecation")
    @Override
    public Void doInBackground(ArrayList<LockAppMediaObj>... params) {
        // A null array or null first list ends the task at once; onPostExecute still runs and the
        // listener still gets onSuccess.
        if (params == null || params[0] == null) {
            return null;
        }
        final ArrayList<LockAppMediaObj> mediaObjectAppLocks = params[0];
        for (LockAppMediaObj objectApp : mediaObjectAppLocks) {
            File media = new File(objectApp.getUri());
            media.delete();
            Intent intent;

            // From API 19 the scan targets just this file; older versions broadcast a mount of the
            // whole external storage, once per item.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(media));
            } else {

                intent = new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                  Uri.parse("file://" + Environment.getExternalStorageDirectory()));

            }
            mContext.sendBroadcast(intent);
            // The name is published for every item, whatever the delete call returned.
            publishProgress(objectApp.getName());
        }

        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        mPrDialog = new ProgressDialog(mContext);
        mPrDialog.setMessage(mContext.getString(R.string.msg_start_delete_media));
        mPrDialog.setCanceledOnTouchOutside(false);
        mPrDialog.show();

    }

    @Override
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // values[0] is the single name sent by publishProgress, formatted into the deleting-item
        // message.
        mPrDialog.setMessage(TextHideUtils.format(mContext.getString(R.string.msg_deleting_item_success),values[0]));

    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        mPrDialog.dismiss();
        if (mListener != null) {
            mListener.onSuccess();
        }
    }

    public interface DeleteFilesListener {
        void onSuccess();
    }
}
