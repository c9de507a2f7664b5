/*
 * Stands in for Tealium's dispatch coordinator (Tealium is not served) that the dispatch jobs
 * event.listeners.{SingleDispatchJob,ChunkedDispatchJob} run for and no file holds: the dispatcher it
 * hands events to, and the batching it reads its batch size from and flushes after each send.
 */
package com.raltevo.android.vhbuildertools.event.listeners

import com.raltevo.android.vhbuildertools.batching.LibrarySettings

class EventCoordinator(val dispatcher: ListenerBase, val batchManager: BatchManager) {
    /** The batching the coordinator sends through: its current settings, and a flush of what it holds. */
    interface BatchManager {
        fun settings(): LibrarySettings

        fun flush()
    }
}
