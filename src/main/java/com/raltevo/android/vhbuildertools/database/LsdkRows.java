/*
 * Binds lsdk_database entities to the fixed INSERT and UPDATE statements below and maps cursor
 * rows back to entities by column name. It also runs these statements through Room's coroutine
 * support. acquire turns SQL plus arguments into a pooled RoomSQLiteQuery. read and flow run that
 * query and hand the cursor to a CursorReader, often one built on readAll, readFirst or readCount.
 * write, update and run wrap their changes in a transaction on Room's transaction executor. Every
 * acquired query or shared statement is released in a finally block, so it goes back to its pool
 * even when the reader or the statement throws.
 */
package com.raltevo.android.vhbuildertools.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk;
import eu.obvavik.lsdk.api.models.LsdkEvent;
import eu.obvavik.lsdk.api.models.LsdkFeature;
import eu.obvavik.lsdk.api.models.LsdkLogMessage;
import eu.obvavik.lsdk.api.models.LsdkLogMessageType;
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice;
import eu.obvavik.lsdk.api.models.LsdkTagInfo;
import eu.obvavik.lsdk.api.models.LsdkTrip;
import eu.obvavik.lsdk.api.models.TripStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Row mapping shared by the lsdk_database DAOs: binds an entity to the column order of its INSERT
 * and reads a cursor row back by column name, the way the cursor readers of this package do (enums
 * stored by name, nullable columns checked with isNull).
 */
public final class LsdkRows {
    /**
     * Only static helpers; never instantiated.
     */
    private LsdkRows() {
    }

    /**
     * The column order here fixes the bind indexes in bindEvent, so adding or moving a column
     * means renumbering there too. OR REPLACE overwrites a row that collides on a unique key
     * instead of failing.
     */
    static final String INSERT_EVENT = "INSERT OR REPLACE INTO `lsdk_events` (`event_datetime`,`event_type`,`event_value`,`event_extra`,`trip_uuid`,`distraction_uuid`,`lsdk_version`,`app_version`,`uuid`,`sync`,`sync_firehose`,`search_key_1`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    static final String INSERT_TRIP = "INSERT OR REPLACE INTO `lsdk_trips` (`start_time`,`end_time`,`mode_transport`,`status`,`lsdk_version`,`app_version`,`uuid`,`sync`,`sync_firehose`,`recording_device`,`tag_info`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Twelve placeholders: the eleven columns in INSERT_TRIP order, then the uuid again for the
     * WHERE clause. bindTrip binds it when update is true.
     */
    static final String UPDATE_TRIP = "UPDATE OR ABORT `lsdk_trips` SET `start_time` = ?,`end_time` = ?,`mode_transport` = ?,`status` = ?,`lsdk_version` = ?,`app_version` = ?,`uuid` = ?,`sync` = ?,`sync_firehose` = ?,`recording_device` = ?,`tag_info` = ? WHERE `uuid` = ?";
    /**
     * The message's uuid goes into the `id` column, which readLogMessage reads back as the first
     * constructor argument.
     */
    static final String INSERT_LOG_MESSAGE = "INSERT OR REPLACE INTO `logmessages` (`id`,`type`,`value`,`code`,`ts`,`stacktrace`,`lsdk_extra`,`trip_uuid`,`lsdk_version`,`app_version`,`sync_firehose`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * bindString does not take null, so a null value is bound as SQL NULL instead.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Indexes 1 to 12 follow INSERT_EVENT. The event type is stored by enum name and parsed back
     * with valueOf, so renaming a constant makes old rows unreadable.
     */
    static void bindEvent(SupportSQLiteStatement statement, LsdkEvent event) {
        statement.bindLong(1, event.getEventDatetime());
        bindText(statement, 2, event.getEventType().name());
        bindText(statement, 3, event.getEventValue());
        bindText(statement, 4, event.getEventExtra());
        bindText(statement, 5, event.getTripUuid());
        bindText(statement, 6, event.getDistractionUuid());
        bindText(statement, 7, event.getLsdkVersion());
        bindText(statement, 8, event.getAppVersion());
        bindText(statement, 9, event.getUuid());
        statement.bindLong(10, event.getSynced());
        statement.bindLong(11, event.getSyncedFirehose());
        bindText(statement, 12, event.getSearchKey1());
    }

    /** Binds the eleven trip columns; an UPDATE also binds the uuid again as its WHERE key. */
    static void bindTrip(SupportSQLiteStatement statement, LsdkTrip trip, boolean update) {
        statement.bindLong(1, trip.getStartTime());
        // An ongoing trip has no end time; binding NULL also avoids unboxing a null Long.
        if (trip.getEndTime() == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, trip.getEndTime());
        }
        bindText(statement, 3, trip.getModeOfTransportTypeLsdk().name());
        bindText(statement, 4, trip.getStatus().name());
        bindText(statement, 5, trip.getLsdkVersion());
        bindText(statement, 6, trip.getAppVersion());
        bindText(statement, 7, trip.getUuid());
        statement.bindLong(8, trip.getSynced());
        statement.bindLong(9, trip.getSyncedFirehose());
        // A trip without a recording device stores NULL, which readTrip turns back into null.
        bindText(statement, 10, trip.getRecordingDevice() == null ? null : trip.getRecordingDevice().name());
        bindText(statement, 11, trip.getTagInfo());
        // Only UPDATE_TRIP has a twelfth placeholder; binding it for INSERT_TRIP would be out of
        // range.
        if (update) {
            bindText(statement, 12, trip.getUuid());
        }
    }

