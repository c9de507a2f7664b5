package it.oblaza.dgtagframework.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.raltevo.android.vhbuildertools.h5.h0;
import com.raltevo.android.vhbuildertools.h5.l0;
import com.raltevo.android.vhbuildertools.h5.m;
import com.raltevo.android.vhbuildertools.h5.n;
import com.raltevo.android.vhbuildertools.h5.p0;
import com.raltevo.android.vhbuildertools.m5.i;
import com.raltevo.android.vhbuildertools.m9.g;
import com.raltevo.android.vhbuildertools.config2.n0;

import it.oblaza.dgtagframework.model.DGTEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each write runs in its own transaction, and each read builds a fresh query. The delete-by-id
 * statement is the only one kept and reused between calls.
 */
public final class EventDao_Impl implements EventDao {
    private final h0 __db;
    private final n __insertionAdapterOfDGTEvent;
    private final m __deletionAdapterOfDGTEvent;
    private final m __updateAdapterOfDGTEvent;
    private final p0 __preparedStmtOfDeleteWithId;

    public EventDao_Impl(h0 roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfDGTEvent = new n(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns the next row id and a new
                // row is added. Any other id replaces the row that has that id. Example: id 0 adds
                // a row; id 7 overwrites row 7.
                return "INSERT OR REPLACE INTO `DGTEvent` (`id`,`rawPayload`,`timestamp`,`type`,`dgtagSerialNumber`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(i statement, Object entity) {
                bind(statement, (DGTEvent) entity);
            }

            // Parameter positions follow the column list in the query. The three nullable text
            // fields take the null branch rather than the string branch.
            public void bind(i statement, DGTEvent event) {
                statement.E(1, event.getId());
                if (event.getRawPayload() == null) {
                    statement.V(2);
                } else {
                    statement.p(2, event.getRawPayload());
                }
                statement.E(3, event.getTimestamp());
                if (event.getType() == null) {
                    statement.V(4);
                } else {
                    statement.p(4, event.getType());
                }
                if (event.getDgtagSerialNumber() == null) {
                    statement.V(5);
                } else {
                    statement.p(5, event.getDgtagSerialNumber());
                }
            }
        };
        this.__deletionAdapterOfDGTEvent = new m(roomDatabase) {
            @Override
            public String createQuery() {
                // Rows are matched by id alone; the other fields of the passed event play no part.
                return "DELETE FROM `DGTEvent` WHERE `id` = ?";
            }

            @Override
            public void bind(i statement, Object entity) {
                bind(statement, (DGTEvent) entity);
            }

            public void bind(i statement, DGTEvent event) {
                statement.E(1, event.getId());
            }
        };
        this.__updateAdapterOfDGTEvent = new m(roomDatabase) {
            @Override
            public String createQuery() {
                // The id is bound both as the new value and as the WHERE key, so an update never
                // moves a row to another id. An event whose id has no row changes nothing.
                return "UPDATE OR ABORT `DGTEvent` SET `id` = ?,`rawPayload` = ?,`timestamp` = ?,`type` = ?,`dgtagSerialNumber` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(i statement, Object entity) {
                bind(statement, (DGTEvent) entity);
            }

            public void bind(i statement, DGTEvent event) {
                statement.E(1, event.getId());
                if (event.getRawPayload() == null) {
                    statement.V(2);
                } else {
                    statement.p(2, event.getRawPayload());
                }
                statement.E(3, event.getTimestamp());
                if (event.getType() == null) {
                    statement.V(4);
                } else {
                    statement.p(4, event.getType());
                }
                if (event.getDgtagSerialNumber() == null) {
                    statement.V(5);
                } else {
                    statement.p(5, event.getDgtagSerialNumber());
                }
                // The sixth parameter is the WHERE id.
                statement.E(6, event.getId());
            }
        };
        this.__preparedStmtOfDeleteWithId = new p0(roomDatabase) {
            @Override
            public String createQuery() {
                // SQLite table names ignore case, so dgtevent is the same table as `DGTEvent`. An
                // id with no row deletes nothing and is not an error.
                return "DELETE FROM dgtevent WHERE id = ?";
            }
        };
    }

    @Override
    public Object insert(final DGTEvent event, Continuation<? super Unit> continuation) {
        return n0.o0(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                // setTransactionSuccessful is reached only when the insert returns normally. If it
                // throws, endTransaction in finally closes without it, so nothing is kept.
                EventDao_Impl.this.__db.beginTransaction();
                try {
                    EventDao_Impl.this.__insertionAdapterOfDGTEvent.insert(event);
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
        return n0.o0(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                EventDao_Impl.this.__db.beginTransaction();
                try {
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
        return n0.o0(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                EventDao_Impl.this.__db.beginTransaction();
                try {
                    // An ABORT conflict throws here and skips the success mark, so the transaction
                    // is not kept.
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
        return n0.o0(this.__db, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is bound before the transaction opens. It is released in
                // finally after the transaction ends, so it is handed back even when execution
                // throws.
                i statement = EventDao_Impl.this.__preparedStmtOfDeleteWithId.acquire();
                statement.E(1, id);
                EventDao_Impl.this.__db.beginTransaction();
                try {
                    statement.s();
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
        // There is no ORDER BY, so the row order is whatever SQLite returns.
        final l0 query = l0.c(0, "SELECT * FROM dgtevent");
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return n0.n0(this.__db, cancellationSignal, new Callable<List<DGTEvent>>() {
            @Override
            public List<DGTEvent> call() {
                Cursor cursor = g.y(EventDao_Impl.this.__db, query, false);
                try {
                    int idIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "id");
                    int rawPayloadIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "rawPayload");
                    int timestampIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "timestamp");
                    int typeIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "type");
                    int serialNumberIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "dgtagSerialNumber");
                    // Sized to the row count so the list does not grow while filling.
                    ArrayList<DGTEvent> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id and timestamp are read as plain longs; only the three text columns
                        // are checked for null.
                        list.add(new DGTEvent(cursor.getLong(idIndex), cursor.isNull(rawPayloadIndex) ? null : cursor.getString(rawPayloadIndex), cursor.getLong(timestampIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(serialNumberIndex) ? null : cursor.getString(serialNumberIndex)));
                    }
                    return list;
                } finally {
                    // Both cleanups sit in finally, so they run even if building a row throws.
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }

    @Override
    public Object getNotUploadedForDgTag(String serialNumber, Continuation<? super List<DGTEvent>> continuation) {
        // ASC with LIMIT 1 means the list holds at most one event, the oldest for that serial
        // number. It is empty when there is none.
        final l0 query = l0.c(1, "SELECT * FROM dgtevent WHERE dgtagSerialNumber = ? ORDER BY timestamp ASC LIMIT 1");
        // A null serial number is bound as NULL. `= NULL` is never true in SQL, so that call
        // always returns an empty list.
        if (serialNumber == null) {
            query.V(1);
        } else {
            query.p(1, serialNumber);
        }
        final CancellationSignal cancellationSignal = new CancellationSignal();
        return n0.n0(this.__db, cancellationSignal, new Callable<List<DGTEvent>>() {
            @Override
            public List<DGTEvent> call() {
                Cursor cursor = g.y(EventDao_Impl.this.__db, query, false);
                try {
                    int idIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "id");
                    int rawPayloadIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "rawPayload");
                    int timestampIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "timestamp");
                    int typeIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "type");
                    int serialNumberIndex = com.raltevo.android.vhbuildertools.yb.g.O(cursor, "dgtagSerialNumber");
                    ArrayList<DGTEvent> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new DGTEvent(cursor.getLong(idIndex), cursor.isNull(rawPayloadIndex) ? null : cursor.getString(rawPayloadIndex), cursor.getLong(timestampIndex), cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex), cursor.isNull(serialNumberIndex) ? null : cursor.getString(serialNumberIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.e();
                }
            }
        }, continuation);
    }

    /**
     * Every field maps to a long or a String, so no converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
