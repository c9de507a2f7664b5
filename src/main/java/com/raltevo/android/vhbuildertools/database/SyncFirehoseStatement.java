/*
 * Supplies the SQL for one of eleven reusable Room statements, chosen by the statementType fixed
 * at construction. Most of them delete rows already flagged sync_firehose = 1; types 3 and 8 set
 * that flag instead, and type 9 deletes enrichments by sensor event id. SharedSQLiteStatement
 * calls createQuery when it compiles the statement.
 */
package com.raltevo.android.vhbuildertools.database;

import androidx.room.SharedSQLiteStatement;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

public final class SyncFirehoseStatement extends SharedSQLiteStatement {
    public final int statementType;

    public SyncFirehoseStatement(LsdkRoomDatabase lsdkRoomDatabase, int i) {

        super(lsdkRoomDatabase);
        this.statementType = i;
    }

    @Override
    public final String createQuery() {
        // Types 1, 2, 3, 4, 8 and 9 each have one placeholder that the caller must bind before
        // executing; type 1, for example, deletes only the flagged events of the bound trip uuid.
        switch (statementType) {
            case 0:
                return "DELETE FROM lsdk_events WHERE sync_firehose = 1";
            case 1:
                return "DELETE FROM lsdk_events WHERE sync_firehose = 1 and trip_uuid = ?";
            case 2:
                return "DELETE FROM lsdk_events WHERE sync_firehose=1 and trip_uuid is null and event_datetime < ?";
            case 3:
                return "update lsdk_tags set sync_firehose = 1 where serial_number = ?";
            case 4:
                return "DELETE FROM lsdk_crashes WHERE sync_firehose = 1 and trip_uuid = ?";
            case 5:
                return "DELETE FROM lsdk_crashes WHERE sync_firehose = 1";
            case 6:
                return "DELETE FROM logmessages WHERE sync_firehose = 1";
            case 7:
                return "DELETE FROM lsdk_sensor_events WHERE sync_firehose = 1";
            case 8:
                return "UPDATE lsdk_trips SET sync_firehose = 1 WHERE uuid = ? and sync_firehose = 0";
            case 9:
                return "DELETE FROM lsdk_crash_enrichments WHERE sensorEventId = ?";
            // Any other value, including negatives, deletes flagged trips.
            default:
                return "DELETE FROM lsdk_trips WHERE sync_firehose = 1";
        }
    }
}
