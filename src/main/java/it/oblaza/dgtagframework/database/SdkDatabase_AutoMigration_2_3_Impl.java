/*
 * Moves the schema from version 2 to version 3 by rebuilding DGTConfiguration and DGTEvent,
 * because SQLite's ALTER TABLE cannot add these constraints. Each table is recreated under a
 * temporary name with a foreign key to DGTag(serial_number) that cascades deletes. Its rows are
 * then copied, the old table is dropped, and the new one is renamed into place and indexed on
 * dgtagSerialNumber. Foreign keys are checked last, and the two rebuilds run in that fixed order
 * with the same steps.
 */
package it.oblaza.dgtagframework.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.DBUtil;

class SdkDatabase_AutoMigration_2_3_Impl extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DGTConfiguration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `isCompleted` INTEGER NOT NULL, `correlation_id` INTEGER NOT NULL, `alternate_correlation_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `parameters` TEXT, `dgtagSerialNumber` TEXT NOT NULL, `batchId` TEXT, `result` TEXT NOT NULL, FOREIGN KEY(`dgtagSerialNumber`) REFERENCES `DGTag`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // batchId is not in the column list, so every copied configuration gets NULL there; a
        // source row holding NULL in a column now marked NOT NULL makes this INSERT fail.
        database.execSQL("INSERT INTO `_new_DGTConfiguration` (`result`,`dgtagSerialNumber`,`correlation_id`,`id`,`alternate_correlation_id`,`type`,`parameters`,`isCompleted`,`timestamp`) SELECT `result`,`dgtagSerialNumber`,`correlation_id`,`id`,`alternate_correlation_id`,`type`,`parameters`,`isCompleted`,`timestamp` FROM `DGTConfiguration`");
        database.execSQL("DROP TABLE `DGTConfiguration`");
        database.execSQL("ALTER TABLE `_new_DGTConfiguration` RENAME TO `DGTConfiguration`");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_DGTConfiguration_dgtagSerialNumber` ON `DGTConfiguration` (`dgtagSerialNumber`)");
        // Throws if any copied row refers to a serial number that is absent from DGTag, which
        // stops the migration.
        DBUtil.foreignKeyCheck(database, "DGTConfiguration");
        database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DGTEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rawPayload` TEXT, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `dgtagSerialNumber` TEXT NOT NULL, FOREIGN KEY(`dgtagSerialNumber`) REFERENCES `DGTag`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // type and dgtagSerialNumber are now NOT NULL, so an old event holding NULL in either
        // stops the copy with a constraint error.
        database.execSQL("INSERT INTO `_new_DGTEvent` (`rawPayload`,`dgtagSerialNumber`,`id`,`type`,`timestamp`) SELECT `rawPayload`,`dgtagSerialNumber`,`id`,`type`,`timestamp` FROM `DGTEvent`");
        database.execSQL("DROP TABLE `DGTEvent`");
        database.execSQL("ALTER TABLE `_new_DGTEvent` RENAME TO `DGTEvent`");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_DGTEvent_dgtagSerialNumber` ON `DGTEvent` (`dgtagSerialNumber`)");
        // Checks the rebuilt event table against DGTag the same way, after its index exists.
        DBUtil.foreignKeyCheck(database, "DGTEvent");
    }

    public SdkDatabase_AutoMigration_2_3_Impl() {
        super(2, 3);
    }
}
