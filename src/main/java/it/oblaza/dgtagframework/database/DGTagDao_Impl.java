/*
 * Stores DGTag records in the DGTag table of a Room database and reads them back, offering insert,
 * update, delete and lookups as Kotlin suspend functions that finish through a Continuation. The
 * constructor builds three statement adapters. Each holds the SQL for one kind of write and copies
 * a DGTag's fields, including its nested counter and calibration objects, into positional
 * parameters. Every write runs in its own transaction on the database kept in __db. The read
 * methods bind their argument, run a SELECT, find each column by name and rebuild DGTag objects
 * row by row, turning a group of all-NULL counter or calibration columns back into a null nested
 * object. Reads can be cancelled through a CancellationSignal, and each read closes its cursor and
 * releases its pooled query in a finally block.
 */
package it.oblaza.dgtagframework.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import it.oblaza.dgtagframework.model.DGTag;
import it.oblaza.dgtagframework.model.DGTagCalibrationStatus;
import it.oblaza.dgtagframework.model.DGTagStatsCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Apart from the database and the three write adapters set once in the constructor, every call
 * keeps its state in locals, so no read shares anything with another except __db.
 */
public final class DGTagDao_Impl implements DGTagDao {
  /**
   * Database that every statement and transaction runs against. The three adapters are built from
   * this same instance, so writes and reads always reach the same file and share its transactions.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole DGTag with all 26 columns; only insert uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDGTag;

  /**
   * Binds just the serial number to remove the matching row; only delete uses it.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDGTag;

  /**
   * Rewrites every column of the row found by serial_number; only update uses it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDGTag;

  public DGTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and fills it through bind for each entity, so the
    // column order in the SQL fixes which index each field must get in bind.
    this.__insertionAdapterOfDGTag = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing one on a unique or primary
        // key replaces it instead of failing, so insert also acts as an upsert. The 26
        // placeholders map in order to indexes 1 to 26 in bind.
        return "INSERT OR REPLACE INTO `DGTag` (`serial_number`,`mac_address`,`pin`,`bundleId`,`battery`,`batteryMv`,`hw_version`,`fw_version`,`counterMinuteBleConnected`,`counterMinuteBleDisconnected`,`counterHourDriveTimeAdvFast`,`counterHourDriveTimeAdvSlow`,`counterHourDriveTimeConnected`,`counterHourParkTimeAdvFast`,`counterHourParkTimeAdvSlow`,`counterHourParkTimeConnected`,`counterHourParkTimeNoAdv`,`counterMinuteDriveTimeAdvFast`,`counterMinuteDriveTimeAdvSlow`,`counterMinuteDriveTimeConnected`,`calStatus`,`calUpDown`,`calSinB`,`calCosB`,`calSinG`,`calCosG`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Untyped adapter callback, forwarded to the typed binder below.
      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bind(statement, (DGTag) value);
      }

      // Indexes follow the column list exactly: the four text fields at 1 to 4, battery values at
      // 5 and 6, versions at 7 and 8, the twelve counters at 9 to 20 and the six calibration
      // values at 21 to 26. Reordering either this code or the SQL without the other would put
      // values into the wrong columns.
      public void bind(SupportSQLiteStatement statement, DGTag value) {
        // Each nullable text field is checked first and bound with bindNull when absent, so a null
        // property is stored as SQL NULL rather than causing a failed bindString.
        if (value.getSerial_number() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSerial_number());
        }
        if (value.getMac_address() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMac_address());
        }
        if (value.getPin() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPin());
        }
        if (value.getBundleId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getBundleId());
        }
        // Battery and batteryMv are bound with no null check, so these two columns always receive
        // an integer from a write and never NULL.
        statement.bindLong(5, value.getBattery());
        statement.bindLong(6, value.getBatteryMv());
        if (value.getHw_version() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getHw_version());
        }
        if (value.getFw_version() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getFw_version());
        }
        // Read once into a local so the null test and the twelve reads below all see the same
        // object.
        final DGTagStatsCounter _tmpDgTagStatsCounter = value.getDgTagStatsCounter();
        // With a counter object present, the first nine counters are bound as plain numbers; the
        // last three need their own null checks because they are boxed.
        if (_tmpDgTagStatsCounter != null) {
          statement.bindLong(9, _tmpDgTagStatsCounter.getCounter_ble_connected_mm());
          statement.bindLong(10, _tmpDgTagStatsCounter.getCounter_ble_disconnected_mm());
          statement.bindLong(11, _tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_hh());
          statement.bindLong(12, _tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_hh());
          statement.bindLong(13, _tmpDgTagStatsCounter.getCounter_drive_time_connected_hh());
          statement.bindLong(14, _tmpDgTagStatsCounter.getCounter_park_time_adv_fast_hh());
          statement.bindLong(15, _tmpDgTagStatsCounter.getCounter_park_time_adv_slow_hh());
          statement.bindLong(16, _tmpDgTagStatsCounter.getCounter_park_time_connected_hh());
          statement.bindLong(17, _tmpDgTagStatsCounter.getCounter_park_time_no_adv_hh());
          // These minute counters are boxed Integers: a null one is stored as NULL, otherwise
          // intValue is widened to the long that bindLong takes, e.g. 42 is stored as 42.
          if (_tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_mm() == null) {
            statement.bindNull(18);
          } else {
            statement.bindLong(18, _tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_mm().intValue());
          }
          if (_tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_mm() == null) {
            statement.bindNull(19);
          } else {
            statement.bindLong(19, _tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_mm().intValue());
          }
          if (_tmpDgTagStatsCounter.getCounter_drive_time_connected_mm() == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmpDgTagStatsCounter.getCounter_drive_time_connected_mm().intValue());
          }
        } else {
          // Without a counter object all twelve counter columns are written as NULL. This all-NULL
          // pattern is exactly what the readers test for to give back a null counter object.
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
        // Calibration follows the same all-or-nothing pattern as the counters: six filled columns
        // or six NULLs.
        final DGTagCalibrationStatus _tmpDgTagCalibrationStatus = value.getDgTagCalibrationStatus$tag();
        if (_tmpDgTagCalibrationStatus != null) {
          // calStatus goes in as an integer, while the five values after it are floats passed
          // through bindDouble.
          statement.bindLong(21, _tmpDgTagCalibrationStatus.getCalStatus());
          // Each float is widened to double for bindDouble. A float survives the trip to double
          // and back unchanged, so the readers' getFloat gives back exactly the value written
          // here.
          statement.bindDouble(22, _tmpDgTagCalibrationStatus.getCalUpDown());
          statement.bindDouble(23, _tmpDgTagCalibrationStatus.getCalSinB());
          statement.bindDouble(24, _tmpDgTagCalibrationStatus.getCalCosB());
          statement.bindDouble(25, _tmpDgTagCalibrationStatus.getCalSinG());
          statement.bindDouble(26, _tmpDgTagCalibrationStatus.getCalCosG());
        } else {
          // All six calibration columns are cleared together, so a later read finds them all NULL
          // and yields a null calibration object.
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
        }
      }
    };
    // Only the serial number reaches the statement, so every other field of the passed DGTag is
    // ignored and any row with that serial_number is removed.
    this.__deletionAdapterOfDGTag = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // A null serial number binds NULL, and a comparison with NULL is never true in SQL, so
        // such a call deletes no row.
        return "DELETE FROM `DGTag` WHERE `serial_number` = ?";
      }

      // Untyped adapter callback, forwarded to the typed binder below.
      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bind(statement, (DGTag) value);
      }

      public void bind(SupportSQLiteStatement statement, DGTag value) {
        if (value.getSerial_number() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSerial_number());
        }
      }
    };
    // Uses the same binding layout as the insertion adapter plus one trailing key parameter for
    // the WHERE clause.
    this.__updateAdapterOfDGTag = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation end this statement with an exception, which
        // leaves the caller's transaction to roll back. When no row has the given serial_number,
        // nothing changes and no error is raised. The key and the new serial_number come from the
        // same getter, so this call always writes a row back under the serial number it already
        // had.
        return "UPDATE OR ABORT `DGTag` SET `serial_number` = ?,`mac_address` = ?,`pin` = ?,`bundleId` = ?,`battery` = ?,`batteryMv` = ?,`hw_version` = ?,`fw_version` = ?,`counterMinuteBleConnected` = ?,`counterMinuteBleDisconnected` = ?,`counterHourDriveTimeAdvFast` = ?,`counterHourDriveTimeAdvSlow` = ?,`counterHourDriveTimeConnected` = ?,`counterHourParkTimeAdvFast` = ?,`counterHourParkTimeAdvSlow` = ?,`counterHourParkTimeConnected` = ?,`counterHourParkTimeNoAdv` = ?,`counterMinuteDriveTimeAdvFast` = ?,`counterMinuteDriveTimeAdvSlow` = ?,`counterMinuteDriveTimeConnected` = ?,`calStatus` = ?,`calUpDown` = ?,`calSinB` = ?,`calCosB` = ?,`calSinG` = ?,`calCosG` = ? WHERE `serial_number` = ?";
      }

      // Untyped adapter callback, forwarded to the typed binder below.
      @Override
      public void bind(SupportSQLiteStatement statement, Object value) {
        bind(statement, (DGTag) value);
      }

      // Indexes 1 to 26 repeat the insertion binder field for field; only index 27 is added.
      public void bind(SupportSQLiteStatement statement, DGTag value) {
        if (value.getSerial_number() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getSerial_number());
        }
        if (value.getMac_address() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMac_address());
        }
        if (value.getPin() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPin());
        }
        if (value.getBundleId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getBundleId());
        }
        statement.bindLong(5, value.getBattery());
        statement.bindLong(6, value.getBatteryMv());
        if (value.getHw_version() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getHw_version());
        }
        if (value.getFw_version() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getFw_version());
        }
        final DGTagStatsCounter _tmpDgTagStatsCounter = value.getDgTagStatsCounter();
        if (_tmpDgTagStatsCounter != null) {
          statement.bindLong(9, _tmpDgTagStatsCounter.getCounter_ble_connected_mm());
          statement.bindLong(10, _tmpDgTagStatsCounter.getCounter_ble_disconnected_mm());
          statement.bindLong(11, _tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_hh());
          statement.bindLong(12, _tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_hh());
          statement.bindLong(13, _tmpDgTagStatsCounter.getCounter_drive_time_connected_hh());
          statement.bindLong(14, _tmpDgTagStatsCounter.getCounter_park_time_adv_fast_hh());
          statement.bindLong(15, _tmpDgTagStatsCounter.getCounter_park_time_adv_slow_hh());
          statement.bindLong(16, _tmpDgTagStatsCounter.getCounter_park_time_connected_hh());
          statement.bindLong(17, _tmpDgTagStatsCounter.getCounter_park_time_no_adv_hh());
          if (_tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_mm() == null) {
            statement.bindNull(18);
          } else {
            statement.bindLong(18, _tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_mm().intValue());
          }
          if (_tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_mm() == null) {
            statement.bindNull(19);
          } else {
            statement.bindLong(19, _tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_mm().intValue());
          }
          if (_tmpDgTagStatsCounter.getCounter_drive_time_connected_mm() == null) {
            statement.bindNull(20);
          } else {
            statement.bindLong(20, _tmpDgTagStatsCounter.getCounter_drive_time_connected_mm().intValue());
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
        }
        final DGTagCalibrationStatus _tmpDgTagCalibrationStatus = value.getDgTagCalibrationStatus$tag();
        if (_tmpDgTagCalibrationStatus != null) {
          statement.bindLong(21, _tmpDgTagCalibrationStatus.getCalStatus());
          statement.bindDouble(22, _tmpDgTagCalibrationStatus.getCalUpDown());
          statement.bindDouble(23, _tmpDgTagCalibrationStatus.getCalSinB());
          statement.bindDouble(24, _tmpDgTagCalibrationStatus.getCalCosB());
          statement.bindDouble(25, _tmpDgTagCalibrationStatus.getCalSinG());
          statement.bindDouble(26, _tmpDgTagCalibrationStatus.getCalCosG());
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
        }
        // Index 27 feeds the WHERE clause and reads the same serial number as index 1, so the row
        // is found under its own key. A null serial number here matches no row, and the update
        // then changes nothing.
        if (value.getSerial_number() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getSerial_number());
        }
      }
    };
  }

  /**
   * Hands the work to Room's coroutine helper with the transaction flag set. Seen from Java, a
   * suspend function returns Object: either the finished value or the marker meaning the call has
   * suspended.
   */
  @Override
  public Object insert(final DGTag t, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction wraps the single statement. setTransactionSuccessful is reached
        // only if the insert did not throw, and endTransaction in finally then commits or rolls
        // back to match.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDGTag.insert(t);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the empty result the suspend signature expects.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transaction pattern as insert. handle returns the count of rows removed, but that count
   * is dropped here, so a caller cannot tell whether any row existed.
   */
  @Override
  public Object delete(final DGTag t, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Runs the bound DELETE for this one entity through the shared adapter.
          __deletionAdapterOfDGTag.handle(t);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Same transaction pattern as insert. When no row has the entity's serial number, the call
   * completes normally and nothing in the table changes.
   */
  @Override
  public Object update(final DGTag t, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // If the UPDATE aborts on a constraint, the exception skips setTransactionSuccessful and
          // the finally block rolls the transaction back.
          __updateAdapterOfDGTag.handle(t);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Reads every row of the table and rebuilds a DGTag for each. The query has no ORDER BY, so the
   * list comes back in whatever order SQLite yields. An empty table gives an empty list, never
   * null.
   */
  @Override
  public Object getAll(final Continuation<? super List<DGTag>> $completion) {
    // The lowercase table name still reaches the DGTag table that the writes use, because SQLite
    // matches table names without regard to case.
    final String _sql = "SELECT * FROM dgtag";
    // Taken from Room's query pool with zero argument slots; it must be released once the cursor
    // is done, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets Room stop the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs this read without an enclosing transaction, unlike the three write
    // methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DGTag>>() {
      @Override
      public List<DGTag> call() throws Exception {
        // The cursor exists only inside this callable and is closed in its finally block, so it
        // never escapes to the caller.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up by name once per query instead of once per row.
          // getColumnIndexOrThrow raises an exception when a column is missing, so a table without
          // one of these columns fails the call instead of returning partly filled objects.
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleId");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfBatteryMv = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryMv");
          final int _cursorIndexOfHwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_version");
          final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fw_version");
          final int _cursorIndexOfCounterBleConnectedMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteBleConnected");
          final int _cursorIndexOfCounterBleDisconnectedMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteBleDisconnected");
          final int _cursorIndexOfCounterDriveTimeAdvFastHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourDriveTimeConnected");
          final int _cursorIndexOfCounterParkTimeAdvFastHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeAdvFast");
          final int _cursorIndexOfCounterParkTimeAdvSlowHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeAdvSlow");
          final int _cursorIndexOfCounterParkTimeConnectedHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeConnected");
          final int _cursorIndexOfCounterParkTimeNoAdvHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeNoAdv");
          final int _cursorIndexOfCounterDriveTimeAdvFastMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteDriveTimeConnected");
          final int _cursorIndexOfCalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "calStatus");
          final int _cursorIndexOfCalUpDown = CursorUtil.getColumnIndexOrThrow(_cursor, "calUpDown");
          final int _cursorIndexOfCalSinB = CursorUtil.getColumnIndexOrThrow(_cursor, "calSinB");
          final int _cursorIndexOfCalCosB = CursorUtil.getColumnIndexOrThrow(_cursor, "calCosB");
          final int _cursorIndexOfCalSinG = CursorUtil.getColumnIndexOrThrow(_cursor, "calSinG");
          final int _cursorIndexOfCalCosG = CursorUtil.getColumnIndexOrThrow(_cursor, "calCosG");
          // getCount sizes the list to the number of rows up front; for 3 rows the capacity is 3,
          // so adding never has to grow it.
          final List<DGTag> _result = new ArrayList<DGTag>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and the
          // loop body never runs on an empty result.
          while(_cursor.moveToNext()) {
            final DGTag _item;
            final String _tmpSerial_number;
            // Each text column is tested with isNull before reading, so a NULL column gives a Java
            // null for the DGTag constructor.
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerial_number = null;
            } else {
              _tmpSerial_number = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            final String _tmpMac_address;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMac_address = null;
            } else {
              _tmpMac_address = _cursor.getString(_cursorIndexOfMacAddress);
            }
            final String _tmpPin;
            if (_cursor.isNull(_cursorIndexOfPin)) {
              _tmpPin = null;
            } else {
              _tmpPin = _cursor.getString(_cursorIndexOfPin);
            }
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final DGTagStatsCounter _tmpDgTagStatsCounter;
            // A counter object is built when at least one of its twelve columns is non-NULL; the
            // field stays null only when all twelve are NULL, as the writers store for a missing
            // counter. Example: if only counterMinuteDriveTimeAdvFast holds 5, the object is still
            // built with 5 for that field, null for the other two minute counters, and whatever
            // getLong and getInt return for the NULL primitive columns.
            if (!(_cursor.isNull(_cursorIndexOfCounterBleConnectedMm) && _cursor.isNull(_cursorIndexOfCounterBleDisconnectedMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvFastHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvSlowHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeConnectedHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeAdvFastHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeAdvSlowHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeConnectedHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeNoAdvHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvFastMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvSlowMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeConnectedMm))) {
              final long _tmpCounter_ble_connected_mm;
              // The first two counters are read as longs and the next seven as ints, matching the
              // constructor's parameter types. These nine reads have no null checks because their
              // targets are primitives.
              _tmpCounter_ble_connected_mm = _cursor.getLong(_cursorIndexOfCounterBleConnectedMm);
              final long _tmpCounter_ble_disconnected_mm;
              _tmpCounter_ble_disconnected_mm = _cursor.getLong(_cursorIndexOfCounterBleDisconnectedMm);
              final int _tmpCounter_drive_time_adv_fast_hh;
              _tmpCounter_drive_time_adv_fast_hh = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvFastHh);
              final int _tmpCounter_drive_time_adv_slow_hh;
              _tmpCounter_drive_time_adv_slow_hh = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvSlowHh);
              final int _tmpCounter_drive_time_connected_hh;
              _tmpCounter_drive_time_connected_hh = _cursor.getInt(_cursorIndexOfCounterDriveTimeConnectedHh);
              final int _tmpCounter_park_time_adv_fast_hh;
              _tmpCounter_park_time_adv_fast_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeAdvFastHh);
              final int _tmpCounter_park_time_adv_slow_hh;
              _tmpCounter_park_time_adv_slow_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeAdvSlowHh);
              final int _tmpCounter_park_time_connected_hh;
              _tmpCounter_park_time_connected_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeConnectedHh);
              final int _tmpCounter_park_time_no_adv_hh;
              _tmpCounter_park_time_no_adv_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeNoAdvHh);
              final Integer _tmpCounter_drive_time_adv_fast_mm;
              // The three minute counters are nullable, so each keeps a NULL column as null rather
              // than a number, keeping a missing value apart from a stored 0.
              if (_cursor.isNull(_cursorIndexOfCounterDriveTimeAdvFastMm)) {
                _tmpCounter_drive_time_adv_fast_mm = null;
              } else {
                _tmpCounter_drive_time_adv_fast_mm = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvFastMm);
              }
              final Integer _tmpCounter_drive_time_adv_slow_mm;
              if (_cursor.isNull(_cursorIndexOfCounterDriveTimeAdvSlowMm)) {
                _tmpCounter_drive_time_adv_slow_mm = null;
              } else {
                _tmpCounter_drive_time_adv_slow_mm = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvSlowMm);
              }
              final Integer _tmpCounter_drive_time_connected_mm;
              if (_cursor.isNull(_cursorIndexOfCounterDriveTimeConnectedMm)) {
                _tmpCounter_drive_time_connected_mm = null;
              } else {
                _tmpCounter_drive_time_connected_mm = _cursor.getInt(_cursorIndexOfCounterDriveTimeConnectedMm);
              }
              // Arguments follow the constructor's order, which is also the column order used when
              // binding: two long counters, seven hour counters, then the three nullable minute
              // counters.
              _tmpDgTagStatsCounter = new DGTagStatsCounter(_tmpCounter_ble_connected_mm,_tmpCounter_ble_disconnected_mm,_tmpCounter_drive_time_adv_fast_hh,_tmpCounter_drive_time_adv_slow_hh,_tmpCounter_drive_time_connected_hh,_tmpCounter_park_time_adv_fast_hh,_tmpCounter_park_time_adv_slow_hh,_tmpCounter_park_time_connected_hh,_tmpCounter_park_time_no_adv_hh,_tmpCounter_drive_time_adv_fast_mm,_tmpCounter_drive_time_adv_slow_mm,_tmpCounter_drive_time_connected_mm);
            } else {
              _tmpDgTagStatsCounter = null;
            }
            final DGTagCalibrationStatus _tmpDgTagCalibrationStatus;
            // The same rule applies to calibration: the object is built if any of its six columns
            // is non-NULL, and is null only when all six are NULL.
            if (!(_cursor.isNull(_cursorIndexOfCalStatus) && _cursor.isNull(_cursorIndexOfCalUpDown) && _cursor.isNull(_cursorIndexOfCalSinB) && _cursor.isNull(_cursorIndexOfCalCosB) && _cursor.isNull(_cursorIndexOfCalSinG) && _cursor.isNull(_cursorIndexOfCalCosG))) {
              final int _tmpCalStatus;
              // calStatus is read with getInt and the other five with getFloat, the reverse of the
              // bindLong and bindDouble calls on the write side.
              _tmpCalStatus = _cursor.getInt(_cursorIndexOfCalStatus);
              final float _tmpCalUpDown;
              _tmpCalUpDown = _cursor.getFloat(_cursorIndexOfCalUpDown);
              final float _tmpCalSinB;
              _tmpCalSinB = _cursor.getFloat(_cursorIndexOfCalSinB);
              final float _tmpCalCosB;
              _tmpCalCosB = _cursor.getFloat(_cursorIndexOfCalCosB);
              final float _tmpCalSinG;
              _tmpCalSinG = _cursor.getFloat(_cursorIndexOfCalSinG);
              final float _tmpCalCosG;
              _tmpCalCosG = _cursor.getFloat(_cursorIndexOfCalCosG);
              _tmpDgTagCalibrationStatus = new DGTagCalibrationStatus(_tmpCalStatus,_tmpCalUpDown,_tmpCalSinB,_tmpCalCosB,_tmpCalSinG,_tmpCalCosG);
            } else {
              _tmpDgTagCalibrationStatus = null;
            }
            // Only the four text fields go through the constructor. Battery, versions and the two
            // nested objects are applied afterwards through setters, so DGTag must keep those
            // setters for reads to fill in every field.
            _item = new DGTag(_tmpSerial_number,_tmpMac_address,_tmpPin,_tmpBundleId);
            final int _tmpBattery;
            // Both battery columns are read with getInt and no null check, in line with the
            // writers never storing NULL there.
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final int _tmpBatteryMv;
            _tmpBatteryMv = _cursor.getInt(_cursorIndexOfBatteryMv);
            _item.setBatteryMv(_tmpBatteryMv);
            final String _tmpHw_version;
            // Version strings keep NULL as null, as the writers store a null version.
            if (_cursor.isNull(_cursorIndexOfHwVersion)) {
              _tmpHw_version = null;
            } else {
              _tmpHw_version = _cursor.getString(_cursorIndexOfHwVersion);
            }
            _item.setHw_version(_tmpHw_version);
            final String _tmpFw_version;
            if (_cursor.isNull(_cursorIndexOfFwVersion)) {
              _tmpFw_version = null;
            } else {
              _tmpFw_version = _cursor.getString(_cursorIndexOfFwVersion);
            }
            _item.setFw_version(_tmpFw_version);
            // The nested objects, either of which may be null, are attached last;
            // setDgTagCalibrationStatus$tag mirrors the getter the writers use.
            _item.setDgTagStatsCounter(_tmpDgTagStatsCounter);
            _item.setDgTagCalibrationStatus$tag(_tmpDgTagCalibrationStatus);
            _result.add(_item);
          }
          // The finished list goes back through the Continuation as the suspend result.
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen in finally, so they run after
          // a normal return, a failed column lookup or a mapping exception alike. Releasing hands
          // the query object back to Room's pool for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks a row up by its serial_number column and maps it exactly as findBySerialNumber does,
   * returning null when no row matches.
   */
  @Override
  public Object findByMacAddress(final String serialNumber,
      final Continuation<? super DGTag> $completion) {
    // LIMIT 1 stops after the first match, so at most one row reaches the cursor even if several
    // rows share the value.
    final String _sql = "SELECT * FROM dgtag WHERE serial_number = ? LIMIT 1";
    // Acquired with one argument slot, which is filled at index 1 below before the callable runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and a comparison with NULL never matches in SQL, so a null
    // lookup always completes with null.
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    // Ties the query to coroutine cancellation, as in getAll.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DGTag>() {
      @Override
      public DGTag call() throws Exception {
        // The argument was bound before the callable was queued, so the statement is complete when
        // the query runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name as in getAll; a missing column throws before any row is
          // read.
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleId");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfBatteryMv = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryMv");
          final int _cursorIndexOfHwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_version");
          final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fw_version");
          final int _cursorIndexOfCounterBleConnectedMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteBleConnected");
          final int _cursorIndexOfCounterBleDisconnectedMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteBleDisconnected");
          final int _cursorIndexOfCounterDriveTimeAdvFastHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourDriveTimeConnected");
          final int _cursorIndexOfCounterParkTimeAdvFastHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeAdvFast");
          final int _cursorIndexOfCounterParkTimeAdvSlowHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeAdvSlow");
          final int _cursorIndexOfCounterParkTimeConnectedHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeConnected");
          final int _cursorIndexOfCounterParkTimeNoAdvHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeNoAdv");
          final int _cursorIndexOfCounterDriveTimeAdvFastMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteDriveTimeConnected");
          final int _cursorIndexOfCalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "calStatus");
          final int _cursorIndexOfCalUpDown = CursorUtil.getColumnIndexOrThrow(_cursor, "calUpDown");
          final int _cursorIndexOfCalSinB = CursorUtil.getColumnIndexOrThrow(_cursor, "calSinB");
          final int _cursorIndexOfCalCosB = CursorUtil.getColumnIndexOrThrow(_cursor, "calCosB");
          final int _cursorIndexOfCalSinG = CursorUtil.getColumnIndexOrThrow(_cursor, "calSinG");
          final int _cursorIndexOfCalCosG = CursorUtil.getColumnIndexOrThrow(_cursor, "calCosG");
          final DGTag _result;
          // moveToFirst returns false on an empty result, which gives null; otherwise only this
          // first row is mapped.
          if (_cursor.moveToFirst()) {
            final DGTag _item;
            final String _tmpSerial_number;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerial_number = null;
            } else {
              _tmpSerial_number = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            final String _tmpMac_address;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMac_address = null;
            } else {
              _tmpMac_address = _cursor.getString(_cursorIndexOfMacAddress);
            }
            final String _tmpPin;
            if (_cursor.isNull(_cursorIndexOfPin)) {
              _tmpPin = null;
            } else {
              _tmpPin = _cursor.getString(_cursorIndexOfPin);
            }
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final DGTagStatsCounter _tmpDgTagStatsCounter;
            // The counter object is restored unless all twelve counter columns are NULL; nine
            // primitive counters are then read without null checks and the three minute counters
            // keep NULL as null.
            if (!(_cursor.isNull(_cursorIndexOfCounterBleConnectedMm) && _cursor.isNull(_cursorIndexOfCounterBleDisconnectedMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvFastHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvSlowHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeConnectedHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeAdvFastHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeAdvSlowHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeConnectedHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeNoAdvHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvFastMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvSlowMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeConnectedMm))) {
              final long _tmpCounter_ble_connected_mm;
              _tmpCounter_ble_connected_mm = _cursor.getLong(_cursorIndexOfCounterBleConnectedMm);
              final long _tmpCounter_ble_disconnected_mm;
              _tmpCounter_ble_disconnected_mm = _cursor.getLong(_cursorIndexOfCounterBleDisconnectedMm);
              final int _tmpCounter_drive_time_adv_fast_hh;
              _tmpCounter_drive_time_adv_fast_hh = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvFastHh);
              final int _tmpCounter_drive_time_adv_slow_hh;
              _tmpCounter_drive_time_adv_slow_hh = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvSlowHh);
              final int _tmpCounter_drive_time_connected_hh;
              _tmpCounter_drive_time_connected_hh = _cursor.getInt(_cursorIndexOfCounterDriveTimeConnectedHh);
              final int _tmpCounter_park_time_adv_fast_hh;
              _tmpCounter_park_time_adv_fast_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeAdvFastHh);
              final int _tmpCounter_park_time_adv_slow_hh;
              _tmpCounter_park_time_adv_slow_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeAdvSlowHh);
              final int _tmpCounter_park_time_connected_hh;
              _tmpCounter_park_time_connected_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeConnectedHh);
              final int _tmpCounter_park_time_no_adv_hh;
              _tmpCounter_park_time_no_adv_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeNoAdvHh);
              final Integer _tmpCounter_drive_time_adv_fast_mm;
              if (_cursor.isNull(_cursorIndexOfCounterDriveTimeAdvFastMm)) {
                _tmpCounter_drive_time_adv_fast_mm = null;
              } else {
                _tmpCounter_drive_time_adv_fast_mm = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvFastMm);
              }
              final Integer _tmpCounter_drive_time_adv_slow_mm;
              if (_cursor.isNull(_cursorIndexOfCounterDriveTimeAdvSlowMm)) {
                _tmpCounter_drive_time_adv_slow_mm = null;
              } else {
                _tmpCounter_drive_time_adv_slow_mm = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvSlowMm);
              }
              final Integer _tmpCounter_drive_time_connected_mm;
              if (_cursor.isNull(_cursorIndexOfCounterDriveTimeConnectedMm)) {
                _tmpCounter_drive_time_connected_mm = null;
              } else {
                _tmpCounter_drive_time_connected_mm = _cursor.getInt(_cursorIndexOfCounterDriveTimeConnectedMm);
              }
              _tmpDgTagStatsCounter = new DGTagStatsCounter(_tmpCounter_ble_connected_mm,_tmpCounter_ble_disconnected_mm,_tmpCounter_drive_time_adv_fast_hh,_tmpCounter_drive_time_adv_slow_hh,_tmpCounter_drive_time_connected_hh,_tmpCounter_park_time_adv_fast_hh,_tmpCounter_park_time_adv_slow_hh,_tmpCounter_park_time_connected_hh,_tmpCounter_park_time_no_adv_hh,_tmpCounter_drive_time_adv_fast_mm,_tmpCounter_drive_time_adv_slow_mm,_tmpCounter_drive_time_connected_mm);
            } else {
              _tmpDgTagStatsCounter = null;
            }
            final DGTagCalibrationStatus _tmpDgTagCalibrationStatus;
            // The calibration object is rebuilt unless all six calibration columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfCalStatus) && _cursor.isNull(_cursorIndexOfCalUpDown) && _cursor.isNull(_cursorIndexOfCalSinB) && _cursor.isNull(_cursorIndexOfCalCosB) && _cursor.isNull(_cursorIndexOfCalSinG) && _cursor.isNull(_cursorIndexOfCalCosG))) {
              final int _tmpCalStatus;
              _tmpCalStatus = _cursor.getInt(_cursorIndexOfCalStatus);
              final float _tmpCalUpDown;
              _tmpCalUpDown = _cursor.getFloat(_cursorIndexOfCalUpDown);
              final float _tmpCalSinB;
              _tmpCalSinB = _cursor.getFloat(_cursorIndexOfCalSinB);
              final float _tmpCalCosB;
              _tmpCalCosB = _cursor.getFloat(_cursorIndexOfCalCosB);
              final float _tmpCalSinG;
              _tmpCalSinG = _cursor.getFloat(_cursorIndexOfCalSinG);
              final float _tmpCalCosG;
              _tmpCalCosG = _cursor.getFloat(_cursorIndexOfCalCosG);
              _tmpDgTagCalibrationStatus = new DGTagCalibrationStatus(_tmpCalStatus,_tmpCalUpDown,_tmpCalSinB,_tmpCalCosB,_tmpCalSinG,_tmpCalCosG);
            } else {
              _tmpDgTagCalibrationStatus = null;
            }
            // As in getAll, the constructor takes the four text fields and the rest arrives
            // through setters.
            _item = new DGTag(_tmpSerial_number,_tmpMac_address,_tmpPin,_tmpBundleId);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final int _tmpBatteryMv;
            _tmpBatteryMv = _cursor.getInt(_cursorIndexOfBatteryMv);
            _item.setBatteryMv(_tmpBatteryMv);
            final String _tmpHw_version;
            if (_cursor.isNull(_cursorIndexOfHwVersion)) {
              _tmpHw_version = null;
            } else {
              _tmpHw_version = _cursor.getString(_cursorIndexOfHwVersion);
            }
            _item.setHw_version(_tmpHw_version);
            final String _tmpFw_version;
            if (_cursor.isNull(_cursorIndexOfFwVersion)) {
              _tmpFw_version = null;
            } else {
              _tmpFw_version = _cursor.getString(_cursorIndexOfFwVersion);
            }
            _item.setFw_version(_tmpFw_version);
            _item.setDgTagStatsCounter(_tmpDgTagStatsCounter);
            _item.setDgTagCalibrationStatus$tag(_tmpDgTagCalibrationStatus);
            // The single mapped row becomes the result handed back through the Continuation.
            _result = _item;
          } else {
            // No matching row: the suspend call completes with null instead of throwing.
            _result = null;
          }
          return _result;
        } finally {
          // Closed and released in finally as in getAll, whether or not a row was found.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns the DGTag whose serial_number equals the argument, or null when none does, mapping
   * that one row by the same rules as getAll.
   */
  @Override
  public Object findBySerialNumber(final String serialNumber,
      final Continuation<? super DGTag> $completion) {
    // LIMIT 1 caps the result at a single row, so only the first match is ever mapped.
    final String _sql = "SELECT * FROM dgtag WHERE serial_number = ? LIMIT 1";
    // One argument slot, bound at index 1 just below; the statement is later returned to the pool
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null serial number binds NULL, which never equals any column value in SQL, so the lookup
    // then yields null.
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    // Lets coroutine cancellation stop the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DGTag>() {
      @Override
      public DGTag call() throws Exception {
        // Runs the bound query outside any transaction, as the false flag above requests.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Each column index is resolved by name once; a missing column throws here before
          // mapping starts.
          final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_number");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "mac_address");
          final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
          final int _cursorIndexOfBundleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bundleId");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfBatteryMv = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryMv");
          final int _cursorIndexOfHwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "hw_version");
          final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fw_version");
          final int _cursorIndexOfCounterBleConnectedMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteBleConnected");
          final int _cursorIndexOfCounterBleDisconnectedMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteBleDisconnected");
          final int _cursorIndexOfCounterDriveTimeAdvFastHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourDriveTimeConnected");
          final int _cursorIndexOfCounterParkTimeAdvFastHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeAdvFast");
          final int _cursorIndexOfCounterParkTimeAdvSlowHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeAdvSlow");
          final int _cursorIndexOfCounterParkTimeConnectedHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeConnected");
          final int _cursorIndexOfCounterParkTimeNoAdvHh = CursorUtil.getColumnIndexOrThrow(_cursor, "counterHourParkTimeNoAdv");
          final int _cursorIndexOfCounterDriveTimeAdvFastMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedMm = CursorUtil.getColumnIndexOrThrow(_cursor, "counterMinuteDriveTimeConnected");
          final int _cursorIndexOfCalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "calStatus");
          final int _cursorIndexOfCalUpDown = CursorUtil.getColumnIndexOrThrow(_cursor, "calUpDown");
          final int _cursorIndexOfCalSinB = CursorUtil.getColumnIndexOrThrow(_cursor, "calSinB");
          final int _cursorIndexOfCalCosB = CursorUtil.getColumnIndexOrThrow(_cursor, "calCosB");
          final int _cursorIndexOfCalSinG = CursorUtil.getColumnIndexOrThrow(_cursor, "calSinG");
          final int _cursorIndexOfCalCosG = CursorUtil.getColumnIndexOrThrow(_cursor, "calCosG");
          final DGTag _result;
          // An empty cursor skips mapping and gives null; otherwise only the first row is read.
          if (_cursor.moveToFirst()) {
            final DGTag _item;
            final String _tmpSerial_number;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerial_number = null;
            } else {
              _tmpSerial_number = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            final String _tmpMac_address;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMac_address = null;
            } else {
              _tmpMac_address = _cursor.getString(_cursorIndexOfMacAddress);
            }
            final String _tmpPin;
            if (_cursor.isNull(_cursorIndexOfPin)) {
              _tmpPin = null;
            } else {
              _tmpPin = _cursor.getString(_cursorIndexOfPin);
            }
            final String _tmpBundleId;
            if (_cursor.isNull(_cursorIndexOfBundleId)) {
              _tmpBundleId = null;
            } else {
              _tmpBundleId = _cursor.getString(_cursorIndexOfBundleId);
            }
            final DGTagStatsCounter _tmpDgTagStatsCounter;
            // The counter object is null only when every one of its twelve columns is NULL,
            // matching what the writers store for a missing counter.
            if (!(_cursor.isNull(_cursorIndexOfCounterBleConnectedMm) && _cursor.isNull(_cursorIndexOfCounterBleDisconnectedMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvFastHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvSlowHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeConnectedHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeAdvFastHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeAdvSlowHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeConnectedHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeNoAdvHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvFastMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvSlowMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeConnectedMm))) {
              final long _tmpCounter_ble_connected_mm;
              _tmpCounter_ble_connected_mm = _cursor.getLong(_cursorIndexOfCounterBleConnectedMm);
              final long _tmpCounter_ble_disconnected_mm;
              _tmpCounter_ble_disconnected_mm = _cursor.getLong(_cursorIndexOfCounterBleDisconnectedMm);
              final int _tmpCounter_drive_time_adv_fast_hh;
              _tmpCounter_drive_time_adv_fast_hh = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvFastHh);
              final int _tmpCounter_drive_time_adv_slow_hh;
              _tmpCounter_drive_time_adv_slow_hh = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvSlowHh);
              final int _tmpCounter_drive_time_connected_hh;
              _tmpCounter_drive_time_connected_hh = _cursor.getInt(_cursorIndexOfCounterDriveTimeConnectedHh);
              final int _tmpCounter_park_time_adv_fast_hh;
              _tmpCounter_park_time_adv_fast_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeAdvFastHh);
              final int _tmpCounter_park_time_adv_slow_hh;
              _tmpCounter_park_time_adv_slow_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeAdvSlowHh);
              final int _tmpCounter_park_time_connected_hh;
              _tmpCounter_park_time_connected_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeConnectedHh);
              final int _tmpCounter_park_time_no_adv_hh;
              _tmpCounter_park_time_no_adv_hh = _cursor.getInt(_cursorIndexOfCounterParkTimeNoAdvHh);
              // A NULL minute counter stays null instead of turning into a number.
              final Integer _tmpCounter_drive_time_adv_fast_mm;
              if (_cursor.isNull(_cursorIndexOfCounterDriveTimeAdvFastMm)) {
                _tmpCounter_drive_time_adv_fast_mm = null;
              } else {
                _tmpCounter_drive_time_adv_fast_mm = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvFastMm);
              }
              final Integer _tmpCounter_drive_time_adv_slow_mm;
              if (_cursor.isNull(_cursorIndexOfCounterDriveTimeAdvSlowMm)) {
                _tmpCounter_drive_time_adv_slow_mm = null;
              } else {
                _tmpCounter_drive_time_adv_slow_mm = _cursor.getInt(_cursorIndexOfCounterDriveTimeAdvSlowMm);
              }
              final Integer _tmpCounter_drive_time_connected_mm;
              if (_cursor.isNull(_cursorIndexOfCounterDriveTimeConnectedMm)) {
                _tmpCounter_drive_time_connected_mm = null;
              } else {
                _tmpCounter_drive_time_connected_mm = _cursor.getInt(_cursorIndexOfCounterDriveTimeConnectedMm);
              }
              _tmpDgTagStatsCounter = new DGTagStatsCounter(_tmpCounter_ble_connected_mm,_tmpCounter_ble_disconnected_mm,_tmpCounter_drive_time_adv_fast_hh,_tmpCounter_drive_time_adv_slow_hh,_tmpCounter_drive_time_connected_hh,_tmpCounter_park_time_adv_fast_hh,_tmpCounter_park_time_adv_slow_hh,_tmpCounter_park_time_connected_hh,_tmpCounter_park_time_no_adv_hh,_tmpCounter_drive_time_adv_fast_mm,_tmpCounter_drive_time_adv_slow_mm,_tmpCounter_drive_time_connected_mm);
            } else {
              _tmpDgTagStatsCounter = null;
            }
            final DGTagCalibrationStatus _tmpDgTagCalibrationStatus;
            // Calibration is rebuilt whenever at least one of its six columns holds a value.
            if (!(_cursor.isNull(_cursorIndexOfCalStatus) && _cursor.isNull(_cursorIndexOfCalUpDown) && _cursor.isNull(_cursorIndexOfCalSinB) && _cursor.isNull(_cursorIndexOfCalCosB) && _cursor.isNull(_cursorIndexOfCalSinG) && _cursor.isNull(_cursorIndexOfCalCosG))) {
              final int _tmpCalStatus;
              _tmpCalStatus = _cursor.getInt(_cursorIndexOfCalStatus);
              final float _tmpCalUpDown;
              _tmpCalUpDown = _cursor.getFloat(_cursorIndexOfCalUpDown);
              final float _tmpCalSinB;
              _tmpCalSinB = _cursor.getFloat(_cursorIndexOfCalSinB);
              final float _tmpCalCosB;
              _tmpCalCosB = _cursor.getFloat(_cursorIndexOfCalCosB);
              final float _tmpCalSinG;
              _tmpCalSinG = _cursor.getFloat(_cursorIndexOfCalSinG);
              final float _tmpCalCosG;
              _tmpCalCosG = _cursor.getFloat(_cursorIndexOfCalCosG);
              _tmpDgTagCalibrationStatus = new DGTagCalibrationStatus(_tmpCalStatus,_tmpCalUpDown,_tmpCalSinB,_tmpCalCosB,_tmpCalSinG,_tmpCalCosG);
            } else {
              _tmpDgTagCalibrationStatus = null;
            }
            // The constructor takes the four text fields; the remaining fields and nested objects
            // are set afterwards.
            _item = new DGTag(_tmpSerial_number,_tmpMac_address,_tmpPin,_tmpBundleId);
            final int _tmpBattery;
            _tmpBattery = _cursor.getInt(_cursorIndexOfBattery);
            _item.setBattery(_tmpBattery);
            final int _tmpBatteryMv;
            _tmpBatteryMv = _cursor.getInt(_cursorIndexOfBatteryMv);
            _item.setBatteryMv(_tmpBatteryMv);
            final String _tmpHw_version;
            if (_cursor.isNull(_cursorIndexOfHwVersion)) {
              _tmpHw_version = null;
            } else {
              _tmpHw_version = _cursor.getString(_cursorIndexOfHwVersion);
            }
            _item.setHw_version(_tmpHw_version);
            final String _tmpFw_version;
            if (_cursor.isNull(_cursorIndexOfFwVersion)) {
              _tmpFw_version = null;
            } else {
              _tmpFw_version = _cursor.getString(_cursorIndexOfFwVersion);
            }
            _item.setFw_version(_tmpFw_version);
            _item.setDgTagStatsCounter(_tmpDgTagStatsCounter);
            // Both nested objects are attached even when null, so a missing group reads back as a
            // null field.
            _item.setDgTagCalibrationStatus$tag(_tmpDgTagCalibrationStatus);
            _result = _item;
          } else {
            // No row with that serial number gives a null result.
            _result = null;
          }
          return _result;
        } finally {
          // Cursor close and query release run whether mapping finished or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists the type converters this class depends on. The list is empty because every column is
   * stored directly as a string, integer or floating value, so no conversion between column and
   * field types is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
