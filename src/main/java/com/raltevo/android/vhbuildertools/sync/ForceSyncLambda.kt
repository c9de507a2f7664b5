/*
 * Runs a forced sync in two suspendable steps, first FirehoseUploader.forceSync on the
 * controller's pingHelper and then CrashSyncManager.syncAll on its pingReporter, with label
 * recording which step a resume belongs to. Each failure is reported through the controller's
 * logger, and its reason is kept in lastError. The returned ForceSyncApiResult always carries the
 * trip step's synchedTrips, and its result is a success only when both steps succeeded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.firehose.FirehoseUploader
import eu.obvavik.lsdk.api.LsdkResult
import eu.obvavik.lsdk.api.models.ForceSyncApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class ForceSyncLambda(
    val controller: ForceSyncController,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * tripResult and finalResult keep the trip step's outcome across the crash step's suspension,
     * because the final result needs both.
     */
    var tripResult: ForceSyncApiResult? = null
    var finalResult: LsdkResult<*>? = null
    var lastError: LsdkResult.ErrorReason? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val localTripResult: ForceSyncApiResult
        val localTripResultValue: LsdkResult<*>?
        val crashValue: Any?

        if (label == 2) {
            // Resumed after the crash sync suspended
            localTripResultValue = finalResult
            localTripResult = tripResult!!
            crashValue = result.getOrThrow()
        } else {
            val tripValue: Any?
            when (label) {
                0 -> {
                    result.getOrThrow()
                    lastError = null
                    label = 1
                    // label becomes 1 before the call, so a resume after suspension continues at
                    // case 1 with the trip result.
                    tripValue = (FirehoseUploader::forceSync as (Any?, Any?) -> Any?)(controller.pingHelper, this)
                    if (tripValue === coroutineSuspended) return coroutineSuspended
                }
                1 -> tripValue = result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }

            localTripResult = tripValue as ForceSyncApiResult
            localTripResultValue = localTripResult.result
            if (localTripResultValue is LsdkResult.Error) {
                controller.logger.reportApiError(
                    IllegalStateException("trip forceSync failed", localTripResultValue.exception), null)
                lastError = localTripResultValue.reason
            }

            tripResult = localTripResult
            finalResult = localTripResultValue
            label = 2
            // Once label 2 is set, a suspended return makes the next resume take the first branch
            // and read the saved trip fields.
            crashValue = (CrashSyncManager::syncAll as (Any?, Any?) -> Any?)(controller.pingReporter, this)
            if (crashValue === coroutineSuspended) return coroutineSuspended
        }

        val crashRes = crashValue as LsdkResult<*>
        if (crashRes is LsdkResult.Error) {
            controller.logger.reportApiError(IllegalStateException("crash forceSync failed", crashRes.exception), null)
            // The trip reason wins when both steps fail: a trip error followed by a crash error
            // reports the trip reason.
            lastError = lastError ?: crashRes.reason
        }
        // Any mix other than two successes becomes one overall error built from lastError.
        return if (localTripResultValue is LsdkResult.Success<*> && crashRes is LsdkResult.Success<*>) {
            ForceSyncApiResult(localTripResult.synchedTrips, LsdkResult.Companion.Success())
        } else {
            ForceSyncApiResult(localTripResult.synchedTrips, controller.logger.reportApiError(
                IllegalStateException("LSDK forceSync failed"),
                lastError
            ))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return ForceSyncLambda(controller, completion as Continuation<Any?>) as Continuation<Unit>
    }

    /**
     * create ignores p1, so invoke builds a fresh lambda around p2 and starts it from label 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as ForceSyncLambda).invokeSuspend(Result.success(Unit))
}
