/*
 * Starts a recursive walk from the coordinator's dispatcher that visits each listener implementing
 * AllListeners, treating it as an EventDispatcher and repeating the walk inside it.
 */
package com.raltevo.android.vhbuildertools.event.listeners

import com.raltevo.android.vhbuildertools.coroutines.CoroutineScope
import com.raltevo.android.vhbuildertools.events.TrackedEvent

class SingleDispatchJob(
    private val owner: EventCoordinator,
    private val event: TrackedEvent,
) {
    suspend operator fun CoroutineScope.invoke() {
        // Walks down into every nested dispatcher, each step queued on that dispatcher.
        fun dispatchToGroups(
            dispatcher: EventDispatcher,
        ) {
            // If a nested dispatcher is not ready yet, its step waits in that dispatcher's queue,
            // so its own children are reached only after it drains.
            dispatcher.postOrRun {
                dispatcher.listeners.forEach { group ->
                    if (group is AllListeners) {
                        // The cast throws ClassCastException if a listener implements AllListeners
                        // but is not an EventDispatcher.
                        dispatchToGroups(group as EventDispatcher)
                    }
                }
            }
        }
        dispatchToGroups(owner.dispatcher as EventDispatcher)
    }
}
