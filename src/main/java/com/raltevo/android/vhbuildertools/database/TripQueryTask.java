/*
 * Runs one prepared Room query against the database held by an EventDao and turns the result into
 * trip objects, with the mapping chosen by an integer query type fixed at construction. Each
 * branch of call() opens a cursor on the task's statement and looks up the eleven trip columns by
 * name. It then builds LsdkTrip values, using EventDao helpers to decode mode, status and
 * recording device. Types 0, 1, 2 and 7 return a list of every row, type 5 returns a single
 * Integer, and the other types return the first row as an LsdkTrip or null. Most types release the
 * statement in call(), while types 0 and 4 leave it to finalize(), so a task should not run call()
 * again once its statement has been released.
 */
package com.raltevo.android.vhbuildertools.database;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;

import eu.obvavik.deriskcommon.model.ModeOfTransportTypeLsdk;
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice;
import eu.obvavik.lsdk.api.models.LsdkTrip;
import eu.obvavik.lsdk.api.models.TripStatus;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * A raw Callable, so call() is declared to return Object. The caller has to cast the result
 * according to the query type it passed: an ArrayList of LsdkTrip, an LsdkTrip, or an Integer, any
 * of the last two possibly null.
 */
public final class TripQueryTask implements Callable {
    /**
     * Chooses the branch in call() and whether finalize() releases the statement. Values 0 to 8
     * have their own cases. Any other value, for example 9 or -1, falls to the default branch and
     * runs queryFirstTripAgain.
     */
    public final int queryType;
    /**
     * Supplies the database that every query runs on. The same instance is also passed to
     * EventDao.parseRecordingDevice when a recording device value is decoded.
     */
    public final EventDao tripDao;
    /**
     * The bound SQL that every branch runs. The task owns it from construction on: it is released
     * either in a finally block of call() or in finalize(), and it must not be run again after
     * release.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Only stores its arguments. No query runs until call() is invoked, so the statement must
     * already be bound when the task is built.
     */
    public TripQueryTask(EventDao tripDao, RoomSQLiteQuery statement, int queryType) {
        this.queryType = queryType;
        this.tripDao = tripDao;
        this.statement = statement;
    }

    /**
     * Serves query type 8. It reads at most one row and returns null when the query yields no
     * rows. The statement is released in every case, including when an exception is thrown.
     */
    private final LsdkTrip queryFirstTrip() {
        // The statement's SQL must select every column looked up below. Otherwise
        // getColumnIndexOrThrow throws before any row is read.
        Cursor cursor = DBUtil.query(this.tripDao.database, this.statement, false);
        try {
            // All eleven indexes are resolved once, before the cursor moves, and reused for the
            // row. If a column is missing, the exception still passes through the finally block,
            // so the cursor is closed and the statement released.
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
            int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode_transport");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
            int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
            int recordingDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recording_device");
            int tagInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_info");
            // Stays null when the cursor is empty, and that null is what the caller receives.
            LsdkTrip trip = null;
            // Declared outside the row block and left null unless the tag_info column holds a
            // value.
            String tagInfo = null;
            // moveToFirst returns false for an empty result. Any rows after the first are never
            // read.
            if (cursor.moveToFirst()) {
                // start_time is read as a primitive long with no null check. end_time is boxed so
                // that a NULL column can be carried into the trip as null.
                long startTime = cursor.getLong(startTimeIndex);
                Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                String modeValue = cursor.isNull(modeIndex) ? null : cursor.getString(modeIndex);
                EventDao eventDao = this.tripDao;
                // The mode text, which may be null when the column is NULL, is handed straight to
                // EventDao.parseModeOfTransport. Status is handled the same way two lines below.
                ModeOfTransportTypeLsdk mode = EventDao.parseModeOfTransport(modeValue);
                String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                TripStatus status = EventDao.parseTripStatus(statusValue);
                String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                // Both sync columns are read as plain ints, with no null check.
                int sync = cursor.getInt(syncIndex);
                int syncFirehose = cursor.getInt(syncFirehoseIndex);
                // Unlike mode and status, the recording device parser is only called when the
                // column is non-NULL. A NULL column gives a null device without calling it.
                LsdkRecordingDevice recordingDevice = cursor.isNull(recordingDeviceIndex) ? null : EventDao.parseRecordingDevice(eventDao, cursor.getString(recordingDeviceIndex));
                if (!cursor.isNull(tagInfoIndex)) {
                    tagInfo = cursor.getString(tagInfoIndex);
                }
                // The constructor arguments follow the same order in which the columns were
                // resolved above, so adding a column means changing this call and the index list
                // together.
                trip = new LsdkTrip(startTime, endTime, mode, status, lsdkVersion, appVersion, uuid, sync, syncFirehose, recordingDevice, tagInfo);
            }
            return trip;
        } finally {
            // The cursor is closed before the statement is released. Both steps run after the
            // return value has been computed, whether the method returns normally or throws.
            cursor.close();
            // After release, the statement belongs to Room's query pool again, so this task must
            // not query with it afterwards.
            this.statement.release();
        }
    }

