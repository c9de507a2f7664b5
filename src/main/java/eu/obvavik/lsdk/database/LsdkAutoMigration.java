package eu.obvavik.lsdk.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The auto-migrations of lsdk_database around the two CrashesMigration steps (24 -> 25 -> 26):
 * index 12 to 16 step 19 -> 20 up to 23 -> 24, index 17 and 18 step 26 -> 27 and 27 -> 28.
 * The release build kept only their version numbers, not their statements, so a database on one
 * of these versions is carried to the next unchanged; a fresh database is created at
 * {@link LsdkRoomDatabase#VERSION} by {@link LsdkRoomOpenDelegate}.
 */
public final class LsdkAutoMigration extends Migration {
    public final int index;

    public LsdkAutoMigration(int index) {
        super(index <= 16 ? index + 7 : index + 9, index <= 16 ? index + 8 : index + 10);
        this.index = index;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}
