package it.oblaza.dgtagframework.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.raltevo.android.vhbuildertools.h5.h0;
import com.raltevo.android.vhbuildertools.h5.l0;
import com.raltevo.android.vhbuildertools.h5.n;
import com.raltevo.android.vhbuildertools.h5.p0;
import com.raltevo.android.vhbuildertools.m5.i;
import com.raltevo.android.vhbuildertools.m9.g;
import com.raltevo.android.vhbuildertools.config2.n0;

import it.oblaza.dgtagframework.database.typeconverter.UUIDConverter;
import it.oblaza.dgtagframework.model.DGTConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ConfigurationDao_Impl implements ConfigurationDao {
  private final h0 __db;

  private final n<DGTConfiguration> __insertionAdapterOfDGTConfiguration;

  private final UUIDConverter __uUIDConverter = new UUIDConverter();

  private final p0 __preparedStmtOfSetCompleted;

  public ConfigurationDao_Impl(final h0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDGTConfiguration = new n<DGTConfiguration>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites any row with the same id. nullif turns an id of 0 into
        // NULL, so an unsaved object with id 0 never replaces a stored row whose id is 0.
        return "INSERT OR REPLACE INTO `DGTConfiguration` (`id`,`type`,`isCompleted`,`correlation_id`,`alternate_correlation_id`,`timestamp`,`parameters`,`dgtagSerialNumber`,`batchId`,`result`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      // Bind indexes are 1-based and must follow the column list in createQuery exactly. Adding,
      // removing or reordering a column means renumbering every index after it.
      @Override
      public void bind(final i statement,
          final DGTConfiguration value) {
        statement.E(1, value.getId());
        if (value.getType() == null) {
          statement.V(2);
        } else {
          statement.p(2, value.getType());
        }
        // Booleans are stored as 1 or 0. The read paths treat any nonzero value as true, so a
        // stored 2 would read back as completed.
        final int _tmp = value.isCompleted() ? 1 : 0;
        statement.E(3, _tmp);
        statement.E(4, value.getCorrelation_id());
        statement.E(5, value.getAlternate_correlation_id());
        statement.E(6, value.getTimestamp());
        if (value.getParameters() == null) {
          statement.V(7);
        } else {
          statement.p(7, value.getParameters());
        }
        if (value.getDgtagSerialNumber() == null) {
          statement.V(8);
        } else {
          statement.p(8, value.getDgtagSerialNumber());
        }
        // batchId is stored as the converter's string form. A null string is bound as SQL NULL, so
        // that row can never match getConfigurationsWithBatchId.
        final String _tmp_1 = __uUIDConverter.fromUUID(value.getBatchId());
        if (_tmp_1 == null) {
          statement.V(9);
        } else {
          statement.p(9, _tmp_1);
        }
        // result is written on insert but is not a constructor argument on read. The read paths
        // restore it through the setter after building the object.
        if (value.getResult$dgtagframework_release() == null) {
          statement.V(10);
        } else {
          statement.p(10, value.getResult$dgtagframework_release());
        }
      }
    };
    // In this statement result is parameter 1 and id is parameter 2; setCompleted binds them in
    // that order. The update only ever sets isCompleted to 1 and never clears it.
    this.__preparedStmtOfSetCompleted = new p0(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE dgtconfiguration SET isCompleted=1, result = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * The insert runs inside a transaction. If insert throws, setTransactionSuccessful is skipped,
   * and endTransaction in finally still runs, so the transaction is not marked successful.
   */
  @Override
  public Object insert(final DGTConfiguration dgtConfiguration,
      final Continuation<? super Unit> $completion) {
    return n0.o0(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfDGTConfiguration.insert(dgtConfiguration);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns every row, completed or not, in no defined order. An empty table gives an empty list,
   * not null.
   */
  @Override
  public Object getAll(final Continuation<? super List<DGTConfiguration>> $completion) {
    final String _sql = "SELECT * FROM dgtconfiguration";
    // The count passed with the SQL equals its number of ? placeholders, which is 0 here. It is 1
    // and 2 in the filtered queries below.
    final l0 _statement = l0.c(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return n0.n0(__db, _cancellationSignal, new Callable<List<DGTConfiguration>>() {
      @Override
      public List<DGTConfiguration> call() throws Exception {
        final Cursor _cursor = g.y(__db, _statement, false);
        try {
          // Column indexes are looked up by name once, before the loop, so the column order
          // produced by SELECT * does not matter.
          final int _cursorIndexOfId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "id");
          final int _cursorIndexOfType = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "type");
          final int _cursorIndexOfCompleted = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "isCompleted");
          final int _cursorIndexOfCorrelationId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "correlation_id");
          final int _cursorIndexOfAlternateCorrelationId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "alternate_correlation_id");
          final int _cursorIndexOfTimestamp = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "timestamp");
          final int _cursorIndexOfParameters = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "parameters");
          final int _cursorIndexOfDgtagSerialNumber = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "dgtagSerialNumber");
          final int _cursorIndexOfBatchId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "batchId");
          final int _cursorIndexOfResult = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "result");
          // getCount() only presizes the list; the loop over moveToNext decides how many rows are
          // added.
          final List<DGTConfiguration> _result = new ArrayList<DGTConfiguration>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DGTConfiguration _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpType;
            // Only text columns are checked with isNull. The long and int columns are read
            // directly, so the entity never sees null for them.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp != 0;
            final long _tmpCorrelation_id;
            _tmpCorrelation_id = _cursor.getLong(_cursorIndexOfCorrelationId);
            final long _tmpAlternate_correlation_id;
            _tmpAlternate_correlation_id = _cursor.getLong(_cursorIndexOfAlternateCorrelationId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpParameters;
            if (_cursor.isNull(_cursorIndexOfParameters)) {
              _tmpParameters = null;
            } else {
              _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
            }
            final String _tmpDgtagSerialNumber;
            if (_cursor.isNull(_cursorIndexOfDgtagSerialNumber)) {
              _tmpDgtagSerialNumber = null;
            } else {
              _tmpDgtagSerialNumber = _cursor.getString(_cursorIndexOfDgtagSerialNumber);
            }
            final String _tmpBatchId;
            if (_cursor.isNull(_cursorIndexOfBatchId)) {
              _tmpBatchId = null;
            } else {
              _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
            }
            final UUID _tmpBatchId_1;
            _tmpBatchId_1 = __uUIDConverter.uuidFromString(_tmpBatchId);
            _item = new DGTConfiguration(_tmpId,_tmpType,_tmpCompleted,_tmpCorrelation_id,_tmpAlternate_correlation_id,_tmpTimestamp,_tmpParameters,_tmpDgtagSerialNumber,_tmpBatchId_1);
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            _item.setResult$dgtagframework_release(_tmpResult);
            _result.add(_item);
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
   * Pending rows for one serial number, oldest timestamp first. Rows with equal timestamps have no
   * tie-break, unlike the batch and next-command queries, so their relative order is not fixed.
   */
  @Override
  public Object getConfigurationQueueWithSerialNumber(final String serialNumber,
      final Continuation<? super List<DGTConfiguration>> $completion) {
    final String _sql = "SELECT * FROM dgtconfiguration WHERE dgtagSerialNumber = ? AND isCompleted = 0 ORDER BY timestamp ASC";
    final l0 _statement = l0.c(1, _sql);
    int _argIndex = 1;
    // A null serial number is bound as SQL NULL. Because "= NULL" is never true in SQL, the query
    // then returns an empty list rather than rows with no serial number.
    if (serialNumber == null) {
      _statement.V(_argIndex);
    } else {
      _statement.p(_argIndex, serialNumber);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return n0.n0(__db, _cancellationSignal, new Callable<List<DGTConfiguration>>() {
      @Override
      public List<DGTConfiguration> call() throws Exception {
        final Cursor _cursor = g.y(__db, _statement, false);
        try {
          final int _cursorIndexOfId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "id");
          final int _cursorIndexOfType = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "type");
          final int _cursorIndexOfCompleted = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "isCompleted");
          final int _cursorIndexOfCorrelationId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "correlation_id");
          final int _cursorIndexOfAlternateCorrelationId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "alternate_correlation_id");
          final int _cursorIndexOfTimestamp = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "timestamp");
          final int _cursorIndexOfParameters = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "parameters");
          final int _cursorIndexOfDgtagSerialNumber = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "dgtagSerialNumber");
          final int _cursorIndexOfBatchId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "batchId");
          final int _cursorIndexOfResult = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "result");
          final List<DGTConfiguration> _result = new ArrayList<DGTConfiguration>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DGTConfiguration _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp != 0;
            final long _tmpCorrelation_id;
            _tmpCorrelation_id = _cursor.getLong(_cursorIndexOfCorrelationId);
            final long _tmpAlternate_correlation_id;
            _tmpAlternate_correlation_id = _cursor.getLong(_cursorIndexOfAlternateCorrelationId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpParameters;
            if (_cursor.isNull(_cursorIndexOfParameters)) {
              _tmpParameters = null;
            } else {
              _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
            }
            final String _tmpDgtagSerialNumber;
            if (_cursor.isNull(_cursorIndexOfDgtagSerialNumber)) {
              _tmpDgtagSerialNumber = null;
            } else {
              _tmpDgtagSerialNumber = _cursor.getString(_cursorIndexOfDgtagSerialNumber);
            }
            final String _tmpBatchId;
            if (_cursor.isNull(_cursorIndexOfBatchId)) {
              _tmpBatchId = null;
            } else {
              _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
            }
            final UUID _tmpBatchId_1;
            _tmpBatchId_1 = __uUIDConverter.uuidFromString(_tmpBatchId);
            _item = new DGTConfiguration(_tmpId,_tmpType,_tmpCompleted,_tmpCorrelation_id,_tmpAlternate_correlation_id,_tmpTimestamp,_tmpParameters,_tmpDgtagSerialNumber,_tmpBatchId_1);
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            _item.setResult$dgtagframework_release(_tmpResult);
            _result.add(_item);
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
   * Pending rows for one serial number and one batch. Ordering by timestamp and then id makes rows
   * inserted in the same instant come back in a repeatable order.
   */
  @Override
  public Object getConfigurationsWithBatchId(final String serialNumber, final UUID batchId,
      final Continuation<? super List<DGTConfiguration>> $completion) {
    final String _sql = "SELECT * FROM dgtconfiguration WHERE dgtagSerialNumber = ? AND batchId = ? AND isCompleted = 0 AND isCompleted = 0 ORDER BY timestamp ASC, id ASC";
    final l0 _statement = l0.c(2, _sql);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.V(_argIndex);
    } else {
      _statement.p(_argIndex, serialNumber);
    }
    _argIndex = 2;
    // The UUID is converted with the same converter used on insert, so the string compared here
    // has the stored format. A null batchId binds NULL and matches nothing.
    final String _tmp = __uUIDConverter.fromUUID(batchId);
    if (_tmp == null) {
      _statement.V(_argIndex);
    } else {
      _statement.p(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return n0.n0(__db, _cancellationSignal, new Callable<List<DGTConfiguration>>() {
      @Override
      public List<DGTConfiguration> call() throws Exception {
        final Cursor _cursor = g.y(__db, _statement, false);
        try {
          final int _cursorIndexOfId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "id");
          final int _cursorIndexOfType = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "type");
          final int _cursorIndexOfCompleted = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "isCompleted");
          final int _cursorIndexOfCorrelationId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "correlation_id");
          final int _cursorIndexOfAlternateCorrelationId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "alternate_correlation_id");
          final int _cursorIndexOfTimestamp = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "timestamp");
          final int _cursorIndexOfParameters = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "parameters");
          final int _cursorIndexOfDgtagSerialNumber = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "dgtagSerialNumber");
          final int _cursorIndexOfBatchId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "batchId");
          final int _cursorIndexOfResult = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "result");
          final List<DGTConfiguration> _result = new ArrayList<DGTConfiguration>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DGTConfiguration _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpCompleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp_1 != 0;
            final long _tmpCorrelation_id;
            _tmpCorrelation_id = _cursor.getLong(_cursorIndexOfCorrelationId);
            final long _tmpAlternate_correlation_id;
            _tmpAlternate_correlation_id = _cursor.getLong(_cursorIndexOfAlternateCorrelationId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpParameters;
            if (_cursor.isNull(_cursorIndexOfParameters)) {
              _tmpParameters = null;
            } else {
              _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
            }
            final String _tmpDgtagSerialNumber;
            if (_cursor.isNull(_cursorIndexOfDgtagSerialNumber)) {
              _tmpDgtagSerialNumber = null;
            } else {
              _tmpDgtagSerialNumber = _cursor.getString(_cursorIndexOfDgtagSerialNumber);
            }
            final String _tmpBatchId;
            if (_cursor.isNull(_cursorIndexOfBatchId)) {
              _tmpBatchId = null;
            } else {
              _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
            }
            final UUID _tmpBatchId_1;
            _tmpBatchId_1 = __uUIDConverter.uuidFromString(_tmpBatchId);
            _item = new DGTConfiguration(_tmpId,_tmpType,_tmpCompleted,_tmpCorrelation_id,_tmpAlternate_correlation_id,_tmpTimestamp,_tmpParameters,_tmpDgtagSerialNumber,_tmpBatchId_1);
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            _item.setResult$dgtagframework_release(_tmpResult);
            _result.add(_item);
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
   * Marks one row as completed and stores its result. Completed rows drop out of every pending
   * query, which all filter on isCompleted = 0. An id with no row changes nothing and raises no
   * error.
   */
  @Override
  public Object setCompleted(final long id, final String result,
      final Continuation<? super Unit> $completion) {
    return n0.o0(__db, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. It is released in
        // finally, so it is handed back even when the update fails.
        final i _stmt = __preparedStmtOfSetCompleted.acquire();
        int _argIndex = 1;
        if (result == null) {
          _stmt.V(_argIndex);
        } else {
          _stmt.p(_argIndex, result);
        }
        _argIndex = 2;
        _stmt.E(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.s();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetCompleted.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns the oldest pending command for a serial number, using the same timestamp-then-id order
   * as the batch query. It returns null when nothing is pending or when serialNumber is null.
   */
  @Override
  public Object getNextConfigurationCmdWithSerialNumber(final String serialNumber,
      final Continuation<? super DGTConfiguration> $completion) {
    final String _sql = "SELECT * FROM dgtconfiguration WHERE dgtagSerialNumber = ? AND isCompleted = 0 ORDER BY timestamp ASC, id ASC LIMIT 1";
    final l0 _statement = l0.c(1, _sql);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.V(_argIndex);
    } else {
      _statement.p(_argIndex, serialNumber);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return n0.n0(__db, _cancellationSignal, new Callable<DGTConfiguration>() {
      @Override
      public DGTConfiguration call() throws Exception {
        final Cursor _cursor = g.y(__db, _statement, false);
        try {
          final int _cursorIndexOfId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "id");
          final int _cursorIndexOfType = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "type");
          final int _cursorIndexOfCompleted = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "isCompleted");
          final int _cursorIndexOfCorrelationId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "correlation_id");
          final int _cursorIndexOfAlternateCorrelationId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "alternate_correlation_id");
          final int _cursorIndexOfTimestamp = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "timestamp");
          final int _cursorIndexOfParameters = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "parameters");
          final int _cursorIndexOfDgtagSerialNumber = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "dgtagSerialNumber");
          final int _cursorIndexOfBatchId = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "batchId");
          final int _cursorIndexOfResult = com.raltevo.android.vhbuildertools.yb.g.O(_cursor, "result");
          final DGTConfiguration _result;
          // With LIMIT 1 at most one row exists, so moveToFirst is enough. A false result means no
          // match and yields null rather than an exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp != 0;
            final long _tmpCorrelation_id;
            _tmpCorrelation_id = _cursor.getLong(_cursorIndexOfCorrelationId);
            final long _tmpAlternate_correlation_id;
            _tmpAlternate_correlation_id = _cursor.getLong(_cursorIndexOfAlternateCorrelationId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpParameters;
            if (_cursor.isNull(_cursorIndexOfParameters)) {
              _tmpParameters = null;
            } else {
              _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
            }
            final String _tmpDgtagSerialNumber;
            if (_cursor.isNull(_cursorIndexOfDgtagSerialNumber)) {
              _tmpDgtagSerialNumber = null;
            } else {
              _tmpDgtagSerialNumber = _cursor.getString(_cursorIndexOfDgtagSerialNumber);
            }
            final String _tmpBatchId;
            if (_cursor.isNull(_cursorIndexOfBatchId)) {
              _tmpBatchId = null;
            } else {
              _tmpBatchId = _cursor.getString(_cursorIndexOfBatchId);
            }
            final UUID _tmpBatchId_1;
            _tmpBatchId_1 = __uUIDConverter.uuidFromString(_tmpBatchId);
            _result = new DGTConfiguration(_tmpId,_tmpType,_tmpCompleted,_tmpCorrelation_id,_tmpAlternate_correlation_id,_tmpTimestamp,_tmpParameters,_tmpDgtagSerialNumber,_tmpBatchId_1);
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            _result.setResult$dgtagframework_release(_tmpResult);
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
   * The empty list holds because UUIDConverter is created directly in this class. One instance
   * serves both writes and reads, so both sides use the same string format.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