    /**
     * Used for every query type outside 0 to 8. It takes the same steps as queryFirstTrip: first
     * row only, null on no rows, and the statement released in the finally block.
     */
    private final LsdkTrip queryFirstTripAgain() {
        Cursor cursor = DBUtil.query(this.tripDao.database, this.statement, false);
        try {
            int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
            int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode_transport");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
            int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
            int recordingDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recording_device");
            int tagInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_info");
            LsdkTrip trip = null;
            String tagInfo = null;
            // Only the first row is mapped. An empty cursor leaves trip null.
            if (cursor.moveToFirst()) {
                long startTime = cursor.getLong(startTimeIndex);
                Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                String modeValue = cursor.isNull(modeIndex) ? null : cursor.getString(modeIndex);
                EventDao eventDao = this.tripDao;
                ModeOfTransportTypeLsdk mode = EventDao.parseModeOfTransport(modeValue);
                String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                TripStatus status = EventDao.parseTripStatus(statusValue);
                String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                int sync = cursor.getInt(syncIndex);
                int syncFirehose = cursor.getInt(syncFirehoseIndex);
                // The recording device is decoded only when the column is non-NULL, as in
                // queryFirstTrip.
                LsdkRecordingDevice recordingDevice = cursor.isNull(recordingDeviceIndex) ? null : EventDao.parseRecordingDevice(eventDao, cursor.getString(recordingDeviceIndex));
                if (!cursor.isNull(tagInfoIndex)) {
                    tagInfo = cursor.getString(tagInfoIndex);
                }
                trip = new LsdkTrip(startTime, endTime, mode, status, lsdkVersion, appVersion, uuid, sync, syncFirehose, recordingDevice, tagInfo);
            }
            return trip;
        } finally {
            cursor.close();
            // Releases the statement even when a column lookup throws, so a failed call still
            // gives the statement back.
            this.statement.release();
        }
    }

