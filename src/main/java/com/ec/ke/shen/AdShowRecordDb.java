package com.ec.ke.shen;

import android.content.Context;
import android.util.SparseArray;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.pri.core.AdShowRecord;

public class AdShowRecordDb {
    static final String DB_NAME = "ECAd";

    static final int DB_VERSION = 1;

    public static final String TABLE_NAME = "adShowRecord";

    public static final String ID_COLUMN = "_id";

    public static final String SDK_TYPE_COLUMN = "adSdkTp";

    public static final String SDK_VERSION_COLUMN = "adSdkVer";

    public static final String SDK_CONFIG_COLUMN = "adSdkConfig";

    public static final String SDK_POS_ID_COLUMN = "adSdkPosId";

    public static final String POS_ID_COLUMN = "adPosId";

    public static final String SHOW_TYPE_COLUMN = "adShowTp";

    public static final String POPUP_ID_COLUMN = "adPopupId";

    public static final String POPUP_COUNT_COLUMN = "adPopupCount";

    public static final String TIME_COLUMN = "time";

    private static final String CREATE_COLUMNS = " (" + ID_COLUMN + " integer primary key autoincrement" + ", " + TIME_COLUMN + " datetime" + ", " + SDK_TYPE_COLUMN + " varchar(32)" + ", " + SDK_VERSION_COLUMN + " varchar(32)" + ", " + SDK_POS_ID_COLUMN + " varchar(32)" + ", " + SDK_CONFIG_COLUMN + " varchar(32)" + ", " + POS_ID_COLUMN + " varchar(32)" + ", " + SHOW_TYPE_COLUMN + " varchar(32)" + ", " + POPUP_ID_COLUMN + " varchar(32)" + ", " + POPUP_COUNT_COLUMN + " integer )";

    static final String CREATE_TABLE_SQL = "create table if not exists " + TABLE_NAME + CREATE_COLUMNS;

    static final String DROP_TABLE_SQL = "drop table if exists " + TABLE_NAME;

    public static long insertRecord(Context context, AdShowRecord showRecord) {
        if (null == context || null == showRecord) {
            return -1;
        }
        return Ut.addEntry(context, TABLE_NAME, null, null, SortOrder.ID_DESC, showRecord.toContentValues(), new ShowRecordMapper());
    }

    public static AdShowRecord queryRecord(Context context, String popupId, String sdkType) {
        if (null == context || Ut.isStringEmpty(popupId) || Ut.isStringEmpty(sdkType)) {
            return null;
        }
        return Ut.getEntry(context, TABLE_NAME, POPUP_ID_COLUMN + "=? and " + SDK_TYPE_COLUMN + "=?", new String[]{popupId, sdkType}, new ShowRecordSingleMapper());
    }

    public static void initDb(Context context) {
        Ut.setSqliteOpenHandle(context, DB_NAME, DB_VERSION, new AdShowRecordDbHandler());
    }

    public static int updateRecord(Context context, AdShowRecord showRecord) {
        if (null == context || null == showRecord) {
            return -1;
        }
        return Ut.updateEntry(context, TABLE_NAME, POPUP_ID_COLUMN + "=? and " + SDK_TYPE_COLUMN + "=?", new String[]{showRecord.popupId, showRecord.sdkType}, showRecord.toContentValues());
    }

    public static SparseArray<AdShowRecord> queryAll(Context context) {
        if (null == context) {
            return null;
        }
        return Ut.getEntries(context, TABLE_NAME, null, null, null, SortOrder.ID_DESC, new ShowRecordListMapper());
    }

    public static boolean deleteAll(Context context) {
        if (null == context) {
            return false;
        }
        return Ut.deleteEntries(context, TABLE_NAME);
    }

    public static boolean deleteRecord(Context context, AdShowRecord showRecord) {
        if (null == context || null == showRecord) {
            return false;
        }
        return Ut.deleteEntry(context, TABLE_NAME, POPUP_ID_COLUMN + "=? and " + SDK_TYPE_COLUMN + "=?", new String[]{showRecord.popupId, showRecord.sdkType});
    }
}
