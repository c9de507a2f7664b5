/*
 * Builds one list of selectable filters, all starting selected, and derives two log streams from
 * it that uiState merges. Both streams read the same allItems object, so they share one filter
 * state.
 */
package eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels

import android.app.Application
import com.raltevo.android.vhbuildertools.ac.k1
import com.raltevo.android.vhbuildertools.workstore.f
import com.raltevo.android.vhbuildertools.flow.FlowTransformer
import kotlinx.coroutines.flow.combine
import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.simulation.LogMessageFlowLambda
import com.raltevo.android.vhbuildertools.state.ModeHolder
import com.raltevo.android.vhbuildertools.state.SelectableFilter
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import it.nornevel.tag.R

class AllLogsEventsViewModel(
    sensing: ISensingV3,
    application: Application,
) : ViewModel() {

    val logMessageItems =
        LsdkLogMessageType.values().toList().map {
            SelectableFilter(
                name = it.name,
                selected = true,
                null,
                type = ModeHolder.SECONDARY,
            )
        }

    /**
     * Every filter starts selected, so this stable sort keeps the LsdkFeature declaration order.
     */
    val sortedFeatureFilters =
        LsdkFeature.values().toList().map {
            SelectableFilter(
                name = it.name,
                selected = true,
                null,
                type = ModeHolder.PRIMARY,
            )
        }.sortedBy { !it.selected }

    /**
     * A single filter whose label is the localized withoutTrip text in upper case.
     */
    val filtersByTripButton = listOf(
        SelectableFilter(
            name = application.getString(R.string.withoutTrip).uppercase(),
            selected = true,
            null,
            type = ModeHolder.TERTIARY,
        )
    )

    /**
     * The order is fixed: the trip button first, then the feature filters, then one filter per log
     * message type.
     */
    val allItemsState = k1.i(
        filtersByTripButton + sortedFeatureFilters + logMessageItems
    )

    val allItems = allItemsState

    /**
     * This stream and logDebugMessages differ only in the last LogMessageFlowLambda argument,
     * which is 0 here and 1 there.
     */
    private val logEvents = f.U0(allItems, LogMessageFlowLambda(sensing, null, 0))

    private val logDebugMessages = f.q0(
        f.U0(allItems, LogMessageFlowLambda(sensing, null, 1))
    )

    // Combines the debug messages and the events filtered by the selected items
    val uiState = combine(logDebugMessages, logEvents, FlowTransformer(2, null))
}
