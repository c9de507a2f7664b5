/*
 * Stands in for kotlinx.coroutines' SubscriptionCountStateFlow (`flow.SubscriptionCount`), internal in the
 * served library, whose buffer and indices are private to its SharedFlowImpl: the shared flow's count of
 * collectors, kept as the one replayed element of a one-slot buffer, the members the copy
 * `flow.SharedFlowBase` reads to raise or lower it.
 */
package com.raltevo.android.vhbuildertools.flow

class SubscriptionCount(initialCount: Int) {
    var buffer: Array<Any?>? = arrayOf(initialCount)
    val replayIndex = 0L
    val head = 0L
    val bufferSize = 1

    /** Publishes [value] as the latest count; a one-value state never rejects it. */
    fun tryEmit(value: Int): Boolean {
        buffer!![0] = value
        return true
    }
}
