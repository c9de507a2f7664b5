/*
 * Writes a tag info record inside its own database transaction, either inserting it or deleting
 * it, as chosen by an id fixed at construction. call() returns Unit.INSTANCE when it succeeds.
 */
package com.raltevo.android.vhbuildertools.database;

import eu.obvavik.lsdk.api.models.LsdkTagInfo;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class TagInfoWriteTask implements Callable {
    /**
     * 0 inserts through the dao's insert adapter. Any other value deletes through its delete
     * adapter.
     */
    public final int classId;
    public final TagDao dao;
    public final LsdkTagInfo tagInfo;

    public TagInfoWriteTask(TagDao dao, LsdkTagInfo lsdkTagInfo, int value) {
        this.classId = value;
        this.dao = dao;
        this.tagInfo = lsdkTagInfo;
    }

    @Override
    public final Object call() {
        switch (this.classId) {
            case 0: {
                RoomDatabase database = this.dao.getDatabase();
                // The changes commit only if setTransactionSuccessful runs before endTransaction.
                // If insert or handle throws, that call is skipped and the finally block rolls the
                // transaction back.
                database.beginTransaction();
                try {
                    this.dao.getInsertAdapter().insert(this.tagInfo);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = this.dao.getDatabase();
                database.beginTransaction();
                try {
                    this.dao.getDeleteAdapter().handle(this.tagInfo);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
