/*
 * Runs one prepared Room query and rebuilds each row it returns as an LsdkCrash. call() opens a
 * cursor on the database held by the CrashConverters instance and resolves nineteen column indexes
 * by name once. It then walks the rows, guarding nullable columns with isNull and mapping enum
 * text through the CrashConverters static methods. A finally block closes the cursor and releases
 * the query whether the loop finishes or a converter throws. After release the RoomSQLiteQuery
 * goes back to Room's pool, so call() should run once per instance.
 */
package com.raltevo.android.vhbuildertools.database;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import eu.obvavik.lsdk.api.models.LsdkCrash;
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice;
import eu.obvavik.lsdk.api.models.dto.sync.data.crash.CrashDto;
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CrashListQuery implements Callable<List<? extends LsdkCrash>> {
    public final CrashConverters converters;
    public final RoomSQLiteQuery query;

    public CrashListQuery(CrashConverters crashConverters, RoomSQLiteQuery sqlStatement) {
        this.converters = crashConverters;
        this.query = sqlStatement;
    }

    @Override // java.util.concurrent.Callable
    public List<? extends LsdkCrash> call() {
        LsdkSensorEvent.LsdkSensorEventTriggerType triggerType;
        // false asks Room not to copy the result into an in-memory cursor, and null passes no
        // cancellation signal; the cursor stays open until the finally block.
        Cursor cursor = DBUtil.query(this.converters.database, this.query, false, null);
        try {
            // Each lookup throws IllegalArgumentException when the column is absent, so a query
            // missing any of these nineteen columns fails before the first row is read.
            int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int tsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
            int tagTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagTsNullable");
            int crashPhaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashPhase");
            int crashValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashValue");
            int tripStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tripState");
            int locationStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationState");
            int locationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locations");
            int lsdkExtraIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdkExtra");
            int tagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagIdNullable");
            int sensorEventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sensorEventId");
            int tagSerialNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tagSerialNumberNullable");
            int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
            int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
            int syncFirehoseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_firehose");
            int recordingDeviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "recording_device");
            int tagInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_info");
            int crashTriggerTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crashTriggerType");
            // Sized to the row count so the list does not regrow; a query with no rows yields an
            // empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                // ts has no isNull guard, unlike tagTs below, so the column is treated as always
                // filled.
                long ts = cursor.getLong(tsIndex);
                String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                // Boxed Long so a NULL column stays null instead of becoming a number.
                Long tagTs = cursor.isNull(tagTsIndex) ? null : Long.valueOf(cursor.getLong(tagTsIndex));
                // The four state columns go straight to the converters with no isNull guard; a
                // value outside a converter's names throws and aborts the whole list, not just
                // this row.
                CrashDto.CrashPhase crashPhase = CrashConverters.toCrashPhase(this.converters, cursor.getString(crashPhaseIndex));
                CrashDto.CrashValue crashValue = CrashConverters.toCrashValue(this.converters, cursor.getString(crashValueIndex));
                CrashDto.CrashTripState crashTripState = CrashConverters.toCrashTripState(this.converters, cursor.getString(tripStateIndex));
                CrashDto.CrashLocationState crashLocationState = CrashConverters.toCrashLocationState(this.converters, cursor.getString(locationStateIndex));
                String locations = cursor.isNull(locationsIndex) ? null : cursor.getString(locationsIndex);
                String lsdkExtra = cursor.isNull(lsdkExtraIndex) ? null : cursor.getString(lsdkExtraIndex);
                String tagId = cursor.isNull(tagIdIndex) ? null : cursor.getString(tagIdIndex);
                String sensorEventId = cursor.isNull(sensorEventIdIndex) ? null : cursor.getString(sensorEventIdIndex);
                String tagSerialNumber = cursor.isNull(tagSerialNumberIndex) ? null : cursor.getString(tagSerialNumberIndex);
                String appVersion = cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex);
                String lsdkVersion = cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex);
                // sync_firehose is read as a plain int with no null guard.
                int syncFirehose = cursor.getInt(syncFirehoseIndex);
                // Here and for crashTriggerType a NULL is kept as null before converting; a
                // non-null unknown name still throws.
                LsdkRecordingDevice recordingDevice = cursor.isNull(recordingDeviceIndex) ? null : CrashConverters.toRecordingDevice(this.converters, cursor.getString(recordingDeviceIndex));
                String tagInfo = cursor.isNull(tagInfoIndex) ? null : cursor.getString(tagInfoIndex);
                if (cursor.isNull(crashTriggerTypeIndex)) {
                    triggerType = null;
                } else {
                    triggerType = CrashConverters.toTriggerType(this.converters, cursor.getString(crashTriggerTypeIndex));
                }
                // Most arguments are Strings, so swapping two in this call would still compile but
                // put values in the wrong fields.
                arrayList.add(new LsdkCrash(uuid, ts, tripUuid, tagTs, crashPhase, crashValue, crashTripState, crashLocationState, locations, lsdkExtra, tagId, sensorEventId, tagSerialNumber, appVersion, lsdkVersion, syncFirehose, recordingDevice, tagInfo, triggerType));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Runs after the cursor is closed; release returns the query object to Room's pool for
            // reuse.
            this.query.release();
        }
    }
}
