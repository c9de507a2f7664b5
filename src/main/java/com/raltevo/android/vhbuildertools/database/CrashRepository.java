/*
 * Reads, writes and deletes rows of lsdk_events through the LsdkRows helpers, most calls taking a
 * coroutine continuation. Queries pick unsynced events by trip, type or uuid and order them by
 * event_datetime. Two methods return Flows whose queries filter trips through a status subquery on
 * lsdk_trips. Inserts go through an EntityInsertionAdapter built from LsdkRows' insert SQL and
 * binder, and two bulk operations run statements prepared in the constructor.
 */
package com.raltevo.android.vhbuildertools.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.obvavik.lsdk.api.models.LsdkEvent;
import eu.obvavik.lsdk.api.models.LsdkFeature;
import eu.obvavik.lsdk.api.models.TripStatus;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The lsdk_events DAO (LsdkRoomDatabase.eventDao()). Creates the insert adapter and three
 * statements eagerly in the constructor, all bound to the one database passed in. Every field is
 * final.
 */
public final class CrashRepository implements EventQueries {
    public final LsdkRoomDatabase database;
    public final LsdkRoomDatabase db;
    public final EntityInsertionAdapter<LsdkEvent> updateAdapter;
    public final EntityDeleteOrUpdateAdapter deleteAdapter;
    public final SyncFirehoseStatement firstAdapter;
    public final SyncFirehoseStatement secondAdapter;
    public final SyncFirehoseStatement thirdAdapter;

    public CrashRepository(LsdkRoomDatabase lsdkRoomDatabase) {
        this.database = lsdkRoomDatabase;
        this.db = lsdkRoomDatabase;
        // The insert SQL and the binder both come from LsdkRows, so the column order in
        // INSERT_EVENT and the indexes bindEvent fills must agree.
        this.updateAdapter = new EntityInsertionAdapter<LsdkEvent>(lsdkRoomDatabase) {
            @Override
            protected String createQuery() {
                return LsdkRows.INSERT_EVENT;
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LsdkEvent event) {
                LsdkRows.bindEvent(statement, event);
            }
        };
        this.deleteAdapter = new EntityDeleteOrUpdateAdapter(lsdkRoomDatabase, 2);
        // Each statement is built once here with its own int; kinds 0 and 2 are run by
        // deleteSyncedEvents and deleteLogsBefore below.
        this.firstAdapter = new SyncFirehoseStatement(lsdkRoomDatabase, 0);
        this.secondAdapter = new SyncFirehoseStatement(lsdkRoomDatabase, 1);
        this.thirdAdapter = new SyncFirehoseStatement(lsdkRoomDatabase, 2);
    }

