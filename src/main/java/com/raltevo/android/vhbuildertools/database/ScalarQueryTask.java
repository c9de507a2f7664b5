/*
 * Runs a caller-supplied query and returns either a list or a single number, depending on an id
 * that is fixed at construction. With id 0, call() collects the first column of every row as
 * strings. With any other id, it reads the first column of the first row as an Integer, or null.
 * Both paths close the cursor and release the query when they return or throw.
 */
package com.raltevo.android.vhbuildertools.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class ScalarQueryTask implements Callable {
    /**
     * 0 gives a List of strings. Any other value gives an Integer or null.
     */
    public final int classId;
    public final CrashConverters dao;
    public final RoomSQLiteQuery statement;

    public ScalarQueryTask(CrashConverters crashConverters, RoomSQLiteQuery sqlStatement, int value) {
        this.classId = value;
        this.dao = crashConverters;
        this.statement = sqlStatement;
    }

    @Override
    public final Object call() {
        Integer num = null;
        switch (this.classId) {
            case 0:
                Cursor c = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // The count sizes the list up front, and an empty result returns an empty
                    // list, not null.
                    List result = new ArrayList(c.getCount());
                    while (c.moveToNext()) {
                        // Only column 0 is read, and a NULL cell stays as a null entry in the
                        // list.
                        result.add(c.isNull(0) ? null : c.getString(0));
                    }
                    c.close();
                    this.statement.release();
                    return result;
                } catch (Throwable th) {
                    c.close();
                    this.statement.release();
                    throw th;
                }
            default:
                Cursor c2 = androidx.room.util.DBUtil.query(this.dao.database, this.statement, false, null);
                try {
                    // num stays null both when there are no rows and when the first cell is NULL,
                    // so callers cannot tell these two cases apart.
                    if (c2.moveToFirst()) {
                        if (!c2.isNull(0)) {
                            num = Integer.valueOf(c2.getInt(0));
                        }
                    }
                    c2.close();
                    this.statement.release();
                    return num;
                } catch (Throwable th2) {
                    c2.close();
                    this.statement.release();
                    throw th2;
                }
        }
    }
}
