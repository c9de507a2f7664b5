/*
 * Inserts one sensor event into the lsdk_sensor_events table through a Room insertion adapter.
 * bind fills nine placeholders in the column order of the INSERT. It writes the trigger type as
 * one of four fixed names and binds absent text fields as SQL NULL.
 */
package com.raltevo.android.vhbuildertools.database;

import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SensorEventInsertAdapter extends EntityInsertionAdapter {
    public final CrashDataAccess converter;

    public SensorEventInsertAdapter(CrashDataAccess crashDataAccess, LsdkRoomDatabase database) {
        super(database);
        this.converter = crashDataAccess;
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail this insert, not replace an existing row.
        return "INSERT OR ABORT INTO `lsdk_sensor_events` (`uuid`,`type`,`ts`,`trip_uuid`,`tag_info`,`sensor_event_id`,`boot_timestamp`,`sync_firehose`,`extra_algo_params`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        LsdkSensorEvent entity = (LsdkSensorEvent) value;
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        // The switch maps each constant to a fixed string, so the stored text does not depend on
        // the enum's own names. A value other than the four listed throws, and no row is written.
        LsdkSensorEvent.LsdkSensorEventTriggerType type = entity.getType();
        String typeName;
        switch (type) {
            case MANUAL:
                typeName = "MANUAL";
                break;
            case TAG:
                typeName = "TAG";
                break;
            case THRESHOLD:
                typeName = "THRESHOLD";
                break;
            case CALIBRATION_BASELINE:
                typeName = "CALIBRATION_BASELINE";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
        }
        statement.bindString(2, typeName);
        // The timestamp, boot timestamp and sync flag are primitive numbers, so they have no null
        // branch.
        statement.bindLong(3, entity.getTs());
        if (entity.getTripUuid() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getTripUuid());
        }
        if (entity.getTagInfo() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getTagInfo());
        }
        if (entity.getSensorEventId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getSensorEventId());
        }
        statement.bindLong(7, entity.getBootTimestampMillis());
        statement.bindLong(8, entity.getSyncedFirehose());
        if (entity.getExtraAlgoParams() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getExtraAlgoParams());
        }
    }
}
