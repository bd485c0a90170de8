package com.ec.ke.shen;

import android.database.Cursor;

import com.ec.union.ad.sdk.pri.core.AdShowRecord;

final class ShowRecordListMapper implements CursorMapper {
    @Override
    public Object map(Cursor cursor) {
        return toShowRecord(cursor);
    }

    public AdShowRecord toShowRecord(Cursor cursor) {
        return new AdShowRecord().fromCursor(cursor);
    }
}
