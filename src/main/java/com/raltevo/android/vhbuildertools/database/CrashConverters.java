/*
 * Stores and removes crash rows and turns their stored text columns back into enum values.
 * insertCrash hands the crash to the insert adapter through LsdkRows.write, and
 * deleteCrashesByUuid issues a DELETE over the given uuids. The static to* methods are what
 * CrashListQuery calls to rebuild each LsdkCrash from a cursor row. Any stored name they do not
 * list makes that whole read fail.
 */
package com.raltevo.android.vhbuildertools.database;

import eu.obvavik.lsdk.api.models.LsdkCrash;
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice;
import eu.obvavik.lsdk.api.models.dto.sync.data.crash.CrashDto;
import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The lsdk_crashes DAO (LsdkRoomDatabase.crashDao()). Its static converters map stored text back
 * to enum constants. Matching is exact and case-sensitive. A null input
 * throws NullPointerException, and any unlisted text throws IllegalArgumentException naming that
 * value.
 */
public final class CrashConverters implements LsdkDao, CrashQueries {
    /**
     * Read by CrashListQuery to open its cursor, so list reads go to the same database as the
     * writes here.
     */
    public final LsdkRoomDatabase database;
    public final LsdkRoomDatabase db;
    public final CrashInsertAdapter insertAdapter;
    public final SyncFirehoseStatement enrichmentAdapter;

    public CrashConverters(LsdkRoomDatabase lsdkRoomDatabase) {
        this.database = lsdkRoomDatabase;
        this.db = lsdkRoomDatabase;
        this.insertAdapter = new CrashInsertAdapter(this, lsdkRoomDatabase);
        new SyncFirehoseStatement(lsdkRoomDatabase, 4);
        this.enrichmentAdapter = new SyncFirehoseStatement(lsdkRoomDatabase, 5);
    }

    @Override
    public Object insertCrash(LsdkCrash crash, Continuation<? super Unit> continuation) {
        // The insert sits in a lambda, so it runs when LsdkRows.write invokes it rather than at
        // this call.
        return LsdkRows.write(database, continuation, () -> insertAdapter.insert(crash));
    }

    @Override
    public Object deleteCrashesByUuid(List<String> uuids, Continuation<? super Integer> continuation) {
        // Deletes by uuid alone, with no check on sync_firehose; a uuid that matches no row
        // deletes nothing.
        return LsdkRows.update(database, continuation, "DELETE FROM lsdk_crashes WHERE uuid IN (?*)", uuids);
    }

    /**
     * Example: "CRASH_NOTIFICATION" returns CRASH_NOTIFICATION, while "crash_notification" fails
     * both equals tests and reaches the throw.
     */
    public static final CrashDto.CrashPhase toCrashPhase(CrashConverters crashConverters, String str) {
        if (str.equals("CRASH_VALIDATION")) {
            return CrashDto.CrashPhase.CRASH_VALIDATION;
        }
        if (str.equals("CRASH_NOTIFICATION")) {
            return CrashDto.CrashPhase.CRASH_NOTIFICATION;
        }
        // An input of "X" gives the message "Can't convert value to enum, unknown value: X".
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
    }

    /**
     * "OK" is also accepted by toCrashTripState; which enum comes back depends only on which
     * converter the column is passed to.
     */
    public static final CrashDto.CrashLocationState toCrashLocationState(CrashConverters crashConverters, String str) {
        if (str.equals("OK")) {
            return CrashDto.CrashLocationState.OK;
        }
        if (str.equals("INCOMPLETE_ENRICHMENT")) {
            return CrashDto.CrashLocationState.INCOMPLETE_ENRICHMENT;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
    }

    public static final CrashDto.CrashTripState toCrashTripState(CrashConverters crashConverters, String str) {
        if (str.equals("OK")) {
            return CrashDto.CrashTripState.OK;
        }
        if (str.equals("OUTSIDE_TRIP")) {
            return CrashDto.CrashTripState.OUTSIDE_TRIP;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
    }

    /**
     * Three names map to the three listed constants; anything else falls to default.
     */
    public static final CrashDto.CrashValue toCrashValue(CrashConverters crashConverters, String str) {
        switch (str) {
            case "MINI_CRASH":
                return CrashDto.CrashValue.MINI_CRASH;
            case "CRASH":
                return CrashDto.CrashValue.CRASH;
            case "NO_CRASH":
                return CrashDto.CrashValue.NO_CRASH;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
        }
    }

    /**
     * TAG is accepted here and by toTriggerType but yields a different enum type in each.
     * CrashListQuery calls both only after an isNull check, so a NULL column becomes null instead
     * of reaching this switch.
     */
    public static final LsdkRecordingDevice toRecordingDevice(CrashConverters crashConverters, String value) {
        switch (value) {
            case "TAG":
                return LsdkRecordingDevice.TAG;
            case "SMARTPHONE":
                return LsdkRecordingDevice.SMARTPHONE;
            case "SMARTPHONE_TAG":
                return LsdkRecordingDevice.SMARTPHONE_TAG;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }

    /**
     * Four names are accepted; for example "CALIBRATION_BASELINE" gives that constant.
     */
    public static final LsdkSensorEvent.LsdkSensorEventTriggerType toTriggerType(CrashConverters crashConverters, String value) {
        switch (value) {
            case "TAG":
                return LsdkSensorEvent.LsdkSensorEventTriggerType.TAG;
            case "THRESHOLD":
                return LsdkSensorEvent.LsdkSensorEventTriggerType.THRESHOLD;
            case "CALIBRATION_BASELINE":
                return LsdkSensorEvent.LsdkSensorEventTriggerType.CALIBRATION_BASELINE;
            case "MANUAL":
                return LsdkSensorEvent.LsdkSensorEventTriggerType.MANUAL;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }
}
