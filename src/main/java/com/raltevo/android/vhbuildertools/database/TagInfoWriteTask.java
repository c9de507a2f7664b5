package com.raltevo.android.vhbuildertools.database;

import eu.obvavik.lsdk.api.models.LsdkTagInfo;

import java.util.concurrent.Callable;

import kotlin.Unit;

import com.raltevo.android.vhbuildertools.h5.h0;

/**
 * classId 0 inserts the tag info. Any other value sends it through the delete-or-update adapter
 * instead.
 */
public final class TagInfoWriteTask implements Callable {
    public final int classId;
    public final LsdkDao_Impl dao;
    public final LsdkTagInfo tagInfo;

    public TagInfoWriteTask(LsdkDao_Impl dao, LsdkTagInfo lsdkTagInfo, int value) {
        this.classId = value;
        this.dao = dao;
        this.tagInfo = lsdkTagInfo;
    }

    @Override
    public final Object call() {
        switch (this.classId) {
            case 0: {
                h0 database = this.dao.database;
                // setTransactionSuccessful is reached only if the write does not throw.
                // endTransaction runs from finally on every exit, so a failed write leaves the
                // transaction unmarked.
                database.beginTransaction();
                try {
                    this.dao.tagInfoInsertAdapter.insert(this.tagInfo);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                h0 database = this.dao.database;
                database.beginTransaction();
                try {
                    this.dao.tagInfoDeleteOrUpdateAdapter.handle(this.tagInfo);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
