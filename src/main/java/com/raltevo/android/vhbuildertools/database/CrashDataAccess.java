/*
 * Counts and deletes rows of lsdk_sensor_events through LsdkRows helpers, each call taking a
 * coroutine continuation and using the database given at construction.
 */
package com.raltevo.android.vhbuildertools.database;

import eu.obvavik.lsdk.database.LsdkRoomDatabase;

import kotlin.coroutines.Continuation;

/**
 * The lsdk_sensor_events DAO (LsdkRoomDatabase.sensorEventDao()). Builds its insert adapter and one statement once, all against the database passed in. The
 * adapter also receives this instance.
 */
public final class CrashDataAccess implements CrashDataAccessApi, SensorEventQueries {
    public final LsdkRoomDatabase database;
    public final LsdkRoomDatabase db;
    public final SensorEventInsertAdapter insertAdapter;
    public final SyncFirehoseStatement deleteAdapter;

    public CrashDataAccess(LsdkRoomDatabase lsdkRoomDatabase) {
        this.database = lsdkRoomDatabase;
        this.db = lsdkRoomDatabase;
        this.insertAdapter = new SensorEventInsertAdapter(this, lsdkRoomDatabase);
        this.deleteAdapter = new SyncFirehoseStatement(lsdkRoomDatabase, 7);
    }

    @Override
    public Object countUnsyncedSensorEvents(Continuation<? super Integer> continuation) {
        // Counts only rows whose sync_firehose is 0; a row holding 1 is left out.
        return LsdkRows.read(database, continuation, LsdkRows::readCount, "SELECT COUNT(*) FROM lsdk_sensor_events where sync_firehose = 0");
    }

    @Override
    public Object deleteSynched(java.util.List<String> uuids, Continuation<? super Integer> continuation) {
        // The SQL filters on uuid alone, so which rows go is decided entirely by the uuids the
        // caller passes.
        return LsdkRows.update(database, continuation, "DELETE FROM lsdk_sensor_events WHERE uuid IN (?*)", uuids);
    }
}
