package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.state.ModeHolder
import com.raltevo.android.vhbuildertools.state.SelectableFilter
import com.raltevo.android.vhbuildertools.flow.CollectorContinuation
import com.raltevo.android.vhbuildertools.flow.FlowMapper
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects log messages or events from the sensing SDK, restricted to the selected filters.
 *
 * @param mode 0 for log messages, any other value for events
 * @param sensing The sensing SDK instance
 */
class LogMessageFlowLambda(
    private val mode: Int,
    private val sensing: ISensingV3
) {
    suspend fun filterAndCollect(collector: FlowCollector<Any?>, filters: Collection<SelectableFilter>) {
        // Low-priority entries are included only if a tertiary filter exists and is selected; a
        // missing one counts as false.
        val includeLowPriority =
            filters.find { it.type == ModeHolder.tertiary }?.selected ?: false
        // Selected filter names must match LsdkLogMessageType or LsdkFeature constants exactly, or
        // valueOf throws IllegalArgumentException.
        if (mode == 0) {
            // Log messages
            val selectedLogTypes = filters
                .filter { it.selected && it.type == ModeHolder.secondary }
                .map { LsdkLogMessageType.valueOf(it.name) }
            val logMessages = sensing
                .experimentalApis()
                .logMessages()
                .getLogMessagesAsFlow(
                    includeLowPriority,
                    selectedLogTypes
                )
            // collect suspends until the log flow completes or this coroutine is cancelled.
            FlowMapper(logMessages, 1).collect(CollectorContinuation(collector, 1))
        } else {
            // Events, filtered by the selected event features
            val selectedEvents = filters
                .filter { it.selected && it.type == ModeHolder.primary }
                .map { LsdkFeature.valueOf(it.name) }
            val events = sensing
                .experimentalApis()
                .events()
                .getEventsAsFlow(
                    includeLowPriority,
                    selectedEvents
                )
            // The event branch passes 2 and 3, not the log branch's 1 and 1.
            FlowMapper(events, 2).collect(CollectorContinuation(collector, 3))
        }
    }
}
