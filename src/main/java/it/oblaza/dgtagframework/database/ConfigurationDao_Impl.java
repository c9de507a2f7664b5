/*
 * Stores and reads DGTConfiguration rows in the dgtconfiguration table through a RoomDatabase, and
 * hands each operation as a Callable to CoroutinesRoom.execute. Writes (insert, setCompleted) run
 * with the in-transaction flag and wrap their statement in begin, setTransactionSuccessful and
 * end. Reads acquire a pooled RoomSQLiteQuery, bind their arguments, map each cursor row column by
 * column into a DGTConfiguration, and release the query afterwards. The insertion adapter, the
 * shared UPDATE statement and the UUID converter are built once per instance and reused by every
 * call. Pending work per serial number is the set of isCompleted = 0 rows, ordered by timestamp.
 */
package it.oblaza.dgtagframework.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;

import it.oblaza.dgtagframework.database.typeconverter.UUIDConverter;
import it.oblaza.dgtagframework.model.DGTConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method returns Object because its Continuation parameter makes it a Kotlin suspend
 * function, so the value is either the result or the coroutine-suspended marker.
 */
public final class ConfigurationDao_Impl implements ConfigurationDao {
  /**
   * Database handle shared by all queries; it both runs statements and opens and closes
   * transactions.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for one DGTConfiguration; it is created once
   * in the constructor and reused by insert.
   */
  private final EntityInsertionAdapter<DGTConfiguration> __insertionAdapterOfDGTConfiguration;

  /**
   * Turns batchId UUIDs into strings for binding and turns strings back into UUIDs when reading;
   * one instance serves every method here.
   */
  private final UUIDConverter __uUIDConverter = new UUIDConverter();

