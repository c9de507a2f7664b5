/*
 * Resumes CrashSyncManager.syncSensorEvents after a suspension by storing the incoming result,
 * setting the sign bit of label and calling that function again with this object as its
 * continuation; the target, iterator and event fields are not touched here.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.sync

import eu.obvavik.lsdk.api.models.dto.sync.sensor.LsdkSensorEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SensorEventContinuation5(
    val owner: CrashSyncManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var target: CrashSyncManager? = null
    var iterator: Iterator<*>? = null
    var event: LsdkSensorEvent? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(input: Result<Any?>): Any? {
        this.result = input
        this.label = this.label or Int.MIN_VALUE
        return (CrashSyncManager::syncSensorEvents as (Any?, Any?) -> Any?)(owner, this)
    }
}
