/*
 * Room migration for the lsdk_crashes table, where one constructor index picks both the version
 * step and the branch that runs. Index 0 (24 to 25) adds nullable copies of the three tag columns
 * and fills them from the old ones. Index 1 (25 to 26) rebuilds the table with only those nullable
 * copies. The rebuild selects tagTsNullable, tagIdNullable and tagSerialNumberNullable, so it
 * works only on a database that has already been through the 24 to 25 step.
 */
package com.raltevo.android.vhbuildertools.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CrashesMigration extends Migration {
    /**
     * Picks both the version pair passed to Migration and the branch taken in migrate.
     */
    public final int caseIndex;

    // Case 1 migrates from version 25 to 26, every other case from 24 to 25.
    public CrashesMigration(int i) {
        super(i != 1 ? 24 : 25, i != 1 ? 25 : 26);
        this.caseIndex = i;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase supportDb) {
        switch (this.caseIndex) {
            case 0:
                SupportSQLiteDatabase consumerEvent = supportDb;
                consumerEvent.execSQL("ALTER TABLE `lsdk_crashes` ADD COLUMN `tagTsNullable` INTEGER DEFAULT NULL");
                consumerEvent.execSQL("ALTER TABLE `lsdk_crashes` ADD COLUMN `tagIdNullable` TEXT DEFAULT NULL");
                consumerEvent.execSQL("ALTER TABLE `lsdk_crashes` ADD COLUMN `tagSerialNumberNullable` TEXT DEFAULT NULL");
                // Copies the existing values so that rows written before this version keep their
                // tag data in the new nullable columns.
                consumerEvent.execSQL("UPDATE lsdk_crashes SET tagTsNullable = tagTs, tagIdNullable = tagId, tagSerialNumberNullable = tagSerialNumber");
                break;
            default:
                // Rebuilds in the order create, copy, drop, rename. The insert must run before the
                // drop or the rows are lost, and the rename only works once the old name is free.
                // tagTs, tagId and tagSerialNumber are left out of the new table.
                for (String sql : new String[]{"CREATE TABLE IF NOT EXISTS `_new_lsdk_crashes` (`uuid` TEXT NOT NULL, `ts` INTEGER NOT NULL, `trip_uuid` TEXT, `tagTsNullable` INTEGER, `crashPhase` TEXT NOT NULL, `crashValue` TEXT NOT NULL, `tripState` TEXT NOT NULL, `locationState` TEXT NOT NULL, `locations` TEXT NOT NULL, `lsdkExtra` TEXT, `tagIdNullable` TEXT, `sensorEventId` TEXT NOT NULL, `tagSerialNumberNullable` TEXT, `app_version` TEXT NOT NULL, `lsdk_version` TEXT NOT NULL, `sync_firehose` INTEGER NOT NULL, `recording_device` TEXT, `tag_info` TEXT, PRIMARY KEY(`uuid`))", "INSERT INTO `_new_lsdk_crashes` (`uuid`,`ts`,`trip_uuid`,`tagTsNullable`,`crashPhase`,`crashValue`,`tripState`,`locationState`,`locations`,`lsdkExtra`,`tagIdNullable`,`sensorEventId`,`tagSerialNumberNullable`,`app_version`,`lsdk_version`,`sync_firehose`,`recording_device`,`tag_info`) SELECT `uuid`,`ts`,`trip_uuid`,`tagTsNullable`,`crashPhase`,`crashValue`,`tripState`,`locationState`,`locations`,`lsdkExtra`,`tagIdNullable`,`sensorEventId`,`tagSerialNumberNullable`,`app_version`,`lsdk_version`,`sync_firehose`,`recording_device`,`tag_info` FROM `lsdk_crashes`", "DROP TABLE `lsdk_crashes`", "ALTER TABLE `_new_lsdk_crashes` RENAME TO `lsdk_crashes`"}) {
                    supportDb.execSQL(sql);
                }
                break;
        }
    }
}
