package com.raltevo.android.vhbuildertools.database;

import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec;
import com.raltevo.android.vhbuildertools.workstore.EntityAdapter;

import eu.obvavik.lsdk.database.LsdkRoomDatabase;

public final class CrashDao {
    public final ColumnRenameSpec __columnRenameSpec = new ColumnRenameSpec(8);
    public final LsdkRoomDatabase __db;
    public final EntityAdapter __updateAdapterOfCrashEntity;
    public final SyncFirehoseStatement __insertAdapterOfCrashEntity;
  /**
   * Adapters are built once per instance in this order; the update adapter also gets this
   * instance, the insert statement only the database.
   */
  public CrashDao(final LsdkRoomDatabase db) {
    this.__db = db;
    this.__updateAdapterOfCrashEntity = new EntityAdapter(this, db, 11);
    // created but not kept
    new EntityDeleteOrUpdateAdapter(db, 4);
    this.__insertAdapterOfCrashEntity = new SyncFirehoseStatement(db, 6);
  }
}
