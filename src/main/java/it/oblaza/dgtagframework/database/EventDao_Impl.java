/*
 * Implements EventDao over Room for the DGTEvent table. The constructor builds an insert adapter,
 * a delete adapter, an update adapter and a shared delete-by-id statement, all tied to the same
 * RoomDatabase. Each DAO method hands a Callable to CoroutinesRoom.execute, so the SQL runs on
 * Room's executors and the result comes back through the Kotlin continuation. Each write wraps its
 * single statement in beginTransaction, setTransactionSuccessful and endTransaction. Each read
 * acquires a pooled RoomSQLiteQuery, maps every cursor row to a DGTEvent by column name, and
 * releases both cursor and query in finally.
 */
package it.oblaza.dgtagframework.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;

import it.oblaza.dgtagframework.model.DGTEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventDao_Impl implements EventDao {
    /**
     * Every adapter and statement below is created against this same database, so the transactions
     * begun on it cover their statements.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfDGTEvent;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDGTEvent;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDGTEvent;
    private final SharedSQLiteStatement __preparedStmtOfDeleteWithId;

    public EventDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDGTEvent = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh id; e.g. an
                // event with id 0 gets the next free id, while an event with id 7 overwrites any
                // existing row 7 because of OR REPLACE.
                return "INSERT OR REPLACE INTO `DGTEvent` (`id`,`rawPayload`,`timestamp`,`type`,`dgtagSerialNumber`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Room calls this Object overload; the cast routes it to the typed binder below,
                // so passing anything other than a DGTEvent throws ClassCastException.
                bind(statement, (DGTEvent) entity);
            }

            // Slots 1 to 5 follow the column order in createQuery; nullable strings go through
            // bindNull because Android's bindString does not accept null.
            public void bind(SupportSQLiteStatement statement, DGTEvent event) {
                statement.bindLong(1, event.getId());
                if (event.getRawPayload() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, event.getRawPayload());
                }
                statement.bindLong(3, event.getTimestamp());
                if (event.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, event.getType());
                }
                if (event.getDgtagSerialNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, event.getDgtagSerialNumber());
                }
            }
        };
        this.__deletionAdapterOfDGTEvent = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // Only the primary key is bound, so the event's other fields are ignored, and an
                // id with no matching row deletes nothing without error.
                return "DELETE FROM `DGTEvent` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (DGTEvent) entity);
            }

            public void bind(SupportSQLiteStatement statement, DGTEvent event) {
                statement.bindLong(1, event.getId());
            }
        };
        this.__updateAdapterOfDGTEvent = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure abort this statement and throw; id appears
                // both as a SET value and in WHERE, so slots 1 and 6 both take the event id and
                // the key itself never changes.
                return "UPDATE OR ABORT `DGTEvent` SET `id` = ?,`rawPayload` = ?,`timestamp` = ?,`type` = ?,`dgtagSerialNumber` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (DGTEvent) entity);
            }

            public void bind(SupportSQLiteStatement statement, DGTEvent event) {
                statement.bindLong(1, event.getId());
                if (event.getRawPayload() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, event.getRawPayload());
                }
                statement.bindLong(3, event.getTimestamp());
                if (event.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, event.getType());
                }
                if (event.getDgtagSerialNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, event.getDgtagSerialNumber());
                }
                // Slot 6 is the WHERE key; if no row has this id, nothing is updated and no error
                // is raised.
                statement.bindLong(6, event.getId());
            }
        };
        this.__preparedStmtOfDeleteWithId = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Has the same effect as the delete adapter but is driven by a bare id; the
                // lowercase table name still matches DGTEvent because SQLite identifiers are
                // case-insensitive.
                return "DELETE FROM dgtevent WHERE id = ?";
            }
        };
    }

    @Override
    public Object insert(final DGTEvent event, Continuation<? super Unit> continuation) {
        // Passing true selects Room's transaction executor; the returned Object is either Unit or
        // the coroutine suspension marker, following the Kotlin suspend-function convention.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                EventDao_Impl.this.__db.beginTransaction();
                try {
                    EventDao_Impl.this.__insertionAdapterOfDGTEvent.insert(event);
                    // Without this call, endTransaction in finally would roll the insert back; an
                    // exception from insert skips this line and so undoes the write.
                    EventDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EventDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final DGTEvent event, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                EventDao_Impl.this.__db.beginTransaction();
                try {
                    // handle runs the DELETE-by-id statement for this one event.
                    EventDao_Impl.this.__deletionAdapterOfDGTEvent.handle(event);
                    EventDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EventDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final DGTEvent event, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                EventDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds all six slots and runs the UPDATE for this event inside the
                    // open transaction.
                    EventDao_Impl.this.__updateAdapterOfDGTEvent.handle(event);
                    EventDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EventDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteWithId(final long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired and bound before the transaction starts and
                // released in finally even if execution throws, so later calls can reuse it.
                SupportSQLiteStatement statement = EventDao_Impl.this.__preparedStmtOfDeleteWithId.acquire();
                statement.bindLong(1, id);
                EventDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    EventDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EventDao_Impl.this.__db.endTransaction();
                    EventDao_Impl.this.__preparedStmtOfDeleteWithId.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<DGTEvent>> continuation) {
        // The query takes zero bind arguments; it comes from a pool and must be released, which
        // the finally block below does once the cursor has been read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dgtevent", 0);
        final CancellationSignal cancellationSignal = new CancellationSignal();
        // Passing false runs the read without a transaction; the CancellationSignal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<DGTEvent>>() {
            @Override
            public List<DGTEvent> call() {
                Cursor cursor = DBUtil.query(EventDao_Impl.this.__db, query, false);
                try {
                    // Indexes are looked up by name once per query, so the table's column order
                    // doesn't matter; a missing column throws IllegalArgumentException.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rawPayloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawPayload");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dgtagSerialNumber");
                    ArrayList<DGTEvent> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each nullable text column is checked with isNull first, so SQL NULL
                        // becomes Java null; id and timestamp are read directly as longs.
                        list.add(new DGTEvent(cursor.getLong(idIndex), cursor.isNull(rawPayloadIndex) ? null : cursor.getString(rawPayloadIndex), cursor.getLong(timestampIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(serialNumberIndex) ? null : cursor.getString(serialNumberIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getNotUploadedForDgTag(String serialNumber, Continuation<? super List<DGTEvent>> continuation) {
        // ORDER BY timestamp ASC LIMIT 1 means the list holds at most one event, the oldest for
        // this serial; e.g. matching rows at timestamps 300, 100 and 200 yield only the one at
        // 100, and no match yields an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dgtevent WHERE dgtagSerialNumber = ? ORDER BY timestamp ASC LIMIT 1", 1);
        // A null serial is bound as NULL, and since = NULL is never true in SQL, the result is
        // then always empty.
        if (serialNumber == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, serialNumber);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<DGTEvent>>() {
            @Override
            public List<DGTEvent> call() {
                Cursor cursor = DBUtil.query(EventDao_Impl.this.__db, query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int rawPayloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawPayload");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int serialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dgtagSerialNumber");
                    ArrayList<DGTEvent> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new DGTEvent(cursor.getLong(idIndex), cursor.isNull(rawPayloadIndex) ? null : cursor.getString(rawPayloadIndex), cursor.getLong(timestampIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(serialNumberIndex) ? null : cursor.getString(serialNumberIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    // Releasing returns the query to Room's pool; it happens after reading
                    // finishes, whether or not mapping threw.
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed because every DGTEvent field maps to a plain long or String
     * column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
