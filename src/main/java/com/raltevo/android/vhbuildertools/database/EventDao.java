/*
 * Serves the TripQueries calls on the lsdk_trips table of one LsdkRoomDatabase. Every read and
 * write passes its SQL, arguments or adapter to an LsdkRows helper together with the caller's
 * Continuation. Inserts and updates use two adapters that take their SQL and binding from LsdkRows
 * and differ only in the flag passed to bindTrip. getLatestTripFlow ties the newest trip to the
 * lsdk_trips table through LsdkRows.flow. Two SyncFirehoseStatement objects back markTripAsSynced
 * and deleteSyncedTrips, and all adapters and statements are built once in the constructor.
 */
package com.raltevo.android.vhbuildertools.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk;
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice;
import eu.obvavik.lsdk.api.models.LsdkTrip;
import eu.obvavik.lsdk.api.models.TripStatus;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The lsdk_trips DAO (LsdkRoomDatabase.tripDao()).
 */
public final class EventDao implements TripQueries {
  public final LsdkRoomDatabase __db;
  public final LsdkRoomDatabase db;
  public final LsdkRoomDatabase database;
  public final EntityInsertionAdapter<LsdkTrip> insertAdapter;
  public final EntityDeleteOrUpdateAdapter queryHelper;
  /**
   * saveTrip uses this adapter, through handle, to run LsdkRows.UPDATE_TRIP.
   */
  public final EntityDeletionOrUpdateAdapter<LsdkTrip> updateAdapter;
  /**
   * markTripAsSynced runs this statement with one uuid argument, whatever its name suggests.
   */
  public final SyncFirehoseStatement __deleteAdapterOfLsdkEvent_3;
  /**
   * deleteSyncedTrips runs this statement with no arguments.
   */
  public final SyncFirehoseStatement __updateAdapterOfLsdkEvent_4;

  public EventDao(final LsdkRoomDatabase database) {
    this.__db = database;
    this.db = database;
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<LsdkTrip>(database) {
      @Override
      protected String createQuery() {
        return LsdkRows.INSERT_TRIP;
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LsdkTrip trip) {
        LsdkRows.bindTrip(statement, trip, false);
      }
    };
    this.queryHelper = new EntityDeleteOrUpdateAdapter(database, 5);
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LsdkTrip>(database) {
      @Override
      protected String createQuery() {
        return LsdkRows.UPDATE_TRIP;
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LsdkTrip trip) {
        // Passing true instead of the insert adapter's false is the only difference between the
        // two bindings.
        LsdkRows.bindTrip(statement, trip, true);
      }
    };
    this.__deleteAdapterOfLsdkEvent_3 = new SyncFirehoseStatement(database, 8);
        this.__updateAdapterOfLsdkEvent_4 = new SyncFirehoseStatement(database, 10);
    }

  /** Inserts [trip], replacing a stored trip with the same uuid. */
  public Object insertTrip(LsdkTrip trip, Continuation<? super Unit> continuation) {
    return LsdkRows.write(__db, continuation, () -> insertAdapter.insert(trip));
  }

  @Override
  public Object getOngoingTrip(String status, Continuation<? super LsdkTrip> continuation) {
    // The status is the caller's value, not a fixed 'ONGOING'. Of the matching trips, only the one
    // with the latest start_time is mapped.
    return LsdkRows.read(__db, continuation, cursor -> LsdkRows.readFirst(cursor, LsdkRows::readTrip),
        "select * from lsdk_trips where status = ? order by start_time desc limit 1", status);
  }

  @Override
  public Object getTripByUuid(String uuid, Continuation<? super LsdkTrip> continuation) {
    return LsdkRows.read(__db, continuation, cursor -> LsdkRows.readFirst(cursor, LsdkRows::readTrip),
        "select * from lsdk_trips where uuid = ?", uuid);
  }

  @Override
  public Flow<LsdkTrip> getLatestTripFlow() {
    // lsdk_trips is the table set handed to LsdkRows.flow with the newest-by-start_time query, and
    // readFirst maps the single row.
    return LsdkRows.flow(__db, new String[]{"lsdk_trips"}, cursor -> LsdkRows.readFirst(cursor, LsdkRows::readTrip),
        "select * from lsdk_trips order by start_time desc limit 1");
  }

  @Override
  public Object countUnsyncedTrips(Continuation<? super Integer> continuation) {
    // readCount turns the single count(*) row into the Integer given to the continuation.
    return LsdkRows.read(__db, continuation, LsdkRows::readCount, "SELECT count(*) FROM lsdk_trips WHERE sync_firehose = 0");
  }

  @Override
  public Object getTripsByUuids(List<String> uuids, Continuation<? super List<LsdkTrip>> continuation) {
    return LsdkRows.read(__db, continuation, cursor -> LsdkRows.readAll(cursor, LsdkRows::readTrip),
        "select * from lsdk_trips where uuid in (?*)", uuids);
  }

  @Override
  public Object getUnsyncedTripsStartedBefore(long timestamp, Continuation<? super List<LsdkTrip>> continuation) {
    // Trips still marked 'ONGOING' are left out, and the bound is strict: with timestamp 1000, a
    // trip started at 999 is returned but one started at 1000 is not.
    return LsdkRows.read(__db, continuation, cursor -> LsdkRows.readAll(cursor, LsdkRows::readTrip),
        "select * from lsdk_trips where sync_firehose = 0 and status <> 'ONGOING' and start_time < ?", timestamp);
  }

  @Override
  public Object getUnsyncedTripsEndedBefore(long timestamp, Continuation<? super List<LsdkTrip>> continuation) {
    // There is no status filter here. A row whose end_time is NULL never matches, because a
    // comparison with NULL is not true in SQL.
    return LsdkRows.read(__db, continuation, cursor -> LsdkRows.readAll(cursor, LsdkRows::readTrip),
        "select * from lsdk_trips where sync_firehose = 0 and end_time < ?", timestamp);
  }

  @Override
  public Object saveTrip(LsdkTrip trip, Continuation<? super Unit> continuation) {
    // The trip is bound with the update flag true and written by LsdkRows.write.
    return LsdkRows.write(__db, continuation, () -> updateAdapter.handle(trip));
  }

  @Override
  public Object markTripAsSynced(String uuid, Continuation<? super Integer> continuation) {
    return LsdkRows.run(__db, __deleteAdapterOfLsdkEvent_3, continuation, uuid);
  }

  @Override
  public Object deleteSyncedTrips(Continuation<? super Integer> continuation) {
    return LsdkRows.run(__db, __updateAdapterOfLsdkEvent_4, continuation);
  }

  /** The stored mode_transport name back to its enum; an unknown or null name throws. */
  public static ModeOfTransportTypeLsdk parseModeOfTransport(String value) {
    return ModeOfTransportTypeLsdk.valueOf(value);
  }

  /** The stored status name back to its enum; an unknown or null name throws. */
  public static TripStatus parseTripStatus(String value) {
    return TripStatus.valueOf(value);
  }

  /**
   * This maps the names that CrashInsertAdapter writes for recording_device back to constants. The
   * match is exact and case-sensitive, a null recD throws NullPointerException at the String
   * switch, and any other name throws IllegalArgumentException.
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
