/*
 * Turns the rows of a single prepared RoomSQLiteQuery into a list of LsdkCrash objects. call()
 * queries the database reached through the CrashConverters field and finds the nineteen columns by
 * name before the loop. For each row it reads plain values, keeps NULLs as null where an isNull
 * guard exists, and passes enum names to the CrashConverters statics. Closing the cursor and
 * releasing the query sit in finally, so both happen on return and on exception. Release hands the
 * query back to Room's pool, so one instance serves one call.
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

public final class CrashListQueryCopy implements Callable<List<? extends LsdkCrash>> {
    public final CrashConverters converters;
    public final RoomSQLiteQuery query;

    public CrashListQueryCopy(CrashConverters crashConverters, RoomSQLiteQuery sqlStatement) {
        this.converters = crashConverters;
        this.query = sqlStatement;
    }

    @Override // java.util.concurrent.Callable
    public List<? extends LsdkCrash> call() {
        LsdkSensorEvent.LsdkSensorEventTriggerType triggerType;
        // The false flag keeps Room from copying rows into a separate cursor and null means no
        // cancellation; the cursor is closed only in finally.
        Cursor cursor = DBUtil.query(this.converters.database, this.query, false, null);
        try {
            // getColumnIndexOrThrow raises IllegalArgumentException for a missing column, so the
            // SELECT must produce every name looked up here or call() fails before reading any
            // row.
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
            // Initial capacity equals the row count; zero rows give an empty list rather than
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                // Read with getLong and no isNull guard, unlike the nullable tagTs that follows.
                long ts = cursor.getLong(tsIndex);
                String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                // Kept as a boxed Long so NULL survives as null.
                Long tagTs = cursor.isNull(tagTsIndex) ? null : Long.valueOf(cursor.getLong(tagTsIndex));
                // These four enum columns have no isNull guard and go directly to the converters;
                // an unlisted value throws and the list built so far is discarded.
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
                // Plain int read without a null guard.
                int syncFirehose = cursor.getInt(syncFirehoseIndex);
                // A NULL recording_device stays null; only non-null text goes through
                // toRecordingDevice, which still throws on an unknown name.
                LsdkRecordingDevice recordingDevice = cursor.isNull(recordingDeviceIndex) ? null : CrashConverters.toRecordingDevice(this.converters, cursor.getString(recordingDeviceIndex));
                String tagInfo = cursor.isNull(tagInfoIndex) ? null : cursor.getString(tagInfoIndex);
                if (cursor.isNull(crashTriggerTypeIndex)) {
                    triggerType = null;
                } else {
                    triggerType = CrashConverters.toTriggerType(this.converters, cursor.getString(crashTriggerTypeIndex));
                }
                // Many parameters share the String type, so an out-of-order argument here compiles
                // and silently stores values under the wrong fields.
                arrayList.add(new LsdkCrash(uuid, ts, tripUuid, tagTs, crashPhase, crashValue, crashTripState, crashLocationState, locations, lsdkExtra, tagId, sensorEventId, tagSerialNumber, appVersion, lsdkVersion, syncFirehose, recordingDevice, tagInfo, triggerType));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Follows the cursor close; the query goes back to Room's pool and must not be reused
            // by this instance.
            this.query.release();
        }
    }
}
