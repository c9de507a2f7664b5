/*
 * Moves the schema from version 1 to version 2 by adding three nullable INTEGER counter columns to
 * DGTag; existing rows get NULL in each, and no data is copied.
 */
package it.oblaza.dgtagframework.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class SdkDatabase_AutoMigration_1_2_Impl extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE `DGTag` ADD COLUMN `counterMinuteDriveTimeAdvFast` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `DGTag` ADD COLUMN `counterMinuteDriveTimeConnected` INTEGER DEFAULT NULL");
        database.execSQL("ALTER TABLE `DGTag` ADD COLUMN `counterMinuteDriveTimeAdvSlow` INTEGER DEFAULT NULL");
    }

    public SdkDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }
}
