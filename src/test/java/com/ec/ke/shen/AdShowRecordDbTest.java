/*
 * Robolectric tests of AdShowRecordDb's static API. They cover insert, lookup by popup id and sdk
 * type, update, querying all rows, deleting one row and all rows, and lookup with an empty popup
 * id.
 */
package com.ec.ke.shen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;

import com.ec.union.ad.sdk.pri.core.AdShowRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdShowRecordDbTest {

    /**
     * posId is derived as "pos-" plus the popup id, so a lookup can be checked through posId;
     * every other field keeps its default.
     */
    private static AdShowRecord record(String popupId, String sdkType, int count) {
        AdShowRecord record = new AdShowRecord();
        record.popupId = popupId;
        record.sdkType = sdkType;
        record.posId = "pos-" + popupId;
        record.popupCount = count;
        return record;
    }

    @Test
    public void recordsAreStoredQueriedUpdatedAndDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        // initDb runs before any other AdShowRecordDb call in each test.
        AdShowRecordDb.initDb(context);
        AdShowRecord first = record("p1", "toutiao", 1);
        AdShowRecord second = record("p2", "toutiao", 5);
        // Each insert must return a positive value.
        assertTrue(AdShowRecordDb.insertRecord(context, first) > 0);
        assertTrue(AdShowRecordDb.insertRecord(context, second) > 0);

        AdShowRecord found = AdShowRecordDb.queryRecord(context, "p1", "toutiao");
        assertEquals("pos-p1", found.posId);
        assertEquals(1, found.popupCount);
        // Both popup id and sdk type must match: the same popup id under another type finds
        // nothing.
        assertNull(AdShowRecordDb.queryRecord(context, "p1", "other"));

        first.popupCount = 3;
        // updateRecord must report exactly one changed row, and the new count must be read back.
        assertEquals(1, AdShowRecordDb.updateRecord(context, first));
        assertEquals(3, AdShowRecordDb.queryRecord(context, "p1", "toutiao").popupCount);

        // SparseArray.get takes a key, not an index. Here key 0 holds p2 and key 1 holds p1, the
        // reverse of insertion order.
        SparseArray<AdShowRecord> all = AdShowRecordDb.queryAll(context);
        assertEquals(2, all.size());
        assertEquals("p2", all.get(0).popupId);
        assertEquals("p1", all.get(1).popupId);

        // Both deletes must return true, leaving one row and then none.
        assertTrue(AdShowRecordDb.deleteRecord(context, second));
        assertEquals(1, AdShowRecordDb.queryAll(context).size());
        assertTrue(AdShowRecordDb.deleteAll(context));
        assertEquals(0, AdShowRecordDb.queryAll(context).size());
    }

    @Test
    public void queryWithEmptyPopupIdReturnsNull() {
        Context context = RuntimeEnvironment.getApplication();
        AdShowRecordDb.initDb(context);
        // A row with an empty popup id can be inserted, but querying with an empty id must still
        // return null.
        AdShowRecordDb.insertRecord(context, record("", "toutiao", 1));
        assertNull(AdShowRecordDb.queryRecord(context, "", "toutiao"));
    }
}
