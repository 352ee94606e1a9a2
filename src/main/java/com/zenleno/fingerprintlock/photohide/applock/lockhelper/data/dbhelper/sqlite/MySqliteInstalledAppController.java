/*
 * Maps AppEntity objects to and from rows of the installed_apps table in the shared database.
 * getInstalledApps reads every row into a new list, and saveCacheApps replaces the table's rows
 * with a given list. Both open the shared connection first and log failures instead of throwing
 * them.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.model.AppEntity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import unnamed.DebugLog2;

public class MySqliteInstalledAppController extends MySqliteDataController {

  public static MySqliteInstalledAppController instance;

  public MySqliteInstalledAppController(Context context) {
    super(context);
  }

  /**
   * The column names differ from the fields: packageName is stored as appId and appType as
   * isSystemApp.
   */
  public ContentValues getContentValues(AppEntity app) {

    ContentValues values = new ContentValues();

    values.put("name", app.name);
    values.put("appId", app.packageName);
    values.put("description", app.description);
    values.put("isSystemApp", app.appType);
    values.put("priority", app.priority);
    return values;
  }

  /**
   * Reads the cursor's current row. The two int columns go through getInt, so an absent or
   * unreadable value becomes 0.
   */
  public AppEntity getFromCursor(Cursor cur) {
    AppEntity app = new AppEntity();
    app.name = cur.getString(cur.getColumnIndex("name"));
    app.packageName = cur.getString(cur.getColumnIndex("appId"));
    app.description = cur.getString(cur.getColumnIndex("description"));

    app.appType = getInt(cur, "isSystemApp");
    app.priority = getInt(cur, "priority");

    return app;
  }

  /**
   * Never returns null. An empty table or an early failure gives an empty list, and a failure
   * midway keeps the rows already read.
   */
  public List<AppEntity> getInstalledApps() {
    long startTime = System.currentTimeMillis();
    List<AppEntity> retVal = new ArrayList<>();
    Cursor cur;
    try {
      openDatabase();
      String query = "SELECT * FROM installed_apps";
      cur = getDatabase().rawQuery(query, null);

      // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
      // never runs.
      cur.moveToFirst();
      while (!cur.isAfterLast()) {
        retVal.add(getFromCursor(cur));
        cur.moveToNext();
      }
      cur.close();
    } catch (Exception ex) {
      Timber.d(DebugLog2.appendException(ex, DebugLog2.newBuilder("getListOperation ERROR: ")));
    }
    long timeOut = System.currentTimeMillis() - startTime;
    Timber.d("getInstalledApps delay: " + retVal.size() + "|" + timeOut);
    return retVal;
  }

  /**
   * Deletes every row first, so afterwards the table holds only this list. An empty list leaves it
   * empty, and a failure after the delete leaves only the rows inserted so far.
   */
  public synchronized void saveCacheApps(List<AppEntity> apps) {
    try {
      openDatabase();
      getDatabase().delete("installed_apps", null, null);

      for (int i = 0; i < apps.size(); i++) {
        AppEntity app = apps.get(i);
        getDatabase().insert("installed_apps", null,
            getContentValues(app));
      }
    } catch (Exception ex) {
      Timber.d("deleteEmails error: " + ex.getMessage());
    }
  }
}