    /**
     * Dispatches on queryType. The branches differ in three ways: whether they collect every row
     * or just the first, whether they release the statement afterwards, and, for type 5, whether
     * they read a scalar instead of trip columns.
     */
    @Override
    public final Object call() {
        // Both locals start as null, and the first-row branches (3, 4 and 6) return them unchanged
        // when the cursor has no rows.
        LsdkTrip trip = null;
        LsdkTrip firstTrip = null;
        switch (this.queryType) {
            case 0: {
                // Type 0 collects every row into a list. Its finally block only closes the cursor.
                Cursor cursor = DBUtil.query(this.tripDao.database, this.statement, false);
                try {
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode_transport");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int recordingDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recording_device");
                    int tagInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_info");
                    // The list is presized from the row count. For example, three rows give
                    // capacity 3, and an empty result gives an empty list rather than null.
                    ArrayList trips = new ArrayList(cursor.getCount());
                    // A new cursor sits before the first row, so the first moveToNext lands on row
                    // 0 and the loop visits each row exactly once. It stops when moveToNext
                    // returns false.
                    while (cursor.moveToNext()) {
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        String modeValue = cursor.isNull(modeIndex) ? null : cursor.getString(modeIndex);
                        EventDao eventDao = this.tripDao;
                        ModeOfTransportTypeLsdk mode = EventDao.parseModeOfTransport(modeValue);
                        String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        TripStatus status = EventDao.parseTripStatus(statusValue);
                        String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                        String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        LsdkRecordingDevice recordingDevice = cursor.isNull(recordingDeviceIndex) ? null : EventDao.parseRecordingDevice(eventDao, cursor.getString(recordingDeviceIndex));
                        // tag_info is read per row here, so a NULL in one row cannot carry over a
                        // value from an earlier row.
                        String tagInfo = cursor.isNull(tagInfoIndex) ? null : cursor.getString(tagInfoIndex);
                        trips.add(new LsdkTrip(startTime, endTime, mode, status, lsdkVersion, appVersion, uuid, sync, syncFirehose, recordingDevice, tagInfo));
                    }
                    // The list is returned after the finally block has closed the cursor. The
                    // LsdkTrip objects hold copies of the values read, not references into the
                    // cursor.
                    return trips;
                } finally {
                    // The statement stays alive after this branch, so the same task object keeps
                    // it until finalize() runs.
                    cursor.close();
                }
            }
            // Type 1 maps rows exactly as type 0 does, but it also releases the statement once the
            // cursor is closed.
            case 1: {
                Cursor cursor = DBUtil.query(this.tripDao.database, this.statement, false);
                try {
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode_transport");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int recordingDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recording_device");
                    int tagInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_info");
                    // An empty result gives an empty list, never null.
                    ArrayList trips = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        String modeValue = cursor.isNull(modeIndex) ? null : cursor.getString(modeIndex);
                        EventDao eventDao = this.tripDao;
                        ModeOfTransportTypeLsdk mode = EventDao.parseModeOfTransport(modeValue);
                        String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        TripStatus status = EventDao.parseTripStatus(statusValue);
                        String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                        String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        LsdkRecordingDevice recordingDevice = cursor.isNull(recordingDeviceIndex) ? null : EventDao.parseRecordingDevice(eventDao, cursor.getString(recordingDeviceIndex));
                        String tagInfo = cursor.isNull(tagInfoIndex) ? null : cursor.getString(tagInfoIndex);
                        trips.add(new LsdkTrip(startTime, endTime, mode, status, lsdkVersion, appVersion, uuid, sync, syncFirehose, recordingDevice, tagInfo));
                    }
                    return trips;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Type 2 follows the same path as type 1: every row is collected into a list, and the
            // statement is released in the finally block.
            case 2: {
                Cursor cursor = DBUtil.query(this.tripDao.database, this.statement, false);
                try {
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode_transport");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int recordingDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recording_device");
                    int tagInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_info");
                    ArrayList trips = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        String modeValue = cursor.isNull(modeIndex) ? null : cursor.getString(modeIndex);
                        EventDao eventDao = this.tripDao;
                        ModeOfTransportTypeLsdk mode = EventDao.parseModeOfTransport(modeValue);
                        String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        TripStatus status = EventDao.parseTripStatus(statusValue);
                        String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                        String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        LsdkRecordingDevice recordingDevice = cursor.isNull(recordingDeviceIndex) ? null : EventDao.parseRecordingDevice(eventDao, cursor.getString(recordingDeviceIndex));
                        // A NULL tag_info gives a null tag for that row only.
                        String tagInfo = cursor.isNull(tagInfoIndex) ? null : cursor.getString(tagInfoIndex);
                        trips.add(new LsdkTrip(startTime, endTime, mode, status, lsdkVersion, appVersion, uuid, sync, syncFirehose, recordingDevice, tagInfo));
                    }
                    return trips;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Type 3 maps only the first row into firstTrip and releases the statement afterwards.
            case 3: {
                Cursor cursor = DBUtil.query(this.tripDao.database, this.statement, false);
                try {
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode_transport");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int recordingDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recording_device");
                    int tagInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_info");
                    // With no rows, firstTrip keeps its initial null and that null is returned.
                    if (cursor.moveToFirst()) {
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        String modeValue = cursor.isNull(modeIndex) ? null : cursor.getString(modeIndex);
                        EventDao eventDao = this.tripDao;
                        ModeOfTransportTypeLsdk mode = EventDao.parseModeOfTransport(modeValue);
                        String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        TripStatus status = EventDao.parseTripStatus(statusValue);
                        String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                        String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        LsdkRecordingDevice recordingDevice = cursor.isNull(recordingDeviceIndex) ? null : EventDao.parseRecordingDevice(eventDao, cursor.getString(recordingDeviceIndex));
                        String tagInfo = cursor.isNull(tagInfoIndex) ? null : cursor.getString(tagInfoIndex);
                        firstTrip = new LsdkTrip(startTime, endTime, mode, status, lsdkVersion, appVersion, uuid, sync, syncFirehose, recordingDevice, tagInfo);
                    }
                    // Returned before the finally block runs, so the value is fixed before the
                    // cursor is closed.
                    return firstTrip;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Type 4 maps the first row like type 3, but its finally block closes only the cursor
            // and keeps the statement.
            case 4: {
                Cursor cursor = DBUtil.query(this.tripDao.database, this.statement, false);
                try {
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode_transport");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int recordingDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recording_device");
                    int tagInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_info");
                    // An empty cursor leaves trip null, which is the value returned.
                    if (cursor.moveToFirst()) {
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        String modeValue = cursor.isNull(modeIndex) ? null : cursor.getString(modeIndex);
                        EventDao eventDao = this.tripDao;
                        ModeOfTransportTypeLsdk mode = EventDao.parseModeOfTransport(modeValue);
                        String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        TripStatus status = EventDao.parseTripStatus(statusValue);
                        String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                        String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        LsdkRecordingDevice recordingDevice = cursor.isNull(recordingDeviceIndex) ? null : EventDao.parseRecordingDevice(eventDao, cursor.getString(recordingDeviceIndex));
                        String tagInfo = cursor.isNull(tagInfoIndex) ? null : cursor.getString(tagInfoIndex);
                        trip = new LsdkTrip(startTime, endTime, mode, status, lsdkVersion, appVersion, uuid, sync, syncFirehose, recordingDevice, tagInfo);
                    }
                    // The statement is not released in this branch. Its release is tied to this
                    // task's finalize().
                    return trip;
                } finally {
                    cursor.close();
                }
            }
            // Type 5 reads one value from column 0 by position rather than by name, so the query
            // only needs to select a single leading column.
            case 5: {
                Cursor cursor = DBUtil.query(this.tripDao.database, this.statement, false);
                try {
                    // Worked cases: no rows gives null, a first row whose column 0 is NULL gives
                    // null, and a first row holding 7 gives Integer 7. Later rows are ignored.
                    return (!cursor.moveToFirst() || cursor.isNull(0)) ? null : Integer.valueOf(cursor.getInt(0));
                } finally {
                    cursor.close();
                    // The statement is released here as in every other branch except 0 and 4.
                    this.statement.release();
                }
            }
            // Type 6 maps only the first row, like type 3, and releases the statement afterwards.
            case 6: {
                Cursor cursor = DBUtil.query(this.tripDao.database, this.statement, false);
                try {
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode_transport");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int recordingDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recording_device");
                    int tagInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_info");
                    // If there is no row, firstTrip stays null and is returned as the result.
                    if (cursor.moveToFirst()) {
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        String modeValue = cursor.isNull(modeIndex) ? null : cursor.getString(modeIndex);
                        EventDao eventDao = this.tripDao;
                        ModeOfTransportTypeLsdk mode = EventDao.parseModeOfTransport(modeValue);
                        String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        TripStatus status = EventDao.parseTripStatus(statusValue);
                        String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                        String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        LsdkRecordingDevice recordingDevice = cursor.isNull(recordingDeviceIndex) ? null : EventDao.parseRecordingDevice(eventDao, cursor.getString(recordingDeviceIndex));
                        String tagInfo = cursor.isNull(tagInfoIndex) ? null : cursor.getString(tagInfoIndex);
                        firstTrip = new LsdkTrip(startTime, endTime, mode, status, lsdkVersion, appVersion, uuid, sync, syncFirehose, recordingDevice, tagInfo);
                    }
                    return firstTrip;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Type 7 collects every row into a presized list and releases the statement after the
            // cursor is closed.
            case 7: {
                Cursor cursor = DBUtil.query(this.tripDao.database, this.statement, false);
                try {
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int modeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mode_transport");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
                    int recordingDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recording_device");
                    int tagInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_info");
                    ArrayList trips = new ArrayList(cursor.getCount());
                    // The loop visits each row once, starting from the cursor's before-first
                    // position.
                    while (cursor.moveToNext()) {
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        String modeValue = cursor.isNull(modeIndex) ? null : cursor.getString(modeIndex);
                        EventDao eventDao = this.tripDao;
                        ModeOfTransportTypeLsdk mode = EventDao.parseModeOfTransport(modeValue);
                        String statusValue = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        TripStatus status = EventDao.parseTripStatus(statusValue);
                        String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                        String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                        String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                        int sync = cursor.getInt(syncIndex);
                        int syncFirehose = cursor.getInt(syncFirehoseIndex);
                        LsdkRecordingDevice recordingDevice = cursor.isNull(recordingDeviceIndex) ? null : EventDao.parseRecordingDevice(eventDao, cursor.getString(recordingDeviceIndex));
                        String tagInfo = cursor.isNull(tagInfoIndex) ? null : cursor.getString(tagInfoIndex);
                        trips.add(new LsdkTrip(startTime, endTime, mode, status, lsdkVersion, appVersion, uuid, sync, syncFirehose, recordingDevice, tagInfo));
                    }
                    // The list can be empty but is never null.
                    return trips;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Type 8 uses the helper, which returns the first row or null and releases the
            // statement.
            case 8:
                return queryFirstTrip();
            // Any queryType not matched above, negative ones included, ends up here.
            default:
                return queryFirstTripAgain();
        }
    }

    // Query types 0 and 4 keep the statement after the query and release it here.
    @Override
    public final void finalize() throws Throwable {
        // finalize runs only when the garbage collector reclaims this task, and at no fixed
        // moment, so for types 0 and 4 the statement stays out of the pool until then. For every
        // other type, call() has already released the statement itself, so nothing is released
        // again here.
        switch (this.queryType) {
            case 0:
                this.statement.release();
                return;
            case 4:
                this.statement.release();
                return;
            default:
                // For the other types this falls through to Object's finalize.
                super.finalize();
                return;
        }
    }
}
