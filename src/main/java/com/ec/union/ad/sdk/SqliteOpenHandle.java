package com.ec.union.ad.sdk;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库创建与升级的处理
 */
public interface SqliteOpenHandle {
    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
