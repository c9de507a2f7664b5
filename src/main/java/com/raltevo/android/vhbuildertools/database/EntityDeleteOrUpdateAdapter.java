/*
 * Supplies one Room adapter class for several tables, choosing the SQL and the binding by an
 * integer id that is fixed at construction. For id 0 it rewrites a whole lsdk_tags row by serial
 * number. Ids 1 to 4 delete feedbacks, events, distractions or log messages by key, and any other
 * id deletes trips by uuid. createQuery and bind branch on the same id, so the object passed to
 * bind must be the entity type that matches that id.
 */
package com.raltevo.android.vhbuildertools.database;

import eu.obvavik.lsdk.api.models.LsdkDistraction;
import eu.obvavik.lsdk.api.models.LsdkEvent;
import eu.obvavik.lsdk.api.models.LsdkFeedback;
import eu.obvavik.lsdk.api.models.LsdkLogMessage;
import eu.obvavik.lsdk.api.models.LsdkTagInfo;
import eu.obvavik.lsdk.api.models.LsdkTrip;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The class is raw-typed, so bind takes Object and casts. Passing the wrong entity for the id
 * fails with a ClassCastException.
 */
public final class EntityDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Selects the SQL branch. Any value outside 0 to 4, negative ones included, falls to the
     * lsdk_trips delete.
     */
    public final int classId;

    public EntityDeleteOrUpdateAdapter(LsdkRoomDatabase lsdkrdb, int value) {
        super(lsdkrdb);
        this.classId = value;
    }

    @Override
    public final String createQuery() {
        switch (this.classId) {
            case 0:
                // Eleven placeholders: ten column values, then the old serial number as the WHERE
                // key.
                return "UPDATE OR ABORT `lsdk_tags` SET `bundle_id` = ?,`app_id` = ?,`serial_number` = ?,`firmware_version` = ?,`trip_id` = ?,`created` = ?,`modified` = ?,`vehicle_setup` = ?,`sync_firehose` = ?,`user_id` = ? WHERE `serial_number` = ?";
            case 1:
                return "DELETE FROM `lsdk_feedbacks` WHERE `uuid` = ?";
            case 2:
                return "DELETE FROM `lsdk_events` WHERE `uuid` = ?";
            case 3:
                return "DELETE FROM `lsdk_distractions` WHERE `uuid` = ?";
            case 4:
                return "DELETE FROM `logmessages` WHERE `id` = ?";
            default:
                return "DELETE FROM `lsdk_trips` WHERE `uuid` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // The branch here must match the one in createQuery, and it does because both read the
        // same final field.
        switch (this.classId) {
            case 0:
                LsdkTagInfo tagInfo = (LsdkTagInfo) value;
                // Each nullable text field is bound as SQL NULL when it is absent, so the
                // statement never keeps a value from a previous row.
                if (tagInfo.getBundleId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tagInfo.getBundleId());
                }
                if (tagInfo.getAppId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tagInfo.getAppId());
                }
                if (tagInfo.getSerialNumber() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tagInfo.getSerialNumber());
                }
                if (tagInfo.getFirmwareVersion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tagInfo.getFirmwareVersion());
                }
                if (tagInfo.getTripId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tagInfo.getTripId());
                }
                // The created and modified timestamps and the sync flag are primitive longs, so
                // they have no null branch.
                statement.bindLong(6, tagInfo.getCreated());
                statement.bindLong(7, tagInfo.getModified());
                if (tagInfo.getVehicleSetup() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, tagInfo.getVehicleSetup());
                }
                statement.bindLong(9, tagInfo.getSyncFirehose());
                if (tagInfo.getUserId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, tagInfo.getUserId());
                }
                // Placeholder 11 is the WHERE key, and it repeats the serial number bound to
                // column 3. A null serial number binds NULL, and `serial_number` = NULL matches no
                // row.
                if (tagInfo.getSerialNumber() == null) {
                    statement.bindNull(11);
                    return;
                } else {
                    statement.bindString(11, tagInfo.getSerialNumber());
                    return;
                }
            // The delete branches each bind a single key at placeholder 1, which is their only
            // placeholder.
            case 1:
                LsdkFeedback feedback = (LsdkFeedback) value;
                if (feedback.getUuid() == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, feedback.getUuid());
                    return;
                }
            case 2:
                LsdkEvent event = (LsdkEvent) value;
                if (event.getUuid() == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, event.getUuid());
                    return;
                }
            case 3:
                LsdkDistraction distraction = (LsdkDistraction) value;
                if (distraction.getUuid() == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, distraction.getUuid());
                    return;
                }
            case 4:
                LsdkLogMessage logMessage = (LsdkLogMessage) value;
                if (logMessage.getUuid() == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, logMessage.getUuid());
                    return;
                }
            // Reached for every id not handled above, so the value must be an LsdkTrip.
            default:
                LsdkTrip trip = (LsdkTrip) value;
                if (trip.getUuid() == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    statement.bindString(1, trip.getUuid());
                    return;
                }
        }
    }
}
