/*
 * Room's open helper drives this delegate: on a new database file it runs createAllTables and then
 * onCreate, after migrations it asks onValidateSchema, when a destructive migration is allowed and
 * needed it runs dropAllTables before creating again, and on every open it runs onOpen.
 * CREATE_TABLES and TABLES name the same nine tables, so a table added to one array must be added
 * to the other, or it is either never dropped and checked or never created. The lifecycle hooks
 * reach the generated Impl through its static accessors, which hold the registered callbacks and
 * the invalidation tracker.
 */
package eu.obvavik.lsdk.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.List;

/**
 * The open-helper delegate of lsdk_database: creates the nine tables at {@link LsdkRoomDatabase#VERSION}
 * with the columns the adapters and cursor readers of the DAOs use, and hands the opened database to
 * the Impl so its invalidation tracker and callbacks run.
 */
public final class LsdkRoomOpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * The Impl whose callbacks, database field and invalidation tracker the hooks below reach
     * through its static accessors.
     */
    private final LsdkRoomDatabase_Impl database;

    /** One CREATE TABLE per entity; dropAllTables drops the same names. */
    static final String[] CREATE_TABLES = {
        "CREATE TABLE IF NOT EXISTS `lsdk_events` (`event_datetime` INTEGER NOT NULL, `event_type` TEXT NOT NULL, `event_value` TEXT NOT NULL, `event_extra` TEXT, `trip_uuid` TEXT, `distraction_uuid` TEXT, `lsdk_version` TEXT NOT NULL, `app_version` TEXT NOT NULL, `uuid` TEXT NOT NULL, `sync` INTEGER NOT NULL, `sync_firehose` INTEGER NOT NULL, `search_key_1` TEXT, PRIMARY KEY(`uuid`))",
        "CREATE TABLE IF NOT EXISTS `lsdk_trips` (`start_time` INTEGER NOT NULL, `end_time` INTEGER, `mode_transport` TEXT NOT NULL, `status` TEXT NOT NULL, `lsdk_version` TEXT NOT NULL, `app_version` TEXT NOT NULL, `uuid` TEXT NOT NULL, `sync` INTEGER NOT NULL, `sync_firehose` INTEGER NOT NULL, `recording_device` TEXT, `tag_info` TEXT, PRIMARY KEY(`uuid`))",
        "CREATE TABLE IF NOT EXISTS `lsdk_distractions` (`distraction_category` TEXT NOT NULL, `distraction_type` TEXT NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER, `trip_uuid` TEXT, `status` TEXT NOT NULL, `lsdk_version` TEXT NOT NULL, `app_version` TEXT NOT NULL, `uuid` TEXT NOT NULL, `sync` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
        "CREATE TABLE IF NOT EXISTS `lsdk_feedbacks` (`feedback_datetime` INTEGER NOT NULL, `feedback_type` TEXT NOT NULL, `feedback_value` TEXT NOT NULL, `feedback_extra` TEXT, `trip_uuid` TEXT, `lsdk_version` TEXT NOT NULL, `app_version` TEXT NOT NULL, `uuid` TEXT NOT NULL, `sync` INTEGER NOT NULL, PRIMARY KEY(`uuid`))",
        "CREATE TABLE IF NOT EXISTS `logmessages` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `code` INTEGER NOT NULL, `ts` INTEGER NOT NULL, `stacktrace` TEXT, `lsdk_extra` TEXT, `trip_uuid` TEXT, `lsdk_version` TEXT NOT NULL, `app_version` TEXT NOT NULL, `sync_firehose` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `lsdk_tags` (`bundle_id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `serial_number` TEXT NOT NULL, `firmware_version` TEXT NOT NULL, `trip_id` TEXT, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `vehicle_setup` TEXT, `sync_firehose` INTEGER NOT NULL, `user_id` TEXT, PRIMARY KEY(`serial_number`))",
        "CREATE TABLE IF NOT EXISTS `lsdk_crashes` (`uuid` TEXT NOT NULL, `ts` INTEGER NOT NULL, `trip_uuid` TEXT, `tagTsNullable` INTEGER, `crashPhase` TEXT NOT NULL, `crashValue` TEXT NOT NULL, `tripState` TEXT NOT NULL, `locationState` TEXT NOT NULL, `locations` TEXT NOT NULL, `lsdkExtra` TEXT, `tagIdNullable` TEXT, `sensorEventId` TEXT NOT NULL, `tagSerialNumberNullable` TEXT, `app_version` TEXT NOT NULL, `lsdk_version` TEXT NOT NULL, `sync_firehose` INTEGER NOT NULL, `recording_device` TEXT, `tag_info` TEXT, `crashTriggerType` TEXT, PRIMARY KEY(`uuid`))",
        "CREATE TABLE IF NOT EXISTS `lsdk_sensor_events` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `ts` INTEGER NOT NULL, `trip_uuid` TEXT, `tag_info` TEXT, `sensor_event_id` TEXT, `boot_timestamp` INTEGER NOT NULL, `sync_firehose` INTEGER NOT NULL, `extra_algo_params` TEXT, PRIMARY KEY(`uuid`))",
        "CREATE TABLE IF NOT EXISTS `lsdk_crash_enrichments` (`sensorEventId` TEXT NOT NULL, `enrichment` TEXT NOT NULL, `app_version` TEXT NOT NULL, `lsdk_version` TEXT NOT NULL, `sync_firehose` INTEGER NOT NULL, `trip_uuid` TEXT, `ts` INTEGER NOT NULL, PRIMARY KEY(`sensorEventId`))",
    };

    /**
     * Read by dropAllTables and onValidateSchema; the order matches CREATE_TABLES, but only the
     * names matter.
     */
    static final String[] TABLES = {
        "lsdk_events", "lsdk_trips", "lsdk_distractions", "lsdk_feedbacks", "logmessages", "lsdk_tags",
        "lsdk_crashes", "lsdk_sensor_events", "lsdk_crash_enrichments",
    };

    public LsdkRoomOpenDelegate(LsdkRoomDatabase_Impl database) {
        // The schema version Room compares with the file's version to decide between create,
        // migrate and open.
        super(LsdkRoomDatabase.VERSION);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS makes each statement a no-op on a table that is already there, so a
        // repeated run leaves existing data alone.
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            // Backticks quote the name as in the CREATE statements; IF EXISTS keeps a partly built
            // database from failing the drop.
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // Callbacks hear of the destructive migration only after every table is gone; a null list
        // means none are registered.
        List<? extends RoomDatabase.Callback> callbacks = LsdkRoomDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Runs only after createAllTables has built the tables, so a callback's onCreate can
        // already write to them.
        List<? extends RoomDatabase.Callback> callbacks = LsdkRoomDatabase_Impl.getCallbackList(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The Impl gets the opened database first, then its invalidation tracker is set up on it,
        // and only then are the callbacks' onOpen called.
        LsdkRoomDatabase_Impl.setDatabase(database, db);
        LsdkRoomDatabase_Impl.initInvalidationTracker(database, db);
        List<? extends RoomDatabase.Callback> callbacks = LsdkRoomDatabase_Impl.getRegisteredCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Every table the DAOs use must be there after a migration; a missing one fails the open
        // instead of the first query.
        for (String table : TABLES) {
            // The table name is bound to the ? placeholder, so each name is matched exactly
            // against sqlite_master's table rows.
            android.database.Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[]{table});
            try {
                // No first row means sqlite_master has no table of that name; the first such table
                // ends the check with a failure naming it.
                if (!cursor.moveToFirst()) {
                    return new RoomOpenHelper.ValidationResult(false, table + ": table missing after migration");
                }
            } finally {
                // Closed in finally, so the cursor is released on the early failure return as
                // well.
                cursor.close();
            }
        }
        // Only the presence of the nine tables is checked; their columns are not compared.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
