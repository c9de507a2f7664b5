/*
 * Runs a prepared Room query on the registry's database and turns the rows into LsdkDistraction
 * objects or a single Integer. Case 0 gives the first row or null, cases 1 and 2 give a list of
 * every row, and any other index gives the first column of the first row. Enum columns are stored
 * as constant names and parsed with valueOf; a bad or null name is logged and becomes a null field
 * instead of failing the read. The cursor is always closed in a finally block, while case 1 leaves
 * releasing the query to finalize.
 */
package com.raltevo.android.vhbuildertools.database;

import android.database.Cursor;

import com.raltevo.android.vhbuildertools.logging.Logger2;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import eu.obvavik.lsdk.api.models.DistractionCategory;
import eu.obvavik.lsdk.api.models.DistractionStatus;
import eu.obvavik.lsdk.api.models.DistractionType;
import eu.obvavik.lsdk.api.models.LsdkDistraction;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of four reads against daoRegistry.database, selected by caseIndex. The same
 * RoomSQLiteQuery is used by every case, but only some cases release it after the read.
 */
public final class DistractionQuery implements Callable {
    /**
     * 0 gives a single distraction, 1 or 2 a list, and any other value one Integer. finalize also
     * reads it to decide whether it releases sqlQuery.
     */
    public final int caseIndex;
    public final DaoRegistry dao;
    /**
     * For cases 0, 2 and the default this query is released at the end of call; for case 1 it is
     * released only in finalize.
     */
    public final RoomSQLiteQuery sqlQuery;

