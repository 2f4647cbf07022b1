/*
 * Stores IouData rows in a SQLite table of two text columns, id and JSON, through one shared
 * helper that init creates. The static methods all go through get, which throws until init has
 * run. Writes replace by id, and reads decode every matched row's JSON back into an IouData.
 */
package com.hm.iou.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.hm.iou.database.table.IouData;

import java.util.ArrayList;
import java.util.List;

/**
 * The local IOU table: one row per IOU id, holding the IouData as JSON.
 * The Application calls init once before any other method.
 */
public class IouDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "iou.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "iou";
    private static final String COL_ID = "iou_id";
    private static final String COL_DATA = "data";

    private static final Gson GSON = new Gson();
    private static IouDbHelper sInstance;

    private IouDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized void init(Context context) {
        // Uses the application context so the shared helper holds no screen; calling init again
        // replaces the instance.
        sInstance = new IouDbHelper(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id is the primary key, which is what lets CONFLICT_REPLACE in saveIou overwrite an
        // existing IOU.
        db.execSQL("CREATE TABLE " + TABLE + " (" + COL_ID + " TEXT PRIMARY KEY, " + COL_DATA + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static IouDbHelper get() {
        if (sInstance == null) {
            throw new IllegalStateException("IouDbHelper.init was not called");
        }
        return sInstance;
    }

    /** Inserts the IOU, or replaces the one with the same id. */
    public static void saveIou(IouData data) {
        ContentValues values = new ContentValues();
        // Example: saving an IouData whose id is already stored replaces the old JSON wholesale;
        // no field is merged.
        values.put(COL_ID, data.getIouId());
        values.put(COL_DATA, GSON.toJson(data));
        get().getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void deleteIou(String iouId) {
        get().getWritableDatabase().delete(TABLE, COL_ID + " = ?", new String[]{iouId});
    }

    /** The IOU with the id, or null. */
    public static IouData findIouById(String iouId) {
        List<IouData> list = query(COL_ID + " = ?", new String[]{iouId});
        // The id is the primary key, so at most one row matches.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Every IOU kept. */
    public static List<IouData> findAllIous() {
        // The query gives no order, so the list comes back in whatever order SQLite returns.
        return query(null, null);
    }

    private static List<IouData> query(String selection, String[] selectionArgs) {
        List<IouData> list = new ArrayList<>();
        Cursor cursor = get().getReadableDatabase().query(TABLE, new String[]{COL_DATA},
                selection, selectionArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Only the data column is selected, so it sits at index 0.
                list.add(GSON.fromJson(cursor.getString(0), IouData.class));
            }
        } finally {
            // Closed in finally, so a Gson error on a bad row doesn't leave the cursor open.
            cursor.close();
        }
        return list;
    }
}
