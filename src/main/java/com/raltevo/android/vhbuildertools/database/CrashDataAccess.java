package com.raltevo.android.vhbuildertools.database;

import eu.obvavik.lsdk.database.LsdkRoomDatabase;

/**
 * Builds its insert adapter and one statement once, all against the database passed in. The
 * adapter also receives this instance.
 */
public final class CrashDataAccess implements CrashDataAccessApi {
    public final LsdkRoomDatabase database;
    public final SensorEventInsertAdapter insertAdapter;
    public final SyncFirehoseStatement deleteAdapter;

    public CrashDataAccess(LsdkRoomDatabase lsdkRoomDatabase) {
        this.database = lsdkRoomDatabase;
        this.insertAdapter = new SensorEventInsertAdapter(this, lsdkRoomDatabase);
        this.deleteAdapter = new SyncFirehoseStatement(lsdkRoomDatabase, 7);
    }
}
