/*
 * Hands out one slot per collector from a growable array and takes it back on release, keeping the
 * array, collector count and search position under a lock on this object. After each allocation or
 * release it republishes the subscriber count through subscriptionCount, reading its newest
 * buffered value and emitting it plus or minus one under that object's own lock. Continuations
 * returned when a slot is freed are resumed after the main lock is released.
 */
package com.raltevo.android.vhbuildertools.flow

import com.raltevo.android.vhbuildertools.util.bufferElementAt
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

abstract class SharedFlowBase {
    var slots: Array<SharedFlowSlot?>? = null
    var collectorCount = 0
    /**
     * Position where the next slot search begins, so searches rotate through the array.
     */
    var nextSlotIndex = 0
    abstract fun createSlot(): SharedFlowSlot

    abstract fun createSlotArray(): Array<SharedFlowSlot?>

    var subscriptionCount: SubscriptionCount? = null

    fun allocateSlot(): SharedFlowSlot {
        val subscriptionCount: SubscriptionCount?
        val slot = synchronized(this) {
            var slots = this.slots
            if (slots == null) {
                slots = createSlotArray()
                this.slots = slots
            } else if (collectorCount >= slots.size) {
                slots = slots.copyOf(slots.size * 2)
                this.slots = slots
            }
            var i = nextSlotIndex
            var slot: SharedFlowSlot
            // Loops until tryAllocate accepts a slot, wrapping from the end back to index 0.
            while (true) {
                slot = slots[i] ?: createSlot().also { slots[i] = it }
                i = i + 1
                if (i >= slots.size) {
                    i = 0
                }
                if (slot.tryAllocate(this)) {
                    break
                }
            }
            // Stores the index after the slot taken, so the next allocation starts searching
            // there.
            nextSlotIndex = i
            collectorCount = collectorCount + 1
            subscriptionCount = this.subscriptionCount
            slot
        }
        // Raise the published subscriber count by one
        if (subscriptionCount != null) {
            synchronized(subscriptionCount) {
                val buffer = subscriptionCount.buffer!!
                // Reads index replayIndex + (head + bufferSize - replayIndex) - 1, which is head +
                // bufferSize - 1, the newest buffered value; e.g. head 3, bufferSize 1 gives index
                // 3.
                subscriptionCount.tryEmit(
                    (bufferElementAt(
                        buffer,
                        subscriptionCount.replayIndex +
                            (subscriptionCount.head + subscriptionCount.bufferSize - subscriptionCount.replayIndex).toInt() - 1L
                    ) as Number).toInt() + 1
                )
            }
        }
        return slot
    }

    fun freeSlot(slot: SharedFlowSlot) {
        val subscriptionCount: SubscriptionCount?
        val resumes: Array<Continuation<Unit>?>
        synchronized(this) {
            collectorCount = collectorCount - 1
            if (collectorCount == 0) {
                // With no collectors left, searching restarts from slot 0.
                nextSlotIndex = 0
            }
            resumes = slot.freeLocked(this)
            subscriptionCount = this.subscriptionCount
        }

        // Resumed outside the lock so resumed code cannot run while this object is held.
        resumes.forEach { it?.resume(Unit) }
        // Lower the published subscriber count by one
        if (subscriptionCount != null) {
            synchronized(subscriptionCount) {
                val buffer = subscriptionCount.buffer!!
                subscriptionCount.tryEmit(
                    (bufferElementAt(
                        buffer,
                        subscriptionCount.replayIndex +
                            (subscriptionCount.head + subscriptionCount.bufferSize - subscriptionCount.replayIndex).toInt() - 1L
                    ) as Number).toInt() - 1
                )
            }
        }
    }
}
