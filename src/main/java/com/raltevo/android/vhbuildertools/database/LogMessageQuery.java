/*
 * Runs one prepared Room query against the crash DAO's database and turns each result row into an
 * LsdkLogMessage, returning them as a list. An instance is built from a DAO, a RoomSQLiteQuery and
 * an integer selector. call() uses the selector to pick one of eight readers. All eight readers
 * map the same eleven columns the same way and close the cursor on success and on error. The
 * readers differ only in when the shared query is released: selector 2 releases it inside its own
 * read, and selectors 0, 1 and 3 to 6 release it from finalize(). The query is the one piece of
 * state that the readers and finalize() share.
 */
package com.raltevo.android.vhbuildertools.database;

import android.database.Cursor;


import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import eu.obvavik.lsdk.api.models.LsdkLogMessage;
import eu.obvavik.lsdk.api.models.LsdkLogMessageType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implemented as a raw Callable so that call() can hand back the list as a plain Object. For every
 * selector the value returned is an ArrayList of LsdkLogMessage.
 */
public final class LogMessageQuery implements Callable {
    /**
     * Chooses the branch in call() and decides whether finalize() releases the query. The field is
     * final and set only in the constructor, so one instance always follows the same path.
     */
    public final int selector;
    /**
     * Only its database field is used here, as the target of every DBUtil.query call.
     */
    public final CrashDao dao;
    /**
     * The prepared statement with its bound arguments. The chosen reader runs it, and either
     * readCaseTwo or finalize() releases it, depending on the selector.
     */
    public final RoomSQLiteQuery query;

