package com.raltevo.android.vhbuildertools.database;

import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec;
import com.raltevo.android.vhbuildertools.workstore.EntityAdapter;

import eu.obvavik.lsdk.database.LsdkRoomDatabase;

/**
 * Only the delete adapter receives this instance and the database; the update spec is built
 * without either.
 */
public final class TripDao {
    public final LsdkRoomDatabase __db;
    public final ColumnRenameSpec __updateAdapterOfTripEntity = new ColumnRenameSpec(7);
    public final EntityAdapter __deleteAdapterOfTripEntity;
  public TripDao(final LsdkRoomDatabase db) {
    this.__db = db;
        this.__deleteAdapterOfTripEntity = new EntityAdapter(this, db, 8);
        // created but not kept
        new EntityDeleteOrUpdateAdapter(db, 1);
  }
}
