/*
 * Writes changes to distraction rows back into the lsdk_distractions table through one Room update
 * adapter. The constructor builds that adapter once, and endDistraction reuses it for each call,
 * handing the update to LsdkRows.write together with the database and the coroutine continuation.
 */
package com.raltevo.android.vhbuildertools.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import eu.obvavik.lsdk.api.models.LsdkDistraction;
import eu.obvavik.lsdk.database.LsdkRoomDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The lsdk_distractions DAO (LsdkRoomDatabase.distractionDao()). Holds the database and
 * sharedStatement, both final and built once in the constructor.
 */
public final class DaoRegistry implements DistractionQueries {

    /**
     * Shares its reference with db, so both fields point to the same database.
     */
    public final LsdkRoomDatabase database;
    public final LsdkRoomDatabase db;

    public final EntityDeletionOrUpdateAdapter<LsdkDistraction> sharedStatement;


    public DaoRegistry(LsdkRoomDatabase database) {
        this.database = database;
        this.db = database;
        new EntityDeleteOrUpdateAdapter(database, 3);
        // An anonymous adapter, so the SQL text and the binding order stay side by side. Its
        // eleven placeholders must line up with the eleven bind calls.
        this.sharedStatement = new EntityDeletionOrUpdateAdapter<LsdkDistraction>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint failure abort this statement. The last placeholder
                // selects the row by uuid, so the update writes all ten columns, not just the end
                // time and status.
                return "UPDATE OR ABORT `lsdk_distractions` SET `distraction_category` = ?,`distraction_type` = ?,`start_time` = ?,`end_time` = ?,`trip_uuid` = ?,`status` = ?,`lsdk_version` = ?,`app_version` = ?,`uuid` = ?,`sync` = ? WHERE `uuid` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, LsdkDistraction distraction) {
                // The category, type and status are stored as enum constant names, so renaming a
                // constant changes what gets written.
                LsdkRows.bindText(statement, 1, distraction.getDistractionCategory().name());
                LsdkRows.bindText(statement, 2, distraction.getDistractionType().name());
                statement.bindLong(3, distraction.getStartTime());
                // A null end time is written as SQL NULL, not as 0.
                if (distraction.getEndTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, distraction.getEndTime());
                }
                LsdkRows.bindText(statement, 5, distraction.getTripUuid());
                LsdkRows.bindText(statement, 6, distraction.getStatus().name());
                LsdkRows.bindText(statement, 7, distraction.getLsdkVersion());
                LsdkRows.bindText(statement, 8, distraction.getAppVersion());
                // The uuid is bound twice: as the new value of the uuid column here, and as the
                // WHERE key at placeholder 11. The row keeps its uuid and is found by it.
                LsdkRows.bindText(statement, 9, distraction.getUuid());
                statement.bindLong(10, distraction.getSynced());
                LsdkRows.bindText(statement, 11, distraction.getUuid());
            }
        };
    }

    /** Stores the distraction's end time and status over its row. */
    @Override
    public Object endDistraction(LsdkDistraction distraction, Continuation<? super Unit> continuation) {
        // handle binds this one entity into the shared statement and runs it.
        return LsdkRows.write(database, continuation, () -> sharedStatement.handle(distraction));
    }
}
