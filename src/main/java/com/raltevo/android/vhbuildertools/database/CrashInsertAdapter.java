/*
 * Writes one LsdkCrash as a row of lsdk_crashes through Room's EntityInsertionAdapter, which takes
 * the SQL from createQuery and calls bind for each entity. The bind indexes follow the column list
 * of the 19 placeholders by position, so adding or reordering a column means changing both places
 * together. A nullable string or tag timestamp is bound as SQL NULL when it is absent. Every enum
 * is written as its constant name through an explicit switch, and a value with no case makes bind
 * throw IllegalArgumentException.
 */
package com.raltevo.android.vhbuildertools.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.obvavik.lsdk.api.models.LsdkCrash;
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice;
import eu.obvavik.lsdk.api.models.dto.sync.data.crash.CrashDto;
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

/**
 * The adapter is a raw type, so bind receives Object and casts it to LsdkCrash; passing any other
 * type throws ClassCastException.
 */
public final class CrashInsertAdapter extends EntityInsertionAdapter {
  public final CrashConverters __crashConverters;
  public CrashInsertAdapter(CrashConverters converters, final LsdkRoomDatabase database) {
    super(database);
    this.__crashConverters = converters;
  }

  @Override
  public final String createQuery() {
    // With INSERT OR ABORT, a constraint violation such as a duplicate key aborts the statement
    // with an error and does not replace the stored row. Placeholder k binds the k-th column: 5 is
    // crashPhase, 16 is sync_firehose and 19 is crashTriggerType.
    return "INSERT OR ABORT INTO `lsdk_crashes` (`uuid`,`ts`,`trip_uuid`,`tagTsNullable`,`crashPhase`,`crashValue`,`tripState`,`locationState`,`locations`,`lsdkExtra`,`tagIdNullable`,`sensorEventId`,`tagSerialNumberNullable`,`app_version`,`lsdk_version`,`sync_firehose`,`recording_device`,`tag_info`,`crashTriggerType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object o) {
    final LsdkCrash entity = (LsdkCrash) o;
    if (entity.getUuid() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getUuid());
    }
    // ts is a primitive long and is always bound; it is never NULL.
    statement.bindLong(2, entity.getTs());
    if (entity.getTripUuid() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getTripUuid());
    }
    // The tag timestamp is boxed and is unboxed for bindLong only when it is non-null.
    if (entity.getTagTsNullable() == null) {
      statement.bindNull(4);
    } else {
      statement.bindLong(4, entity.getTagTsNullable());
    }
        final String _tmp_2;
        final CrashDto.CrashPhase _tmp = entity.getType();
        // crashPhase takes no null branch, so a null type throws NullPointerException at the
        // switch. The same holds for crashValue, tripState and locationState below.
        switch (_tmp) {
          case CRASH_NOTIFICATION:
            _tmp_2 = "CRASH_NOTIFICATION";
            break;
          case CRASH_VALIDATION:
            _tmp_2 = "CRASH_VALIDATION";
            break;
          default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _tmp);
        }
        statement.bindString(5, _tmp_2);
        final String _tmp_5;
        final CrashDto.CrashValue _tmp_4 = entity.getValue();
        // The stored text is the constant name; for example MINI_CRASH is stored as "MINI_CRASH"
        // in column 6.
        switch (_tmp_4) {
          case NO_CRASH:
            _tmp_5 = "NO_CRASH";
            break;
          case MINI_CRASH:
            _tmp_5 = "MINI_CRASH";
            break;
          case CRASH:
            _tmp_5 = "CRASH";
            break;
          default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _tmp_4);
        }
        statement.bindString(6, _tmp_5);
        final String _tmp_8;
        final CrashDto.CrashTripState _tmp_7 = entity.getTripState();
        // Both OK here and OK in the location-state switch store the text "OK", so the column, not
        // the text, tells the two enums apart.
        switch (_tmp_7) {
          case OK:
            _tmp_8 = "OK";
            break;
          case OUTSIDE_TRIP:
            _tmp_8 = "OUTSIDE_TRIP";
            break;
          default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _tmp_7);
        }
        statement.bindString(7, _tmp_8);
        final String _tmp_11;
        final CrashDto.CrashLocationState _tmp_10 = entity.getLocationState();
        switch (_tmp_10) {
          case OK:
            _tmp_11 = "OK";
            break;
          case INCOMPLETE_ENRICHMENT:
            _tmp_11 = "INCOMPLETE_ENRICHMENT";
            break;
          default:
            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _tmp_10);
        }
        statement.bindString(8, _tmp_11);
    // locations, lsdkExtra and the tag fields are stored as strings exactly as the entity holds
    // them.
    if (entity.getLocations() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getLocations());
    }
    if (entity.getLsdkExtra() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getLsdkExtra());
    }
    if (entity.getTagIdNullable() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getTagIdNullable());
    }
    if (entity.getSensorEventId() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getSensorEventId());
    }
    if (entity.getTagSerialNumberNullable() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getTagSerialNumberNullable());
    }
    if (entity.getAppVersion() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.getAppVersion());
    }
    if (entity.getLsdkVersion() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.getLsdkVersion());
    }
        // sync_firehose is always bound as a number, never as NULL.
        statement.bindLong(16, entity.getSyncedFirehose());
        // Unlike the four enums above, recording_device may be NULL; a non-null value is stored as
        // its name, for example SMARTPHONE_TAG as "SMARTPHONE_TAG".
        if (entity.getRecordingDevice() == null) {
      statement.bindNull(17);
    } else {
          final String _tmp_14;
          final LsdkRecordingDevice _tmp_13 = entity.getRecordingDevice();
          switch (_tmp_13) {
            case SMARTPHONE:
              _tmp_14 = "SMARTPHONE";
              break;
            case TAG:
              _tmp_14 = "TAG";
              break;
            case SMARTPHONE_TAG:
              _tmp_14 = "SMARTPHONE_TAG";
              break;
            default:
              throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _tmp_13);
          }
          statement.bindString(17, _tmp_14);
    }
    if (entity.getTagInfo() == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, entity.getTagInfo());
    }
    // crashTriggerType is also nullable. Its four names are the same ones SensorEventQuery decodes
    // from the type column of sensor events.
    if (entity.getCrashTriggerType() == null) {
      statement.bindNull(19);
    } else {
          final String _tmp_17;
          final LsdkSensorEvent.LsdkSensorEventTriggerType _tmp_16 = entity.getCrashTriggerType();
          switch (_tmp_16) {
            case MANUAL:
              _tmp_17 = "MANUAL";
              break;
            case TAG:
              _tmp_17 = "TAG";
              break;
            case THRESHOLD:
              _tmp_17 = "THRESHOLD";
              break;
            case CALIBRATION_BASELINE:
              _tmp_17 = "CALIBRATION_BASELINE";
              break;
            default:
              throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _tmp_16);
          }
          statement.bindString(19, _tmp_17);
    }
  }
}
