package com.raltevo.android.vhbuildertools.database;

import com.raltevo.android.vhbuildertools.coroutines.ColumnRenameSpec;
import com.raltevo.android.vhbuildertools.coroutines.MixedHelpers;
import com.raltevo.android.vhbuildertools.workstore.EntityAdapter;
import com.raltevo.android.vhbuildertools.workstore.EntityUpdateAdapter;

import eu.obvavik.lsdk.api.models.LsdkRecordingDevice;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

public final class EventDao {
  public final LsdkRoomDatabase __db;
  public final EntityAdapter __insertAdapterOfLsdkEvent;
  public final EntityDeleteOrUpdateAdapter queryHelper;
  public final EntityUpdateAdapter __updateAdapterOfLsdkEvent_1;
  public final SyncFirehoseStatement __deleteAdapterOfLsdkEvent_3;
  public final SyncFirehoseStatement __updateAdapterOfLsdkEvent_4;
  public final ColumnRenameSpec lock = new ColumnRenameSpec(6);
    public final MixedHelpers converters$0 = new MixedHelpers(9);

  /**
   * Every adapter is built once per instance against the same database; two of them also receive
   * this instance.
   */
  public EventDao(final LsdkRoomDatabase database) {
    this.__db = database;
    this.__insertAdapterOfLsdkEvent = new EntityAdapter(this, database, 9);
    this.queryHelper = new EntityDeleteOrUpdateAdapter(database, 5);
    this.__updateAdapterOfLsdkEvent_1 = new EntityUpdateAdapter(this, database, 2);
    this.__deleteAdapterOfLsdkEvent_3 = new SyncFirehoseStatement(database, 8);
        this.__updateAdapterOfLsdkEvent_4 = new SyncFirehoseStatement(database, 10);
    }

  /**
   * Maps a stored recording-device string back to its enum, using the same names
   * CrashInsertAdapter writes. A null string throws NullPointerException at the switch, and an
   * unknown one throws IllegalArgumentException.
   */
  public static LsdkRecordingDevice parseRecordingDevice(EventDao arg, String recD){
      LsdkRecordingDevice rc;
      switch (recD) {
          case "TAG":
              rc = LsdkRecordingDevice.TAG;
              break;
          case "SMARTPHONE":
              rc = LsdkRecordingDevice.SMARTPHONE;
              break;
          case "SMARTPHONE_TAG":
              rc = LsdkRecordingDevice.SMARTPHONE_TAG;
              break;
          default:
              throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + recD);
      }
      return rc;
    }
}
