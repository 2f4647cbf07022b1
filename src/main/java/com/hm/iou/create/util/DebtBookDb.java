/*
 * Keeps debt book records in a private SQLite table, behind static methods over the single
 * instance created by init. init must run before any other call, or get throws
 * IllegalStateException. save replaces rows by auto_id, and every query returns full beans ordered
 * by debt_time, newest first.
 */
package com.hm.iou.create.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hm.iou.create.bean.DebtBookItemBean;
import com.hm.iou.create.dict.DebtTabTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The local debt book table: one row per record, newest debt time first. The Application calls
 * init once.
 */
public class DebtBookDb extends SQLiteOpenHelper {

    private static final String TABLE = "debt_book";
    /**
     * Column order matters: query reads the cursor by position, from 0 for auto_id to 6 for
     * if_add_star.
     */
    private static final String[] COLUMNS = {"auto_id", "type", "debt_time", "content", "cover_img", "location_info", "if_add_star"};

    private static DebtBookDb sInstance;

    private DebtBookDb(Context context) {
        super(context, "debt_book.db", null, 1);
    }

    public static synchronized void init(Context context) {
        // Synchronized and checked, so repeated calls keep the first instance. Holding the
        // application context keeps no Activity alive.
        if (sInstance == null) {
            sInstance = new DebtBookDb(context.getApplicationContext());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // auto_id is the text primary key, which is what CONFLICT_REPLACE in save matches on.
        db.execSQL("CREATE TABLE " + TABLE + " (auto_id TEXT PRIMARY KEY, type INTEGER, debt_time INTEGER,"
                + " content TEXT, cover_img TEXT, location_info TEXT, if_add_star INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Reads the instance set by init without synchronizing; any call made before init fails here.
     */
    private static DebtBookDb get() {
        if (sInstance == null) {
            throw new IllegalStateException("DebtBookDb.init was not called");
        }
        return sInstance;
    }

    /** Inserts the record or replaces the one with the same id. */
    public static void save(DebtBookItemBean bean) {
        // A row with the same auto_id is deleted and this one inserted, so every column takes the
        // new values.
        ContentValues values = new ContentValues();
        values.put("auto_id", bean.getAutoId());
        values.put("type", bean.getType());
        values.put("debt_time", bean.getDebtTime());
        values.put("content", bean.getContent());
        values.put("cover_img", bean.getCoverImg());
        values.put("location_info", bean.getLocationInfo());
        values.put("if_add_star", bean.getIfAddStar());
        get().getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void delete(String autoId) {
        get().getWritableDatabase().delete(TABLE, "auto_id = ?", new String[]{autoId});
    }

    /** The record with the id, or null. */
    public static DebtBookItemBean find(String autoId) {
        List<DebtBookItemBean> list = query("auto_id = ?", new String[]{autoId});
        // auto_id is the primary key, so at most one row matches.
        return list.isEmpty() ? null : list.get(0);
    }

    /** The records of the type (TabAll: every record), newest first. */
    public static List<DebtBookItemBean> findByType(DebtTabTypeEnum type) {
        // null and TabAll both mean no filter; any other type matches its getValue() passed as a
        // string argument.
        if (type == null || type == DebtTabTypeEnum.TabAll) {
            return query(null, null);
        }
        return query("type = ?", new String[]{String.valueOf(type.getValue())});
    }

    private static List<DebtBookItemBean> query(String selection, String[] args) {
        List<DebtBookItemBean> list = new ArrayList<>();
        // SQL sorts by debt_time descending, so callers get the newest records first without
        // sorting.
        Cursor c = get().getReadableDatabase().query(TABLE, COLUMNS, selection, args, null, null, "debt_time DESC");
        try {
            while (c.moveToNext()) {
                DebtBookItemBean bean = new DebtBookItemBean();
                bean.setAutoId(c.getString(0));
                bean.setType(c.getInt(1));
                bean.setDebtTime(c.getLong(2));
                bean.setContent(c.getString(3));
                bean.setCoverImg(c.getString(4));
                bean.setLocationInfo(c.getString(5));
                bean.setIfAddStar(c.getInt(6));
                list.add(bean);
            }
        } finally {
            // Closed in finally, so a failing read still releases the cursor.
            c.close();
        }
        return list;
    }
}
