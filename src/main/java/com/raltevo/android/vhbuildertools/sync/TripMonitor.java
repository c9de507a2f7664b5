/*
 * Starts trip monitoring by resetting each TripDetector and then driving TimerTaskRunner tasks
 * from a single Timer. Both tasks start with zero delay, one every 1000 ms (type 0) and one every
 * 60000 ms (type 1), and they pass work toward the stored coroutine scope when they fire; type 1
 * does so only when its feature and mode checks pass. A failure while setting up the timer is
 * recorded through the data repository's status log rather than thrown.
 */
package com.raltevo.android.vhbuildertools.sync;

import eu.obvavik.lsdk.utils.AnyExtKt;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.raltevo.android.vhbuildertools.database.LsdkDataRepository;
import com.raltevo.android.vhbuildertools.devicestate.TripDetector;
import com.raltevo.android.vhbuildertools.devicestate.TripDetectorImpl;
import com.raltevo.android.vhbuildertools.logs.SdkLogger;

public final class TripMonitor {
    public final SdkLogger log;
    public final LsdkDataRepository analytics;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final List<TripDetector> permissionChecks;
    public final TripDetectorImpl tripDetector;
    public final StillTimeoutChecker stillTimeoutChecker;
    /**
     * Set by a(); public and mutable, it holds the Timer running both tasks and stays null until
     * a() creates one.
     */
    public Timer timer;

    public TripMonitor(SdkLogger log, LsdkDataRepository database, kotlinx.coroutines.CoroutineScope eventLog, List<TripDetector> validators, TripDetectorImpl logger, StillTimeoutChecker scheduler) {
        this.log = log;
        this.analytics = database;
        this.scope = eventLog;
        this.permissionChecks = validators;
        this.tripDetector = logger;
        this.stillTimeoutChecker = scheduler;
    }

    // Clears the detectors in reverse order, then starts the per-second and per-minute timer tasks.
    public final Object a(Continuation<? super Unit> iteratorContinuation) {
        // reversed returns a new list, so permissionChecks keeps its order while detectors are cleared
        // last to first.
        Iterator it = CollectionsKt.reversed(this.permissionChecks).iterator();
        while (it.hasNext()) {
            ((TripDetector) it.next()).clear();
        }
        // getClass throws NullPointerException here, outside the try, when tripDetector is null.
        this.tripDetector.getClass();
        try {
            this.timer = new Timer();
            TimerTaskRunner secondTask = new TimerTaskRunner(this, 0);
            Timer timer = this.timer;
            if (timer != null) {
                timer.scheduleAtFixedRate(secondTask, 0L, 1000L);
            }
            TimerTaskRunner minuteTask = new TimerTaskRunner(this, 1);
            Timer timer2 = this.timer;
            if (timer2 != null) {
                timer2.scheduleAtFixedRate(minuteTask, 0L, 60000L);
            }
        } catch (Exception e) {
            // logLsdkStatus is a suspend call; when it returns the COROUTINE_SUSPENDED marker,
            // that marker is passed up so the caller suspends, and otherwise Unit is returned
            // below.
            Object objLogLsdkStatus = this.analytics.logLsdkStatus(AnyExtKt.getLoggableClassName(this) + " start failure", e, iteratorContinuation);
            if (objLogLsdkStatus == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return objLogLsdkStatus;
            }
        }
        return Unit.INSTANCE;
    }
}
