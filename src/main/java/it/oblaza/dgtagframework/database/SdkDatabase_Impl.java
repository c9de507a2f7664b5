package it.oblaza.dgtagframework.database;

import android.content.Context;

import androidx.room.migration.AutoMigrationSpec;

import com.raltevo.android.vhbuildertools.h5.j0;
import com.raltevo.android.vhbuildertools.h5.k0;
import com.raltevo.android.vhbuildertools.h5.i0;
import com.raltevo.android.vhbuildertools.h5.l;
import com.raltevo.android.vhbuildertools.h5.x;
import com.raltevo.android.vhbuildertools.i5.a;
import com.raltevo.android.vhbuildertools.j5.b;
import com.raltevo.android.vhbuildertools.j5.c;
import com.raltevo.android.vhbuildertools.j5.e;
import com.raltevo.android.vhbuildertools.j5.f;
import com.raltevo.android.vhbuildertools.m5.d;
import com.raltevo.android.vhbuildertools.m9.g;
import com.raltevo.android.vhbuildertools.n5.i;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SdkDatabase_Impl extends SdkDatabase {
  private volatile DGTagDao _dGTagDao;

  private volatile EventDao _eventDao;

  private volatile ConfigurationDao _configurationDao;

  @Override
  public void clearAllTables() {
    // Calling this on the main thread is rejected, because the deletes and the VACUUM below block
    // until done.
    super.assertNotMainThread();
    // The handle is fetched before the transaction opens so the finally block can still checkpoint
    // and vacuum with it.
    final com.raltevo.android.vhbuildertools.m5.b _db = ((i) super.getOpenHelper()).a();
    try {
      super.beginTransaction();
      // Foreign key checks are deferred to commit, so deleting DGTag rows before their DGTEvent
      // and DGTConfiguration children cannot fail partway through. At commit all three tables are
      // empty and nothing is violated.
      _db.o("PRAGMA defer_foreign_keys = TRUE");
      _db.o("DELETE FROM `DGTag`");
      _db.o("DELETE FROM `DGTEvent`");
      _db.o("DELETE FROM `DGTConfiguration`");
      super.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, this rolls the deletes back, but the
      // checkpoint below still runs.
      super.endTransaction();
      // Checkpoint the WAL and vacuum unless still inside an outer transaction
      _db.N("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, so this guard must stay.
      if (!_db.Y()) {
        _db.o("VACUUM");
      }
    }
  }

  @Override
  public ConfigurationDao configurationDao() {
    // Double-checked locking creates one DAO per database. The field must stay volatile so other
    // threads never see a half-built instance.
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
  public x createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables or views. The three names passed
    // below must list every table created in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new x(this, _shadowTablesMap, _viewTables, "DGTag","DGTEvent","DGTConfiguration");
  }

  @Override
  public com.raltevo.android.vhbuildertools.m5.f createOpenHelper(l config) {
    // The 3 must match the last auto-migration (2 to 3) returned by getAutoMigrations. A new
    // migration needs both places raised together.
    final k0 _openCallback = new k0(config, new i0(3) {
      @Override
      public void createAllTables(com.raltevo.android.vhbuildertools.m5.b db) {
        db.o("CREATE TABLE IF NOT EXISTS `DGTag` (`serial_number` TEXT NOT NULL, `mac_address` TEXT NOT NULL, `pin` TEXT NOT NULL, `bundleId` TEXT NOT NULL, `battery` INTEGER NOT NULL, `batteryMv` INTEGER NOT NULL, `hw_version` TEXT, `fw_version` TEXT, `counterMinuteBleConnected` INTEGER NOT NULL, `counterMinuteBleDisconnected` INTEGER NOT NULL, `counterHourDriveTimeAdvFast` INTEGER NOT NULL, `counterHourDriveTimeAdvSlow` INTEGER NOT NULL, `counterHourDriveTimeConnected` INTEGER NOT NULL, `counterHourParkTimeAdvFast` INTEGER NOT NULL, `counterHourParkTimeAdvSlow` INTEGER NOT NULL, `counterHourParkTimeConnected` INTEGER NOT NULL, `counterHourParkTimeNoAdv` INTEGER NOT NULL, `counterMinuteDriveTimeAdvFast` INTEGER, `counterMinuteDriveTimeAdvSlow` INTEGER, `counterMinuteDriveTimeConnected` INTEGER, `calStatus` INTEGER NOT NULL, `calUpDown` REAL NOT NULL, `calSinB` REAL NOT NULL, `calCosB` REAL NOT NULL, `calSinG` REAL NOT NULL, `calCosG` REAL NOT NULL, PRIMARY KEY(`serial_number`))");
        // ON DELETE CASCADE only fires while foreign_keys is ON, which onOpen sets for each
        // connection.
        db.o("CREATE TABLE IF NOT EXISTS `DGTEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rawPayload` TEXT, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `dgtagSerialNumber` TEXT NOT NULL, FOREIGN KEY(`dgtagSerialNumber`) REFERENCES `DGTag`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexing the child key column lets a cascade from DGTag find matching rows without
        // scanning the whole table.
        db.o("CREATE INDEX IF NOT EXISTS `index_DGTEvent_dgtagSerialNumber` ON `DGTEvent` (`dgtagSerialNumber`)");
        db.o("CREATE TABLE IF NOT EXISTS `DGTConfiguration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `isCompleted` INTEGER NOT NULL, `correlation_id` INTEGER NOT NULL, `alternate_correlation_id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `parameters` TEXT, `dgtagSerialNumber` TEXT NOT NULL, `batchId` TEXT, `result` TEXT NOT NULL, FOREIGN KEY(`dgtagSerialNumber`) REFERENCES `DGTag`(`serial_number`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.o("CREATE INDEX IF NOT EXISTS `index_DGTConfiguration_dgtagSerialNumber` ON `DGTConfiguration` (`dgtagSerialNumber`)");
        db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same literal passed as the first string after the callback. A schema
        // change must update both.
        db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a52a45dc35480055e2d5ddda76028096')");
      }

      @Override
      public void dropAllTables(com.raltevo.android.vhbuildertools.m5.b db) {
        // IF EXISTS lets this run on a partly created database. With foreign keys on, dropping
        // DGTag first also deletes the rows in its child tables.
        db.o("DROP TABLE IF EXISTS `DGTag`");
        db.o("DROP TABLE IF EXISTS `DGTEvent`");
        db.o("DROP TABLE IF EXISTS `DGTConfiguration`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(com.raltevo.android.vhbuildertools.m5.b db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(com.raltevo.android.vhbuildertools.m5.b db) {
        // The database is stored before the callbacks run, so they see it already set.
        mDatabase = db;
        // SQLite starts each connection with foreign keys off. Without this line the cascades on
        // DGTEvent and DGTConfiguration never run.
        db.o("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onPreMigrate(com.raltevo.android.vhbuildertools.m5.b db) {
        g.p(db);
      }

      @Override
      public void onPostMigrate(com.raltevo.android.vhbuildertools.m5.b db) {
      }

      @Override
      public j0 onValidateSchema(com.raltevo.android.vhbuildertools.m5.b db) {
        final HashMap<String, b> _columnsDGTag = new HashMap<String, b>(26);
        _columnsDGTag.put("serial_number", new b("serial_number", "TEXT", true, 1, null, 1));
        _columnsDGTag.put("mac_address", new b("mac_address", "TEXT", true, 0, null, 1));
        _columnsDGTag.put("pin", new b("pin", "TEXT", true, 0, null, 1));
        _columnsDGTag.put("bundleId", new b("bundleId", "TEXT", true, 0, null, 1));
        _columnsDGTag.put("battery", new b("battery", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("batteryMv", new b("batteryMv", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("hw_version", new b("hw_version", "TEXT", false, 0, null, 1));
        _columnsDGTag.put("fw_version", new b("fw_version", "TEXT", false, 0, null, 1));
        _columnsDGTag.put("counterMinuteBleConnected", new b("counterMinuteBleConnected", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterMinuteBleDisconnected", new b("counterMinuteBleDisconnected", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourDriveTimeAdvFast", new b("counterHourDriveTimeAdvFast", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourDriveTimeAdvSlow", new b("counterHourDriveTimeAdvSlow", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourDriveTimeConnected", new b("counterHourDriveTimeConnected", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourParkTimeAdvFast", new b("counterHourParkTimeAdvFast", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourParkTimeAdvSlow", new b("counterHourParkTimeAdvSlow", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourParkTimeConnected", new b("counterHourParkTimeConnected", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterHourParkTimeNoAdv", new b("counterHourParkTimeNoAdv", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("counterMinuteDriveTimeAdvFast", new b("counterMinuteDriveTimeAdvFast", "INTEGER", false, 0, null, 1));
        _columnsDGTag.put("counterMinuteDriveTimeAdvSlow", new b("counterMinuteDriveTimeAdvSlow", "INTEGER", false, 0, null, 1));
        _columnsDGTag.put("counterMinuteDriveTimeConnected", new b("counterMinuteDriveTimeConnected", "INTEGER", false, 0, null, 1));
        _columnsDGTag.put("calStatus", new b("calStatus", "INTEGER", true, 0, null, 1));
        _columnsDGTag.put("calUpDown", new b("calUpDown", "REAL", true, 0, null, 1));
        _columnsDGTag.put("calSinB", new b("calSinB", "REAL", true, 0, null, 1));
        _columnsDGTag.put("calCosB", new b("calCosB", "REAL", true, 0, null, 1));
        _columnsDGTag.put("calSinG", new b("calSinG", "REAL", true, 0, null, 1));
        _columnsDGTag.put("calCosG", new b("calCosG", "REAL", true, 0, null, 1));
        final HashSet<c> _foreignKeysDGTag = new HashSet<c>(0);
        final HashSet<e> _indicesDGTag = new HashSet<e>(0);
        final f _infoDGTag = new f("DGTag", _columnsDGTag, _foreignKeysDGTag, _indicesDGTag);
        final f _existingDGTag = f.a(db, "DGTag");
        // Validation stops at the first table that differs, so later tables are not compared and
        // the message names only this one.
        if (!_infoDGTag.equals(_existingDGTag)) {
          return new j0(false, "DGTag(it.oblaza.dgtagframework.model.DGTag).\n"
                  + " Expected:\n" + _infoDGTag + "\n"
                  + " Found:\n" + _existingDGTag);
        }
        final HashMap<String, b> _columnsDGTEvent = new HashMap<String, b>(5);
        _columnsDGTEvent.put("id", new b("id", "INTEGER", true, 1, null, 1));
        _columnsDGTEvent.put("rawPayload", new b("rawPayload", "TEXT", false, 0, null, 1));
        _columnsDGTEvent.put("timestamp", new b("timestamp", "INTEGER", true, 0, null, 1));
        _columnsDGTEvent.put("type", new b("type", "TEXT", true, 0, null, 1));
        _columnsDGTEvent.put("dgtagSerialNumber", new b("dgtagSerialNumber", "TEXT", true, 0, null, 1));
        final HashSet<c> _foreignKeysDGTEvent = new HashSet<c>(1);
        _foreignKeysDGTEvent.add(new c("DGTag", "CASCADE", "NO ACTION", Arrays.asList("dgtagSerialNumber"), Arrays.asList("serial_number")));
        final HashSet<e> _indicesDGTEvent = new HashSet<e>(1);
        _indicesDGTEvent.add(new e("index_DGTEvent_dgtagSerialNumber", false, Arrays.asList("dgtagSerialNumber"), Arrays.asList("ASC")));
        final f _infoDGTEvent = new f("DGTEvent", _columnsDGTEvent, _foreignKeysDGTEvent, _indicesDGTEvent);
        final f _existingDGTEvent = f.a(db, "DGTEvent");
        if (!_infoDGTEvent.equals(_existingDGTEvent)) {
          return new j0(false, "DGTEvent(it.oblaza.dgtagframework.model.DGTEvent).\n"
                  + " Expected:\n" + _infoDGTEvent + "\n"
                  + " Found:\n" + _existingDGTEvent);
        }
        final HashMap<String, b> _columnsDGTConfiguration = new HashMap<String, b>(10);
        _columnsDGTConfiguration.put("id", new b("id", "INTEGER", true, 1, null, 1));
        _columnsDGTConfiguration.put("type", new b("type", "TEXT", false, 0, null, 1));
        _columnsDGTConfiguration.put("isCompleted", new b("isCompleted", "INTEGER", true, 0, null, 1));
        _columnsDGTConfiguration.put("correlation_id", new b("correlation_id", "INTEGER", true, 0, null, 1));
        _columnsDGTConfiguration.put("alternate_correlation_id", new b("alternate_correlation_id", "INTEGER", true, 0, null, 1));
        _columnsDGTConfiguration.put("timestamp", new b("timestamp", "INTEGER", true, 0, null, 1));
        _columnsDGTConfiguration.put("parameters", new b("parameters", "TEXT", false, 0, null, 1));
        _columnsDGTConfiguration.put("dgtagSerialNumber", new b("dgtagSerialNumber", "TEXT", true, 0, null, 1));
        _columnsDGTConfiguration.put("batchId", new b("batchId", "TEXT", false, 0, null, 1));
        _columnsDGTConfiguration.put("result", new b("result", "TEXT", true, 0, null, 1));
        final HashSet<c> _foreignKeysDGTConfiguration = new HashSet<c>(1);
        _foreignKeysDGTConfiguration.add(new c("DGTag", "CASCADE", "NO ACTION", Arrays.asList("dgtagSerialNumber"), Arrays.asList("serial_number")));
        final HashSet<e> _indicesDGTConfiguration = new HashSet<e>(1);
        _indicesDGTConfiguration.add(new e("index_DGTConfiguration_dgtagSerialNumber", false, Arrays.asList("dgtagSerialNumber"), Arrays.asList("ASC")));
        final f _infoDGTConfiguration = new f("DGTConfiguration", _columnsDGTConfiguration, _foreignKeysDGTConfiguration, _indicesDGTConfiguration);
        final f _existingDGTConfiguration = f.a(db, "DGTConfiguration");
        if (!_infoDGTConfiguration.equals(_existingDGTConfiguration)) {
          return new j0(false, "DGTConfiguration(it.oblaza.dgtagframework.model.DGTConfiguration).\n"
                  + " Expected:\n" + _infoDGTConfiguration + "\n"
                  + " Found:\n" + _existingDGTConfiguration);
        }
        // All three tables matched, so no message is returned.
        return new j0(true, null);
      }
    }, "a52a45dc35480055e2d5ddda76028096", "ea4ca73a8bbaf661e06dbd3abfc1399a");
    final Context _context = config.a;
    final String _name = config.b;
    final d _configuration = new d(_context, _name, _openCallback, false, false);
    final com.raltevo.android.vhbuildertools.m5.f _helper = config.c.a(_configuration);
    return _helper;
  }

  @Override
  public List<a> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new a[]{new SdkDatabase_AutoMigration_1_2_Impl(), new SdkDatabase_AutoMigration_2_3_Impl()});
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because no auto-migration here needs a spec object, so the incoming spec
    // map is not consulted.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO gets one entry, so a DAO added to the database needs its own line here.
    _typeConvertersMap.put(DGTagDao.class, DGTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigurationDao.class, ConfigurationDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DGTagDao dgTagDao() {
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
