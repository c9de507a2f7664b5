/*
 * Builds a list of selectable filters and exposes the names of the selected ones as a pair for the
 * UI. The feature filters come first and are marked PRIMARY, and the log-type filters are marked
 * SECONDARY. Any entry named LOCATION starts unselected. uiState combines two projections of the
 * same state flow.
 */
package eu.obvavik.lsdk.sampleapp.ui.sampleApp.viewModels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.raltevo.android.vhbuildertools.state.ModeHolder
import com.raltevo.android.vhbuildertools.state.SelectableFilter
import eu.obvavik.lsdk.api.ISensingV3
import eu.obvavik.lsdk.api.models.LsdkFeature
import eu.obvavik.lsdk.api.models.LsdkLogMessageType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

@OptIn(ExperimentalCoroutinesApi::class)
class TripLogsEventsViewModel(
    reporter: SavedStateHandle,
    sensing: ISensingV3,
) : ViewModel() {

    /**
     * The trip id comes from the saved state under "tripID". If it is missing, construction throws
     * IllegalStateException.
     */
    val tripId: String = reporter.get<String>("tripID") ?: error("Required value was null.")
    private val locationFeatureNames = listOf(LsdkFeature.LOCATION.name)

    /**
     * A descending sort on a boolean puts selected features (true) before unselected ones. The
     * sort is stable, so LOCATION moves to the end and the others keep their enum order.
     */
    private val featureItems = LsdkFeature.values().map {
        SelectableFilter(
            it.name,
            !locationFeatureNames.contains(it.name),
            null,
            ModeHolder.PRIMARY
        )
    }.sortedWith(compareByDescending { it.selected })

    /**
     * Log types use the same LOCATION exclusion, so a log type with that name would also start
     * unselected. Log types are not sorted.
     */
    private val itemsState = MutableStateFlow(featureItems + LsdkLogMessageType.values().map {
        SelectableFilter(
            it.name,
            !locationFeatureNames.contains(it.name),
            null,
            ModeHolder.SECONDARY
        )
    })

    private val items = itemsState

    /**
     * Only the feature list drops repeated values. combine emits a new pair whenever either side
     * emits.
     */
    val uiState = combine(
        items
            .mapLatest { filters ->
                filters.filter { it.selected && it.type == ModeHolder.PRIMARY }.map { it.name }
            }
            .distinctUntilChanged(),
        items.mapLatest { filters ->
            filters.filter { it.selected && it.type == ModeHolder.SECONDARY }.map { it.name }
        }
    ) { features, logTypes -> features to logTypes }

}
