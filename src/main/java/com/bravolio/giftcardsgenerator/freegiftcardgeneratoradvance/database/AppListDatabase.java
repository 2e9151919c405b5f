/*
 * Keeps one SQLite table of app rows, each with an auto-numbered id, an app name and a package
 * name, all reached through this helper. Rows are added one at a time from ContentValues, read
 * back together as a cursor, and deleted together. A schema version change drops the table and
 * rebuilds it empty.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppListDatabase extends SQLiteOpenHelper {
    public static final String DB_NAME = "db";
    public static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "applist";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_APP_NAME = "app_name";
    public static final String COLUMN_PACKAGE = "package";

    public AppListDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    public Cursor queryAllApps(){
        SQLiteDatabase db = getWritableDatabase();
        // The database stays open because the returned cursor reads from it; the caller owns the
        // cursor and closes it.
        return db.rawQuery("SELECT  * FROM " + TABLE_NAME,null);
    }
    public void insertApp(ContentValues cv){
        SQLiteDatabase db = getWritableDatabase();
        // The literal table name equals TABLE_NAME; the database is closed once the row is
        // written.
        db.insert("applist",null, cv);
        db.close();
    }
    public void deleteAllApps(){
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause and null arguments delete every row, but SQLite keeps the
        // AUTOINCREMENT counter, so new ids continue after the old highest one.
        db.delete("applist",
                null,
                null);
    }
    /**
     * Same insert as insertApp, using the TABLE_NAME constant.
     */
    public void insertAppRecord(ContentValues contentValues) {
        SQLiteDatabase database = getWritableDatabase();
        database.insert(TABLE_NAME, null, contentValues);
        database.close();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE "+TABLE_NAME+"("+COLUMN_ID+
                " INTEGER PRIMARY KEY AUTOINCREMENT,"+COLUMN_APP_NAME+
                " TEXT,"+COLUMN_PACKAGE+" TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored row before onCreate rebuilds the empty table.
        db.execSQL("DROP TABLE IF EXISTS "+ TABLE_NAME);
        onCreate(db);
    }
}
