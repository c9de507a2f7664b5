/*
 * Defines the concrete SQLite schema and access layer for the tag database on top of the Room
 * library: three tables holding tags, their events and their configurations, with events and
 * configurations tied to a tag's serial number and deleted with it. createOpenHelper supplies Room
 * with a version-3 delegate that creates, drops, opens and validates these tables, and
 * getAutoMigrations supplies the steps that bring older files up to that version. DAO accessors
 * build one instance each on first use, shared by all callers afterwards. clearAllTables empties
 * every table in one transaction, then checkpoints and compacts the file.
 */
package it.oblaza.dgtagframework.database;

import android.content.Context;

import androidx.room.migration.AutoMigrationSpec;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.DBUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked and deprecation warnings are suppressed because the class overrides raw-typed and
 * deprecated members of the Room base class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SdkDatabase_Impl extends SdkDatabase {
  // Each DAO field stays null until its accessor first runs; volatile makes a fully built instance
  // visible to other threads without taking the lock on every read.
  private volatile DGTagDao _dGTagDao;

  private volatile EventDao _eventDao;

  private volatile ConfigurationDao _configurationDao;

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // since deleting every row can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the base class's transaction so Room's invalidation tracking sees the change and
      // notifies observers of all three tables.
      super.beginTransaction();
      // Defers foreign-key checks to commit time, so deleting DGTag before its child tables cannot
      // fail on a dangling reference; the cascades also remove child rows, leaving the two later
      // DELETEs as a safety net.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `DGTag`");
      _db.execSQL("DELETE FROM `DGTEvent`");
      _db.execSQL("DELETE FROM `DGTConfiguration`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a DELETE throws; without setTransactionSuccessful having run, ending the
      // transaction rolls every deletion back.
      super.endTransaction();
      // Checkpoint the WAL and vacuum unless still inside an outer transaction
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is refused by SQLite inside a transaction, so it is skipped when the caller had
      // already opened one around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ConfigurationDao configurationDao() {
    // Double-checked locking: the unsynchronized read serves the common case, and the second null
    // check inside the lock stops two racing threads from each building a DAO.
    if (_configurationDao != null) {
      return _configurationDao;
    } else {
      synchronized(this) {
        if(_configurationDao == null) {
          _configurationDao = new ConfigurationDao_Impl(this);
        }
        return _configurationDao;
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views to map back to
    // base tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only changes to these three tables trigger observer notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DGTag","DGTEvent","DGTConfiguration");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 3 is the schema version; the open helper compares it with the file's stored version to
    // choose between creating the tables, migrating them and simply opening the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // serial_number is the key the other two tables reference; hw_version, fw_version and the
        // three counterMinuteDrive columns are the only nullable ones here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DGTag` (`serial_number` TEXT NOT NULL, `mac_address` TEXT NOT NULL, `pin` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `battery` INTEGER NOT NULL, `batteryMv` INTEGER NOT NULL, `hw_version` TEXT, `fw_version` TEXT, `counterMinuteBleConnected` INTEGER NOT NULL, `counterMinuteBleDisconnected` INTEGER NOT NULL, `counterHourDriveTimeAdvFast` INTEGER NOT NULL, `counterHourDriveTimeAdvSlow` INTEGER NOT NULL, `counterHourDriveTimeConnected` INTEGER NOT NULL, `counterHourParkTimeAdvFast` INTEGER NOT NULL, `counterHourParkTimeAdvSlow` INTEGER NOT NULL, `counterHourParkTimeConnected` INTEGER NOT NULL, `counterHourParkTimeNoAdv` INTEGER NOT NULL, `counterMinuteDriveTimeAdvFast` INTEGER, `counterMinuteDriveTimeAdvSlow` INTEGER, `counterMinuteDriveTimeConnected` INTEGER, `calStatus` INTEGER NOT NULL, `calUpDown` REAL NOT NULL, `calSinB` REAL NOT NULL, `calCosB` REAL NOT NULL, `calSinG` REAL NOT NULL, `calCosG` REAL NOT NULL, PRIMARY KEY(`serial_number`))");
        // AUTOINCREMENT keeps event ids from ever being reused after deletion, and ON DELETE
        // CASCADE removes a tag's events with it, but only while foreign keys are switched on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DGTEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rawPayload` TEXT, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `dgtagSerialNumber` TEXT NOT NULL, FOREIGN KEY(`dgtagSerialNumber`) REFERENCES `DGTag`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing the foreign-key column makes per-tag lookups fast and avoids a full scan of
        // DGTEvent on each cascading delete from DGTag.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DGTEvent_dgtagSerialNumber` ON `DGTEvent` (`dgtagSerialNumber`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DGTConfiguration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `isCompleted` INTEGER NOT NULL, `correlation_id` INTEGER NOT NULL, `alternate_correlation_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `parameters` TEXT, `dgtagSerialNumber` TEXT NOT NULL, `batchId` TEXT, `result` TEXT NOT NULL, FOREIGN KEY(`dgtagSerialNumber`) REFERENCES `DGTag`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_DGTConfiguration_dgtagSerialNumber` ON `DGTConfiguration` (`dgtagSerialNumber`)");
        // Holds a single row under the fixed id 42, whose identity hash the open helper checks on
        // each open to detect a schema mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below; changing either one
        // alone makes every open fail.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a52a45dc35480055e2d5ddda76028096')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Used when a destructive migration is allowed; the child tables' rows go with the DGTag
        // drop, and IF EXISTS tolerates tables that were never created.
        db.execSQL("DROP TABLE IF EXISTS `DGTag`");
        db.execSQL("DROP TABLE IF EXISTS `DGTEvent`");
        db.execSQL("DROP TABLE IF EXISTS `DGTConfiguration`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The base class needs its database handle set before the invalidation tracker is
        // initialised on the next lines.
        mDatabase = db;
        // SQLite switches foreign keys off on each new connection, so without this the cascades
        // and the deferred checks in clearAllTables would not apply.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Creates the tracker's bookkeeping table and triggers on this connection so later writes
        // can be reported to observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are removed before migrating, so a migration that rewrites tables does
        // not fire them; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, NOT NULL, position in the primary key (0 = not
        // part of it), default value and origin; the 26 entries must mirror the CREATE TABLE
        // statement above exactly.
        final HashMap<String, TableInfo.Column> _columnsDGTag = new HashMap<String, TableInfo.Column>(26);
        _columnsDGTag.put("serial_number", new TableInfo.Column("serial_number", "TEXT", true, 1, null, 1));
        _columnsDGTag.put("mac_address", new TableInfo.Column("mac_address", "TEXT", true, 0, null, 1));
        _columnsDGTag.put("pin", new TableInfo.Column("pin", "TEXT", true, 0, null, 1));
        _columnsDGTag.put("bundleId", new TableInfo.Column("bundleId", "TEXT", true, 0, null, 1));
        _columnsDGTag.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("batteryMv", new TableInfo.Column("batteryMv", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("hw_version", new TableInfo.Column("hw_version", "TEXT", false, 0, null, 1));
        _columnsDGTag.put("fw_version", new TableInfo.Column("fw_version", "TEXT", false, 0, null, 1));
        _columnsDGTag.put("counterMinuteBleConnected", new TableInfo.Column("counterMinuteBleConnected", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterMinuteBleDisconnected", new TableInfo.Column("counterMinuteBleDisconnected", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourDriveTimeAdvFast", new TableInfo.Column("counterHourDriveTimeAdvFast", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourDriveTimeAdvSlow", new TableInfo.Column("counterHourDriveTimeAdvSlow", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourDriveTimeConnected", new TableInfo.Column("counterHourDriveTimeConnected", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourParkTimeAdvFast", new TableInfo.Column("counterHourParkTimeAdvFast", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourParkTimeAdvSlow", new TableInfo.Column("counterHourParkTimeAdvSlow", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourParkTimeConnected", new TableInfo.Column("counterHourParkTimeConnected", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourParkTimeNoAdv", new TableInfo.Column("counterHourParkTimeNoAdv", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterMinuteDriveTimeAdvFast", new TableInfo.Column("counterMinuteDriveTimeAdvFast", "INTEGER", false, 0, null, 1));
        _columnsDGTag.put("counterMinuteDriveTimeAdvSlow", new TableInfo.Column("counterMinuteDriveTimeAdvSlow", "INTEGER", false, 0, null, 1));
        _columnsDGTag.put("counterMinuteDriveTimeConnected", new TableInfo.Column("counterMinuteDriveTimeConnected", "INTEGER", false, 0, null, 1));
        _columnsDGTag.put("calStatus", new TableInfo.Column("calStatus", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("calUpDown", new TableInfo.Column("calUpDown", "REAL", true, 0, null, 1));
        _columnsDGTag.put("calSinB", new TableInfo.Column("calSinB", "REAL", true, 0, null, 1));
        _columnsDGTag.put("calCosB", new TableInfo.Column("calCosB", "REAL", true, 0, null, 1));
        _columnsDGTag.put("calSinG", new TableInfo.Column("calSinG", "REAL", true, 0, null, 1));
        _columnsDGTag.put("calCosG", new TableInfo.Column("calCosG", "REAL", true, 0, null, 1));
        // DGTag is expected to have no foreign keys and no indices, so an extra index on it in the
        // file also counts as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDGTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDGTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDGTag = new TableInfo("DGTag", _columnsDGTag, _foreignKeysDGTag, _indicesDGTag);
        final TableInfo _existingDGTag = TableInfo.read(db, "DGTag");
        // Any difference stops validation at the first bad table, and the open helper turns the
        // message listing both shapes into an exception instead of opening the file.
        if (!_infoDGTag.equals(_existingDGTag)) {
          return new RoomOpenHelper.ValidationResult(false, "DGTag(it.oblaza.dgtagframework.model.DGTag).\n"
                  + " Expected:\n" + _infoDGTag + "\n"
                  + " Found:\n" + _existingDGTag);
        }
        final HashMap<String, TableInfo.Column> _columnsDGTEvent = new HashMap<String, TableInfo.Column>(5);
        _columnsDGTEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDGTEvent.put("rawPayload", new TableInfo.Column("rawPayload", "TEXT", false, 0, null, 1));
        _columnsDGTEvent.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsDGTEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsDGTEvent.put("dgtagSerialNumber", new TableInfo.Column("dgtagSerialNumber", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDGTEvent = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are parent table, ON DELETE action, ON UPDATE action, child columns and parent
        // columns, matching the FOREIGN KEY clause in the DGTEvent CREATE statement.
        _foreignKeysDGTEvent.add(new TableInfo.ForeignKey("DGTag", "CASCADE", "NO ACTION", Arrays.asList("dgtagSerialNumber"), Arrays.asList("serial_number")));
        final HashSet<TableInfo.Index> _indicesDGTEvent = new HashSet<TableInfo.Index>(1);
        // Non-unique index over one ascending column; its name must match the CREATE INDEX
        // statement, or validation fails.
        _indicesDGTEvent.add(new TableInfo.Index("index_DGTEvent_dgtagSerialNumber", false, Arrays.asList("dgtagSerialNumber"), Arrays.asList("ASC")));
        final TableInfo _infoDGTEvent = new TableInfo("DGTEvent", _columnsDGTEvent, _foreignKeysDGTEvent, _indicesDGTEvent);
        final TableInfo _existingDGTEvent = TableInfo.read(db, "DGTEvent");
        if (!_infoDGTEvent.equals(_existingDGTEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "DGTEvent(it.oblaza.dgtagframework.model.DGTEvent).\n"
                  + " Expected:\n" + _infoDGTEvent + "\n"
                  + " Found:\n" + _existingDGTEvent);
        }
        final HashMap<String, TableInfo.Column> _columnsDGTConfiguration = new HashMap<String, TableInfo.Column>(10);
        _columnsDGTConfiguration.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // type is nullable in DGTConfiguration but NOT NULL in DGTEvent, in step with the two
        // CREATE statements.
        _columnsDGTConfiguration.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsDGTConfiguration.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0, null, 1));
        _columnsDGTConfiguration.put("correlation_id", new TableInfo.Column("correlation_id", "INTEGER", true, 0, null, 1));
        _columnsDGTConfiguration.put("alternate_correlation_id", new TableInfo.Column("alternate_correlation_id", "INTEGER", true, 0, null, 1));
        _columnsDGTConfiguration.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsDGTConfiguration.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, 1));
        _columnsDGTConfiguration.put("dgtagSerialNumber", new TableInfo.Column("dgtagSerialNumber", "TEXT", true, 0, null, 1));
        _columnsDGTConfiguration.put("batchId", new TableInfo.Column("batchId", "TEXT", false, 0, null, 1));
        _columnsDGTConfiguration.put("result", new TableInfo.Column("result", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDGTConfiguration = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysDGTConfiguration.add(new TableInfo.ForeignKey("DGTag", "CASCADE", "NO ACTION", Arrays.asList("dgtagSerialNumber"), Arrays.asList("serial_number")));
        final HashSet<TableInfo.Index> _indicesDGTConfiguration = new HashSet<TableInfo.Index>(1);
        _indicesDGTConfiguration.add(new TableInfo.Index("index_DGTConfiguration_dgtagSerialNumber", false, Arrays.asList("dgtagSerialNumber"), Arrays.asList("ASC")));
        final TableInfo _infoDGTConfiguration = new TableInfo("DGTConfiguration", _columnsDGTConfiguration, _foreignKeysDGTConfiguration, _indicesDGTConfiguration);
        final TableInfo _existingDGTConfiguration = TableInfo.read(db, "DGTConfiguration");
        if (!_infoDGTConfiguration.equals(_existingDGTConfiguration)) {
          return new RoomOpenHelper.ValidationResult(false, "DGTConfiguration(it.oblaza.dgtagframework.model.DGTConfiguration).\n"
                  + " Expected:\n" + _infoDGTConfiguration + "\n"
                  + " Found:\n" + _existingDGTConfiguration);
        }
        // Reached only when all three tables match the expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a52a45dc35480055e2d5ddda76028096", "ea4ca73a8bbaf661e06dbd3abfc1399a");
    final Context _context = config.context;
    final String _name = config.name;
    // The two false flags keep the file in the normal database directory and forbid deleting a
    // corrupt file during recovery; the name comes from the builder.
    final SupportSQLiteOpenHelper.Configuration _configuration = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    // The factory is whatever the builder configured, so the actual SQLite implementation can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_configuration);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Listed in version order: a version-1 file runs 1 to 2 then 2 to 3, a version-2 file only the
    // second step, reaching version 3 either way.
    return Arrays.asList(new Migration[]{new SdkDatabase_AutoMigration_1_2_Impl(), new SdkDatabase_AutoMigration_2_3_Impl()});
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set because neither automatic migration needs a spec object from the
    // builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports which type converter classes it depends on, so the builder can check that
    // every required converter has been supplied.
    _typeConvertersMap.put(DGTagDao.class, DGTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigurationDao.class, ConfigurationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DGTagDao dgTagDao() {
    // Same lazy double-checked creation as configurationDao, so all callers share one DGTagDao
    // bound to this database.
    if (_dGTagDao != null) {
      return _dGTagDao;
    } else {
      synchronized(this) {
        if(_dGTagDao == null) {
          _dGTagDao = new DGTagDao_Impl(this);
        }
        return _dGTagDao;
      }
    }
  }

  @Override
  public EventDao eventDao() {
    // Same pattern again; the lock is this database object, shared with the other two accessors.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
