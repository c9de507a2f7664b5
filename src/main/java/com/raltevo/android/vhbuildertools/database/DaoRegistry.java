package com.raltevo.android.vhbuildertools.database;

import eu.obvavik.lsdk.database.LsdkRoomDatabase;

/**
 * Holds the database, three caches and sharedStatement, all final and all built once in the
 * constructor.
 */
public final class DaoRegistry {

    public final LsdkRoomDatabase database;
    public final com.raltevo.android.vhbuildertools.ql.c tagCache;
    public final com.raltevo.android.vhbuildertools.ql.e1 sessionCache;
    public final com.raltevo.android.vhbuildertools.ql.c eventCache;

    public final com.raltevo.android.vhbuildertools.e6.t sharedStatement;


    public DaoRegistry(LsdkRoomDatabase database) {
        this.sessionCache = new com.raltevo.android.vhbuildertools.ql.e1(5);
        this.tagCache = new com.raltevo.android.vhbuildertools.ql.c(7);
        this.eventCache = new com.raltevo.android.vhbuildertools.ql.c(6);
        this.database = database;
        // These instances are created but not kept.
        new com.raltevo.android.vhbuildertools.e6.b(this, database, 10);
        // With classId 3, this adapter's statement is the lsdk_distractions delete.
        new EntityDeleteOrUpdateAdapter(database, 3);
        this.sharedStatement = new com.raltevo.android.vhbuildertools.e6.t(this, database, 1);
    }
}
