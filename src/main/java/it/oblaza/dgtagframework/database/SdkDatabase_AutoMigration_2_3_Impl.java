package it.oblaza.dgtagframework.database;

import com.raltevo.android.vhbuildertools.i5.a;
import com.raltevo.android.vhbuildertools.m5.b;
import com.raltevo.android.vhbuildertools.m9.g;

class SdkDatabase_AutoMigration_2_3_Impl extends a {
    @Override
    public void migrate(b database) {
        // SQLite cannot add NOT NULL or foreign keys to an existing table, so the table is
        // rebuilt. An old row with a NULL result or serial number fails the copy.
        database.o("CREATE TABLE IF NOT EXISTS `_new_DGTConfiguration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `isCompleted` INTEGER NOT NULL, `correlation_id` INTEGER NOT NULL, `alternate_correlation_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `parameters` TEXT, `dgtagSerialNumber` TEXT NOT NULL, `batchId` TEXT, `result` TEXT NOT NULL, FOREIGN KEY(`dgtagSerialNumber`) REFERENCES `DGTag`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // batchId is not copied, so existing rows get NULL there.
        database.o("INSERT INTO `_new_DGTConfiguration` (`result`,`dgtagSerialNumber`,`correlation_id`,`id`,`alternate_correlation_id`,`type`,`parameters`,`isCompleted`,`timestamp`) SELECT `result`,`dgtagSerialNumber`,`correlation_id`,`id`,`alternate_correlation_id`,`type`,`parameters`,`isCompleted`,`timestamp` FROM `DGTConfiguration`");
        database.o("DROP TABLE `DGTConfiguration`");
        database.o("ALTER TABLE `_new_DGTConfiguration` RENAME TO `DGTConfiguration`");
        // Dropping the old table removed its index, so it is created again.
        database.o("CREATE INDEX IF NOT EXISTS `index_DGTConfiguration_dgtagSerialNumber` ON `DGTConfiguration` (`dgtagSerialNumber`)");
        g.r(database, "DGTConfiguration");
        // type becomes NOT NULL; an old event with a NULL type fails the copy.
        database.o("CREATE TABLE IF NOT EXISTS `_new_DGTEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rawPayload` TEXT, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `dgtagSerialNumber` TEXT NOT NULL, FOREIGN KEY(`dgtagSerialNumber`) REFERENCES `DGTag`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.o("INSERT INTO `_new_DGTEvent` (`rawPayload`,`dgtagSerialNumber`,`id`,`type`,`timestamp`) SELECT `rawPayload`,`dgtagSerialNumber`,`id`,`type`,`timestamp` FROM `DGTEvent`");
        database.o("DROP TABLE `DGTEvent`");
        database.o("ALTER TABLE `_new_DGTEvent` RENAME TO `DGTEvent`");
        database.o("CREATE INDEX IF NOT EXISTS `index_DGTEvent_dgtagSerialNumber` ON `DGTEvent` (`dgtagSerialNumber`)");
        g.r(database, "DGTEvent");
    }

    public SdkDatabase_AutoMigration_2_3_Impl() {
        super(2, 3);
    }
}
