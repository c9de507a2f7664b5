/*
 * Resumes CrashEnrichmentManager.sendCrashNotificationWithoutLocation after a suspension: on each
 * resume it stores the incoming result, sets the sign bit of label and calls that function again
 * with this object as its continuation.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.sync

import eu.obvavik.lsdk.api.models.LsdkCrash
import eu.obvavik.lsdk.api.models.LsdkRecordingDevice
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CrashReportContinuation3(
    val service: CrashEnrichmentManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var target: CrashEnrichmentManager? = null
    var device: LsdkRecordingDevice? = null
    var crash: LsdkCrash? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(input: Result<Any?>): Any? {
        result = input
        label = label or Integer.MIN_VALUE
        // The cast exposes the suspend function's continuation parameter, and the two nulls fill
        // its other two arguments.
        return (CrashEnrichmentManager::sendCrashNotificationWithoutLocation as (Any?, Any?, Any?, Any?) -> Any?)(service, null, null, this)
    }
}
