/*
 * Loads at most one crash record from a query that the caller supplies, and returns it as an
 * LsdkCrash, or null when the query finds no rows. The work happens in call(), which runs the
 * query against the database held by the CrashConverters instance. It looks up each column by name
 * and passes the text-encoded enum columns through that instance's converters. When call()
 * finishes, whether it returns or throws, it closes the cursor and releases the query, so each
 * instance can run only once.
 */
package com.raltevo.android.vhbuildertools.database;

import android.database.Cursor;

import eu.obvavik.lsdk.api.models.LsdkCrash;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

/**
 * The caller builds the task with a prepared query and hands it to whatever runs the Callable. The
 * query must select every column named in call(), or the lookup throws before any row is read.
 */
public final class CrashQueryTask implements Callable<LsdkCrash> {
    /**
     * Owned by this task after construction: call() releases it in its finally block, so the
     * caller must not reuse or release it.
     */
    public final RoomSQLiteQuery statement;
    /**
     * Supplies both the database to query and the helpers that turn stored strings back into crash
     * enums.
     */
    public final CrashConverters dao;

    public CrashQueryTask(CrashConverters crashConverters, RoomSQLiteQuery sqlStatement) {
        this.dao = crashConverters;
        this.statement = sqlStatement;
    }

    /**
     * Reads only the first row. With zero rows the result is null, and the converters are never
     * called.
     */
    @Override
    public final LsdkCrash call() {
        LsdkCrash lsdkCrash;
        CrashConverters crashConverters = this.dao;
        LsdkRoomDatabase lsdkRoomDatabase = crashConverters.database;
        RoomSQLiteQuery sqlStatement = this.statement;
        // Passing false means the cursor is not first copied into memory, and the null means no
        // cancellation signal is attached.
        Cursor cursorQueryCursor = androidx.room.util.DBUtil.query(lsdkRoomDatabase, sqlStatement, false, null);
        try {
            // Columns are resolved by name once, before reading, so their order in the SELECT does
            // not matter. A missing column throws here, and the finally block still closes the
            // cursor.
            int columnIndexOf = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "uuid");
            int columnIndexOf2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "ts");
            int columnIndexOf3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "trip_uuid");
            int columnIndexOf4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "tagTsNullable");
            int columnIndexOf5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "crashPhase");
            int columnIndexOf6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "crashValue");
            int columnIndexOf7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "tripState");
            int columnIndexOf8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "locationState");
            int columnIndexOf9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "locations");
            int columnIndexOf10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "lsdkExtra");
            int columnIndexOf11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "tagIdNullable");
            int columnIndexOf12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "sensorEventId");
            int columnIndexOf13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "tagSerialNumberNullable");
            int columnIndexOf14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "app_version");
            int columnIndexOf15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "lsdk_version");
            int columnIndexOf16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "sync_firehose");
            int columnIndexOf17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "recording_device");
            int columnIndexOf18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "tag_info");
            int columnIndexOf19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursor, "crashTriggerType");
            // moveToFirst returns false on an empty result, which leads to the null branch.
            if (cursorQueryCursor.moveToFirst()) {
                // The argument order must match the LsdkCrash constructor exactly. Most text
                // columns are checked with isNull and become null, and so do tagTsNullable, which
                // is boxed as a Long, recording_device and crashTriggerType. The columns ts and
                // sync_firehose are read as primitives with no null check. The crashPhase,
                // crashValue, tripState and locationState columns go straight to their converters
                // with no isNull check.
                lsdkCrash = new LsdkCrash(cursorQueryCursor.isNull(columnIndexOf) ? null : cursorQueryCursor.getString(columnIndexOf), cursorQueryCursor.getLong(columnIndexOf2), cursorQueryCursor.isNull(columnIndexOf3) ? null : cursorQueryCursor.getString(columnIndexOf3), cursorQueryCursor.isNull(columnIndexOf4) ? null : Long.valueOf(cursorQueryCursor.getLong(columnIndexOf4)), CrashConverters.toCrashPhase(crashConverters, cursorQueryCursor.getString(columnIndexOf5)), CrashConverters.toCrashValue(crashConverters, cursorQueryCursor.getString(columnIndexOf6)), CrashConverters.toCrashTripState(crashConverters, cursorQueryCursor.getString(columnIndexOf7)), CrashConverters.toCrashLocationState(crashConverters, cursorQueryCursor.getString(columnIndexOf8)), cursorQueryCursor.isNull(columnIndexOf9) ? null : cursorQueryCursor.getString(columnIndexOf9), cursorQueryCursor.isNull(columnIndexOf10) ? null : cursorQueryCursor.getString(columnIndexOf10), cursorQueryCursor.isNull(columnIndexOf11) ? null : cursorQueryCursor.getString(columnIndexOf11), cursorQueryCursor.isNull(columnIndexOf12) ? null : cursorQueryCursor.getString(columnIndexOf12), cursorQueryCursor.isNull(columnIndexOf13) ? null : cursorQueryCursor.getString(columnIndexOf13), cursorQueryCursor.isNull(columnIndexOf14) ? null : cursorQueryCursor.getString(columnIndexOf14), cursorQueryCursor.isNull(columnIndexOf15) ? null : cursorQueryCursor.getString(columnIndexOf15), cursorQueryCursor.getInt(columnIndexOf16), cursorQueryCursor.isNull(columnIndexOf17) ? null : CrashConverters.toRecordingDevice(crashConverters, cursorQueryCursor.getString(columnIndexOf17)), cursorQueryCursor.isNull(columnIndexOf18) ? null : cursorQueryCursor.getString(columnIndexOf18), cursorQueryCursor.isNull(columnIndexOf19) ? null : CrashConverters.toTriggerType(crashConverters, cursorQueryCursor.getString(columnIndexOf19)));
            } else {
                lsdkCrash = null;
            }
            return lsdkCrash;
        } finally {
            // Closing the cursor before releasing the query keeps the query alive as long as the
            // cursor that was built from it.
            cursorQueryCursor.close();
            sqlStatement.release();
        }
    }
}
