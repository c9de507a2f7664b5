/*
 * Runs one Room DAO operation per instance, with the operation picked by an integer kind fixed at
 * construction, so a single Callable type carries all three. The two write kinds wrap their
 * adapter's insert in the database's runInTransaction and return Kotlin's Unit. The read kind runs
 * the query through DBUtil and maps each row into a list of LsdkCrashEnrichment. The dao and
 * argument fields are untyped and cast inside each branch, so a pairing that does not match the
 * kind fails with a ClassCastException only when call runs, not when the object is built.
 */
package com.raltevo.android.vhbuildertools.tasks;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.raltevo.android.vhbuildertools.database.CrashDataAccess;
import com.raltevo.android.vhbuildertools.database.EventDaos;

import eu.obvavik.lsdk.api.models.LsdkCrashEnrichment;
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One DAO task chosen by kind, as the crash enrichment runs them: 27 inserts a sensor event through
 * its DAO's insert adapter, 28 stores (or replaces) a crash enrichment, 11 reads enrichments with
 * the given query and releases it.
 */
public final class DaoCallable implements Callable<Object> {
    /**
     * Selects the branch in call; any value other than 27, 28 or 11 makes call throw
     * IllegalArgumentException.
     */
    public final int kind;
    public final Object dao;
    public final Object argument;

    public DaoCallable(int kind, Object dao, Object argument) {
        this.kind = kind;
        this.dao = dao;
        this.argument = argument;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 27: {
                CrashDataAccess sensorEventDao = (CrashDataAccess) dao;
                sensorEventDao.database.runInTransaction(() -> sensorEventDao.insertAdapter.insert((LsdkSensorEvent) argument));
                // The write kinds have no value to report, so they return Unit as the Callable's
                // result.
                return Unit.INSTANCE;
            }
            case 28: {
                EventDaos enrichmentDao = (EventDaos) dao;
                enrichmentDao.database.runInTransaction(() -> enrichmentDao.__insertAdapterOfLsdkEvent.insert((LsdkCrashEnrichment) argument));
                return Unit.INSTANCE;
            }
            case 11:
                return readEnrichments(((EventDaos) dao), (RoomSQLiteQuery) argument);
            default:
                throw new IllegalArgumentException("Unknown DAO task " + kind);
        }
    }

    /**
     * Reads every row of the query into a list pre-sized from the cursor's row count. The finally
     * block closes the cursor and releases the query even when getColumnIndexOrThrow throws
     * because a column is missing.
     */
    private static List<LsdkCrashEnrichment> readEnrichments(EventDaos dao, RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            List<LsdkCrashEnrichment> enrichments = new ArrayList<>(cursor.getCount());
            // The trip_uuid index is looked up once because it is read twice, for the null check
            // and for the value; a NULL column gives a null field rather than a string.
            int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
            while (cursor.moveToNext()) {
                enrichments.add(new LsdkCrashEnrichment(
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sensorEventId")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "enrichment")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "app_version")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose")),
                        cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "ts"))));
            }
            return enrichments;
        } finally {
            cursor.close();
            // Releasing returns the RoomSQLiteQuery to Room's shared pool, so the caller must not
            // use the query after this method.
            query.release();
        }
    }
}
