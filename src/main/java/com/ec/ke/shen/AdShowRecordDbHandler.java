package com.ec.ke.shen;

import android.database.sqlite.SQLiteDatabase;

import com.ec.union.ad.sdk.SqliteOpenHandle;

final class AdShowRecordDbHandler implements SqliteOpenHandle {
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(AdShowRecordDb.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(AdShowRecordDb.DROP_TABLE_SQL);
        onCreate(db);
    }
}
