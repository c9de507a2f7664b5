/*
 * Checks, one context element at a time, that an emission context matches the collector's
 * collectContext, as a step of a fold over an Int count. Job elements pass when walking up through
 * ChildJob parents reaches the collecting job. Every other element must be the very same instance
 * stored under its key.
 */
package com.raltevo.android.vhbuildertools.flow

import com.raltevo.android.vhbuildertools.coroutines.Job
import com.raltevo.android.vhbuildertools.coroutines.JobKey
import com.raltevo.android.vhbuildertools.sensing.ChildJob
import kotlin.coroutines.CoroutineContext

class SafeCollectorChecker(
    val collector: CheckedFlowCollector
) : (Int, CoroutineContext.Element) -> Int {

    /**
     * Returns count plus one for a match, count unchanged for a Job when the collector has none,
     * and Int.MIN_VALUE for a mismatched non-Job element.
     */
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        val key = element.key
        val collectElement = collector.collectContext[key]
        if (key === JobKey) {
            val collectJob = collectElement as Job?
            var emissionParentJob: Job? = element as Job
            // Walk up through child jobs until the collecting job or a non-child job is reached
            while (true) {
                if (emissionParentJob == null) {
                    break
                }
                // Example: emitting job is a ChildJob whose parent is collectJob, so the walk
                // stops at collectJob and the check passes.
                if (emissionParentJob === collectJob || emissionParentJob !is ChildJob) {
                    break
                }
                emissionParentJob = emissionParentJob.parent
            }
            // The walk ended on some other job or on null, so the emission came from a coroutine
            // outside the collecting job.
            if (emissionParentJob !== collectJob) {
                throw IllegalStateException(
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                        emissionParentJob + ", expected child of " + collectJob +
                        ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                )
            }
            return if (collectJob != null) count + 1 else count
        }
        // Identity comparison, so an equal but distinct element still counts as a mismatch.
        return if (element !== collectElement) Int.MIN_VALUE else count + 1
    }
}
