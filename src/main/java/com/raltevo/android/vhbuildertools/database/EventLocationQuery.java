/*
 * Runs one Room query against the database held by a CrashRepository and turns the resulting
 * cursor into plain Java values, with an integer kind, fixed at construction, deciding which
 * mapping call() applies. Most kinds read twelve event columns from every row into a list of
 * LsdkEvent objects. Kinds 6 and 16 build only the first row's event, kinds 13 and 15 return
 * column 0 as a nullable Integer, and kind 8 wraps column 0 in a CounterHolder. The same
 * RoomSQLiteQuery is passed in once and kept: some kinds release it at the end of call(), and
 * finalize() releases it for others. Each run opens its own cursor and closes it before returning
 * or throwing.
 */
package com.raltevo.android.vhbuildertools.database;

import android.database.Cursor;


import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import eu.obvavik.lsdk.api.models.LsdkEvent;
import eu.obvavik.lsdk.api.models.LsdkFeature;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A Callable whose call() performs one read, so it can be passed wherever a Callable is accepted.
 * The returned Object is a List, an LsdkEvent, an Integer, a CounterHolder or null, depending on
 * kind, so callers must cast to the type their kind produces.
 */
public final class EventLocationQuery implements Callable<Object> {

    // Selects which query mapping call() runs and whether the statement is released there or in finalize().
    public final int kind;
    /**
     * Supplies the database to query; call() uses it on every run, so it must not be null.
     */
    public final CrashRepository holder;
    /**
     * The prepared query together with its bound arguments. call() executes it exactly as given
     * and never binds anything itself, so every parameter must be bound before call() runs.
     * Whether it is released at the end of call() or later in finalize() depends on kind.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores the three values without checking them. An unexpected kind is not rejected here; it
     * falls through to the default branch of call(), which maps rows the same way kind 0 does.
     */
    public EventLocationQuery(CrashRepository holder, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.statement = statement;
    }

