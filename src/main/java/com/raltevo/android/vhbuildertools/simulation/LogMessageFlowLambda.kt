package com.raltevo.android.vhbuildertools.simulation

import com.raltevo.android.vhbuildertools.state.ModeHolder
import com.raltevo.android.vhbuildertools.state.SelectableFilter
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.experimental.experimentalApis
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Collects log messages or events from the sensing SDK, restricted to the selected filters.
 *
 * @param mode 0 for log messages, any other value for events
 * @param sensing The sensing SDK instance
 */
class LogMessageFlowLambda(
    private val mode: Int,
    private val sensing: ISensingV3
) : suspend (FlowCollector<Any?>, List<SelectableFilter>) -> Unit {

    /** The form the console's view model creates it in: the transform of its filters' flow. */
    constructor(sensing: ISensingV3, completion: Continuation<*>?, mode: Int) : this(mode, sensing)

    override suspend fun invoke(collector: FlowCollector<Any?>, filters: List<SelectableFilter>) =
        filterAndCollect(collector, filters)

    suspend fun filterAndCollect(collector: FlowCollector<Any?>, filters: Collection<SelectableFilter>) {
        // Low-priority entries are included only if a tertiary filter exists and is selected; a
        // missing one counts as false.
        val includeLowPriority =
            filters.find { it.type == ModeHolder.TERTIARY }?.selected ?: false
        // Selected filter names must match LsdkLogMessageType or LsdkFeature constants exactly, or
        // valueOf throws IllegalArgumentException.
        if (mode == 0) {
            // Log messages
            val selectedLogTypes = filters
                .filter { it.selected && it.type == ModeHolder.SECONDARY }
                .map { LsdkLogMessageType.valueOf(it.name) }
            val logMessages = sensing
                .experimentalApis()
                .logMessages()
                .getLogMessagesAsFlow(
                    includeLowPriority,
                    selectedLogTypes
                )
            // collect suspends until the log flow completes or this coroutine is cancelled.
            collector.emitAll(logMessages)
        } else {
            // Events, filtered by the selected event features
            val selectedEvents = filters
                .filter { it.selected && it.type == ModeHolder.PRIMARY }
                .map { LsdkFeature.valueOf(it.name) }
            val events = sensing
                .experimentalApis()
                .events()
                .getEventsAsFlow(
                    includeLowPriority,
                    selectedEvents
                )
            collector.emitAll(events)
        }
    }
}