    public DistractionQuery(DaoRegistry daoRegistry, RoomSQLiteQuery sqlStatement, int i) {
        this.caseIndex = i;
        this.dao = daoRegistry;
        this.sqlQuery = sqlStatement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        LsdkDistraction lsdkDistraction;
        DistractionCategory distractionCategory;
        DistractionType distractionType;
        DistractionStatus distractionStatus;
        int i = this.caseIndex;
        RoomSQLiteQuery sqlStatement = this.sqlQuery;
        DaoRegistry daoRegistry = this.dao;
        switch (i) {
            case 0: {
                // The false argument tells Room not to copy the cursor into memory, so rows are
                // read straight from the live cursor that the finally block closes.
                Cursor cursor = DBUtil.query(daoRegistry.database, sqlStatement, false);
                try {
                    // Column positions are looked up by name once, before any row is read. If any
                    // of the ten columns is missing the lookup throws, and the finally block still
                    // closes the cursor and releases the query.
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_category");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_type");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    // With an empty result moveToFirst is false and the method returns null; any
                    // rows after the first are ignored.
                    if (cursor.moveToFirst()) {
                        String categoryName = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        // valueOf throws on a null name and on any name that is not an exact,
                        // case-sensitive constant. The catch wraps and logs that error and stores
                        // null, so one bad value does not abort the read; for example, a name
                        // stored in a different case yields a null category.
                        try {
                            distractionCategory = DistractionCategory.valueOf(categoryName);
                        } catch (Throwable e) {
                            Logger2.AppLogger.logError(new IllegalStateException(e));
                            distractionCategory = null;
                        }
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        try {
                            distractionType = DistractionType.valueOf(typeName);
                        } catch (Throwable e) {
                            Logger2.AppLogger.logError(new IllegalStateException(e));
                            distractionType = null;
                        }
                        // start_time is read with no null check, unlike end_time, which stays null
                        // when its column is NULL.
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                        String statusName = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        try {
                            distractionStatus = DistractionStatus.valueOf(statusName);
                        } catch (Throwable e) {
                            Logger2.AppLogger.logError(new IllegalStateException(e));
                            distractionStatus = null;
                        }
                        // Arguments follow the constructor's order: the three parsed enums sit in
                        // first, second and sixth position, and the version, uuid and sync columns
                        // come last.
                        lsdkDistraction = new LsdkDistraction(distractionCategory, distractionType, startTime, endTime, tripUuid, distractionStatus, cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex), cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex), cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex), cursor.getInt(syncIndex));
                    } else {
                        lsdkDistraction = null;
                    }
                    // The return value is computed before finally runs, so the cursor is closed
                    // and the query released before the caller gets the object.
                    return lsdkDistraction;
                } finally {
                    cursor.close();
                    sqlStatement.release();
                }
            }
            case 1: {
                Cursor cursor = DBUtil.query(daoRegistry.database, sqlStatement, false);
                try {
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_category");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_type");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    // The list is sized from the row count. With no rows the loop never runs, and
                    // an empty list, not null, is returned.
                    ArrayList distractions = new ArrayList(cursor.getCount());
                    // A fresh cursor starts before the first row, so moveToNext visits each row
                    // exactly once.
                    while (cursor.moveToNext()) {
                        String categoryName = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        // Same per-column parsing as the single-row case; a failed enum gives a
                        // null field on that row only.
                        try {
                            distractionCategory = DistractionCategory.valueOf(categoryName);
                        } catch (Throwable e) {
                            Logger2.AppLogger.logError(new IllegalStateException(e));
                            distractionCategory = null;
                        }
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        try {
                            distractionType = DistractionType.valueOf(typeName);
                        } catch (Throwable e) {
                            Logger2.AppLogger.logError(new IllegalStateException(e));
                            distractionType = null;
                        }
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                        String statusName = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        try {
                            distractionStatus = DistractionStatus.valueOf(statusName);
                        } catch (Throwable e) {
                            Logger2.AppLogger.logError(new IllegalStateException(e));
                            distractionStatus = null;
                        }
                        distractions.add(new LsdkDistraction(distractionCategory, distractionType, startTime, endTime, tripUuid, distractionStatus, cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex), cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex), cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex), cursor.getInt(syncIndex)));
                    }
                    return distractions;
                } finally {
                    // The query is not released here; for this case finalize does that when the
                    // object is collected.
                    cursor.close();
                }
            }
            // Maps rows exactly like case 1; the only difference is that the query is released at
            // the end of the call.
            case 2: {
                Cursor cursor = DBUtil.query(daoRegistry.database, sqlStatement, false);
                try {
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_category");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distraction_type");
                    int startTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    int tripUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trip_uuid");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int lsdkVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lsdk_version");
                    int appVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_version");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync");
                    ArrayList distractions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String categoryName = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        try {
                            distractionCategory = DistractionCategory.valueOf(categoryName);
                        } catch (Throwable e) {
                            Logger2.AppLogger.logError(new IllegalStateException(e));
                            distractionCategory = null;
                        }
                        String typeName = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        try {
                            distractionType = DistractionType.valueOf(typeName);
                        } catch (Throwable e) {
                            Logger2.AppLogger.logError(new IllegalStateException(e));
                            distractionType = null;
                        }
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        String tripUuid = cursor.isNull(tripUuidIndex) ? null : cursor.getString(tripUuidIndex);
                        String statusName = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        try {
                            distractionStatus = DistractionStatus.valueOf(statusName);
                        } catch (Throwable e) {
                            Logger2.AppLogger.logError(new IllegalStateException(e));
                            distractionStatus = null;
                        }
                        distractions.add(new LsdkDistraction(distractionCategory, distractionType, startTime, endTime, tripUuid, distractionStatus, cursor.isNull(lsdkVersionIndex) ? null : cursor.getString(lsdkVersionIndex), cursor.isNull(appVersionIndex) ? null : cursor.getString(appVersionIndex), cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex), cursor.getInt(syncIndex)));
                    }
                    return distractions;
                } finally {
                    cursor.close();
                    sqlStatement.release();
                }
            }
            default: {
                Cursor cursor = DBUtil.query(daoRegistry.database, sqlStatement, false);
                try {
                    // Gives null when there is no row or when column 0 of the first row is NULL;
                    // otherwise it boxes the int, so a first row holding 3 returns Integer 3.
                    // Other rows and columns are ignored.
                    return cursor.moveToFirst() ? !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null : null;
                } finally {
                    cursor.close();
                    sqlStatement.release();
                }
            }
        }
    }

    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        // finalize runs only if and when the garbage collector reclaims this object, so case 1's
        // release has no set time. Every other case just calls Object's finalize.
        switch (this.caseIndex) {
            case 1:
                this.sqlQuery.release();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
