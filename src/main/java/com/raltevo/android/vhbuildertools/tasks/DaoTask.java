/*
 * Executes one shared delete statement of a DAO and returns the number of rows it affected. The
 * kind picks both the database and the SharedSQLiteStatement from the same DAO. The statement is
 * acquired, executed inside an explicit transaction, and released, with the transaction nested
 * inside the acquire and release.
 */
package com.raltevo.android.vhbuildertools.tasks;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltevo.android.vhbuildertools.database.CrashConverters;
import com.raltevo.android.vhbuildertools.database.CrashDataAccess;

/**
 * A cleanup statement of a DAO, chosen by kind: 2 deletes the sensor events already sent
 * (CrashDataAccess), 5 the crashes already sent (CrashConverters). Runs in a transaction and
 * returns the rows deleted.
 */
public final class DaoTask implements java.util.concurrent.Callable<Object> {
    public final Object dao;
    public final int kind;

    public DaoTask(Object dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Object call() {
        RoomDatabase database;
        SharedSQLiteStatement shared;
        switch (kind) {
            case 2:
                database = ((CrashDataAccess) dao).database;
                shared = ((CrashDataAccess) dao).deleteAdapter;
                break;
            case 5:
                database = ((CrashConverters) dao).database;
                shared = ((CrashConverters) dao).enrichmentAdapter;
                break;
            default:
                throw new IllegalArgumentException("Unknown DAO task " + kind);
        }
        // Acquiring hands out the DAO's shared compiled statement. The outer finally gives it back
        // through release in every case, even if beginTransaction or the update throws.
        SupportSQLiteStatement statement = shared.acquire();
        try {
            database.beginTransaction();
            try {
                int deleted = statement.executeUpdateDelete();
                // The transaction is marked successful only after the update returns. If
                // executeUpdateDelete throws, endTransaction runs without this mark and the delete
                // is rolled back.
                database.setTransactionSuccessful();
                return deleted;
            } finally {
                database.endTransaction();
            }
        } finally {
            shared.release(statement);
        }
    }
}
