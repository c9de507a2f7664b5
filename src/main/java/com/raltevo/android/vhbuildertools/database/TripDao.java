package com.raltevo.android.vhbuildertools.database;

import eu.obvavik.lsdk.database.LsdkRoomDatabase;

/**
 * The lsdk_feedbacks DAO (LsdkRoomDatabase.feedbackDao()); its readers and writers run through
 * the callers' tasks on db.
 */
public final class TripDao {
    public final LsdkRoomDatabase __db;
    public final LsdkRoomDatabase db;
    public final LsdkRoomDatabase database;
  public TripDao(final LsdkRoomDatabase db) {
    this.__db = db;
    this.db = db;
    this.database = db;
        // created but not kept
        new EntityDeleteOrUpdateAdapter(db, 1);
  }
}
