/*
 * Maps one ad-show record to and from a database row whose column names come from AdShowRecordDb.
 * toContentValues builds the values for an insert or update. fromCursor fills this object from the
 * cursor's current row and returns it, so a call can be chained onto new AdShowRecord().
 */
package com.ec.union.ad.sdk.pri.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.ec.ke.shen.AdShowRecordDb;

/**
 * 广告展示记录, 对应 AdShowRecordDb 的一行
 */
public class AdShowRecord {
    /**
     * Filled only by fromCursor. toContentValues leaves it out, so values built from a record
     * never set the id column.
     */
    public long id;
    public long time;
    public String sdkType;
    public String sdkVersion;
    public String sdkPosId;
    public String sdkConfig;
    public String posId;
    public String showType;
    public String popupId;
    public int popupCount;

    /**
     * Puts every field except id into nine columns. A null String field is stored as an SQL NULL.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(AdShowRecordDb.TIME_COLUMN, time);
        values.put(AdShowRecordDb.SDK_TYPE_COLUMN, sdkType);
        values.put(AdShowRecordDb.SDK_VERSION_COLUMN, sdkVersion);
        values.put(AdShowRecordDb.SDK_POS_ID_COLUMN, sdkPosId);
        values.put(AdShowRecordDb.SDK_CONFIG_COLUMN, sdkConfig);
        values.put(AdShowRecordDb.POS_ID_COLUMN, posId);
        values.put(AdShowRecordDb.SHOW_TYPE_COLUMN, showType);
        values.put(AdShowRecordDb.POPUP_ID_COLUMN, popupId);
        values.put(AdShowRecordDb.POPUP_COUNT_COLUMN, popupCount);
        return values;
    }

    /**
     * Reads the row the cursor is on, so the caller must move the cursor to a row first.
     * getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the query
     * must return all ten columns, id included.
     */
    public AdShowRecord fromCursor(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow(AdShowRecordDb.ID_COLUMN));
        time = cursor.getLong(cursor.getColumnIndexOrThrow(AdShowRecordDb.TIME_COLUMN));
        sdkType = cursor.getString(cursor.getColumnIndexOrThrow(AdShowRecordDb.SDK_TYPE_COLUMN));
        sdkVersion = cursor.getString(cursor.getColumnIndexOrThrow(AdShowRecordDb.SDK_VERSION_COLUMN));
        sdkPosId = cursor.getString(cursor.getColumnIndexOrThrow(AdShowRecordDb.SDK_POS_ID_COLUMN));
        sdkConfig = cursor.getString(cursor.getColumnIndexOrThrow(AdShowRecordDb.SDK_CONFIG_COLUMN));
        posId = cursor.getString(cursor.getColumnIndexOrThrow(AdShowRecordDb.POS_ID_COLUMN));
        showType = cursor.getString(cursor.getColumnIndexOrThrow(AdShowRecordDb.SHOW_TYPE_COLUMN));
        popupId = cursor.getString(cursor.getColumnIndexOrThrow(AdShowRecordDb.POPUP_ID_COLUMN));
        popupCount = cursor.getInt(cursor.getColumnIndexOrThrow(AdShowRecordDb.POPUP_COUNT_COLUMN));
        return this;
    }
}
