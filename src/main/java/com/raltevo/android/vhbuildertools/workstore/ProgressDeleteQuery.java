package com.raltevo.android.vhbuildertools.workstore;

import com.raltevo.android.vhbuildertools.h5.h0;
import com.raltevo.android.vhbuildertools.h5.p0;

/**
 * WorkProgress delete: queryKind 0 removes one work spec's rows with one parameter to bind. Any
 * other value removes every row.
 */
public final class ProgressDeleteQuery extends p0 {

    public final int queryKind;

    public ProgressDeleteQuery(h0 database, int queryKind) {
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