    /**
     * Reader for selector 1. It looks up all eleven column indexes before touching any row, so a
     * missing column throws from getColumnIndexOrThrow before anything is read. It then walks the
     * cursor once and builds one LsdkLogMessage per row, passing the values in the constructor's
     * order. An empty result gives an empty list, never null.
     */
    public final List readCaseOne() {
        // The false argument asks Room not to copy the cursor first. Rows are therefore read
        // straight from the open cursor, which is why it has to be closed on both exits below.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int stacktraceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stacktrace");
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_extra");
            int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
            int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
            // Presized to the row count. For example, a query matching 3 rows yields a list of 3
            // messages, in cursor order.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Text columns are checked with isNull first, so a NULL cell becomes a Java null
                // rather than whatever getString would give for it.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                // The stored type name, which may be null, is converted to the enum by
                // CrashDao.toLogType once per row.
                LsdkLogMessageType type = CrashDao.toLogType(typeName);
                String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                // code, ts and sync_firehose are read as primitives with no isNull check, so a
                // NULL cell in those columns cannot come through as null.
                int code = cursor.getInt(codeIndex);
                long ts = cursor.getLong(tsIndex);
                String stacktrace = cursor.isNull(stacktraceIndex) ? null : cursor.getString(stacktraceIndex);
                String extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                String sdkVersion = cursor.isNull(sdkVersionIndex) ? null : cursor.getString(sdkVersionIndex);
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                int syncFirehose = cursor.getInt(syncIndex);
                arrayList.add(new LsdkLogMessage(id, type, value, code, ts, stacktrace, extra, tripUuid, sdkVersion, appVersion, syncFirehose));
            }
            // The cursor is closed before returning here, and in the catch block before the error
            // is rethrown. The cursor is thus always released, while this reader leaves the query
            // itself for finalize().
            cursor.close();
            return arrayList;
        }catch(Throwable error){
            // Whatever the cursor, toLogType or the LsdkLogMessage constructor threw is passed on
            // unchanged once the cursor is closed.
            cursor.close();
            throw error;
        }
    }

    /**
     * Reader for selector 0. It has the same column mapping, null handling and cursor closing as
     * readCaseOne, and likewise leaves releasing the query to finalize().
     */
    public final List readCaseZero() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int stacktraceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stacktrace");
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_extra");
            int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
            int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
            // An empty result leaves moveToNext false on the first test, so the loop body never
            // runs and the empty list is returned.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                LsdkLogMessageType type = CrashDao.toLogType(typeName);
                String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                int code = cursor.getInt(codeIndex);
                long ts = cursor.getLong(tsIndex);
                String stacktrace = cursor.isNull(stacktraceIndex) ? null : cursor.getString(stacktraceIndex);
                String extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                String sdkVersion = cursor.isNull(sdkVersionIndex) ? null : cursor.getString(sdkVersionIndex);
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                int syncFirehose = cursor.getInt(syncIndex);
                arrayList.add(new LsdkLogMessage(id, type, value, code, ts, stacktrace, extra, tripUuid, sdkVersion, appVersion, syncFirehose));
            }
            cursor.close();
            return arrayList;
        }catch(Throwable error){
            cursor.close();
            throw error;
        }
    }

    /**
     * Reader for selector 4, identical in mapping to the others. A change to the log table's
     * columns has to be repeated in each of the eight readers, because none of them shares code
     * with another.
     */
    public final List readCaseFour() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int stacktraceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stacktrace");
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_extra");
            int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
            int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
            // The list only collects rows; the cursor keeps no reference to it, so the caller owns
            // the result outright.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                LsdkLogMessageType type = CrashDao.toLogType(typeName);
                String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                int code = cursor.getInt(codeIndex);
                long ts = cursor.getLong(tsIndex);
                String stacktrace = cursor.isNull(stacktraceIndex) ? null : cursor.getString(stacktraceIndex);
                String extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                String sdkVersion = cursor.isNull(sdkVersionIndex) ? null : cursor.getString(sdkVersionIndex);
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                int syncFirehose = cursor.getInt(syncIndex);
                arrayList.add(new LsdkLogMessage(id, type, value, code, ts, stacktrace, extra, tripUuid, sdkVersion, appVersion, syncFirehose));
            }
            cursor.close();
            return arrayList;
        }catch(Throwable error){
            cursor.close();
            throw error;
        }
    }

    /**
     * Used by call() for any selector outside 0 to 6, for example 7 or -1. It reads the same
     * columns and does not release the query itself.
     */
    public final List readDefault() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int stacktraceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stacktrace");
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_extra");
            int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
            int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
            // The size hint from getCount only affects allocation; a hint of 0 still lets rows be
            // added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                LsdkLogMessageType type = CrashDao.toLogType(typeName);
                String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                int code = cursor.getInt(codeIndex);
                long ts = cursor.getLong(tsIndex);
                String stacktrace = cursor.isNull(stacktraceIndex) ? null : cursor.getString(stacktraceIndex);
                String extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                String sdkVersion = cursor.isNull(sdkVersionIndex) ? null : cursor.getString(sdkVersionIndex);
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                int syncFirehose = cursor.getInt(syncIndex);
                arrayList.add(new LsdkLogMessage(id, type, value, code, ts, stacktrace, extra, tripUuid, sdkVersion, appVersion, syncFirehose));
            }
            cursor.close();
            return arrayList;
        }catch(Throwable error){
            cursor.close();
            throw error;
        }
    }

    /**
     * Reader for selector 5. It behaves the same as readCaseOne, and the query is released later
     * by finalize().
     */
    public final List readCaseFive() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int stacktraceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stacktrace");
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_extra");
            int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
            int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
            // Rows keep the order in which the query returns them; no sorting or filtering happens
            // on the Java side.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                LsdkLogMessageType type = CrashDao.toLogType(typeName);
                String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                int code = cursor.getInt(codeIndex);
                long ts = cursor.getLong(tsIndex);
                String stacktrace = cursor.isNull(stacktraceIndex) ? null : cursor.getString(stacktraceIndex);
                String extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                String sdkVersion = cursor.isNull(sdkVersionIndex) ? null : cursor.getString(sdkVersionIndex);
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                int syncFirehose = cursor.getInt(syncIndex);
                arrayList.add(new LsdkLogMessage(id, type, value, code, ts, stacktrace, extra, tripUuid, sdkVersion, appVersion, syncFirehose));
            }
            cursor.close();
            return arrayList;
        }catch(Throwable error){
            cursor.close();
            throw error;
        }
    }

    /**
     * Reader for selector 3. Any exception raised while reading is rethrown unchanged after the
     * cursor has been closed, so callers see the original error.
     */
    public final List readCaseThree() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int stacktraceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stacktrace");
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_extra");
            int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
            int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
            // Every row adds exactly one message, so the list size always equals the number of
            // rows visited.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                LsdkLogMessageType type = CrashDao.toLogType(typeName);
                String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                int code = cursor.getInt(codeIndex);
                long ts = cursor.getLong(tsIndex);
                String stacktrace = cursor.isNull(stacktraceIndex) ? null : cursor.getString(stacktraceIndex);
                String extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                String sdkVersion = cursor.isNull(sdkVersionIndex) ? null : cursor.getString(sdkVersionIndex);
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                int syncFirehose = cursor.getInt(syncIndex);
                arrayList.add(new LsdkLogMessage(id, type, value, code, ts, stacktrace, extra, tripUuid, sdkVersion, appVersion, syncFirehose));
            }
            cursor.close();
            return arrayList;
        }catch(Throwable error){
            cursor.close();
            throw error;
        }
    }

    // Unlike the other cases, this one releases the query once it has been read.
    public final List readCaseTwo() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int stacktraceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stacktrace");
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_extra");
            int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
            int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
            // Same eleven-column mapping as the other readers; only the release steps below
            // differ.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                LsdkLogMessageType type = CrashDao.toLogType(typeName);
                String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                int code = cursor.getInt(codeIndex);
                long ts = cursor.getLong(tsIndex);
                String stacktrace = cursor.isNull(stacktraceIndex) ? null : cursor.getString(stacktraceIndex);
                String extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                String sdkVersion = cursor.isNull(sdkVersionIndex) ? null : cursor.getString(sdkVersionIndex);
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                int syncFirehose = cursor.getInt(syncIndex);
                arrayList.add(new LsdkLogMessage(id, type, value, code, ts, stacktrace, extra, tripUuid, sdkVersion, appVersion, syncFirehose));
            }
            cursor.close();
            // The query is released after the cursor is closed and before the list is returned, so
            // the statement is handed back only once no open cursor uses it.
            this.query.release();
            return arrayList;
        }catch(Throwable error){
            cursor.close();
            // The error path releases as well, so a failed read with selector 2 does not leave the
            // query to finalize(), which skips it for this selector.
            this.query.release();
            throw error;
        }
    }

    /**
     * When the object is collected, releases the query for selectors 0, 1 and 3 to 6, whose
     * readers do not release it themselves. For those selectors the method returns without calling
     * super.finalize(). Selector 2 has already released the query in readCaseTwo, so it and any
     * other value fall through to super.finalize() only. Example: selector 4 releases the query,
     * while selector 2 goes straight to super.finalize().
     */
    @Override
    public final void finalize() throws Throwable {
        switch (this.selector) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
                this.query.release();
                return;
        }
        super.finalize();
    }

    /**
     * Reader for selector 6. It is declared to return Object but returns the same ArrayList of
     * LsdkLogMessage as the other readers, and call() returns it as an Object in any case.
     */
    public final Object readCaseSix() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int stacktraceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stacktrace");
            int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_extra");
            int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
            int sdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
            // As in every reader, the result is fully built before the cursor closes, so nothing
            // depends on the cursor afterwards.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                LsdkLogMessageType type = CrashDao.toLogType(typeName);
                String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                int code = cursor.getInt(codeIndex);
                long ts = cursor.getLong(tsIndex);
                String stacktrace = cursor.isNull(stacktraceIndex) ? null : cursor.getString(stacktraceIndex);
                String extra = cursor.isNull(extraIndex) ? null : cursor.getString(extraIndex);
                String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                String sdkVersion = cursor.isNull(sdkVersionIndex) ? null : cursor.getString(sdkVersionIndex);
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                int syncFirehose = cursor.getInt(syncIndex);
                arrayList.add(new LsdkLogMessage(id, type, value, code, ts, stacktrace, extra, tripUuid, sdkVersion, appVersion, syncFirehose));
            }
            cursor.close();
            return arrayList;
        }catch(Throwable error){
            cursor.close();
            throw error;
        }
    }

    /**
     * Dispatches on the fixed selector and runs the chosen reader synchronously on the calling
     * thread. For example, selector 2 runs readCaseTwo and releases the query at once, while
     * selector 9 falls to readDefault. Each call runs the query again against the DAO's database.
     */
    @Override
    public final Object call() {
        switch (this.selector) {
            case 0:
                return readCaseZero();
            case 1:
                return readCaseOne();
            case 2:
                return readCaseTwo();
            case 3:
                return readCaseThree();
            case 4:
                return readCaseFour();
            case 5:
                return readCaseFive();
            case 6:
                return readCaseSix();
            default:
                return readDefault();
        }
    }

    /**
     * Only stores the three values; nothing is queried until call() runs. Note that the parameter
     * order is DAO, query, selector, while the fields are assigned selector first.
     */
    public LogMessageQuery(CrashDao crashDao, RoomSQLiteQuery sqliteStatement, int selector) {
        this.selector = selector;
        this.dao = crashDao;
        this.query = sqliteStatement;
    }
}
