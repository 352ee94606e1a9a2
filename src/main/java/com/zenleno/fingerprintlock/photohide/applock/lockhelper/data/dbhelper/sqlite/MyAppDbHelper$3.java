package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite;

import android.os.AsyncTask;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.ApplockDbListener;

import java.util.List;

/**
 * Writes the list to the table in the background, then reports the list to the listener on the
 * main thread.
 */
public class MyAppDbHelper$3 extends AsyncTask<Void, Void, Void> {

  public final MyAppDbHelper this$0;
  public final List val$list;
  public final ApplockDbListener val$dbListener;

  public MyAppDbHelper$3(MyAppDbHelper helper, List list, ApplockDbListener listener) {
    super();
    this.this$0 = helper;
    this.val$list = list;
    this.val$dbListener = listener;
  }

  protected Void doInBackground(Void ... voidArray) {
    this.this$0.getSqliteInstalledAppController().saveCacheApps(this.val$list);
    return null;
  }

  protected void onPostExecute(Void result) {
    super.onPostExecute(result);
    // The listener is optional. With null, the save still runs but nothing is reported.
    if (this.val$dbListener != null) {
      this.val$dbListener.onSuccess(this.val$list);
    }
  }
}
