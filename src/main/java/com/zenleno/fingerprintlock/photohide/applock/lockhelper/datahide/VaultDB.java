/*
 * SQLite store, at version 1 of MediaDB, that maps each hidden file's name to its path before
 * hiding. open must run before insertImage, originalPath or deletePath, because those use the
 * database field that open sets. Rows are written on hide, read to choose a restore folder, and
 * deleted once the file is restored.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.datahide;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VaultDB extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    private static final String[] allColumns = {"filename", "filepath"};

    public VaultDB(Context context) {
        // The database name and version fix which file is opened; onCreate runs only when that
        // file has not been created yet.
        super(context, "MediaDB", null, 1);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates the Images, Videos and Hacks tables, each with an autoincrement id; IF NOT EXISTS
     * leaves any tables already present untouched.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE  IF NOT EXISTS ");
        sb.append("Images");
        sb.append(" ( id INTEGER PRIMARY KEY AUTOINCREMENT, filename TEXT, filepath TEXT )");
        db.execSQL(sb.toString());

        StringBuilder sb2 = new StringBuilder();
        sb2.append("CREATE TABLE  IF NOT EXISTS ");
        sb2.append("Videos");
        sb2.append(" ( id INTEGER PRIMARY KEY AUTOINCREMENT, filename TEXT, filepath TEXT )");
        db.execSQL(sb2.toString());

        StringBuilder sb3 = new StringBuilder();
        sb3.append("CREATE TABLE  IF NOT EXISTS ");
        sb3.append("Hacks");
        sb3.append(" ( id INTEGER PRIMARY KEY AUTOINCREMENT, filepath TEXT, timestamp TEXT, packageName TEXT )");
        db.execSQL(sb3.toString());
    }

    public void open() {
        this.database = getWritableDatabase();
    }

    @Override
    public void close() {
        this.database.close();
    }

    public void insertImage(String fileName, String filePath) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("filename", fileName);
        contentValues.put("filepath", filePath);
        this.database.insert("Images", null, contentValues);
    }

    /**
     * Returns the first stored path for a file name, or an empty string when no row matches; the
     * name is bound as a parameter, not put into the SQL text.
     */
    public String originalPath(String fileName) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT filepath FROM ");
        sb.append("Images");
        sb.append(" WHERE filename=?");
        String filePath = "";
        Cursor rawQuery = this.database.rawQuery(sb.toString(), new String[]{fileName});
        if (rawQuery.moveToFirst()) {
            filePath = rawQuery.getString(rawQuery.getColumnIndex("filepath"));
        }
        rawQuery.close();
        return filePath;
    }

    /**
     * Deletes every Images row with this file name, so duplicate names are all cleared in one
     * call.
     */
    public void deletePath(String fileName) {
        StringBuilder sb = new StringBuilder();
        sb.append("filename");
        sb.append(" = ?");
        this.database.delete("Images", sb.toString(), new String[]{fileName});
    }
}
