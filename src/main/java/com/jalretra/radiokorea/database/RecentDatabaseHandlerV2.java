/*
 * Keeps the recently played list in its own database file, reusing DatabaseHandlerV2's column
 * list, row mapping and cursor reading. Adding a radio deletes its old row and inserts a fresh
 * one, so the autoincrement _id places it last. getAllData reads _id in descending order and
 * returns it first.
 */
package com.jalretra.radiokorea.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalretra.radiokorea.network.RadioModel;

import java.util.List;

/**
 * Recently played stations and episodes, one row per radio_id, stored with every RadioModel field.
 */
public class RecentDatabaseHandlerV2 extends SQLiteOpenHelper {
    private static final String TABLE = "recent";

    public RecentDatabaseHandlerV2(Context context) {
        super(context, "radio_recent.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + DatabaseHandlerV2.COLUMNS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A radio played again leaves its old row and becomes the newest.
     */
    public void AddtoRecents(RadioModel radio) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Delete and insert commit together or not at all; without the transaction a failed
            // insert would leave the radio gone from the list.
            db.delete(TABLE, "radio_id = ?", new String[]{radio.getRadio_id()});
            db.insert(TABLE, null, DatabaseHandlerV2.values(radio));
            db.setTransactionSuccessful();
        } finally {
            // Rolls back unless setTransactionSuccessful was reached.
            db.endTransaction();
        }
    }

    /**
     * Newest first.
     */
    public List<RadioModel> getAllData() {
        return DatabaseHandlerV2.read(getReadableDatabase().rawQuery("SELECT * FROM " + TABLE + " ORDER BY _id DESC", null));
    }
}
