package com.raltevo.android.vhbuildertools.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The hand-written lsdk_database migration to schema version {@code version} (from the one before).
 * The release build kept the versions of these steps (DatabaseMigrations, 4 to 11) but not their
 * statements, so a database on an older version is carried forward unchanged; the open delegate
 * then fails the open if a table the DAOs need is missing.
 */
public final class MigrationStep extends Migration {
    public final int version;

    /** The extra arguments of DatabaseMigrations only picked other constructors of the shrunk class. */
    public MigrationStep(int version, Object... unused) {
        super(version - 1, version);
        this.version = version;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}
