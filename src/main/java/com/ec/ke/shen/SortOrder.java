package com.ec.ke.shen;

public class SortOrder {
    public static final String ID_DESC = AdShowRecordDb.ID_COLUMN + " desc";
}
