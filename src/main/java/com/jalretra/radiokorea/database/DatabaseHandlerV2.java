/*
 * Stores favourites in a SQLite table and maps them to and from RadioModel. values turns a model
 * into a row and read turns a cursor back into models. Both are package-visible so
 * RecentDatabaseHandlerV2 reuses them with the shared COLUMNS, and both tables stay readable only
 * while these three agree on column names. Lookups and deletes match on radio_id, while the
 * autoincrement _id records the order in which rows were added.
 */
package com.jalretra.radiokorea.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalretra.radiokorea.network.RadioModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourite stations and podcasts, one row per added item, matched by radio_id. Every RadioModel
 * field is stored, so an item comes back as it went in.
 */
public class DatabaseHandlerV2 extends SQLiteOpenHelper {
    private static final String TABLE = "favorite";
    // shared with RecentDatabaseHandlerV2
    static final String COLUMNS = "id TEXT, radio_id TEXT, radio_name TEXT, radio_image TEXT, radio_url TEXT, "
            + "position INTEGER, publish_date INTEGER, description TEXT, category_name TEXT, duration TEXT, is_radio INTEGER";

    public DatabaseHandlerV2(Context context) {
        // Version 1 of radio_favorite.db; the table is made in onCreate when the file is first
        // opened.
        super(context, "radio_favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id comes before the shared columns. The id column holds the model's own id and is
        // separate from it.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMNS + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean checkFav(String radioId) {
        // Reads every matching row just to test for one; true when at least one exists.
        return !getFavRow(radioId).isEmpty();
    }

    public List<RadioModel> getFavRow(String radioId) {
        return read(getReadableDatabase().rawQuery("SELECT * FROM " + TABLE + " WHERE radio_id = ?", new String[]{radioId}));
    }

    public void AddToFavorite(RadioModel radio) {
        // No existing row is checked, so adding the same radio twice stores two rows, and checkFav
        // stays true until RemoveFav deletes both.
        getWritableDatabase().insert(TABLE, null, values(radio));
    }

    public void RemoveFav(RadioModel radio) {
        // Deletes every row with this radio_id, not only one.
        getWritableDatabase().delete(TABLE, "radio_id = ?", new String[]{radio.getRadio_id()});
    }

    /**
     * In the order they were added.
     */
    public List<RadioModel> getAllData() {
        return read(getReadableDatabase().rawQuery("SELECT * FROM " + TABLE + " ORDER BY _id", null));
    }

    /**
     * isRadio is stored as 1 or 0, and read turns it back with == 1.
     */
    static ContentValues values(RadioModel radio) {
        ContentValues values = new ContentValues();
        values.put("id", radio.getId());
        values.put("radio_id", radio.getRadio_id());
        values.put("radio_name", radio.getRadio_name());
        values.put("radio_image", radio.getRadio_image());
        values.put("radio_url", radio.getRadio_url());
        values.put("position", radio.getPosition());
        values.put("publish_date", radio.getMPublishDate());
        values.put("description", radio.getDescription());
        values.put("category_name", radio.getCategory_name());
        values.put("duration", radio.getDuration());
        values.put("is_radio", radio.isRadio() ? 1 : 0);
        return values;
    }

    /**
     * Columns are found by name for each row, so the SELECT * order does not matter. An empty
     * cursor gives an empty list. The cursor is closed in finally, even when getColumnIndexOrThrow
     * throws, so callers must not use it afterwards.
     */
    static List<RadioModel> read(Cursor c) {
        List<RadioModel> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                list.add(new RadioModel(
                        c.getString(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("radio_id")),
                        c.getString(c.getColumnIndexOrThrow("radio_name")),
                        c.getString(c.getColumnIndexOrThrow("radio_image")),
                        c.getString(c.getColumnIndexOrThrow("radio_url")),
                        c.getInt(c.getColumnIndexOrThrow("position")),
                        c.getLong(c.getColumnIndexOrThrow("publish_date")),
                        c.getString(c.getColumnIndexOrThrow("description")),
                        c.getString(c.getColumnIndexOrThrow("category_name")),
                        c.getString(c.getColumnIndexOrThrow("duration")),
                        c.getInt(c.getColumnIndexOrThrow("is_radio")) == 1));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