    /** The stored event_type name back to its feature; an unknown or null name gives null. */
    public static LsdkFeature parseLsdkFeature(String value) {
        try {
            // valueOf needs the exact constant name: "LOCATION" gives LsdkFeature.LOCATION, while
            // "location" ends in the catch.
            return LsdkFeature.valueOf(value);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    @Override
    public Object insertLsdkEvent(LsdkEvent event, Continuation<? super Unit> continuation) {
        // The lambda defers the insert until LsdkRows.write invokes it.
        return LsdkRows.write(database, continuation, () -> updateAdapter.insert(event));
    }

    @Override
    public Object getUnassignedEventsByType(List<String> eventTypes, Continuation<? super List<LsdkEvent>> continuation) {
        // Only rows with no trip whose type is in the list, oldest first; each row is mapped
        // through readEvent.
        return LsdkRows.read(database, continuation, cursor -> LsdkRows.readAll(cursor, LsdkRows::readEvent),
                "SELECT * FROM lsdk_events WHERE trip_uuid IS NULL AND event_type IN (?*) ORDER BY event_datetime", eventTypes);
    }

    /**
     * ASC with LIMIT keeps the oldest unsynced rows of the trip, so a limit of 100 returns the
     * first 100 by event_datetime.
     */
    @Override
    public Object getUnsyncedEventsForTrip(String tripUuid, List<String> eventTypes, int limit, Continuation<? super List<LsdkEvent>> continuation) {
        // A limit of -1 is no limit in SQLite.
        return LsdkRows.read(database, continuation, cursor -> LsdkRows.readAll(cursor, LsdkRows::readEvent),
                "SELECT * FROM lsdk_events WHERE trip_uuid = ? AND sync_firehose = 0 AND event_type IN (?*) ORDER BY event_datetime ASC LIMIT ?",
                tripUuid, eventTypes, limit);
    }

    @Override
    public Object getUnsyncedPingEvents(String eventType, int limit, Continuation<? super List<LsdkEvent>> continuation) {
        // DESC then LIMIT keeps the newest rows, so a limit of 10 gives the 10 latest unsynced
        // events of that type; there is no trip filter.
        return LsdkRows.read(database, continuation, cursor -> LsdkRows.readAll(cursor, LsdkRows::readEvent),
                "SELECT * FROM lsdk_events WHERE event_type = ? AND sync_firehose = 0 ORDER BY event_datetime DESC LIMIT ?", eventType, limit);
    }

    @Override
    public Object countUnsyncedEventsForTrip(String tripUuid, List<String> eventTypes, Continuation<? super Integer> continuation) {
        // Same WHERE clause as getUnsyncedEventsForTrip without the limit, so it counts what that
        // method returns with limit -1.
        return LsdkRows.read(database, continuation, LsdkRows::readCount,
                "SELECT count(*) FROM lsdk_events WHERE trip_uuid = ? AND sync_firehose = 0 AND event_type IN (?*)", tripUuid, eventTypes);
    }

    @Override
    public Object getEventsByUuids(List<String> uuids, Continuation<? super List<LsdkEvent>> continuation) {
        // No sync or trip filter; uuids with no row are simply absent from the result.
        return LsdkRows.read(database, continuation, cursor -> LsdkRows.readAll(cursor, LsdkRows::readEvent),
                "SELECT * FROM lsdk_events WHERE uuid IN (?*)", uuids);
    }

    @Override
    public Flow<Integer> observeOngoingEventCount(TripStatus status) {
        // Both tables are listed because the subquery reads lsdk_trips as well as lsdk_events. The
        // status is bound by its constant name, and a null status throws NullPointerException at
        // name() before any query.
        return LsdkRows.flow(database, new String[]{"lsdk_events", "lsdk_trips"}, LsdkRows::readCount,
                "SELECT count(*) FROM lsdk_events WHERE trip_uuid IN (SELECT uuid FROM lsdk_trips WHERE status = ?)", status.name());
    }

    @Override
    public Flow<LsdkEvent> getLatestLocationFlow(TripStatus status) {
        // Only LOCATION events, newest first with LIMIT 1, so at most one row reaches readFirst;
        // the first bound value is the feature name, the second the trip status.
        return LsdkRows.flow(database, new String[]{"lsdk_events", "lsdk_trips"}, cursor -> LsdkRows.readFirst(cursor, LsdkRows::readEvent),
                "SELECT * FROM lsdk_events WHERE event_type = ? AND trip_uuid IN (SELECT uuid FROM lsdk_trips WHERE status = ?) ORDER BY event_datetime DESC LIMIT 1",
                LsdkFeature.LOCATION.name(), status.name());
    }

    @Override
    public Object deleteEventsByUuid(List<String> uuids, Continuation<? super Integer> continuation) {
        return LsdkRows.update(database, continuation, "DELETE FROM lsdk_events WHERE uuid IN (?*)", uuids);
    }

    @Override
    public Object markEventsSynced(String tripUuid, Continuation<? super Integer> continuation) {
        // Sets sync_firehose to 1 on every event of the trip, whatever its type or current value.
        return LsdkRows.update(database, continuation, "UPDATE lsdk_events SET sync_firehose = 1 WHERE trip_uuid = ?", tripUuid);
    }

    /**
     * The eventType argument is matched against event_value, while event_type is fixed to
     * TRIP_NOTIFICATION's name.
     */
    @Override
    public Object getUnsyncedTripNotifications(String tripUuid, String eventType, Continuation<? super List<LsdkEvent>> continuation) {
        // A trip notification is stored as a TRIP_NOTIFICATION event whose value is the payload
        // type (START_TRIP, END_TRIP).
        return LsdkRows.read(database, continuation, cursor -> LsdkRows.readAll(cursor, LsdkRows::readEvent),
                "SELECT * FROM lsdk_events WHERE trip_uuid = ? AND event_type = ? AND event_value = ? AND sync_firehose = 0 ORDER BY event_datetime",
                tripUuid, LsdkFeature.TRIP_NOTIFICATION.name(), eventType);
    }

    @Override
    public Object getUnsyncedEventsByType(String tripUuid, String eventType, Continuation<? super List<LsdkEvent>> continuation) {
        // Here eventType filters event_type directly, unlike getUnsyncedTripNotifications.
        return LsdkRows.read(database, continuation, cursor -> LsdkRows.readAll(cursor, LsdkRows::readEvent),
                "SELECT * FROM lsdk_events WHERE trip_uuid = ? AND event_type = ? AND sync_firehose = 0 ORDER BY event_datetime", tripUuid, eventType);
    }

    @Override
    public Object deleteSyncedEvents(Continuation<? super Integer> continuation) {
        // No SQL text here; runs the statement prepared with 0 in the constructor, with no
        // arguments.
        return LsdkRows.run(database, firstAdapter, continuation);
    }

    @Override
    public Object deleteLogsBefore(long timestamp, Continuation<? super Integer> continuation) {
        // Runs the statement prepared with 2, passing timestamp as its only argument.
        return LsdkRows.run(database, thirdAdapter, continuation, timestamp);
    }
}
