/*
 * Runs one prepared RoomSQLiteQuery against the owner's database and turns each returned row into
 * an LsdkSensorEvent, so it can be submitted wherever a Callable is taken. The nine column indexes
 * are looked up by name before the loop, so a result without any one of them throws before a row
 * is read. Nullable text columns become null. The type column is decoded from its stored name into
 * a trigger type. The cursor is closed and the query released in a finally block, whether call
 * returns or throws.
 */
package com.raltevo.android.vhbuildertools.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Common LsdkSensorEvent query — converts raw SQL rows (String type field) to enum values */
public final class SensorEventQuery implements Callable<List<LsdkSensorEvent>> {
    public final RoomSQLiteQuery query;
  /**
   * The database to query is read from owner.db when call runs, not when the object is built.
   */
  public final CrashDataAccess owner;
  public SensorEventQuery(final CrashDataAccess owner, final RoomSQLiteQuery query) {
    this.owner = owner;
    this.query = query;
  }

  @Override
  public final List<LsdkSensorEvent> call() throws Exception {
    // The false and null arguments mean the cursor is not copied into memory and no cancellation
    // signal is given.
    final Cursor _cursor = androidx.room.util.DBUtil.query(owner.db, query, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException when the named column is absent from
      // the result.
      final int _cursorIndexOfUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfTripUuid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "trip_uuid");
      final int _cursorIndexOfTagInfo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tag_info");
      final int _cursorIndexOfSensorEventId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sensor_event_id");
      final int _cursorIndexOfBootTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "boot_timestamp");
      final int _cursorIndexOfSyncedFirehose = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sync_firehose");
      final int _cursorIndexOfExtraAlgoParams = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "extra_algo_params");
      // The list is presized to the cursor's row count; an empty result gives an empty list, not
      // null.
      final List<LsdkSensorEvent> _result = new ArrayList<LsdkSensorEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final LsdkSensorEvent.LsdkSensorEventTriggerType _tmpType;
        final String _tmp;
        // type has no null check, so a NULL type either fails in getString or ends in a
        // NullPointerException at the switch.
        _tmp = _cursor.getString(_cursorIndexOfType);
        switch (_tmp) {
          case "TAG":
            _tmpType = LsdkSensorEvent.LsdkSensorEventTriggerType.TAG;
            break;
          case "MANUAL":
            _tmpType = LsdkSensorEvent.LsdkSensorEventTriggerType.MANUAL;
            break;
          case "CALIBRATION_BASELINE":
            _tmpType = LsdkSensorEvent.LsdkSensorEventTriggerType.CALIBRATION_BASELINE;
            break;
          case "THRESHOLD":
            _tmpType = LsdkSensorEvent.LsdkSensorEventTriggerType.THRESHOLD;
            break;
          default:
            // An unknown name aborts the whole call with no partial list, and the finally block
            // still closes the cursor.
            throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp);
        }
        final long _tmpTs;
        _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        final String _tmpTripUuid;
        if (_cursor.isNull(_cursorIndexOfTripUuid)) {
          _tmpTripUuid = null;
        } else {
          _tmpTripUuid = _cursor.getString(_cursorIndexOfTripUuid);
        }
        final String _tmpTagInfo;
        if (_cursor.isNull(_cursorIndexOfTagInfo)) {
          _tmpTagInfo = null;
        } else {
          _tmpTagInfo = _cursor.getString(_cursorIndexOfTagInfo);
        }
        final String _tmpSensorEventId;
        if (_cursor.isNull(_cursorIndexOfSensorEventId)) {
          _tmpSensorEventId = null;
        } else {
          _tmpSensorEventId = _cursor.getString(_cursorIndexOfSensorEventId);
        }
        final long _tmpBootTimestamp;
        // boot_timestamp and sync_firehose are read as numbers with no null check, unlike the text
        // columns.
        _tmpBootTimestamp = _cursor.getLong(_cursorIndexOfBootTimestamp);
        final int _tmpSyncedFirehose;
        _tmpSyncedFirehose = _cursor.getInt(_cursorIndexOfSyncedFirehose);
        final String _tmpExtraAlgoParams;
        if (_cursor.isNull(_cursorIndexOfExtraAlgoParams)) {
          _tmpExtraAlgoParams = null;
        } else {
          _tmpExtraAlgoParams = _cursor.getString(_cursorIndexOfExtraAlgoParams);
        }
        // The constructor takes its arguments by position, so this order must match
        // LsdkSensorEvent's parameters.
        final LsdkSensorEvent _item = new LsdkSensorEvent(_tmpUuid,_tmpType,_tmpTs,_tmpTripUuid,_tmpTagInfo,_tmpSensorEventId,_tmpBootTimestamp,_tmpSyncedFirehose,_tmpExtraAlgoParams);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released only after the cursor is closed, and every path out of call reaches
      // this point.
      query.release();
    }
  }
}