    static void bindLogMessage(SupportSQLiteStatement statement, LsdkLogMessage message) {
        // Indexes follow INSERT_LOG_MESSAGE; the log type is stored by enum name, like the event
        // type.
        bindText(statement, 1, message.getUuid());
        bindText(statement, 2, message.getLogType().name());
        bindText(statement, 3, message.getValue());
        statement.bindLong(4, message.getCode());
        statement.bindLong(5, message.getTs());
        bindText(statement, 6, message.getStacktrace());
        bindText(statement, 7, message.getExtra());
        bindText(statement, 8, message.getTripUuid());
        bindText(statement, 9, message.getLsdkVersion());
        bindText(statement, 10, message.getAppVersion());
        statement.bindLong(11, message.getSyncedFirehose());
    }

    /**
     * getColumnIndexOrThrow throws when the query did not select the column, so every read column
     * must be in the projection.
     */
    private static String text(Cursor cursor, String column) {
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /**
     * Only for columns that are never NULL; nullable numbers are checked with isNull first, as
     * readTrip does for end_time.
     */
    private static long number(Cursor cursor, String column) {
        return cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, column));
    }

    public static LsdkEvent readEvent(Cursor cursor) {
        // The sync columns hold small flags, so narrowing them to int loses nothing. valueOf
        // throws when the stored type name is null or not a constant of LsdkFeature.
        return new LsdkEvent(
                number(cursor, "event_datetime"),
                LsdkFeature.valueOf(text(cursor, "event_type")),
                text(cursor, "event_value"),
                text(cursor, "event_extra"),
                text(cursor, "trip_uuid"),
                text(cursor, "distraction_uuid"),
                text(cursor, "lsdk_version"),
                text(cursor, "app_version"),
                text(cursor, "uuid"),
                (int) number(cursor, "sync"),
                (int) number(cursor, "sync_firehose"),
                text(cursor, "search_key_1"));
    }

    public static LsdkTrip readTrip(Cursor cursor) {
        // The index is looked up once so that isNull and getLong test the same column.
        int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
        String recordingDevice = text(cursor, "recording_device");
        return new LsdkTrip(
                number(cursor, "start_time"),
                cursor.isNull(endTimeIndex) ? null : cursor.getLong(endTimeIndex),
                ModeOfTransportTypeLsdk.valueOf(text(cursor, "mode_transport")),
                TripStatus.valueOf(text(cursor, "status")),
                text(cursor, "lsdk_version"),
                text(cursor, "app_version"),
                text(cursor, "uuid"),
                (int) number(cursor, "sync"),
                (int) number(cursor, "sync_firehose"),
                recordingDevice == null ? null : LsdkRecordingDevice.valueOf(recordingDevice),
                text(cursor, "tag_info"));
    }

    public static LsdkLogMessage readLogMessage(Cursor cursor) {
        // The column names here must match INSERT_LOG_MESSAGE, including `lsdk_extra` for the
        // extra text and `id` for the uuid.
        return new LsdkLogMessage(
                text(cursor, "id"),
                LsdkLogMessageType.valueOf(text(cursor, "type")),
                text(cursor, "value"),
                (int) number(cursor, "code"),
                number(cursor, "ts"),
                text(cursor, "stacktrace"),
                text(cursor, "lsdk_extra"),
                text(cursor, "trip_uuid"),
                text(cursor, "lsdk_version"),
                text(cursor, "app_version"),
                (int) number(cursor, "sync_firehose"));
    }

    public static LsdkTagInfo readTagInfo(Cursor cursor) {
        // Reads a tag-info row by name; no statement in this class writes that table.
        return new LsdkTagInfo(
                text(cursor, "bundle_id"),
                text(cursor, "app_id"),
                text(cursor, "serial_number"),
                text(cursor, "firmware_version"),
                text(cursor, "trip_id"),
                number(cursor, "created"),
                number(cursor, "modified"),
                text(cursor, "vehicle_setup"),
                (int) number(cursor, "sync_firehose"),
                text(cursor, "user_id"));
    }

    /** Maps every row with [reader] and closes the cursor. */
    public static <T> List<T> readAll(Cursor cursor, Reader<T> reader) {
        try {
            // getCount sizes the list up front so it never grows while rows are added.
            List<T> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(reader.read(cursor));
            }
            return rows;
        } finally {
            // The cursor is closed even when reader throws, so callers never close it themselves.
            cursor.close();
        }
    }

    /** Maps the first row with [reader], or null without one, and closes the cursor. */
    public static <T> T readFirst(Cursor cursor, Reader<T> reader) {
        try {
            // Any rows after the first are ignored; an empty result gives null rather than
            // throwing.
            return cursor.moveToFirst() ? reader.read(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** The first column of the first row as an int, 0 without a row. */
    public static int readCount(Cursor cursor) {
        try {
            // Meant for COUNT queries: only column 0 of the first row is read.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Expands each "(?*)" of [sql] to one placeholder per element of the matching List argument,
     * binds every argument in order (String, Number or null) and returns the acquired query.
     */
    static RoomSQLiteQuery acquire(String sql, Object... args) {
        // Arguments are flattened in order, so the SQL must list its placeholders in the same
        // order as args. For example, "DELETE FROM t WHERE uuid IN (?*) AND sync = ?" with
        // (["a","b"], 1) becomes "... IN (?,?) AND sync = ?", bound as a, b, 1.
        List<Object> values = new ArrayList<>();
        StringBuilder expanded = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            // Only List arguments consume a "(?*)" marker; a scalar keeps its single "?" where it
            // stands in sql.
            if (arg instanceof List) {
                int at = sql.indexOf("(?*)", from);
                expanded.append(sql, from, at).append('(');
                List<?> list = (List<?>) arg;
                for (int i = 0; i < list.size(); i++) {
                    // An empty list yields "()" with no placeholder and adds no values.
                    expanded.append(i == 0 ? "?" : ",?");
                }
                expanded.append(')');
                // Skips the four characters of "(?*)" so the next search and the tail start after
                // it.
                from = at + 4;
                values.addAll(list);
            } else {
                values.add(arg);
            }
        }
        expanded.append(sql.substring(from));
        // The query comes from Room's pool and must be released; read, flow and update each do so
        // in finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(expanded.toString(), values.size());
        for (int i = 0; i < values.size(); i++) {
            Object value = values.get(i);
            if (value == null) {
                query.bindNull(i + 1);
            } else if (value instanceof Number) {
                query.bindLong(i + 1, ((Number) value).longValue());
            } else {
                // Anything that is not a Number, such as a String, is bound by its toString text.
                query.bindString(i + 1, value.toString());
            }
        }
        return query;
    }

    /** Runs a read on Room's query executor and releases the query. */
    static <T> Object read(RoomDatabase db, Continuation<? super T> continuation, CursorReader<T> reader, String sql, Object... args) {
        // The query is acquired and bound on the calling thread; only running it and releasing it
        // happen on the executor.
        RoomSQLiteQuery query = acquire(sql, args);
        Callable<T> callable = () -> {
            try {
                // The reader owns the cursor and must close it, as readAll, readFirst and
                // readCount do.
                return reader.read(DBUtil.query(db, query, false, null));
            } finally {
                query.release();
            }
        };
        // Runs outside a transaction. For Java callers it returns either the result or the
        // suspension marker, as any suspend function does.
        return CoroutinesRoom.execute(db, false, DBUtil.createCancellationSignal(), callable, continuation);
    }

    /** A read that runs again each time one of [tables] changes. */
    static <T> Flow<T> flow(RoomDatabase db, String[] tables, CursorReader<T> reader, String sql, Object... args) {
        // Room runs this callable again whenever one of tables is invalidated. Each run acquires
        // its own query, so releasing it at the end of a run is safe.
        return CoroutinesRoom.createFlow(db, false, tables, () -> {
            RoomSQLiteQuery query = acquire(sql, args);
            try {
                return reader.read(DBUtil.query(db, query, false, null));
            } finally {
                query.release();
            }
        });
    }

    /** Runs [body] in a transaction on Room's transaction executor. */
    static Object write(RoomDatabase db, Continuation<? super Unit> continuation, Runnable body) {
        // true sends the work to Room's transaction executor. The explicit transaction lets a body
        // with several statements commit or fail as one.
        return CoroutinesRoom.execute(db, true, () -> {
            db.beginTransaction();
            try {
                body.run();
                // If body throws, this line is skipped and endTransaction rolls back every write
                // made in body.
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        }, continuation);
    }

    /** Runs an UPDATE or DELETE with its arguments in a transaction and returns the rows changed. */
    static Object update(RoomDatabase db, Continuation<? super Integer> continuation, String sql, Object... args) {
        return CoroutinesRoom.execute(db, true, () -> {
            RoomSQLiteQuery query = acquire(sql, args);
            // The SQL is compiled from the expanded text, and the values bound to the pooled query
            // are copied onto the statement.
            androidx.sqlite.db.SupportSQLiteStatement statement = db.compileStatement(query.getSql());
            query.bindTo(statement);
            db.beginTransaction();
            try {
                // Returns the number of rows the UPDATE or DELETE changed, which the DAO methods
                // pass on as their Int result.
                int changed = statement.executeUpdateDelete();
                db.setTransactionSuccessful();
                return changed;
            } finally {
                db.endTransaction();
                // The pooled query is released only after the transaction has ended, and on
                // failure too.
                query.release();
            }
        }, continuation);
    }

    /** Runs one of the DAO's shared statements with its arguments in a transaction; returns the rows changed. */
    static Object run(RoomDatabase db, androidx.room.SharedSQLiteStatement shared, Continuation<? super Integer> continuation, Object... args) {
        return CoroutinesRoom.execute(db, true, () -> {
            // The shared statement is reused across calls; the outer finally releases it so the
            // next call can acquire it.
            androidx.sqlite.db.SupportSQLiteStatement statement = shared.acquire();
            // Same binding rules as acquire, but without list expansion: argument i goes to
            // placeholder i + 1.
            for (int i = 0; i < args.length; i++) {
                if (args[i] == null) {
                    statement.bindNull(i + 1);
                } else if (args[i] instanceof Number) {
                    statement.bindLong(i + 1, ((Number) args[i]).longValue());
                } else {
                    statement.bindString(i + 1, args[i].toString());
                }
            }
            try {
                db.beginTransaction();
                try {
                    int changed = statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return changed;
                } finally {
                    db.endTransaction();
                }
            } finally {
                shared.release(statement);
            }
        }, continuation);
    }

    /**
     * Reads a whole cursor for read and flow, and must close it, for example with readAll.
     */
    public interface CursorReader<T> {
        T read(Cursor cursor);
    }

    /**
     * Maps the single row the cursor is on, for readAll and readFirst; it must not move or close
     * the cursor.
     */
    public interface Reader<T> {
        T read(Cursor cursor);
    }
}
