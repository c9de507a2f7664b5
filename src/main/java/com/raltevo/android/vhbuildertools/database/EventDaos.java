package com.raltevo.android.vhbuildertools.database;

import eu.obvavik.lsdk.database.LsdkRoomDatabase;

/**
 * The lsdk_crash_enrichments DAO (LsdkRoomDatabase.crashEnrichmentDao()). Keeps the database and the two adapters built against it, each created once at construction.
 */
public final class EventDaos {
    public final LsdkRoomDatabase __db;
    public final LsdkRoomDatabase db;
    public final LsdkRoomDatabase database;
    public final UpsertAdapter __insertAdapterOfLsdkEvent;
  public final SyncFirehoseStatement __deleteAdapterOfLsdkEvent;
  public EventDaos(final LsdkRoomDatabase db) {
    this.__db = db;
    this.db = db;
    this.database = db;
        this.__insertAdapterOfLsdkEvent = new UpsertAdapter(db, 1);
    this.__deleteAdapterOfLsdkEvent = new SyncFirehoseStatement(db, 9);
  }
}
