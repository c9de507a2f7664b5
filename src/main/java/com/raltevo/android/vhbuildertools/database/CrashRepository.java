package com.raltevo.android.vhbuildertools.database;

import com.raltevo.android.vhbuildertools.coroutines.MixedHelpers;
import com.raltevo.android.vhbuildertools.workstore.EntityUpdateAdapter;

import eu.obvavik.lsdk.database.LsdkRoomDatabase;

/**
 * Creates both caches, the update adapter and three statements eagerly in the constructor, all
 * bound to the one database passed in. Every field is final.
 */
public final class CrashRepository {
    public final MixedHelpers firstCache = new MixedHelpers(8);
    public final MixedHelpers secondCache = new MixedHelpers(9);
    public final LsdkRoomDatabase database;
    public final EntityUpdateAdapter updateAdapter;
    public final SyncFirehoseStatement firstAdapter;
    public final SyncFirehoseStatement secondAdapter;
    public final SyncFirehoseStatement thirdAdapter;

    public CrashRepository(LsdkRoomDatabase lsdkRoomDatabase) {
        this.database = lsdkRoomDatabase;
        this.updateAdapter = new EntityUpdateAdapter(this, lsdkRoomDatabase, 7);
        new EntityDeleteOrUpdateAdapter(lsdkRoomDatabase, 2);
        this.firstAdapter = new SyncFirehoseStatement(lsdkRoomDatabase, 0);
        this.secondAdapter = new SyncFirehoseStatement(lsdkRoomDatabase, 1);
        this.thirdAdapter = new SyncFirehoseStatement(lsdkRoomDatabase, 2);
    }
}
