package com.ec.ke.shen;

import android.database.Cursor;

/**
 * 把游标的当前行转换成对象
 */
public interface CursorMapper {
    Object map(Cursor cursor);
}
