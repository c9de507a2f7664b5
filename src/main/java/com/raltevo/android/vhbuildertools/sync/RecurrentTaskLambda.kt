/*
 * Calls checkTransition on each of the owner's permission-check detectors whose feature is
 * recurrent and listed in TripDetectionSettings.enabledTaskTypes, one after another, suspending
 * whenever a check does. The matching detectors are collected once at label 0, and on resume the
 * saved owner and iterator continue the loop where it stopped. Exceptions from a check, whether
 * thrown at once or delivered on resume, are logged through CoroutineLauncher.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.raltevo.android.vhbuildertools.sync

import com.raltevo.android.vhbuildertools.core.TripDetectionSettings
import com.raltevo.android.vhbuildertools.workstore.CoroutineLauncher
import com.raltevo.android.vhbuildertools.devicestate.TripDetector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class RecurrentTaskLambda(
    val owner: TripMonitor,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * target and iterator carry the owner and the loop position across a suspension.
     */
    var target: TripMonitor? = null
    var iterator: Iterator<*>? = null
    var label: Int = 0

    override fun invokeSuspend(input: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val transitionsIterator: Iterator<*>
        val tmRecurrentTasks: TripMonitor

        if (label == 0) {
            input.getOrThrow()
            tmRecurrentTasks = owner
            val recurrentTasks = mutableListOf<Any?>()
            for (element in tmRecurrentTasks.permissionChecks) {
                val slot = element as TripDetector
                // Both conditions must hold: an enabled feature that is not recurrent is skipped,
                // and so is a recurrent one missing from the enabled set.
                if (slot.feature.recurrent && TripDetectionSettings.enabledTaskTypes().contains(slot.feature)) {
                    recurrentTasks.add(element)
                }
            }

            transitionsIterator = recurrentTasks.iterator()
        } else if (label == 1) {

            transitionsIterator = iterator!!
            tmRecurrentTasks = target!!
            try {
                // Rethrows the outcome of the check that suspended, so its failure is logged here
                // before the loop moves on.
                input.getOrThrow()
            } catch (exception: Exception) {
                CoroutineLauncher.logException(exception, tmRecurrentTasks.log)
            }
        } else {

            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A failing task is logged and the remaining ones still run
        while (transitionsIterator.hasNext()) {
            val nextSlot = transitionsIterator.next() as TripDetector
            try {

                // These are saved before each call because checkTransition may suspend, after
                // which only these fields tell a resume where to continue.
                this.target = tmRecurrentTasks
                this.iterator = transitionsIterator
                label = 1


                if ((TripDetector::checkTransition as (Any?, Any?) -> Any?)(nextSlot, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            } catch (exception: Exception) {
                CoroutineLauncher.logException(exception, tmRecurrentTasks.log)
            }
        }

        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RecurrentTaskLambda(owner, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as RecurrentTaskLambda).invokeSuspend(Result.success(Unit))
}
