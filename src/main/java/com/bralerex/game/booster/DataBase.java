/*
 * Stores the apps chosen for the main list in one SQLite table of titles and package names. The
 * helper opens a writable connection as soon as it is constructed. insertrow and the two deleterow
 * overloads change rows, and getvalues reads every row back as listitem objects.
 */
package com.bralerex.game.booster;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DataBase extends SQLiteOpenHelper {
    // Database fields
    public static final String APP_TABLE = "appstable";
    public static final String COLUMN_NAME = "title";
    public static final String COLUMN_packege = "packege";
    public static final String COLUMN_ID = "_id";
    private static final String DATABASE_NAME = "installapps.db";
    private static final int DATABASE_VERSION = 1;
    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + APP_TABLE + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_NAME
            + " text not null unique," + COLUMN_packege + " String)";
    /**
     * Field initialisers run after the super(...) call, so the helper already knows its file name
     * and version. Opening the database here creates the table through onCreate on first use.
     */
    SQLiteDatabase database = getWritableDatabase();

    public DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DataBase.class.getName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        // Drops the table and recreates it, so saved apps are lost on a version change. With
        // version 1 this runs only once DATABASE_VERSION is raised.
        db.execSQL("DROP TABLE IF EXISTS " + APP_TABLE);
        onCreate(db);
    }

    public ArrayList<listitem> getvalues() {
        ArrayList<listitem> samplelist = new ArrayList<>();

        // Reads all columns and all rows with no ORDER BY, so rows come back in whatever order
        // SQLite returns them.
        Cursor cursor = database.query(DataBase.APP_TABLE, null, null, null,
                null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                listitem itm = new listitem();
                itm.setTitle(cursor.getString(cursor
                        .getColumnIndex(DataBase.COLUMN_NAME)));
                itm.setPackege(cursor.getString(cursor.getColumnIndex(DataBase.COLUMN_packege)));
                samplelist.add(itm);
            }
        }
        cursor.close();
        return samplelist;
    }

    public long insertrow(String title, String packege) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, title);
        values.put(COLUMN_packege, packege);
        // Returns the new row id, or -1 when the insert fails, for example on a duplicate title.
        return database.insert(APP_TABLE, null, values);

    }

    public long deleterow(String title) {
        // Returns the number of rows removed, which is zero when no title matches.
        return database.delete(APP_TABLE, COLUMN_NAME + "=?",
                new String[]{title});

    }

    public long deleterow(int id) {
        return database.delete(APP_TABLE, COLUMN_ID + "=?",
                new String[]{id + ""});
    }
}
