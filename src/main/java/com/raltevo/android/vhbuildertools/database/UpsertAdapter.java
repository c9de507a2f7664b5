/*
 * Writes either lsdk_tags rows from LsdkTagInfo or lsdk_crash_enrichments rows from
 * LsdkCrashEnrichment, chosen by the int given at construction. createQuery supplies the INSERT OR
 * REPLACE text and bind fills its placeholders. Room's EntityInsertionAdapter calls both when
 * inserting, so the two methods must branch on type the same way. Because of OR REPLACE, an entity
 * whose key already exists overwrites the stored row instead of failing.
 */
package com.raltevo.android.vhbuildertools.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.obvavik.lsdk.api.models.LsdkCrashEnrichment;
import eu.obvavik.lsdk.api.models.LsdkTagInfo;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

public final class UpsertAdapter extends EntityInsertionAdapter {
    // 0 writes tag info rows, any other value crash enrichment rows
    public final int type;

    /**
     * The type is fixed for the adapter's lifetime, so one instance writes to one table.
     */
    public UpsertAdapter(LsdkRoomDatabase lsdkRoomDatabase, int i) {
        super(lsdkRoomDatabase);
        this.type = i;
    }

    @Override // com.raltevo.android.vhbuildertools.room.EntityInsertionAdapter
    public final String createQuery() {
        // Any nonzero type, for example 1 or 5, takes the enrichment branch, matching the default
        // case in bind.
        if (this.type != 0) {
            // Seven columns, bound as placeholders 1 to 7 in the listed order.
            return "INSERT OR REPLACE INTO `lsdk_crash_enrichments` (`sensorEventId`,`enrichment`,`app_version`,`lsdk_version`,`sync_firehose`,`trip_uuid`,`ts`) VALUES (?,?,?,?,?,?,?)";
        }
        // Ten columns, bound as placeholders 1 to 10 in the listed order.
        return "INSERT OR REPLACE INTO `lsdk_tags` (`bundle_id`,`app_id`,`serial_number`,`firmware_version`,`trip_id`,`created`,`modified`,`vehicle_setup`,`sync_firehose`,`user_id`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // com.raltevo.android.vhbuildertools.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object entity) {
        switch (this.type) {
            case 0:
                // An entity of the other class throws ClassCastException, so callers must pass
                // LsdkTagInfo when type is 0.
                LsdkTagInfo lsdkTagInfo = (LsdkTagInfo) entity;
                String bundleId = lsdkTagInfo.getBundleId();
                // Each nullable String is bound either as NULL or as text, so a null field stores
                // SQL NULL.
                if (bundleId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, bundleId);
                }
                String appId = lsdkTagInfo.getAppId();
                if (appId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, appId);
                }
                String serialNumber = lsdkTagInfo.getSerialNumber();
                if (serialNumber == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, serialNumber);
                }
                String firmwareVersion = lsdkTagInfo.getFirmwareVersion();
                if (firmwareVersion == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, firmwareVersion);
                }
                String tripId = lsdkTagInfo.getTripId();
                if (tripId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, tripId);
                }
                // created and modified are bound as longs with no null branch.
                supportSQLiteStatement.bindLong(6, lsdkTagInfo.getCreated());
                supportSQLiteStatement.bindLong(7, lsdkTagInfo.getModified());
                String vehicleSetup = lsdkTagInfo.getVehicleSetup();
                if (vehicleSetup == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, vehicleSetup);
                }
                supportSQLiteStatement.bindLong(9, lsdkTagInfo.getSyncFirehose());
                String userId = lsdkTagInfo.getUserId();
                if (userId == null) {
                    supportSQLiteStatement.bindNull(10);
                    // Both branches end with break so case 0 does not fall through into the
                    // enrichment binding.
                    break;
                } else {
                    supportSQLiteStatement.bindString(10, userId);
                    break;
                }
            default:
                // Every type other than 0 lands here, so the entity must be an
                // LsdkCrashEnrichment.
                LsdkCrashEnrichment crashEnrichment = (LsdkCrashEnrichment) entity;
                String sensorEventId = crashEnrichment.getSensorEventId();
                if (sensorEventId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, sensorEventId);
                }
                String enrichment = crashEnrichment.getEnrichment();
                if (enrichment == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, enrichment);
                }
                String appVersion = crashEnrichment.getAppVersion();
                if (appVersion == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, appVersion);
                }
                String lsdkVersion = crashEnrichment.getLsdkVersion();
                if (lsdkVersion == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, lsdkVersion);
                }
                // Column 5 is sync_firehose, filled from getSyncedFirehose.
                supportSQLiteStatement.bindLong(5, crashEnrichment.getSyncedFirehose());
                String tripUuid = crashEnrichment.getTripUuid();
                if (tripUuid == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, tripUuid);
                }
                // ts is the last column, index 7, bound as a long.
                supportSQLiteStatement.bindLong(7, crashEnrichment.getTs());
                break;
        }
    }
}
