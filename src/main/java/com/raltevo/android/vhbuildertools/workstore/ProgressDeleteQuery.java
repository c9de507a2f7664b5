/*
 * Room shared statement whose SQL depends on queryKind: 0 deletes WorkProgress rows for one
 * work_spec_id bound at the ? placeholder, and any other value deletes every WorkProgress row.
 */
package com.raltevo.android.vhbuildertools.workstore;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ProgressDeleteQuery extends SharedSQLiteStatement {

    public final int queryKind;

    public ProgressDeleteQuery(RoomDatabase database, int queryKind) {
        super(database);
        this.queryKind = queryKind;
    }

    @Override
    public final String createQuery() {
        switch (queryKind) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