    /**
     * Executes the statement once and maps the cursor according to kind. Each branch opens its own
     * cursor through DBUtil.query and closes it in a finally block. So if a column lookup or a row
     * read throws, the cursor is still closed before the exception propagates to the caller.
     */
    @Override
    public Object call() {
        // Each kind value selects one fixed branch. Kinds 20 and above, and any negative kind,
        // land in the default branch. The branches differ only in their result shape (list, single
        // event, Integer or CounterHolder) and in whether their finally block also releases the
        // statement.
        switch (this.kind) {
            // Kind 0 returns every row as an LsdkEvent, in cursor order. The statement is not
            // released in this branch, so the same object can call() again on the same statement;
            // finalize() releases it for this kind.
            case 0: {
                // holder.database is read on each call rather than cached. The query therefore
                // runs against whatever database the holder exposes at the moment call() executes,
                // and holder must be non-null by then.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                // The try begins only after the cursor exists, so the finally block always has a
                // real cursor to close. A failure inside DBUtil.query itself leaves nothing to
                // close.
                try {
                    // Column positions are looked up by name once, before the loop, instead of on
                    // every row. Each lookup throws if the result set lacks that name. The query's
                    // SELECT list must therefore include all twelve names below, or the call fails
                    // before any row is read.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    // The search key is looked up under the name search_key_1. A query that
                    // exposes this column under another name, or an alias, fails at this lookup.
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // The list's capacity is preset to the cursor's row count, so it does not grow
                    // while rows are added. An empty result gives an empty list, never null.
                    // Example: 3 rows give capacity 3 and three turns of the loop.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // A freshly returned cursor sits before the first row. The first moveToNext()
                    // therefore lands on row 0, and the loop stops when moveToNext() returns false
                    // after the last row; with no rows it never runs.
                    while (cursor.moveToNext()) {
                        // The timestamp is read with getLong and no isNull test. This column is
                        // therefore expected to hold a number in every row.
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        // Each text column is tested with isNull before getString, so a SQL NULL
                        // is passed on as an explicit Java null. The same pattern repeats for
                        // every nullable string below.
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The raw type string, which may be null, is turned into an LsdkFeature by
                        // the repository's static parser before the event is built. What comes
                        // back for null or an unrecognised string is decided by that parser, not
                        // here.
                        eu.obvavik.lsdk.api.models.LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // Both sync flags are read with getInt and no isNull test, unlike the text
                        // columns. These columns are therefore taken as always holding an integer.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // Arguments are positional, and eight of them are Strings. Swapping two
                        // String arguments would still compile but would put values into the wrong
                        // fields. The order here must follow the LsdkEvent constructor, not the
                        // order of the column lookups.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Rows are appended in the order the cursor yields them, so any ordering
                        // of the result comes from the query itself.
                        events.add(event);
                    }
                    // Returning from inside try still runs the finally block. The cursor is
                    // therefore closed before the caller receives the list.
                    return events;
                } finally {
                    // Only the cursor is closed here. The statement stays usable for a later
                    // call() on this object and is released by finalize() for kind 0.
                    cursor.close();
                }
            }
            // Kind 1 uses the same twelve-column list mapping as kind 0. Like kind 0, it keeps the
            // statement after the run and relies on finalize() to release it.
            case 1: {
                // A new cursor is opened on every call. Repeated calls therefore re-run the query
                // and see the tables as they are at that moment.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // The same twelve name lookups as in kind 0. Any one of them throwing aborts
                    // the call, and the finally block below still closes the cursor.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // When no row matches, this presized list comes back empty rather than null.
                    ArrayList events = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The long timestamp is read before the type column. The order of reads
                        // within a row does not matter, because every read uses a column index
                        // fixed above.
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The feature is parsed per row from that row's own type value, so one
                        // row's type never affects another row's event.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // No null test is made for the sync columns here either. A NULL in them
                        // reaches the event as whatever getInt returns for NULL.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // The event receives the parsed feature, not the raw type string, so the
                        // string itself is not kept on the event.
                        LsdkEvent  event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        events.add(event);
                    }
                    // The list is built fresh on each call and is not held by this object. The
                    // caller owns it outright.
                    return events;
                } finally {
                    // The cursor is closed while the statement is left alone; finalize() releases
                    // it for kind 1.
                    cursor.close();
                }
            }
            // Kind 2 is another full-list mapping, identical in columns and null handling to kind
            // 0. The statement outlives the call and is released only in finalize().
            case 2: {
                // This is the only database access in the branch; everything after it reads from
                // the cursor.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // Name lookups happen before any row is touched. A schema mismatch therefore
                    // surfaces as an exception before a partial list can be built.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // The capacity comes from getCount(), so the whole result's row count is known
                    // before mapping starts.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // moveToNext() starts from the position before row 0, so every row is visited
                    // exactly once.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The type text may be null here when the row's event_type is NULL. It is
                        // passed to the parser either way.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // The two integer flags are copied as-is. This method applies no
                        // defaulting or range checks to them.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // The event is built only after every column of the row has been read. An
                        // exception in any read skips the row entirely instead of adding a
                        // half-filled event.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Events keep the row order of the cursor.
                        events.add(event);
                    }
                    // An empty result returns the empty list, and the finally block still closes
                    // the cursor.
                    return events;
                } finally {
                    // Kind 2 leaves the statement to finalize().
                    cursor.close();
                }
            }
            // Kind 3 uses the list mapping, but this branch releases the statement itself in
            // finally, and finalize() does nothing for kind 3. After one call() the statement has
            // been handed back, so this kind is for a single run.
            case 3: {
                // The query runs before the try. The release in the finally block below therefore
                // covers only failures that happen after the cursor was obtained.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // Lookups use the same twelve column names as every other list kind. Renaming
                    // a column in the schema requires changing it in all of them.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // The capacity matches the row count; zero rows give an empty list.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // Each turn maps exactly one row. The loop ends when the cursor moves past the
                    // last row.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The parsed feature, not the text, is what the event stores.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // Both flags are read with no isNull test.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // The constructor's positional order applies here exactly as in kind 0.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Appends in cursor order.
                        events.add(event);
                    }
                    // The return value is computed before finally runs. Releasing the statement
                    // afterwards does not affect the returned events, which hold only plain values
                    // read from the cursor.
                    return events;
                } finally {
                    // The cursor is closed before the statement is released, so the statement is
                    // handed back only after its results are no longer being read.
                    cursor.close();
                    // This runs on success and on any exception raised after the query, so the
                    // statement is released even if a column lookup throws. A second call() on
                    // this object would run an already released statement.
                    statement.release();
                }
            }
            // Kind 4 is a list mapping that keeps its statement across calls. finalize() is where
            // kind 4 releases it.
            case 4: {
                // Each invocation re-executes the query, so two calls can return lists of
                // different lengths if the table changed in between.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // Lookups by name make this branch independent of column order in the SELECT,
                    // but not of the column names.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // getCount() sizes the list. For an empty result the list is empty and the
                    // loop below never runs.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // Rows are consumed forward only; the cursor is never rewound.
                    while (cursor.moveToNext()) {
                        // The datetime is a long with no null check.
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The same static parser as the other branches converts the type.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // The sync and firehose-sync values are copied as raw ints.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // All twelve values of the row go into one immutable-argument constructor
                        // call. Nothing here changes them after construction.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // One event per row is added.
                        events.add(event);
                    }
                    // This may return an empty list, but never null.
                    return events;
                } finally {
                    // Only the cursor is closed; kind 4's statement is left for finalize().
                    cursor.close();
                }
            }
            // Kind 5 uses the list mapping with the statement released at the end of call(), and
            // it is not released again in finalize().
            case 5: {
                // The query executes here. From this point on, the finally block guarantees that
                // the cursor is closed.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // A missing column throws here. The cursor is then closed and the statement
                    // released by the finally block.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // Presized to the row count.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // This loop visits every row; nothing here filters out rows.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The type is parsed before the remaining columns are read. Only the
                        // parsed value is kept.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // No null tests on these two integer reads.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // The position of each constructor argument matters, as in kind 0.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Appends each mapped row.
                        events.add(event);
                    }
                    // The finally block runs between computing this value and the caller receiving
                    // it.
                    return events;
                } finally {
                    // The close comes first, so the results are finished with before the statement
                    // goes back.
                    cursor.close();
                    // Kind 5 gives up its statement here, so its call() is not meant to be run
                    // twice.
                    statement.release();
                }
            }
            // Kind 6 returns at most one LsdkEvent, built from the first row, and releases the
            // statement in finally.
            case 6: {
                // The whole result set is queried, even though only its first row is used.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // All twelve lookups still run before the row check, so a query with no rows
                    // still throws if a column is missing.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // Starts as null and stays null when the query yields no rows. Callers
                    // therefore get null, not an exception, for an empty result.
                    LsdkEvent event = null;
                    // Only row 0 is read. If the query yields, say, 4 rows, the other 3 are
                    // ignored, so the query's own ORDER BY or LIMIT decides which event comes
                    // back.
                    if (cursor.moveToFirst()) {
                        // Same per-column reads as the list kinds, but done once instead of in a
                        // loop.
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The feature is parsed from the first row's type only.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // The integer flags are read with no isNull test.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // Assigned to the variable declared above, rather than declared here, so
                        // the event survives past the if block for the return below.
                        event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                    }
                    // This returns the first row's event, or null when there were no rows.
                    return event;
                } finally {
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                    // The statement is released after every kind 6 call, including one that
                    // returned null.
                    statement.release();
                }
            }
            // Kind 7 is a list mapping whose finally block releases the statement. finalize() does
            // not touch kind 7.
            case 7: {
                // The query executes once, and the cursor belongs to this call alone.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // The twelve lookups must all succeed before mapping begins.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // Capacity equals the number of result rows.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // Each turn reads one row and builds one event.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The type text is converted to a feature value per row.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // The flags are read as ints with no isNull guard.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // Arguments are in constructor order, and the Strings are easy to
                        // transpose.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Appends in cursor order.
                        events.add(event);
                    }
                    // An empty result gives an empty list.
                    return events;
                } finally {
                    // The close happens before the release below.
                    cursor.close();
                    // After this line the statement must not be executed again by this object.
                    statement.release();
                }
            }
            // Kind 8 reads one integer from column 0 of the first row and wraps it in a
            // CounterHolder. The statement is kept after the call and released in finalize().
            case 8: {
                // This result is read by position, so no column names are looked up for kind 8.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // Column 0 is taken by position, so the query's first selected expression
                    // supplies the value. Example: a first row holding 7 gives CounterHolder(7),
                    // and no rows gives null. No isNull test is made, so a NULL in column 0 is
                    // passed as whatever getInt returns for it.
                    return cursor.moveToFirst() ? new CounterHolder(cursor.getInt(0)) : null;
                } finally {
                    // Only the cursor is closed; kind 8 depends on finalize() for the statement.
                    cursor.close();
                }
            }
            // Kind 9 is a list mapping that releases the statement at the end of the call, and it
            // is not handled in finalize().
            case 9: {
                // The query runs outside the try. Any exception from this line leaves the
                // statement unreleased by this branch.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // The twelve required column names are looked up; any absent one throws.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // The list is sized from the row count.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // The loop walks forward from before row 0 to the end of the result.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The feature is derived per row.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // Two int reads with no null guard.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // Each event is built from one row's values, in constructor order.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Cursor order is preserved.
                        events.add(event);
                    }
                    // The finally block runs after this value is fixed.
                    return events;
                } finally {
                    // The cursor is closed before the release.
                    cursor.close();
                    // Kind 9's statement is given back here, after a single run.
                    statement.release();
                }
            }
            // Kind 10 is another list mapping that releases the statement in finally; finalize()
            // ignores kind 10.
            case 10: {
                // This is the single query of this call.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // The names must match the SELECT output exactly for these lookups to succeed.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // Empty results give an empty, presized list.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // Every row becomes one event.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The type string goes through the shared static parser.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // Read as ints; no NULL check.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // Twelve positional arguments, as in every list branch.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Appended in row order.
                        events.add(event);
                    }
                    // The list returned here is newly allocated on each call.
                    return events;
                } finally {
                    // The close comes first.
                    cursor.close();
                    // Release ends this statement's use by kind 10.
                    statement.release();
                }
            }
            // Kind 11 is a list mapping whose finally block both closes the cursor and releases
            // the statement.
            case 11: {
                // The query runs against holder.database as it is at this moment.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // A lookup failure here still reaches the finally block, so both the close and
                    // the release run.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // Presized from getCount().
                    ArrayList events = new ArrayList(cursor.getCount());
                    // This loop reads every row of the result.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // Parsing is per row.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // The integer flags are not null-checked.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // The event is built after all columns of the row are read.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Appended in cursor order.
                        events.add(event);
                    }
                    // Returns the list, possibly empty.
                    return events;
                } finally {
                    // Closes the cursor before the statement is released.
                    cursor.close();
                    // For kind 11 the statement is released after one run.
                    statement.release();
                }
            }
            // Kind 12 is a list mapping that releases in finally, with no release in finalize().
            case 12: {
                // The single database round trip for this call.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // Lookups run once per call, not per row.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // Zero rows give an empty list.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // Walks every row once.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The type is converted by the repository's parser.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // The two ints are read with no isNull test.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // Constructor argument order matters here, as it does in every list
                        // branch.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Rows are added in query order.
                        events.add(event);
                    }
                    // The finally block still runs after this return.
                    return events;
                } finally {
                    // The cursor is closed before the release.
                    cursor.close();
                    // Kind 12 gives back its statement here.
                    statement.release();
                }
            }
            // Kind 13 returns column 0 of the first row as an Integer, or null. The statement is
            // released in finally.
            case 13: {
                // The result is read by position, so no column-name lookup is needed.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // Null comes back in two cases: no row at all, or a first row whose column 0
                    // is NULL, as SQL aggregates such as MAX give over an empty set. The &&
                    // short-circuits, so isNull is never called when the cursor could not move.
                    // Example: 12 gives Integer 12.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // The cursor is closed on every path, including a null result.
                    cursor.close();
                    // Kind 13 releases its statement after the single read.
                    statement.release();
                }
            }
            // Kind 14 is a list mapping whose statement is released when the call ends; finalize()
            // does nothing for kind 14.
            case 14: {
                // The query executes once for this call.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // All twelve names must be present in the result.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // Capacity comes from the row count.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // Each row is read once, front to back.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The feature is parsed from that row's own type.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // Int reads with no null check.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // Positional construction, as in every list branch.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // The event is appended.
                        events.add(event);
                    }
                    // Returns the list; an empty result gives an empty list.
                    return events;
                } finally {
                    // Close before release.
                    cursor.close();
                    // Releases kind 14's statement after one run.
                    statement.release();
                }
            }
            // Kind 15 returns a nullable Integer from column 0 of the first row, the same shape as
            // kind 13, and also releases in finally.
            case 15: {
                // This is the only query; the result is read by position.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // Example: a first row whose column 0 is 0 gives Integer 0, not null. Null
                    // appears only for no rows or a NULL value, so callers can tell zero from
                    // absent.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // The cursor is closed on every outcome.
                    cursor.close();
                    // The statement is released once this read completes.
                    statement.release();
                }
            }
            // Kind 16 builds a single LsdkEvent from the first row, like kind 6. Unlike kind 6, it
            // leaves the statement to finalize().
            case 16: {
                // Each call re-runs the query, so the first row can differ between calls.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // The lookups still run for an empty result, so a missing column throws even
                    // when there are no rows.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // This stays null when the cursor is empty.
                    LsdkEvent event = null;
                    // Only the first row is examined; any later rows are skipped.
                    if (cursor.moveToFirst()) {
                        // The datetime is read with no null test.
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The feature comes from the first row's type text.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // Integer flags with no NULL guard.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // This assigns the outer variable so the event can be returned after the
                        // if block.
                        event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                    }
                    // Returns the event, or null when there were no rows.
                    return event;
                } finally {
                    // Only the cursor is closed; the statement stays for later calls and for
                    // finalize().
                    cursor.close();
                }
            }
            // Kind 17 is a full-list mapping that keeps its statement, which finalize() releases.
            case 17: {
                // Re-executed on every call.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // Any lookup failure aborts the call before mapping, and the cursor is still
                    // closed.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // The list is presized to the number of rows.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // Visits all rows in order.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The type is parsed per row.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // Int reads, not null-checked.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // Constructor order must be kept.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Preserves row order.
                        events.add(event);
                    }
                    // An empty list is possible; null is never returned.
                    return events;
                } finally {
                    // The cursor closes; kind 17's statement is kept.
                    cursor.close();
                }
            }
            // Kind 18 uses the same list mapping and leaves the statement for finalize().
            case 18: {
                // Runs the query anew on each invocation.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // Requires all twelve named columns.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // Sized from the result's row count.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // One event per row.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The parsed feature replaces the raw type string.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // Raw int reads with no null test.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // Twelve arguments in constructor order.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Added in cursor order.
                        events.add(event);
                    }
                    // A fresh list on each call.
                    return events;
                } finally {
                    // Closes only the cursor; the statement stays for reuse.
                    cursor.close();
                }
            }
            // Kind 19 uses the list mapping with the statement kept between calls; finalize()
            // releases it.
            case 19: {
                // The query is executed here on each call.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // Lookups by name must all succeed.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // An empty result gives an empty list.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // Each row is visited exactly once.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // Parsing is per row.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // The flags are read without isNull.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // Argument order follows the constructor.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Appended in row order.
                        events.add(event);
                    }
                    // The finally block still runs before the caller sees this list.
                    return events;
                } finally {
                    // The cursor is closed and the statement left for finalize().
                    cursor.close();
                }
            }
            // Reached for kind 20 and for any kind not listed above, including negative ones. It
            // maps rows exactly like kind 0 and does not release the statement.
            default: {
                // As in every branch, the query runs once against holder.database.
                Cursor cursor = DBUtil.query(holder.database, statement, false);
                try {
                    // The twelve named lookups; a missing name throws.
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_datetime");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_type");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_value");
                    int extraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_extra");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int distractionUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_uuid");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int searchKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search_key_1");
                    // Presized to the row count.
                    ArrayList events = new ArrayList(cursor.getCount());
                    // Walks all rows.
                    while (cursor.moveToNext()) {
                        long datetime = cursor.getLong(datetimeIndex);
                        String type;
                        if (cursor.isNull(typeIndex)) {
                            type = null;
                        } else {
                            type = cursor.getString(typeIndex);
                        }
                        // The feature is parsed per row.
                        LsdkFeature feature = CrashRepository.parseLsdkFeature(type);
                        String value;
                        if (cursor.isNull(valueIndex)) {
                            value = null;
                        } else {
                            value = cursor.getString(valueIndex);
                        }
                        String extra;
                        if (cursor.isNull(extraIndex)) {
                            extra = null;
                        } else {
                            extra = cursor.getString(extraIndex);
                        }
                        String tripUuid;
                        if (cursor.isNull(tripUuidIndex)) {
                            tripUuid = null;
                        } else {
                            tripUuid = cursor.getString(tripUuidIndex);
                        }
                        String distractionUuid;
                        if (cursor.isNull(distractionUuidIndex)) {
                            distractionUuid = null;
                        } else {
                            distractionUuid = cursor.getString(distractionUuidIndex);
                        }
                        String lsdkVersion;
                        if (cursor.isNull(lsdkVersionIndex)) {
                            lsdkVersion = null;
                        } else {
                            lsdkVersion = cursor.getString(lsdkVersionIndex);
                        }
                        String appVersion;
                        if (cursor.isNull(appVersionIndex)) {
                            appVersion = null;
                        } else {
                            appVersion = cursor.getString(appVersionIndex);
                        }
                        String uuid;
                        if (cursor.isNull(uuidIndex)) {
                            uuid = null;
                        } else {
                            uuid = cursor.getString(uuidIndex);
                        }
                        // Ints with no null check.
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        String searchKey;
                        if (cursor.isNull(searchKeyIndex)) {
                            searchKey = null;
                        } else {
                            searchKey = cursor.getString(searchKeyIndex);
                        }
                        // Positional constructor call.
                        LsdkEvent event = new LsdkEvent(
                                datetime,
                                feature,
                                value,
                                extra,
                                tripUuid,
                                distractionUuid,
                                lsdkVersion,
                                appVersion,
                                uuid,
                                sync,
                                syncFirehose,
                                searchKey);
                        // Appended in cursor order.
                        events.add(event);
                    }
                    // Returns the list, which is empty for zero rows.
                    return events;
                } finally {
                    // Closes the cursor only. For kind 20, finalize() releases the statement;
                    // other kinds reaching this branch get no release from finalize().
                    cursor.close();
                }
            }
        }
    }

    // Releases the statement for the kinds whose call() does not release it itself.
    @Override
    public final void finalize() throws Throwable {
        // The listed kinds are the ones whose call() branch leaves the statement unreleased.
        // finalize() runs only when the garbage collector reclaims this object, so for these kinds
        // the statement stays held for an unspecified time after the last call().
        switch (this.kind) {
            // Kind 0 keeps its statement across calls, so the release happens here.
            case 0:
                statement.release();
                break;
            // Kind 1 is released here for the same reason.
            case 1:
                statement.release();
                break;
            // Kind 2 also defers its release to this point.
            case 2:
                statement.release();
                break;
            // Kind 4, a list kind that keeps its statement.
            case 4:
                statement.release();
                break;
            // Kind 8, the CounterHolder read, releases here.
            case 8:
                statement.release();
                break;
            // Kind 16, the single-event kind that does not release in call().
            case 16:
                statement.release();
                break;
            // Kind 17 is released at collection time.
            case 17:
                statement.release();
                break;
            // Kind 18 is released at collection time.
            case 18:
                statement.release();
                break;
            // Kind 19 is released at collection time.
            case 19:
                statement.release();
                break;
            // Kind 20 runs through the default branch of call(), which leaves the statement alone,
            // so it is released here.
            case 20:
                statement.release();
                break;
            // Reached by the kinds that already released in call() (3, 5, 6, 7 and 9 through 15)
            // and by any kind above 20 or below 0. None of these release the statement here.
            default:
                // Object's finalize() is invoked only on this path; the releasing branches above
                // break without calling it.
                super.finalize();
                break;
        }
    }
}
