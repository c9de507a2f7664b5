package it.oblaza.dgtagframework.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.raltevo.android.vhbuildertools.h5.h0;
import com.raltevo.android.vhbuildertools.h5.l0;
import com.raltevo.android.vhbuildertools.h5.m;
import com.raltevo.android.vhbuildertools.h5.n;
import com.raltevo.android.vhbuildertools.m5.i;
import com.raltevo.android.vhbuildertools.config2.n0;
import com.raltevo.android.vhbuildertools.yb.g;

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
 * Data-access object for the DGTag table. Each write runs in its own transaction. Each read maps
 * rows back into DGTag and rebuilds the nested counter and calibration objects from their
 * flattened columns.
 */
public final class DGTagDao_Impl implements DGTagDao {
  private final h0 __db;

  private final n __insertionAdapterOfDGTag;

  private final m __deletionAdapterOfDGTag;

  private final m __updateAdapterOfDGTag;

  /**
   * All three adapters are built once here and reused on every call, so their SQL text is fixed
   * for the life of this object.
   */
  public DGTagDao_Impl(h0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDGTag = new n(__db) {
      @Override
      public String createQuery() {
        // The 26 listed columns must stay in the same order as the slots bound below, because slot
        // N fills the Nth column. OR REPLACE means a row that collides on a unique constraint is
        // removed and replaced, and the insert does not fail.
        return "INSERT OR REPLACE INTO `DGTag` (`serial_number`,`mac_address`,`pin`,`bundleId`,`battery`,`batteryMv`,`hw_version`,`fw_version`,`counterMinuteBleConnected`,`counterMinuteBleDisconnected`,`counterHourDriveTimeAdvFast`,`counterHourDriveTimeAdvSlow`,`counterHourDriveTimeConnected`,`counterHourParkTimeAdvFast`,`counterHourParkTimeAdvSlow`,`counterHourParkTimeConnected`,`counterHourParkTimeNoAdv`,`counterMinuteDriveTimeAdvFast`,`counterMinuteDriveTimeAdvSlow`,`counterMinuteDriveTimeConnected`,`calStatus`,`calUpDown`,`calSinB`,`calCosB`,`calSinG`,`calCosG`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Untyped adapter callback, forwarded to the typed binder below.
      @Override
      public void bind(i statement, Object value) {
        bind(statement, (DGTag) value);
      }

      // All 26 slots are bound on every path, including the null branches.
      public void bind(i statement, DGTag value) {
        // Each nullable string goes through V when the getter returns null and through p
        // otherwise. The same pattern covers slots 1 to 4, 7 and 8.
        if (value.getSerial_number() == null) {
          statement.V(1);
        } else {
          statement.p(1, value.getSerial_number());
        }
        if (value.getMac_address() == null) {
          statement.V(2);
        } else {
          statement.p(2, value.getMac_address());
        }
        if (value.getPin() == null) {
          statement.V(3);
        } else {
          statement.p(3, value.getPin());
        }
        if (value.getBundleId() == null) {
          statement.V(4);
        } else {
          statement.p(4, value.getBundleId());
        }
        // battery and batteryMv come from primitive getters, so they always go through E and never
        // take the V path.
        statement.E(5, value.getBattery());
        statement.E(6, value.getBatteryMv());
        if (value.getHw_version() == null) {
          statement.V(7);
        } else {
          statement.p(7, value.getHw_version());
        }
        if (value.getFw_version() == null) {
          statement.V(8);
        } else {
          statement.p(8, value.getFw_version());
        }
        // The stats counter is flattened into columns 9 to 20. A null counter puts all twelve on
        // the V path, which is the exact shape the readers treat as "no counter".
        final DGTagStatsCounter _tmpDgTagStatsCounter = value.getDgTagStatsCounter();
        if (_tmpDgTagStatsCounter != null) {
          // Slots 9 to 17 come from primitive getters and are always written when a counter
          // exists.
          statement.E(9, _tmpDgTagStatsCounter.getCounter_ble_connected_mm());
          statement.E(10, _tmpDgTagStatsCounter.getCounter_ble_disconnected_mm());
          statement.E(11, _tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_hh());
          statement.E(12, _tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_hh());
          statement.E(13, _tmpDgTagStatsCounter.getCounter_drive_time_connected_hh());
          statement.E(14, _tmpDgTagStatsCounter.getCounter_park_time_adv_fast_hh());
          statement.E(15, _tmpDgTagStatsCounter.getCounter_park_time_adv_slow_hh());
          statement.E(16, _tmpDgTagStatsCounter.getCounter_park_time_connected_hh());
          statement.E(17, _tmpDgTagStatsCounter.getCounter_park_time_no_adv_hh());
          // Only the three minute-based drive counters in slots 18 to 20 can be null on their own.
          // Each is unboxed with intValue only after its null check, so a null value never throws
          // while binding.
          if (_tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_mm() == null) {
            statement.V(18);
          } else {
            statement.E(18, _tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_mm().intValue());
          }
          if (_tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_mm() == null) {
            statement.V(19);
          } else {
            statement.E(19, _tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_mm().intValue());
          }
          if (_tmpDgTagStatsCounter.getCounter_drive_time_connected_mm() == null) {
            statement.V(20);
          } else {
            statement.E(20, _tmpDgTagStatsCounter.getCounter_drive_time_connected_mm().intValue());
          }
        } else {
          // A missing counter must be stored as twelve V slots. The readers rebuild a null counter
          // only when all twelve columns are NULL.
          statement.V(9);
          statement.V(10);
          statement.V(11);
          statement.V(12);
          statement.V(13);
          statement.V(14);
          statement.V(15);
          statement.V(16);
          statement.V(17);
          statement.V(18);
          statement.V(19);
          statement.V(20);
        }
        // The calibration accessor carries Kotlin's internal-visibility name suffix, so it is
        // reachable only from within the same module. Calibration fills columns 21 to 26.
        final DGTagCalibrationStatus _tmpDgTagCalibrationStatus = value.getDgTagCalibrationStatus$dgtagframework_release();
        if (_tmpDgTagCalibrationStatus != null) {
          // calStatus goes through E. The five float values go through U, which takes the value
          // first and the slot number second, the reverse of E and p.
          statement.E(21, _tmpDgTagCalibrationStatus.getCalStatus());
          statement.U(_tmpDgTagCalibrationStatus.getCalUpDown(), 22);
          statement.U(_tmpDgTagCalibrationStatus.getCalSinB(), 23);
          statement.U(_tmpDgTagCalibrationStatus.getCalCosB(), 24);
          statement.U(_tmpDgTagCalibrationStatus.getCalSinG(), 25);
          statement.U(_tmpDgTagCalibrationStatus.getCalCosG(), 26);
        } else {
          // A missing calibration is stored as six V slots. The readers turn an all-NULL group
          // back into a null calibration.
          statement.V(21);
          statement.V(22);
          statement.V(23);
          statement.V(24);
          statement.V(25);
          statement.V(26);
        }
      }
    };
    this.__deletionAdapterOfDGTag = new m(__db) {
      @Override
      public String createQuery() {
        // Matches on serial_number alone, so every other field of the passed DGTag is ignored.
        return "DELETE FROM `DGTag` WHERE `serial_number` = ?";
      }

      // Untyped adapter callback, forwarded to the typed binder below.
      @Override
      public void bind(i statement, Object value) {
        bind(statement, (DGTag) value);
      }

      // The query has a single placeholder, so slot 1 is the only one bound.
      public void bind(i statement, DGTag value) {
        if (value.getSerial_number() == null) {
          statement.V(1);
        } else {
          statement.p(1, value.getSerial_number());
        }
      }
    };
    this.__updateAdapterOfDGTag = new m(__db) {
      @Override
      public String createQuery() {
        // There are 27 placeholders: the 26 SET values in insert order, then the WHERE key. OR
        // ABORT makes a constraint violation abort this statement with an error instead of
        // replacing a row. When no row has this serial_number, nothing changes and no error is
        // raised.
        return "UPDATE OR ABORT `DGTag` SET `serial_number` = ?,`mac_address` = ?,`pin` = ?,`bundleId` = ?,`battery` = ?,`batteryMv` = ?,`hw_version` = ?,`fw_version` = ?,`counterMinuteBleConnected` = ?,`counterMinuteBleDisconnected` = ?,`counterHourDriveTimeAdvFast` = ?,`counterHourDriveTimeAdvSlow` = ?,`counterHourDriveTimeConnected` = ?,`counterHourParkTimeAdvFast` = ?,`counterHourParkTimeAdvSlow` = ?,`counterHourParkTimeConnected` = ?,`counterHourParkTimeNoAdv` = ?,`counterMinuteDriveTimeAdvFast` = ?,`counterMinuteDriveTimeAdvSlow` = ?,`counterMinuteDriveTimeConnected` = ?,`calStatus` = ?,`calUpDown` = ?,`calSinB` = ?,`calCosB` = ?,`calSinG` = ?,`calCosG` = ? WHERE `serial_number` = ?";
      }

      // Untyped adapter callback, forwarded to the typed binder below.
      @Override
      public void bind(i statement, Object value) {
        bind(statement, (DGTag) value);
      }

      // Slots 1 to 26 are bound exactly as in the insert binder. Keep the two binders in step
      // whenever a column is added or reordered.
      public void bind(i statement, DGTag value) {
        if (value.getSerial_number() == null) {
          statement.V(1);
        } else {
          statement.p(1, value.getSerial_number());
        }
        if (value.getMac_address() == null) {
          statement.V(2);
        } else {
          statement.p(2, value.getMac_address());
        }
        if (value.getPin() == null) {
          statement.V(3);
        } else {
          statement.p(3, value.getPin());
        }
        if (value.getBundleId() == null) {
          statement.V(4);
        } else {
          statement.p(4, value.getBundleId());
        }
        statement.E(5, value.getBattery());
        statement.E(6, value.getBatteryMv());
        if (value.getHw_version() == null) {
          statement.V(7);
        } else {
          statement.p(7, value.getHw_version());
        }
        if (value.getFw_version() == null) {
          statement.V(8);
        } else {
          statement.p(8, value.getFw_version());
        }
        final DGTagStatsCounter _tmpDgTagStatsCounter = value.getDgTagStatsCounter();
        if (_tmpDgTagStatsCounter != null) {
          statement.E(9, _tmpDgTagStatsCounter.getCounter_ble_connected_mm());
          statement.E(10, _tmpDgTagStatsCounter.getCounter_ble_disconnected_mm());
          statement.E(11, _tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_hh());
          statement.E(12, _tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_hh());
          statement.E(13, _tmpDgTagStatsCounter.getCounter_drive_time_connected_hh());
          statement.E(14, _tmpDgTagStatsCounter.getCounter_park_time_adv_fast_hh());
          statement.E(15, _tmpDgTagStatsCounter.getCounter_park_time_adv_slow_hh());
          statement.E(16, _tmpDgTagStatsCounter.getCounter_park_time_connected_hh());
          statement.E(17, _tmpDgTagStatsCounter.getCounter_park_time_no_adv_hh());
          if (_tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_mm() == null) {
            statement.V(18);
          } else {
            statement.E(18, _tmpDgTagStatsCounter.getCounter_drive_time_adv_fast_mm().intValue());
          }
          if (_tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_mm() == null) {
            statement.V(19);
          } else {
            statement.E(19, _tmpDgTagStatsCounter.getCounter_drive_time_adv_slow_mm().intValue());
          }
          if (_tmpDgTagStatsCounter.getCounter_drive_time_connected_mm() == null) {
            statement.V(20);
          } else {
            statement.E(20, _tmpDgTagStatsCounter.getCounter_drive_time_connected_mm().intValue());
          }
        } else {
          statement.V(9);
          statement.V(10);
          statement.V(11);
          statement.V(12);
          statement.V(13);
          statement.V(14);
          statement.V(15);
          statement.V(16);
          statement.V(17);
          statement.V(18);
          statement.V(19);
          statement.V(20);
        }
        final DGTagCalibrationStatus _tmpDgTagCalibrationStatus = value.getDgTagCalibrationStatus$dgtagframework_release();
        if (_tmpDgTagCalibrationStatus != null) {
          statement.E(21, _tmpDgTagCalibrationStatus.getCalStatus());
          statement.U(_tmpDgTagCalibrationStatus.getCalUpDown(), 22);
          statement.U(_tmpDgTagCalibrationStatus.getCalSinB(), 23);
          statement.U(_tmpDgTagCalibrationStatus.getCalCosB(), 24);
          statement.U(_tmpDgTagCalibrationStatus.getCalSinG(), 25);
          statement.U(_tmpDgTagCalibrationStatus.getCalCosG(), 26);
        } else {
          statement.V(21);
          statement.V(22);
          statement.V(23);
          statement.V(24);
          statement.V(25);
          statement.V(26);
        }
        // Slot 27 is the WHERE key and comes from the same getter as slot 1. The row is therefore
        // matched by its current serial_number, and the SET writes that same value back.
        if (value.getSerial_number() == null) {
          statement.V(27);
        } else {
          statement.p(27, value.getSerial_number());
        }
      }
    };
  }

  /**
   * The Callable is handed to n0.o0 along with the continuation, and whatever that call returns is
   * passed back to the caller unchanged.
   */
  @Override
  public Object insert(final DGTag t, final Continuation<? super Unit> $completion) {
    return n0.o0(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, write, mark success, then end in finally. If the adapter throws,
        // setTransactionSuccessful is skipped and the transaction ends unmarked, so the insert is
        // not kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDGTag.insert(t);
          __db.setTransactionSuccessful();
          // The write has no result of its own, so the Kotlin caller receives Unit.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Uses the same transaction shape as insert. A DGTag with no matching serial_number leaves the
   * table unchanged.
   */
  @Override
  public Object delete(final DGTag t, final Continuation<? super Unit> $completion) {
    return n0.o0(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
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
   * Uses the same transaction shape as insert. An OR ABORT error propagates out of call only after
   * endTransaction has run in finally.
   */
  @Override
  public Object update(final DGTag t, final Continuation<? super Unit> $completion) {
    return n0.o0(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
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
   * Returns every row as a new list. An empty table gives an empty list, never null.
   */
  @Override
  public Object getAll(final Continuation<? super List<DGTag>> $completion) {
    // The table name is lowercase here while the adapters quote `DGTag`. SQLite table names are
    // case-insensitive, so both refer to the same table.
    final String _sql = "SELECT * FROM dgtag";
    // The query takes zero arguments, so nothing is bound before it runs.
    final l0 _statement = l0.c(0, _sql);
    // Each call gets a fresh cancellation signal, so cancelling one read cannot affect another.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Reads go through n0.n0 with a cancellation signal. Writes go through n0.o0 without one.
    return n0.n0(__db, _cancellationSignal, new Callable<List<DGTag>>() {
      @Override
      public List<DGTag> call() throws Exception {
        // The cursor is opened inside the Callable and closed in finally on every path, including
        // an exception thrown while mapping a row.
        final Cursor _cursor = com.raltevo.android.vhbuildertools.m9.g.y(__db, _statement, false);
        try {
          // Each column index is obtained once before iterating and reused for every row.
          final int _cursorIndexOfSerialNumber = g.O(_cursor, "serial_number");
          final int _cursorIndexOfMacAddress = g.O(_cursor, "mac_address");
          final int _cursorIndexOfPin = g.O(_cursor, "pin");
          final int _cursorIndexOfBundleId = g.O(_cursor, "bundleId");
          final int _cursorIndexOfBattery = g.O(_cursor, "battery");
          final int _cursorIndexOfBatteryMv = g.O(_cursor, "batteryMv");
          final int _cursorIndexOfHwVersion = g.O(_cursor, "hw_version");
          final int _cursorIndexOfFwVersion = g.O(_cursor, "fw_version");
          final int _cursorIndexOfCounterBleConnectedMm = g.O(_cursor, "counterMinuteBleConnected");
          final int _cursorIndexOfCounterBleDisconnectedMm = g.O(_cursor, "counterMinuteBleDisconnected");
          final int _cursorIndexOfCounterDriveTimeAdvFastHh = g.O(_cursor, "counterHourDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowHh = g.O(_cursor, "counterHourDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedHh = g.O(_cursor, "counterHourDriveTimeConnected");
          final int _cursorIndexOfCounterParkTimeAdvFastHh = g.O(_cursor, "counterHourParkTimeAdvFast");
          final int _cursorIndexOfCounterParkTimeAdvSlowHh = g.O(_cursor, "counterHourParkTimeAdvSlow");
          final int _cursorIndexOfCounterParkTimeConnectedHh = g.O(_cursor, "counterHourParkTimeConnected");
          final int _cursorIndexOfCounterParkTimeNoAdvHh = g.O(_cursor, "counterHourParkTimeNoAdv");
          final int _cursorIndexOfCounterDriveTimeAdvFastMm = g.O(_cursor, "counterMinuteDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowMm = g.O(_cursor, "counterMinuteDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedMm = g.O(_cursor, "counterMinuteDriveTimeConnected");
          final int _cursorIndexOfCalStatus = g.O(_cursor, "calStatus");
          final int _cursorIndexOfCalUpDown = g.O(_cursor, "calUpDown");
          final int _cursorIndexOfCalSinB = g.O(_cursor, "calSinB");
          final int _cursorIndexOfCalCosB = g.O(_cursor, "calCosB");
          final int _cursorIndexOfCalSinG = g.O(_cursor, "calSinG");
          final int _cursorIndexOfCalCosG = g.O(_cursor, "calCosG");
          // Sized to the row count so the list does not grow while it fills.
          final List<DGTag> _result = new ArrayList<DGTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            // A counter object is rebuilt when at least one of its twelve columns is non-NULL.
            // When all twelve are NULL, the DGTag gets a null counter, mirroring how the binders
            // store a missing counter.
            if (!(_cursor.isNull(_cursorIndexOfCounterBleConnectedMm) && _cursor.isNull(_cursorIndexOfCounterBleDisconnectedMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvFastHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvSlowHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeConnectedHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeAdvFastHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeAdvSlowHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeConnectedHh) && _cursor.isNull(_cursorIndexOfCounterParkTimeNoAdvHh) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvFastMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeAdvSlowMm) && _cursor.isNull(_cursorIndexOfCounterDriveTimeConnectedMm))) {
              final long _tmpCounter_ble_connected_mm;
              // The primitive counters read a NULL column as 0 through Android's cursor. A row
              // with some but not all counter columns NULL therefore yields zeros in those fields
              // rather than an error.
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
              // The three minute-based drive counters keep NULL as null instead of turning it into
              // 0.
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
            // Calibration follows the same rule: all six columns NULL means no calibration object.
            // Otherwise, any single NULL among them reads back as 0 or 0.0.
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
            // The constructor takes only the four identifying strings. Battery, versions and the
            // two nested objects are applied afterwards through setters.
            _item = new DGTag(_tmpSerial_number,_tmpMac_address,_tmpPin,_tmpBundleId);
            final int _tmpBattery;
            // battery and batteryMv are read without a NULL check, so a stored NULL comes back as
            // 0.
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
            _item.setDgTagCalibrationStatus$dgtagframework_release(_tmpDgTagCalibrationStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed first, then e is called on the statement, on both the success and
          // the failure path.
          _cursor.close();
          _statement.e();
        }
      }
    }, $completion);
  }

  /**
   * The argument is compared against the serial_number column. The result is the first matching
   * row, or null when none matches.
   */
  @Override
  public Object findByMacAddress(final String serialNumber,
      final Continuation<? super DGTag> $completion) {
    // With LIMIT 1 and moveToFirst, at most one row is mapped, and any further match is ignored.
    final String _sql = "SELECT * FROM dgtag WHERE serial_number = ? LIMIT 1";
    // The statement and its argument are prepared when this method is called, before the Callable
    // runs.
    final l0 _statement = l0.c(1, _sql);
    int _argIndex = 1;
    // A null argument goes through V, any other value through p.
    if (serialNumber == null) {
      _statement.V(_argIndex);
    } else {
      _statement.p(_argIndex, serialNumber);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return n0.n0(__db, _cancellationSignal, new Callable<DGTag>() {
      @Override
      public DGTag call() throws Exception {
        // The cursor is closed in finally even if mapping the single row throws.
        final Cursor _cursor = com.raltevo.android.vhbuildertools.m9.g.y(__db, _statement, false);
        try {
          final int _cursorIndexOfSerialNumber = g.O(_cursor, "serial_number");
          final int _cursorIndexOfMacAddress = g.O(_cursor, "mac_address");
          final int _cursorIndexOfPin = g.O(_cursor, "pin");
          final int _cursorIndexOfBundleId = g.O(_cursor, "bundleId");
          final int _cursorIndexOfBattery = g.O(_cursor, "battery");
          final int _cursorIndexOfBatteryMv = g.O(_cursor, "batteryMv");
          final int _cursorIndexOfHwVersion = g.O(_cursor, "hw_version");
          final int _cursorIndexOfFwVersion = g.O(_cursor, "fw_version");
          final int _cursorIndexOfCounterBleConnectedMm = g.O(_cursor, "counterMinuteBleConnected");
          final int _cursorIndexOfCounterBleDisconnectedMm = g.O(_cursor, "counterMinuteBleDisconnected");
          final int _cursorIndexOfCounterDriveTimeAdvFastHh = g.O(_cursor, "counterHourDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowHh = g.O(_cursor, "counterHourDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedHh = g.O(_cursor, "counterHourDriveTimeConnected");
          final int _cursorIndexOfCounterParkTimeAdvFastHh = g.O(_cursor, "counterHourParkTimeAdvFast");
          final int _cursorIndexOfCounterParkTimeAdvSlowHh = g.O(_cursor, "counterHourParkTimeAdvSlow");
          final int _cursorIndexOfCounterParkTimeConnectedHh = g.O(_cursor, "counterHourParkTimeConnected");
          final int _cursorIndexOfCounterParkTimeNoAdvHh = g.O(_cursor, "counterHourParkTimeNoAdv");
          final int _cursorIndexOfCounterDriveTimeAdvFastMm = g.O(_cursor, "counterMinuteDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowMm = g.O(_cursor, "counterMinuteDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedMm = g.O(_cursor, "counterMinuteDriveTimeConnected");
          final int _cursorIndexOfCalStatus = g.O(_cursor, "calStatus");
          final int _cursorIndexOfCalUpDown = g.O(_cursor, "calUpDown");
          final int _cursorIndexOfCalSinB = g.O(_cursor, "calSinB");
          final int _cursorIndexOfCalCosB = g.O(_cursor, "calCosB");
          final int _cursorIndexOfCalSinG = g.O(_cursor, "calSinG");
          final int _cursorIndexOfCalCosG = g.O(_cursor, "calCosG");
          final DGTag _result;
          // An empty result gives null, so callers must handle a missing tag.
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
            // The counter is rebuilt only when at least one of its twelve columns is non-NULL, the
            // same rule getAll applies.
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
            // An all-NULL calibration group maps to a null calibration. Otherwise, NULL floats
            // read as 0.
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
            // Only the four identifying strings go through the constructor; the rest are set
            // afterwards.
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
            _item.setDgTagCalibrationStatus$dgtagframework_release(_tmpDgTagCalibrationStatus);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.e();
        }
      }
    }, $completion);
  }

  /**
   * Returns the tag whose serial_number equals the argument, or null when no row matches. Each row
   * is mapped exactly as in getAll.
   */
  @Override
  public Object findBySerialNumber(final String serialNumber,
      final Continuation<? super DGTag> $completion) {
    final String _sql = "SELECT * FROM dgtag WHERE serial_number = ? LIMIT 1";
    final l0 _statement = l0.c(1, _sql);
    int _argIndex = 1;
    // A null argument goes through V, any other value through p.
    if (serialNumber == null) {
      _statement.V(_argIndex);
    } else {
      _statement.p(_argIndex, serialNumber);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return n0.n0(__db, _cancellationSignal, new Callable<DGTag>() {
      @Override
      public DGTag call() throws Exception {
        // The cursor is closed in finally on every path.
        final Cursor _cursor = com.raltevo.android.vhbuildertools.m9.g.y(__db, _statement, false);
        try {
          final int _cursorIndexOfSerialNumber = g.O(_cursor, "serial_number");
          final int _cursorIndexOfMacAddress = g.O(_cursor, "mac_address");
          final int _cursorIndexOfPin = g.O(_cursor, "pin");
          final int _cursorIndexOfBundleId = g.O(_cursor, "bundleId");
          final int _cursorIndexOfBattery = g.O(_cursor, "battery");
          final int _cursorIndexOfBatteryMv = g.O(_cursor, "batteryMv");
          final int _cursorIndexOfHwVersion = g.O(_cursor, "hw_version");
          final int _cursorIndexOfFwVersion = g.O(_cursor, "fw_version");
          final int _cursorIndexOfCounterBleConnectedMm = g.O(_cursor, "counterMinuteBleConnected");
          final int _cursorIndexOfCounterBleDisconnectedMm = g.O(_cursor, "counterMinuteBleDisconnected");
          final int _cursorIndexOfCounterDriveTimeAdvFastHh = g.O(_cursor, "counterHourDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowHh = g.O(_cursor, "counterHourDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedHh = g.O(_cursor, "counterHourDriveTimeConnected");
          final int _cursorIndexOfCounterParkTimeAdvFastHh = g.O(_cursor, "counterHourParkTimeAdvFast");
          final int _cursorIndexOfCounterParkTimeAdvSlowHh = g.O(_cursor, "counterHourParkTimeAdvSlow");
          final int _cursorIndexOfCounterParkTimeConnectedHh = g.O(_cursor, "counterHourParkTimeConnected");
          final int _cursorIndexOfCounterParkTimeNoAdvHh = g.O(_cursor, "counterHourParkTimeNoAdv");
          final int _cursorIndexOfCounterDriveTimeAdvFastMm = g.O(_cursor, "counterMinuteDriveTimeAdvFast");
          final int _cursorIndexOfCounterDriveTimeAdvSlowMm = g.O(_cursor, "counterMinuteDriveTimeAdvSlow");
          final int _cursorIndexOfCounterDriveTimeConnectedMm = g.O(_cursor, "counterMinuteDriveTimeConnected");
          final int _cursorIndexOfCalStatus = g.O(_cursor, "calStatus");
          final int _cursorIndexOfCalUpDown = g.O(_cursor, "calUpDown");
          final int _cursorIndexOfCalSinB = g.O(_cursor, "calSinB");
          final int _cursorIndexOfCalCosB = g.O(_cursor, "calCosB");
          final int _cursorIndexOfCalSinG = g.O(_cursor, "calSinG");
          final int _cursorIndexOfCalCosG = g.O(_cursor, "calCosG");
          final DGTag _result;
          // An empty result gives null rather than an exception.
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
            // The counter is rebuilt only when at least one of its twelve columns is non-NULL.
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
            // Six NULL calibration columns mean no calibration object.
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
            // Only the four identifying strings go through the constructor; the rest are set
            // afterwards.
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
            _item.setDgTagCalibrationStatus$dgtagframework_release(_tmpDgTagCalibrationStatus);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.e();
        }
      }
    }, $completion);
  }

  /**
   * No type converters are needed, because every column maps directly to a String, int, long,
   * Integer or float.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
