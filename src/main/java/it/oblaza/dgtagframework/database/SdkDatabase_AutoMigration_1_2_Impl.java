package it.oblaza.dgtagframework.database;

import com.raltevo.android.vhbuildertools.i5.a;
import com.raltevo.android.vhbuildertools.m5.b;

class SdkDatabase_AutoMigration_1_2_Impl extends a {
    @Override
    public void migrate(b database) {
        // All three columns are nullable with no default value, so rows from version 1 read NULL
        // in them.
        database.o("ALTER TABLE `DGTag` ADD COLUMN `counterMinuteDriveTimeAdvFast` INTEGER DEFAULT NULL");
        database.o("ALTER TABLE `DGTag` ADD COLUMN `counterMinuteDriveTimeConnected` INTEGER DEFAULT NULL");
        database.o("ALTER TABLE `DGTag` ADD COLUMN `counterMinuteDriveTimeAdvSlow` INTEGER DEFAULT NULL");
    }

    public SdkDatabase_AutoMigration_1_2_Impl() {
        super(1, 2);
    }
}