  /**
   * Pooled UPDATE statement for setCompleted; each use pairs acquire with release so the statement
   * can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetCompleted;

  public ConfigurationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDGTConfiguration = new EntityInsertionAdapter<DGTConfiguration>(__db) {
      @Override
      public String createQuery() {
        // The ten placeholders follow the column list in order, and bind fills them by that index.
        // nullif(?, 0) turns an id of 0 into NULL, so the table's own key rule decides the id. Any
        // other id, say 7, is written as given, and OR REPLACE then replaces a row that already
        // holds id 7 when id is the key.
        return "INSERT OR REPLACE INTO `DGTConfiguration` (`id`,`type`,`isCompleted`,`correlation_id`,`alternate_correlation_id`,`timestamp`,`parameters`,`dgtagSerialNumber`,`batchId`,`result`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final DGTConfiguration value) {
        // Index 1 is id. It is bound as a long even when it is 0, and the nullif in the query maps
        // that 0 to NULL.
        statement.bindLong(1, value.getId());
        if (value.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getType());
        }
        // The flag is stored as 1 or 0; the readers below treat any non-zero value as true.
        final int _tmp = value.isCompleted() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // Correlation ids and timestamp are primitive longs and cannot be null, so they are bound
        // directly without a null branch.
        statement.bindLong(4, value.getCorrelation_id());
        statement.bindLong(5, value.getAlternate_correlation_id());
        statement.bindLong(6, value.getTimestamp());
        if (value.getParameters() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getParameters());
        }
        if (value.getDgtagSerialNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getDgtagSerialNumber());
        }
        // batchId goes through the converter first. The string it returns is bound at index 9, or
        // NULL is bound if it returns null.
        final String _tmp_1 = __uUIDConverter.fromUUID(value.getBatchId());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        // result is read through getResult$tag and written at index 10, matching the last column
        // in the INSERT list.
        if (value.getResult$tag() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getResult$tag());
        }
      }
    };
    // Reused by every setCompleted call; its SQL comes from createQuery.
    this.__preparedStmtOfSetCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Argument 1 is the result text and argument 2 is the row id. The update always sets
        // isCompleted to 1, so this statement never reopens a row.
        final String _query = "UPDATE dgtconfiguration SET isCompleted=1, result = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final DGTConfiguration dgtConfiguration,
      final Continuation<? super Unit> $completion) {
    // The true flag makes CoroutinesRoom run the callable as a transactional write; $completion
    // receives Unit when it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the row
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfDGTConfiguration.insert(dgtConfiguration);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Running this in finally means the transaction is always closed, and it commits only
          // when it was marked successful.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<DGTConfiguration>> $completion) {
    // Reads every row with no filter, completed ones included.
    final String _sql = "SELECT * FROM dgtconfiguration";
    // Takes a pooled query with zero bound arguments; the finally block releases it after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing this signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag makes this a plain read with no transaction wrapper.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DGTConfiguration>>() {
      @Override
      public List<DGTConfiguration> call() throws Exception {
        // The false flag skips copying rows into a memory cursor, so this live cursor must be
        // closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if a
          // column is missing, so a schema without one of these columns fails here rather than
          // mapping wrong fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlation_id");
          final int _cursorIndexOfAlternateCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "alternate_correlation_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
          final int _cursorIndexOfDgtagSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dgtagSerialNumber");
          final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          // The initial capacity comes from the row count. An empty table yields an empty list,
          // not null.
          final List<DGTConfiguration> _result = new ArrayList<DGTConfiguration>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DGTConfiguration _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpType;
            // Text columns may hold NULL, so each is checked with isNull before getString and
            // stays null in the object.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final boolean _tmpCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            // Reverses the 1/0 encoding of the insert adapter: 0 gives false, and 1 or any other
            // value gives true.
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
            // The converter is called even when the column is NULL, so it receives null in that
            // case.
            _tmpBatchId_1 = __uUIDConverter.uuidFromString(_tmpBatchId);
            // The constructor takes nine values and no result, so result is set afterwards through
            // setResult$tag. Without that call, the result column would not be read into the
            // object.
            _item = new DGTConfiguration(_tmpId,_tmpType,_tmpCompleted,_tmpCorrelation_id,_tmpAlternate_correlation_id,_tmpTimestamp,_tmpParameters,_tmpDgtagSerialNumber,_tmpBatchId_1);
            final String _tmpResult;
            if (_cursor.isNull(_cursorIndexOfResult)) {
              _tmpResult = null;
            } else {
              _tmpResult = _cursor.getString(_cursorIndexOfResult);
            }
            _item.setResult$tag(_tmpResult);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query goes back to the pool. Both steps run whether
          // the mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getConfigurationQueueWithSerialNumber(final String serialNumber,
      final Continuation<? super List<DGTConfiguration>> $completion) {
    // Selects only pending rows (isCompleted = 0) for one serial number, oldest timestamp first.
    // Rows that share a timestamp have no guaranteed order here, unlike
    // getNextConfigurationCmdWithSerialNumber, which adds id as a tie-breaker.
    final String _sql = "SELECT * FROM dgtconfiguration WHERE dgtagSerialNumber = ? AND isCompleted = 0 ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null serial number is bound as NULL. Because dgtagSerialNumber = NULL is never true in
    // SQL, the call then returns an empty list rather than the rows whose serial is NULL.
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DGTConfiguration>>() {
      @Override
      public List<DGTConfiguration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlation_id");
          final int _cursorIndexOfAlternateCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "alternate_correlation_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
          final int _cursorIndexOfDgtagSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dgtagSerialNumber");
          final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          // The row mapping below repeats getAll field for field. A new column has to be added to
          // every reader in this class as well as to the insert adapter.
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
            _item.setResult$tag(_tmpResult);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getConfigurationsWithBatchId(final String serialNumber, final UUID batchId,
      final Continuation<? super List<DGTConfiguration>> $completion) {
    // Selects pending rows for one serial number and one batch, ordered by timestamp and then
    // ascending id. For example, ids 4 and 2 that both have timestamp 100 come out as 2 first.
    final String _sql = "SELECT * FROM dgtconfiguration WHERE dgtagSerialNumber = ? AND batchId = ? AND isCompleted = 0 AND isCompleted = 0 ORDER BY timestamp ASC, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    _argIndex = 2;
    // batchId is converted with the same converter the insert adapter uses, so the comparison sees
    // the stored string form. A null result is bound as NULL and, as with a null serial, matches
    // no rows.
    final String _tmp = __uUIDConverter.fromUUID(batchId);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<DGTConfiguration>>() {
      @Override
      public List<DGTConfiguration> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlation_id");
          final int _cursorIndexOfAlternateCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "alternate_correlation_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
          final int _cursorIndexOfDgtagSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dgtagSerialNumber");
          final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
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
            // It is named _tmp_1 because _tmp already holds the bound batchId string in the
            // enclosing method.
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
            _item.setResult$tag(_tmpResult);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object setCompleted(final long id, final String result,
      final Continuation<? super Unit> $completion) {
    // The write runs through the in-transaction path; the statement is bound before the
    // transaction begins and executed inside it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared UPDATE statement, which the finally block below returns with release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetCompleted.acquire();
        int _argIndex = 1;
        if (result == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, result);
        }
        _argIndex = 2;
        // Binds the row id at index 2 to match WHERE id = ?.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // Changes at most the row with this id. An id that matches nothing changes zero rows,
          // and the call still completes with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction, so it goes back only once the
          // transaction is closed.
          __preparedStmtOfSetCompleted.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getNextConfigurationCmdWithSerialNumber(final String serialNumber,
      final Continuation<? super DGTConfiguration> $completion) {
    // Uses the same filter as the queue query but with id as tie-breaker and LIMIT 1. For pending
    // rows at timestamp 50 (id 9), 80 (id 3) and 80 (id 1), it returns id 9. Without the row at 50
    // it would return id 1.
    final String _sql = "SELECT * FROM dgtconfiguration WHERE dgtagSerialNumber = ? AND isCompleted = 0 ORDER BY timestamp ASC, id ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serialNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serialNumber);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DGTConfiguration>() {
      @Override
      public DGTConfiguration call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isCompleted");
          final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "correlation_id");
          final int _cursorIndexOfAlternateCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "alternate_correlation_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
          final int _cursorIndexOfDgtagSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dgtagSerialNumber");
          final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId");
          final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
          final DGTConfiguration _result;
          // moveToFirst is false when no pending row exists, which leads to the null branch below.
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
            // result is attached after construction, as in the list readers.
            _result.setResult$tag(_tmpResult);
          } else {
            // With no match, null reaches the caller through $completion, so callers must handle
            // an empty queue.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Reports no converters that must be supplied from outside; this class creates __uUIDConverter
   * itself with new.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
