/*
 * Runs as a coroutine body that records one anomaly through EventBridge, built by
 * DeviceDetailPageEvent from eventName and eventDetail, and then returns Unit. invoke copies the
 * job through create with the given completion and runs that copy immediately. invokeSuspend has
 * no suspension point, so nothing is left pending after invoke returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.pairing

import com.raltevo.android.vhbuildertools.ln.i0
import com.raltevo.android.vhbuildertools.tracking.DeviceDetailPageEvent
import com.raltevo.android.vhbuildertools.glassbox.EventBridge
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class SendDetailEventJob : SuspendLambda, Function2<Any?, Any?, Any?> {
    val eventName: String
    val eventDetail: String

    constructor(eventName: String, eventDetail: String, continuation: Continuation<Any?>?) : super(2, continuation) {
        this.eventName = eventName
        this.eventDetail = eventDetail
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // scope must be an i0 and completion a Continuation, or a cast throws. Only the completion
        // is kept.
        return (create(scope as i0, completion as Continuation<*>) as SendDetailEventJob).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SendDetailEventJob(this.eventName, this.eventDetail, completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure result is rethrown before the event is built, so nothing is tracked in that
        // case.
        result.getOrThrow()
        val analytics = EventBridge.Companion
        analytics.trackAnomaly(DeviceDetailPageEvent(this.eventName, this.eventDetail).buildTrackingEvent())
        return Unit
    }
}
