/*
 * Sends a list of tracked events to the coordinator's dispatcher, either one at a time or grouped
 * into chunks of the configured batch size, and then flushes the batch manager.
 */
package com.raltevo.android.vhbuildertools.event.listeners

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.events.TrackedEvent

class ChunkedDispatchJob(
    private val events: List<TrackedEvent>,
    private val owner: EventCoordinator,
) {
    suspend operator fun CoroutineScope.invoke() {
        when {
            // A lone event always goes through handleEvent, whatever the batch size.
            events.size == 1 -> (owner.dispatcher as EventDispatcher)
                .handleEvent(events.first())
            events.size > 1 -> {
                val cappedChunk = owner.batchManager.settings()
                    .batching.batchSize
                when {
                    // A batch size of 1 or less turns chunking off, so each event is handled on
                    // its own.
                    cappedChunk <= 1 -> {
                        events.forEach {
                            (owner.dispatcher as EventDispatcher).handleEvent(it)
                        }
                    }

                    else -> {
                        // For example, five events with a batch size of 2 give chunks of 2, 2 and
                        // 1, and each chunk is passed to loadItems.
                        events.chunked(cappedChunk)
                            .forEach { chunk ->
                                (owner.dispatcher as EventDispatcher).loadItems(chunk)
                            }
                    }
                }
            }
        }
        val patchRunner = owner.batchManager
        // The flush runs on every call, including an empty list where nothing was dispatched.
        patchRunner.flush()
    }
}
