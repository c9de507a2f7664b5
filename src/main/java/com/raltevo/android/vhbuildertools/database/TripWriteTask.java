/*
 * Performs one write of an LsdkTrip through the event DAO inside a Room transaction, choosing the
 * write by a selector fixed at construction. call() picks an insert for 0, queryHelper.handle for
 * 1, and updateAdapter.handle for 2 or any other value, and every branch returns Kotlin's Unit.
 */
package com.raltevo.android.vhbuildertools.database;

import androidx.room.RoomDatabase;

import eu.obvavik.lsdk.api.models.LsdkTrip;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TripWriteTask implements Callable {
    /**
     * 0 inserts, 1 uses queryHelper, and 2 or any other value updates; the field is read only by
     * call().
     */
    public final int selector;
    public final EventDao dao;
    public final LsdkTrip trip;

    /**
     * Every write follows the same order: begin the transaction, write, mark it successful, then
     * end it in finally. If the write throws, the transaction ends unmarked and Room rolls it
     * back.
     */
    public final Object insertTrip() {
        EventDao eventDao = this.dao;
        RoomDatabase database = eventDao.database;
        database.beginTransaction();
        try {
            eventDao.insertAdapter.insert(this.trip);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }

    public final Object handleTrip() {
        EventDao eventDao = this.dao;
        RoomDatabase database = eventDao.database;
        database.beginTransaction();
        try {
            eventDao.queryHelper.handle(this.trip);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }

    public final Object updateTrip() {
        EventDao eventDao = this.dao;
        RoomDatabase database = eventDao.database;
        database.beginTransaction();
        try {
            eventDao.updateAdapter.handle(this.trip);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same body as updateTrip; it is reached for selectors such as 3 or -1.
     */
    public final Object updateTripOnDefault() {
        EventDao eventDao = this.dao;
        RoomDatabase database = eventDao.database;
        database.beginTransaction();
        try {
            eventDao.updateAdapter.handle(this.trip);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns Unit.INSTANCE from every branch, so a Kotlin caller gets a Unit result whichever
     * write ran.
     */
    @Override
    public final Object call() {
        switch (this.selector) {
            case 0:
                return insertTrip();
            case 1:
                return handleTrip();
            case 2:
                return updateTrip();
            default:
                return updateTripOnDefault();
        }
    }

    public TripWriteTask(EventDao eventDao, LsdkTrip trip, int selector) {
        this.selector = selector;
        this.dao = eventDao;
        this.trip = trip;
    }
}
