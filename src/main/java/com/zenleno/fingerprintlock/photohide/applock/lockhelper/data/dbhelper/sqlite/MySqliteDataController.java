/*
 * Opens a SQLite file that ships as an app asset and shares one static connection across every
 * instance and subclass. isCreatedDatabase copies the asset into the app's databases folder when
 * the file is missing. openDatabase then opens that file read-write into mDatabase, and
 * getDatabase hands it out. onCreate and onUpgrade are empty, so every table comes from the copied
 * file and none is built in code.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.data.dbhelper.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

import unnamed.DebugLog2;

public class MySqliteDataController extends SQLiteOpenHelper {
  public static String DB_NAME = "cache_list_app.sqlite";

  /**
   * The constructor sets it to the folder of context.getDatabasePath(DB_NAME), the file that
   * openDatabase opens.
   */
  public static String DB_PATH = "//data//data//%s//databases//";

  public Context context;

  public static MySqliteDataController instance;

  /**
   * Static, so one handle is shared by this class and every subclass instance, whichever of them
   * opened it.
   */
  public static SQLiteDatabase mDatabase;

  public MySqliteDataController(Context context) {
    super(context, DB_NAME, null, 1);
    // DB_PATH is static, so each new instance overwrites it. The trailing slash lets DB_PATH +
    // DB_NAME join into the full file path.
    DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    this.context = context;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {

  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }

  /**
   * Streams the asset named DB_NAME into DB_PATH + DB_NAME in 1024-byte chunks, replacing any file
   * already there. IOExceptions are printed, not thrown.
   */
  public final void copyDatabaseFromAsset() {
    InputStream inputStream = null;
    try {
      inputStream = context.getAssets().open(DB_NAME);
    } catch (IOException e) {
      e.printStackTrace();
    }

    String outFileName = DB_PATH + DB_NAME;

    FileOutputStream outputStream = null;
    try {
      outputStream = new FileOutputStream(outFileName);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    byte[] buff = new byte[1024];

    int len;
    try {
      // read returns -1 at end of stream, which ends the loop after the last chunk is written.
      while ((len = inputStream.read(buff)) > 0) {
        outputStream.write(buff, 0, len);
      }
      outputStream.flush();
      outputStream.close();
      inputStream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Stays null until openDatabase has succeeded, so callers open the database first.
   */
  public SQLiteDatabase getDatabase() {

    if (MySqliteDataController.mDatabase == null) {
      Timber.d("SqliteDataController getDatabase failed"
          + ", mDatabase is null");
    }
    return MySqliteDataController.mDatabase;
  }

  /**
   * Returns true when the file already existed and false right after copying it in.
   */
  public boolean isCreatedDatabase() {
    boolean checkdb = false;
    try {
      checkdb = new File(DB_PATH + DB_NAME).exists();
    } catch (Exception e) {
    }
    if (!checkdb) {

      // Opening through the helper first makes sure the databases folder exists before the copy
      // writes into it; the handle is closed before the file is replaced.
      this.getReadableDatabase();
      close();

      try {

        copyDatabaseFromAsset();

      } catch (Exception e) {

        Timber.d("isCreatedDatabase %s", "Error copying mDatabase: ");
        return true;
      }
      return false;
    }
    return true;
  }

  /**
   * An absent column gives index -1 and the read throws. The exception is logged with the column
   * name and 0 is returned.
   */
  public int getInt(Cursor cursor, String columnName) {
    int intValue = 0;
    try {
      intValue = cursor.getInt(cursor.getColumnIndex(columnName));
    } catch (Exception ex) {
      Timber.d(DebugLog2.appendException(ex, new StringBuilder().append("getInt Error: ").append(columnName).append("|")));
    }

    return intValue;
  }

  /**
   * Synchronized on this instance. If the shared handle is already open it returns at once, so
   * repeated calls reuse one connection.
   */
  public synchronized void openDatabase() {
    String dbPath = context.getDatabasePath(DB_NAME).getPath();

    if (MySqliteDataController.mDatabase != null && MySqliteDataController.mDatabase.isOpen()) {
      Timber.d("openDatabase : db is already opened");
      return;
    }

    MySqliteDataController.mDatabase = SQLiteDatabase.openDatabase(dbPath, null,
        SQLiteDatabase.OPEN_READWRITE,
        new DatabaseErrorHandler() {

          @Override
          public void onCorruption(SQLiteDatabase db) {
            Timber.d("openDatabase error onCorruption");
          }
        });
    Timber.d("openDatabase ");
  }
}
