/*
 * Exposes the numbered MigrationStep instances as shared constants in an abstract class that has
 * only static members. Steps 4 to 9 are created by field initializers in declaration order. Steps
 * 10 and 11 are created afterward in the static block, where Java requires a final static field
 * without an initializer to be assigned.
 */
package com.raltevo.android.vhbuildertools.database;

import com.raltevo.android.vhbuildertools.migration.MigrationStep;

public abstract class DatabaseMigrations {
    public static final MigrationStep MIGRATION_11;
    public static final MigrationStep MIGRATION_10;
    public static final MigrationStep MIGRATION_4 = new MigrationStep(4);
    public static final MigrationStep MIGRATION_5 = new MigrationStep(5);

    public static final MigrationStep MIGRATION_6 = new MigrationStep(6, 0);

    public static final MigrationStep MIGRATION_7 = new MigrationStep(7);

    public static final MigrationStep MIGRATION_8 = new MigrationStep(8);

    public static final MigrationStep MIGRATION_9 = new MigrationStep(9, (Object) null);

    static {
        MIGRATION_10 = new MigrationStep(10, (Object) null);
        MIGRATION_11 = new MigrationStep(11, (Object) null);
    }
}
